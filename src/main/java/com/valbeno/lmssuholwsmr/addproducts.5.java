/*
 * Runs an order-entry screen. It parses product, customer and order-history JSON into the
 * activity's arrays, gives the product and customer names to two autocomplete boxes, and fills the
 * packing and unit spinners from whichever product is picked. The handlers share static counters
 * and selection fields: _editingitemindex is -1 for a new item, the row number after "Change" is
 * chosen, and -99 while a notification preselects a product. Every row edit rebuilds the whole
 * two-line list in _ls and renumbers the rows from 1. _loadproducts must run before
 * _lblname_itemclick, because the click looks up _product by the picked name's position in
 * _lstproducts.
 */
package com.valbeno.lmssuholwsmr;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;

// Activity for adding products to an order. It fills the product, customer and order-history
// lists and handles clicks on the product, item and history controls.
public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Every static handler reaches views and arrays through this reference, so each one acts on
	 * whichever instance it holds at the time of the call.
	 */
	public static addproducts mostCurrent;
	public static BA processBA;
	/**
	 * Set to 0 and then raised by one per parsed order in _loadorderhistory.
	 */
	public static int _orderhistorycount = 0;
public static int _customercount = 0;
/**
 * Counts the products parsed by _loadproducts, and during parsing it is also the next slot of
 * _product to fill.
 */
public static int _productcount = 0;
/**
 * Position of the picked name in _lstproducts, which is also its index in _product because both
 * are filled in the same loop pass; -1 when the name is not in the list.
 */
public static int _currentproduct = 0;
public static int _currentproductid = 0;
public static int _currentunit = 0;
/**
 * The four packing and unit fields below are set to -1 on each product pick, meaning nothing is
 * chosen yet.
 */
public static int _currentgrade = 0;
public static int _currentunitid = 0;
public static int _currentgradeid = 0;
public static int _selectedhistoryindex = 0;
/**
 * -1 means a new item is being entered, 0 or more means that row of _ls is being changed, and -99
 * marks a preselection in progress.
 */
public static int _editingitemindex = 0;
/**
 * Quantity times price of the row opened for change, for example qty "3" and price "12.5" give
 * 37.5.
 */
public static float _editingitemtotal = 0;
/**
 * When true, the row dialog offers Receive with no Remove choice.
 */
public static boolean _updateapprovedproducts = false;
public com.valbeno.lmssuholwsmr.newsalesorder._customerdatatype[] _customer = null;
public com.valbeno.lmssuholwsmr.addproducts._producttype[] _product = null;
/**
 * Set up and emptied again on every call to _loadproducts.
 */
public anywheresoftware.b4a.objects.collections.Map _salesorderitems = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _lblname = null;
public anywheresoftware.b4a.objects.collections.List _lstproducts = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _cmbunit = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _cmbgrade = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _lblcustomername = null;
public anywheresoftware.b4a.objects.collections.List _lstcustomers = null;
public com.valbeno.lmssuholwsmr.global _global = null;
public static String  _lblname_focuschanged(boolean _hasfocus) throws Exception{
 // The product underline is hidden while the name box has focus
 if (_hasfocus) { 
mostCurrent._lblpline.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else { 
mostCurrent._lblpline.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _lblname_itemclick(String _value) throws Exception{
int _index = 0;
int _i = 0;
_index = 0;
// IndexOf returns -1 when the typed value matches no product name exactly.
_index = mostCurrent._lstproducts.IndexOf((Object)(_value));
_currentproduct = _index;
_currentproductid = (int)(Double.parseDouble(mostCurrent._product[_index].productid /*String*/ ));
// All four selections are cleared so that a packing or unit from the previous product can't carry
// over to this one.
_currentgrade = (int)(-1);
_currentunit = (int)(-1);
_currentunitid = (int)(-1);
_currentgradeid = (int)(-1);
// Each spinner gets a placeholder at position 0, so the product's grade 0 appears at position 1,
// grade 1 at position 2, and so on.
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Packing"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
if (_index>-1) { 
{
final int step12 = 1;
// Runs unitcount times, using the count read from the JSON; a count of 0 leaves only the "Unit"
// placeholder.
final int limit12 = (int)(mostCurrent._product[_index].unitcount-1);
_i = (int)(0) ;
for (;_i <=limit12 ;_i = _i + step12 ) {
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence(mostCurrent._product[_index].units[_i].unitname /*String*/ ));
 }
};
{
final int step15 = 1;
final int limit15 = (int)(mostCurrent._product[_index].gradecount-1);
_i = (int)(0) ;
for (;_i <=limit15 ;_i = _i + step15 ) {
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence(mostCurrent._product[_index].grades[_i].gradename /*String*/ ));
 }
};
 // Open the packing list right away when a new item is being added
if (mostCurrent._cmbgrade.getSize()>1 && _editingitemindex==-1) { 
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbgrade);
 };
 };
return "";
}
/**
 * Copies every row value out of _ls, clears it, then adds the rows back with _value in place of
 * row _index. The row count never changes. An _index outside 0 to count-1 only renumbers the rows.
 */
