/*
 * Maps the lock screen's view tag string to its layout resource id; getLayoutId in the Android
 * Auto mapper reads it.
 */
package com.renvolia.framework.androidauto;

import java.util.HashMap;

public abstract class LayoutNames {
	 public static final HashMap layoutNames;

	 static {
		  HashMap names = new HashMap(1);
		  names.put("layout/activity_android_auto_lock_screen_0", LayoutRes.activity_android_auto_lock_screen);
		  layoutNames = names;
	 }
}
