/*
 * Shows a date-picker dialog built from panels and labels laid over the current activity, and
 * reports the chosen date to a caller-supplied callback sub. `_initialize` must run first: it
 * resets all fields, finds the host activity layout through reflection, stores the callback and
 * event name, and plants an off-screen `EditText` whose key listener routes the back key to
 * `_on_keypress`. `_show` then builds an overlay holding a coloured header and a calendar grid for
 * the month of `_currentlyselecteddate`. Day taps (`_giorno_click`) and the four arrow buttons
 * change that shared date and rebuild the grid. A response button or the back key removes the
 * overlay and calls the callback with the result code.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements `SubDelegator`, but `callSub` always answers `SubNotFound`, so events such as
 * `ButtonResponse_Click` reach the `_xxx` methods through the reflected table in `htSubs`.
 */
public class datedialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of reflected sub methods is built by the first instance and then reused
     * by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The `BA` object is created only on the first call, but the class globals below are rerun
        // on every call. Each `_initialize` therefore resets every field, accent colour and icon
        // names included, to its default.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.datedialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `_class_globals` is invoked reflectively; otherwise it is raised as the
        // `class_globals` event through the `BA` object.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.example.datedialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Date, in ticks, reported to the callback. It starts as the value passed to `_initialize` and
 * becomes the selected date only when a response button is pressed.
 */
public long _initialdate = 0L;
/**
 * Result passed to the callback: the pressed button's tag, or `DialogResponse.CANCEL` when the
 * back key closes the dialog.
 */
public int _buttonresult = 0;
public boolean _intercept_keycode_back = false;
/**
 * Used for the header background, the disc behind the selected day and the button text. Because
 * `_initialize` resets it, it must be changed after `_initialize` and before `_show` to take
 * effect.
 */
public int _accentcolor = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _hostactivity = null;
/**
 * Date the calendar grid and the header labels are drawn from; every navigation handler and day
 * click writes it.
 */
public long _currentlyselecteddate = 0L;
/**
 * Set to -1 by the globals, to 100 while `_resizedialog` is waiting, to a button tag by a response
 * button, or to -100 when the object was never initialized.
 */
public int _resultcode = 0;
/**
 * Either `<sub>_Response`, which is called with result and date, or `"@"` followed by the sub
 * name, which is called with no arguments; see `_initialize`.
 */
public String _event = "";
public Object _callback = null;
/**
 * Full-screen translucent panel that holds header and grid. Its tag, `"SDDIALOGS"`, is what
 * `_on_keypress` searches for when it removes the dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _overlay = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogview = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_positive = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_negative = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_neutral = null;
/**
 * Label of the day cell currently highlighted, kept so the next `_giorno_click` can return it to
 * the plain style.
 */
public anywheresoftware.b4a.objects.LabelWrapper _giorno_obj = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_dayofmonth = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_year = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_month = null;
/**
 * An empty text means `_rebuildcalendar` does not add that button at all.
 */
public String _positivetext = "";
public String _negativetext = "";
public String _neutraltext = "";
/**
 * Guard checked by `_show` and `_resizedialog`; only `_initialize` sets it to true.
 */
public boolean _inizializzato = false;
/**
 * Android system drawable name used by default for all four arrow buttons; `_loaddrawablebyname`
 * looks it up.
 */
public String _defaulticon = "";
public String _prevmonthicon = "";
public String _nextmonthicon = "";
public String _prevyearicon = "";
public String _nextyearicon = "";
public b4a.example.dialogs _dialogs = null;
/**
 * Shared click handler of the positive, negative and neutral buttons; which one was pressed is
 * known only from the sender's tag.
 */
public String  _buttonresponse_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bp_sender = null;
_bp_sender = new anywheresoftware.b4a.objects.ButtonWrapper();
_bp_sender.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Commits the date shown in the grid as the dialog's result date before the callback reads it.
_initialdate = _currentlyselecteddate;
// The tag is a `DialogResponse` constant set in `_rebuildcalendar`. Writing it to `_resultcode`
// also ends the wait loop in `_resizedialog`.
_resultcode = (int) (BA.ObjectToNumber(_bp_sender.getTag()));
_buttonresult = (int) (BA.ObjectToNumber(_bp_sender.getTag()));
// Removing the overlay also removes header, grid and buttons, since they are its children.
_overlay.RemoveView();
// For `_event` "Date_Response" the sub is called with result and date. For "@my_sub" this check
// normally fails, and the block below calls "my_sub" with no arguments. The `"@"` test below keeps
// a plain `_Response` event, which `replace` leaves unchanged, from being called twice.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_event,_buttonresult,_initialdate);
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event.replace("@",""))) { 
if (_event.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_event.replace("@",""));
 };};
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Defaults applied on every `innerInitialize`. The accent colour is RGB(0,150,136), and all four
 * arrow icons start as the default icon name.
 */
