/*
 * Shows an input dialog over the current activity: a dimmed overlay panel holding a box with a
 * title, a message, a text field and up to three buttons, built in one of two visual variants by
 * the show methods. Initialize must run first; it binds the class to the activity's root layout,
 * stores the callback target and name, and installs an off-screen focused view whose key listener
 * can catch the back key. A dialog closes through a button click, the back key or the countdown
 * timer. Each path records the response in the shared response field, removes the overlay, stops
 * the timer and calls the callback sub. WaitForResponse lets a caller block, pumping events until
 * that field leaves its open value.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One instance drives one dialog at a time, because the views, timer and response all live in
 * instance fields that every show method overwrites.
 */
public class inputdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances; it is filled by reflection on the class for the first
     * instance and reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The ba check means a repeated call keeps the same BA, but class_globals runs on every call,
     * so every field is reset to its default each time.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "b4a.example.inputdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", b4a.example.inputdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds 100 while a dialog is open and waiting, -100 when WaitForResponse ran before Initialize,
 * and otherwise the DialogResponse value of how the dialog closed.
 */
public int _dialogresponse = 0;
/**
 * Prefilled into the text field when a dialog is shown; overwritten with the field's text only
 * when the positive button closes the dialog.
 */
public String _inputtext = "";
/**
 * Passed to setInputType only by ShowMessageBox3; the default 1 equals _input_type_text.
 */
public int _inputtype = 0;
public String _hint = "";
public boolean _showkeyboard = false;
public int _accentcolor = 0;
/**
 * When true, On_KeyPress consumes the back key and closes the dialog as cancelled; every close
 * path sets it back to false.
 */
public boolean _intercept_keycode_back = false;
/**
 * Values for the displaystyle argument of ShowMessageBox, matched by its switch.
 */
public int _style_trapeze = 0;
public int _style_ellipse = 0;
public int _style_fringe = 0;
/**
 * Named values a caller can assign to _inputtype before showing ShowMessageBox3.
 */
public int _input_type_none = 0;
public int _input_type_text = 0;
public int _input_type_numbers = 0;
public int _input_type_phone = 0;
public int _input_type_email = 0;
public int _input_type_password = 0;
public int _input_type_upcase = 0;
public int _input_type_first_upcase = 0;
public int _input_type_decimal_number = 0;
public int _input_type_multi_line = 0;
public int _input_type_suggest = 0;
public int _input_type_no_suggest = 0;
/**
 * Set only by Initialize; both show methods and WaitForResponse check it and only show a toast
 * while it is false.
 */
public boolean _initialized = false;
/**
 * Root layout of the activity, read through GetActivity; the overlay and the hidden key view are
 * added to it.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Overlay over the whole activity, tagged SDDIALOGS; removing it removes the entire dialog with
 * all its views.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
/**
 * White container, 300 by 300 dip, inside the overlay that holds the labels, text field and
 * buttons; WaitForResponse re-centres it after rotation.
 */
public anywheresoftware.b4a.objects.PanelWrapper _box = null;
/**
 * Callback target and sub name set by Initialize, which builds the name in one of two forms.
 */
public Object _eventtarget = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
/**
 * Countdown label in the top right of the box, updated by the timer ticks.
 */
public anywheresoftware.b4a.objects.LabelWrapper _timerlabel = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
/**
 * Whole seconds last shown on the timer label; a tick only redraws when its new value differs.
 */
public int _secondsleft = 0;
/**
 * Epoch milliseconds when StartTimer ran and of the deadline it computes.
 */
public long _starttime = 0L;
public long _endtime = 0L;
public b4a.example.dialogs _dialoghelper = null;
/**
 * Shared click handler for all three buttons, since each is initialized with the event name
 * BMsgBox3. Changing _dialogresponse away from 100 also ends the wait loop in WaitForResponse.
 */
public String  _bmsgbox3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.IME _ime = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
// the button tag holds the dialog response
_dialogresponse = (int)(BA.ObjectToNumber(_b.getTag()));
// Only the positive button copies the typed text; negative and cancel leave _inputtext as it was
// before showing.
if (_dialogresponse==__c.DialogResponse.POSITIVE) { 
_inputtext = _edittext.getText();
 };
