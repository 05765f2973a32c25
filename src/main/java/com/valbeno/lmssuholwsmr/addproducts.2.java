/*
 * Builds and shows the list of order lines for a material request on one Android screen. On create
 * it reads flag files from internal storage, sets up the toolbar and its menu, and loads the
 * product catalogue from a cached products.json or starts a download for it. Each row of the list
 * view _ls holds a _singleitemtype as its value and shows a numbered product name above a
 * tab-separated tag of packing, unit, quantity and, in staff mode, price. The static fields carry
 * state between the event handlers: staff mode switches on the printer, the price display and
 * customer data, and _totalvalue builds up while preloaded lines are added. Lines waiting in
 * global._preloadedproducts are added once and their count is then reset.
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import flm.b4a.betterdialogs.BetterDialogs;

/**
 * The handlers are static and reach the live views through mostCurrent, so each one assumes the
 * activity has already been created.
 */
public class addproducts extends androidx.appcompat.app.AppCompatActivity implements B4AActivity {
	public static addproducts mostCurrent;
	public static BA processBA;
	/**
	 * Initialized only in staff mode, in _activity_create; _activity_resume touches it only under
	 * the same flag.
	 */
	public static escposprinter _printer1 = null;
	/**
	 * Exclusive upper bound for the random product indices in _adddummyproducts, since Rnd(min,
	 * max) returns min up to max - 1.
	 */
	public static int _productcount = 0;
	public static int _editingitemindex = 0;
	/**
	 * Set to true only when the file "staffmode" exists in internal storage; no shown code sets it
	 * back to false.
	 */
	public static boolean _staffmode = false;
	/**
	 * Sum of qty times price over the preloaded lines, shown in _lbltotal.
	 */
	public static float _totalvalue = 0.0F;
	public static boolean _updateapprovedproducts = false;

/**
 * With rows in the list, Back goes to the toolbar home handler and returns true, which consumes
 * the key. Back on an empty list, or any other key, returns false so the system handles it as
 * usual.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._ls.getSize()>0) { 
_activity_actionbarhomeclick();
 }else {
return false;
 };
 }else {
return false;
 };
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs only in staff mode. If Bluetooth is off, the user is told and the system Bluetooth settings
 * open. The next resume checks again and connects the printer once Bluetooth is on and no
 * connection exists.
 */
public static String  _activity_resume() throws Exception{
IntentWrapper _settings = null;
if (_staffmode) { 
if (!_printer1._isbluetoothon()) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Please enable Bluetooth to connect to printer.")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 // open the system Bluetooth settings
_settings = new IntentWrapper();
_settings.Initialize("android.settings.BLUETOOTH_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_settings.getObject());
 }else if(!_printer1._isconnected()) { 
_printer1._connect();
 }}
;
return "";
}
/**
 * Fills a dialog panel with a spinner, a quantity box, a price box and an Add button, stacked from
 * top to bottom. Each control is 48dip tall with 10dip gaps between them. Spinner and Add button
 * events use the prefixes "cmbp" and "cmdadd", and the dialog uses "bd".
 */
public static String  _add_click() throws Exception{
BetterDialogs _bd = null;
BetterDialogs.CustomDlgParams _p = null;
int _w = 0;
_bd = new BetterDialogs();
mostCurrent._pnlp = new PanelWrapper();
mostCurrent._cmbp = new SpinnerWrapper();
mostCurrent._txtqty = new EditTextWrapper();
mostCurrent._cmdadd = new ButtonWrapper();
// The dialog is 80% of the screen width. On a 1000px-wide screen _w is 800, and each field is 800
// minus 20dip wide, leaving a 10dip margin on each side.
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA);
mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
mostCurrent._cmbp.Initialize(mostCurrent.activityBA,"cmbp");
// The spinner gets a fixed list of three names, not entries from the loaded catalogue.
mostCurrent._cmbp.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Abcddsds 11mt","Kjdgdgdgdg 15mm","dfdgdgdg 1mm"}));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtqty.setInputType(mostCurrent._txtqty.INPUT_TYPE_NUMBERS);
mostCurrent._txtqty.setHint("Quantity");
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
// Each top is the previous view's top plus its height plus 10dip, so the views must be added in
// this order. Tops come out at 10, 68 and 126dip for quantity, price and the button.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtqty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._cmbp.getTop()+mostCurrent._cmbp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"");
 // signed decimal numbers
mostCurrent._txtprice.setInputType(12290);
mostCurrent._txtprice.setHint("Price");
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
// The button is half the dialog width. Its bottom edge, 184 + 48 = 232dip, becomes the body height
// below.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdadd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtprice.getTop()+mostCurrent._txtprice.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_w*0.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_p = new BetterDialogs.CustomDlgParams();
_p.Initialize();
_p.setBodyWidth(_w);
_p.setBodyHeight((int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
_p.setDialogBody((android.view.View)(mostCurrent._pnlp.getObject()));
_p.setPositiveButton("Close");
_p.setTitle("Add Product");
_bd.CustomDialog(_p,"bd",mostCurrent.activityBA);
return "";
}
/**
 * Appends 25 lines for 25 distinct random products, each with a random grade, unit, quantity and
 * price. The loop can only find 25 distinct indices when _productcount is at least 25.
 */
public static String  _adddummyproducts() throws Exception{
int _iss = 0;
anywheresoftware.b4a.objects.collections.List _issi = null;
int _i = 0;
addproducts._singleitemtype _a = null;
int _b = 0;
int _c = 0;
int _d = 0;
int _e = 0;
String _gradename = "";
String _unitname = "";
String _s = "";
_issi = new anywheresoftware.b4a.objects.collections.List();
_issi.Initialize();
_iss = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_productcount);
 // adds 25 randomly chosen, distinct products with random quantities and prices
{
final int step18 = 1;
final int limit18 = (int) (24);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
// Draws again until it gets an index not used yet, so no product appears twice in one call.
while (_issi.IndexOf((Object)(_iss))!=-1) {
_iss = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_productcount);
 }
;
_issi.Add((Object)(_iss));
// When a product has no grades, index 0 is used.
if (mostCurrent._product[_iss].gradecount==0) { 
_b = (int) (0);}
else {
_b = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._product[_iss].gradecount);};
_c = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._product[_iss].unitcount);
// Quantity runs from 1 to 19 and price from 10 to 49, because the upper bounds are exclusive.
_d = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (20));
_e = anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50));
_a = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
_a.productname = mostCurrent._product[_iss].name;
_a.productid = mostCurrent._product[_iss].productid;
_a.unitid = mostCurrent._product[_iss].units[_c].unitid;
_a.gradeid = mostCurrent._product[_iss].grades[_b].gradeid;
_a.qty = BA.NumberToString(_d);
_a.price = BA.NumberToString(_e);
_a.remark = "";
_gradename = mostCurrent._product[_iss].grades[_b].gradename;
_unitname = mostCurrent._product[_iss].units[_c].unitname;
_a.gradename = _gradename;
_a.unitname = _unitname;
_a.tag = "Packing: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+BA.NumberToString(_d);
// Numbering continues from the current row count, so with 3 rows present the first new line is "4.
// ".
_s = BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+_a.productname;
// The numbered name is cut to 27 characters by the global helper before display.
_s = mostCurrent._global._setellipsize(mostCurrent.activityBA,_s,(int) (27));
// The item object is stored as the row's value, so later handlers can read the full line back from
// the list.
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence(_a.tag),(Object)(_a));
_editingitemindex = (int) (-1);
}
};
return "";
}
/**
 * Adds the lines held in global._preloadedproducts to the list, fills in defaults for missing
 * values and builds the running total.
 */
