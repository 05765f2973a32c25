/*
 * Holds the app's process-wide shared state as static fields, plus small helpers for laying out
 * and styling views, reformatting dates and loading notifications from JSON. _process_globals must
 * run before anything reads these fields, because it creates the objects they point to, including
 * the 500 notification slots. _loadnotifications reuses those slots in place and sets
 * _notificationcount and _unreadnotificationcount to show how many are current, and
 * _newnotificationcount, which routes the Material Request card, to the unread count. The view
 * helpers only read or adjust the views passed to them and keep no state of their own.
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.BA;

import de.amberhome.objects.appcompat.ACSpinnerWrapper;

public class global {
	/**
	 * The non-static fields below exist only on this instance, and no shown code assigns them.
	 */
	private static global mostCurrent = new global();
	public anywheresoftware.b4a.keywords.Common __c = null;
	public static String _userid = "";
	public static com.valbeno.lmssuholwsmr.dashboard._saleitemtype _selecteditem = null;
	public static boolean _saleupdated = false;
	/**
	 * Slots past _notificationcount keep whatever an earlier load left in them, so readers should
	 * stop at that count.
	 */
	public static com.valbeno.lmssuholwsmr.dashboardplus._notificationtype[] _notification = null;
	public static int _notificationcount = 0;
	public static int _unreadnotificationcount = 0;
	public static com.valbeno.lmssuholwsmr.mrlist._mrtype _selectedmr = null;
	public static boolean _editingmode = false;
	public static int _selectedmrindex = 0;
	public static String _editinglock = "";
	public static String _baseurl = "";
	public static boolean _mustrefreshproducts = false;
	public static boolean _mustrefreshcustomers = false;
	public static String _productlistlink = "";
	public static String _productlistfilename = "";
	public static String _lastupdatetimeforproductlist = "";
	public static String _lastupdatetimeforcustomerlist = "";
	public static global._printheadertype _printheader = null;
	public static int _charactersperline = 0;
	public static boolean _editingperformed = false;
	public static int _newnotificationcount = 0;
	public static boolean _showskipbutton = false;
	public static boolean _preselectedproductmode = false;
	public static com.valbeno.lmssuholwsmr.dashboardplus._notificationtype _selectednotification = null;
	public static anywheresoftware.b4a.objects.collections.List _preloadedproducts = null;
	public static int _preloadedproductscount = 0;
	public static boolean _mustrefreshdamagedproducts = false;
	public static String _damagelistupda = "";
	public b4a.example.dialogs _dialogs = null;
	public com.valbeno.lmssuholwsmr.main _main = null;
	public com.valbeno.lmssuholwsmr.login _login = null;
	public com.valbeno.lmssuholwsmr.dashboard _dashboard = null;
	public com.valbeno.lmssuholwsmr.salesorder _salesorder = null;
	public com.valbeno.lmssuholwsmr.addproducts _addproducts = null;
	public com.valbeno.lmssuholwsmr.newsalesorder _newsalesorder = null;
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
	public httputils2service _httputils2service = null;

/**
 * Always throws, because a code module has no instance object to hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * _process_globals creates this type without calling Initialize, so line1 and line2 stay null and
 * IsInitialized stays false until a caller runs Initialize.
 */