_panel.RemoveView();
_timer.setEnabled(__c.False);
// With a plain name such as Ask_Response the target sub gets the response and the text. With an
// @-prefixed name the second check calls the sub named without the @ and with no arguments:
// Initialize with Ask_Done stores @Ask_Done, and Ask_Done is called.
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_inputtext));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
// A new IME instance is enough to hide the keyboard that the text field may have opened.
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
return "";
}
/**
 * Rounded rectangle in _colorinside with a border in _colorborder; the 20 dip radius is converted
 * to pixels here, while the border width is converted before the call.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createborderreddrawable(int _colorinside,int _colorborder) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _border = 0;
int _roundness = 0;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_border = __c.DipToCurrent((int) (2));
_roundness = (int) (20);
_cd.Initialize2(_colorinside,__c.DipToCurrent(_roundness),_border,_colorborder);
return _cd;
}
/**
 * Runs from innerInitialize on every Initialize call, so any field a caller set on the instance
 * before Initialize is lost.
 */
public String  _class_globals() throws Exception{
// 100 means: no response yet
_dialogresponse = (int) (100);
_inputtext = "";
_inputtype = (int) (1);
_hint = "<none>";
_showkeyboard = __c.False;
_accentcolor = __c.Colors.RGB((int) (121),(int) (179),(int) (228));
_intercept_keycode_back = __c.False;
_style_trapeze = (int) (0);
_style_ellipse = (int) (1);
_style_fringe = (int) (2);
_input_type_none = (int) (0);
_input_type_text = (int) (1);
_input_type_numbers = (int) (2);
_input_type_phone = (int) (3);
_input_type_email = (int) (32);
_input_type_password = (int) (128);
_input_type_upcase = (int) (4096);
_input_type_first_upcase = (int) (8192);
_input_type_decimal_number = (int) (12290);
_input_type_multi_line = (int) (131072);
_input_type_suggest = (int) (49152);
_input_type_no_suggest = (int) (524288);
_initialized = __c.False;
// Fresh empty wrappers so the show methods can call Initialize on them; _activity is replaced by
// Initialize right after this runs.
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_box = new anywheresoftware.b4a.objects.PanelWrapper();
_eventtarget = new Object();
_eventname = "";
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_timerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_timer = new anywheresoftware.b4a.objects.Timer();
_secondsleft = (int) (0);
_starttime = (long) (0) ;
_endtime = (long) (0) ;
return "";
}
/**
 * Solid rounded rectangle with a 20 dip corner radius, used as the box background in
 * ShowMessageBox3.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createroundeddrawable(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _roundness = 0;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_roundness = (int) (20);
_cd.Initialize(_color,__c.DipToCurrent(_roundness));
return _cd;
}
/**
 * Blocks the caller until a close path changes _dialogresponse, calling DoEvents so clicks, ticks
 * and key events are still handled; returns that response, or -100 if not initialized. It sets 100
 * itself, so it must be called after a dialog is shown.
 */
public int  _waitforresponse() throws Exception{
int _margin = 0;
// Margin is the device height minus the activity height, the space outside the activity; a 1920 px
// device with a 1848 px activity gives 72. It is taken once, before the loop.
_margin = (int) (__c.GetDeviceLayoutValues(ba).Height-__c.PerYToCurrent((float) (100),ba));
// 100 means: not responded yet
_dialogresponse = (int) (100);
if (_initialized==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("MsbBox not initialized"),__c.False);
// -100 means: not initialized
_dialogresponse = (int) (-100);
 }else {
// keeps the dialog centered while waiting, also after the screen was rotated
while (_dialogresponse==100) {
__c.DoEvents();
// A width change means the screen rotated: activity and overlay are resized to the device size
// minus the margin and the box re-centred. A 1080 px panel with a 900 px box gives left 90; top is
// half the panel height minus 150 dip, half the box height.
if (_panel.getWidth()!=__c.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_activity.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_margin));
_panel.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_panel.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_margin));
if (_panel.getHeight()>_panel.getWidth()) { 
__c.Log(BA.NumberToString(_panel.getWidth()-_box.getWidth()));
_box.setLeft((int) ((_panel.getWidth()-_box.getWidth())/(double)2));
_box.setTop((int) (_panel.getHeight()/(double)2-__c.DipToCurrent((int) (150))));
 }else {
_box.setLeft((int) ((_panel.getWidth()-_box.getWidth())/(double)2));
_box.setTop((int) (_panel.getHeight()/(double)2-__c.DipToCurrent((int) (150))));
 };
 };
 }
