/*
 * Shows a short toast through the application context, so callers without an activity at hand can
 * use it.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

import android.widget.Toast;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDApplication;

public class ToastUtil {

	public static void showMessage(String message) {
		Toast.makeText(SCSDApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
	}
}