public static String  _listinsertat(int _index,com.valbeno.lmssuholwsmr.addproducts._singleitemtype _value) throws Exception{
int _i = 0;
com.valbeno.lmssuholwsmr.addproducts._singleitemtype[] _itm = null;
int _count = 0;
String _name = "";
_i = 0;
// Every slot gets a fresh object first; only the first _count slots are read afterwards.
_itm = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype[(int) (1000)];
{
int d1 = _itm.length;
for (int i1 = 0;i1 < d1;i1++) {
_itm[i1] = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
}
}
;
_count = 0;
{
final int step4 = 1;
final int limit4 = (int)(mostCurrent._ls.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit4 ;_i = _i + step4 ) {
_itm[_i] = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_count = (int)(_count+1);
 }
};
mostCurrent._ls.Clear();
 // Refill the list, putting the new value in place of the item at Index
{
final int step9 = 1;
final int limit9 = (int)(_count-1);
_i = (int)(0) ;
for (;_i <=limit9 ;_i = _i + step9 ) {
if (_i==_index) { 
_itm[_i] = _value;
 };
_name = "";
// Row text is the 1-based number and the product name, for example "3. Rice" for index 2, passed
// through global._setellipsize with 27 before display.
_name = BA.NumberToString((_i+1))+". "+_itm[_i].productname /*String*/ ;
_name = mostCurrent._global._setellipsize(mostCurrent.activityBA,_name,(int)(27));
// The tag string becomes the second line, and the item object itself is stored as the row value
// that _ls_itemclick later receives.
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_name),BA.ObjectToCharSequence(_itm[_i].tag /*String*/ ),(Object)(_itm[_i]));
 }
};
return "";
}
/**
 * Drops row _index and closes the gap, because _count only advances for the rows that are kept.
 * For example, rows A, B, C with _index 1 become "1. A" and "2. C". An out-of-range index removes
 * nothing and only renumbers the rows.
 */
public static String  _listremoveat(int _index) throws Exception{
int _i = 0;
com.valbeno.lmssuholwsmr.addproducts._singleitemtype[] _itm = null;
int _count = 0;
String _name = "";
_i = 0;
_itm = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype[(int) (1000)];
{
int d1 = _itm.length;
for (int i1 = 0;i1 < d1;i1++) {
_itm[i1] = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
}
}
;
_count = 0;
{
final int step4 = 1;
final int limit4 = (int)(mostCurrent._ls.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit4 ;_i = _i + step4 ) {
if (_i!=_index) { 
_itm[_count] = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_count = (int)(_count+1);
 };
 }
};
mostCurrent._ls.Clear();
{
final int step9 = 1;
final int limit9 = (int)(_count-1);
_i = (int)(0) ;
for (;_i <=limit9 ;_i = _i + step9 ) {
_name = "";
_name = BA.NumberToString((_i+1))+". "+_itm[_i].productname /*String*/ ;
_name = mostCurrent._global._setellipsize(mostCurrent.activityBA,_name,(int)(27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_name),BA.ObjectToCharSequence(_itm[_i].tag /*String*/ ),(Object)(_itm[_i]));
 }
};
return "";
}
/**
 * Reads customerdata.json from internal storage, a JSON array of objects with "name" and
 * "customer_id". It writes into the existing _customer entries, so the array must already hold at
 * least as many entries as the file.
 */
public static String  _loadcustomerdata() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _nextarr = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _i = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_nextarr = new anywheresoftware.b4a.objects.collections.List();
_map = new anywheresoftware.b4a.objects.collections.Map();
_jp.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json"));
_nextarr = _jp.NextArray();
_customercount = (int)(0);
// The list is built again from empty on every call, so names from an earlier load do not remain.
mostCurrent._lstcustomers.Initialize();
mostCurrent._lstcustomers.Clear();
{
final int step6 = 1;
final int limit6 = (int)(_nextarr.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit6 ;_i = _i + step6 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextarr.Get(_i)));
mostCurrent._customer[_i].name /*String*/  = BA.ObjectToString(_map.Get((Object)("name")));
mostCurrent._customer[_i].id /*String*/  = BA.ObjectToString(_map.Get((Object)("customer_id")));
mostCurrent._lstcustomers.Add((Object)(mostCurrent._customer[_i].name /*String*/ ));
_customercount = (int)(_customercount+1);
 }
};
// The position of each name in _lstcustomers matches its _customer index; the text is drawn 3
// units smaller than the box's own.
mostCurrent._lblcustomername.SetItems2(processBA,mostCurrent._lstcustomers,(android.graphics.Typeface)(mostCurrent._lblcustomername.getTypeface()),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float)(mostCurrent._lblcustomername.getTextSize()-3),anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Reads orderhistory.json into _orderhistory, one entry per array element, with each order's items
 * nested under string keys "0", "1", and so on. There is no try block here, so an unreadable file
 * or a missing item key throws to the caller.
 */
