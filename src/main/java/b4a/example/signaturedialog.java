/*
 * Shows a modal signature-capture dialog over the current activity and reports the outcome to a
 * caller-supplied sub. _initialize must run first: it finds the activity, stores the callback
 * target and event name, and adds a hidden focused EditText whose key listener sends Back presses
 * to _on_keypress. _buildialog then builds the overlay, drawing panel and buttons, and
 * _starcountdown can arm a timeout. _fitdialogtoscreen blocks in a DoEvents loop until _result
 * leaves its sentinel value 100. Every exit path (button, timeout, Back) removes the overlay,
 * stops the timer and calls the target sub; these paths share _result, _signaturebitmap and
 * _intercept_keycode_back.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class signaturedialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares this sub table; the first innerInitialize fills it through
     * loadHtSubs, and later instances pass the filled table to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, but reruns _class_globals on every call, so each
     * _initialize resets all fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.signaturedialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", signaturedialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 100 means no answer yet, -100 means _fitdialogtoscreen ran before _initialize, and any other
 * value is a DialogResponse constant.
 */
public int _result = 0;
public CanvasWrapper.BitmapWrapper _signaturebitmap = null;
public int _accentcolor = 0;
/**
 * Gates Back-key handling in _on_keypress; every close path sets it back to false.
 */
public boolean _intercept_keycode_back = false;
/**
 * Set only by _initialize; _buildialog and _fitdialogtoscreen just show a toast while it is false.
 */
public boolean _initialized = false;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
public Object _target = null;
/**
 * Holds either "<name>_Response" or "@<name>", as chosen in _initialize; the "@" prefix selects
 * the argument-less callback.
 */
public String _eventname = "";
public anywheresoftware.b4a.objects.LabelWrapper _countdownlabel = null;
public int _secondsleft = 0;
/**
 * _starttime and _endtime are DateTime ticks (milliseconds); _endtime is the moment the timeout
 * fires.
 */
public long _starttime = 0L;
public long _endtime = 0L;
public anywheresoftware.b4a.objects.Timer _countdowntimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelfirma = null;
public CanvasWrapper _canvasfirma = null;
/**
 * Previous touch point, used as the start of the next line segment drawn in _panelfirma_touch.
 */
public int _lastx = 0;
public int _lasty = 0;
public b4a.example.dialogs _master = null;
/**
 * One click handler for all three buttons, since each uses the "BMsgBox3" event prefix. Sender's
 * tag tells them apart: the CANCEL tag belongs to RESET, which only clears the canvas and leaves
 * the dialog open.
 */
public String  _bmsgbox3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if ((int)(BA.ObjectToNumber(_b.getTag()))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 // the RESET button clears the signature area
_canvasfirma.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panelfirma.Invalidate();
 }else {
// Leaving 100 here is what ends the wait loop in _fitdialogtoscreen after its next DoEvents.
_result = (int)(BA.ObjectToNumber(_b.getTag()));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Only POSITIVE captures the drawing; for NEGATIVE the bitmap keeps whatever it held, which after
// _initialize is Null.
_signaturebitmap = _canvasfirma.getBitmap();
 };
_overlaypanel.RemoveView();
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Two-argument form: for example "Sig_Response" is called as Sig_Response(result, bitmap) when the
// target has that sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target,_eventname)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_target,_eventname,(Object)(_result),(Object)(_signaturebitmap));
 };
// For "@" names, the "@" is stripped and the sub is called with no arguments; for example
// "@sig_done" calls sig_done.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_target,_eventname.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public String  _class_globals() throws Exception{
// Sentinel meaning no button has been pressed yet.
_result = (int) (100);
_signaturebitmap = new CanvasWrapper.BitmapWrapper();
_accentcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (121),(int) (179),(int) (228));
_intercept_keycode_back = false;
_initialized = false;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_target = new Object();
_eventname = "";
_countdownlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_secondsleft = (int) (0);
_starttime = 0L;
_endtime = 0L;
_countdowntimer = new anywheresoftware.b4a.objects.Timer();
_panelfirma = new anywheresoftware.b4a.objects.PanelWrapper();
_canvasfirma = new CanvasWrapper();
_lastx = 0;
_lasty = 0;
return "";
}
/**
 * Touches on the dimmed overlay (event prefix "PanelBox") only hide the soft keyboard.
 */
