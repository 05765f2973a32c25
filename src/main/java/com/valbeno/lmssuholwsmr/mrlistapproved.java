/*
 * Shows the user's approved material requests (status APR) from api/mr/list, one tappable row per
 * request, drawn as mrlist draws its rows; the Refresh menu downloads the list again. A row tap
 * copies the chosen request into global, locked, and opens addproducts, where an approved request
 * can be marked received. The list is downloaded again on resume after a request was changed
 * (global._editingperformed).
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mrlistapproved extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is true. Every static handler below reaches its views through it, so they
	 * fail if called while it is null.
	 */
	public static mrlistapproved mostCurrent;
	/**
	 * Goes true once the layout has a measured width. WaitForLayout stops polling when it is true,
	 * and each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run. It is passed as that event's
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    	/**
    	 * When true, onPause still raises activity_pause but leaves processBA unpaused and
    	 * mostCurrent set.
    	 */
    	public static boolean dontPause;
    /**
     * Process-wide event dispatcher. The first onCreate builds it on the application context, and
     * later creations reuse it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;

public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * Parallel to _mr by index; _globals gives it 500 slots.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlrow = null;
/**
 * The approved requests of the last download, in mrlist's record type. Static so the list, and
 * global._selectedmr that points into it, outlive the activity.
 */
public static mrlist._mrtype[] _mr = null;
public static int _mrcount = 0;
/**
 * True when a "staffmode" file exists in the internal directory. It adds the customer name to each
 * row and enables price parsing.
 */
public static boolean _staffmode = false;
public dialogs _dialogs = null;
public main _main = null;
public login _login = null;
public dashboard _dashboard = null;
public global _global = null;
public salesorder _salesorder = null;
public addproducts _addproducts = null;
public newsalesorder _newsalesorder = null;
public dashboardplus _dashboardplus = null;
public notifications _notifications = null;
public adddamagedproducts _adddamagedproducts = null;
public damagedlist _damagedlist = null;
public goodsreturnlist _goodsreturnlist = null;
public goodsreturnproducts _goodsreturnproducts = null;
public mrlist _mrlist = null;
public returnlist _returnlist = null;
public returnproducts _returnproducts = null;
public httputils2service _httputils2service = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first creation in a process builds processBA and registers this class's
		// handlers. The device scale is also set once here.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.mrlistapproved");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mrlistapproved).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Cleared so no event reaches the previous activity's BA before this one builds its own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls for this new layout instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll of WaitForLayout is posted only when startFromActivity returns true. wl
        // is also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))

		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then copies the measured size
	 * into the layout params and calls afterFirstLayout once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				// layout not measured yet, try again shortly
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If another instance became current during the wait, this one does no setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.mrlistapproved");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for every activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first run, CREATE carries the new objects,
        // and the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.mrlistapproved", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then _globals, which creates _actionbar, _scroll and the row
        // arrays. Both must run before activity_create, which uses those objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
		BA.LogInfo("** Activity (mrlistapproved) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so every later creation sees firsttime = false.
		isFirst = false;
		// activity_create may have made another instance current, and in that case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mrlistapproved) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection and only on SDK 11 and above. This makes onCreateOptionsMenu
        // run again and pick up the items that activity_create added with AddMenuItem3.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily. Items keep their insertion order, and onCreateOptionsMenu adds them to
		// the menu in that order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler exists. Here
            // _activity_actionbarhomeclick closes the activity.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over the whole menu, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// With no collected items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar. The call is reflective
                    // so that older SDKs only log the exception.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased and "_click" is appended. For example, the "refresh"
			// item added in _activity_create raises refresh_click, which reaches _refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selected item with this id raises activity_actionbarhomeclick and is consumed. Any other
    // id goes to the base class.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return mrlistapproved.class;
	}
	/**
	 * Cached results of subExists. They stay null until the first key event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above the back key is consumed at once, and activity_keypress runs
			// later from the handler queue.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once, and the event's return value decides whether the
				// base class still sees the key.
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
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result lets back close the activity,
			// while other keys fall through to the base class.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			// the event declined the key: back still closes the activity
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			// Same rule as keypress: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout has no wrapper yet, so no events are raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mrlistapproved) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mrlistapproved) Pause event (activity is not paused). **");
        // userclosed is whether the activity is finishing. Unless dontPause is set, the process is
        // marked paused and mostCurrent is cleared afterwards, so ResumeMessage and the static
        // handlers see no current instance.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for a later onCreate to finish.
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
        // During the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned. It does nothing if, meanwhile, the
     * activity paused (mostCurrent is null) or a different instance became current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			mrlistapproved mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mrlistapproved) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first. The hook then gets only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. A grant result of 0
        // counts as granted and any other value as denied.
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
 * Runs the package's main.initializeProcessGlobals through reflection. Any failure is rethrown as
 * a RuntimeException, which stops afterFirstLayout before activity_create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * The up/home button closes this list.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
// flag that makes activity_resume download the list
mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"staffmode")) { 
_staffmode = anywheresoftware.b4a.keywords.Common.True;};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl")) { 
mostCurrent._global._baseurl = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl");};
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(56));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Material List (Approved)"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_refresh_white_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh MR List"),"refresh",_bd.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
_displayui();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Downloads the list on the first resume and again after addproducts has changed a request.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._global._editingperformed) { 
mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.False;
_downloadmrlist();
 };
return "";
}
/**
 * Draws row _index on the scroll panel as mrlist does, with the approved icon. Rows must be added
 * in ascending order, because each top is read from the last view already on the panel.
 */