;
 };
// Stops the countdown on every exit, including the not-initialized one.
_timer.setEnabled(__c.False);
return _dialogresponse;
}
/**
 * Draws a 300 by 100 dip bitmap holding a filled ellipse 380 dip wide, centred on the top edge at
 * x 150. Only its lower half lies inside, so the fill ends in a curve: about 61 dip deep at the
 * side edges and the full 100 dip at the centre.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createovalbitmap(int _colr) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_b.InitializeMutable(__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (100)));
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_r.Initialize(-__c.DipToCurrent((int) (40)),-__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (340)),__c.DipToCurrent((int) (100)));
_cvs.DrawOval((android.graphics.Rect)(_r.getObject()),_colr,__c.True,(float) (__c.DipToCurrent((int) (1))));
return _b;
}
/**
 * Fringe title background: white bitmap, a filled band down to 90 dip, then eight filled and eight
 * white circles of 10 dip radius centred on the band's lower edge.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createdotsbitmap(int _colr) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _i = 0;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_b.InitializeMutable(__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (100)));
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_cvs.DrawColor(__c.Colors.White);
_r.Initialize(__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (90)));
_cvs.DrawRect((android.graphics.Rect)(_r.getObject()),_colr,__c.True,(float) (__c.DipToCurrent((int) (1))));
// fringe along the bottom edge: alternating filled and white circles
for (_i = 0; _i <= 7; _i++) {
// For i from 0 to 7 filled circles sit at x 10, 50 … 290 and white ones at 30, 70 … 310, the last
// past the 300 dip width; filled ones bulge below the band and white ones cut into it.
_cvs.DrawCircle((float) (__c.DipToCurrent((int) (10))+__c.DipToCurrent((int) (40))*_i),(float) (__c.DipToCurrent((int) (90))),(float) (__c.DipToCurrent((int) (10))),_colr,__c.True,(float) (__c.DipToCurrent((int) (1))));
_cvs.DrawCircle((float) (__c.DipToCurrent((int) (30))+__c.DipToCurrent((int) (40))*_i),(float) (__c.DipToCurrent((int) (90))),(float) (__c.DipToCurrent((int) (10))),__c.Colors.White,__c.True,(float) (__c.DipToCurrent((int) (1))));
 };
return _b;
}
/**
 * Wraps the activity's root layout, read from the field vg of the activity's BA, so views can be
 * added over the whole activity from this class.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _getactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// reads the layout of the current activity from its BA
_r.Target = _r.GetActivityBA(ba);
return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_r.GetField("vg")));
}
/**
 * Must be called before any show method. innerInitialize resets all fields through class_globals,
 * so the activity, target and name are stored only after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _event) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.EditTextWrapper _v = null;
_activity = _getactivity();
_eventtarget = _target;
// A name without an underscore gets _Response appended, so Ask becomes Ask_Response. A name with
// one is stored behind an @ marker, which the close paths strip for the no-argument call.
if (_event.indexOf("_")==-1) { 
_eventname = _event+"_Response";
 }else {
_eventname = "@"+_event;
 };
_initialized = __c.True;
// hidden view off screen that receives the key events
_v = new anywheresoftware.b4a.objects.EditTextWrapper();
_v.Initialize(ba,"");
// Placed at -30 dip on both axes with a 30 dip size, fully off-screen, then given focus so key
// presses reach its listener.
_activity.AddView((android.view.View)(_v.getObject()),-__c.DipToCurrent((int) (30)),-__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_v.RequestFocus();
_setupkeylistener((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_v.getObject())));
return "";
}
/**
 * Looks up a drawable id by name among the platform's system resources, then loads it through the
 * app context's resources and sets it as the view background. Returns true on success; any
 * exception, such as an unknown name, is logged in red and gives false.
 */