public String  _class_globals() throws Exception{
_initialdate = 0L;
_buttonresult = 0;
_intercept_keycode_back = false;
_accentcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (136));
_hostactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_currentlyselecteddate = 0L;
_resultcode = (int) (-1);
_event = "";
_callback = new Object();
_overlay = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogview = new anywheresoftware.b4a.objects.PanelWrapper();
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_b_positive = new anywheresoftware.b4a.objects.ButtonWrapper();
_b_negative = new anywheresoftware.b4a.objects.ButtonWrapper();
_b_neutral = new anywheresoftware.b4a.objects.ButtonWrapper();
_giorno_obj = new anywheresoftware.b4a.objects.LabelWrapper();
_l_dayofmonth = new anywheresoftware.b4a.objects.LabelWrapper();
_l_year = new anywheresoftware.b4a.objects.LabelWrapper();
_l_month = new anywheresoftware.b4a.objects.LabelWrapper();
_positivetext = "";
_negativetext = "";
_neutraltext = "";
_inizializzato = anywheresoftware.b4a.keywords.Common.False;
_defaulticon = "pointer_spot_touch";
_prevmonthicon = _defaulticon;
_nextmonthicon = _defaulticon;
_prevyearicon = _defaulticon;
_nextyearicon = _defaulticon;
return "";
}
/**
 * Builds a new `ColorDrawable` with a 20 dip corner radius. It is used as the disc behind the
 * selected day.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createroundedbackground(int _acolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize(_acolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
return _c;
}
/**
 * Pads a one-digit day with a leading zero, so day 5 becomes "05". It then joins day, the
 * localized month name and the year with spaces.
 */
public String  _formatdate(long _date) throws Exception{
String _dayname = "";
int _month = 0;
int _year = 0;
_dayname = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_date));
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_date);
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_date);
if (_dayname.length()<2) { 
_dayname = "0"+_dayname;};
return _dayname+" "+_getmonthname(_month)+" "+BA.NumberToString(_year);
}
/**
 * Blocks the caller, pumping events with `DoEvents`, until `_resultcode` leaves 100, and relayouts
 * the dialog when the screen width changes. Its return value is the final `_resultcode`, or -100
 * when not initialized.
 */
public int  _resizedialog() throws Exception{
int _heighttobegreaterthan = 0;
// Screen height not available to the activity. With a device height of 1920 px and 100%y of 1845
// px this is 75, so the layouts below use a height of 1920 − 75 = 1845.
_heighttobegreaterthan = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_resultcode = (int) (100);
if (_inizializzato) { 
// waits until a button changes ResultCode, relayouting the dialog when the screen width changes
while (_resultcode==100) {
anywheresoftware.b4a.keywords.Common.DoEvents();
// A change of the overlay width against the device width is taken as a rotation. Only then are the
// host and overlay resized and the panels moved.
if (_overlay.getWidth()!=anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width) { 
_hostactivity.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_hostactivity.setHeight((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_heighttobegreaterthan));
_overlay.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_overlay.setHeight((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height-_heighttobegreaterthan));
// Portrait: the 280-dip-wide header and grid are stacked, both centred with a 140 dip offset. The
// header runs from centre − 265 to centre − 15 dip, where the grid begins.
if (_overlay.getHeight()>_overlay.getWidth()) { 
_header.setLeft((int) (_overlay.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))));
_header.setTop((int) (_overlay.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (265))));
_header.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
_dialogview.setLeft((int) (_overlay.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))));
_dialogview.setTop((int) (_overlay.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
 }else {
// Landscape: the header sits left of centre (centre − 280 dip) and the grid starts at the centre,
// side by side, both starting 140 dip above the vertical centre.
_header.setLeft((int) (_overlay.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280))));
_header.setTop((int) (_overlay.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))));
_header.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)));
_dialogview.setLeft((int) (_overlay.getWidth()/(double)2));
_dialogview.setTop((int) (_overlay.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))));
 };
 };
 }
