// Stand-in for Baidu's map SDK class MyLocationOverlay; not the real SDK.
package com.baidu.mapapi.map;

/** 定位图层：只保存定位数据，不画罗盘 */
public class MyLocationOverlay extends Overlay {
	/**
	 * MapView never draws this overlay, unlike Baidu's, which shows the current position on the
	 * map.
	 */
	LocationData mData;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		mData = data;
	}

	public void enableCompass() {
	}
}