public boolean  _setdrawablebyname(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _name) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
try {
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_id = (int)(BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{_name,"drawable","android"},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_v.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int")));
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogColor("ERROR.LoadDrawableByName:"+__c.LastException(ba).getMessage(),__c.Colors.Red);
return __c.False;
 }
}
/**
 * A 300 by 200 dip bitmap filled with _colr, plus a 2 dip horizontal line in _linecolor: along the
 * bottom at y 198 when _slanted is true, along the top at y 0 otherwise. The title uses the bottom
 * form and the button row the top form.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createlinebitmap(int _colr,int _linecolor,boolean _slanted) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_b.InitializeMutable(__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (200)));
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_cvs.DrawColor(_colr);
if (_slanted) { 
_cvs.DrawLine((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (198))),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (198))),_linecolor,(float) (__c.DipToCurrent((int) (2))));
 }else {
_cvs.DrawLine((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (0))),_linecolor,(float) (__c.DipToCurrent((int) (2))));
 };
return _b;
}
/**
 * Consumes the key only for the back key while _intercept_keycode_back is true; every other key
 * returns false and goes on to normal handling.
 */
public boolean  _on_keypress(Object _passedback,int _keycode,Object _event) throws Exception{
anywheresoftware.b4j.object.JavaObject _keyevent = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList _all = null;
int _length = 0;
int _i = 0;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _intercept_keycode_back==__c.True) { 
_keyevent = new anywheresoftware.b4j.object.JavaObject();
_keyevent.setObject(_event);
// 0 = key down
if ((int)(BA.ObjectToNumber(_keyevent.RunMethod("getAction",(Object[])(__c.Null))))==0) { 
_dialogresponse = __c.DialogResponse.CANCEL;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Every view tagged SDDIALOGS is removed, so all overlays made by the show methods close, not only
// _panel.
_all = _activity.GetAllViewsRecursive();
_length = _all.getSize();
// removes every open dialog overlay
for (_i = 0; _i < _length; _i++) {
_v.setObject((android.view.View)(_all.Get(_i)));
// A view without a tag makes equals throw on null; the catch skips such views and only logs an
// empty line.
try { 
if ((_v.getTag()).equals((Object)("SDDIALOGS"))) { 
_v.RemoveView();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log("");
 };
 };
_timer.setEnabled(__c.False);
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
// As on the other close paths, this callback gets the response and the text.
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_inputtext));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
 };
return __c.True;
 };
return __c.False;
}
/**
 * Touch listener set on the overlay by both show methods under the name PanelMsgBox3_Touch.
 */
public boolean  _panelmsgbox3_touch(Object _passedback,int _action,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// hides the keyboard on a touch on the panel
_p.HideKeyboard(_activity);
// consumes the touch so views behind the overlay get none
return __c.True;
}
/**
 * Routes key events of the given view to On_KeyPress and makes it focusable, also in touch mode,
 * so it can hold focus and receive them.
 */
