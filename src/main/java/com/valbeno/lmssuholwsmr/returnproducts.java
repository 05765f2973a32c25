/*
 * The return request's lines. goodsreturnproducts is this screen (it lists, edits and submits the
 * lines of global._selectedmr), so this module only stands for it: starting returnproducts opens
 * it with the "returnrequest" extra, which makes it list the request's lines and update that
 * request instead of filing a new return.
 */
package com.valbeno.lmssuholwsmr;

import anywheresoftware.b4a.BA;

public class returnproducts {
public static Object getObject() {
	return new android.content.Intent(BA.applicationContext, goodsreturnproducts.class).putExtra("returnrequest", true);
}
}
