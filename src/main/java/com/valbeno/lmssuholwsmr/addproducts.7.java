/*
 * Runs the order-editing screen for the material request held in the global object. It confirms
 * delivery, locks or unlocks the edit controls, selects a product, unit and grade by id, copies a
 * previous order into the item list, and refreshes the product list. Handlers share state through
 * static fields and reach the screen's controls through mostCurrent. Requests go out through
 * httpjob, tagged with a job name ("jobconfirm", "job2") and this activity as the target. Once
 * _updateapprovedproducts is set by the async confirmation at the end, the Received button saves
 * instead of confirming, and the import box stays closed.
 */
package com.valbeno.lmssuholwsmr;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import de.amberhome.objects.appcompat.ACRadioButtonWrapper;
import flm.b4a.betterdialogs.BetterDialogs;

// Part of the addproducts activity class. It deals with receiving orders,
// locking and unlocking editing, selecting products, units and grades, importing order history,
// and refreshing the product list.
public class addproducts extends AppCompatActivity implements B4AActivity{
    /**
     * The live activity instance; every static handler reads and writes the screen's controls
     * through it.
     */
    public static addproducts mostCurrent;
    public static BA processBA;
	BA activityBA;
    /**
     * Number of valid entries in _orderhistory; it bounds the history loop, and zero shows "No
     * previous orders" instead of the dialog.
     */
    public static int _orderhistorycount = 0;
    public static int _productcount = 0;
    /**
     * Index into _product used by the unit and grade lookups, so it must point at the chosen
     * product before they run.
     */
    public static int _currentproduct = 0;
    /**
     * Chosen entry in _orderhistory; -1 means none, and the import only runs when it is 0 or more.
     */
    public static int _selectedhistoryindex = 0;
    public static boolean _combineitems = false;
    public static boolean _staffmode = false;
    /**
     * Set only by the async confirmation below, and not cleared in these methods.
     */
    public static boolean _updateapprovedproducts = false;
    public global _global = null;
    /**
     * One order line, as stored in the list view's item data; quantities and price are strings, so
     * merging has to parse them.
     */
    public static class _singleitemtype {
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
         * Sets every field to an empty string; instances built with new in _showimportbox skip
         * this, so fields not assigned there stay null.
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
        @Override
		public String toString() {
            return BA.TypeToString(this, false);
        }
    }
/**
 * Outside update mode, asks the user to confirm receipt of the selected request and, on Yes, posts
 * its id with remarks as job "jobconfirm". In update mode it hands straight to _cmdsave_click.
 */
public static String  _received_click() throws Exception{
ConcreteViewWrapper _txtmr = null;
StringUtils _su = null;
BetterDialogs _bd = null;
BetterDialogs.InputParams _pin = null;
httpjob _j = null;
int _response = 0;
String _remarks = "";
_txtmr = new ConcreteViewWrapper();
_su = new StringUtils();
_bd = new BetterDialogs();
_pin = new BetterDialogs.InputParams();
if (!_updateapprovedproducts) { 
_response = 0;
_response = Common.Msgbox2(BA.ObjectToCharSequence("Confirm you have received "+mostCurrent._global._selectedmr.mrno+" ordered on "+mostCurrent._global._selectedmr.mrdate+"?"),BA.ObjectToCharSequence("Confirm Delivery"),"Yes","No","",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
mostCurrent._global._editingperformed = true;
_j = new httpjob();
// EncodeUrl keeps characters such as & or = in the remarks from splitting the form body posted
// below.
_remarks = _su.EncodeUrl(_pin.getAnswer(),"UTF8");
_j._initialize(processBA,"jobconfirm",addproducts.getObject());
_j._poststring(mostCurrent._global._baseurl+"api/mr/recieved","tag=MRrecieved&mr_id="+mostCurrent._global._selectedmr.mrid+"&remarks="+_remarks);
// The progress dialog cannot be cancelled by the user (last argument false).
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming delivery of "+mostCurrent._global._selectedmr.mrid),false);
 };
 }else {
_cmdsave_click();
 };
return "";
}
/**
 * With true, disables the save, add, name, unit and grade controls and sets the quantity and price
 * input types to NONE so they cannot be typed into. With false, re-enables them with decimal
 * input.
 */
public static String  _seteditinglock(boolean _e) throws Exception{
if (_e) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Editing Disabled"));
mostCurrent._cmdsave.setEnabled(false);
mostCurrent._cmdadd.setEnabled(false);
mostCurrent._lblname.setEnabled(false);
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_NONE);
// The price field is only touched when initialized, so the lock works whether or not that field
// was created.
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_NONE);};
mostCurrent._cmbunit.setEnabled(false);
mostCurrent._cmbgrade.setEnabled(false);
 }else {
// For status "APR" both captions change; otherwise only the save caption is set and cmdadd keeps
// its current text.
if ((mostCurrent._global._selectedmr.status).equals("APR")) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Update & Receive"));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Extra Order"));
 }else {
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Modify Order"));
 };
