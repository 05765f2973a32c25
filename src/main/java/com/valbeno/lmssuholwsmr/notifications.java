/*
 * Lists the notifications dashboardplus loaded into global._notification (the first
 * global._notificationcount of them), one tappable row each with its matter, date and product;
 * unread ones are drawn in bold with the attention icon. Tapping one that names a product hands it
 * to addproducts (global._selectednotification, _preselectedproductmode), which pre-selects that
 * product, unit, grade and offer price, and closes this list. When dashboardplus sets global._showskipbutton
 * (the "Material Request" card with unread notifications), a Skip button opens addproducts without
 * a pre-selection.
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

public class notifications extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is true. Every static handler below reaches its views through it, so they
	 * fail if called while it is null.
	 */
	public static notifications mostCurrent;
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
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdskip = null;
public dialogs _dialogs = null;
public main _main = null;
public login _login = null;
public dashboard _dashboard = null;
public global _global = null;
public salesorder _salesorder = null;
public addproducts _addproducts = null;
public newsalesorder _newsalesorder = null;
public dashboardplus _dashboardplus = null;
public mrlist _mrlist = null;
public adddamagedproducts _adddamagedproducts = null;
public damagedlist _damagedlist = null;
public goodsreturnlist _goodsreturnlist = null;
public goodsreturnproducts _goodsreturnproducts = null;
public mrlistapproved _mrlistapproved = null;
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
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.notifications");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (notifications).");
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
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.notifications");
        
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.notifications", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then _globals, which creates _actionbar, _scroll and the row
        // arrays. Both must run before activity_create, which uses those objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
		BA.LogInfo("** Activity (notifications) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so every later creation sees firsttime = false.
		isFirst = false;
		// activity_create may have made another instance current, and in that case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (notifications) Resume **");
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
		return notifications.class;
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
            BA.LogInfo("** Activity (notifications) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (notifications) Pause event (activity is not paused). **");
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
			notifications mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (notifications) Resume **");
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
int _index = 0;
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
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Notifications"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_displayui();
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._global._notificationcount-1);
_index = (int) (0) ;
for (;_index <= limit1 ;_index = _index + step1 ) {
_addrow(_index);
 }
};
if (mostCurrent._global._notificationcount>0) { 
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Draws notification _index as a row below the last view on the scroll panel: a read or unread
 * icon, then the matter (bold when unread) over the date and the product name. The row grows to
 * fit the text.
 */
public static String  _addrow(int _index) throws Exception{
com.valbeno.lmssuholwsmr.dashboardplus._notificationtype _n = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _divline = null;
int _rowheight = 0;
int _pad = 0;
int _idim = 0;
int _top = 0;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.StringUtils _su = new anywheresoftware.b4a.objects.StringUtils();
String _str = "";
_n = mostCurrent._global._notification[_index];
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_divline = new anywheresoftware.b4a.objects.LabelWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_pad = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_idim = (int) (_rowheight-(2*_pad));
if (_index==0) { 
_top = (int) (0);
 }else {
_top = (int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight());
 };
_pnl.Initialize(mostCurrent.activityBA,"pnlrow");
_pnl.setTag((Object)(_index));
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (_n.read) { 
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-ok-96.png").getObject()));
_str = _n.matter;
 }else {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-high-importance-96.png").getObject()));
_str = "<bold>"+_n.matter+"<bold>";
 };
_pnl.AddView((android.view.View)(_img.getObject()),_pad,_pad,_idim,_idim);
_str = _str+"\n<scale>"+_n.date;
if ((_n.productname).equals("") == false) { 
_str = _str+"\n"+_n.productname;};
_str = _str+"<scale>";
_rs.Initialize(BA.ObjectToCharSequence(_str));
_rs = _rs.Style2((int) (1),"<bold>").RelativeSize2((float) (0.8),"<scale>");
_lab.Initialize(mostCurrent.activityBA,"");
_lab.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab.setTextSize((float) (_lab.getTextSize()+3));
_lab.setText(BA.ObjectToCharSequence(_rs.getObject()));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_pnl.AddView((android.view.View)(_lab.getObject()),(int) (_idim+3*_pad),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_idim-5*_pad),_rowheight);
_rowheight = (int) (anywheresoftware.b4a.keywords.Common.Max(_rowheight,_su.MeasureMultilineTextHeight((android.widget.TextView)(_lab.getObject()),BA.ObjectToCharSequence(_lab.getText()))));
_lab.setHeight(_rowheight);
mostCurrent._scroll.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_rowheight);
_divline.Initialize(mostCurrent.activityBA,"");
_divline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._scroll.getPanel().AddView((android.view.View)(_divline.getObject()),(int) (0),(int) (_pnl.getTop()+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
/**
 * Skip opens the product entry screen without a pre-selected product.
 */
public static String  _cmdskip_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * The scroll view fills the screen below the action bar, less a bottom strip for the Skip button
 * when global._showskipbutton is set.
 */
public static String  _displayui() throws Exception{
int _skipheight = 0;
if (mostCurrent._global._showskipbutton) { 
_skipheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._cmdskip.Initialize(mostCurrent.activityBA,"cmdskip");
mostCurrent._cmdskip.setText(BA.ObjectToCharSequence("Skip"));
mostCurrent._cmdskip.setColor(((int)0xff2e7d32));
mostCurrent._cmdskip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cmdskip.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()-_skipheight));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._cmdskip = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * A notification that names a product becomes global._selectednotification, and addproducts opens
 * with that product, unit, grade and offer price pre-selected; this list closes. Other notifications do nothing.
 */
public static String  _pnlrow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
com.valbeno.lmssuholwsmr.dashboardplus._notificationtype _n = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_n = mostCurrent._global._notification[(int)(BA.ObjectToNumber(_cv.getTag()))];
if ((_n.productid).equals("-1") || (_n.productid).equals("0") || (_n.productid).equals("")) { 
return "";};
mostCurrent._global._selectednotification = _n;
mostCurrent._global._preselectedproductmode = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
