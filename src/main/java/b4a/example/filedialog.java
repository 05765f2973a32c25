/*
 * Shows a file and folder picker as a dimmed full-screen panel added to the host activity, lists
 * the entries of one current folder in a scroll view, and reports the outcome to a named event
 * handler. A caller runs _initialize to record the event target and name and install a hidden
 * key-listening view, may register extensions, then calls _showdialog to build the views and
 * _waitforresponse, which pumps events until _dialogresponse stops being 100. Buttons, row taps,
 * the back key and the timer all end the dialog the same way: set _dialogresponse, remove the
 * panel, stop the timer, call the handler and clear _intercept_keycode_back. _refreshlist rebuilds
 * the rows every time _currentfolder changes.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class filedialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first innerInitialize loads it from the
     * class and later BA objects reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

    public Common __c = null;

    /**
     * The BA is created only once per instance, but the class globals run on every call, so each
     * _initialize resets every field below to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.filedialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", filedialog.class).invoke(this, new Object[] {null});
        } 
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * Holds 100 while waiting, a DialogResponse constant once a closing path sets it, and -100 when
 * _waitforresponse runs before _initialize.
 */
public int _dialogresponse = 0;
public String _selectedfile = "";
public String _currentfolder = "";
public boolean _foldersonly = false;
public boolean _intercept_keycode_back = false;
/**
 * Keys are extensions without the dot and are compared case-sensitively with the text after the
 * last dot of each name; only the keys are consulted when filtering.
 */
public anywheresoftware.b4a.objects.collections.Map _extensions = null;
/**
 * Needs _initialize first, because that is where the map gets initialized; registering the same
 * extension twice just replaces its description.
 */
public String _addextension(String _extension,String _description) throws Exception{
_extensions.Put((Object)(_extension),(Object)(_description));
return "";
}
public boolean _initialized = false;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
/**
 * Together with _eventname this decides who is called when the dialog closes; _initialize sets
 * both.
 */
public Object _eventtarget = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.LabelWrapper _timerlabel = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
public int _secondsleft = 0;
public long _starttime = 0L;
public long _endtime = 0L;
public anywheresoftware.b4a.objects.PanelWrapper _box = null;
public anywheresoftware.b4a.objects.collections.List _filelist = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.LabelWrapper _pathlabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bhome = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _baddfolder = null;
public b4a.example.dialogs _dialogs = null;
/**
 * Asks for a folder name in a blocking input dialog and, on a positive answer, creates it inside
 * the current folder; the list is refreshed whatever the answer was.
 */
public String _baddfolder_click() throws Exception{
b4a.example.inputdialog _input = null;
String _newfolder = "";
long _start = 0L;
_input = new b4a.example.inputdialog();
_input._initialize(ba,filedialog.this,"InputBox");
_input._hint /*String*/  = "<none>";
_input._inputtext /*String*/  = "";
_input._inputtype /*int*/  = b4a.example.dialogs._input_type_text;
_input._showmessagebox("New folder name","Create folder","Yes","Cancel","No",_input._style_ellipse);
int _result = 0;
// Blocks here, pumping events, until the input dialog is answered.
_result = _input._waitforresponse();
if (_result==__c.DialogResponse.POSITIVE) { 
_newfolder = _input._inputtext /*String*/ ;
try { 
// The new folder is made relative to _currentfolder, so navigating first decides where it lands.
__c.File.MakeDir(_currentfolder,_newfolder);
// wait about 300 ms while keeping the UI responsive
_start = __c.DateTime.getNow();
while (__c.DateTime.getNow()<_start+300) {
__c.DoEvents();
 }
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
// A failed MakeDir only shows a toast; the refresh below still runs and simply shows no new entry.
__c.ToastMessageShow(BA.ObjectToCharSequence("Path error. Not autorized: "+_newfolder),__c.False);
 };
 };
_refreshlist();
return "";
}
/**
 * Closes with CANCEL and passes whatever _selectedfile last held, which is the empty default
 * unless a file was chosen before.
 */
