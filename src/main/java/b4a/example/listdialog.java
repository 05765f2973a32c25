/*
 * Shows a modal list dialog over the current activity: a dimmed overlay holds a white box with a
 * title, a scrollable list of rows with on/off switches, up to three buttons and an optional
 * countdown label. _initialize must run first, then _showlistdialog builds the views,
 * _startcountdown can start the timer, and _waitforresult pumps events until a result arrives. The
 * result comes from a button click, the back key or the countdown running out. Each of these paths
 * removes the overlay, stops the timer and calls the caller's event sub through _eventmodule and
 * _eventname. Switch state lives in _selectedstates, one Boolean per row index, and buttons and
 * switches carry their meaning in view tags.
 */
package b4a.example;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class listdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled from the first instance's class and
     * then reused.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    // DialogResponse value of the pressed button; 100 while the dialog is open
    public int _dialogresult = 0;
    /**
     * Rows shown in the dialog; after a positive click it is replaced by only the selected rows.
     */
    public List _items = null;
    public int _highlightcolor = 0;
    /**
     * Back key handling in _on_keypress happens only while this is true; every close path sets it
     * back to false.
     */
    public boolean _intercept_keycode_back = false;
    public boolean _initialized = false;
    public ActivityWrapper _activity = null;
    public PanelWrapper _overlaypanel = null;
    public PanelWrapper _dialogpanel = null;
    public Object _eventmodule = null;
    /**
     * Either name + "_Response", called with result and items, or "@" + name, whose stripped form
     * is called with no arguments; see _initialize.
     */
    public String _eventname = "";
    public boolean _multiselect = false;
    /**
     * Index of the last toggled row, or -1 when none has been toggled yet; used to switch off the
     * old row in single-select mode.
     */
    public int _previousselection = 0;
    public LabelWrapper _countdownlabel = null;
    public Timer _ticker = null;
    /**
     * Whole seconds last shown on the countdown label, so the label is only redrawn when this
     * changes.
     */
    public int _secondsleft = 0;
    public long _starttime = 0L;
    public long _endtime = 0L;
    /**
     * One Boolean per row, in the same index order as the rows and the tags of their switches and
     * balls.
     */
    public List _selectedstates = null;
    public int _balloncolor = 0;
    public int _balloffcolor = 0;
    public int _switchoncolor = 0;
    public int _switchoffcolor = 0;
    public dialogs _dialogs = null;

    /**
     * Creates the BA once per instance and loads the method table once per class. It then runs
     * _class_globals, which resets every field. This is why _initialize calls it before it sets
     * anything.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.listdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", listdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Shared click handler for all three buttons, whose event name is BMsgBox3.
 */
public String  _bmsgbox3_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper btn = null;
btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 // the button's tag holds the dialog result
btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_dialogresult = (int)(BA.ObjectToNumber(btn.getTag()));
// Only a positive answer narrows _items to the switched-on rows; negative and cancel pass the full
// list.
if (_dialogresult==__c.DialogResponse.POSITIVE) { 
_items = _getselecteditems();
 }
// Removing the overlay also takes the dialog box and all its children off screen.
_overlaypanel.RemoveView();
_ticker.setEnabled(__c.False);
if (__c.SubExists(ba,_eventmodule,_eventname)) { 
__c.CallSubNew3(ba,_eventmodule,_eventname,(Object)(_dialogresult),(Object)(_items));
 };
// The second call fires only when the stored name carries the "@" prefix, calling the stripped
// name with no arguments.
if (__c.SubExists(ba,_eventmodule,_eventname.replace("@",""))==__c.True && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventmodule,_eventname.replace("@",""));
 };
_intercept_keycode_back = __c.False;
return "";
}
/**
 * Resets all fields to their defaults; 100 is the "still open" sentinel that _waitforresult loops
 * on.
 */
