// Stand-in for Baidu's map SDK class BMapManager; not the real SDK.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	/** 没有地图 key 时的权限回答（非 0 即拒绝） */
	public static final int PERMISSION_REFUSED = 300;

	public BMapManager(Context context) {
	}

	// 没有真正的 key：权限总是被拒绝，但引擎照样可用
	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(PERMISSION_REFUSED);
		return true;
	}

	public void start() {
	}

	public void stop() {
	}
}