public static String  _loadorderhistory() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.Map _items = null;
anywheresoftware.b4a.objects.collections.List _nextarr = null;
int _i = 0;
int _i2 = 0;
String _key = "";
// Reset first so the counter ends equal to the number of orders parsed in this call.
_orderhistorycount = (int)(0);
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_items = new anywheresoftware.b4a.objects.collections.Map();
_nextarr = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_i2 = 0;
_jp.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderhistory.json"));
_nextarr = _jp.NextArray();
{
final int step10 = 1;
final int limit10 = (int)(_nextarr.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit10 ;_i = _i + step10 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextarr.Get(_i)));
mostCurrent._orderhistory[_i].Initialize();
mostCurrent._orderhistory[_i].date /*String*/  = BA.ObjectToString(_map.Get((Object)("mr_date")));
mostCurrent._orderhistory[_i].mrid /*String*/  = BA.ObjectToString(_map.Get((Object)("mr_no")));
mostCurrent._orderhistory[_i].shopcode /*String*/  = BA.ObjectToString(_map.Get((Object)("customer_code")));
// "productcount" drives the inner loop, for example 2 reads the keys "0" and "1".
mostCurrent._orderhistory[_i].singleitemcount /*int*/  = (int)(BA.ObjectToNumber(_map.Get((Object)("productcount"))));
{
final int step16 = 1;
final int limit16 = (int)(mostCurrent._orderhistory[_i].singleitemcount /*int*/ -1);
_i2 = (int)(0) ;
for (;_i2 <=limit16 ;_i2 = _i2 + step16 ) {
 // Each item of an order is stored under its index as the key
_key = BA.NumberToString(_i2);
_items = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_map.Get((Object)(_key))));
mostCurrent._orderhistory[_i].SingleItem[_i2].Initialize();
mostCurrent._orderhistory[_i].SingleItem[_i2].gradeid /*String*/  = BA.ObjectToString(_items.Get((Object)("grade_id")));
mostCurrent._orderhistory[_i].SingleItem[_i2].gradename /*String*/  = BA.ObjectToString(_items.Get((Object)("grade")));
mostCurrent._orderhistory[_i].SingleItem[_i2].productid /*String*/  = BA.ObjectToString(_items.Get((Object)("product_id")));
mostCurrent._orderhistory[_i].SingleItem[_i2].productname /*String*/  = BA.ObjectToString(_items.Get((Object)("productname")));
mostCurrent._orderhistory[_i].SingleItem[_i2].qty /*String*/  = BA.ObjectToString(_items.Get((Object)("qty")));
mostCurrent._orderhistory[_i].SingleItem[_i2].unitid /*String*/  = BA.ObjectToString(_items.Get((Object)("unit_id")));
mostCurrent._orderhistory[_i].SingleItem[_i2].unitname /*String*/  = BA.ObjectToString(_items.Get((Object)("unit")));
// History records carry no remark field, so it is always left blank.
mostCurrent._orderhistory[_i].SingleItem[_i2].remark /*String*/  = "";
 }
};
_orderhistorycount = (int)(_orderhistorycount+1);
 }
};
return "";
}
/**
 * Parses the given JSON array of products into _product and _lstproducts, with each product
 * carrying its own units and grades lists.
 */
