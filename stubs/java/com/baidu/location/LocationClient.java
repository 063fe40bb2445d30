// Stand-in for Baidu's location SDK class LocationClient; not the real SDK.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** 用 Android 的 LocationManager 定位（GPS，有网络定位时也用），结果交给注册的监听 */
public class LocationClient {
	private final LocationManager mManager;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();

	private final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			BDLocation bd = new BDLocation(location);
			for (BDLocationListener l : new ArrayList<BDLocationListener>(mListeners)) {
				l.onReceiveLocation(bd);
			}
		}
	};

	public LocationClient(Context context) {
		mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		mListeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		if (mOption.mOpenGps) {
			mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.mScanSpan, 0, mLocationListener, Looper.getMainLooper());
		}
		if (mManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
			mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mOption.mScanSpan, 0, mLocationListener, Looper.getMainLooper());
		}
	}

	public void stop() {
		mManager.removeUpdates(mLocationListener);
	}

	// 马上交出最近一次的位置（先 GPS 后网络），没有就等下一次更新
	public void requestLocation() {
		// No new fix is requested here. When no fix is stored, the listeners hear nothing until
		// the updates set up by start arrive, unlike the Baidu client, where this call asks for a
		// fresh location.
		Location last = mManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last == null && mManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
			last = mManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (last != null) {
			mLocationListener.onLocationChanged(last);
		}
	}
}