public String _bcancel_click() throws Exception{
_dialogresponse = __c.DialogResponse.CANCEL;
_panel.RemoveView();
_timer.setEnabled(__c.False);
// Names without "@" receive the response and a path as two arguments.
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_selectedfile));};
// Names built with "@" are called a second time, with the "@" stripped and no arguments.
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
return "";
}
public String _bhome_click() throws Exception{
_currentfolder = __c.File.getDirRootExternal();
_refreshlist();
return "";
}
/**
 * Only reachable in folders-only mode, where this button is created; it reports POSITIVE with the
 * current folder as the second argument, while _selectedfile is cleared.
 */
public String _bok_click() throws Exception{
_dialogresponse = __c.DialogResponse.POSITIVE;
_selectedfile = "";
_panel.RemoveView();
_timer.setEnabled(__c.False);
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_currentfolder));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
return "";
}
/**
 * Moves one level up by cutting the path at its last slash, e.g. "/storage/emulated/0/Download"
 * becomes "/storage/emulated/0"; a path with no slash leaves everything unchanged.
 */
public String _bup_click() throws Exception{
String _parent = "";
if (_currentfolder.indexOf("/")>-1) { 
// For a path whose only slash is the first character, such as "/sdcard", lastIndexOf gives 0 and
// the parent becomes the empty string.
_parent = _currentfolder.substring((int) (0),_currentfolder.lastIndexOf("/"));
try { 
// If listing the parent throws, the catch logs it and neither the folder nor the list changes.
anywheresoftware.b4a.objects.collections.List _test = __c.File.ListFiles(_parent);
if (_test.getSize()>=0) { 
_currentfolder = _parent;};
_refreshlist();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
 };
return "";
}
/**
 * Rebuilds the rows from scratch: clears the inner panel and resets its height to 0, lists
 * _currentfolder, filters and sorts the names into _filelist, then stacks one row per entry while
 * growing the inner panel height so the scroll range matches the content.
 */
public String  _refreshlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _directories = null;
int _rowheight = 0;
int _limit = 0;
int _i = 0;
String _filename = "";
String _extension = "";
long _oktime = 0L;
long _size = 0L;
anywheresoftware.b4a.objects.PanelWrapper _scrpan = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldetail = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_rowheight = __c.DipToCurrent((int) (60));
_directories = new anywheresoftware.b4a.objects.collections.List();
_scrollview.getPanel().RemoveAllViews();
_scrollview.getPanel().setWidth(_scrollview.getWidth());
_scrollview.getPanel().setHeight((int) (0));
_pathlabel.setText(BA.ObjectToCharSequence(_currentfolder));
_filelist.Initialize();
_directories = __c.File.ListFiles(_currentfolder);
// When the folder cannot be listed the list is left uninitialized, so no rows are built and the
// method ends at the final return with an empty view.
if (_directories.IsInitialized()) { 
// The extension filter applies only when at least one extension is registered; otherwise the
// second loop keeps every entry, or only folders when _foldersonly is set.
if (_extensions.getSize()>0 && _directories.getSize()>0) { 
{
final int step = -1;
final int last = (int) (0);
// Walks from the last index down to 0 inclusive; order does not matter here because _filelist is
// sorted afterwards.
for (_i = (int) ((_directories.getSize()-1)); (step > 0 && _i <= last) || (step < 0 && _i >= last); _i = ((int)(0 + _i + step)) ) {
_filename = BA.ObjectToString(_directories.Get(_i));
_extension = "";
if (_filename.indexOf(".")>-1) { 
// Takes the text after the last dot, so "report.final.pdf" yields "pdf".
_extension = _filename.substring((int) (_filename.lastIndexOf(".")+1));
 };
// folders are always listed, files only when their extension is registered
if (__c.File.IsDirectory(_currentfolder,BA.ObjectToString(_directories.Get(_i))) || (_extensions.ContainsKey(_extension) && _foldersonly==__c.False)) { 
_filename = BA.ObjectToString(_directories.Get(_i));
_filelist.Add((Object)(_filename));
 };
 }
};
 }else {
{
final int step = -1;
final int last = (int) (0);
for (_i = (int) ((_directories.getSize()-1)); (step > 0 && _i <= last) || (step < 0 && _i >= last); _i += step) {
// With _foldersonly false this condition is always true, so every entry, file or folder, is added.
if (__c.File.IsDirectory(_currentfolder,BA.ObjectToString(_directories.Get(_i))) || (_foldersonly==__c.False)) { 
_filename = BA.ObjectToString(_directories.Get(_i));
_filelist.Add((Object)(_filename));
 };
 }
};
 };
// Ascending sort by name, with folders and files mixed together rather than grouped.
_filelist.Sort(__c.True);
_limit = (int) (_filelist.getSize()-1);
{
final int step = 1;
final int last = _limit;
for (_i = (int) (0); (step > 0 && _i <= last) || (step < 0 && _i >= last); _i = ((int)(0 + _i + step)) ) {
// Date and size are read per entry from _currentfolder, so the names in _filelist must be plain
// names inside that folder.
_oktime = __c.File.LastModified(_currentfolder,BA.ObjectToString(_filelist.Get(_i)));
_size = __c.File.Size(_currentfolder,BA.ObjectToString(_filelist.Get(_i)));
_scrpan = new anywheresoftware.b4a.objects.PanelWrapper();
// The "FileSelected" event routes taps on a row to _fileselected_click, which reads the full path
// stored in the tag just below.
_scrpan.Initialize(ba,"FileSelected");
_scrpan.setTag((Object)(__c.File.Combine(_currentfolder,BA.ObjectToString(_filelist.Get(_i)))));
// Each row goes at the current bottom of the inner panel, which then grows by one row height; with
// 60dip rows the third row placed starts at 120dip.
_scrollview.getPanel().AddView((android.view.View)(_scrpan.getObject()),__c.DipToCurrent((int) (0)),_scrollview.getPanel().getHeight(),_scrollview.getWidth(),_rowheight);
_scrollview.getPanel().setHeight((int) (_scrollview.getPanel().getHeight()+_rowheight));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldetail = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.Initialize(ba,"");
_lbldetail.Initialize(ba,"");
_lblname.setTextColor(__c.Colors.DarkGray);
_lbldetail.setTextColor(__c.Colors.RGB((int) (41),(int) (171),(int) (226)));
_lblname.setTextSize((float) (18));
_lbldetail.setTextSize((float) (16));
_lblname.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lblname.setGravity((int) (__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL));
_lbldetail.setGravity((int) (__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL));
_lblname.setText(BA.ObjectToCharSequence(_filelist.Get(_i)));
// Shows day/month/year without zero padding and the size in whole kilobytes rounded down, e.g.
// 1536 bytes gives "1kb" and 1023 bytes gives "0kb".
_lbldetail.setText(BA.ObjectToCharSequence(__c.DateTime.GetDayOfMonth(_oktime)+"/"+__c.DateTime.GetMonth(_oktime)+"/"+__c.DateTime.GetYear(_oktime)+"    "+BA.NumberToString(__c.Floor(_size/(double)1024))+"kb"));
// The name fills the upper half and the detail the lower half, both starting one row height from
// the left to leave a square for the icon.
_scrpan.AddView((android.view.View)(_lblname.getObject()),_rowheight,__c.DipToCurrent((int) (0)),(int) (_scrpan.getWidth()-_rowheight),(int) (_rowheight/(double)2));
_scrpan.AddView((android.view.View)(_lbldetail.getObject()),_rowheight,(int) (_rowheight/(double)2),(int) (_scrpan.getWidth()-_rowheight),(int) (_rowheight/(double)2));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(__c.Bit.Or(__c.Gravity.FILL,__c.Gravity.CENTER_HORIZONTAL));
// Folders and files get different system icons, chosen by IsDirectory on the same name.
if (__c.File.IsDirectory(_currentfolder,BA.ObjectToString(_filelist.Get(_i)))) { 
_img.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("ic_menu_archive").getObject()));
 }else {
_img.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("ic_menu_copy").getObject()));
 };