public String  _setupkeylistener(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _v.getObject();
_r.SetOnKeyListener(ba,"On_KeyPress");
_r.RunMethod2("setFocusable","True","java.lang.boolean");
_r.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Builds the light variant: rounded white box, grey rules, black text, the accent color only as a
 * tint on the text field, and _inputtype applied to that field. Nothing waits here; the caller may
 * call StartTimer and WaitForResponse afterwards.
 */
public String  _showmessagebox3(String _messagetext,String _title,String _oklabel,String _cancellabel,String _nolabel) throws Exception{
int _boxwidth = 0;
int _buttonwidth = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labelmessage = null;
anywheresoftware.b4a.objects.IME _ime = null;
anywheresoftware.b4a.objects.PanelWrapper _panellinebuttons = null;
anywheresoftware.b4a.objects.ButtonWrapper _bok = null;
anywheresoftware.b4a.objects.ButtonWrapper _bno = null;
anywheresoftware.b4a.objects.ButtonWrapper _bcancel = null;
_boxwidth = __c.DipToCurrent((int) (300));
// Three buttons share the box width minus 40 dip; at density 1, (300 - 40) / 3 truncates to 86,
// placing the buttons at x 10, 106 and 204.
_buttonwidth = (int) ((_boxwidth-__c.DipToCurrent((int) (40)))/(double)3);
if (_initialized==__c.True) { 
// panel is the dimmed overlay around the box
_panel.Initialize(ba,"PanelMsgBox3");
_panel.setColor(__c.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
_panel.setTag((Object)("SDDIALOGS"));
_intercept_keycode_back = __c.True;
_activity.AddView((android.view.View)(_panel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_panel.setElevation((float) (__c.DipToCurrent((int) (2))));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _panel.getObject();
_r.SetOnTouchListener(ba,"PanelMsgBox3_Touch");
_box.Initialize(ba,"Box");
_box.setTag((Object)(""));
_box.setBackground((android.graphics.drawable.Drawable)(_createroundeddrawable(__c.Colors.White).getObject()));
// The box is centred horizontally, and its top is 40%y minus 150 dip, so its middle sits at 40% of
// the height; a 1080 px width with a 900 px box gives left 90.
_panel.AddView((android.view.View)(_box.getObject()),(int) ((__c.PerXToCurrent((float) (50),ba)-_boxwidth/(double)2)),(int) (__c.PerYToCurrent((float) (40),ba)-__c.DipToCurrent((int) (150))),_boxwidth,__c.DipToCurrent((int) (300)));
_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltitle.Initialize(ba,"");
_labeltitle.SetBackgroundImageNew((android.graphics.Bitmap)(_createlinebitmap(__c.Colors.White,__c.Colors.DarkGray,__c.True).getObject()));
_labeltitle.setTextColor(__c.Colors.Black);
_labeltitle.setGravity(__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL);
_labeltitle.setTextSize((float) (18));
_labeltitle.setTypeface(__c.Typeface.DEFAULT_BOLD);
_labeltitle.setText(BA.ObjectToCharSequence(_title));
_box.AddView((android.view.View)(_labeltitle.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (0)),(int) (_boxwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (50)));
_labelmessage = new anywheresoftware.b4a.objects.LabelWrapper();
_labelmessage.Initialize(ba,"");
_labelmessage.setColor(__c.Colors.Transparent);
_labelmessage.setTextColor(__c.Colors.Black);
_labelmessage.setText(BA.ObjectToCharSequence(_messagetext));
_labelmessage.setGravity(__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL);
_labelmessage.setTextSize((float) (18));
_box.AddView((android.view.View)(_labelmessage.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (50)),(int) (_boxwidth-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (90)));
_edittext.Initialize(ba,"Text");
// light translucent tint of the accent color
_edittext.setColor(__c.Bit.And((int) (0x22FFFFFF),_accentcolor));
_edittext.setTextColor(__c.Colors.Black);
_edittext.setText(BA.ObjectToCharSequence(_inputtext));
_edittext.setHint(_hint);
_edittext.setHintColor(__c.Colors.LightGray);
_edittext.setGravity(__c.Gravity.LEFT);
_edittext.setTextSize((float) (18));
// Applies the caller's _inputtype; with the default 1 the field takes plain text.
_edittext.setInputType(_inputtype);
_box.AddView((android.view.View)(_edittext.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (140)),(int) (_boxwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (90)));
if (_showkeyboard==__c.True) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.ShowKeyboard((android.view.View)(_edittext.getObject()));
 };
_panellinebuttons = new anywheresoftware.b4a.objects.PanelWrapper();
_panellinebuttons.Initialize(ba,"");
_panellinebuttons.SetBackgroundImageNew((android.graphics.Bitmap)(_createlinebitmap(__c.Colors.White,__c.Colors.DarkGray,__c.False).getObject()));
_box.AddView((android.view.View)(_panellinebuttons.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (240)),(int) (_boxwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (60)));
_bok = new anywheresoftware.b4a.objects.ButtonWrapper();
_bno = new anywheresoftware.b4a.objects.ButtonWrapper();
_bcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
// A button is added only when its label is non-blank after trimming, so an empty label hides that
// button while the others keep their fixed slots.
if ((_oklabel.trim()).equals("") == false) { 
// positive button, left
_bok.Initialize(ba,"BMsgBox3");
_bok.setText(BA.ObjectToCharSequence(_oklabel));
_bok.setGravity(__c.Gravity.CENTER);
_bok.setTextColor(__c.Colors.Black);
_bok.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bok.setColor(__c.Colors.Transparent);
// The tag carries the DialogResponse value that BMsgBox3_Click reads back.
_bok.setTag((Object)(__c.DialogResponse.POSITIVE));
_box.AddView((android.view.View)(_bok.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (240)),_buttonwidth,__c.DipToCurrent((int) (60)));
 };
if ((_nolabel.trim()).equals("") == false) { 
// negative button, right
_bcancel.Initialize(ba,"BMsgBox3");
_bcancel.setText(BA.ObjectToCharSequence(_nolabel));
_bcancel.setGravity(__c.Gravity.CENTER);
_bcancel.setTextColor(__c.Colors.Black);
_bcancel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bcancel.setColor(__c.Colors.Transparent);
_bcancel.setTag((Object)(__c.DialogResponse.NEGATIVE));
_box.AddView((android.view.View)(_bcancel.getObject()),(int) (_boxwidth-_buttonwidth-__c.DipToCurrent((int) (10))),__c.DipToCurrent((int) (240)),_buttonwidth,__c.DipToCurrent((int) (60)));
 };
if ((_cancellabel.trim()).equals("") == false) { 
// cancel button, middle
_bno.Initialize(ba,"BMsgBox3");
_bno.setText(BA.ObjectToCharSequence(_cancellabel));
_bno.setGravity(__c.Gravity.CENTER);
_bno.setTextColor(__c.Colors.Black);
_bno.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bno.setColor(__c.Colors.Transparent);
_bno.setTag((Object)(__c.DialogResponse.CANCEL));
_box.AddView((android.view.View)(_bno.getObject()),(int) (__c.DipToCurrent((int) (20))+_buttonwidth),__c.DipToCurrent((int) (240)),_buttonwidth,__c.DipToCurrent((int) (60)));
 };
_timerlabel.Initialize(ba,"");
_timerlabel.RemoveView();
_timerlabel.setTextColor(__c.Colors.Black);
_timerlabel.setGravity(__c.Gravity.CENTER);
_timerlabel.setTextSize((float) (16));
// Sits 45 dip from the box's right edge and 5 dip from its top, for the countdown from StartTimer.
_box.AddView((android.view.View)(_timerlabel.getObject()),(int) (_box.getWidth()-__c.DipToCurrent((int) (45))),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("MessageBox not initialized"),__c.False);
 };
return "";
}
/**
 * Builds the colored variant: flat white box, a title band in the accent color drawn in the chosen
 * style, a bordered text field and an accent-colored button row with white labels. It uses the
 * same overlay, button slots and callbacks as ShowMessageBox3.
 */
public String  _showmessagebox(String _messagetext,String _title,String _oklabel,String _cancellabel,String _nolabel,int _displaystyle) throws Exception{
int _boxwidth = 0;
int _buttonwidth = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labelmessage = null;
anywheresoftware.b4a.objects.IME _ime = null;
anywheresoftware.b4a.objects.PanelWrapper _panellinebuttons = null;
anywheresoftware.b4a.objects.ButtonWrapper _bok = null;
anywheresoftware.b4a.objects.ButtonWrapper _bno = null;
anywheresoftware.b4a.objects.ButtonWrapper _bcancel = null;
_boxwidth = __c.DipToCurrent((int) (300));
_buttonwidth = (int) ((_boxwidth-__c.DipToCurrent((int) (40)))/(double)3);
if (_initialized==__c.True) { 
// panel is the dimmed overlay around the box
_panel.Initialize(ba,"PanelMsgBox3");
_panel.setTag((Object)("SDDIALOGS"));
_intercept_keycode_back = __c.True;
_panel.setColor(__c.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
_activity.AddView((android.view.View)(_panel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _panel.getObject();
_r.SetOnTouchListener(ba,"PanelMsgBox3_Touch");
_box.Initialize(ba,"Box");
_box.setTag((Object)(""));
_box.setColor(__c.Colors.White);
_panel.AddView((android.view.View)(_box.getObject()),(int) ((__c.PerXToCurrent((float) (50),ba)-_boxwidth/(double)2)),(int) (__c.PerYToCurrent((float) (40),ba)-__c.DipToCurrent((int) (150))),_boxwidth,__c.DipToCurrent((int) (300)));
_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltitle.Initialize(ba,"");
// 0 = trapeze, 1 = ellipse, 2 = fringe
switch (_displaystyle) {
case 0:
_labeltitle.SetBackgroundImageNew((android.graphics.Bitmap)(_createtrapezebitmap(_accentcolor).getObject()));
 break;
case 1:
_labeltitle.SetBackgroundImageNew((android.graphics.Bitmap)(_createovalbitmap(_accentcolor).getObject()));
 break;
case 2:
_labeltitle.SetBackgroundImageNew((android.graphics.Bitmap)(_createdotsbitmap(_accentcolor).getObject()));
 break;
}
;
// Any other style value leaves the title without a background image, so its white text lies on the
// white box.
_labeltitle.setTextColor(__c.Colors.White);
_labeltitle.setGravity(__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL);
_labeltitle.setTextSize((float) (20));
_labeltitle.setTypeface(__c.Typeface.DEFAULT_BOLD);
_labeltitle.setText(BA.ObjectToCharSequence(_title));
_box.AddView((android.view.View)(_labeltitle.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_boxwidth,__c.DipToCurrent((int) (80)));
_labelmessage = new anywheresoftware.b4a.objects.LabelWrapper();
_labelmessage.Initialize(ba,"");
_labelmessage.setTextColor(__c.Colors.Black);
_labelmessage.setText(BA.ObjectToCharSequence(_messagetext));
_labelmessage.setGravity(__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL);
_labelmessage.setTextSize((float) (17));
_box.AddView((android.view.View)(_labelmessage.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (80)),(int) (_boxwidth-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (75)));
_edittext.Initialize(ba,"Text");
// White rounded background with a 2 dip border in a fixed blue shade.
_edittext.setBackground((android.graphics.drawable.Drawable)(_createborderreddrawable(__c.Colors.White,__c.Colors.RGB((int) (41),(int) (171),(int) (226))).getObject()));
_edittext.setTextColor(__c.Colors.Black);
_edittext.setText(BA.ObjectToCharSequence(_inputtext));
_edittext.setHint(_hint);
_edittext.setHintColor(__c.Colors.LightGray);
_edittext.setGravity(__c.Gravity.LEFT);
_edittext.setTextSize((float) (17));
_box.AddView((android.view.View)(_edittext.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (155)),(int) (_boxwidth-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (75)));
if (_showkeyboard==__c.True) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.ShowKeyboard((android.view.View)(_edittext.getObject()));
 };
_panellinebuttons = new anywheresoftware.b4a.objects.PanelWrapper();
_panellinebuttons.Initialize(ba,"");
// Row behind the buttons spans the full box width at y 240 in the accent color, which is why these
// button labels are white.
_panellinebuttons.setColor(_accentcolor);
_box.AddView((android.view.View)(_panellinebuttons.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (240)),_boxwidth,__c.DipToCurrent((int) (60)));
_bok = new anywheresoftware.b4a.objects.ButtonWrapper();
_bno = new anywheresoftware.b4a.objects.ButtonWrapper();
_bcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
if ((_oklabel.trim()).equals("") == false) { 
// positive button, left
_bok.Initialize(ba,"BMsgBox3");
_bok.setText(BA.ObjectToCharSequence(_oklabel));
_bok.setGravity(__c.Gravity.CENTER);
_bok.setTextColor(__c.Colors.White);
_bok.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bok.setColor(__c.Colors.Transparent);
_bok.setTag((Object)(__c.DialogResponse.POSITIVE));
_box.AddView((android.view.View)(_bok.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (240)),_buttonwidth,__c.DipToCurrent((int) (60)));
 };
if ((_nolabel.trim()).equals("") == false) { 
// negative button, right
_bcancel.Initialize(ba,"BMsgBox3");
_bcancel.setText(BA.ObjectToCharSequence(_nolabel));
_bcancel.setGravity(__c.Gravity.CENTER);
_bcancel.setTextColor(__c.Colors.White);
_bcancel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bcancel.setColor(__c.Colors.Transparent);
_bcancel.setTag((Object)(__c.DialogResponse.NEGATIVE));
_box.AddView((android.view.View)(_bcancel.getObject()),(int) (_boxwidth-_buttonwidth-__c.DipToCurrent((int) (10))),__c.DipToCurrent((int) (240)),_buttonwidth,__c.DipToCurrent((int) (60)));
 };
if ((_cancellabel.trim()).equals("") == false) { 
// cancel button, middle
_bno.Initialize(ba,"BMsgBox3");
_bno.setText(BA.ObjectToCharSequence(_cancellabel));
_bno.setGravity(__c.Gravity.CENTER);
_bno.setTextColor(__c.Colors.White);
_bno.setTypeface(__c.Typeface.DEFAULT_BOLD);
_bno.setColor(__c.Colors.Transparent);
_bno.setTag((Object)(__c.DialogResponse.CANCEL));
_box.AddView((android.view.View)(_bno.getObject()),(int) (__c.DipToCurrent((int) (20))+_buttonwidth),__c.DipToCurrent((int) (240)),_buttonwidth,__c.DipToCurrent((int) (60)));
 };
_timerlabel.Initialize(ba,"");
_timerlabel.RemoveView();
_timerlabel.setTextColor(__c.Colors.Black);
_timerlabel.setGravity(__c.Gravity.CENTER);
_timerlabel.setTextSize((float) (16));
_box.AddView((android.view.View)(_timerlabel.getObject()),(int) (_box.getWidth()-__c.DipToCurrent((int) (45))),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("MessageBox not initialized"),__c.False);
 };
return "";
}
/**
 * Starts the countdown that cancels the dialog at now plus _intervallinms. Ticks come every 300
 * ms, so the label changes close to each second boundary. For 5000 ms, _secondsleft starts at 5
 * and the deadline lies 5000 ms ahead.
 */
public String  _starttimer(int _intervallinms) throws Exception{
_starttime = anywheresoftware.b4a.keywords.DateTime.getNow();
_endtime = (long) (_starttime+_intervallinms);
_secondsleft = (int) (_intervallinms/(double)1000);
_timer.Initialize(ba,"TimerDialog",(long) (300));
_timer.setEnabled(__c.True);
return "";
}
/**
 * Each tick truncates the remaining time to whole seconds and redraws only on a change: 4700 ms
 * left gives 4, which differs from 5, so the label shows 4. Past the deadline a small negative
 * rest such as -200 ms truncates to 0.
 */
public String  _timerdialog_tick() throws Exception{
long _nowtime = 0L;
long _dif = 0L;
long _difsecond = 0L;
_nowtime = anywheresoftware.b4a.keywords.DateTime.getNow();
_dif = (long) (_endtime-_nowtime);
_difsecond = (long) (_dif/(double)1000);
if (_difsecond!=_secondsleft) { 
_secondsleft = (int) (_difsecond);
_timerlabel.setText(BA.ObjectToCharSequence(_secondsleft));
// Sets a system drawable as the label background on each change; if it cannot be loaded, the
// failure is only logged and the countdown goes on.
_setdrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_timerlabel.getObject())),"spinner_black_48");
_timerlabel.Invalidate();
 };
// time is up: close the dialog as cancelled
if (_nowtime>=_endtime) { 
_timer.setEnabled(__c.False);
_dialogresponse = __c.DialogResponse.CANCEL;
_panel.RemoveView();
// Same callback as a button click, with CANCEL and the unchanged _inputtext.
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_inputtext));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
 };
return "";
}
/**
 * Fills a five-sided shape on a 300 by 100 dip bitmap: full width down to 70 dip, then two edges
 * meeting in a point at the bottom centre, 150 by 100 dip.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createtrapezebitmap(int _fillcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_b.InitializeMutable(__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (100)));
_cvs.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_p.Initialize((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (0))));
_p.LineTo((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (70))));
_p.LineTo((float) (__c.DipToCurrent((int) (150))),(float) (__c.DipToCurrent((int) (100))));
_p.LineTo((float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (70))));
_p.LineTo((float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (0))));
_p.LineTo((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (0))));
_cvs.DrawPath((android.graphics.Path)(_p.getObject()),_fillcolor,__c.True,(float) (__c.DipToCurrent((int) (1))));
return _b;
}

/**
 * Stores the caller's sender in BA.senderHolder and always returns SubNotFound, so no sub is run
 * from this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
