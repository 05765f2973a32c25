/*
 * Holds the order-entry screen's process-wide state, the record types kept in its list view, and
 * two resumable handlers built as state machines. The back-button handler asks for confirmation
 * only when the list holds items and the shared editing lock reads "false"; otherwise it finishes
 * the activity at once. The save handler gathers the user and customer ids. It then asks to
 * submit, modify or confirm delivery, depending on the global editing flags, and may wait for a
 * delivery date. Finally it writes the list rows to orderdata.csv and posts that file as a
 * multipart upload to one of three api/mr endpoints. Both handlers reach the list and the global
 * module through mostCurrent, so those must be set before either handler runs.
 */
package com.valbeno.lmssuholwsmr;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.datedialog;

/**
 * Static fields here last as long as the class is loaded, so the customer id and the two mode
 * flags carry over between visits to this screen.
 */
public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Latest instance of the screen. The resumable subs reach the list, the IME and the global
	 * module through this field, so they act on whichever instance is current when they resume.
	 */
	public static addproducts mostCurrent;
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	/**
	 * When true, each CSV row gets a sixth price column, and the order is filed under _customerid
	 * instead of customer id 0.
	 */
	public static boolean _staffmode = false;
	/**
	 * Read only in editing mode. False selects the modify prompt and api/mr/update; true selects
	 * the delivery-confirmation prompt and api/mr/received/products.
	 */
	public static boolean _updateapprovedproducts = false;
	/**
	 * One row of the list view. cmdsave_Click reads productid, unitid, gradeid, qty and remark
	 * from each row, plus price in staff mode.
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
public String remark;
public String tag;
public String reqqty;
public String price;
public String recqty;
public String status;
public String deliverystatus;
        /**
         * Empties every text field, so a CSV row built from a fresh item has blank columns; string
         * concatenation would otherwise write the word null.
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
			// Delegates to the B4A runtime to render the fields as text.
			return BA.TypeToString(this, false);
		}}
public static class _salesordertype{
public boolean IsInitialized;
public String salesorderdetailsid;
public String productid;
public String productname;
public String Qty;
public String price;
        public void Initialize() {
            IsInitialized = true;
            salesorderdetailsid = "";
            productid = "";
            productname = "";
            Qty = "";
            price = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Product record with fixed-size unit and grade tables; unitcount and gradecount track how many
 * slots are in use.
 */