// The icon is inset 5dip on every side, so with 60dip rows it is a 50dip square.
_scrpan.AddView((android.view.View)(_img.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),(int) (_rowheight-__c.DipToCurrent((int) (10))),(int) (_rowheight-__c.DipToCurrent((int) (10))));
 }
};
return "";
 };
return "";
}
/**
 * Resets all state to defaults; it runs from innerInitialize, so views and maps created here are
 * new objects each time _initialize is called.
 */
public String  _class_globals() throws Exception{
// 100 marks a dialog that is still waiting for an answer
_dialogresponse = 100;
_selectedfile = "";
_currentfolder = __c.File.getDirRootExternal();
_foldersonly = false;
_intercept_keycode_back = false;
_extensions = new anywheresoftware.b4a.objects.collections.Map();
_initialized = false;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_eventtarget = new Object();
_eventname = "";
_timerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_timer = new anywheresoftware.b4a.objects.Timer();
_secondsleft = 0;
_starttime = 0L;
_endtime = 0L;
_box = new anywheresoftware.b4a.objects.PanelWrapper();
_filelist = new anywheresoftware.b4a.objects.collections.List();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pathlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_bup = new anywheresoftware.b4a.objects.ButtonWrapper();
_bhome = new anywheresoftware.b4a.objects.ButtonWrapper();
_bcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_bok = new anywheresoftware.b4a.objects.ButtonWrapper();
_baddfolder = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * With no extensions left, _refreshlist takes the unfiltered branch and shows every entry.
 */
public String  _clearextensions() throws Exception{
_extensions.Clear();
return "";
}
/**
 * Handles a tap on a row; the sender is the row panel, and its tag holds the full path set in
 * _refreshlist.
 */
public String  _fileselected_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
String _path = "";
String _folder = "";
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_path = BA.ObjectToString(_row.getTag());
// Splits the path at its last slash, e.g. "/a/b/c" gives folder "/a/b"; the replace below then
// leaves "/c" as the name passed to IsDirectory.
_folder = _path.substring((int) (0),_path.lastIndexOf("/"));
if (__c.File.IsDirectory(_folder,_path.replace(_folder,""))) { 
try { 
// For a folder, navigation happens inside the try so a listing failure is only logged and the
// current folder stays as it was.
if (__c.File.ListFiles(_path).getSize()>=0) { 
_currentfolder = _path;};
_refreshlist();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
 }else {
// A file closes the dialog at once with POSITIVE and the file's full path.
_dialogresponse = __c.DialogResponse.POSITIVE;
_selectedfile = BA.ObjectToString(_row.getTag());
_panel.RemoveView();
_timer.setEnabled(__c.False);
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_selectedfile));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ev,String _evname) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _fake = null;
innerInitialize(_ba);
_activity = _getactivity();
_eventtarget = _ev;
if (_evname.indexOf("_")==-1) { 
_eventname = _evname+"_Response";}
else {
_eventname = "@"+_evname;};
_initialized = __c.True;
_extensions.Initialize();
// The scroll view starts with an inner height of 1000; _refreshlist resets it to fit the rows.
_scrollview.Initialize(ba,(int) (1000));
// off-screen view that receives the key events
_fake = new anywheresoftware.b4a.objects.EditTextWrapper();
_fake.Initialize(ba,"");
// Negative coordinates place the 30dip view outside the visible area, while it stays part of the
// layout and can hold focus.
_activity.AddView((android.view.View)(_fake.getObject()),-__c.DipToCurrent((int) (30)),-__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_fake.RequestFocus();
// The listener goes on this hidden view, so keys reach _on_keypress only while it has focus.
_setupkeylistener((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_fake.getObject()))));
return "";
}
/**
 * Returns true, consuming the key, only for the back key while _intercept_keycode_back is true;
 * every other key returns false so normal handling goes on. Both down and up events of an
 * intercepted back key are consumed, but only the down event closes the dialog.
 */