public String  _class_globals() throws Exception{
_dialogresult = (int) (100);
_items = new anywheresoftware.b4a.objects.collections.List();
_highlightcolor = __c.Colors.RGB((int) (121),(int) (179),(int) (228));
_intercept_keycode_back = __c.False;
_initialized = __c.False;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_eventmodule = new Object();
_eventname = "";
_multiselect = __c.False;
_previousselection = (int) (-1);
_countdownlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_ticker = new anywheresoftware.b4a.objects.Timer();
_secondsleft = (int) (0);
_starttime = 0L;
_endtime = 0L;
_selectedstates = new anywheresoftware.b4a.objects.collections.List();
_balloncolor = (int) (0xff267f00);
_balloffcolor = (int) (0xffb64444);
_switchoncolor = (int) (0xff88bf6e);
_switchoffcolor = (int) (0xffe0b9c2);
return "";
}
/**
 * Draws a 30dip-radius filled circle on a 60x60dip bitmap, filled with the on or off colour. It
 * then draws a 2dip black outline over the same circle.
 */
public CanvasWrapper.BitmapWrapper  _makeballbitmap(boolean _selected) throws Exception{
CanvasWrapper.BitmapWrapper _bmpw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cw = null;
int _r = 0;
_bmpw = new CanvasWrapper.BitmapWrapper();
_cw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = __c.DipToCurrent((int) (30));
_bmpw.InitializeMutable((int) (_r*2),(int) (_r*2));
_cw.Initialize2((android.graphics.Bitmap)(_bmpw.getObject()));
if (_selected) { 
_cw.DrawCircle((float) (_r),(float) (_r),(float) (_r),_balloncolor,__c.True,__c.DipToCurrent((int) (0)));
_cw.DrawCircle((float) (_r),(float) (_r),(float) (_r),__c.Colors.Black,__c.False,__c.DipToCurrent((int) (2)));
 }else {
_cw.DrawCircle((float) (_r),(float) (_r),(float) (_r),_balloffcolor,__c.True,__c.DipToCurrent((int) (0)));
_cw.DrawCircle((float) (_r),(float) (_r),(float) (_r),__c.Colors.Black,__c.False,__c.DipToCurrent((int) (2)));
 };
return _cw.getBitmap();
}
/**
 * Draws a pill-shaped switch track on a 40x40dip bitmap. Because 40/1.8 is not greater than 40,
 * the radius is 40/1.8/1.3, about 17.09. The track rectangle then runs from about 8.5 to 31.5
 * across and 11.45 to 28.55 down (at density 1). It is capped by circles of radius about 8.5
 * centred at x 8.5 and 31.5, y 20.
 */
public CanvasWrapper.BitmapWrapper  _makeswitchbitmap(boolean _on) throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
double _radius = 0;
int _cx = 0;
int _cy = 0;
_b = new CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_radius = 0;
_cx = __c.DipToCurrent((int) (40));
_cy = __c.DipToCurrent((int) (40));
if (_cx/(double)1.8>_cy) { 
_radius = _cy/(double)1.3;}
else {
_radius = _cx/(double)1.8/(double)1.3;};
// The canvas draws straight into this bitmap, so the bitmap the canvas returns carries the
// drawing.
_b.InitializeMutable(_cx,_cy);
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
 // the track between the two end circles
