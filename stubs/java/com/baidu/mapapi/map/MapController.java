// Stand-in for Baidu's map SDK class MapController; not the real SDK.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** 保存地图中心和缩放级别 */
public class MapController {
	private final MapView mMapView;
	GeoPoint mCenter = new GeoPoint(0, 0);
	int mZoom = 12;
	boolean mClick = true;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public void setZoom(int zoom) {
		mZoom = zoom;
		mMapView.refresh();
	}

	public void enableClick(boolean click) {
		mClick = click;
	}

	// 没有动画，直接移到该点
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		mCenter = point;
		mMapView.refresh();
	}
}
