// Stand-in for Baidu's location SDK class BDLocation; not the real SDK.
package com.baidu.location;

import android.location.Location;

/** 一次定位结果，取自 Android 的 Location（坐标不做转换） */
public class BDLocation {
	private final double mLatitude;
	private final double mLongitude;
	private final float mRadius;
	private final float mDerect;

	BDLocation(Location location) {
		mLatitude = location.getLatitude();
		mLongitude = location.getLongitude();
		mRadius = location.getAccuracy();
		mDerect = location.getBearing();
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public float getRadius() {
		return mRadius;
	}

	/** 方向（度） */
	public float getDerect() {
		return mDerect;
	}
}