public boolean  _on_keypress(Object _viewtag,int _keycode,Object _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList views;
int index;
int viewCount;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _intercept_keycode_back==__c.True) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_e);
// 0 is KeyEvent.ACTION_DOWN
if ((int)(BA.ObjectToNumber(_jo.RunMethod("getAction",(Object[])(__c.Null))))==0) { 
_dialogresponse = __c.DialogResponse.CANCEL;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Every view tagged "SDDIALOGS" anywhere in the activity is removed, which includes the overlay
// panel built by _showdialog.
views = _activity.GetAllViewsRecursive();
index = 0;
viewCount = views.getSize();
for (; index < viewCount;index++){
_v.setObject((android.view.View)(views.Get(index)));
try { 
// Views without a tag return null here, so equals throws and the catch skips them.
if ((_v.getTag()).equals((Object)("SDDIALOGS"))) { 
_v.RemoveView();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.Log("");
 };
 }
;
_timer.setEnabled(__c.False);
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
// As on the other closing paths, the handler gets the response and the selected file.
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_selectedfile));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
 };
if (true) return __c.True;
 };
if (true) return __c.False;
return false;
}
/**
 * Touches on the overlay panel, whose event name is "Pan", hide the soft keyboard.
 */
public String  _pan_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.phone.Phone _phn = null;
_phn = new anywheresoftware.b4a.phone.Phone();
_phn.HideKeyboard(_activity);
return "";
}
/**
 * Attaches a key listener that calls the "On_KeyPress" sub and makes the view focusable, including
 * in touch mode, so it can take focus and receive key events.
 */