public static String  _loadproducts(String _jsonstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.Map _map3 = null;
anywheresoftware.b4a.objects.collections.List _nextarr = null;
anywheresoftware.b4a.objects.collections.List _grades = null;
anywheresoftware.b4a.objects.collections.List _units = null;
int _i = 0;
int _i2 = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map3 = new anywheresoftware.b4a.objects.collections.Map();
_nextarr = new anywheresoftware.b4a.objects.collections.List();
_grades = new anywheresoftware.b4a.objects.collections.List();
_units = new anywheresoftware.b4a.objects.collections.List();
_jp.Initialize(_jsonstring);
_nextarr = _jp.NextArray();
_productcount = (int)(0);
mostCurrent._salesorderitems.Initialize();
mostCurrent._salesorderitems.Clear();
mostCurrent._lstproducts.Clear();
// The box gets the emptied list before parsing and the filled list after it, so it never keeps
// names from a previous load.
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,(android.graphics.Typeface)(mostCurrent._lblname.getTypeface()),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float)(mostCurrent._lblname.getTextSize()),anywheresoftware.b4a.keywords.Common.Colors.White);
try { 
{
final int step21 = 1;
final int limit21 = (int)(_nextarr.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit21 ;_i = _i + step21 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextarr.Get(_i)));
mostCurrent._product[_productcount].Initialize();
mostCurrent._product[_productcount].name /*String*/  = BA.ObjectToString(_map.Get((Object)("productname")));
// For example "Rice-5kg" becomes "Rice - 5kg"; this spaced form is the text that is listed and
// later matched by IndexOf.
mostCurrent._product[_productcount].name /*String*/  = mostCurrent._product[_productcount].name /*String*/ .replace("-"," - ");
mostCurrent._product[_productcount].productid /*String*/  = BA.ObjectToString(_map.Get((Object)("product_id")));
// These counts come from separate JSON fields rather than from the lengths of the lists;
// _lblname_itemclick loops by the counts.
mostCurrent._product[_productcount].unitcount /*int*/  = (int)(BA.ObjectToNumber(_map.Get((Object)("unitcount"))));
mostCurrent._product[_productcount].gradecount /*int*/  = (int)(BA.ObjectToNumber(_map.Get((Object)("gradecount"))));
// Entries are written into the units and grades arrays that each product already holds; this code
// never creates them.
_units.setObject((java.util.List)(_map.Get((Object)("units"))));
{
final int step28 = 1;
final int limit28 = (int)(_units.getSize()-1);
_i2 = (int)(0) ;
for (;_i2 <=limit28 ;_i2 = _i2 + step28 ) {
_map2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_units.Get(_i2)));
mostCurrent._product[_productcount].units[_i2].Initialize();
mostCurrent._product[_productcount].units[_i2].unitid /*String*/  = BA.ObjectToString(_map2.Get((Object)("unit_id")));
mostCurrent._product[_productcount].units[_i2].unitname /*String*/  = BA.ObjectToString(_map2.Get((Object)("unit")));
 }
};
_grades.setObject((java.util.List)(_map.Get((Object)("grades"))));
{
final int step33 = 1;
final int limit33 = (int)(_grades.getSize()-1);
_i2 = (int)(0) ;
for (;_i2 <=limit33 ;_i2 = _i2 + step33 ) {
_map3 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_grades.Get(_i2)));
mostCurrent._product[_productcount].grades[_i2].Initialize();
mostCurrent._product[_productcount].grades[_i2].gradeid /*String*/  = BA.ObjectToString(_map3.Get((Object)("grade_id")));
mostCurrent._product[_productcount].grades[_i2].gradename /*String*/  = BA.ObjectToString(_map3.Get((Object)("grade")));
 }
};
mostCurrent._lstproducts.Add((Object)(mostCurrent._product[_productcount].name /*String*/ ));
_productcount = (int)(_productcount+1);
 }
};
 } 
       catch (Exception e) {
			// An error stops the loop at the failing product and is only recorded, so the products
			// read before it stay loaded and _productcount counts just those.
			processBA.setLastException(e);
 };
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,(android.graphics.Typeface)(mostCurrent._lblname.getTypeface()),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float)(mostCurrent._lblname.getTextSize()),anywheresoftware.b4a.keywords.Common.Colors.White);
 // Preselect the product, packing and unit of the selected notification
if (mostCurrent._global._preselectedproductmode /*boolean*/ ) { 
// The flag is cleared at once, so a preselection applies to a single load only.
mostCurrent._global._preselectedproductmode /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// -99 is neither -1 nor a row, so the spinner auto-open in _lblname_itemclick stays off until the
// value is set back to -1 below.
_editingitemindex = (int)(-99);
_setproducttextbox(mostCurrent._global._selectednotification.productid /*String*/ );
// Empty text is treated as the product not being found, and then both spinners are left as they
// are.
if ((mostCurrent._lblname.getText()).equals("") == false) { 
// "-1" in the notification means no packing was given, so the placeholder at position 0 is
// selected.
if ((mostCurrent._global._selectednotification.gradeid /*String*/ ).equals("-1") == false) { 
_setgradecombobox(mostCurrent._global._selectednotification.gradeid /*String*/ );
 }else {
mostCurrent._cmbgrade.setSelectedIndex((int)(0));
 };
if ((mostCurrent._global._selectednotification.unitid /*String*/ ).equals("-1") == false) { 
_setunitcombobox(mostCurrent._global._selectednotification.unitid /*String*/ );
 }else {
mostCurrent._cmbunit.setSelectedIndex((int)(0));
 };
 };
_editingitemindex = (int)(-1);
 };