// Runs once the loop exits; the overlay may already have been removed by the button handler.
_overlay.RemoveView();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Object DateDialogs not initialized"),anywheresoftware.b4a.keywords.Common.False);
_resultcode = (int) (-100);
 };
return _resultcode;
}
/**
 * Redraws the whole grid area from `_currentlyselecteddate`: weekday initials, day cells and
 * response buttons. `RemoveAllViews` clears the buttons too, which is why they are initialized and
 * added again each time.
 */
public String  _rebuildcalendar() throws Exception{
long _date = 0L;
anywheresoftware.b4a.objects.LabelWrapper _tmpobj = null;
int _dayofmonth = 0;
int _month = 0;
int _year = 0;
int _dayofweek = 0;
int _index = 0;
int _x = 0;
int _y = 0;
int _row = 0;
int _column = 0;
_dialogview.RemoveAllViews();
_dayofmonth = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate));
_month = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate));
_year = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate));
anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_currentlyselecteddate);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyy");
// Midnight of the 1st of the selected month, the date from which the day loop starts counting.
_date = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_month)+"/01/"+BA.NumberToString(_year));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyy");
// Weekday of the 1st, from 1 to 7; the grid starts it in column `_dayofweek` − 1, so 1 lands under
// the first (red) initial.
_dayofweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_month)+"/01/"+BA.NumberToString(_year)));
// weekday initials row
for (_index = 0; _index <= 6; _index++) {
// Seven 40 dip columns make the 280 dip width of the grid panel.
_x = (int) (_index*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_tmpobj = new anywheresoftware.b4a.objects.LabelWrapper();
_tmpobj.Initialize(ba,"");
_tmpobj.setText(BA.ObjectToCharSequence(_getweekdayname(_index)));
_tmpobj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The first column is drawn in red, the rest in black.
if (_index==0) { 
_tmpobj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_tmpobj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_tmpobj.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_tmpobj.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_tmpobj.setTextSize((float) (14));
_dialogview.AddView((android.view.View)(_tmpobj.getObject()),_x,_y,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
// Day rows start below the 40 dip initials row. For a month whose 1st has weekday 4, the first
// cell is at x = 3 × 40 = 120 dip.
_row = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_column = (int) ((_dayofweek-1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Always 31 iterations. Dates that have rolled into the next month fail the month check and add no
// cell; in a 30-day month, for example, iteration 31 is the 1st of the next month.
for (_index = 1; _index <= 31; _index++) {
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_date)==_month) { 
_tmpobj = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name `"Giorno"` routes taps on day cells to `_giorno_click`.
_tmpobj.Initialize(ba,"Giorno");
// The selected day gets the accent disc and white text, and is remembered in `_giorno_obj` so a
// later tap can undo its highlight.
if (_dayofmonth==_index) { 
_tmpobj.setBackground((android.graphics.drawable.Drawable)(_createroundedbackground(_accentcolor).getObject()));
_tmpobj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_giorno_obj = _tmpobj;
 }else {
_tmpobj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_tmpobj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_tmpobj.setText(BA.ObjectToCharSequence(_index));
// The cell's own date in ticks; `_giorno_click` reads it back as the new selection.
_tmpobj.setTag((Object)(_date));
_tmpobj.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_tmpobj.setTextSize((float) (14));
_dialogview.AddView((android.view.View)(_tmpobj.getObject()),_column,_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// After column 7 the next day wraps to column 0 of a row 35 dip lower. Rows are spaced 35 dip
// apart while cells are 40 dip tall.
_dayofweek = (int) (_dayofweek+1);
if (_dayofweek>7) { 
_dayofweek = (int) (1);
_row = (int) (_row+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_column = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
 }else {
_column = (int) (_column+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
 };
// advance by one calendar day
_date = anywheresoftware.b4a.keywords.Common.DateTime.Add(_date,(int) (0),(int) (0),(int) (1));
 }
// All three buttons raise `ButtonResponse_Click` and sit in one 240 dip high row at x = 8, 101 and
// 186 dip. The callback receives `POSITIVE`, `CANCEL` and `NEGATIVE` for the positive, negative
// and neutral button respectively, as set by their tags.
if ((_positivetext).equals("") == false) { 
_b_positive.Initialize(ba,"ButtonResponse");
_b_positive.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b_positive.setTextColor(_accentcolor);
_b_positive.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_b_positive.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_b_positive.setText(BA.ObjectToCharSequence(_positivetext));
_b_positive.setTextSize((float) (14));
_b_positive.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE));
_dialogview.AddView((android.view.View)(_b_positive.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
if ((_negativetext).equals("") == false) { 
_b_negative.Initialize(ba,"ButtonResponse");
_b_negative.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b_negative.setTextColor(_accentcolor);
_b_negative.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_b_negative.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_b_negative.setText(BA.ObjectToCharSequence(_negativetext));
_b_negative.setTextSize((float) (14));
_b_negative.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL));
_dialogview.AddView((android.view.View)(_b_negative.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (101)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
if ((_neutraltext).equals("") == false) { 
_b_neutral.Initialize(ba,"ButtonResponse");
_b_neutral.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_b_neutral.setTextColor(_accentcolor);
_b_neutral.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_b_neutral.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_b_neutral.setText(BA.ObjectToCharSequence(_neutraltext));
_b_neutral.setTextSize((float) (14));
_b_neutral.setTag((Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE));
_dialogview.AddView((android.view.View)(_b_neutral.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (186)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return "";
}
/**
 * Fills the 280 dip header panel from top to bottom: title strip, month name with the
 * `PrevM`/`NextM` arrows, large day number, and year with the `PrevY`/`NextY` arrows. `_header`
 * must already be initialized, which `_show` does. The month, day and year labels are fields so
 * the navigation handlers can update their text.
 */
public String  _addheader(String _title) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tmpobj = null;
anywheresoftware.b4a.objects.ButtonWrapper _obj = null;
_tmpobj = new anywheresoftware.b4a.objects.LabelWrapper();
_tmpobj.Initialize(ba,"");
_tmpobj.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_tmpobj.setText(BA.ObjectToCharSequence(_title));
_tmpobj.setTextSize((float) (14));
_tmpobj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_tmpobj.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_header.AddView((android.view.View)(_tmpobj.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_l_month.Initialize(ba,"");
_l_month.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l_month.setText(BA.ObjectToCharSequence(_getmonthname(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate))));
_l_month.setTextSize((float) (25));
_l_month.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l_month.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_header.AddView((android.view.View)(_l_month.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_obj = new anywheresoftware.b4a.objects.ButtonWrapper();
_obj.Initialize(ba,"PrevM");
// The arrow's background is replaced by the named system drawable. If the lookup fails, the button
// keeps its default look and an error is logged.
_loaddrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_obj.getObject())),_prevmonthicon);
_header.AddView((android.view.View)(_obj.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_obj = new anywheresoftware.b4a.objects.ButtonWrapper();
_obj.Initialize(ba,"NextM");
_loaddrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_obj.getObject())),_nextmonthicon);
_header.AddView((android.view.View)(_obj.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_l_dayofmonth.Initialize(ba,"");
_l_dayofmonth.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l_dayofmonth.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate)));
_l_dayofmonth.setTextSize((float) (100));
_l_dayofmonth.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l_dayofmonth.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF);
_l_dayofmonth.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_header.AddView((android.view.View)(_l_dayofmonth.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_l_year.Initialize(ba,"");
_l_year.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l_year.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate)));
_l_year.setTextSize((float) (30));
_l_year.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (255)));
_l_year.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_header.AddView((android.view.View)(_l_year.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_obj = new anywheresoftware.b4a.objects.ButtonWrapper();
_obj.Initialize(ba,"PrevY");
_loaddrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_obj.getObject())),_prevyearicon);
_header.AddView((android.view.View)(_obj.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_obj = new anywheresoftware.b4a.objects.ButtonWrapper();
_obj.Initialize(ba,"NextY");
_loaddrawablebyname((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_obj.getObject())),_nextyearicon);
_header.AddView((android.view.View)(_obj.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}
/**
 * Reads the `vg` field of the activity's `BA` through the Reflection library and wraps it as an
 * `ActivityWrapper`. Views added to it then show on top of the activity's own content.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _gethostactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivityBA(ba);
return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_r.GetField("vg")));
}
public int  _getdayofmonth() throws Exception{
return anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate);
}
public int  _getmonth() throws Exception{
return anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate);
}
public int  _getyear() throws Exception{
return anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate);
}
/**
 * Resets the old highlighted cell first and only then repoints `_giorno_obj` at the tapped label;
 * in the opposite order the new cell would lose its highlight. Only the header day number is
 * updated, because the grid only shows days of the current month.
 */
public String  _giorno_click() throws Exception{
_giorno_obj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_giorno_obj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_giorno_obj.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_giorno_obj.setBackground((android.graphics.drawable.Drawable)(_createroundedbackground(_accentcolor).getObject()));
_giorno_obj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The tag was stored by `_rebuildcalendar` as that cell's date in ticks.
_currentlyselecteddate = BA.ObjectToLongNumber(_giorno_obj.getTag());
_l_dayofmonth.setText(BA.ObjectToCharSequence(_giorno_obj.getText()));
return "";
}
/**
 * `innerInitialize` must come first, because it resets every field and would otherwise wipe the
 * values stored below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _obj_cb,String _sub,long _initialdateofdialog) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.EditTextWrapper _escamotage = null;
_hostactivity = _gethostactivity();
_callback = _obj_cb;
_initialdate = _initialdateofdialog;
_currentlyselecteddate = _initialdateofdialog;
_inizializzato = anywheresoftware.b4a.keywords.Common.True;
// A sub name without an underscore, such as "Date", gives "Date_Response", which is called with
// result and date. A name with one, such as "on_date", gives "@on_date", which leads to "on_date"
// being called with no arguments.
if (_sub.indexOf("_")==-1) { 
_event = _sub+"_Response";
 }else {
_event = "@"+_sub;
 };
// off-screen EditText takes the focus so that the key listener receives the back key
_escamotage = new anywheresoftware.b4a.objects.EditTextWrapper();
_escamotage.Initialize(ba,"");
// Placed at −30, −30 dip with a 30 dip size, so it lies outside the visible area of the host.
_hostactivity.AddView((android.view.View)(_escamotage.getObject()),-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_escamotage.RequestFocus();
_installkeylistener((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_escamotage.getObject())));
return "";
}
/**
 * Returns the default locale's language code, for example "it" or "en", through reflection on
 * `java.util.Locale`.
 */
public String  _getlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return BA.ObjectToString(_r.RunMethod("getLanguage"));
}
/**
 * Resolves a drawable name in the `"android"` package with `getIdentifier`, then loads that id
 * through the app context's resources and sets it as the view's background. An unknown name yields
 * id 0, `getDrawable` throws, and the method logs the error in red and returns false.
 */
public boolean  _loaddrawablebyname(anywheresoftware.b4a.objects.ConcreteViewWrapper _ju_obj,String _aich) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
try {
// looks up the drawable id among the Android system resources
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_id = (int) (BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)(_aich),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_ju_obj.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int")));
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogColor("ERROR.LoadDrawableByName:"+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Red);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Moves the selection one month forward, keeping the day where possible: December wraps to January
 * of the next year. A day above 28 is clamped to 28 for February, and day 31 becomes 30 for April,
 * June, September and November. For example, January 31 becomes February 28.
 */
public String  _nextm_click() throws Exception{
int _day = 0;
int _m = 0;
int _y = 0;
int _nextmonth = 0;
int _nextday = 0;
_day = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate));
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate));
_y = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate));
_nextmonth = (int) (_m+1);
if (_nextmonth==13) { 
_nextmonth = (int) (1);
_y = (int) (_y+1);
 };
_nextday = _day;
if (_nextmonth==2 && _day>28) { 
_nextday = (int) (28);};
if (_nextday>30 && (_nextmonth==4 || _nextmonth==6 || _nextmonth==9 || _nextmonth==11)) { 
_nextday = (int) (30);};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
// The new date must be stored before `_rebuildcalendar`, which draws from
// `_currentlyselecteddate`.
_currentlyselecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_nextmonth)+"/"+BA.NumberToString(_nextday)+"/"+BA.NumberToString(_y));
_rebuildcalendar();
_l_month.setText(BA.ObjectToCharSequence(_getmonthname(_nextmonth)));
_l_year.setText(BA.ObjectToCharSequence(_y));
_l_dayofmonth.setText(BA.ObjectToCharSequence(_nextday));
return "";
}
/**
 * Moves the selection to the same month and day one year later. February 29 is first clamped to
 * 28.
 */
