/*
 * Builds a modal message box over the current activity. It is a dimmed full-screen panel holding a
 * 300dip box with a title, a message, up to three buttons and an optional countdown. Callers run
 * initialize first, then show_default or show_styled, optionally start_countdown, and finally
 * fit_to_screen, which pumps events until _result leaves its 100 sentinel. A button click, the
 * back key and countdown expiry all close the box the same way: set _result, remove the overlay,
 * stop the timer, call the caller's event sub and clear the back-key flag. The panel, box,
 * countdown label and timer fields are reused by every show.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class messagebox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once by the first instance's innerInitialize and
     * then shared by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call for this instance, then runs the class_globals
     * initializer: reflectively in shell mode, otherwise raised as the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs,
                    "b4a.example.messagebox");
            // Only the first instance fills the static table; later instances hand the already
            // filled htSubs to the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }

        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", messagebox.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Dialog answer. 100 means no answer yet and is what fit_to_screen waits on. -100 is returned when
 * the box was never initialized. Otherwise it holds a DialogResponse value taken from a button tag
 * or set to CANCEL.
 */
public int _result = 0;
/**
 * Style codes accepted by show_styled; 0, 1 and 2 match its switch cases.
 */
public int _style_trapeze = 0;
public int _style_ellipse = 0;
public int _style_fringe = 0;
/**
 * Fill colour for the styled title shapes and for the button bar in show_styled.
 */
public int _accent_color = 0;
/**
 * on_keypress handles the back key only while this is true; every close path sets it back to
 * false.
 */
public boolean _intercept_keycode_back = false;
public boolean _initialized = false;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _box_panel = null;
/**
 * Module whose sub receives the answer; set in _initialize and passed to SubExists and the CallSub
 * calls.
 */
public Object _module = null;
/**
 * Built in _initialize. A name without an underscore gets "_Response" appended, and that sub
 * receives _result as its argument. A name with an underscore is prefixed with "@"; the close
 * paths then call the name without the "@" and with no argument.
 */
public String _event_name = "";
public anywheresoftware.b4a.objects.LabelWrapper _countdown_label = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
public int _seconds_left = 0;
/**
 * Countdown bounds in milliseconds from DateTime.getNow; _end_time minus the current time drives
 * the tick handler.
 */
public long _start_time = 0L;
public long _end_time = 0L;
public b4a.example.dialogs _dialogs = null;
/**
 * Shared Click handler for all three buttons, since each is initialized with event name BMsgBox3.
 * Assigning _result here is what ends the wait loop in fit_to_screen.
 */
public String  _bmsgbox3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// the button's tag holds the dialog response
_result = (int)(BA.ObjectToNumber(_b.getTag()));
// The overlay is removed first so the caller's event sub runs with the dialog already gone.
// Stopping the timer keeps a running countdown from closing the box a second time.
_panel.RemoveView();
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Both notifications are tried. The second one fires only for names carrying the "@" prefix and
// passes no argument, so such callers must read _result themselves.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,_event_name)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,_event_name,(Object)(_result));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,_event_name.replace("@","")) && _event_name.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,_event_name.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Resets every field to its starting value; _result starts at the 100 sentinel, and all views and
 * the timer become fresh, unattached wrappers.
 */
public String  _class_globals() throws Exception{
_result = (int) (100);
_style_trapeze = (int) (0);
_style_ellipse = (int) (1);
_style_fringe = (int) (2);
_accent_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (121),(int) (179),(int) (228));
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
_initialized = anywheresoftware.b4a.keywords.Common.False;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_box_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_module = new Object();
_event_name = "";
_countdown_label = new anywheresoftware.b4a.objects.LabelWrapper();
_timer = new anywheresoftware.b4a.objects.Timer();
_seconds_left = 0;
_start_time = 0L;
_end_time = 0L;
return "";
}
/**
 * Used as the rounded white background of the default box: a solid colour with a 20dip corner
 * radius.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _create_color_drawable(int _c) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_c,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
return _cd;
}
/**
 * Blocks the caller until the dialog is answered and returns the answer. It must come after a show
 * call, because only the close paths can move _result away from 100.
 */
