/*
 * Builds and runs an Android screen for starting a new sales order: a customer name field with
 * suggestions, order and delivery date fields filled from date pickers, remarks, and billing and
 * delivery address cards. onCreate polls through WaitForLayout until the layout has a size, and
 * afterFirstLayout then creates the per-activity BA, runs _globals and raises activity_create,
 * which calls _displayui. _displayui lays out the views and downloads the customer list, which
 * comes back through _jobdone to _parsejson. Picking a name fills the billing fields and the
 * shared _global._selecteditem. The update button posts the form, and the reply's id opens the
 * add-products screen. All static handlers reach the views through mostCurrent, so they act only
 * on the instance that is currently in front.
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static fields here are shared by every instance of this activity in the process, while instance
 * fields belong to one activity object.
 */
public class newsalesorder extends AppCompatActivity implements B4AActivity{
	/**
	 * The static event handlers read every view through this field. onCreate and onResume set it,
	 * and onPause clears it unless dontPause is set.
	 */
	public static newsalesorder mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a width, which
	 * stops further polling and makes sure afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it on and
	 * then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate while it is still null and reused by later
	 * instances for hooks and event dispatch.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout runs; onResume uses that null to skip the
     * resume message while creation is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when this instance is not finishing. The next onCreate finishes that instance
     * if it is still alive and is not the new one, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;
    /**
     * Tri-state cache: null means the activity_keypress lookup has not been done yet, so subExists
     * runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * One row of the downloaded customer list, built by _parsejson and searched by name in
     * _lblname_itemclick.
     */
    public static class _customerdatatype{
public boolean IsInitialized;
public String name;
public String address;
public String id;
public String Phone;
/**
 * Sets every string to empty rather than null and marks the record as initialized.
 */
public void Initialize() {
IsInitialized = true;
name = "";
address = "";
id = "";
Phone = "";
}
@Override
		public String toString() {
			// Formats the record through BA.TypeToString, for logging and display.
			return BA.TypeToString(this, false);
		}}
public salesorder._contacttype _billing = null;
public salesorder._contacttype _delivery = null;
/**
 * Customer records from the last download, rebuilt and sorted by name in _parsejson;
 * _lblname_itemclick looks names up here.
 */
public anywheresoftware.b4a.objects.collections.List _lsc = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetail = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbill = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldel = null;
/**
 * Autocomplete text field whose suggestion list is set by _parsejson. Choosing a suggestion raises
 * _lblname_itemclick through the "lblname" event prefix.
 */
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _lblname = null;
/**
 * The text shows "Order Date: " plus the date, while the tag holds only the bare yyyy-MM-dd string
 * that _cmdupdate_click sends.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtodate = null;
/**
 * Same split as the order date field. The tag starts from the shared delivery date, which
 * activity_create clears, so it is empty until a date is picked.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtddate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtremarks = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Date picker for the order date. Its "dto" prefix routes the chosen date to _dto_ondateset; _dtd
 * likewise routes to _dtd_ondateset.
 */
public de.donmanfred.DateTimePicker _dto = null;
public de.donmanfred.DateTimePicker _dtd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _baddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _bpin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _bphone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _daddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dpin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldtitle = null;
/**
 * Posts the form; its height and width are set in _displayui together with _cmdadd.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _cmdupdate = null;
/**
 * Added hidden in _displayui; when shown and clicked, it opens the add-products screen without
 * posting anything.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _cmdadd = null;
/**
 * Icon on the delivery card that copies the billing fields into the delivery fields.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcopy = null;
public b4a.example.dialogs _dialogs = null;
/**
 * References to the app's other modules. This screen reads shared selection state through _global
 * and starts _addproducts.
 */
public com.valbeno.lmssuholwsmr.main _main = null;
public com.valbeno.lmssuholwsmr.login _login = null;
public com.valbeno.lmssuholwsmr.dashboard _dashboard = null;
public com.valbeno.lmssuholwsmr.global _global = null;
public com.valbeno.lmssuholwsmr.salesorder _salesorder = null;
public com.valbeno.lmssuholwsmr.addproducts _addproducts = null;
public com.valbeno.lmssuholwsmr.dashboardplus _dashboardplus = null;
public com.valbeno.lmssuholwsmr.notifications _notifications = null;
public com.valbeno.lmssuholwsmr.mrlist _mrlist = null;
public com.valbeno.lmssuholwsmr.adddamagedproducts _adddamagedproducts = null;
public com.valbeno.lmssuholwsmr.damagedlist _damagedlist = null;
public com.valbeno.lmssuholwsmr.goodsreturnlist _goodsreturnlist = null;
public com.valbeno.lmssuholwsmr.goodsreturnproducts _goodsreturnproducts = null;
public com.valbeno.lmssuholwsmr.mrlistapproved _mrlistapproved = null;
public com.valbeno.lmssuholwsmr.returnlist _returnlist = null;
public com.valbeno.lmssuholwsmr.returnproducts _returnproducts = null;
public com.valbeno.lmssuholwsmr.httputils2service _httputils2service = null;

/**
 * Looks up the main module's class from the package name and calls its initializeProcessGlobals by
 * reflection. Any failure is rethrown as a RuntimeException, so creation stops instead of going on
 * without process globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * The toolbar's navigation (up) icon closes this screen, returning to the activity below it.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the toolbar, clears the shared order and delivery dates, prepares both date pickers and
 * builds the form. Toolbar height: a screen larger than 6.5 inches gets 64dip; otherwise portrait,
 * where 100%x is less than 100%y, gets 56dip and landscape gets 48dip. For example, a 1080×2340
 * phone in portrait uses 56dip. The height has to be final before _displayui, which places the
 * scroll view at the toolbar's height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
// Added at the top, full width, with a 56dip starting height that the branch below adjusts.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else 
{ 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
 }
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("New Sales Order"));
// Gives the toolbar an 8dip elevation so it casts a shadow over the content that scrolls beneath
// it.
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.InitMenuListener();
// These must be cleared before _displayui, which copies deliverydate into the delivery field's
// tag, so a date left over from an earlier order is not carried into the new form.
mostCurrent._global._selecteditem.orderdate /*String*/  = "";
mostCurrent._global._selecteditem.deliverydate /*String*/  = "";
// The "dto" and "dtd" prefixes tie each picker's result to its own ondateset handler.
mostCurrent._dto.Initialize(mostCurrent.activityBA,"dto");
mostCurrent._dtd.Initialize(mostCurrent.activityBA,"dtd");
_displayui();
return "";
}
/**
 * Nothing is saved or released on pause, so a fresh creation rebuilds the whole form.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens the add-products screen directly, without posting the order header first.
 */
