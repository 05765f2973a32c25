/*
 * Shows a modal time picker drawn over the host activity and reports the chosen time to a callback
 * module. _initialize must run first: it captures the host activity, the callback and the start
 * time, and sets up a hidden EditText that listens for the back key. _builddialog then adds a
 * dimmed overlay holding a header, a message, OK and Cancel buttons, and a round clock panel with
 * 24 hour labels. Tapping an hour updates _currenttime. OK swaps the clock to a minute face, and a
 * second OK (or Cancel or back) removes the overlay and calls the callback with the response and,
 * for the buttons, the time.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.object.JavaObject;

public class timedialogs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance; the sub table in the static htSubs is loaded on the
     * first instance and then shared by all later ones. Either branch then runs _class_globals to
     * reset every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.timedialogs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", timedialogs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Time the dialog starts from and, after OK on the minute face, the confirmed result passed to the
 * callback.
 */
public long _initialtime = 0L;
public int _response = 0;
public boolean _intercept_keycode_back = false;
public int _themecolor = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Working time that hour and minute taps edit; _builddialog resets it to _initialtime.
 */
public long _currenttime = 0L;
/**
 * Set to -1 at reset; no longer read (_waitforresize waits on _response).
 */
public int _loopstate = 0;
/**
 * Either name + "_Response" or "@" + name; the "@" marks a callback that is called with no
 * arguments.
 */
public String _eventname = "";
public Object _callbackmodule = null;
public boolean _initialized = false;
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _timelabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _clockpanel = null;
/**
 * Side of the square clock panel in pixels (210dip).
 */
public int _clocksize = 0;
/**
 * Left/top offset used as the clock origin for label positions; at density 1 this is 210/2 - 12 =
 * 93 pixels.
 */
public int _clockcenter = 0;
public b4a.example.dialogs _dialoghelper = null;
public String  _bcancel_click() throws Exception{
// Cancel reports the unchanged _initialtime, so the callback never sees the edits made in
// _currenttime.
_response = __c.DialogResponse.CANCEL;
_overlaypanel.RemoveView();
// Plain event names receive (response, time).
if (__c.SubExists(ba,_callbackmodule,_eventname)) { 
__c.CallSubNew3(ba,_callbackmodule,_eventname,(Object)(_response),(Object)(_initialtime));
 };
// For "@" names the same sub is called without the prefix and with no arguments.
if (__c.SubExists(ba,_callbackmodule,_eventname.replace("@",""))==anywheresoftware.b4a.keywords.Common.True && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_callbackmodule,_eventname.replace("@",""));
 };
_intercept_keycode_back = __c.False;
return "";
}
public String  _bok_click() throws Exception{
// With 24 hour labels on the clock the hour was picked: switch to the minute face
if (_clockpanel.getNumberOfViews()==24) { 
_buildclockface();
 }else {
_response = __c.DialogResponse.POSITIVE;
// Only this path copies the edited time into _initialtime before it is reported.
_initialtime = _currenttime;
_overlaypanel.RemoveView();
if (__c.SubExists(ba,_callbackmodule,_eventname)) { 
__c.CallSubNew3(ba,_callbackmodule,_eventname,(Object)(_response),(Object)(_initialtime));
 };
if (__c.SubExists(ba,_callbackmodule,_eventname.replace("@",""))==anywheresoftware.b4a.keywords.Common.True && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_callbackmodule,_eventname.replace("@",""));
 };
_intercept_keycode_back = __c.False;
 };