public String  _nexty_click() throws Exception{
int _day = 0;
int _m = 0;
int _y = 0;
int _nexty = 0;
int _nextday = 0;
_day = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate));
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate));
_y = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate));
_nextday = _day;
_nexty = (int) (_y+1);
if (_m==2 && _day>28) { 
_nextday = (int) (28);};
if (_m>30 && (_nextday==4 || _nextday==6 || _nextday==9 || _nextday==11)) { 
_nextday = (int) (30);};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_currentlyselecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_m)+"/"+BA.NumberToString(_nextday)+"/"+BA.NumberToString(_nexty));
_rebuildcalendar();
_l_year.setText(BA.ObjectToCharSequence(_nexty));
_l_dayofmonth.setText(BA.ObjectToCharSequence(_nextday));
return "";
}
/**
 * Takes a column index 0–6 and returns that column's initial for the device language, matched by
 * the two-letter prefix from `_getlanguage`. Any other language falls back to the English list.
 * Each list begins with the red first column drawn by `_rebuildcalendar`.
 */
public String  _getweekdayname(int _day) throws Exception{
anywheresoftware.b4a.objects.collections.List _italian = null;
anywheresoftware.b4a.objects.collections.List _english = null;
anywheresoftware.b4a.objects.collections.List _french = null;
anywheresoftware.b4a.objects.collections.List _russian = null;
anywheresoftware.b4a.objects.collections.List _spanish = null;
anywheresoftware.b4a.objects.collections.List _german = null;
anywheresoftware.b4a.objects.collections.List _portoguese = null;
anywheresoftware.b4a.objects.collections.List _korean = null;
_italian = new anywheresoftware.b4a.objects.collections.List();
_italian = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"D","L","M","M","G","V","S"});
_english = new anywheresoftware.b4a.objects.collections.List();
_english = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"S","M","T","W","T","F","S"});
_spanish = new anywheresoftware.b4a.objects.collections.List();
_spanish = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"D","L","M","M","J","V","S"});
_french = new anywheresoftware.b4a.objects.collections.List();
_french = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"D","L","M","M","J","V","S"});
_german = new anywheresoftware.b4a.objects.collections.List();
_german = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"S","M","D","M","D","F","S"});
_portoguese = new anywheresoftware.b4a.objects.collections.List();
_portoguese = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"D","S","T","Q","Q","S","S"});
_russian = new anywheresoftware.b4a.objects.collections.List();
_russian = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"В","П","В","С","Ч","П","С"});
_korean = new anywheresoftware.b4a.objects.collections.List();
_korean = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"일","월","화","수","목","금","토"});
if (_getlanguage().startsWith("it")) { 
return BA.ObjectToString(_italian.Get(_day));};
if (_getlanguage().startsWith("fr")) { 
return BA.ObjectToString(_french.Get(_day));};
if (_getlanguage().startsWith("ru")) { 
return BA.ObjectToString(_russian.Get(_day));};
if (_getlanguage().startsWith("es")) { 
return BA.ObjectToString(_spanish.Get(_day));};
if (_getlanguage().startsWith("de")) { 
return BA.ObjectToString(_german.Get(_day));};
if (_getlanguage().startsWith("pt")) { 
return BA.ObjectToString(_portoguese.Get(_day));};
if (_getlanguage().startsWith("ko")) { 
return BA.ObjectToString(_korean.Get(_day));};
return BA.ObjectToString(_english.Get(_day));
}
/**
 * Takes a month 1–12 and reads entry `_m` − 1 of the list for the device language, with English as
 * the fallback. A month outside 1–12 falls outside the list.
 */
