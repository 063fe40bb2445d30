// Stand-in for Baidu's push SDK class PushConstants; not the real SDK.
package com.baidu.android.pushservice;

public class PushConstants {
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string";
	public static final String EXTRA_METHOD = "method";
	/** int，0 为成功 */
	public static final String EXTRA_ERROR_CODE = "error_msg";
	public static final String EXTRA_CONTENT = "content";
	public static final String METHOD_BIND = "method_bind";
	public static final String METHOD_UNBIND = "method_unbind";
	public static final int LOGIN_TYPE_API_KEY = 0;
}
