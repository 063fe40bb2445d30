package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDApplication;

/**
 * The company and app type this build is made for, read from the string resources.
 */
public class ShareCookie {

	/**
	 * Sent as merchantId by CommUtil.checkVersion.
	 */
	public static String getCompanyId() {
		return SCSDApplication.getInstance().getString(R.string.companyid);
	}

	public static String getAppType() {
		return SCSDApplication.getInstance().getString(R.string.appType);
	}
}