public static class _printheadertype{
public boolean IsInitialized;
public String line1;
public String line2;
public void Initialize() {
IsInitialized = true;
line1 = "";
line2 = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * The view stacks on top of the spinner and is placed from the spinner's current bounds, so call
 * this after the spinner has its final size and position. Example at density 1: a spinner at left
 * 10, top 100, width 200, height 50 gives a line at left 16, top 144, width 194.
 */
public static String  _addlinebelowspinner(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl,ACSpinnerWrapper _spn) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// 1dip high gray line just under the spinner
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (_spn.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_spn.getTop()+_spn.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_spn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
/**
 * Returns "" for null, empty or the literal text "null". Both format changes are global to
 * DateTime, so the format stays dd-MM-yyyy after this call and affects any later DateTime.Date or
 * DateParse elsewhere. A string that does not match yyyy-MM-dd makes DateParse fail, and nothing
 * here catches that.
 */
public static String  _convertyyyymmddtoddmmyyyy(anywheresoftware.b4a.BA _ba,String _date) throws Exception{
long _jd = 0L;
if (_date== null || (_date).equals("") || (_date).equals("null")) { 
return "";};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_jd = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_date);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
return anywheresoftware.b4a.keywords.Common.DateTime.Date(_jd);
}
/**
 * Meant for stacking the next view under the last one. The panel must hold at least one view, or
 * the index becomes -1.
 */
public static int  _gettopposition(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl1) throws Exception{
// bottom edge of the last view added to the panel
return (int) (_pnl1.GetView((int) (_pnl1.getNumberOfViews()-1)).getTop()+_pnl1.GetView((int) (_pnl1.getNumberOfViews()-1)).getHeight());
}
/**
 * Expects a top-level JSON array of objects and writes entry n into slot n, in order.
 */
public static String  _loadnotifications(anywheresoftware.b4a.BA _ba,String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.Map _mapnot = null;
anywheresoftware.b4a.objects.collections.Map _mapnotification = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _listnot = null;
int _n = 0;
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnot = new anywheresoftware.b4a.objects.collections.Map();
_mapnotification = new anywheresoftware.b4a.objects.collections.Map();
_map = new anywheresoftware.b4a.objects.collections.Map();
_listnot = new anywheresoftware.b4a.objects.collections.List();
// The counts are reset before parsing, so a failed or empty load leaves them at zero or at the
// number of entries finished.
_notificationcount = (int) (0);
_unreadnotificationcount = (int) (0);
// Any failure, such as malformed JSON or an element that is not an object, stops the loop. The
// exception is recorded with setLastException and the method still returns "". A slot being filled
// at that moment may be partly written but is not counted.
try { 
_jsonp.Initialize(_json);
_listnot = _jsonp.NextArray();
{
final int step = 1;
// An empty array gives limit -1, so the loop is skipped and both counts stay 0.
final int limit = (int) (_listnot.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit ;_n = _n + step ) {
_mapnotification = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_listnot.Get(_n))));
// Re-initializing clears fields left in the slot by an earlier load before the new values go in.
_notification[_n].Initialize();
_notification[_n].date = BA.ObjectToString(_mapnotification.Get((Object)("entered_date")));
_notification[_n].id = BA.ObjectToString(_mapnotification.Get((Object)("id")));
_notification[_n].matter = BA.ObjectToString(_mapnotification.Get((Object)("matter")));
_notification[_n].ntype = BA.ObjectToString(_mapnotification.Get((Object)("type")));
_notification[_n].productid = BA.ObjectToString(_mapnotification.Get((Object)("product_id")));
_notification[_n].unitid = BA.ObjectToString(_mapnotification.Get((Object)("unit_id")));
_notification[_n].gradeid = BA.ObjectToString(_mapnotification.Get((Object)("grade_id")));
_notification[_n].unitname = BA.ObjectToString(_mapnotification.Get((Object)("unit")));
_notification[_n].gradename = BA.ObjectToString(_mapnotification.Get((Object)("grade")));
_notification[_n].productname = BA.ObjectToString(_mapnotification.Get((Object)("product_name")));
_notification[_n].offer_price = BA.ObjectToString(_mapnotification.Get((Object)("offer_price")));
// non-numeric ids fall back to -1, a non-numeric price to 0
if (anywheresoftware.b4a.keywords.Common.IsNumber(_notification[_n].productid)==anywheresoftware.b4a.keywords.Common.False) { 
_notification[_n].productid = "-1";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_notification[_n].gradeid)==anywheresoftware.b4a.keywords.Common.False) { 
_notification[_n].gradeid = "-1";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_notification[_n].unitid)==anywheresoftware.b4a.keywords.Common.False) { 
_notification[_n].unitid = "-1";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_notification[_n].offer_price)==anywheresoftware.b4a.keywords.Common.False) { 
_notification[_n].offer_price = "0";};
// Only the exact text UNREAD counts as unread; any other status, including a missing one, marks
// the entry as read. Example: statuses UNREAD, READ and missing give a count of 3 and an unread
// count of 1.
if ((BA.ObjectToString(_mapnotification.Get((Object)("status")))).equals("UNREAD")) { 
_notification[_n].read = anywheresoftware.b4a.keywords.Common.False;
_unreadnotificationcount = (int) (_unreadnotificationcount+1);
 }else {
_notification[_n].read = anywheresoftware.b4a.keywords.Common.True;
 };
_notificationcount = (int) (_notificationcount+1);
 }
};
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
 };
