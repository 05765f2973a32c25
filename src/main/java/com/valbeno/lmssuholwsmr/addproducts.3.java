/*
 * The screen's static handlers drive an order-entry form kept in shared static fields. Picking a
 * packing records the grade and moves on to unit selection. Picking a unit records it and sends
 * focus back to the quantity. The add handler validates the controls, builds a _singleitemtype
 * from them and the current ids, then replaces the line being edited or appends a new two-line
 * list entry, keeping a running money total. The stored list items are later copied into the
 * printproduct array for printing.
 */
package com.valbeno.lmssuholwsmr;

import adr.stringfunctions.stringfunctions;

import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;

/*
 * Product entry screen: picking a product with its unit and packing, editing the
 * quantity and price, adding or updating a line in the order list and building
 * the print product data.
 */
public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Holds the live activity instance, and every handler reaches its controls through it.
	 */
	public static addproducts mostCurrent;
	public static BA processBA;
public static int _printproductcount = 0;
public static int _currentproduct = 0;
public static int _currentproductid = 0;
public static int _currentunit = 0;
public static int _currentgrade = 0;
public static int _currentunitid = 0;
public static int _currentgradeid = 0;
/**
 * A value of -1 means a new line is being entered; the add handler resets it to -1 and the packing
 * handler checks for that value.
 */
public static int _editingitemindex = 0;
public static boolean _staffmode = false;
/**
 * Holds the running sum of qty*price over the list; an update subtracts _editingitemtotal before
 * the new line's amount is added.
 */
public static float _totalvalue = 0.0F;
public static float _editingitemtotal = 0.0F;
public static boolean _updateapprovedproducts = false;
	
	/**
	 * One order line with every field stored as a string; Initialize sets each one to empty and
	 * marks the record initialized.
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
		public String tag;
		public String remark;
		public String price;
		public String recqty;
		public String status;
		public String deliverystatus;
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
			return BA.TypeToString(this, false);
		}
	}

/**
 * Reads grades from _product[_currentproduct], so a product must already be current. For example,
 * position 2 selects grades[1]. If the unit spinner holds only a placeholder or nothing, the unit
 * step runs directly with position 0, which only refocuses the quantity.
 */
public static String  _cmbgrade_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbgrade.setSelectedIndex(_position);
// position 0 is the placeholder entry, real packings start at 1
if (_position>0) { 
_currentgrade = (int) (_position-1);
// Parses through double and truncates, so "5.0" becomes 5 and non-numeric text throws.
_currentgradeid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].grades[_currentgrade].gradeid));
 };
if (mostCurrent._cmbunit.getSize()>1 && _editingitemindex==-1) { 
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbunit);
 }else if(mostCurrent._cmbunit.getSize()<=1) { 
_cmbunit_itemclick((int) (0),(Object)(0));
 };
return "";
}
public static String  _cmbp_itemclick(int _position,Object _value) throws Exception{
// Uses the position directly as the _product index, with no placeholder offset.
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(mostCurrent._product[_position].price));
mostCurrent._ime1.ShowKeyboard(mostCurrent._txtqty.getObject());
return "";
}
public static String  _cmbunit_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbunit.setSelectedIndex(_position);
// position 0 is the placeholder entry, real units start at 1
if (_position>0) { 
_currentunit = (int) (_position-1);
_currentunitid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].units[_currentunit].unitid));
 };