public String  _setupkeylistener(anywheresoftware.b4a.objects.ConcreteViewWrapper _view1) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_view1.getObject());
_r.SetOnKeyListener(ba,"On_KeyPress");
_r.RunMethod2("setFocusable","True","java.lang.boolean");
_r.RunMethod2("setFocusableInTouchMode","True","java.lang.boolean");
return "";
}
/**
 * Builds the dialog only after _initialize; otherwise it shows a toast and adds nothing. The box
 * is 300dip wide and 80% of the screen high, centred: on a screen 400dip wide its left edge sits
 * at 200dip minus 150dip, i.e. 50dip.
 */
public String  _showdialog(String _title,String _msg,String _btpos,String _btneg) throws Exception{
int _boxwidth = 0;
int _boxheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
_boxwidth = __c.DipToCurrent((int) (300));
_boxheight = __c.PerYToCurrent((float) (80),ba);
if (_initialized) { 
_panel.Initialize(ba,"Pan");
// This tag is what _on_keypress searches for when it removes the dialog.
_panel.setTag((Object)("SDDIALOGS"));
_intercept_keycode_back = __c.True;
_panel.setColor(__c.Colors.ARGB((int) (210),(int) (10),(int) (10),(int) (10)));
_activity.AddView((android.view.View)(_panel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_panel.setElevation(__c.DipToCurrent((int) (2)));
_box.Initialize(ba,"Box");
_box.setTag((Object)(""));
_box.setBackground((android.graphics.drawable.Drawable)(_createcolordrawable(__c.Colors.White).getObject()));
_panel.AddView((android.view.View)(_box.getObject()),(int) (__c.PerXToCurrent((float) (50),ba)-_boxwidth/(double)2),(int) (__c.PerYToCurrent((float) (50),ba)-_boxheight/(double)2),_boxwidth,_boxheight);
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption.Initialize(ba,"");
_lblcaption.setTextColor(__c.Colors.Black);
_lblcaption.setGravity(__c.Gravity.CENTER);
_lblcaption.setTextSize((float) (18));
_lblcaption.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lblcaption.setText(BA.ObjectToCharSequence(_title));
_box.AddView((android.view.View)(_lblcaption.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (0)),(int) (_boxwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (40)));
_pathlabel.Initialize(ba,"");
_pathlabel.SetBackgroundImageNew((android.graphics.Bitmap)(_createlinebitmap(__c.Colors.White,__c.Colors.RGB((int) (41),(int) (171),(int) (226))).getObject()));
_pathlabel.setTextColor(__c.Colors.DarkGray);
_pathlabel.setGravity(__c.Gravity.CENTER);
_pathlabel.setTextSize((float) (14));
_pathlabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_pathlabel.setText(BA.ObjectToCharSequence(_currentfolder));
_box.AddView((android.view.View)(_pathlabel.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (40)),(int) (_boxwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (30)));
_scrollview.setColor(__c.Colors.White);
// The scroll view fills the space between the path label ending at 70dip and 60dip above the
// bottom, where the 40dip buttons sit.
_box.AddView((android.view.View)(_scrollview.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (70)),(int) (_boxwidth-__c.DipToCurrent((int) (20))),(int) (_boxheight-__c.DipToCurrent((int) (130))));
// The list is filled before the buttons are created, so the rows exist as soon as the box is
// visible.
_refreshlist();
_bup.Initialize(ba,"BUp");
_bup.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("ic_menu_upload").getObject()));
_box.AddView((android.view.View)(_bup.getObject()),__c.DipToCurrent((int) (70)),(int) (_boxheight-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_bhome.Initialize(ba,"BHome");
_bhome.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("ic_menu_home").getObject()));
_box.AddView((android.view.View)(_bhome.getObject()),__c.DipToCurrent((int) (10)),(int) (_boxheight-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_bcancel.Initialize(ba,"BCancel");
_bcancel.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("dialog_ic_close_normal_holo_light").getObject()));
_box.AddView((android.view.View)(_bcancel.getObject()),__c.DipToCurrent((int) (130)),(int) (_boxheight-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
// Folders-only mode adds OK and add-folder buttons and moves Cancel right: in the 300dip box
// Cancel goes to 210dip, OK to 255dip, and add-folder takes Cancel's old place at 130dip.
if (_foldersonly) { 
_bok.Initialize(ba,"Bok");
_bok.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("ic_cab_done_holo_light").getObject()));
_box.AddView((android.view.View)(_bok.getObject()),(int) (_boxwidth-__c.DipToCurrent((int) (45))),(int) (_boxheight-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_bcancel.setLeft((int) (_boxwidth-__c.DipToCurrent((int) (90))));
_baddfolder.Initialize(ba,"BAddFolder");
_baddfolder.setBackground((android.graphics.drawable.Drawable)(_loadbitmapdrawable("ic_menu_add").getObject()));
_box.AddView((android.view.View)(_baddfolder.getObject()),__c.DipToCurrent((int) (130)),(int) (_boxheight-__c.DipToCurrent((int) (50))),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 };
_timerlabel.Initialize(ba,"");
// Detaching the label first lets it be added to the new box when the dialog is shown again.
_timerlabel.RemoveView();
_timerlabel.setTextColor(__c.Colors.Black);
_timerlabel.setGravity(__c.Gravity.CENTER);
_timerlabel.setTextSize((float) (16));
_box.AddView((android.view.View)(_timerlabel.getObject()),(int) (_box.getWidth()-__c.DipToCurrent((int) (45))),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("FileDialogs not initialized"),__c.False);
 };
return "";
}
/**
 * Starts a countdown that closes the dialog when it runs out; e.g. 10000 ms gives 10 seconds left
 * and an end time 10000 ms after now, checked every 300 ms. It needs _showdialog first, because
 * the tick writes to the label placed there.
 */
public String  _starttimer(int _milliseconds) throws Exception{
_starttime = __c.DateTime.getNow();
_endtime = (long) (_starttime+_milliseconds);
_secondsleft = (int) (_milliseconds/(double)1000);
_timer.Initialize(ba,"TimerDialog",(long) (300));
_timer.setEnabled(__c.True);
return "";
}
public String  _timerdialog_tick() throws Exception{
long _currenttime = 0L;
_currenttime = 0L;
_currenttime = __c.DateTime.getNow();
double _remainingmilliseconds = 0;
_remainingmilliseconds = _endtime-_currenttime;
long _newsecondsleft = 0L;
// The cast truncates, so 9700 ms left shows 9; a small negative remainder such as -200 ms also
// gives 0.
_newsecondsleft = (long) (_remainingmilliseconds/(double)1000);
// The label and its background are updated only when the whole-second count changes, not on every
// 300 ms tick.
if (_newsecondsleft!=_secondsleft) { 
_secondsleft = (int) (_newsecondsleft);
_timerlabel.setText(BA.ObjectToCharSequence(_secondsleft));
_setbackgroundbyname((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_timerlabel.getObject()))),"spinner_black_48");
_timerlabel.Invalidate();
 };
// Expiry ends the dialog like Cancel: response CANCEL and the current _selectedfile are passed to
// the handler.
if (_currenttime>=_endtime) { 
_timer.setEnabled(__c.False);
_dialogresponse = __c.DialogResponse.CANCEL;
_panel.RemoveView();
if (__c.SubExists(ba,_eventtarget,_eventname)) { 
__c.CallSubNew3(ba,_eventtarget,_eventname,(Object)(_dialogresponse),(Object)(_selectedfile));};
if (__c.SubExists(ba,_eventtarget,_eventname.replace("@","")) && _eventname.indexOf("@")>-1) { 
__c.CallSubNew(ba,_eventtarget,_eventname.replace("@",""));};
_intercept_keycode_back = __c.False;
 };
return "";
}
/**
 * Fills with the given colour and rounds the corners by 20dip.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createcolordrawable(int _colr) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_colr,__c.DipToCurrent((int) (20)));
if (true) return _cd;
return null;
}
/**
 * Blocks the caller by pumping events until a closing path changes _dialogresponse from 100, then
 * stops the timer and returns that value. _maxheight is the part of the device height outside
 * 100%y, and is subtracted when the activity and panel are resized.
 */
public int  _waitforresponse() throws Exception{
int _maxheight = 0;
_maxheight = (int) (__c.GetDeviceLayoutValues(ba).Height-__c.PerYToCurrent((float) (100),ba));
// Any earlier answer is overwritten here, so the loop always waits for a new one.
_dialogresponse = (int) (100);
if (_initialized) { 
// keep the dialog laid out for the current orientation until an answer arrives
while (_dialogresponse==100) {
__c.DoEvents();
// A panel width different from the device width means the layout changed, e.g. after rotation, so
// the activity and panel are resized to the new device size.
if (_panel.getWidth()!=__c.GetDeviceLayoutValues(ba).Width) { 
_activity.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_activity.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_maxheight));
_panel.setWidth(__c.GetDeviceLayoutValues(ba).Width);
_panel.setHeight((int) (__c.GetDeviceLayoutValues(ba).Height-_maxheight));
__c.Log(BA.NumberToString(_panel.getHeight()));
if (_panel.getHeight()>_panel.getWidth()) { 
// The box is re-centred horizontally, placed at 10% of the panel height and given 80% of it; for
// an 1000px tall panel that is top 100 and height 800, and the scroll view and buttons follow that
// height.
_box.setLeft((int) ((_panel.getWidth()-_box.getWidth())/(double)2));
_box.setTop((int) (_panel.getHeight()*0.1));
_box.setHeight((int) (_panel.getHeight()*0.8));
_scrollview.setHeight((int) (_box.getHeight()-__c.DipToCurrent((int) (130))));
_bup.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
_bhome.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
_bcancel.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
if (_foldersonly) { 
_bok.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
_baddfolder.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));};
 }else {
_box.setLeft((int) ((_panel.getWidth()-_box.getWidth())/(double)2));
_box.setTop((int) (_panel.getHeight()*0.1));
_box.setHeight((int) (_panel.getHeight()*0.8));
_scrollview.setHeight((int) (_box.getHeight()-__c.DipToCurrent((int) (130))));
_bup.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
_bhome.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
_bcancel.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
if (_foldersonly) { 
_bok.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));
_baddfolder.setTop((int) (_box.getHeight()-__c.DipToCurrent((int) (50))));};
 };
 };
 }
 }else {
__c.ToastMessageShow(BA.ObjectToCharSequence("MsbBox not initialized"),__c.False);
_dialogresponse = (int) (-100);
 };