mostCurrent._cmdsave.setEnabled(true);
mostCurrent._cmdadd.setEnabled(true);
mostCurrent._lblname.setEnabled(true);
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);};
mostCurrent._cmbunit.setEnabled(true);
mostCurrent._cmbgrade.setEnabled(true);
 };
return "";
}
/**
 * Scans the current product's grades for the id. On a match it selects that combo entry and runs
 * the item-click handler, so dependent state updates as if the user had tapped it. If nothing
 * matches, the selection is left unchanged. For example, an id equal to grades[2] selects index 3.
 */
public static String  _setgradecombobox(String _gradeid) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._product[_currentproduct].gradecount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_gradeid).equals(mostCurrent._product[_currentproduct].grades[_i].gradeid)) { 
// combo index 0 is the placeholder entry, so grades start at 1
mostCurrent._cmbgrade.setSelectedIndex((int) (_i+1));
_cmbgrade_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].grades[_i].gradename));
if (true) break;
 };
 }
};
return "";
}
/**
 * Puts the cursor after the last character so new digits append to the quantity rather than insert
 * before it.
 */
public static String  _setkeyboard() throws Exception{
mostCurrent._ime1.ShowKeyboard(mostCurrent._txtqty.getObject());
if (!mostCurrent._txtqty.getText().equals("")) { 
mostCurrent._txtqty.setSelectionStart(mostCurrent._txtqty.getText().length());
 };
return "";
}
/**
 * Finds the first of _productcount products with this id and replays a user pick: it opens the
 * name selector, sets the label and fires the item-click handler with the name, in that order. If
 * no id matches, it asks the user to refresh.
 */
public static String  _setproducttextbox(String _code) throws Exception{
int _i = 0;
boolean _found = false;
_i = 0;
_found = false;
_found = false;
{
final int step3 = 1;
final int limit3 = (int) (_productcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if ((_code).equals(mostCurrent._product[_i].productid)) { 
_found = true;
_lblname_click();
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._product[_i].name));
_lblname_itemclick(mostCurrent._product[_i].name);
if (true) break;
 };
 }
};
if (!_found) { 
Common.Msgbox(BA.ObjectToCharSequence("Product not found. Please update product list by click the Refresh icon in top bar."),BA.ObjectToCharSequence("Not Found"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same as the grade lookup, but over the current product's units and the unit combo.
 */
public static String  _setunitcombobox(String _unitid) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._product[_currentproduct].unitcount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_unitid).equals(mostCurrent._product[_currentproduct].units[_i].unitid)) { 
// combo index 0 is the placeholder entry, so units start at 1
mostCurrent._cmbunit.setSelectedIndex((int) (_i+1));
_cmbunit_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].units[_i].unitname));
if (true) break;
 };
 }
};
return "";
}
/**
 * Only while the editing lock is the string "false" and update mode is off, lists past orders as
 * radio buttons in a scrolling custom dialog. On OK with a choice made, it appends that order's
 * lines to _ls.
 */