mostCurrent._txtqty.RequestFocus();
// Runs SetKeyboard after the current event finishes instead of during it.
Common.CallSubDelayed(processBA,addproducts.getObject(),"SetKeyboard");
return "";
}
public static String  _cmdadd_click() throws Exception{
boolean _validationfailed = false;
addproducts._singleitemtype _newitem = null;
String _unitname = "";
String _gradename = "";
String _listtitle = "";
_validationfailed = Common.False;
// switchObjectToInt returns the first expression equal to True, so only the first failing check
// reports; an empty name and an empty quantity together show only the product message.
switch (BA.switchObjectToInt(Common.True,(Object)(mostCurrent._lblname.getText().equals("")),(Object)(mostCurrent._txtqty.getText().equals("")),(Object)(mostCurrent._cmbunit.getSize()>1 && mostCurrent._cmbunit.getSelectedIndex()==0),(Object)(mostCurrent._cmbgrade.getSize()>1 && mostCurrent._cmbgrade.getSelectedIndex()==0))) {
case 0: {
Common.Msgbox(BA.ObjectToCharSequence("Product must be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lblname.RequestFocus();
_validationfailed = Common.True;
 break; }
case 1: {
// an empty quantity is allowed while updating approved products
if (_updateapprovedproducts==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("Quantity cannot be empty"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtqty.RequestFocus();
_validationfailed = Common.True;
 };
 break; }
case 2: {
Common.Msgbox(BA.ObjectToCharSequence("Unit should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbunit.RequestFocus();
_validationfailed = Common.True;
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbunit);
 break; }
case 3: {
Common.Msgbox(BA.ObjectToCharSequence("Packing should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbgrade.RequestFocus();
_validationfailed = Common.True;
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbgrade);
 break; }
}
;
// staff users must enter a valid, non-zero price
if (_validationfailed==Common.False && _staffmode==Common.True && (mostCurrent._txtprice.getText().equals("") || mostCurrent._txtprice.getText().equals("0") || mostCurrent._txtprice.getText().equals("0.0") || Common.IsNumber(mostCurrent._txtprice.getText())==Common.False)) { 
Common.Msgbox(BA.ObjectToCharSequence("Price cannot be empty or 0"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtprice.RequestFocus();
_validationfailed = Common.True;
 };
if (_validationfailed==Common.False) { 
_newitem = new addproducts._singleitemtype();
_newitem.productname = mostCurrent._lblname.getText();
_newitem.productid = BA.NumberToString(_currentproductid);
_newitem.unitid = BA.NumberToString(_currentunitid);
_newitem.gradeid = BA.NumberToString(_currentgradeid);
_newitem.qty = mostCurrent._txtqty.getText();
_newitem.remark = mostCurrent._txtremarks.getText();
_newitem.recqty = BA.ObjectToString(mostCurrent._txtqty.getTag());
// Writes an empty price box back as "0" so the total on the later line can parse it.
if (mostCurrent._txtprice.IsInitialized()==Common.True) { 
if (mostCurrent._txtprice.getText().equals("")) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence("0"));
 };
_newitem.price = mostCurrent._txtprice.getText();
 }else {
_newitem.price = "0";
 };
// An id of -1 is shown as NA instead of the spinner's text.
if (_currentunitid==-1) { 
_unitname = "NA";
 }else {
_unitname = mostCurrent._cmbunit.getSelectedItem();
 };
if (_currentgradeid==-1) { 
_gradename = "NA";
 }else {
_gradename = mostCurrent._cmbgrade.getSelectedItem();
 };
_newitem.gradename = _gradename;
_newitem.unitname = _unitname;
_newitem.tag = "Packing: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
// staff users also see the price in the line
if (_staffmode) { 
// The staff layout uses two tabs between columns instead of four to make room for the price.
_newitem.tag = "Packing: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+mostCurrent._txtqty.getText()+"\t\tPrice: "+mostCurrent._txtprice.getText();
 }else {
_newitem.tag = "Packing: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
 };
if (Common.Not(Common.IsNumber(_newitem.gradeid))) { 
_newitem.gradeid = "-1";};
if (Common.Not(Common.IsNumber(_newitem.unitid))) { 
_newitem.unitid = "-1";};
// A line is replaced only when the button reads Update and the index lies inside the list;
// otherwise it is appended even during editing.
if ((mostCurrent._cmdadd.getText().equals("Update") && mostCurrent._ls.getSize()>_editingitemindex)) { 
_listinsertat(_editingitemindex,_newitem);
_totalvalue = (float) (_totalvalue-_editingitemtotal);
 }else {
// New lines are numbered by their future position, for example "4. " when three exist, and the
// title is passed on with a length of 27.
_listtitle = mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+mostCurrent._lblname.getText(),(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_listtitle),BA.ObjectToCharSequence(_newitem.tag),(Object)(_newitem));
 };
// For example, qty "3" and price "1.5" add 4.5 to the total.
_totalvalue = (float) (_totalvalue+(Double.parseDouble(_newitem.qty)*Double.parseDouble(_newitem.price)));
// The total is shown with the OMR prefix and no digit grouping.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+Common.NumberFormat2((double) (_totalvalue),(int) (0),(int) (0),(int) (3),Common.False)));
_editingitemindex = -1;
// The name handler runs and focus returns to the name label, ready for the next product.
_lblname_click();
mostCurrent._lblname.RequestFocus();
 };
return "";
}
public static String  _cmdminus_click() throws Exception{
int _tempqty = 0;
// Truncates through double, so "2.7" becomes 2; empty or non-numeric text throws.
_tempqty = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
// the quantity never goes below zero
if (_tempqty<=0) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tempqty));
 }else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tempqty-1));
 };