public static String  _addrow(int _index) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _divline = null;
int _rowheight = 0;
int _pad = 0;
int _idim = 0;
int _labwidth = 0;
int _top = 0;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
String _str = "";
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_divline = new anywheresoftware.b4a.objects.LabelWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_pad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_idim = (int) (_rowheight-(2*_pad));
_labwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-2*_idim-6*_pad);
if (_index==0) { 
_top = (int) (0);
 }else {
_top = (int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight());
 };
mostCurrent._pnlrow[_index].Initialize(mostCurrent.activityBA,"pnlrow");
mostCurrent._pnlrow[_index].setTag((Object)(_index));
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-ok-96.png").getObject()));
mostCurrent._pnlrow[_index].AddView((android.view.View)(_img.getObject()),_pad,_pad,_idim,_idim);
if (_staffmode) { 
_str = "<bold>"+_mr[_index].mrno+"<bold>\n"+"<scale9>"+_mr[_index].customername+"<scale9>\n"+"<scale>"+_mr[_index].mrdate;}
else {
_str = "<bold>"+_mr[_index].mrno+"<bold>\n"+"<scale>"+_mr[_index].mrdate;};
if ((_mr[_index].mrdeliverydate).equals("") == false) { 
_str = _str+"\t\t\u2794\t\t"+_mr[_index].mrdeliverydate+"<scale>";}
else {
_str = _str+"<scale>";};
_rs.Initialize(BA.ObjectToCharSequence(_str));
_rs = _rs.Style2((int) (1),"<bold>").RelativeSize2((float) (0.8),"<scale>").RelativeSize2((float) (0.9),"<scale9>");
_lab.Initialize(mostCurrent.activityBA,"");
_lab.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab.setTextSize((float) (_lab.getTextSize()+3));
_lab.setText(BA.ObjectToCharSequence(_rs.getObject()));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._pnlrow[_index].AddView((android.view.View)(_lab.getObject()),(int) (_img.getLeft()+_img.getWidth()+_pad+_pad),(int) (0),_labwidth,_rowheight);
// the customer line of staff mode can need more than 60dip
if (_staffmode) { 
_lab.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lab.getObject()),BA.ObjectToCharSequence(_lab.getText())));
_rowheight = _lab.getHeight();
 };
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlrow[_index].getObject()),(int) (0),_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_rowheight);
_divline.Initialize(mostCurrent.activityBA,"");
_divline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._scroll.getPanel().AddView((android.view.View)(_divline.getObject()),(int) (0),(int) (mostCurrent._pnlrow[_index].getTop()+mostCurrent._pnlrow[_index].getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
public static String  _displayui() throws Exception{
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),(int) (0+mostCurrent._actionbar.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
return "";
}
/**
 * Asks for the user's requests in status APR; the reply comes to _jobdone as "jobmrlist".
 */
public static String  _downloadmrlist() throws Exception{
httpjob _job = null;
_job = new httpjob();
_job._initialize(processBA,"jobmrlist",mrlistapproved.getObject());
_job._download2(mostCurrent._global._baseurl+"api/mr/list",new String[]{"tag","getMRList","userId",mostCurrent._global._userid,"status","APR","uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Material Request List..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlrow = new anywheresoftware.b4a.objects.PanelWrapper[(int) (500)];
{
int d0 = mostCurrent._pnlrow.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlrow[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_staffmode = false;
return "";
}
/**
 * jobmrlist is the only job: the dialog is hidden whatever the result, a reply is drawn and a
 * failure is shown.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
_loadmrlist(_job._getstring());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
/**
 * Parses the JSON array of requests into _mr (as mrlist does) and draws one row each.
 */
public static String  _loadmrlist(String _payload) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _pmap = null;
anywheresoftware.b4a.objects.collections.Map _ppmap = null;
anywheresoftware.b4a.objects.collections.List _list = null;
int _i = 0;
int _index = 0;
String _str = "";
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_pmap = new anywheresoftware.b4a.objects.collections.Map();
_ppmap = new anywheresoftware.b4a.objects.collections.Map();
_list = new anywheresoftware.b4a.objects.collections.List();
_json.Initialize(_payload);
_list = _json.NextArray();
_mrcount = (int) (0);
mostCurrent._scroll.getPanel().RemoveAllViews();
{
final int step6 = 1;
final int limit6 = (int) (Math.min(_list.getSize(), _mr.length)-1);
_index = (int) (0) ;
for (;_index <= limit6 ;_index = _index + step6 ) {
_pmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_index)));
_mr[_index].Initialize();
_mr[_index].mrdate = BA.ObjectToString(_pmap.Get((Object)("mr_date")));
_mr[_index].mrid = BA.ObjectToString(_pmap.Get((Object)("mr_id")));
_mr[_index].mrno = BA.ObjectToString(_pmap.Get((Object)("mr_no")));
_mr[_index].status = BA.ObjectToString(_pmap.Get((Object)("status")));
_mr[_index].productcount = (int) (BA.ObjectToNumber(_pmap.Get((Object)("productcount"))));
if (_pmap.ContainsKey((Object)("customername"))) { 
_mr[_index].customername = BA.ObjectToString(_pmap.Get((Object)("customername")));};
_mr[_index].mrdeliverydate = BA.ObjectToString(_pmap.Get((Object)("delivery_date")));
// products are stored under their zero-based index as key
{
final int step16 = 1;
final int limit16 = (int) (_mr[_index].productcount-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_str = BA.NumberToString(_i);
_ppmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pmap.Get((Object)(_str))));
_mr[_index].product[_i].Initialize();
_mr[_index].product[_i].gradeid = BA.ObjectToString(_ppmap.Get((Object)("grade_id")));
_mr[_index].product[_i].gradename = BA.ObjectToString(_ppmap.Get((Object)("grade")));
_mr[_index].product[_i].productid = BA.ObjectToString(_ppmap.Get((Object)("product_id")));
_mr[_index].product[_i].productname = BA.ObjectToString(_ppmap.Get((Object)("productname")));
_mr[_index].product[_i].qty = BA.ObjectToString(_ppmap.Get((Object)("qty")));
_mr[_index].product[_i].unitid = BA.ObjectToString(_ppmap.Get((Object)("unit_id")));
_mr[_index].product[_i].unitname = BA.ObjectToString(_ppmap.Get((Object)("unit")));
_mr[_index].product[_i].remark = BA.ObjectToString(_ppmap.Get((Object)("remarks")));
if (_staffmode) { 
if (_ppmap.Get((Object)("price"))== null || (_ppmap.Get((Object)("price"))).equals((Object)("null"))) { 
_mr[_index].product[_i].price = "0";
 }else {
_mr[_index].product[_i].price = BA.ObjectToString(_ppmap.Get((Object)("price")));
 };
 };
if ((_mr[_index].product[_i].remark).equals("null")) { 
_mr[_index].product[_i].remark = "";};
if (_ppmap.ContainsKey((Object)("reqqty"))) { 
_mr[_index].product[_i].reqqty = BA.ObjectToString(_ppmap.Get((Object)("reqqty")));
 }else {
_mr[_index].product[_i].reqqty = "0";
 };
if (_ppmap.ContainsKey((Object)("recqty"))) { 
_mr[_index].product[_i].recqty = BA.ObjectToString(_ppmap.Get((Object)("recqty")));
 }else {
_mr[_index].product[_i].recqty = "0";
 };
_str = BA.ObjectToString(_ppmap.Get((Object)("grade"))).toLowerCase();
if ((_str).equals("null") || (_str).equals("-1")) { 
_mr[_index].product[_i].gradename = "NA";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_mr[_index].product[_i].qty)==anywheresoftware.b4a.keywords.Common.False) { 
_mr[_index].product[_i].qty = "0";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_mr[_index].product[_i].reqqty)==anywheresoftware.b4a.keywords.Common.False) { 
_mr[_index].product[_i].reqqty = "0";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_mr[_index].product[_i].recqty)==anywheresoftware.b4a.keywords.Common.False) { 
_mr[_index].product[_i].recqty = "0";};
 }
};
_mrcount = (int) (_mrcount+1);
_addrow(_index);
 }
};
if (_mrcount>0) { 
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }else {
mostCurrent._scroll.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 };
return "";
}
/**
 * Opens the tapped request in addproducts, locked as mrlist locks any request past REQ; there an
 * approved request can be marked received.
 */
public static String  _pnlrow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
int _index = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_index = (int)(BA.ObjectToNumber(_cv.getTag()));
mostCurrent._global._selectedmr = _mr[_index];
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._global._selectedmrindex = _index;
mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
return "";
}
/**
 * Runs once per process. It creates the 500 request objects that every download reuses.
 */
public static String  _process_globals() throws Exception{
_mr = new mrlist._mrtype[(int) (500)];
{
int d0 = _mr.length;
for (int i0 = 0;i0 < d0;i0++) {
_mr[i0] = new mrlist._mrtype();
}
}
;
_mrcount = (int) (0);
return "";
}
public static String  _refresh_click() throws Exception{
_downloadmrlist();
return "";
}
}