_r.Initialize((int) (_radius/(double)2),(int) ((_cy-_radius)/(double)2),(int) (_cx-_radius/(double)2),(int) ((_cy+_radius)/(double)2));
if (_on) { 
_c.DrawCircle((float) (_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),_switchoncolor,__c.True,__c.DipToCurrent((int) (0)));
_c.DrawCircle((float) (_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),__c.Colors.Black,__c.False,__c.DipToCurrent((int) (1)));
_c.DrawCircle((float) (_cx-_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),_switchoncolor,__c.True,__c.DipToCurrent((int) (0)));
_c.DrawCircle((float) (_cx-_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),__c.Colors.Black,__c.False,__c.DipToCurrent((int) (1)));
_c.DrawRect((android.graphics.Rect)(_r.getObject()),_switchoncolor,__c.True,(float) (__c.DipToCurrent((int) (1))));
// Top and bottom outlines of the track; the outlined end circles close the shape at each side.
_c.DrawLine((float) (_radius/(double)2),(float) ((_cy-_radius)/(double)2),(float) (_cx-_radius/(double)2),(float) ((_cy-_radius)/(double)2),__c.Colors.Black,__c.DipToCurrent((int) (1)));
_c.DrawLine((float) (_radius/(double)2),(float) ((_cy+_radius)/(double)2),(float) (_cx-_radius/(double)2),(float) ((_cy+_radius)/(double)2),__c.Colors.Black,__c.DipToCurrent((int) (1)));
 }else {
_c.DrawCircle((float) (_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),_switchoffcolor,__c.True,__c.DipToCurrent((int) (0)));
_c.DrawCircle((float) (_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),__c.Colors.Black,__c.False,__c.DipToCurrent((int) (1)));
_c.DrawCircle((float) (_cx-_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),_switchoffcolor,__c.True,__c.DipToCurrent((int) (0)));
_c.DrawCircle((float) (_cx-_radius/(double)2),(float) (_cy/(double)2),(float) (_radius/(double)2),__c.Colors.Black,__c.False,__c.DipToCurrent((int) (1)));
_c.DrawRect((android.graphics.Rect)(_r.getObject()),_switchoffcolor,__c.True,(float) (__c.DipToCurrent((int) (1))));
_c.DrawLine((float) (_radius/(double)2),(float) ((_cy-_radius)/(double)2),(float) (_cx-_radius/(double)2),(float) ((_cy-_radius)/(double)2),__c.Colors.Black,__c.DipToCurrent((int) (1)));
_c.DrawLine((float) (_radius/(double)2),(float) ((_cy+_radius)/(double)2),(float) (_cx-_radius/(double)2),(float) ((_cy+_radius)/(double)2),__c.Colors.Black,__c.DipToCurrent((int) (1)));
 };
return _c.getBitmap();
}
/**
 * Runs every 300 ms once _startcountdown has enabled the timer.
 */
public String  _timerdialog_tick() throws Exception{
long _now = DateTime.getNow();
double _remaining = _endtime - _now;
// Truncates, so 4700 ms remaining shows 4 and the label changes just after each whole second
// passes.
long _seconds = (long) (_remaining / 1000.0);
if (_seconds!=_secondsleft) { 
_secondsleft = (int) (_seconds);
_countdownlabel.setText(BA.ObjectToCharSequence(_secondsleft));
_setbackgroundbyname((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_countdownlabel.getObject()))),"spinner_black_48");
_countdownlabel.Invalidate();
 };
 // count down has ended
if (_now>=_endtime) { 
_ticker.setEnabled(__c.False);
_dialogresult = __c.DialogResponse.CANCEL;
_overlaypanel.RemoveView();
if (__c.SubExists(ba,_eventmodule,_eventname)) { 
__c.CallSubNew3(ba,_eventmodule,_eventname,(Object)(_dialogresult),(Object)(_items));
 };
if (__c.SubExists(ba,_eventmodule,_eventname.replace("@",""))==__c.True && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventmodule,_eventname.replace("@",""));
 };
_intercept_keycode_back = __c.False;
 };
return "";
}
/**
 * Fills a 300x200dip bitmap with the background colour and draws a 2dip line. The line sits near
 * the bottom edge (y 198) for the title's underline, or at the top edge (y 0) for the button bar's
 * top border.
 */
public CanvasWrapper.BitmapWrapper  _makedividerbmp(int _bgcolor,int _fgcolor,boolean _top) throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_b = new CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_b.InitializeMutable(__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (200)));
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_c.DrawColor(_bgcolor);
if (_top) { 
_c.DrawLine(__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (198)),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (198)),_fgcolor,__c.DipToCurrent((int) (2)));
 }else {
_c.DrawLine(__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (0)),_fgcolor,__c.DipToCurrent((int) (2)));
 };
// Returns the bitmap itself; the canvas only drew onto it.
return _b;
}
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _makecolordrawable(int _c) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 // rounded corners of 20dip
_cd.Initialize(_c,__c.DipToCurrent((int) (20)));
return _cd;
}
/**
 * Key listener target set up by _setkeylistener on the hidden edit text; the return value tells
 * the view whether the key was consumed.
 */