public static String  _cmdadd_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
return "";
}
/**
 * Builds a form-encoded body and posts it as job "job2"; the reply is handled by _jobdone and
 * _parsejson2. Free-text fields pass through EncodeUrl with UTF8, so a remark such as "A&B" is
 * sent as "A%26B" instead of starting a new parameter. The dates come from the field tags, not
 * from the visible text with its label. sales_order_id=0 and status=ENQ are fixed values. The
 * progress dialog cannot be cancelled by the user, and it stays up until the job completes.
 */
public static String  _cmdupdate_click() throws Exception{
httpjob _job2 = null;
String _param = "";
_job2 = new httpjob();
_job2._initialize(processBA,"job2",newsalesorder.getObject());
// The order date tag is never empty, since _displayui sets it to today and the picker replaces it.
// The delivery tag stays empty until a delivery date is picked, and is then sent as
// "delivery_date=".
_param = "tag=postSalesSave&customer_id="+mostCurrent._global._selecteditem.customerid /*String*/ +"&remarks="+mostCurrent._su.EncodeUrl(mostCurrent._txtremarks.getText(),"UTF8")+"&order_date="+BA.ObjectToString(mostCurrent._txtodate.getTag())+"&delivery_date="+BA.ObjectToString(mostCurrent._txtddate.getTag())+"&user_id="+mostCurrent._global._userid /*String*/ +"&sales_order_id=0&billing_address="+mostCurrent._su.EncodeUrl(mostCurrent._baddress.getText(),"UTF8")+"&delivery_address="+mostCurrent._su.EncodeUrl(mostCurrent._daddress.getText(),"UTF8")+"&billing_contactno="+mostCurrent._su.EncodeUrl(mostCurrent._bphone.getText(),"UTF8")+"&delivery_contactno="+mostCurrent._su.EncodeUrl(mostCurrent._dphone.getText(),"UTF8")+"&billing_pincode="+mostCurrent._su.EncodeUrl(mostCurrent._bpin.getText(),"UTF8")+"&delivery_pincode="+mostCurrent._su.EncodeUrl(mostCurrent._dpin.getText(),"UTF8")+"&status=ENQ";
_job2._poststring("http://api.salesdesk.example/sales_insert.php",_param);
// The shared flag is set as soon as the request is sent, before any reply or error arrives.
mostCurrent._global._saleupdated /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,(java.lang.CharSequence)(BA.ObjectToCharSequence("Updating...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds three cards and two buttons inside a scroll view, then downloads the customer list. Each
 * view is placed from the previous view's getTop plus getHeight plus a gap, so the order of the
 * AddView calls matters. Each card is first added with a placeholder height, then shrunk to its
 * content so the next card can be placed under its real bottom edge. The scroll panel's height is
 * set last, from the lowest button.
 */
public static String  _displayui() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
String _dstr = "";
int _t = 0;
int _left = 0;
int _w = 0;
int _h = 0;
httpjob _job1 = null;
// The inner panel starts at 100%y tall; its real height is set at the end from the last button.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Placed directly under the toolbar and sized to the rest of the screen (100%y minus the toolbar's
// height), which is why activity_create fixes the toolbar height first.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
mostCurrent._pnldetail.Initialize(mostCurrent.activityBA,"");
// 10dip margins on each side, so the card is 100%x minus 20dip wide. The 100dip height is a
// placeholder that is replaced once the remarks field is placed.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnldetail.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// Gives the card the "card" background through the shared nine-patch helper; the billing and
// delivery cards use the same call.
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnldetail.getObject()))),"card");
mostCurrent._lblname.Initialize(processBA,"lblname");
mostCurrent._lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblname.setHint("Customer Name");
mostCurrent._lblname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblname.setTextSize((float) (mostCurrent._lblname.getTextSize()+3));
// The width is read from the panel after AddView has sized it, leaving a 10dip inset on both
// sides.
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnldetail.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// A 1dip gray strip, inset 5dip on each side and 8dip above the name field's bottom edge, drawn as
// an underline.
mostCurrent._pnldetail.AddView((android.view.View)(_l.getObject()),(int) (mostCurrent._lblname.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (mostCurrent._lblname.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The setting applies to DateTime.Date everywhere in the process, so today's date below comes out
// as year-month-day with two-digit month and day, the same shape the ondateset handlers build.
DateTime.setDateFormat("yyyy-MM-dd");
_dstr = DateTime.Date(DateTime.getNow());
mostCurrent._txtodate.Initialize(mostCurrent.activityBA,"txtodate");
mostCurrent._txtodate.setText((java.lang.CharSequence)(BA.ObjectToCharSequence("Order Date: "+_dstr)));
mostCurrent._txtodate.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// With no input type the soft keyboard does not open; the click and focus handlers open the date
// picker instead.
mostCurrent._txtodate.setInputType(mostCurrent._txtodate.INPUT_TYPE_NONE);
// The visible text carries a label, so the bare date is kept in the tag for _cmdupdate_click to
// send.
mostCurrent._txtodate.setTag((Object)(_dstr));
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._txtodate.getObject()),mostCurrent._lblname.getLeft(),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lblname.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtddate.Initialize(mostCurrent.activityBA,"txtddate");
mostCurrent._txtddate.setText((java.lang.CharSequence)(BA.ObjectToCharSequence("Delivery Date: ")));
mostCurrent._txtddate.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtddate.setInputType(mostCurrent._txtddate.INPUT_TYPE_NONE);
// activity_create has just cleared deliverydate, so this tag starts empty.
mostCurrent._txtddate.setTag((Object)(mostCurrent._global._selecteditem.deliverydate /*String*/ ));
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._txtddate.getObject()),mostCurrent._txtodate.getLeft(),(int) (mostCurrent._txtodate.getTop()+mostCurrent._txtodate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._txtodate.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtremarks.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtremarks.setHint("Remarks");
mostCurrent._txtremarks.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// Multi-line remarks box, 80dip tall, placed 10dip below the delivery date field.
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._txtremarks.getObject()),mostCurrent._txtddate.getLeft(),(int) (mostCurrent._txtddate.getTop()+mostCurrent._txtddate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._txtddate.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
// Shrinks the card to end 15dip below the remarks box; the billing card is placed from this
// height.
mostCurrent._pnldetail.setHeight((int) (mostCurrent._txtremarks.getTop()+mostCurrent._txtremarks.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlbill.Initialize(mostCurrent.activityBA,"");
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlbill.getObject()),mostCurrent._pnldetail.getLeft(),(int) (mostCurrent._pnldetail.getTop()+mostCurrent._pnldetail.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._pnldetail.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)));
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlbill.getObject()))),"card");
mostCurrent._lblbtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbtitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblbtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblbtitle.setText((java.lang.CharSequence)(BA.ObjectToCharSequence("Billing")));
mostCurrent._lblbtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblbtitle.setTextSize((float) (mostCurrent._lblbtitle.getTextSize()+3));
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._lblbtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlbill.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Replaces the fixed 30dip with the measured height of the bold, enlarged title text, so the
// fields below start under the title's real size.
mostCurrent._lblbtitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblbtitle.getObject()),(java.lang.CharSequence)(BA.ObjectToCharSequence(mostCurrent._lblbtitle.getText()))));
mostCurrent._baddress.Initialize(mostCurrent.activityBA,"baddress");
mostCurrent._baddress.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._baddress.setHint("Address");
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._baddress.getObject()),mostCurrent._lblbtitle.getLeft(),(int) (mostCurrent._lblbtitle.getTop()+mostCurrent._lblbtitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lblbtitle.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The height of the one-line sample "ABCD" times three, giving room for about three lines of
// address.
mostCurrent._baddress.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._baddress.getObject()),(java.lang.CharSequence)(BA.ObjectToCharSequence("ABCD")))*3));
mostCurrent._bpin.Initialize(mostCurrent.activityBA,"bpin");
mostCurrent._bpin.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Numeric keyboard for the pincode.
mostCurrent._bpin.setInputType(mostCurrent._bpin.INPUT_TYPE_NUMBERS);
mostCurrent._bpin.setHint("Pincode");
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._bpin.getObject()),mostCurrent._baddress.getLeft(),(int) (mostCurrent._baddress.getTop()+mostCurrent._baddress.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._baddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._bphone.Initialize(mostCurrent.activityBA,"bphone");
mostCurrent._bphone.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bphone.setInputType(mostCurrent._bphone.INPUT_TYPE_PHONE);
mostCurrent._bphone.setHint("Contact No");
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._bphone.getObject()),mostCurrent._baddress.getLeft(),(int) (mostCurrent._bpin.getTop()+mostCurrent._bpin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._baddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// Shrinks the billing card to its phone field plus 15dip; the delivery card below depends on this
// height.
mostCurrent._pnlbill.setHeight((int) (mostCurrent._bphone.getTop()+mostCurrent._bphone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnldel.Initialize(mostCurrent.activityBA,"");
// Delivery card, placed 10dip below the billing card's final bottom edge.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnldel.getObject()),mostCurrent._pnldetail.getLeft(),(int) (mostCurrent._pnlbill.getTop()+mostCurrent._pnlbill.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._pnldetail.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)));
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnldel.getObject()))),"card");
mostCurrent._lbldtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbldtitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbldtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbldtitle.setText((java.lang.CharSequence)(BA.ObjectToCharSequence("Delivery")));
mostCurrent._lbldtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lbldtitle.setTextSize((float) (mostCurrent._lbldtitle.getTextSize()+3));
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._lbldtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnldel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lbldtitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbldtitle.getObject()),(java.lang.CharSequence)(BA.ObjectToCharSequence(mostCurrent._lbldtitle.getText()))));
mostCurrent._imgcopy.Initialize(mostCurrent.activityBA,"imgcopy");
mostCurrent._imgcopy.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgcopy.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_content_copy_grey600_48dp.png").getObject()));
// 35dip square, right-aligned with a 10dip margin and level with the title. For example, on a card
// 340dip wide the icon's left edge is 340 − 35 − 10 = 295dip.
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._imgcopy.getObject()),(int) (mostCurrent._pnldel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lbldtitle.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._daddress.Initialize(mostCurrent.activityBA,"daddress");
mostCurrent._daddress.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._daddress.setHint("Address");
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._daddress.getObject()),mostCurrent._lbldtitle.getLeft(),(int) (mostCurrent._lbldtitle.getTop()+mostCurrent._lbldtitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lbldtitle.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// Same three-line sizing as the billing address field.
mostCurrent._daddress.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._daddress.getObject()),(java.lang.CharSequence)(BA.ObjectToCharSequence("ABCD")))*3));
mostCurrent._dpin.Initialize(mostCurrent.activityBA,"dpin");
mostCurrent._dpin.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dpin.setInputType(mostCurrent._dpin.INPUT_TYPE_NUMBERS);
mostCurrent._dpin.setHint("Pincode");
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._dpin.getObject()),mostCurrent._daddress.getLeft(),(int) (mostCurrent._daddress.getTop()+mostCurrent._daddress.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._daddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._dphone.Initialize(mostCurrent.activityBA,"dphone");
mostCurrent._dphone.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Phone keyboard for the delivery contact number.
mostCurrent._dphone.setInputType(mostCurrent._bphone.INPUT_TYPE_PHONE);
mostCurrent._dphone.setHint("Contact No");
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._dphone.getObject()),mostCurrent._daddress.getLeft(),(int) (mostCurrent._dpin.getTop()+mostCurrent._dpin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._daddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// Shrinks the delivery card to its content; the buttons are placed below this bottom edge.
mostCurrent._pnldel.setHeight((int) (mostCurrent._dphone.getTop()+mostCurrent._dphone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
// Bottom edge of the delivery card, the starting point for the buttons.
_t = (int) (mostCurrent._pnldel.getTop()+mostCurrent._pnldel.getHeight());
// Buttons take 75%x and are 60dip tall. On a 1080px-wide screen w = 810 and left = (1080 − 810) /
// 2 = 135.
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA);
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
// centre the buttons horizontally
_left = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2);
mostCurrent._cmdupdate.Initialize(mostCurrent.activityBA,"cmdupdate");
mostCurrent._cmdupdate.setText(BA.ObjectToCharSequence("Update & Add Products"));
mostCurrent._cmdupdate.setColor(-16739862);
mostCurrent._cmdupdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Placed 30dip below the delivery card.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._cmdupdate.getObject()),_left,(int) (_t+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_w,_h);
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add Products"));
mostCurrent._cmdadd.setColor(-16738680);
mostCurrent._cmdadd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._cmdadd.getObject()),_left,(int) (mostCurrent._cmdupdate.getTop()+mostCurrent._cmdupdate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_w,_h);
// Hidden from the start, but its slot still counts toward the scroll height below.
mostCurrent._cmdadd.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The scroll content ends 30dip below the hidden add button, which leaves that much space after
// the update button's slot.
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// Requests the customer list as job "job1" with tag=getCustomeraddress. _jobdone hands the reply
// to _parsejson, which hides the progress dialog; a failure hides it in _jobdone.
_job1 = new httpjob();
_job1._initialize(processBA,"job1",newsalesorder.getObject());
_job1._download2("http://api.salesdesk.example/customer_details.php",new String[]{"tag","getCustomeraddress"});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,(java.lang.CharSequence)(BA.ObjectToCharSequence("Loading customer list...")),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds a yyyy-MM-dd string, padding single-digit values with a zero (month 3 becomes "03", while
 * 12 stays "12"). It stores the bare string in the tag for posting and shows it after the label.
 */