return "";
}
public String  _class_globals() throws Exception{
_initialtime = (long) (0);
_response = (int) (0);
_intercept_keycode_back = __c.False;
_themecolor = __c.Colors.RGB((int) (0),(int) (150),(int) (136));
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_currenttime = 0L;
_loopstate = (int) (-1);
_eventname = "";
_callbackmodule = new Object();
_initialized = __c.False;
_overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_timelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_clockpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_clocksize = __c.DipToCurrent((int) (210));
// The 12dip shift pulls the origin toward the top-left so that the 30dip labels sit roughly around
// the centre.
_clockcenter = (int) ((_clocksize/(double)2)-__c.DipToCurrent((int) (12)));
return "";
}
/**
 * Solid colour drawable with rounded corners, used for the minute chips and the clock disc.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createcolordrawable(int _c,int _cornerradius) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_c,_cornerradius);
return _cd;
}
/**
 * Replaces the hour labels with the minute face: a ring of 0..55 in steps of five, plus a row of
 * four chips for fine minutes.
 */
public String  _buildclockface() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
long _minute = 0L;
double _angle = 0;
// Current minute rounded down to a multiple of five
_minute = (long) (__c.Floor(DateTime.GetMinute(_currenttime)/(double)5)*5);
_clockpanel.RemoveAllViews();
{
final int _step = 1;
final int _limit = (int) (11);
 for (_i = (int) (0) ; (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i = ((int)(0 + _i + _step)) ) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"LabelMinuti");
_l.setText(BA.ObjectToCharSequence(_i*5));
_l.setTextSize((float) (20));
_l.setTextColor(_themecolor);
_l.setGravity(__c.Gravity.CENTER);
_l.setTypeface(__c.Typeface.DEFAULT);
// Angles are in radians, starting near the top: i = 0 gives -1.57 (label "0" at the top) and i = 3
// gives -0.01 (label "15" at the right).
_angle = _i*0.52-1.57;
_clockpanel.AddView((android.view.View)(_l.getObject()),(int) (_clockcenter+__c.Cos(_angle)*__c.DipToCurrent((int) (85))),(int) (__c.Sin(_angle)*__c.DipToCurrent((int) (85))+_clockcenter),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
 }
};
// Row of the four minutes following the rounded minute
{
final int _step = 1;
final int _limit = (int) (3);
 for (_i = (int) (0) ; (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i = ((int)(0 + _i + _step)) ) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"LabelMinuti");
_l.setBackground((android.graphics.drawable.Drawable)(_createcolordrawable(_themecolor,__c.DipToCurrent((int) (14))).getObject()));
// With a rounded minute of 35 the chips read 36, 37, 38, 39; the highest value reachable is 55 + 4
// = 59.
_l.setText(BA.ObjectToCharSequence(_i+_minute+1L));
_l.setTextSize((float) (14));
_l.setTextColor(__c.Colors.White);
_l.setGravity(__c.Gravity.CENTER);
_l.setTypeface(__c.Typeface.DEFAULT_BOLD);
// Centres the row around the clock origin: at density 1, i = 0 gives 93 - 49.5 and i = 3 gives 93
// + 49.5, all at y = 93.
_clockpanel.AddView((android.view.View)(_l.getObject()),(int) (_clockcenter+(_i-1.5)*__c.DipToCurrent((int) (33))),_clockcenter,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
 }
};
return "";
}
/**
 * Blocks by pumping events with DoEvents while _response stays 100 (the OK and Cancel buttons set it), refitting the activity and
 * overlay whenever the overlay width no longer matches the device width.
 */
public int  _waitforresize() throws Exception{
int _navigationbarheight = 0;
// Taken as the difference between the full device height and the usable (100%) height.
_navigationbarheight = (int) (__c.GetDeviceLayoutValues(ba).Height-__c.PerYToCurrent((float) (100),ba));
_response = (int) (100);
if (_initialized) { 
while (_response==100) {
__c.DoEvents();
if (_overlaypanel.getWidth()!=__c.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_activity.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_navigationbarheight));
_overlaypanel.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_overlaypanel.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_navigationbarheight));
// Keeps the 300dip dialog horizontally centred after the width changes.
_dialogpanel.setLeft((int) (__c.PerXToCurrent((float) (50),ba)-__c.DipToCurrent((int) (150))));
 };
 }
