// Stand-in for Baidu's location SDK class LocationClientOption; not the real SDK.
package com.baidu.location;

public class LocationClientOption {
	boolean mOpenGps;
	int mScanSpan;

	public void setOpenGps(boolean openGps) {
		mOpenGps = openGps;
	}

	// 坐标不转换，类型不保存
	public void setCoorType(String coorType) {
	}

	/** 两次定位的间隔（毫秒） */
	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}
}