public boolean  _on_keypress(Object _sender,int _keycode,Object _event) throws Exception{
boolean _consume = false;
JavaObject _jo = null;
ConcreteViewWrapper _bv = null;
BA.IterableList _views;
int _count;
_consume = __c.False;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _intercept_keycode_back) { 
 // underlying java KeyEvent
_jo = new JavaObject();
_jo.setObject(_event);
 // react only on ACTION_DOWN
if ((int) (BA.ObjectToNumber(_jo.RunMethod("getAction",(Object[])(__c.Null))))==0) { 
_dialogresult = __c.DialogResponse.CANCEL;
_bv = new ConcreteViewWrapper();
// Every view tagged "SDDIALOGS" is removed, which covers this dialog's overlay.
_views = _activity.GetAllViewsRecursive();
_count = _views.getSize();
for (int _i = 0; _i < _count; _i++) {
_bv.setObject((View)(_views.Get(_i)));
try { 
 // Views with no tag throw here; the catch records the exception and the loop moves on to the next
 // view.
 if (_bv.getTag().equals("SDDIALOGS")) { 
_bv.RemoveView();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log("");
 }
 }
_ticker.setEnabled(__c.False);
if (__c.SubExists(ba,_eventmodule,_eventname)) { 
// As in the button and timer paths, the result and the item list are passed.
__c.CallSubNew3(ba,_eventmodule,_eventname,(Object)(_dialogresult),(Object)(_items));
 };
if (__c.SubExists(ba,_eventmodule,_eventname.replace("@",""))==__c.True && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventmodule,_eventname.replace("@",""));
 };
_intercept_keycode_back = __c.False;
 };
_consume = __c.True;
 };
return _consume;
}
/**
 * Touches on the overlay only hide the soft keyboard; the overlay itself swallows nothing else.
 */
public String  _panelmsgbox3_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
_ph.HideKeyboard(_activity);
return "";
}
/**
 * Click on a ball; the ball's tag is its row index and its parent is the switch track.
 */
public String  _selectball_click() throws Exception{
PanelWrapper _pb = null;
int _ball = 0;
PanelWrapper _pl = null;
boolean _selected = false;
PanelWrapper _row = null;
PanelWrapper _list = null;
 // the ball clicked
_pb = new PanelWrapper();
_pb.setObject((ViewGroup)(__c.Sender(ba)));
_ball = (int)(BA.ObjectToNumber(_pb.getTag()));
 // the switch track holding the ball
_pl = new PanelWrapper();
_pl.setObject((ViewGroup)(_pb.getParent()));
 // toggle state
_selected = __c.Not(BA.ObjectToBoolean(_selectedstates.Get(_ball)));
if (_selected) { 
// On moves the ball to the left end (x 0) of the 40dip track; off puts it at x 10, flush right for
// a 30dip ball.
_pb.SetLayoutAnimated((int) (200),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pl.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.True).getObject()));
_pb.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.True).getObject()));
 }else {
_pb.SetLayoutAnimated((int) (200),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pl.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.False).getObject()));
_pb.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.False).getObject()));
 };
// Lets the animation and new backgrounds get processed before the list and the other row are
// changed.
__c.DoEvents();
_selectedstates.Set(_ball,(Object)(_selected));
 // single selection: switch off the previously selected row
if (_multiselect==__c.False && _previousselection>-1 && _previousselection!=_ball) { 
_row = new PanelWrapper();
_row.setObject((ViewGroup)(_pl.getParent()));
_list = new PanelWrapper();
_list.setObject((ViewGroup)(_row.getParent()));
_row.setObject((ViewGroup)(_list.GetView(_previousselection).getObject()));
_pl.setObject((ViewGroup)(_row.GetView((int) (1)).getObject()));
_pb.setObject((ViewGroup)(_pl.GetView((int) (0)).getObject()));
_selectedstates.Set(_previousselection,(Object)(__c.False));
_pb.SetLayoutAnimated((int) (200),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pl.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.False).getObject()));
_pb.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.False).getObject()));
 };
_previousselection = _ball;
return "";
}
/**
 * Same toggle as _selectball_click but triggered from the track; the ball is found as the track's
 * first child and its tag gives the row index.
 */