;
// The overlay is removed as soon as the loop ends.
_overlaypanel.RemoveView();
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("Object DateDialogs not initialized"),__c.False);
_response = (int) (-100);
 };
return _response;
}
/**
 * Left-pads a single character with "0": "7" gives "07", "" gives "0", and longer strings are
 * returned unchanged.
 */
public String  _padtwodigits(String _v) throws Exception{
if (_v.length()<2) { 
return "0"+_v;};
return _v;
}
/**
 * Reads the activity BA through Reflection, takes its "vg" layout field and wraps it as an
 * ActivityWrapper, so views can be added to the host screen.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _gethostactivity() throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = (Object)(_r.GetActivityBA(ba));
return (anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_r.GetField("vg"))));
}
/**
 * _ebk is the module whose subs are called back, and _initt is the starting time in ticks.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ebk,String _evn,long _initt) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _dummyedittext = null;
innerInitialize(_ba);
_activity = _gethostactivity();
_callbackmodule = _ebk;
_initialtime = _initt;
_currenttime = _initt;
_initialized = __c.True;
// Example: "Time1" becomes "Time1_Response", while "time_done" becomes "@time_done".
if (_evn.indexOf("_")==-1) { 
_eventname = _evn+"_Response";
 }else {
_eventname = "@"+_evn;
 };
_timelabel.Initialize(ba,"");
_clockpanel.Initialize(ba,"");
// Hidden focused EditText that receives the key events
_dummyedittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_dummyedittext.Initialize(ba,"");
// Placed at -30dip, -30dip, so the 30dip view lies just outside the visible area yet can still
// take focus.
_activity.AddView((android.view.View)(_dummyedittext.getObject()),-__c.DipToCurrent((int) (30)),-__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_dummyedittext.RequestFocus();
_enablekeylistener((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dummyedittext.getObject()))));
return "";
}
/**
 * Handles taps on both the ring labels and the minute chips; modulo 60 keeps the parsed value
 * within a valid minute.
 */
public String  _labelminuti_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
double _minute = 0;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(__c.Sender(ba)));
_minute = Double.parseDouble(_l.getText())%60;
// The hour is kept from _currenttime and the seconds are forced to 00.
_currenttime = DateTime.TimeParse(BA.NumberToString(DateTime.GetHour(_currenttime))+":"+BA.NumberToString((int) (_minute))+":"+"00");
_timelabel.setText(BA.ObjectToCharSequence(_formattime(_currenttime)));
// Rebuilding the face recentres the chip row on the newly chosen minute.
_buildclockface();
return "";
}
public String  _labelora_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
double _hour = 0;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(__c.Sender(ba)));
// Outer labels 1-12 and inner labels 13-24; "24" % 24 gives hour 0, and "12" stays 12.
_hour = Double.parseDouble(_l.getText())%24;
_currenttime = DateTime.TimeParse(BA.NumberToString((int) (_hour))+":"+BA.NumberToString(DateTime.GetMinute(_currenttime))+":"+"00");
_timelabel.setText(BA.ObjectToCharSequence(_formattime(_currenttime)));
return "";
}
/**
 * Looks up the named drawable in the platform ("android") resources and sets it as the view
 * background. Returns false and logs in red if the lookup or load throws, in which case the view
 * keeps its background.
 */
public boolean  _setdrawablebyname(anywheresoftware.b4a.objects.ConcreteViewWrapper _b,String _imagename) throws Exception{
Reflection _r = null;
int _rid = 0;
_r = new Reflection();
try { _r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_rid = (int)(BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_imagename),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
_b.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_rid),"java.lang.int")));
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogColor("ERROR.LoadDrawableByName:"+__c.LastException(ba).getMessage(),__c.Colors.Red);
return __c.False;
 }
}
/**
 * Key listener attached to the hidden EditText; returns true to consume the back key while
 * _intercept_keycode_back is set, and false for every other key.
 */