public static String  _showimportbox() throws Exception{
BetterDialogs _bd = null;
BetterDialogs.CustomDlgParams _pin = null;
LabelWrapper _b = null;
StringUtils _su = null;
RichStringBuilder.RichString _rs = null;
ScrollViewWrapper _sv = null;
ACRadioButtonWrapper[] _rb = null;
int _width = 0;
int _height = 0;
int _topoffset = 0;
int _topmargin = 0;
int _panelheight = 0;
int _result = 0;
int _i = 0;
int _j = 0;
int _k = 0;
int _qty = 0;
LabelWrapper _lbl_separator = null;
_singleitemtype _temp = null;
_singleitemtype _si = null;
String _unittext = "";
String _gradetext = "";
String _itemtitle = "";
_bd = new BetterDialogs();
_pin = new BetterDialogs.CustomDlgParams();
_b = new LabelWrapper();
_su = new StringUtils();
_rs = new RichStringBuilder.RichString();
_sv = new ScrollViewWrapper();
// Radio buttons are created up front; entry i of the history uses _rb[i].
_rb = new ACRadioButtonWrapper[(int) (500)];
{
int d0 = _rb.length;
for (int i0 = 0;i0 < d0;i0++) {
_rb[i0] = new ACRadioButtonWrapper();
}
}
;
// The lock is kept as a string, so it is compared with BA.ObjectToString(false) rather than as a
// boolean.
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false)) && !_updateapprovedproducts) { 
// Dialog body is the full screen width and half the screen height, each less 20dip.
_width = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_height = (int) (Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_b.Initialize(mostCurrent.activityBA,"");
_b.setColor((int) (-13730510));
_b.setTextColor(Colors.White);
_b.setText(BA.ObjectToCharSequence("Last Order Pick List"));
_b.setTextSize((float) (_b.getTextSize()+4));
_b.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_b.setGravity(Gravity.CENTER);
_pin.Initialize();
_pin.setBodyHeight(_height);
_pin.setBodyWidth(_width);
_pin.setTitle((Object)(_b.getObject()));
_pin.DialogGravity = Gravity.CENTER;
_pin.setPositiveButton("OK");
_pin.setCancelButton("Cancel");
_pin.setTitleHeight(Common.DipToCurrent((int) (48)));
_topoffset = (int) (-Common.DipToCurrent((int) (5)));
// no history entry chosen yet
_selectedhistoryindex = (int) (-1);
if (_orderhistorycount==0) { 
Common.Msgbox(BA.ObjectToCharSequence("No previous orders"),BA.ObjectToCharSequence("Order History"),mostCurrent.activityBA);
 }else {
// Starts with a 1000dip inner panel; it is resized to the content once all rows are added.
_sv.Initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (1000)));
_topmargin = 0;
{
final int step30 = 1;
final int limit30 = (int) (_orderhistorycount-1);
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_rs.Initialize(BA.ObjectToCharSequence("<bold>MR:<bold> "+mostCurrent._orderhistory[_i].mrid+"   <bold>DT: <bold>"+mostCurrent._orderhistory[_i].date));
_rs = _rs.Style2(Typeface.BOLD,"<bold>");
_rb[_i].Initialize(mostCurrent.activityBA,"optmr");
// The tag holds i so a checked button maps back to _orderhistory[i].
_rb[_i].setTag((Object)(_i));
_rb[_i].setText(BA.ObjectToCharSequence(_rs.getObject()));
_rb[_i].setTextSize((float) (_rb[_i].getTextSize()+3));
_rb[_i].setGravity(Gravity.CENTER_VERTICAL);
_sv.getPanel().AddView(_rb[_i].getObject(),Common.DipToCurrent((int) (5)),(int) (_topmargin+Common.DipToCurrent((int) (10))),(int) (_width-Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (30)));
// Height is measured after the view is added at its final width, plus 10dip padding, so wrapped
// text fits.
_rb[_i].setHeight((int) (_su.MeasureMultilineTextHeight(_rb[_i].getObject(),BA.ObjectToCharSequence(_rb[_i].getText()))+Common.DipToCurrent((int) (10))));
// bottom edge of the view just added
_topmargin = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_lbl_separator = new LabelWrapper();
_lbl_separator.Initialize(mostCurrent.activityBA,"");
_lbl_separator.setColor(Colors.LightGray);
// The separator sits 5dip under the button. Because _topmargin is not advanced past it, the next
// button starts 10dip under the previous one.
_sv.getPanel().AddView(_lbl_separator.getObject(),(int) (0),(int) (Common.DipToCurrent((int) (5))+_topmargin),_width,Common.DipToCurrent((int) (1)));
 }
};
// Inner height equals the bottom of the last view added, the final separator.
_panelheight = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_sv.getPanel().setHeight(_panelheight);
_pin.setDialogBody((Object)(_sv.getObject()));
_result = BetterDialogs.CustomDialog(_pin,"popbox",mostCurrent.activityBA);
// Cancel, or OK with no entry chosen, leaves the list unchanged.
if (_result==DialogResponse.POSITIVE && _selectedhistoryindex>=0) { 
{
final int step52 = 1;
final int limit52 = (int) (mostCurrent._orderhistory[_selectedhistoryindex].singleitemcount-1);
_k = (int) (0) ;
for (;_k <= limit52 ;_k = _k + step52 ) {
_temp = new _singleitemtype();
_si = new _singleitemtype();
_temp.productname = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].productname;
_temp.productid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].productid;
_temp.unitid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].unitid;
_temp.gradeid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].gradeid;
_temp.qty = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].qty;
_temp.remark = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].remark;
// Blank unit or grade names show as "NA" in the line text.
_unittext = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].unitname.equals("") ? "NA" : mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].unitname;
_gradetext = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].gradename.equals("") ? "NA" : mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].gradename;
if (_combineitems) { 
// merge with an existing line of the same product, unit and grade
{
final int step66 = 1;
final int limit66 = (int) (mostCurrent._ls.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit66 ;_j = _j + step66 ) {
_si = (_singleitemtype)(mostCurrent._ls.GetItem(_j));
if ((_temp.productid).equals(_si.productid) && (_temp.unitid).equals(_si.unitid) && (_temp.gradeid).equals(_si.gradeid)) { 
// Both quantities are parsed as doubles and truncated to int. For example, existing "2.5" plus new
// "3" gives "5". Only the first matching line is merged; it is removed, and the combined line is
// appended at the end.
_qty = (int) (Double.parseDouble(_temp.qty));
_temp.qty = BA.NumberToString((int) (Double.parseDouble(_si.qty))+_qty);
mostCurrent._ls.RemoveAt(_j);
if (true) break;
 };
 }
};
 };