public static class _producttype{
public boolean IsInitialized;
public String productid;
public String name;
public String price;
public String qty;
public String remarks;
public String id;
public int unitcount;
public _unittype[] units;
public int gradecount;
public _gradetype[] grades;
        public void Initialize() {
            IsInitialized = true;
            productid = "";
            name = "";
            price = "";
            qty = "";
            remarks = "";
            id = "";
            unitcount = 0;
            // Each call allocates 200 unit objects and 200 grade objects, all left uninitialized.
            // An index of 200 or more would throw.
            units = new _unittype[200];
            {
                int count = units.length;
                for (int i0 = 0; i0 < count; i0++) {
                    units[i0] = new _unittype();
                }
            }
            gradecount = 0;
            grades = new _gradetype[200];
            {
                int count = grades.length;
                for (int i0 = 0; i0 < count; i0++) {
                    grades[i0] = new _gradetype();
                }
            }
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _headergapvaluetype{
public boolean IsInitialized;
public int Line1Gap;
public int Line2Gap;
        public void Initialize() {
            IsInitialized = true;
            Line1Gap = 0;
            Line2Gap = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _gapvaluetype{
public boolean IsInitialized;
public int RowGapValue;
public int HeaderGapValue;
public int QtyStartPos;
public int HQtyStartPos;
        public void Initialize() {
            IsInitialized = true;
            RowGapValue = 0;
            HeaderGapValue = 0;
            QtyStartPos = 0;
            HQtyStartPos = 0;
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _unittype{
public boolean IsInitialized;
public String unitid;
public String unitname;
        public void Initialize() {
            IsInitialized = true;
            unitid = "";
            unitname = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _gradetype{
public boolean IsInitialized;
public String gradeid;
public String gradename;
        public void Initialize() {
            IsInitialized = true;
            gradeid = "";
            gradename = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Used by cmdsave_Click to hide the soft keyboard before any dialog appears.
	 */
	public IME _ime1 = null;
	/**
	 * Customer id sent with new orders in staff mode; outside staff mode, "0" is sent instead.
	 */
	public static String _customerid = "";
	/**
	 * Holds _singleitemtype values. Its size decides whether the back button asks first and
	 * whether saving does anything at all.
	 */
	public ListViewWrapper _ls = null;
	/**
	 * Shared module that supplies the user id, base URL, editing mode, editing lock and the
	 * selected order.
	 */
	public global _global = null;

// Asks for confirmation before leaving with unsubmitted items; state 13 resumes after the Msgbox_Result wait.
public static class ResumableSub_Activity_ActionBarHomeClick extends BA.ResumableSub {
public ResumableSub_Activity_ActionBarHomeClick(addproducts parent) {
this.parent = parent;
}
addproducts parent;
/**
 * Button code returned by the async message box.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Each case sets the next state and then breaks to loop again. Returning leaves the loop until
// WaitFor calls resume with the event's arguments in result.
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// The lock is compared with the text form of false, so the prompt appears only when the lock holds
// that text. An empty list or any other lock value finishes the activity at once in case 11.
if (parent.mostCurrent._ls.getSize()>0 && parent.mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Exit without submitting material request?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
// Registers this object for msgbox_result and returns. Setting state 13 before returning makes the
// next resume start at the result handling.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
// Only Yes closes the screen; No or a dismissal ends the sub and leaves the activity open.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
// Builds orderdata.csv from the list items and posts it to the server; states 65 and 67/68 are the
// resume point after the date dialog and the loop over all but the last item.
public static class ResumableSub_cmdsave_Click extends BA.ResumableSub {
public ResumableSub_cmdsave_Click(addproducts parent) {
this.parent = parent;
}
addproducts parent;
addproducts._singleitemtype _sitem = null;
String _c = "";
int _response = 0;
String _uid = "";
String _cid = "";
/**
 * Ticks chosen in the date dialog; used only when its response is positive.
 */
long _datetick = 0L;
datedialog _sdc = null;
int _res = 0;
/**
 * Stays empty unless a date is picked, so a plain Yes on a new order posts an empty delivery_date.
 */
String _selecteddate = "";
int _i = 0;
httpjob._multipartfiledata _fd = null;
httpjob _jobsubmit = null;
/**
 * Step and upper bound for the row loop; the step is always 1 here.
 */
int step29;
int limit29;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sitem = new addproducts._singleitemtype();
_c = "";
_uid = "";
_cid = "";
_sdc = new datedialog();
_selecteddate = "";
parent.mostCurrent._ime1.HideKeyboard(parent.mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 64;
// With an empty list, case 63 shows the No items added error and nothing is posted.
if (parent.mostCurrent._ls.getSize()>0) { 
this.state = 3;
}else {
this.state = 63;
}if (true) break;

case 3:
this.state = 4;
_uid = parent.mostCurrent._global._userid;
if (true) break;

case 4:
this.state = 11;
if (_staffmode) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
_cid = _customerid;
 if (true) break;

case 8:
this.state = 11;
// Orders made outside staff mode always carry customer id 0.
_cid = BA.NumberToString(0);
 if (true) break;

case 11:
this.state = 12;
_res = (int) (0);
if (true) break;

case 12:
this.state = 23;
if (parent.mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 23;
// Blocking prompt. Its middle label is the cancel button, so choosing it returns
// DialogResponse.CANCEL, which case 23 treats as a request to pick a delivery date.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Submit Order?"),BA.ObjectToCharSequence("Confirm"),"Yes","Select Delivery Date","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Modify Order No. "+parent.mostCurrent._global._selectedmr.mrno+"?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 if (true) break;

case 21:
this.state = 22;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Confirm Delivery of Order No. "+parent.mostCurrent._global._selectedmr.mrno+"?"),BA.ObjectToCharSequence("Confirm Delivery"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 30;
// Only a new order can reach the date dialog. In editing mode, a CANCEL answer falls through to
// case 30 and nothing is sent.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL && parent.mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_sdc._initialize(mostCurrent.activityBA,addproducts.getObject(),"sdc",anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sdc.show("Select Delivery Date","Ok","Cancel","");
// Waits for sdc_response; state 65 then reads the response code and the chosen ticks from result.
anywheresoftware.b4a.keywords.Common.WaitFor("sdc_response", processBA, this, null);
this.state = 65;
return;
case 65:
this.state = 26;
_response = (Integer) result[0];
_datetick = (Long) result[1];
if (true) break;

case 26:
this.state = 29;
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// The date format is set on the runtime before formatting, so delivery_date is sent as yyyy-MM-dd;
// the setting stays in effect for later DateTime calls.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_selecteddate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_datetick);
// Copying the positive response into _res lets case 30 go on to submit. A cancelled date dialog
// leaves _res as CANCEL, and the sub ends.
_res = _response;
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 61;
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 42;
step29 = 1;
// Covers every row except the last. With 3 rows the limit is 1, so rows 0 and 1 get line breaks
// and row 2 is added by case 42. With 1 row the limit is -1, and the loop body never runs.
limit29 = (int) (parent.mostCurrent._ls.getSize()-2);
_i = (int) (0) ;
this.state = 67;
if (true) break;

case 67:
this.state = 42;
// General for-loop test; with a step of 1 it reduces to _i <= limit29. Case 68 increments _i
// before the test runs again.
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 35;
if (true) break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 35:
this.state = 36;
_sitem = (addproducts._singleitemtype)(parent.mostCurrent._ls.GetItem(_i));
if (true) break;

case 36:
this.state = 41;
if (_staffmode) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
// Staff row layout: productid,unitid,gradeid,qty,remark,price, with values joined as they are,
// using commas.
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_sitem.remark+","+_sitem.price+"\n";
 if (true) break;

case 40:
this.state = 41;
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_sitem.remark+"\n";
 if (true) break;

case 41:
this.state = 68;
 if (true) break;

case 42:
this.state = 43;
// The last row is written without a trailing line break.
_sitem = (addproducts._singleitemtype)(parent.mostCurrent._ls.GetItem((int) (parent.mostCurrent._ls.getSize()-1)));
if (true) break;

case 43:
this.state = 48;
if (_staffmode) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_sitem.remark+","+_sitem.price;
 if (true) break;

case 47:
this.state = 48;
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_sitem.remark;
 if (true) break;

case 48:
this.state = 49;
// The file is overwritten on every save and then copied to the external root folder; the upload
// reads the internal copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderdata.csv",_c);
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderdata.csv",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"orderdata.csv");
// Upload part with field name filename and content type text/csv, read from the internal folder.
_fd = new httpjob._multipartfiledata();
_fd.Initialize();
_fd.KeyName = "filename";
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_fd.FileName = "orderdata.csv";
_fd.ContentType = "text/csv";
_jobsubmit = new httpjob();
// The job is named jobsubmit and targets this activity, so its completion is raised here under
// that name.
_jobsubmit._initialize(processBA,"jobsubmit",addproducts.getObject());
if (true) break;

case 49:
this.state = 60;
if (parent.mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 60;
// New orders clear editingperformed; both edit paths set it to true in case 53.
parent.mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.False;
// New order: posts tag getInsertMR, the user id, customer id and delivery date, plus the CSV part,
// to api/mr/insert.
_jobsubmit._postmultipart(parent.mostCurrent._global._baseurl+"api/mr/insert",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("tag"),(Object)("getInsertMR"),(Object)("userId"),_uid,(Object)("customer_id"),_cid,(Object)("delivery_date"),_selecteddate}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_fd}));
// The user cannot cancel this progress dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Submitting Material Request..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 53:
this.state = 54;
parent.mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 54:
this.state = 59;
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// Modify path: posts the CSV with tag updateMR and the selected order's mrid to api/mr/update.
_jobsubmit._postmultipart(parent.mostCurrent._global._baseurl+"api/mr/update",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("tag"),(Object)("updateMR"),(Object)("userId"),_uid,(Object)("mr_id"),parent.mostCurrent._global._selectedmr.mrid}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_fd}));
 if (true) break;

case 58:
this.state = 59;
// Delivery confirmation reuses tag updateMR and the same fields, but posts to
// api/mr/received/products.
_jobsubmit._postmultipart(parent.mostCurrent._global._baseurl+"api/mr/received/products",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("tag"),(Object)("updateMR"),(Object)("userId"),_uid,(Object)("mr_id"),parent.mostCurrent._global._selectedmr.mrid}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_fd}));
 if (true) break;

case 59:
this.state = 60;
// Shown for both edit paths after the post has started.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating Material Request..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 60:
this.state = 61;
 if (true) break;

case 61:
this.state = 64;
 if (true) break;

case 63:
this.state = 64;
// Blocking error box; nothing is written or posted.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No items added"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 if (true) break;

case 64:
this.state = -1;
if (true) break;

            }
        }
    }
}

}