public String  _getmonthname(int _m) throws Exception{
anywheresoftware.b4a.objects.collections.List _english = null;
anywheresoftware.b4a.objects.collections.List _italian = null;
anywheresoftware.b4a.objects.collections.List _french = null;
anywheresoftware.b4a.objects.collections.List _russian = null;
anywheresoftware.b4a.objects.collections.List _spanish = null;
anywheresoftware.b4a.objects.collections.List _germanstring = null;
anywheresoftware.b4a.objects.collections.List _portoguese = null;
anywheresoftware.b4a.objects.collections.List _korean = null;
_italian = new anywheresoftware.b4a.objects.collections.List();
_italian = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Gennaio ","Febbraio ","Marzo ","Aprile ","Maggio ","Giugno ","Luglio ","Agosto ","Settembre ","Ottobre ","Novembre ","Dicembre "});
_english = new anywheresoftware.b4a.objects.collections.List();
_english = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"January ","February ","March ","April ","May ","June ","July ","August ","September ","October","November ","December "});
_french = new anywheresoftware.b4a.objects.collections.List();
_french = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Janvier","Février ","Mars ","Avril ","mai ","Juin ","Juillet","Août ","Septembre ","Octobre","Novembre ","Décembre "});
_russian = new anywheresoftware.b4a.objects.collections.List();
_russian = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Январь","Февраль","Март","Апрель","Май","Июнь","Июль","Август","Сентябрь","Октябрь","Ноябрь","Декабрь"});
_spanish = new anywheresoftware.b4a.objects.collections.List();
_spanish = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Enero ","Febrero ","Marzo ","abril ","mayo ","Junio ","Julio ","agosto ","Septiembre ","Octubre ","noviembre ","diciembre "});
_germanstring = new anywheresoftware.b4a.objects.collections.List();
_germanstring = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Januar ","Februar ","März ","April ","Mai ","Juni ","Juli ","August ","September ","Oktober ","November ","Dezember "});
_portoguese = new anywheresoftware.b4a.objects.collections.List();
_portoguese = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Janeiro ","fevereiro ","Março ","Abril ","Maio ","Junho ","Julho ","Agosto ","Setembro ","Outubro ","Novembro ","dezembro "});
_korean = new anywheresoftware.b4a.objects.collections.List();
_korean = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1월","2월","3월","4월","5월","6월","7월","8월","9월","10월","11월","12월"});
if (_getlanguage().startsWith("it")) { 
return BA.ObjectToString(_italian.Get(_m-1));};
if (_getlanguage().startsWith("fr")) { 
return BA.ObjectToString(_french.Get(_m-1));};
if (_getlanguage().startsWith("ru")) { 
return BA.ObjectToString(_russian.Get(_m-1));};
if (_getlanguage().startsWith("es")) { 
return BA.ObjectToString(_spanish.Get(_m-1));};
if (_getlanguage().startsWith("de")) { 
return BA.ObjectToString(_germanstring.Get(_m-1));};
if (_getlanguage().startsWith("pt")) { 
return BA.ObjectToString(_portoguese.Get(_m-1));};
if (_getlanguage().startsWith("ko")) { 
return BA.ObjectToString(_korean.Get(_m-1));};
return BA.ObjectToString(_english.Get(_m-1));
}
/**
 * Acts only on the back key while `_intercept_keycode_back` is true; every other key returns false
 * and passes on. Both the down and the up event return true and are consumed, but only the down
 * event closes the dialog.
 */
