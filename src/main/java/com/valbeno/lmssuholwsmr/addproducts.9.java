/*
 * Android activity class for a B4A app, holding static state shared by every instance (the current
 * instance, the process BA and a first-layout flag), a set of record types and runnable helpers.
 * The record types' Initialize methods set every string to empty and pre-fill their arrays with
 * fresh objects. Key presses and menu clicks are passed to B4A events by name through processBA.
 * ResumeMessage and WaitForLayout are posted runnables that first check mostCurrent, so they do
 * nothing once another instance has taken its place. WaitForLayout polls until the layout has a
 * size, then calls afterFirstLayout once.
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Read by ResumeMessage and WaitForLayout to tell whether the instance they were posted for is
	 * still the active one.
	 */
	public static addproducts mostCurrent;
	/**
	 * Static, so after the first instance sets it, later WaitForLayout runs return at once.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
    ActivityWrapper _activity;
    public static class _unittype{
public boolean IsInitialized;
public String unitid;
public String unitname;
public void Initialize() {
IsInitialized = true;
unitid = "";
unitname = "";
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public static class _orderhistorytype{
public boolean IsInitialized;
public String shopcode;
public String mrid;
public String date;
public _singleitemtype[] SingleItem;
public int singleitemcount;
public void Initialize() {
IsInitialized = true;
shopcode = "";
mrid = "";
date = "";
// Each call allocates 1000 new objects, so every slot is non-null, but their own Initialize is
// never called here and their string fields stay null.
SingleItem = new _singleitemtype[(int) (1000)];
{
int d0 = SingleItem.length;
for (int i0 = 0;i0 < d0;i0++) {
SingleItem[i0] = new _singleitemtype();
}
}
;
// The count is reset on its own. The array always keeps all 1000 entries whatever the count is.
singleitemcount = 0;
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public static class _printproducttype{
public boolean IsInitialized;
public String invoiceno;
public String productid;
public String name;
public String selectedunit;
public String currency;
public String unitstring;
public String unitname;
public String gradename;
public _unittype[] unit;
public int unitcount;
public int indexpos;
public int qty;
public int stockqty;
public double totalprice;
public float price;
public int schemecount;
public boolean freeitem;
public void Initialize() {
this.IsInitialized = true;
this.invoiceno = "";
this.productid = "";
this.name = "";
this.selectedunit = "";
this.currency = "";
this.unitstring = "";
this.unitname = "";
this.gradename = "";
// Same pattern as SingleItem: 100 non-null but uninitialized _unittype objects, with unitcount
// starting at 0.
this.unit = new _unittype[100];
int length13 = this.unit.length;
for (int i = 0; i < length13; i = i + 1 + 0) {
this.unit[i] = new _unittype();
}
this.unitcount = 0;
this.indexpos = 0;
this.qty = 0;
this.stockqty = 0;
this.totalprice = 0.0d;
this.price = 0.0f;
this.schemecount = 0;
this.freeitem = false;
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
public static class _singleitemtype{
public boolean IsInitialized;
public String id;
public String productname;
public String unitname;
public String gradename;
public String productid;
public String unitid;
public String gradeid;
/**
 * Quantities and price are kept as strings here, unlike the int and float fields of
 * _printproducttype.
 */
public String qty;
public String reqqty;
public String tag;
public String remark;
public String price;
public String recqty;
public String status;
public String deliverystatus;
public void Initialize() {
IsInitialized = true;
id = "";
productname = "";
unitname = "";
gradename = "";
productid = "";
unitid = "";
gradeid = "";
qty = "";
reqqty = "";
tag = "";
remark = "";
price = "";
recqty = "";
status = "";
deliverystatus = "";
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}

	private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // The event result is cast to Boolean, so a handler returning anything else would fail
            // here.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false,
                    "activity_keypress", false, keyCode);
            // A null or true result means the event was consumed
            if (res == null || res)
                return true;
            // An unconsumed key code 4 closes the activity and reports the key as handled. Every
            // other unconsumed key returns false.
            if (keyCode == 4) {
                finish();
                return true;
            }
            return false;
        }
    }
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The event name is built by appending "_click", so "save" raises "save_click", with
            // the item title as the sender. The listener always returns true.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    private static class ResumeMessage implements Runnable {
    	/**
    	 * A weak reference, so a pending message does not keep a finished activity in memory.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
        @Override
        public void run() {
            addproducts current = mostCurrent;
            // Stops if the activity was collected or another instance replaced it before this
            // message ran.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (addproducts) Resume **");
            // mostCurrent is checked again just before activity_resume is raised.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            // A width of 0 means the view has not been laid out yet, so the check is posted again
            // in 5 ms and repeats until the width is nonzero.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, fixing the layout at that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the callback, so any WaitForLayout still queued returns
			// without doing anything.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

}
