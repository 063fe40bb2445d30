/*
 * Reports whether the device runs Honeycomb, API level 11, or later.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

import android.os.Build;

public class VersionUtil {

	public static boolean hasHoneycmb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