public boolean  _on_keypress(Object _sender,int _keycode,Object _eventdata) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.BA.IterableList _views = null;
int _viewcount = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _intercept_keycode_back) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_eventdata));
// action 0 is KeyEvent.ACTION_DOWN
if ((int) (BA.ObjectToNumber(_jo.RunMethod("getAction",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))==0) { 
_buttonresult = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
// also ends the wait loop in `_resizedialog`
_resultcode = _buttonresult;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Walks the whole view tree of the host and removes every view tagged `"SDDIALOGS"`, which is the
// overlay created by `_show`.
_views = _hostactivity.GetAllViewsRecursive();
_viewcount = _views.getSize();
for (int _index = 0; _index < _viewcount; _index++) {
_cv.setObject((android.view.View)(_views.Get(_index)));
// Views without a tag throw when `equals` is called on it; the exception is recorded and logged,
// and the loop moves on.
try {
if (_cv.getTag().equals("SDDIALOGS")) { 
_cv.RemoveView();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("");
 }
 }
// As on the button path, the callback gets the result code and `_initialdate`, which is not
// updated.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_event,_buttonresult,_initialdate);
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_event.replace("@","")) && _event.indexOf("@")>-1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_event.replace("@",""));
 };
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Touch handler of the `"Pa"` panels, the overlay and the grid; any touch hides the soft keyboard
 * over the host activity.
 */