public boolean  _on_keypress(Object _accessibilitytext,int _keycode,Object _event) throws Exception{
JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _t = null;
anywheresoftware.b4a.BA.IterableList _views;
int _viewindex;
int _viewcount;
_jo = new JavaObject();
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _intercept_keycode_back) { 
_jo.setObject(_event);
// React only to the key-down action
if ((int)(BA.ObjectToNumber(_jo.RunMethod("getAction",(Object[])(__c.Null))))==0) { 
_response = __c.DialogResponse.CANCEL;
_t = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Removes every view tagged "SDDIALOGS", which includes the overlay, wherever it sits in the
// activity tree.
_views = _activity.GetAllViewsRecursive();
_viewcount = _views.getSize();
for (_viewindex = 0; _viewindex < _viewcount; _viewindex++) {
_t.setObject((android.view.View)(_views.Get(_viewindex)));
try {
if (_t.getTag().equals((Object)("SDDIALOGS"))) { 
_t.RemoveView(); };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log("");
 };
 }
;
if (__c.SubExists(ba,_callbackmodule,_eventname)) { 
// As with the buttons, the back key passes the response and the time.
__c.CallSubNew3(ba,_callbackmodule,_eventname,(Object)(_response),(Object)(_initialtime));
 };
if (__c.SubExists(ba,_callbackmodule,_eventname.replace("@",""))==anywheresoftware.b4a.keywords.Common.True && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_callbackmodule,_eventname.replace("@",""));
 };
_intercept_keycode_back = __c.False;
 };
return __c.True;
 };
return __c.False;
}
/**
 * Touch handler for both the overlay and dialog panels (event name "Pa"); it hides the soft
 * keyboard.
 */