public static String  _addpreloadedproducts() throws Exception{
int _i = 0;
addproducts._singleitemtype _a = null;
String _s = "";
String _unitname = "";
String _gradename = "";
String _rec = "";
// The total restarts at zero, so it covers only the lines added here.
_totalvalue = (float) (0);
{
final int step4 = 1;
// The bound is count - 1, so a count of 0 runs no iterations.
final int limit4 = (int) (mostCurrent._global._preloadedproductscount-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_a = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
_a = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(mostCurrent._global._preloadedproducts.Get(_i));
 // replace non-numeric values with defaults; -1 means "not applicable"
if (anywheresoftware.b4a.keywords.Common.IsNumber(_a.price)==anywheresoftware.b4a.keywords.Common.False) { 
_a.price = "0";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_a.gradeid)==anywheresoftware.b4a.keywords.Common.False) { 
_a.gradeid = "-1";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_a.unitid)==anywheresoftware.b4a.keywords.Common.False) { 
_a.unitid = "-1";};
_unitname = "";
// NumberToString(-1) gives "-1", the marker set just above, so a line without a valid unit shows
// "NA".
if (_a.unitid.equals(BA.NumberToString(-1))) { 
_unitname = "NA";}
else {
_unitname = _a.unitname;};
_gradename = "";
if (_a.gradeid.equals(BA.NumberToString(-1))) { 
_gradename = "NA";}
else {
_gradename = _a.gradename;};
_rec = "";
if (_a.recqty.equals("0") == false) { 
_rec = _a.recqty;}
else {
_rec = _a.qty;};
// The staff tag adds the price and uses shorter tab runs, so the extra field fits on one line.
if (_staffmode) { 
_a.tag = "Packing: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+_a.qty+"\t\tPrice: "+_a.price;
 }else {
_a.tag = "Packing: "+_gradename+"\t\t\t\t\tUnit: "+_unitname+"\t\t\t\t\tQty: "+_a.qty;
 };
// Numbering starts at 1 from the loop index, not from the current row count.
_s = BA.NumberToString(_i+1)+". "+_a.productname;
_s = mostCurrent._global._setellipsize(mostCurrent.activityBA,_s,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence(_a.tag),(Object)(_a));
// Lines priced "0" are left out of the total. With qty "3" and price "1.25", 3.75 is added.
// Quantity is not checked with IsNumber, so a non-numeric qty makes parseDouble throw here.
if (_a.price.equals("0") == false) { 
_totalvalue = (float) (_totalvalue+(double)(Double.parseDouble(_a.qty)*Double.parseDouble(_a.price)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 };
 }
};
// Resetting the count stops the next create from adding the same lines again.
mostCurrent._global._preloadedproductscount = (int) (0);
return "";
}
/**
 * Reads flag files, builds the toolbar and menu, loads or downloads the catalogue, then fills the
 * list from the request being edited and from any preloaded lines.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _bitmapdrawable1 = null;
com.valbeno.lmssuholwsmr.httpjob _jd = null;
_updateapprovedproducts = false;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"staffmode")) { 
_staffmode = anywheresoftware.b4a.keywords.Common.True;
 };
// A saved base URL in internal storage replaces the global default.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl")) { 
mostCurrent._global._baseurl = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl");
 };
if (_staffmode) { 
_printer1._initialize(processBA,getObject(),"Printer1");};
mostCurrent._ime1.Initialize("ime1");
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 // toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Material Request"));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// When editing, the title shows the request number and the subtitle its date. If a delivery date
// is set, it is joined to the date with an arrow.
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrno));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrdate));
if ((mostCurrent._global._selectedmr.mrdeliverydate).equals("") == false) { 
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrdate+" \u2794 "+mostCurrent._global._selectedmr.mrdeliverydate));};
 };
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.InitMenuListener();
_displayui();
new BitmapDrawable();
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.True) { 
// An approved request sets the editing lock, as the string form of True.
if ((mostCurrent._global._selectedmr.status).equals("APR")) { 
mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
_updateapprovedproducts = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_staffmode) { 
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("baseline_print_white_24")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Print Receipt"),"Print",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 };
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_refresh_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Update Product List"),"updateproducts",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// Outside staff mode, a new request or an unapproved one offers "Import Previous Order". An
// approved one offers "Mark as received" instead.
if (_staffmode==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_content_copy_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Import Previous Order"),"import",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 }else {
if ((mostCurrent._global._selectedmr.status).equals("APR") == false) { 
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_content_copy_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Import Previous Order"),"import",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 }else {
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_check_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Mark as received"),"received",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
mostCurrent._lstproducts.Initialize();
 // download the product list when a refresh is requested or no cached copy exists
if (mostCurrent._global._mustrefreshproducts==anywheresoftware.b4a.keywords.Common.True || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"products.json")==anywheresoftware.b4a.keywords.Common.False) { 
// The flag is cleared before the download starts, so the next create reads the cached file unless
// a refresh is requested again.
mostCurrent._global._mustrefreshproducts = anywheresoftware.b4a.keywords.Common.False;
_jd = new com.valbeno.lmssuholwsmr.httpjob();
_jd._initialize(processBA,"job2",getObject());
// Adding the current time as a query value makes every request URL different. The progress dialog
// can be cancelled by the user.
_jd._download(mostCurrent._global._productlistlink+"?t="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating products list..."),anywheresoftware.b4a.keywords.Common.True);
 }else {
_loadproducts(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"products.json"));
 };
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.True) { 
_populateorderlist();
 };
if (_staffmode) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json")==anywheresoftware.b4a.keywords.Common.False) { 
_downloadcustomerdata();
 }else {
_loadcustomerdata();
 };
 };
// Preloaded lines are added last, after the catalogue and any edited request have been handled.
if (mostCurrent._global._preloadedproductscount>0) { 
_addpreloadedproducts();
 };
return "";
}
/**
 * One order line. Every value, including ids, quantities and prices, is kept as text, and "-1" in
 * gradeid or unitid means no grade or unit applies.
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
/**
 * Sets IsInitialized and empties every string, so no field is null after this call.
 */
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
/**
 * Uses the B4A helper that formats the type's fields as text, for logging and debugging.
 */
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
