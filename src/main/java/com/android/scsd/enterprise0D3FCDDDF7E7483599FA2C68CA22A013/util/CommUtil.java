/*
 * Static helpers shared by the screens. One private preferences file holds the message template,
 * the push on or off choice and a per-install UUID. FUNCTIONS maps home menu function ids to the
 * screens they open. checkVersion asks the server for its newest version and offers the download
 * when it beats the installed versionCode. The rest are small device helpers.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActBusinessShowList;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActCommunications;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActCompanyInfo;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActCompanyShow;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActFeedbackList;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActMap;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActNewsList;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActPushList;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActStoreList;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewVersionEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

public class CommUtil {

	private static final String PREFERENCES_NAME = "scsd_setting";
	private static final String KEY_MESSAGE_TEMPLATE = "message_template";
	private static final String KEY_PUSH_TYPE = "push_type";
	private static final String KEY_UUID = "uuid";

	/**
	 * An anchored pattern: a 1, then a digit from 3 to 9, then nine more digits, 11 digits in all.
	 * 13800000000 matches, but 12800000000 and 1380000000 do not.
	 */
	private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

	/** 首页菜单的功能id对应的界面 */
	private static final HashMap<String, Class<?>> FUNCTIONS = new HashMap<String, Class<?>>();

	static {
		// Lookup is a plain HashMap get, so an id must match a key exactly, case included; any id
		// not listed gets null from getFunctionClass.
		FUNCTIONS.put("8B3F1C2A-5D47-4E0B-9C1A-6A2F0D3E4B51", ActNewsList.class);
		FUNCTIONS.put("1F6E9A3B-2C84-4D75-8E19-3B7C5A0D2E64", ActBusinessShowList.class);
		FUNCTIONS.put("C2D7E4F1-9A36-4B58-A0C3-5E8F1B2D7A95", ActCommunications.class);
		FUNCTIONS.put("4E1A8C5D-7B92-43F6-B2D8-9C0E6A3F1B27", ActStoreList.class);
		FUNCTIONS.put("9D5B2E7F-3C18-4A64-8F0B-1E7D4C9A2B36", ActCompanyShow.class);
		FUNCTIONS.put("6A3C9F1E-8D25-4B7A-9E40-2F5B8D1C6E73", ActCompanyInfo.class);
		FUNCTIONS.put("B7E2D5A9-4F61-4C83-A5D9-7C3E0B8F4A12", ActMap.class);
		FUNCTIONS.put("3C8F6B2D-1E97-4D5C-B6A2-8E4D9F0C3B58", ActFeedbackList.class);
		FUNCTIONS.put("E5A1D8C3-6B24-4F79-8D3E-0A9C2B7E5F46", ActPushList.class);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean isNetWorkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getMessageTemplateForSharP(Context context) {
		return getPreferences(context).getString(KEY_MESSAGE_TEMPLATE, null);
	}

	public static void setMessageTemplateForSharP(Context context, String template) {
		getPreferences(context).edit().putString(KEY_MESSAGE_TEMPLATE, template).commit();
	}

	/**
	 * 是否接收推送, 默认接收
	 */
	public static boolean getPushType(Context context) {
		// A missing key reads as true, so push stays on until setPushType(false) is stored.
		return getPreferences(context).getBoolean(KEY_PUSH_TYPE, true);
	}

	public static void setPushType(Context context, boolean push) {
		getPreferences(context).edit().putBoolean(KEY_PUSH_TYPE, push).commit();
	}

	/**
	 * 启动时检查新版本: shows the update dialog when the server has a newer version, nothing
	 * otherwise.
	 */
	public static void checkVersion(final Activity activity) {
		// The company id from the string resources is sent as merchantId, and the reply is parsed
		// into the NewVersionEntity class passed last.
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		HttpClientAsync.getInstance().get(HttpUrl.getUrl(HttpUrl.URL_GetNewVersion), params, new HttpCallBack() {

			@Override
			public void onHttpSuccess(Object data) {
				final NewVersionEntity entity = (NewVersionEntity) data;
				// Only a strictly greater server version code shows the dialog; an equal or lower
				// code, a null reply or null content do nothing. Because getLoaclVersion falls
				// back to 0, any positive server code counts as newer when the package lookup
				// fails.
				if (entity != null && entity.getContent() != null
						&& entity.getContent().getVersion() > getLoaclVersion(activity)) {
					SCSDDialog dialog = new SCSDDialog(activity);
					dialog.setDialogIcon(R.drawable.bt_navigation);
					dialog.setDialogMessage(activity.getString(R.string.dialog_newversion_msg));
					dialog.setDialogTitle(activity.getString(R.string.dialog_newversion_title));
					// The left button opens the download address with ACTION_VIEW; the last
					// argument is the cancel text.
					dialog.setDialogLeftButton(activity.getString(R.string.dialog_newversion_ok),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									activity.startActivity(new Intent(Intent.ACTION_VIEW,
											Uri.parse(entity.getContent().getDownloadUrl())));
								}
							}, activity.getString(R.string.dialog_newversion_cancel));
				}
			}

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpFailure(Exception ex) {
				// Failures are only logged, and the user sees nothing.
				ex.printStackTrace();
			}
		}, NewVersionEntity.class);
	}

	/**
	 * The screen a menu item's function id opens, null for an unknown id.
	 */
	public static Class<?> getFunctionClass(String functionId) {
		return FUNCTIONS.get(functionId);
	}

	/**
	 * Closes every screen: each SCSDBaseActivity finishes on this broadcast.
	 */
	public static void exitAPP(Context context) {
		// The action is the package name followed directly by action_exit_system, with no
		// separator; receivers must register exactly that string.
		context.sendBroadcast(new Intent(context.getPackageName() + "action_exit_system"));
	}

	public static int dip2px(Context context, float dpValue) {
		// Rounds to the nearest pixel. For example, 10 dp at density 1.5 is 15.0 + 0.5 = 15.5, cut
		// to 15, and 3 dp at 1.5 is 4.5 + 0.5 = 5.0, giving 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void callPhone(Context context, String phone) {
		// ACTION_CALL places the call at once instead of opening the dialer, so the app needs the
		// call-phone permission.
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	/**
	 * 11 位手机号码, 以 13 到 19 开头
	 */
	public static boolean isMobileNumber(String number) {
		// A null number throws; spaces or a +86 prefix make the match fail.
		return MOBILE_NUMBER.matcher(number).matches();
	}

	/**
	 * One id for this install, made on first use and kept.
	 */
	public static String getUUID(Context context) {
		SharedPreferences preferences = getPreferences(context);
		String uuid = preferences.getString(KEY_UUID, null);
		// The first call creates and stores the id, and later calls read it back, so it changes
		// only if the preferences are cleared.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString(KEY_UUID, uuid).commit();
		}
		return uuid;
	}

	public static int getLoaclVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getLoaclVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