public String  _selectlist_click() throws Exception{
PanelWrapper _pl = null;
int _ball = 0;
PanelWrapper _pb = null;
boolean _selected = false;
PanelWrapper _row = null;
PanelWrapper _list = null;
 // the switch track clicked
_pl = new PanelWrapper();
_pl.setObject((ViewGroup)(__c.Sender(ba)));
 // the ball inside the track
_pb = new PanelWrapper();
_pb.setObject((ViewGroup)(_pl.GetView((int) (0)).getObject()));
_ball = (int)(BA.ObjectToNumber(_pb.getTag()));
 // toggle state
_selected = __c.Not(BA.ObjectToBoolean(_selectedstates.Get(_ball)));
if (_selected) { 
_pb.SetLayoutAnimated((int) (200),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pl.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.True).getObject()));
_pb.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.True).getObject()));
 }else {
_pb.SetLayoutAnimated((int) (200),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pl.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.False).getObject()));
_pb.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.False).getObject()));
 };
__c.DoEvents();
_selectedstates.Set(_ball,(Object)(_selected));
 // single selection: switch off the previously selected row
if (_multiselect==__c.False && _previousselection>-1 && _previousselection!=_ball) { 
_row = new PanelWrapper();
_row.setObject((ViewGroup)(_pl.getParent()));
_list = new PanelWrapper();
_list.setObject((ViewGroup)(_row.getParent()));
_row.setObject((ViewGroup)(_list.GetView(_previousselection).getObject()));
_pl.setObject((ViewGroup)(_row.GetView((int) (1)).getObject()));
_pb.setObject((ViewGroup)(_pl.GetView((int) (0)).getObject()));
_selectedstates.Set(_previousselection,(Object)(__c.False));
_pb.SetLayoutAnimated((int) (200),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pl.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.False).getObject()));
_pb.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.False).getObject()));
 };
_previousselection = _ball;
return "";
}
/**
 * Blocks the caller by pumping DoEvents until a click, back key or timeout changes _dialogresult
 * from 100. It then returns that value, or -100 when _initialize was never called.
 */
public int  _waitforresult() throws Exception{
 // height taken by title and action bars
int _offset = __c.GetDeviceLayoutValues(ba).Height - __c.PerYToCurrent(100.0f, ba);
_dialogresult = 100;
if (_initialized) { 
while (_dialogresult == 100) {
__c.DoEvents();
 // follow orientation changes
if (_overlaypanel.getWidth() != __c.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_activity.setHeight(__c.GetDeviceLayoutValues(ba).Height - _offset);
_overlaypanel.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_overlaypanel.setHeight(__c.GetDeviceLayoutValues(ba).Height - _offset);
if (_overlaypanel.getHeight() > _overlaypanel.getWidth()) { 
__c.Log(BA.NumberToString(_overlaypanel.getWidth() - _dialogpanel.getWidth()));
 };
_dialogpanel.setLeft((int) ((_overlaypanel.getWidth() - _dialogpanel.getWidth()) / 2.0));
_dialogpanel.setTop((int) (_overlaypanel.getHeight() / 2.0 - __c.DipToCurrent((int) (150))));
 };
 }
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("MsbBox not initialized"), __c.False);
_dialogresult = -100;
 };
// The timer is always stopped on return, even if no countdown was started.
_ticker.setEnabled(__c.False);
return _dialogresult;
}
/**
 * Reads the activity's root layout through the private field "vg" of the activity BA and wraps it
 * as an ActivityWrapper.
 */
public ActivityWrapper  _getactivity() throws Exception{
Reflection _r = new Reflection();
_r.Target = _r.GetActivityBA(ba);
return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(_r.GetField("vg")));
}
/**
 * Must be called before _showlistdialog or _waitforresult. It binds the event target and adds a
 * hidden, focused edit text that receives the back key.
 */
public String  _initialize(BA _ba,Object _module,String _event) throws Exception{
innerInitialize(_ba);
EditTextWrapper _et = null;
_activity = _getactivity();
_eventmodule = _module;
// "Dlg" becomes "Dlg_Response"; a name that already has an underscore, such as "dlg_done", is
// stored as "@dlg_done".
if (_event.indexOf("_") == -1) { 
_eventname = _event + "_Response";
 }else {
_eventname = "@" + _event;
 };
_initialized = __c.True;
_items.Initialize();
 // hidden edit text that receives the key events
_et = new EditTextWrapper();
_et.Initialize(ba, "");
// Placed at -30dip,-30dip with a 30dip size so it sits off screen while still holding focus.
_getactivity().AddView((View)(_et.getObject()), -__c.DipToCurrent((int) (30)), -__c.DipToCurrent((int) (30)), __c.DipToCurrent((int) (30)), __c.DipToCurrent((int) (30)));
_et.RequestFocus();
_setkeylistener((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_et.getObject())));
return "";
}
/**
 * Builds a new list of the rows whose switch is on. It assumes _selectedstates has an entry for
 * every index of _items.
 */