public String  _pa_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(_activity);
return "";
}
public String  _enablekeylistener(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = _v.getObject();
// Key events are routed to On_KeyPress; the view must be focusable, including in touch mode, or it
// would receive no keys.
_r.SetOnKeyListener(ba,"On_KeyPress");
_r.RunMethod2("setFocusable","True","java.lang.boolean");
_r.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Does nothing unless _initialize has run. It rebuilds the overlay and the dialog, reusing
 * _timelabel and _clockpanel across calls.
 */
public String  _builddialog(String _message) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _b1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b2 = null;
anywheresoftware.b4a.objects.LabelWrapper _p = null;
double _angle = 0;
// Discards edits left over from an earlier showing.
_currenttime = _initialtime;
if (_initialized) { 
_overlaypanel.Initialize(ba,"Pa");
_overlaypanel.setTag((Object)("SDDIALOGS"));
_intercept_keycode_back = __c.True;
// Black at alpha 200, dimming the activity behind the dialog.
_overlaypanel.setColor(__c.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
// A view that still has a parent cannot be added to another, so the reused views are detached
// first here and before each later AddView.
_overlaypanel.RemoveView();
_activity.AddView((android.view.View)(_overlaypanel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_dialogpanel.Initialize(ba,"Pa");
_dialogpanel.setColor(__c.Colors.White);
// A 300x300dip dialog centred on the screen.
_overlaypanel.AddView((android.view.View)(_dialogpanel.getObject()),(int) (__c.PerXToCurrent((float) (50),ba)-__c.DipToCurrent((int) (150))),(int) (__c.PerYToCurrent((float) (50),ba)-__c.DipToCurrent((int) (150))),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (300)));
_timelabel.RemoveView();
_timelabel.setColor(_themecolor);
_timelabel.setTextColor(__c.Colors.White);
_timelabel.setGravity(__c.Gravity.CENTER);
_timelabel.setTextSize((float) (36));
_timelabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_timelabel.setText(BA.ObjectToCharSequence(_formattime(_initialtime)));
_dialogpanel.AddView((android.view.View)(_timelabel.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (50)));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.setColor(__c.Colors.Transparent);
_lb.setTextColor(_themecolor);
_lb.setGravity(__c.Gravity.CENTER);
_lb.setTextSize((float) (16));
_lb.setTypeface(__c.Typeface.DEFAULT);
_lb.setText(BA.ObjectToCharSequence(_message));
_dialogpanel.AddView((android.view.View)(_lb.getObject()),(int) (0),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (30)));
_clockpanel.RemoveView();
_clockpanel.RemoveAllViews();
// A corner radius of 120dip is more than half the 210dip side, which rounds the panel into a disc.
_clockpanel.setBackground((android.graphics.drawable.Drawable)(_createcolordrawable(__c.Colors.LightGray,__c.DipToCurrent((int) (120))).getObject()));
// At density 1 the clock sits at x = 150 - 105 = 45 and y = 295 - 210 = 85, so its bottom edge is
// at 295dip.
_dialogpanel.AddView((android.view.View)(_clockpanel.getObject()),(int) (__c.DipToCurrent((int) (150))-_clocksize/(double)2),__c.DipToCurrent((int) (295))-_clocksize,_clocksize,_clocksize);
_b1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b1.Initialize(ba,"BOk");
// If the drawable cannot be loaded, the button still works but shows no icon.
_setdrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_b1.getObject()))),"ic_cab_done_holo_light");
_dialogpanel.AddView((android.view.View)(_b1.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (260)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_b2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b2.Initialize(ba,"BCancel");
_setdrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_b2.getObject()))),"ic_clear_search_api_holo_light");
_dialogpanel.AddView((android.view.View)(_b2.getObject()),__c.DipToCurrent((int) (260)),__c.DipToCurrent((int) (260)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
// Outer ring hours 1-12, inner ring hours 13-24
{
final int _step = 1;
final int _limit = (int) (12);
 for (_i = (int) (1) ; (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i = ((int)(0 + _i + _step)) ) {
_p = new anywheresoftware.b4a.objects.LabelWrapper();
_p.Initialize(ba,"LabelOra");
_p.setText(BA.ObjectToCharSequence(_i));
_p.setTextSize((float) (19));
_p.setTextColor(_themecolor);
_p.setGravity(__c.Gravity.CENTER);
_p.setTypeface(__c.Typeface.DEFAULT);
_angle = _i*0.52-1.57;
// Outer ring at radius 85dip; i = 12 gives 6.24 - 1.57 = 4.67 rad, which puts "12" at the top.
_clockpanel.AddView((android.view.View)(_p.getObject()),(int) (_clockcenter+__c.Cos(_angle)*__c.DipToCurrent((int) (85))),(int) (__c.Sin(_angle)*__c.DipToCurrent((int) (85))+_clockcenter),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_p = new anywheresoftware.b4a.objects.LabelWrapper();
_p.Initialize(ba,"LabelOra");
_p.setText(BA.ObjectToCharSequence(_i+12));
_p.setTextSize((float) (15));
_p.setTextColor(__c.Colors.White);
_p.setGravity(__c.Gravity.CENTER);
_p.setTypeface(__c.Typeface.DEFAULT_BOLD);
_angle = _i*0.52-1.57;
// Inner ring at radius 62dip with the same angles, so 13 lies inside 1 and 24 inside 12.
_clockpanel.AddView((android.view.View)(_p.getObject()),(int) (_clockcenter+__c.Cos(_angle)*__c.DipToCurrent((int) (62))),(int) (__c.Sin(_angle)*__c.DipToCurrent((int) (62))+_clockcenter),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
 }
};
 }else {
return "";
 };
return "";
}
public String  _formattime(long _time) throws Exception{
// Renders 24-hour HH:mm, e.g. 9:05 becomes "09:05".
return _padtwodigits(BA.NumberToString(DateTime.GetHour(_time)))+":"+_padtwodigits(BA.NumberToString(DateTime.GetMinute(_time)));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
