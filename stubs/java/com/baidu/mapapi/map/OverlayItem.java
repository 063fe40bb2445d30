// Stand-in for Baidu's map SDK class OverlayItem; not the real SDK.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private final GeoPoint mPoint;
	Drawable mMarker;

	// 标题和说明没有人读，不保存
	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
	}

	public void setMarker(Drawable marker) {
		mMarker = marker;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}
}