public List  _getselecteditems() throws Exception{
List _selecteditems = new List();
_selecteditems.Initialize();
int _last = _items.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
if (BA.ObjectToBoolean(_selectedstates.Get(_i))) { 
_selecteditems.Add(_items.Get(_i));
 };
 }
return _selecteditems;
}
/**
 * Looks up the id of a named drawable among the Android system resources and sets it as the view's
 * background. Any failure is logged in red and reported as false, without being thrown.
 */
public boolean  _setbackgroundbyname(ConcreteViewWrapper _v,String _name) throws Exception{
Reflection _r = new Reflection();
try { 
 // look up the id of the android system drawable
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
int _id = (int) (BA.ObjectToNumber(_r.RunMethod4("getIdentifier", new Object[]{_name, "drawable", "android"}, new String[]{"java.lang.String", "java.lang.String", "java.lang.String"})));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_v.setBackground((Drawable)(_r.RunMethod2("getDrawable", BA.NumberToString(_id), "java.lang.int")));
return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogColor("ERROR.LoadDrawableByName:" + __c.LastException(ba).getMessage(), __c.Colors.Red);
return __c.False;
 }
}
/**
 * Routes key events of the view to On_KeyPress; the view is made focusable both ways so it can
 * receive keys without a touch.
 */
public String  _setkeylistener(ConcreteViewWrapper _v) throws Exception{
Reflection _r = new Reflection();
_r.Target = _v.getObject();
_r.SetOnKeyListener(ba, "On_KeyPress");
_r.RunMethod2("setFocusable", "True", "java.lang.boolean");
_r.RunMethod2("setFocusableInTouchMode", "True", "java.lang.boolean");
return "";
}
/**
 * Builds the dialog and returns at once; call _waitforresult afterwards to get the answer. A list
 * that is not initialized only shows a toast. An initialized empty list still builds the dialog,
 * with no rows.
 */