public static String  _dtd_ondateset(int _year,int _month,int _dayofmonth) throws Exception{
String _dstr = "";
_dstr = BA.NumberToString(_year)+"-"+(_month<10 ? "0"+BA.NumberToString(_month) : BA.NumberToString(_month))+"-"+(_dayofmonth<10 ? "0"+BA.NumberToString(_dayofmonth) : BA.NumberToString(_dayofmonth));
mostCurrent._txtddate.setTag((Object)(_dstr));
mostCurrent._txtddate.setText((java.lang.CharSequence)(BA.ObjectToCharSequence("Delivery Date: "+_dstr)));
return "";
}
/**
 * Same formatting as the delivery handler, applied to the order date field.
 */
public static String  _dto_ondateset(int _year,int _month,int _dayofmonth) throws Exception{
String _dstr = "";
_dstr = BA.NumberToString(_year)+"-"+(_month<10 ? "0"+BA.NumberToString(_month) : BA.NumberToString(_month))+"-"+(_dayofmonth<10 ? "0"+BA.NumberToString(_dayofmonth) : BA.NumberToString(_dayofmonth));
mostCurrent._txtodate.setTag((Object)(_dstr));
mostCurrent._txtodate.setText((java.lang.CharSequence)(BA.ObjectToCharSequence("Order Date: "+_dstr)));
return "";
}
/**
 * Runs through initializeGlobals before activity_create, giving every view field a fresh wrapper
 * object. Each new activity instance therefore Initializes new views instead of reusing ones tied
 * to an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._billing = new salesorder._contacttype();
mostCurrent._delivery = new salesorder._contacttype();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbill = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._txtodate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtddate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtremarks = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._dto = new de.donmanfred.DateTimePicker();
mostCurrent._dtd = new de.donmanfred.DateTimePicker();
mostCurrent._baddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bpin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._daddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dpin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmdupdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgcopy = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lsc = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Overwrites the delivery address, phone and pincode with the billing values, whatever was typed
 * there before.
 */
