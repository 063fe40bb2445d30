// Stand-in for Baidu's push SDK class PushManager; not the real SDK.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 不连网络：开始/停止推送只记在本应用的 SharedPreferences 里，
 * 并像推送服务那样把绑定/解绑的结果广播给本应用。
 */
public class PushManager {
	private static final String PREFS = "baidu_push";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isPushEnabled(Context context) {
		return prefs(context).getBoolean("enabled", false);
	}

	/**
	 * Here starting only sets the enabled flag and at once broadcasts a successful bind with
	 * locally generated ids, whereas the Baidu SDK binds with its push servers over the network.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		prefs(context).edit().putBoolean("enabled", true).apply();
		answer(context, PushConstants.METHOD_BIND);
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean("enabled", false).apply();
		answer(context, PushConstants.METHOD_UNBIND);
	}

	// 安装后第一次用到时生成，以后不变
	private static String id(SharedPreferences sp, String key) {
		String id = sp.getString(key, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(key, id).apply();
		}
		return id;
	}

	private static void answer(Context context, String method) {
		SharedPreferences sp = prefs(context);
		String content = "{\"response_params\":{\"appid\":\"" + id(sp, "appid") + "\",\"channelid\":\""
				+ id(sp, "channelid") + "\",\"userid\":\"" + id(sp, "userid") + "\"}}";
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushConstants.EXTRA_METHOD, method);
		intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
		intent.putExtra(PushConstants.EXTRA_CONTENT, content);
		context.sendBroadcast(intent);
	}
}
