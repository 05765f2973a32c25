/*
 * Shows a count as a red round badge in the top right corner of a panel (the Notifications card),
 * and no badge when the count is 0.
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class badger extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.valbeno.lmssuholwsmr.badger");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The badge is a label added to the panel once (found again by its tag) and updated on each call.
 */
public String  _setbadge(anywheresoftware.b4a.objects.B4XViewWrapper _view,int _count) throws Exception{
android.view.ViewGroup _parent = (android.view.ViewGroup) _view.getObject();
android.widget.TextView _badge = (android.widget.TextView) _parent.findViewWithTag("badge");
if (_badge == null) {
int _size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24));
_badge = new android.widget.TextView(_parent.getContext());
_badge.setTag("badge");
_badge.setGravity(android.view.Gravity.CENTER);
_badge.setTextColor(android.graphics.Color.WHITE);
_badge.setTextSize(12);
android.graphics.drawable.GradientDrawable _circle = new android.graphics.drawable.GradientDrawable();
_circle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
_circle.setColor(android.graphics.Color.RED);
_badge.setBackground(_circle);
int _width = _parent.getWidth() > 0 ? _parent.getWidth() : _parent.getLayoutParams().width;
_parent.addView(_badge, new anywheresoftware.b4a.BALayout.LayoutParams(_width - _size - anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)), anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)), _size, _size));
}
_badge.setText(BA.NumberToString(_count));
_badge.setVisibility(_count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
