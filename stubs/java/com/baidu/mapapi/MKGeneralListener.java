// Stand-in for Baidu's map SDK interface MKGeneralListener; not the real SDK.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetPermissionState(int iError);

	void onGetNetworkState(int iError);
}
