// Stand-in for Baidu's map SDK class ItemizedOverlay; not the real SDK.
package com.baidu.mapapi.map;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** 标注图层：保存标注，点击交给 onTap */
public class ItemizedOverlay extends Overlay {
	private final Drawable mMarker;
	private final MapView mMapView;
	private final ArrayList<OverlayItem> mItems = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		mMarker = marker;
		mMapView = mapView;
	}

	public void addItem(OverlayItem item) {
		mItems.add(item);
	}

	public void addItem(List<OverlayItem> items) {
		mItems.addAll(items);
	}

	public void removeAll() {
		mItems.clear();
	}

	public ArrayList<OverlayItem> getAllItem() {
		return mItems;
	}

	public OverlayItem getItem(int index) {
		return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
	}

	/** 点中标注 */
	public boolean onTap(int index) {
		return false;
	}

	/** 点中标注以外的地方 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	Drawable marker(OverlayItem item) {
		return item.mMarker != null ? item.mMarker : mMarker;
	}

	// 标注图片的下边中点对准它的坐标；没有固有大小的图片按 40 像素算
	Rect bounds(OverlayItem item) {
		Drawable d = marker(item);
		int[] p = mMapView.toPixels(item.getPoint());
		int halfWidth = Math.max(d.getIntrinsicWidth(), 40) / 2, h = Math.max(d.getIntrinsicHeight(), 40);
		return new Rect(p[0] - halfWidth, p[1] - h, p[0] + halfWidth, p[1]);
	}

	// 由 MapView 调用：后画的标注在上面，先判断
	boolean tap(int x, int y) {
		for (int i = mItems.size() - 1; i >= 0; i--) {
			if (bounds(mItems.get(i)).contains(x, y)) {
				return onTap(i);
			}
		}
		return onTap(mMapView.fromPixels(x, y), mMapView);
	}
}
