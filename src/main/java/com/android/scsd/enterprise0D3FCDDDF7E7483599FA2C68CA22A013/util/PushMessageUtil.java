package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

import android.content.Context;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * Starts and stops the push work; the push service answers to PushMessageReceiver.
 */
public class PushMessageUtil {

	public static final String API_KEY = "YOUR_BAIDU_PUSH_KEY";

	public static void initBaiduPush(Context context) {
		// The bind answer arrives at PushMessageReceiver, which shows the open_push_ok toast.
		PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, API_KEY);
	}

	public static void closeBaiduPush(Context context) {
		// The unbind answer is toasted only while ActMore.CLOSE_PUSH_ACTMORE is set.
		PushManager.stopWork(context);
	}
}
