/*
 * The return request's lines. goodsreturnproducts is this screen (it edits and submits the lines of
 * global._selectedmr), so this module only stands for it: starting returnproducts opens it.
 */
package com.valbeno.lmssuholwsmr;

public class returnproducts {
public static Class<?> getObject() {
	return goodsreturnproducts.class;
}
}