_temp.tag = "Packing: "+_gradetext+"\t\t\t\tUnit: "+_unittext+"\t\t\t\tQty: "+_temp.qty;
// The number prefix is the list size plus one, and the title is shortened to 27 characters. After
// a merge removes a line from a list of 3, the new line is numbered "3.".
_itemtitle = global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+_temp.productname,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_itemtitle),BA.ObjectToCharSequence(_temp.tag),(Object)(_temp));
 }
};
 };
// Runs whether or not anything was imported.
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Pressing Enter in the price field adds the item, as the add button does.
 */
public static String  _txtprice_enterpressed() throws Exception{
_cmdadd_click();
return "";
}
/**
 * While unlocked, confirms with Yes/Cancel, then deletes customerdata.json and downloads the
 * product list as job "job2". The timestamp query keeps each request URL unique.
 */
public static String  _updateproducts_click() throws Exception{
int _response = 0;
String _msg = "";
String _confirmtext = "";
httpjob _j = null;
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
_response = 0;
_msg = "";
_confirmtext = "";
if (_staffmode) { 
_msg = "Updating product and customer list...";
_confirmtext = "Update complete product and customer list?";
 }else {
_msg = "Updating products list...";
_confirmtext = "Update complete product list?";
 };
_response = Common.Msgbox2(BA.ObjectToCharSequence(_confirmtext),BA.ObjectToCharSequence("Confirm"),"Yes","","Cancel",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
// The file is removed before the download starts, so it is gone even if the download later fails.
if (File.Exists(File.getDirInternal(),"customerdata.json")) { 
File.Delete(File.getDirInternal(),"customerdata.json");
 };
_j = new httpjob();
_j._initialize(processBA,"job2",addproducts.getObject());
// timestamp parameter avoids a cached copy of the list
_j._download(mostCurrent._global._productlistlink+"?t="+BA.NumberToString(DateTime.getNow()));
// Unlike the delivery confirmation, this progress dialog can be cancelled (true).
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_msg),true);
 };
 };
return "";
}
/**
 * Runs the resumable sub with a null parent; its states reach the activity only through static
 * fields.
 */
public static void  _updatereceived_click() throws Exception{
ResumableSub_updatereceived_click rsub = new ResumableSub_updatereceived_click(null);
rsub.resume(processBA, null);
}
// State machine: asks for confirmation asynchronously, then unlocks editing
public static class ResumableSub_updatereceived_click extends BA.ResumableSub {
public ResumableSub_updatereceived_click(addproducts parent) {
this.parent = parent;
}
addproducts parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and sets the next. State 1 goes to 3 when update mode is off and
    // ends at 8 when it is already on.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (!addproducts._updateapprovedproducts) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to start updating received products?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),addproducts.processBA,false);
// WaitFor suspends here; the dialog's result comes back in result[0] when resume is called again
// at state 9.
Common.WaitFor("msgbox_result", addproducts.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 7;
// Only a Yes answer reaches state 6; any other answer ends without changes.
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
addproducts._updateapprovedproducts = true;
addproducts.mostCurrent._global._editinglock /*String*/  = BA.ObjectToString(false);
// The lock string "false" converts to false, so this re-enables the controls, with the captions
// chosen by status.
_seteditinglock(BA.ObjectToBoolean(addproducts.mostCurrent._global._editinglock /*String*/ ));
Common.ToastMessageShow(BA.ObjectToCharSequence("Updating enabled"),false);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

default:
if (true) break;
}
}
}
}
}