public String  _showlistdialog(List _list,String _title,boolean _allowmulti,String _positive,String _cancel,String _negative) throws Exception{
int _width = __c.DipToCurrent((int) (300));
// Three equal buttons across the 300dip box less 40dip: (300-40)/3 is about 86dip each.
int _buttonwidth = (int) ((_width - __c.DipToCurrent((int) (40))) / 3.0);
if (_initialized) { 
if (_list.IsInitialized()) { 
_multiselect = _allowmulti;
_intercept_keycode_back = __c.True;
// States start all off; _items starts empty and gets this list's rows.
_selectedstates.Initialize();
_items = new List();
_items.Initialize();
int _last = _list.getSize() - 1;
for (int _i = 0; _i <= _last; _i++) {
_selectedstates.Add((Object)(__c.False));
_items.Add(_list.Get(_i));
 }
 // full size overlay
_overlaypanel.Initialize(ba, "PanelMsgBox3");
_overlaypanel.setColor(__c.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
// The back key handler finds the overlay by this tag.
_overlaypanel.setTag((Object)("SDDIALOGS"));
_activity.AddView((View)(_overlaypanel.getObject()), __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)), __c.PerXToCurrent(100.0f, ba), __c.PerYToCurrent(100.0f, ba));
_overlaypanel.setElevation(__c.DipToCurrent((int) (2)));
 // centered dialog box
_dialogpanel.Initialize(ba, "Box");
_dialogpanel.setTag((Object)(""));
_dialogpanel.setBackground((Drawable)(_makecolordrawable(__c.Colors.White).getObject()));
// A 300x300dip box centred horizontally, with its top 150dip above the middle of the screen.
_overlaypanel.AddView((View)(_dialogpanel.getObject()), (int) (__c.PerXToCurrent(50.0f, ba) - _width / 2.0), __c.PerYToCurrent(50.0f, ba) - __c.DipToCurrent((int) (150)), _width, __c.DipToCurrent((int) (300)));
 // title
LabelWrapper _titlelabel = new LabelWrapper();
_titlelabel.Initialize(ba, "");
_titlelabel.SetBackgroundImageNew((android.graphics.Bitmap)(_makedividerbmp(__c.Colors.White, __c.Colors.DarkGray, __c.True).getObject()));
_titlelabel.setTextColor(__c.Colors.Black);
_titlelabel.setGravity(__c.Gravity.CENTER);
_titlelabel.setTextSize(18.0f);
_titlelabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_titlelabel.setText(BA.ObjectToCharSequence(_title));
_dialogpanel.AddView((View)(_titlelabel.getObject()), __c.DipToCurrent((int) (20)), __c.DipToCurrent((int) (0)), _width - __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (50)));
 // scrollable list of rows
ScrollViewWrapper _scroll = new ScrollViewWrapper();
_scroll.Initialize(ba, (int) (1000));
_scroll.setColor(__c.Colors.Transparent);
_dialogpanel.AddView((View)(_scroll.getObject()), __c.DipToCurrent((int) (20)), __c.DipToCurrent((int) (50)), _width - __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (180)));
// The highlight colour on the scroll panel shows through the 1dip gap left between 39dip rows on a
// 40dip pitch, acting as a separator.
_scroll.getPanel().setColor(_highlightcolor);
_scroll.getPanel().setHeight((int) (0));
int _lastrow = _list.getSize() - 1;
for (int _i = 0; _i <= _lastrow; _i++) {
PanelWrapper _row = new PanelWrapper();
_row.Initialize(ba, "");
_row.setColor(__c.Colors.White);
// Row i is placed at the panel's running height, i.e. i*40dip, and the height is then grown by
// 40dip.
_scroll.getPanel().AddView((View)(_row.getObject()), __c.DipToCurrent((int) (0)), _scroll.getPanel().getHeight(), _width - __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (39)));
_scroll.getPanel().setHeight(_scroll.getPanel().getHeight() + __c.DipToCurrent((int) (40)));
LabelWrapper _itemlabel = new LabelWrapper();
_itemlabel.Initialize(ba, "");
_itemlabel.setTypeface(__c.Typeface.DEFAULT);
_itemlabel.setTextSize(14.0f);
_itemlabel.setGravity(__c.Gravity.CENTER_VERTICAL + __c.Gravity.LEFT);
_itemlabel.setTextColor(__c.Colors.Black);
_itemlabel.setText(BA.ObjectToCharSequence(_list.Get(_i)));
_row.AddView((View)(_itemlabel.getObject()), __c.DipToCurrent((int) (50)), (int) (0), _width - __c.DipToCurrent((int) (90)), __c.DipToCurrent((int) (40)));
 // switch track with its ball, both tagged with the row index
PanelWrapper _switch = new PanelWrapper();
_switch.Initialize(ba, "SelectList");
// Track and ball both carry the row index, so either click handler can find the matching entry in
// _selectedstates.
_switch.setTag((Object)(_i));
_switch.SetBackgroundImageNew((android.graphics.Bitmap)(_makeswitchbitmap(__c.False).getObject()));
_row.AddView((View)(_switch.getObject()), __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (40)));
PanelWrapper _ball = new PanelWrapper();
_ball.Initialize(ba, "SelectBall");
_ball.setTag((Object)(_i));
_ball.SetBackgroundImageNew((android.graphics.Bitmap)(_makeballbitmap(__c.False).getObject()));
_switch.AddView((View)(_ball.getObject()), __c.DipToCurrent((int) (10)), __c.DipToCurrent((int) (5)), __c.DipToCurrent((int) (30)), __c.DipToCurrent((int) (30)));
 }
 // button bar