public String  _panelbox_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(_activity);
return "";
}
/**
 * Reached through the Reflection touch listener set in _buildialog. Action 0 is a touch down and
 * only records the point. Every other action draws a 3dip black segment from the last point and
 * moves the last point forward. For example, a down at (10,10) followed by a move to (15,12) draws
 * 10,10→15,12, and the next segment starts at 15,12. Coordinates are truncated to int.
 */
public boolean  _panelfirma_touch(Object _view,int _action,float _x,float _y,Object _motionevent) throws Exception{
if (_action==0) { 
 // touch down: remember the starting point of the stroke
_lastx = (int) (_x);
_lasty = (int) (_y);
 }else {
_canvasfirma.DrawLine((float) (_lastx),(float) (_lasty),_x,_y,anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_panelfirma.Invalidate();
_lastx = (int) (_x);
_lasty = (int) (_y);
 };
// Returning true consumes the event, so the panel keeps receiving the move events of the stroke.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Routes key events of the view to the On_KeyPress sub, and makes it focusable, also in touch
 * mode, so it can hold focus and receive keys.
 */
public String  _attachkeylistener(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_view.getObject());
_r.SetOnKeyListener(ba,"On_KeyPress");
_r.RunMethod2("setFocusable","True","java.lang.boolean");
_r.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Builds a 300x300dip dialog centred at 50%x,50%y. Rows run from the top: title 0–50dip, signature
 * area 50–230dip, button strip 240–300dip. Buttons are (300−40)/3 dip wide. At density 1 that is
 * 86px after truncation, giving OK at 10–96, RESET at 106–192 and NO at 204–290. Blank button
 * texts leave OK or NO out; RESET is always added.
 */
public String  _buildialog(String _tittle,String _postivetxt,String _negativetxt) throws Exception{
int _w = 0;
int _panelbtnw = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _linepanel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnno = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
// Integer result of a double division, so the fraction is dropped (260/3 → 86).
_panelbtnw = (int) ((_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)3);
if (_initialized==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("MessageBox not initialized"),anywheresoftware.b4a.keywords.Common.False);
 }else {
 // dimmed full-screen overlay that holds the dialog
_overlaypanel.Initialize(ba,"PanelBox");
// This tag is how _on_keypress finds the overlays to remove.
_overlaypanel.setTag((Object)("SDDIALOGS"));
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.True;
// Alpha 210 of 255 dims most of the activity behind the dialog.
_overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
_activity.AddView((android.view.View)(_overlaypanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_overlaypanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_dialogpanel.Initialize(ba,"Box");
_dialogpanel.setTag((Object)(""));
_dialogpanel.setBackground((android.graphics.drawable.Drawable)(_createcolordrawable(anywheresoftware.b4a.keywords.Common.Colors.White).getObject()));
_overlaypanel.AddView((android.view.View)(_dialogpanel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_w/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltitle.Initialize(ba,"");
_labeltitle.SetBackgroundImageNew((android.graphics.Bitmap)(_createlinebitmap(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.True).getObject()));
_labeltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labeltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_labeltitle.setTextSize((float) (18));
_labeltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_labeltitle.setText(BA.ObjectToCharSequence(_tittle));
_dialogpanel.AddView((android.view.View)(_labeltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 // drawing area for the signature
_panelfirma.Initialize(ba,"PanelSignature");
_dialogpanel.AddView((android.view.View)(_panelfirma.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)));
// The canvas draws onto the panel's background, so strokes appear only after the panel is
// invalidated.
_canvasfirma.Initialize((android.view.View)(_panelfirma.getObject()));
_canvasfirma.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _panelfirma.getObject();
// Uses Reflection so PanelFirma_Touch receives every raw touch action and can return true to keep
// the stroke going.
_r.SetOnTouchListener(ba,"PanelFirma_Touch");
 // strip behind the buttons with a separator line at its top
_linepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_linepanel.Initialize(ba,"");
// With false the separator is drawn along y=0 of the bitmap, so it sits at the top of the strip;
// the title's call with true puts the line at y=198 of 200, near its bottom.
_linepanel.SetBackgroundImageNew((android.graphics.Bitmap)(_createlinebitmap(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.False).getObject()));
_dialogpanel.AddView((android.view.View)(_linepanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 // each button's tag holds the DialogResponse value it reports
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnno = new anywheresoftware.b4a.objects.ButtonWrapper();
if (!_postivetxt.trim().equals("")) { 
_btnok.Initialize(ba,"BMsgBox3");
_btnok.setText(BA.ObjectToCharSequence(_postivetxt));
_btnok.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnok.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnok.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btnok.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// POSITIVE is the only tag that makes _bmsgbox3_click copy the drawing into _signaturebitmap.
_btnok.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE));
_dialogpanel.AddView((android.view.View)(_btnok.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_panelbtnw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
if (!_negativetxt.trim().equals("")) { 
_btnno.Initialize(ba,"BMsgBox3");
_btnno.setText(BA.ObjectToCharSequence(_negativetxt));
_btnno.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnno.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btnno.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnno.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE));
_dialogpanel.AddView((android.view.View)(_btnno.getObject()),(int) (_w-_panelbtnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_panelbtnw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
_btnreset.Initialize(ba,"BMsgBox3");
_btnreset.setText(BA.ObjectToCharSequence("RESET"));
_btnreset.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btnreset.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnreset.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btnreset.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// CANCEL on RESET makes _bmsgbox3_click clear the canvas instead of closing the dialog.
_btnreset.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL));
_dialogpanel.AddView((android.view.View)(_btnreset.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_panelbtnw),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),_panelbtnw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 // countdown label in the top right corner of the dialog
_countdownlabel.Initialize(ba,"");
_countdownlabel.RemoveView();
_countdownlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_countdownlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_countdownlabel.setTextSize((float) (16));
// Placed 45dip from the dialog's right edge and 5dip from its top, as a 40x40dip square.
_dialogpanel.AddView((android.view.View)(_countdownlabel.getObject()),(int) (_dialogpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return "";
}
/**
 * The second argument is the corner radius, so the white dialog background gets 20dip rounded
 * corners.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createcolordrawable(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
return _cd;
}
/**
 * Runs every 300 ms once _starcountdown enables the timer. The remaining time is truncated to
 * whole seconds: for example, 4700 ms left gives 4. The label and its system spinner background
 * are updated only when that whole-second value changes.
 */
public String  _timerdialog_tick() throws Exception{
long _now = 0L;
long _currentsecondsleft = 0L;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_currentsecondsleft = (long) ((_endtime-_now)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond);
if (_currentsecondsleft!=_secondsleft) { 
_secondsleft = (int) (_currentsecondsleft);
_countdownlabel.setText(BA.ObjectToCharSequence(_secondsleft));
_setbackgroundbyname((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_countdownlabel.getObject()))),"spinner_black_48");
_countdownlabel.Invalidate();
 };
// On timeout it follows the button close path with CANCEL: overlay removed, both callback forms
// tried, Back handling cleared. The bitmap passed is whatever _signaturebitmap holds.
if (_now>=_endtime) { 
 // time is up: close the dialog as cancelled
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
_overlaypanel.RemoveView();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target,_eventname)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_target,_eventname,(Object)(_result),(Object)(_signaturebitmap));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_target,_eventname.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Returns a 300x200dip mutable bitmap filled with _color, with a 2dip line across it. The bitmap
 * is used as a stretched background, so the line follows the view's size.
 */
public CanvasWrapper.BitmapWrapper  _createlinebitmap(int _color,int _linecolor,boolean _linelocation_top) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _canvas = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_canvas = new CanvasWrapper();
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_canvas.Initialize2(_bmp.getObject());
_canvas.DrawColor(_color);
if (_linelocation_top) { 
_canvas.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (198))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (198))),_linecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 }else {
_canvas.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),_linecolor,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 };
return _bmp;
}
/**
 * Blocks until the dialog is answered and returns _result. It must be called after _buildialog,
 * because it resets _result to 100. _h is the device height not covered by 100%y, which is kept
 * off the resized activity height.
 */
public int  _fitdialogtoscreen() throws Exception{
int _h = 0;
_h = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_result = (int) (100);
if (_initialized==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("MsbBox not initialized"),anywheresoftware.b4a.keywords.Common.False);
_result = (int) (-100);
 }else {
 // wait until a button sets the result, re-centering the dialog when the screen size changes
while (_result==100) {
// DoEvents lets clicks, touches and timer ticks run; without it _result could never change and the
// loop would not end.
anywheresoftware.b4a.keywords.Common.DoEvents();
// A width change, such as after a rotation, triggers a resize. Both branches then centre the
// dialog horizontally and place it 150dip above the vertical centre. For example, an 800px-wide
// overlay with a 300px dialog gives left 250.
if (_overlaypanel.getWidth()!=anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_activity.setHeight((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_h));
_overlaypanel.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_overlaypanel.setHeight((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_h));
if (_overlaypanel.getHeight()>_overlaypanel.getWidth()) { 
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_overlaypanel.getWidth()-_dialogpanel.getWidth()));
_dialogpanel.setLeft((int) ((_overlaypanel.getWidth()-_dialogpanel.getWidth())/(double)2));
_dialogpanel.setTop((int) ((_overlaypanel.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
 }else {
_dialogpanel.setLeft((int) ((_overlaypanel.getWidth()-_dialogpanel.getWidth())/(double)2));
_dialogpanel.setTop((int) ((_overlaypanel.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
 };
 };
 }
;
 };
// Stopped here as well, so no tick can fire after the wait has ended.
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return _result;
}
/**
 * Wraps the layout of the activity that owns ba, so the dialog's views can be added on top of
 * whatever that activity shows.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _getactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivityBA(ba);
 // the activity's layout is held in the "vg" field of its BA
return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_r.GetField("vg")));
}
/**
 * Must run before _buildialog. A name without "_" gets "_Response" appended and is later called
 * with (result, bitmap): "Sig" becomes "Sig_Response". A name containing "_" is stored with an "@"
 * prefix and later called with no arguments.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
innerInitialize(_ba);
_activity = _getactivity();
_target = _callback;
if (_eventname.indexOf("_")==-1) { 
this._eventname = _eventname+"_Response";
 }else {
this._eventname = "@"+_eventname;
 };
_initialized = anywheresoftware.b4a.keywords.Common.True;
// Resets the bitmap so a dialog closed without POSITIVE reports a Null bitmap.
_signaturebitmap.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 // hidden off-screen EditText that takes the focus so the key listener receives key presses
// a previous call's EditText is removed first, so only one stays in the activity
 {
final BA.IterableList _oldviews = _activity.GetAllViewsRecursive();
final anywheresoftware.b4a.objects.ConcreteViewWrapper _oldv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
for (int _i = 0; _i < _oldviews.getSize(); _i++) {
_oldv.setObject((android.view.View)(_oldviews.Get(_i)));
if ("SDKEYLISTENER".equals(_oldv.getTag())) {
_oldv.RemoveView();
}
}
}
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt.Initialize(ba,"");
_txt.setTag((Object)("SDKEYLISTENER"));
// Placed at −30dip, so it sits outside the visible area yet can still take focus.
_activity.AddView((android.view.View)(_txt.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_txt.RequestFocus();
_attachkeylistener((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt.getObject()))));
return "";
}
/**
 * Handles Back only while _intercept_keycode_back is true. Action 0 is key-down, so only the press
 * closes the dialog; the matching key-up is still consumed by returning true. Other keys return
 * false and are left to normal handling.
 */
public boolean  _on_keypress(Object _v,final int _keycode,Object _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _event = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v1 = null;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _intercept_keycode_back) { 
_event = new anywheresoftware.b4j.object.JavaObject();
_event.setObject(_e);
if ((int)(BA.ObjectToNumber(_event.RunMethod("getAction",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))==0) { 
// Back counts as CANCEL. Like the other close paths, the result and the bitmap are passed to the
// two-argument style callback.
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
_v1 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 // remove every dialog overlay from the activity
 {
final BA.IterableList _views = _activity.GetAllViewsRecursive();
final int _count = _views.getSize()
;int _index = 0;
;
for (; _index < _count;_index++){
_v1.setObject((android.view.View)(_views.Get(_index)));
// An exception on one view is recorded and logged, and the loop goes on with the next view.
try { 
if ((_v1.getTag()).equals((Object)("SDDIALOGS"))) { 
_v1.RemoveView();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 }
};
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target,_eventname)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_target,_eventname,(Object)(_result),(Object)(_signaturebitmap));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_target,_eventname.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Looks the name up as a drawable in the system "android" package and sets it as the view's
 * background. It returns true on success; on any failure it logs the message in red and returns
 * false.
 */
public boolean  _setbackgroundbyname(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _resource) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _resid = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
try { 
 // look up the drawable id among the Android system resources
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_resid = (int) (BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_resource),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
// The identifier found through the system resources is loaded through the context's own resources.
_v.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogColor("ERROR.LoadDrawableByName:"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Call this after _buildialog, whose label the ticks update. For example, 30000 ms sets _endtime
 * 30 s ahead and _secondsleft to 30. The timer's "TimerDialog" prefix sends its ticks every 300 ms
 * to _timerdialog_tick.
 */
public String  _starcountdown(int _millis) throws Exception{
_starttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_endtime = (long) (_starttime+_millis);
_secondsleft = (int) (_millis/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond);
_countdowntimer.Initialize(ba,"TimerDialog",(long) (300));
_countdowntimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender in BA.senderHolder and answers every sub name with SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
