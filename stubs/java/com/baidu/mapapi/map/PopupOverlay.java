// Stand-in for Baidu's map SDK class PopupOverlay; not the real SDK.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** 弹出窗：把给定的 View 加到 MapView 上显示 */
public class PopupOverlay {
	private final MapView mMapView;
	private View mView;

	public interface PopupClickListener {
		void onClickedPopup(int index);
	}

	// 没有调用者设置监听，不保存
	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		mMapView = mapView;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mView = view;
		mMapView.addView(view, new MapView.LayoutParams(point, yOffset));
	}

	public void hidePop() {
		if (mView != null) {
			mMapView.removeView(mView);
			mView = null;
		}
	}
}