public int  _fit_to_screen() throws Exception{
int _b = 0;
// height of the screen not covered by the activity
_b = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// Reset before waiting so an answer left from an earlier dialog does not end this wait at once.
_result = (int) (100);
if (_initialized) { 
// wait until a button, the back key or the countdown sets a result, keeping the dialog centered on rotation
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.True;
while (_result==100) {
// DoEvents lets click, key and timer events run inside this loop; those handlers are what change
// _result.
anywheresoftware.b4a.keywords.Common.DoEvents();
// A width mismatch means the screen was rotated or resized since the last pass, so everything is
// resized only then.
if (_panel.getWidth()!=anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_activity.setHeight((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_b));
_panel.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_panel.setHeight((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_b));
if (_panel.getHeight()>_panel.getWidth()) { 
// Centers the 300dip box horizontally and puts its top 150dip, half the box height, above the
// vertical middle. Example at density 3: a 1080 x 2220 px panel and a 900 px box give left 90 and
// top 1110 - 450 = 660.
_box_panel.setLeft((int) ((_panel.getWidth()-_box_panel.getWidth())/(double)2));
_box_panel.setTop((int) ((_panel.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
 }else {
_box_panel.setLeft((int) ((_panel.getWidth()-_box_panel.getWidth())/(double)2));
_box_panel.setTop((int) ((_panel.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
 };
 };
 }
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("MsbBox not initialized"),anywheresoftware.b4a.keywords.Common.False);
_result = (int) (-100);
 };
// Stops any countdown however the wait ended, including the uninitialized case.
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return _result;
}
/**
 * 300 x 100dip title background: a filled oval from (-40, -100) to (340, 100) dip. Only its lower
 * half falls inside the bitmap, curving down to the bottom edge at the middle.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _ellipse_bitmap(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_res.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cvs.Initialize2((android.graphics.Bitmap)(_res.getObject()));
_r.Initialize((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (340)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cvs.DrawOval(_r.getObject(),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
return _res;
}
/**
 * 300 x 100dip title background: a white canvas with a coloured band 90dip tall whose lower edge
 * is scalloped by circles.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _dots_bitmap(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _x = 0;
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_res.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cvs.Initialize2((android.graphics.Bitmap)(_res.getObject()));
_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_cvs.DrawRect(_r.getObject(),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// alternating colored and white circles along the bottom edge
{
final int step8 = 1;
final int limit8 = (int) (7);
// Runs x = 0..7, eight passes; step8 is positive, so only the first half of the condition matters.
for (_x = (int) (0) ; (step8 > 0 && _x <= limit8) || (step8 < 0 && _x >= limit8); _x = ((int)(0 + _x + step8)) ) {
// Each pass draws a coloured circle of radius 10dip centered at 10 + 40x dip on the band's edge,
// and a white one at 30 + 40x dip, so bumps below and notches above alternate. Example x = 7:
// coloured at 290dip, white at 310dip, partly past the 300dip width.
_cvs.DrawCircle((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_x*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.DrawCircle((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_x*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
 }
};
return _res;
}
/**
 * Wraps the activity's root layout taken from its BA, so the overlay can be added above all of the
 * activity's own views.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _get_activity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.ActivityWrapper _a = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_a = new anywheresoftware.b4a.objects.ActivityWrapper();
_r.Target = (Object)(_r.GetActivityBA(ba));
// the activity's root layout
_a.setObject((anywheresoftware.b4a.BALayout)(_r.GetField("vg")));
return _a;
}
/**
 * Must run before any show call; show_default, show_styled and fit_to_screen only toast a warning
 * while _initialized is false.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module1,String _event) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.EditTextWrapper _test_keyboard_hidden = null;
_activity = _get_activity();
_module = _module1;
// Example: "Ask" becomes "Ask_Response", while "ask_done" becomes "@ask_done".
if (_event.indexOf("_")==-1) { 
_event_name = _event+"_Response";
 }else {
_event_name = "@"+_event;
 };
_initialized = anywheresoftware.b4a.keywords.Common.True;
// off-screen view that takes the focus and receives the key events
_test_keyboard_hidden = new anywheresoftware.b4a.objects.EditTextWrapper();
_test_keyboard_hidden.Initialize(ba,"");
// Placed at -30dip, -30dip with a 30dip size, so it lies fully outside the visible area but can
// still hold focus.
_activity.AddView(_test_keyboard_hidden.getObject(),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_test_keyboard_hidden.RequestFocus();
// Attaching the key listener to this view is what routes the back key to On_KeyPress; each call to
// _initialize adds one more such view.
_make_focusable((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_test_keyboard_hidden.getObject())));
return "";
}
/**
 * Sets a system drawable, looked up by name in the android package, as the view's background.
 * Returns true on success. Any failure, such as an unknown name whose id 0 getDrawable rejects, is
 * logged in red and returns false.
 */
public boolean  _set_drawable_by_name(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _icon_name) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _icon_val = 0;
try {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
// Resources.getSystem is static, so calling it on the context's resources yields the system
// resources, which resolve android package names.
_r.Target = _r.RunMethod("getSystem");
_icon_val = (int)(BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_icon_name),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
// The drawable is loaded through the app context's Resources, which also load framework ids.
_v.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_icon_val),"java.lang.int")));
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogColor("ERROR.LoadDrawableByName:"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Red);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Builds the plain dialog: dark translucent overlay, white rounded box, black text and gray
 * divider lines. It only builds and attaches views; fit_to_screen does the waiting.
 */
public String  _show_default(String _msg,String _title,String _b1,String _b2,String _b3) throws Exception{
int _screen_width = 0;
int _buttonwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _title_label = null;
anywheresoftware.b4a.objects.LabelWrapper _message_label = null;
anywheresoftware.b4a.objects.PanelWrapper _line_panel1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bmsgbox3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bmsgbox1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bmsgbox2 = null;
_screen_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
// Three equal buttons share the box width minus four 10dip gaps. Example at density 1: (300 - 40)
// / 3 = 86.67, truncated to 86.
_buttonwidth = (int) ((_screen_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)3);
if (_initialized) { 
// Event name PanelMsgBox3 sends touches on the overlay to _panelmsgbox3_touch.
_panel.Initialize(ba,"PanelMsgBox3");
// tag used to find and remove the dialog on the back key
_panel.setTag((Object)("SDDIALOGS"));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
// Full-screen overlay; the alpha of 210 lets the activity show through dimly.
_activity.AddView((android.view.View)(_panel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_panel.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_box_panel.Initialize(ba,"Box");
// An empty string tag keeps the box out of the SDDIALOGS match and out of the null-tag exception
// in on_keypress.
_box_panel.setTag((Object)(""));
_box_panel.setBackground((android.graphics.drawable.Drawable)(_create_color_drawable(anywheresoftware.b4a.keywords.Common.Colors.White).getObject()));
// Box is 300 x 300dip and centered on the screen, the same centering fit_to_screen repeats after
// rotation.
_panel.AddView((android.view.View)(_box_panel.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_screen_width/(double)2)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),_screen_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_title_label = new anywheresoftware.b4a.objects.LabelWrapper();
_title_label.Initialize(ba,"");
// With line_top true the gray line is drawn at the bottom of the bitmap, so it underlines the
// title.
_title_label.SetBackgroundImageNew((android.graphics.Bitmap)(_line_bitmap(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.True).getObject()));
_title_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_title_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_title_label.setTextSize((float) (18));
_title_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_title_label.setText(BA.ObjectToCharSequence(_title));
_box_panel.AddView((android.view.View)(_title_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_screen_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_message_label = new anywheresoftware.b4a.objects.LabelWrapper();
_message_label.Initialize(ba,"");
_message_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_message_label.setText(BA.ObjectToCharSequence(_msg));
_message_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_message_label.setTextSize((float) (22));
_box_panel.AddView((android.view.View)(_message_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_screen_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
_line_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_line_panel1.Initialize(ba,"");
// With false the line is drawn along the top edge, separating the message from the buttons.
_line_panel1.SetBackgroundImageNew((android.graphics.Bitmap)(_line_bitmap(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.False).getObject()));
_box_panel.AddView((android.view.View)(_line_panel1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_screen_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_bmsgbox3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bmsgbox1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bmsgbox2 = new anywheresoftware.b4a.objects.ButtonWrapper();
// A blank or whitespace-only label leaves that button out, and its slot stays empty.
if ((_b1.trim()).equals("") == false) { 
_bmsgbox1.Initialize(ba,"BMsgBox3");
_bmsgbox1.setText(BA.ObjectToCharSequence(_b1));
_bmsgbox1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bmsgbox1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_bmsgbox1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_bmsgbox1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmsgbox1.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE));
// Buttons sit at x = 10, 20 + bw and 300 - bw - 10 dip: POSITIVE left, CANCEL middle, NEGATIVE
// right. With bw = 86 those are 10, 106 and 204.
_box_panel.AddView((android.view.View)(_bmsgbox1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
if ((_b3.trim()).equals("") == false) { 
_bmsgbox3.Initialize(ba,"BMsgBox3");
_bmsgbox3.setText(BA.ObjectToCharSequence(_b3));
_bmsgbox3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bmsgbox3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_bmsgbox3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_bmsgbox3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmsgbox3.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE));
_box_panel.AddView((android.view.View)(_bmsgbox3.getObject()),_screen_width-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
if ((_b2.trim()).equals("") == false) { 
_bmsgbox2.Initialize(ba,"BMsgBox3");
_bmsgbox2.setText(BA.ObjectToCharSequence(_b2));
_bmsgbox2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bmsgbox2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_bmsgbox2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_bmsgbox2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmsgbox2.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL));
_box_panel.AddView((android.view.View)(_bmsgbox2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
_countdown_label.Initialize(ba,"");
// The label field outlives a dialog, so it is detached before being added to the new box.
_countdown_label.RemoveView();
_countdown_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_countdown_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_countdown_label.setTextSize((float) (16));
// Top-right corner of the box: a 40dip square with a 5dip margin.
_box_panel.AddView((android.view.View)(_countdown_label.getObject()),(int) (_box_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("MessageBox not initialized"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Key listener installed by _make_focusable; the return value tells Android whether the key was
 * consumed. It is true only for the back key while interception is on, for both press and release,
 * so the activity never sees that key then.
 */
public boolean  _on_keypress(Object _vaction, int _keycode, Object _event1) throws Exception{
boolean _r = false;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList group9;
int index9;
int groupLen9;
_r = anywheresoftware.b4a.keywords.Common.False;
if (_keycode== anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && _intercept_keycode_back) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_event1);
// react only to ACTION_DOWN (0) of the key event
if ((int)(BA.ObjectToNumber(_jo.RunMethod("getAction",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))==0) { 
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Every view under the activity is scanned, so any overlay tagged SDDIALOGS is removed, not only
// this instance's _panel.
group9 = _activity.GetAllViewsRecursive();
index9 = 0;
groupLen9 = group9.getSize();
for (; index9 < groupLen9;index9++){
_v.setObject((android.view.View)(group9.Get(index9)));
// Views without a tag return null from getTag, and calling equals on null throws; the catch skips
// such views.
try {
if ((_v.getTag()).equals((Object)("SDDIALOGS"))) { 
_v.RemoveView();};
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 }
;
// The countdown is stopped before notifying so a tick cannot fire a second close.
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,_event_name)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,_event_name,(Object)(_result));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,_event_name.replace("@","")) && _event_name.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,_event_name.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
 };
_r = anywheresoftware.b4a.keywords.Common.True;
 };
return _r;
}
/**
 * Touches on the dimmed overlay only hide the soft keyboard; they never close the dialog.
 */
public String  _panelmsgbox3_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(_activity);
return "";
}
/**
 * Hooks the view's key events to On_KeyPress and lets it take focus in touch mode, so it keeps
 * focus and receives the back key.
 */
public String  _make_focusable(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_v.getObject());
_r.SetOnKeyListener(ba,"On_KeyPress");
_r.RunMethod2("setFocusable","True","java.lang.boolean");
_r.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Same layout as show_default but with a coloured title shape chosen by _style, white title and
 * button text, and an _accent_color bar behind the buttons.
 */
public String  _show_styled(String _msg,String _title,String _b1,String _b2,String _b3,int _style) throws Exception{
int _screen_width = 0;
int _buttonwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _title_label = null;
anywheresoftware.b4a.objects.LabelWrapper _message_label = null;
anywheresoftware.b4a.objects.PanelWrapper _line_panel1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bmsgbox3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bmsgbox1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bmsgbox2 = null;
_screen_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
_buttonwidth = (int) ((_screen_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)3);
if (_initialized) { 
_panel.Initialize(ba,"PanelMsgBox3");
// tag used to find and remove the dialog on the back key
_panel.setTag((Object)("SDDIALOGS"));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
_activity.AddView((android.view.View)(_panel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_panel.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_box_panel.Initialize(ba,"Box");
_box_panel.setTag((Object)(""));
_box_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_box_panel.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_screen_width/(double)2)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),_screen_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_title_label = new anywheresoftware.b4a.objects.LabelWrapper();
_title_label.Initialize(ba,"");
// Any value other than 0, 1 or 2 leaves the title without a background image.
switch (_style) {
case 0: {
_title_label.SetBackgroundImageNew((android.graphics.Bitmap)(_trapeze_bitmap(_accent_color).getObject()));
 break; }
case 1: {
_title_label.SetBackgroundImageNew((android.graphics.Bitmap)(_ellipse_bitmap(_accent_color).getObject()));
 break; }
case 2: {
_title_label.SetBackgroundImageNew((android.graphics.Bitmap)(_dots_bitmap(_accent_color).getObject()));
 break; }
}
;
_title_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_title_label.setTextSize((float) (20));
_title_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_title_label.setText(BA.ObjectToCharSequence(_title));
// The title spans the full box width at 80dip height, on top of the 300dip-wide style bitmap.
_box_panel.AddView((android.view.View)(_title_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_screen_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_message_label = new anywheresoftware.b4a.objects.LabelWrapper();
_message_label.Initialize(ba,"");
_message_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_message_label.setText(BA.ObjectToCharSequence(_msg));
_message_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_message_label.setTextSize((float) (22));
_box_panel.AddView((android.view.View)(_message_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_screen_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_line_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_line_panel1.Initialize(ba,"");
_line_panel1.setColor(_accent_color);
// Full-width accent bar across the button row, from 240 to 300dip at the bottom of the box.
_box_panel.AddView((android.view.View)(_line_panel1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_screen_width,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_bmsgbox3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bmsgbox1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bmsgbox2 = new anywheresoftware.b4a.objects.ButtonWrapper();
if ((_b1.trim()).equals("") == false) { 
_bmsgbox1.Initialize(ba,"BMsgBox3");
_bmsgbox1.setText(BA.ObjectToCharSequence(_b1));
_bmsgbox1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bmsgbox1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_bmsgbox1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_bmsgbox1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmsgbox1.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE));
_box_panel.AddView((android.view.View)(_bmsgbox1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
if ((_b3.trim()).equals("") == false) { 
_bmsgbox3.Initialize(ba,"BMsgBox3");
_bmsgbox3.setText(BA.ObjectToCharSequence(_b3));
_bmsgbox3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bmsgbox3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_bmsgbox3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_bmsgbox3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmsgbox3.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE));
_box_panel.AddView((android.view.View)(_bmsgbox3.getObject()),_screen_width-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
if ((_b2.trim()).equals("") == false) { 
_bmsgbox2.Initialize(ba,"BMsgBox3");
_bmsgbox2.setText(BA.ObjectToCharSequence(_b2));
_bmsgbox2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bmsgbox2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_bmsgbox2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_bmsgbox2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmsgbox2.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL));
_box_panel.AddView((android.view.View)(_bmsgbox2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
_countdown_label.Initialize(ba,"");
_countdown_label.RemoveView();
_countdown_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_countdown_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_countdown_label.setTextSize((float) (16));
_box_panel.AddView((android.view.View)(_countdown_label.getObject()),(int) (_box_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Styled MsgBox not initalized"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * _interval is in milliseconds. Example: 5000 sets _end_time to now + 5000 and _seconds_left to 5.
 * Call it after a show call so the countdown label is already attached to the box.
 */
public String  _start_countdown(int _interval) throws Exception{
_start_time = anywheresoftware.b4a.keywords.DateTime.getNow();
_end_time = (long) (_start_time+_interval);
_seconds_left = (int) (_interval/(double)1000);
// Ticks every 300 ms, so a whole-second change appears at most 300 ms late.
_timer.Initialize(ba,"TimerDialog",(long) (300));
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Updates the countdown label and closes the dialog as CANCEL once _end_time is reached.
 */
public String  _timerdialog_tick() throws Exception{
double _remaining_s = 0;
_remaining_s = 0;
long _now = anywheresoftware.b4a.keywords.DateTime.getNow();
_remaining_s = _end_time-_now;
// Whole seconds left, truncated. Example: 4700 ms left gives 4, so the first tick after a 5000 ms
// start already shows 4.
_remaining_s = (long) (_remaining_s/(double)1000);
// Label text and spinner background are refreshed only when the whole-second value changes, not on
// every tick.
if (_remaining_s!=_seconds_left) { 
_seconds_left = (int) (_remaining_s);
_countdown_label.setText(BA.ObjectToCharSequence(_seconds_left));
_set_drawable_by_name((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_countdown_label.getObject())),"spinner_black_48");
_countdown_label.Invalidate();
 };
// countdown expired: close the dialog as cancelled
if (_now>=_end_time) { 
// The timer stops first so a pending next tick cannot close the dialog again.
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
_panel.RemoveView();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,_event_name)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,_event_name,(Object)(_result));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,_event_name.replace("@","")) && _event_name.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,_event_name.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * 300 x 100dip title background: a filled pentagon whose sides run down to 70dip and meet in a
 * point at the bottom middle, (150, 100) dip.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _trapeze_bitmap(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _path = null;
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_path = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_res.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cvs.Initialize2((android.graphics.Bitmap)(_res.getObject()));
_path.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_path.LineTo((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
_path.LineTo((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_path.LineTo((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
_path.LineTo((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_path.LineTo((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_cvs.DrawPath(_path.getObject(),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
return _res;
}
/**
 * Fills a 300 x 200dip bitmap with _background and draws a 2dip line across it: at y = 198dip near
 * the bottom when _line_top is true, at y = 0 otherwise.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _line_bitmap(int _background,int _line_color,boolean _line_top) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _res = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
_res = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_res.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_cvs.Initialize2((android.graphics.Bitmap)(_res.getObject()));
_cvs.DrawColor(_background);
if (_line_top==anywheresoftware.b4a.keywords.Common.True) { 
_cvs.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (198))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (198))),_line_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else {
_cvs.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),_line_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
return _res;
}
/**
 * Never runs a sub itself: it records the sender and always answers SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