public static String  _imgcopy_click() throws Exception{
mostCurrent._daddress.setText((java.lang.CharSequence)(mostCurrent._baddress.getText()));
mostCurrent._dphone.setText((java.lang.CharSequence)(mostCurrent._bphone.getText()));
mostCurrent._dpin.setText((java.lang.CharSequence)(mostCurrent._bpin.getText()));
return "";
}
/**
 * A long press explains the icon with a short toast.
 */
public static String  _imgcopy_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Copy billing details"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs for both HTTP jobs. On success the job name picks the parser: "job1" fills the customer
 * list, and "job2" reads the new order id and closes the screen. A name that matches neither does
 * nothing. On failure the progress dialog is hidden and the error message is shown as a long
 * toast. Release is called on every path, so the job's resources are freed whether or not it
 * succeeded.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
// switchObjectToInt returns the index of the matching name: 0 for "job1" and 1 for "job2".
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"job1","job2")) {
case 0: {
_parsejson(_job._getstring /*String*/ ());
 break; }
case 1: {
_parsejson2(_job._getstring /*String*/ ());
mostCurrent._activity.Finish();
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release /*String*/ ();
return "";
}
/**
 * Finds the chosen name in _lsc by an exact, case-sensitive comparison and stops at the first
 * match, so when two customers share a name the first in sorted order wins. It copies that
 * record's address and phone into the billing fields; the pincode is not filled, because the
 * record holds none. It then stores the customer id and name in the shared selection for
 * _cmdupdate_click.
 */
public static String  _lblname_itemclick(String _name) throws Exception{
int _i = 0;
_customerdatatype _c = null;
_customerdatatype _cc = null;
_c = new _customerdatatype();
_i = 0;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._lsc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// compareTo returns 0 only for identical strings, so "abc" does not match "ABC".
if ((_name.compareTo(((_customerdatatype)mostCurrent._lsc.Get(_i)).name)==0)) { 
if (true) break;
 };
 }
// no match: fall back to the first entry
if (_i > limit5) {
_i = 0;
}
};
// _i is now the matched index, or 0 when the loop ran past the end.
_cc = (_customerdatatype)(mostCurrent._lsc.Get(_i));
mostCurrent._baddress.setText((java.lang.CharSequence)(BA.ObjectToCharSequence(_cc.address)));
mostCurrent._bphone.setText((java.lang.CharSequence)(BA.ObjectToCharSequence(_cc.Phone)));
mostCurrent._global._selecteditem.customerid /*String*/  = _cc.id;
mostCurrent._global._selecteditem.name /*String*/  = _name;
return "";
}
/**
 * Expects a top-level JSON array of objects with id, name, address and mobileno keys; mobileno is
 * stored as Phone. It clears and refills _lsc, sorts it by name, builds the name list in that same
 * order for the suggestions, and hides the progress dialog opened by _displayui.
 */
