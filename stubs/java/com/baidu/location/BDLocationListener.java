// Stand-in for Baidu's location SDK interface BDLocationListener; not the real SDK.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