_timer.setEnabled(__c.False);
if (true) return _dialogresponse;
return 0;
}
/**
 * Looks up a drawable by name among the platform's own resources, loads it through the app context
 * and sets it as the view's background. It returns true on success; on any failure it logs in red
 * and returns false, leaving the background unchanged.
 */
public boolean  _setbackgroundbyname(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _drawableidname) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _elevator = null;
_elevator = new anywheresoftware.b4a.agraham.reflection.Reflection();
try { 
_elevator.Target = (Object)(_elevator.GetContext(ba));
_elevator.Target = _elevator.RunMethod("getResources");
_elevator.Target = _elevator.RunMethod("getSystem");
// An unknown name gives id 0, which getDrawable rejects, so that case also ends in the catch.
int _resourceid = (int)(BA.ObjectToNumber(_elevator.RunMethod4("getIdentifier",new Object[]{(Object)(_drawableidname),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_elevator.Target = (Object)(_elevator.GetContext(ba));
_elevator.Target = _elevator.RunMethod("getResources");
_v.setBackground((android.graphics.drawable.Drawable)(_elevator.RunMethod2("getDrawable",BA.NumberToString(_resourceid),"java.lang.int")));
if (true) return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogColor("ERROR.LoadDrawableByName:"+__c.LastException(ba).getMessage(),__c.Colors.Red);
if (true) return __c.False;
 };
return false;
}
/**
 * Resolves a platform drawable by name like _setbackgroundbyname but returns it wrapped as a
 * BitmapDrawable. A drawable of another type fails the cast and, like a missing name, lands in the
 * catch.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable  _loadbitmapdrawable(String _drawablename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _elevator = null;
int _resourceid = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpd = null;
_elevator = new anywheresoftware.b4a.agraham.reflection.Reflection();
_resourceid = 0;
try { 
_elevator.Target = (Object)(_elevator.GetContext(ba));
_elevator.Target = _elevator.RunMethod("getResources");
_elevator.Target = _elevator.RunMethod("getSystem");
_resourceid = (int)(BA.ObjectToNumber(_elevator.RunMethod4("getIdentifier",new Object[]{(Object)(_drawablename),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_elevator.Target = (Object)(_elevator.GetContext(ba));
_elevator.Target = _elevator.RunMethod("getResources");
_bmpd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_elevator.RunMethod2("getDrawable",BA.NumberToString(_resourceid),"java.lang.int")));
if (true) return _bmpd;
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogColor("ERROR.LoadDrawableByName:"+__c.LastException(ba).getMessage(),__c.Colors.Red);
// On failure a wrapper around null is returned, so callers that pass getObject() to setBackground
// end up with no background.
if (true) return (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(__c.Null));
 };
return null;
}
/**
 * Draws a 300x200dip bitmap in the back colour with a 2dip line near the bottom edge at 198dip; it
 * serves as the path label's background.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createlinebitmap(int _colorback,int _colorline) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp.InitializeMutable(__c.DipToCurrent((int) (300)),__c.DipToCurrent((int) (200)));
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_cvs.DrawColor(_colorback);
_cvs.DrawLine((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (198))),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (198))),_colorline,(float) (__c.DipToCurrent((int) (2))));
if (true) return _bmp;
return null;
}
/**
 * Reads the field "vg" from the activity's BA and wraps it as an ActivityWrapper; the overlay
 * panel and the hidden key view are added to this layout.
 */
public anywheresoftware.b4a.objects.ActivityWrapper  _getactivity() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.GetActivityBA(ba);
if (true) return (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_ref.GetField("vg")));
return null;
}
/**
 * Records the sender and always answers SubNotFound, so no sub is run directly from this method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
