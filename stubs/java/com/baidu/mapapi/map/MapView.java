// Stand-in for Baidu's map SDK class MapView; not the real SDK.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 不画底图：只画标注，摆放弹出窗，把点击交给标注图层。
 * 投影是简单的等距投影，地图中心在视图中心。
 */
public class MapView extends ViewGroup {
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final MapController mController = new MapController(this);

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/** 弹出窗的位置 */
	static class LayoutParams extends ViewGroup.LayoutParams {
		final GeoPoint point;
		final int yOffset;

		LayoutParams(GeoPoint point, int yOffset) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.point = point;
			this.yOffset = yOffset;
		}
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public MapController getController() {
		return mController;
	}

	public GeoPoint getMapCenter() {
		return mController.mCenter;
	}

	/**
	 * The flag is ignored and no zoom buttons are ever shown in this stub, unlike the Baidu
	 * MapView, which adds its built-in zoom controls when the flag is true.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void destroy() {
		removeAllViews();
		mOverlays.clear();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("map_zoom", mController.mZoom);
		outState.putIntArray("map_center", new int[] { mController.mCenter.getLatitudeE6(), mController.mCenter.getLongitudeE6() });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] c = state.getIntArray("map_center");
		if (c != null) {
			mController.mZoom = state.getInt("map_zoom");
			mController.setCenter(new GeoPoint(c[0], c[1]));
		}
	}

	// 每百万分之一度的像素数：每级放大一倍，0 级时 256 像素绕地球一周
	private double scale() {
		return Math.pow(2, mController.mZoom) * 256 / 360e6;
	}

	int[] toPixels(GeoPoint p) {
		GeoPoint c = mController.mCenter;
		return new int[] { (int) (getWidth() / 2 + (p.getLongitudeE6() - c.getLongitudeE6()) * scale()),
				(int) (getHeight() / 2 - (p.getLatitudeE6() - c.getLatitudeE6()) * scale()) };
	}

	GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mController.mCenter;
		return new GeoPoint((int) (c.getLatitudeE6() - (y - getHeight() / 2) / scale()),
				(int) (c.getLongitudeE6() + (x - getWidth() / 2) / scale()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// 弹出窗的下边中点在坐标上方 yOffset 处
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
			int x = (getWidth() - w) / 2, y = (getHeight() - h) / 2;
			if (v.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) v.getLayoutParams();
				int[] p = toPixels(lp.point);
				x = p[0] - w / 2;
				y = p[1] - lp.yOffset - h;
			}
			v.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay o : mOverlays) {
			if (o instanceof ItemizedOverlay) {
				ItemizedOverlay io = (ItemizedOverlay) o;
				for (OverlayItem item : io.getAllItem()) {
					Drawable d = io.marker(item);
					d.setBounds(io.bounds(item));
					d.draw(canvas);
				}
			}
		}
	}

	/**
	 * Only the release of a touch is used, to hit-test markers, so a drag or pinch never moves or
	 * zooms the map in this stub, unlike the Baidu MapView, which pans and zooms on gestures.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mController.mClick) {
			for (Overlay o : new ArrayList<Overlay>(mOverlays)) {
				if (o instanceof ItemizedOverlay && ((ItemizedOverlay) o).tap((int) event.getX(), (int) event.getY())) {
					break;
				}
			}
		}
		return true;
	}
}