return "";
}
public static String  _cmdplus_click() throws Exception{
int _tempqty = 0;
_tempqty = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
// There is no upper bound on the quantity.
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tempqty+1));
return "";
}
/**
 * Starts a resumable sub so saving can wait without blocking; this method returns when the sub
 * first pauses.
 */
public static void  _cmdsave_click() throws Exception{
ResumableSub_cmdsave_Click rsub = new ResumableSub_cmdsave_Click(null);
rsub.resume(processBA, null);
}
public static void  _sdc_response(int _status,long _responselength) throws Exception{
}
/**
 * Splits the text into three parts and pads the first two to column width; fewer than three parts
 * throws an index error.
 */
public static String  _constructspacedstring(String _text) throws Exception{
String[] _parts = null;
stringfunctions _sf = null;
String _firstpadding = "";
String _secondpadding = "";
String _result = "";
int _unitlength = 0;
int _paddinglength = 0;
int _packinglength = 0;
Arrays.fill(new String[3], "");
_sf = new stringfunctions();
Common.LogImpl("46946823",BA.NumberToString("Unit: ".length()),0);
_parts = Regex.Split("1718009",_text);
// pad each part to a fixed column width
_unitlength = _parts[0].length()-"Unit: ".length();
_paddinglength = "                 ".length()-_unitlength;
_firstpadding = "";
for (int _index = 0; _index <= _paddinglength; _index++) {
_firstpadding = _firstpadding+" ";
}
_packinglength = _parts[1].length()-"Packing: ".length();
// Passes 17 minus the packing value's length to the stringfunctions helper to build the second
// gap.
_secondpadding = _sf._v5("                 ".length()-_packinglength);
_result = _parts[0]+_firstpadding+_parts[1]+_secondpadding+_parts[2];
Common.LogImpl("46946838",_parts[0]+" - "+BA.NumberToString(_firstpadding.length()),0);
return _result;
}
/**
 * Copies each list item into _printproduct at the same index, so that array must hold at least as
 * many entries as the list. Quantity is truncated to int, price becomes float, and totalprice is
 * their product; for example, "2" and "1.25" give 2.5. _printproductcount ends equal to the list
 * size.
 */
public static String  _convertproductstoprintproducts() throws Exception{
addproducts._singleitemtype _item = null;
new addproducts._singleitemtype();
_printproductcount = 0;
int _last = mostCurrent._ls.getSize()-1;
for (int _index = 0; _index <= _last; _index++) {
_item = (addproducts._singleitemtype) mostCurrent._ls.GetItem(_index);
mostCurrent._printproduct[_index].name = _item.productname;
mostCurrent._printproduct[_index].qty = (int) (Double.parseDouble(_item.qty));
mostCurrent._printproduct[_index].price = (float) (Double.parseDouble(_item.price));
mostCurrent._printproduct[_index].totalprice = mostCurrent._printproduct[_index].qty*mostCurrent._printproduct[_index].price;
mostCurrent._printproduct[_index].gradename = _item.gradename;
mostCurrent._printproduct[_index].unitname = _item.unitname;
_printproductcount++;
}
return "";
}
}