PanelWrapper _footer = new PanelWrapper();
_footer.Initialize(ba, "");
_footer.SetBackgroundImageNew((android.graphics.Bitmap)(_makedividerbmp(__c.Colors.White, __c.Colors.DarkGray, __c.False).getObject()));
// The button bar spans 240 to 300dip, below the 50 to 230dip scroll area.
_dialogpanel.AddView((View)(_footer.getObject()), __c.DipToCurrent((int) (20)), __c.DipToCurrent((int) (240)), _width - __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (60)));
ButtonWrapper _positivebutton = new ButtonWrapper();
ButtonWrapper _cancelbutton = new ButtonWrapper();
ButtonWrapper _negativebutton = new ButtonWrapper();
// Buttons with blank text are left out. The rest sit at x 10 (positive), 20 + button width
// (cancel) and 300 - button width - 10 (negative); with an 86dip width these are 10, 106 and
// 204dip.
if (!_positive.trim().equals("")) { 
_positivebutton.Initialize(ba, "BMsgBox3");
_positivebutton.setText(BA.ObjectToCharSequence(_positive));
_positivebutton.setGravity(__c.Gravity.CENTER);
_positivebutton.setTextColor(__c.Colors.Black);
_positivebutton.setTypeface(__c.Typeface.DEFAULT_BOLD);
_positivebutton.setColor(__c.Colors.Transparent);
// The tag carries the DialogResponse value that _bmsgbox3_click reads back as the result.
_positivebutton.setTag((Object)(__c.DialogResponse.POSITIVE));
_dialogpanel.AddView((View)(_positivebutton.getObject()), __c.DipToCurrent((int) (10)), __c.DipToCurrent((int) (240)), _buttonwidth, __c.DipToCurrent((int) (60)));
 };
if (!_negative.trim().equals("")) { 
_negativebutton.Initialize(ba, "BMsgBox3");
_negativebutton.setText(BA.ObjectToCharSequence(_negative));
_negativebutton.setGravity(__c.Gravity.CENTER);
_negativebutton.setTextColor(__c.Colors.Black);
_negativebutton.setTypeface(__c.Typeface.DEFAULT_BOLD);
_negativebutton.setColor(__c.Colors.Transparent);
_negativebutton.setTag((Object)(__c.DialogResponse.NEGATIVE));
_dialogpanel.AddView((View)(_negativebutton.getObject()), _width - _buttonwidth - __c.DipToCurrent((int) (10)), __c.DipToCurrent((int) (240)), _buttonwidth, __c.DipToCurrent((int) (60)));
 };
if (!_cancel.trim().equals("")) { 
_cancelbutton.Initialize(ba, "BMsgBox3");
_cancelbutton.setText(BA.ObjectToCharSequence(_cancel));
_cancelbutton.setGravity(__c.Gravity.CENTER);
_cancelbutton.setTextColor(__c.Colors.Black);
_cancelbutton.setTypeface(__c.Typeface.DEFAULT_BOLD);
_cancelbutton.setColor(__c.Colors.Transparent);
_cancelbutton.setTag((Object)(__c.DialogResponse.CANCEL));
_dialogpanel.AddView((View)(_cancelbutton.getObject()), __c.DipToCurrent((int) (20)) + _buttonwidth, __c.DipToCurrent((int) (240)), _buttonwidth, __c.DipToCurrent((int) (60)));
 };
 // countdown label in the top right corner
_countdownlabel.Initialize(ba, "");
// Detaches the label before adding it to the new box.
_countdownlabel.RemoveView();
_countdownlabel.setTextColor(__c.Colors.Black);
_countdownlabel.setGravity(__c.Gravity.CENTER);
_countdownlabel.setTextSize(16.0f);
_dialogpanel.AddView((View)(_countdownlabel.getObject()), _dialogpanel.getWidth() - __c.DipToCurrent((int) (45)), __c.DipToCurrent((int) (5)), __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (40)));
return "";
 };
__c.ToastMessageShow(BA.ObjectToCharSequence("List is empty"), __c.False);
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("MessageBox not initialized"), __c.False);
 };
return "";
}
/**
 * Sets the deadline and starts a 300 ms timer whose ticks refresh the label and cancel the dialog
 * on timeout. For 10000 ms, _secondsleft starts at 10, and the first tick shows 9 once less than
 * 10 s remain.
 */
public String  _startcountdown(int _milliseconds) throws Exception{
_starttime = DateTime.getNow();
_endtime = _starttime + _milliseconds;
_secondsleft = (int) (_milliseconds / 1000.0);
_ticker.Initialize(ba, "TimerDialog", 300L);
_ticker.setEnabled(__c.True);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