public String  _pa_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
anywheresoftware.b4a.phone.Phone.HideKeyboard(_hostactivity);
return "";
}
/**
 * Moves the selection one month back with the same day clamping as `_nextm_click`; January wraps
 * to December of the previous year. For example, March 31 becomes February 28.
 */
public String  _prevm_click() throws Exception{
int _day = 0;
int _m = 0;
int _y = 0;
int _nextmonth = 0;
int _nextday = 0;
_day = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate));
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate));
_y = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate));
_nextmonth = (int) (_m-1);
if (_nextmonth==0) { 
_nextmonth = (int) (12);
_y = (int) (_y-1);
 };
_nextday = _day;
if (_nextmonth==2 && _day>28) { 
_nextday = (int) (28);};
if (_nextday>30 && (_nextmonth==4 || _nextmonth==6 || _nextmonth==9 || _nextmonth==11)) { 
_nextday = (int) (30);};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_currentlyselecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_nextmonth)+"/"+BA.NumberToString(_nextday)+"/"+BA.NumberToString(_y));
_rebuildcalendar();
_l_month.setText(BA.ObjectToCharSequence(_getmonthname(_nextmonth)));
_l_year.setText(BA.ObjectToCharSequence(_y));
_l_dayofmonth.setText(BA.ObjectToCharSequence(_nextday));
return "";
}
/**
 * Moves the selection to the same month and day one year earlier. February 29 is clamped to 28
 * first.
 */