public static String  _parsejson(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _li = null;
anywheresoftware.b4a.objects.collections.List _liname = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
_customerdatatype _c = null;
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_li = new anywheresoftware.b4a.objects.collections.List();
_liname = new anywheresoftware.b4a.objects.collections.List();
_js.Initialize(_str);
_li = _js.NextArray();
// Initialize empties the list, so a repeated download replaces the customers instead of adding to
// them.
mostCurrent._lsc.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_li.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_m = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_li.Get(_i))));
_c = new _customerdatatype();
_c.Initialize();
_c.id /*String*/  = BA.ObjectToString(_m.Get((Object)("id")));
_c.name /*String*/  = BA.ObjectToString(_m.Get((Object)("name")));
_c.address /*String*/  = BA.ObjectToString(_m.Get((Object)("address")));
_c.Phone /*String*/  = BA.ObjectToString(_m.Get((Object)("mobileno")));
mostCurrent._lsc.Add((Object)(_c));
 }
};
// Sorts the records in ascending order by their name field.
mostCurrent._lsc.SortType("name",anywheresoftware.b4a.keywords.Common.True);
_liname.Initialize();
{
final int step12 = 1;
// Uses the JSON array's size, which equals _lsc's size because every array element added exactly
// one record.
final int limit12 = (int) (_li.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_c = new _customerdatatype();
_c = (_customerdatatype)(mostCurrent._lsc.Get(_i));
_liname.Add((Object)(_c.name /*String*/ ));
 }
};
// Hands the sorted names to the autocomplete field, using its own typeface and text size, with
// left gravity.
mostCurrent._lblname.SetItems2(processBA,_liname,mostCurrent._lblname.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,mostCurrent._lblname.getTextSize(),anywheresoftware.b4a.keywords.Common.Colors.White);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Expects a single JSON object and stores its "id" as the shared sales id. It then opens the
 * add-products screen and finishes this one.
 */