return "";
}
/**
 * _value is the item object stored with the row. The dialog only appears when global._editinglock
 * equals the string form of False; otherwise the product and its remark are shown only if a remark
 * exists.
 */
public static String  _ls_itemclick(int _index,Object _value) throws Exception{
com.valbeno.lmssuholwsmr.addproducts._singleitemtype _item = null;
Integer _selection = null;
_item = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
_item = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(_value);
if ((mostCurrent._global._editinglock /*String*/ ).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.True) { 
if ((_item.remark /*String*/ ).equals("")) { 
// The negative button label is empty here, so receive mode offers only Change and Cancel.
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Receive "+_item.productname /*String*/ +"?"),BA.ObjectToCharSequence("Receive"),"Change","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Receive "+_item.productname /*String*/ +"?"+"\n\nRemarks: "+_item.remark /*String*/ ),BA.ObjectToCharSequence("Receive"),"Change","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
if ((_item.remark /*String*/ ).equals("")) { 
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Modify "+_item.productname /*String*/ +"?"),BA.ObjectToCharSequence("Modify"),"Change","Cancel","Remove",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Modify "+_item.productname /*String*/ +"?"+"\n\nRemarks: "+_item.remark /*String*/ ),BA.ObjectToCharSequence("Modify"),"Change","Cancel","Remove",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 };
 // "Change" loads the item into the input controls for editing
if (_selection== anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Recording the row means the later add or update action can tell that a row is being changed, not
// added.
_editingitemindex = _index;
_setproducttextbox(_item.productid /*String*/ );
if ((mostCurrent._lblname.getText()).equals("") == false) { 
_setunitcombobox(_item.unitid /*String*/ );
_setgradecombobox(_item.gradeid /*String*/ );
// A quantity of "0" falls back to the requested quantity, for example qty "0" and reqqty "5" show
// 5.
if ((_item.qty /*String*/ ).equals("0") == false) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_item.qty /*String*/ ));
 }else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_item.reqqty /*String*/ ));
 };
// Any text that is not a number, such as an empty reqqty, is replaced with "0".
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtqty.getText())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence("0"));};
// The received quantity travels in the box's tag, not in its text.
mostCurrent._txtqty.setTag((Object)(_item.recqty /*String*/ ));
// The price box is only filled when it has been initialized.
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(_item.price /*String*/ ));};
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(_item.remark /*String*/ ));
// Worked out from the stored qty and price, not from the box, so a qty of "0" gives a total of 0
// even when the box shows reqqty.
_editingitemtotal = (float)(Double.parseDouble(_item.qty /*String*/ )*Double.parseDouble(_item.price /*String*/ ));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Update"));
 };
 }else if(_selection== anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
 // "Remove"
_listremoveat(_index);
 };
 }else {
if ((_item.remark /*String*/ ).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_item.productname /*String*/ +"\n\nRemarks: "+_item.remark /*String*/ ),BA.ObjectToCharSequence("Product"),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Sender is the option that raised the event. Only the checked event updates the index, so
 * unchecking the old option does not overwrite the new choice.
 */
public static String  _optmr_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_c = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 // The tag of the checked option holds the history index
if (_checked) { 
_selectedhistoryindex = (int)(BA.ObjectToNumber(_c.getTag()));};
return "";
}
/**
 * One order row. Every field is text, including qty, reqqty, recqty and price, which are parsed
 * where they are needed. Initialize sets the flag and turns every field into an empty string.
 */
public static class _singleitemtype{
public boolean IsInitialized;
public String id;
public String productname;
public String unitname;
public String gradename;
public String productid;
public String unitid;
public String gradeid;
public String qty;
public String reqqty;
public String price;
public String remark;
public String recqty;
public String deliverystatus;
public String status;
public String tag;
public void Initialize() {
IsInitialized = true;
id = "";
productname = "";
unitname = "";
gradename = "";
productid = "";
unitid = "";
gradeid = "";
qty = "";
reqqty = "";
tag = "";
remark = "";
price = "";
recqty = "";
status = "";
deliverystatus = "";
}
@Override
		public String toString() {
			// Gives a text dump of the fields through BA.TypeToString.
			return BA.TypeToString(this, false);
		}}
}