public String  _prevy_click() throws Exception{
int _day = 0;
int _m = 0;
int _y = 0;
int _prevy = 0;
int _nextday = 0;
_day = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_currentlyselecteddate));
_m = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_currentlyselecteddate));
_y = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_currentlyselecteddate));
_prevy = (int) (_y-1);
_nextday = _day;
if (_m==2 && _day>28) { 
_nextday = (int) (28);};
if (_m>30 && (_nextday==4 || _nextday==6 || _nextday==9 || _nextday==11)) { 
_nextday = (int) (30);};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_currentlyselecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_m)+"/"+BA.NumberToString(_nextday)+"/"+BA.NumberToString(_prevy));
_rebuildcalendar();
_l_year.setText(BA.ObjectToCharSequence(_prevy));
_l_dayofmonth.setText(BA.ObjectToCharSequence(_nextday));
return "";
}
/**
 * Parses month/day/year into `_currentlyselecteddate` only. `_show` resets that field from
 * `_initialdate`, so a value set here before `_show` is replaced.
 */
public String  _setdate(int _dayofmonth,int _month,int _year) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_currentlyselecteddate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_month)+"/"+BA.NumberToString(_dayofmonth)+"/"+BA.NumberToString(_year));
return "";
}
/**
 * Registers `On_KeyPress` as the key listener of the given view and makes it focusable, also in
 * touch mode, so it can hold focus and receive the back key.
 */
public String  _installkeylistener(anywheresoftware.b4a.objects.ConcreteViewWrapper _escamotagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = (Object)(_escamotagename.getObject());
_reflect.SetOnKeyListener(ba,"On_KeyPress");
_reflect.RunMethod2("setFocusable","True","java.lang.boolean");
_reflect.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Shows a toast and builds nothing unless `_initialize` has run. Empty button texts leave those
 * buttons out.
 */
public String  _show(String _title,String _positivebuttontext,String _negativebuttontext,String _neutralbuttontext) throws Exception{
if (_inizializzato) { 
_positivetext = _positivebuttontext;
_negativetext = _negativebuttontext;
_neutraltext = _neutralbuttontext;
// Each `_show` starts from `_initialdate`, so a selection left unconfirmed by the previous dialog
// is discarded.
_currentlyselecteddate = _initialdate;
_overlay.Initialize(ba,"Pa");
_overlay.setTag((Object)("SDDIALOGS"));
_overlay.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_dialogview.Initialize(ba,"Pa");
_dialogview.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_header.Initialize(ba,"Testa");
_header.setColor(_accentcolor);
// Grid and header are both built from the date set just above, and `_header` must be initialized
// before `_addheader` adds views to it.
_rebuildcalendar();
_addheader(_title);
// Portrait when 100%y exceeds 100%x. The header (280 × 250 dip) is stacked above the grid (280 ×
// 280 dip); otherwise the two are placed side by side, as in `_resizedialog`.
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_overlay.AddView((android.view.View)(_header.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (265))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
_overlay.AddView((android.view.View)(_dialogview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)));
_hostactivity.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 }else {
_overlay.AddView((android.view.View)(_header.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)));
_overlay.AddView((android.view.View)(_dialogview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)));
_hostactivity.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 };
// Elevation set to 2 dip.
_overlay.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_intercept_keycode_back = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Object DateDialogs not initialized"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Stores the sender so `Sender(ba)` works in the handlers, then always reports `SubNotFound`,
 * leaving the call to the reflected method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