public static String  _parsejson2(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _li = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_li = new anywheresoftware.b4a.objects.collections.List();
_js.Initialize(_str);
_m = _js.NextObject();
mostCurrent._global._selecteditem.salesid /*String*/  = BA.ObjectToString(_m.Get((Object)("id")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * This module keeps no process-level variables, so there is nothing to set.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Opens the delivery date picker at the shared delivery date if one is set, otherwise at today. A
 * stored "yyyy-MM-dd" value is split on "-" into three numbers; a value ending "-03-07" gives
 * month 3 and day 7. The choice comes back through the "dtd" prefix to _dtd_ondateset.
 */
public static String  _txtddate_click() throws Exception{
String[] _array = null;
int _year = 0;
int _month = 0;
int _day = 0;
_array = new String[(int) (0)];
Arrays.fill(_array,"");
_year = 0;
_month = 0;
_day = 0;
if ((mostCurrent._global._selecteditem.deliverydate /*String*/ .equals("") == false) && (mostCurrent._global._selecteditem.deliverydate /*String*/ !=null)) { 
// Regex.Split treats "-" as a pattern, and a plain hyphen matches itself.
_array = anywheresoftware.b4a.keywords.Common.Regex.Split("-",mostCurrent._global._selecteditem.deliverydate /*String*/ );
// Parsing through Double accepts zero-padded parts such as "07".
_year = (int)(Double.parseDouble(_array[(int) (0)]));
_month = (int)(Double.parseDouble(_array[(int) (1)]));
_day = (int)(Double.parseDouble(_array[(int) (2)]));
mostCurrent._dtd.DatePicker(mostCurrent.activityBA,"dtd",_year,_month,_day);
 }else {
_day = DateTime.GetDayOfMonth(DateTime.getNow());
_month = DateTime.GetMonth(DateTime.getNow());
_year = DateTime.GetYear(DateTime.getNow());
mostCurrent._dtd.DatePicker(mostCurrent.activityBA,"dtd",_year,_month,_day);
 };
return "";
}
/**
 * Opens the picker when the field gains focus, so reaching it by focus as well as by a click shows
 * the picker.
 */
public static String  _txtddate_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_txtddate_click();};
return "";
}
/**
 * Same as the delivery picker, reading the shared order date and answering through the "dto"
 * prefix.
 */
public static String  _txtodate_click() throws Exception{
String[] _array = null;
int _year = 0;
int _month = 0;
int _day = 0;
_array = new String[(int) (0)];
Arrays.fill(_array,"");
_year = 0;
_month = 0;
_day = 0;
if ((mostCurrent._global._selecteditem.orderdate /*String*/ .equals("") == false) && (mostCurrent._global._selecteditem.orderdate /*String*/ !=null)) { 
_array = anywheresoftware.b4a.keywords.Common.Regex.Split("-",mostCurrent._global._selecteditem.orderdate /*String*/ );
_year = (int)(Double.parseDouble(_array[(int) (0)]));
_month = (int)(Double.parseDouble(_array[(int) (1)]));
_day = (int)(Double.parseDouble(_array[(int) (2)]));
mostCurrent._dto.DatePicker(mostCurrent.activityBA,"dto",_year,_month,_day);
 }else {
_day = DateTime.GetDayOfMonth(DateTime.getNow());
_month = DateTime.GetMonth(DateTime.getNow());
_year = DateTime.GetYear(DateTime.getNow());
mostCurrent._dto.DatePicker(mostCurrent.activityBA,"dto",_year,_month,_day);
 };
return "";
}
public static String  _txtodate_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_txtodate_click();};
return "";
}

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.newsalesorder");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (newsalesorder).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5ms until the root layout has a nonzero width. It then freezes the layout params
	 * to the measured size and calls afterFirstLayout once. It stops quietly if layout is already
	 * done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout to its measured pixel size, so the percentage-based positions in
			// _displayui are computed against a stable size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout has a size: it builds activityBA, resets the view id
	 * counter and wraps the activity. It runs process globals, then _globals, then
	 * activity_create, and finally resumes. _globals must come before activity_create, because
	 * activity_create calls Initialize on the objects _globals creates. In shell mode the SHELL
	 * and CREATE events are raised first, and the activity wrapper is reinitialized for the shell.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.newsalesorder");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.newsalesorder", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (newsalesorder) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, the resume step is skipped
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (newsalesorder) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu is called by reflection, so menu items added during
				// activity_create are built into the menu.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects menu items added before the menu exists; onCreateOptionsMenu turns them into real
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
			
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A matching item id raises activity_actionbarhomeclick and consumes the selection; all other
    // items go to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Lets a hook adjust the menu each time it is shown, and always keeps the menu visible.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Forwards focus changes only when an activity_windowfocuschanged handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name with "_click" appended, passing the item's title as the sender,
	 * and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that httpjob receives as its event target and that other modules
     * pass to StartActivity.
     */
    public static Class<?> getObject() {
		return newsalesorder.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity, and for any other key it lets the default handling run.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (newsalesorder) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (newsalesorder) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}
    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed activity in
     * memory. When run, it acts only if that activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (newsalesorder) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Raises the "globals" event, which reaches _globals by name, to create this instance's view
 * objects.
 */
private static void initializeGlobals() {
processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}
}