_newnotificationcount = _unreadnotificationcount;
return "";
}
/**
 * Uses reflection to call performClick on the underlying Android view, which opens the dropdown as
 * a tap would.
 */
public static String  _openspinner(anywheresoftware.b4a.BA _ba,ACSpinnerWrapper _spn) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_spn.getObject());
_r.RunMethod("performClick");
return "";
}
/**
 * Resets every shared field to its starting value.
 */
public static String  _process_globals() throws Exception{
_userid = "";
_selecteditem = new com.valbeno.lmssuholwsmr.dashboard._saleitemtype();
_saleupdated = false;
// Every slot gets an object here, so _loadnotifications can call Initialize on any index without a
// null check.
_notification = new com.valbeno.lmssuholwsmr.dashboardplus._notificationtype[500];
{
final int step = 1;
final int limit = (int) (_notification.length-1);
for (int i = (int) (0); (step > 0 && i <= limit) || (step < 0 && i >= limit); i += step) {
_notification[i] = new com.valbeno.lmssuholwsmr.dashboardplus._notificationtype();
}
};
_notificationcount = (int) (0);
_unreadnotificationcount = (int) (0);
_selectedmr = new com.valbeno.lmssuholwsmr.mrlist._mrtype();
_editingmode = false;
_selectedmrindex = (int) (0);
// Stores the text form of True, not a boolean.
_editinglock = BA.ObjectToString((Object)(anywheresoftware.b4a.keywords.Common.True));
_baseurl = "";
// The refresh flags start true, so the first screen that checks them loads its data.
_mustrefreshproducts = anywheresoftware.b4a.keywords.Common.True;
_mustrefreshcustomers = anywheresoftware.b4a.keywords.Common.True;
_productlistlink = "";
_productlistfilename = "";
_lastupdatetimeforproductlist = "";
_lastupdatetimeforcustomerlist = "";
_printheader = new com.valbeno.lmssuholwsmr.global._printheadertype();
_charactersperline = (int) (69);
_editingperformed = anywheresoftware.b4a.keywords.Common.False;
_newnotificationcount = (int) (0);
_showskipbutton = false;
_preselectedproductmode = false;
_selectednotification = new com.valbeno.lmssuholwsmr.dashboardplus._notificationtype();
_preloadedproducts = new anywheresoftware.b4a.objects.collections.List();
_preloadedproductscount = (int) (0);
_mustrefreshdamagedproducts = anywheresoftware.b4a.keywords.Common.True;
_damagelistupda = "";
return "";
}
/**
 * Draws an unfilled rectangle onto the view's own canvas, so the view needs a non-zero size when
 * this runs.
 */
public static String  _setborder(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _width,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
float _px = 0f;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_px = 0f;
// inset by half the stroke width so the border stays inside the view
_px = (float) (_width/(double)2);
// The int casts truncate. Example: width 4 on a 100x50 view gives px 2 and the rect (2, 2, 98,
// 48). Width 3 gives px 1.5 and the rect (1, 1, 98, 48).
_r.Initialize((int) (_px),(int) (_px),(int) (_view.getWidth()-_px),(int) (_view.getHeight()-_px));
_c.Initialize((android.view.View)(_view.getObject()));
_c.DrawRect((android.graphics.Rect)(_r.getObject()),_color,anywheresoftware.b4a.keywords.Common.False,_width);
return "";
}
/**
 * _length is the number of characters kept, and the three dots are added on top of it, so the
 * result can be _length + 3 long. Example: "Paracetamol" with 5 gives "Parac...". A string of
 * exactly _length characters comes back unchanged, and a null _st throws.
 */
public static String  _setellipsize(anywheresoftware.b4a.BA _ba,String _st,int _length) throws Exception{
String _returnst = "";
_returnst = _st;
if (_st.length()>_length) { 
_returnst = _st.substring((int) (0),(int) (_length))+"...";
 };
return _returnst;
}
public static String  _setninepatchview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _cv,String _bgname) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _i = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_i = 0;
// look up the drawable resource id by name in the app's R$drawable class
_i = (int)(BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_bgname)));
// Uses the process BA's context when there is one, the same fallback used in _loadnotifications.
_r.Target = (Object)(_r.GetContext(_ba.processBA != null ? _ba.processBA : _ba));
_r.Target = _r.RunMethod("getResources");
// RunMethod2 converts the id string to an int argument for Resources.getDrawable.
_cv.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_i),"java.lang.int")));
return "";
}
}
