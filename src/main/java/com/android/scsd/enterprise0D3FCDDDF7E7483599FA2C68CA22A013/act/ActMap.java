/*
 * Shows a map in one of three modes chosen from the launching intent. With an "_id" extra it
 * tracks the device location on a location overlay. With name, latitude, longitude and address
 * extras it marks that single place. Otherwise it downloads the company's addresses and marks each
 * of them. Markers go into one itemized overlay whose item order matches mAddressList, so a tap on
 * item i shows the address of entry i in a popup button. Lifecycle calls are forwarded to the
 * MapView, and they start or stop the map manager kept on the application object.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDApplication;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.ActCompanyAddressInfoEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.ActCompanyAddressInfoEntity.SubcompanyAddressInfoEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.ActCompanyAddressInfoEntity.SubcompanyAddressInfoEntity.SubcompanyAddressInfoBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.MapPointPicUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 地图
 * 
 */
public class ActMap extends SCSDBaseActivity {

	// 定位图层
	private LocationClient mLocClient;
	private MyLocationOverlay myLocationOverlay;
	private MyLocationListenner mMyListener;
	private MapView mMapView = null;
	private MapController mMapController = null;
	private MyOverlay mOverlay = null;
	private PopupOverlay mPop = null;
	private ArrayList<OverlayItem> mItems = null;
	private Button mButton = null;
	/**
	 * Single location record shared by the location overlay and the listener; the listener
	 * overwrites its fields on each fix and hands the same object back to the overlay.
	 */
	private LocationData mLocData = new LocationData();
	/**
	 * Addresses in marker order; it is created empty in initBMapManager and replaced by the server
	 * list in companyInfo.
	 */
	private ArrayList<SubcompanyAddressInfoBean> mAddressList;
	/**
	 * True until the first location fix arrives, so only that fix moves the camera; later fixes
	 * just redraw the overlay.
	 */
	boolean mIsFirstLoc = true;
	private SCSDApplication mApp;

	/**
	 * Removes all markers, hides the popup and detaches its button from the map view, then
	 * redraws; resetOverlay calls this before it re-adds the saved items.
	 */
	public void clearOverlay(View v) {
		if (mOverlay != null) {
			mOverlay.removeAll();
		}
		if (mPop != null) {
			mPop.hidePop();
		}
		mMapView.removeView(mButton);
		mMapView.refresh();
	}

	/**
	 * Must run after mMapView is found, since it configures that view, and before initLocation or
	 * the intent branches, because it creates the listener and the empty address list they use.
	 */
	public void initBMapManager() {
		mApp = (SCSDApplication) this.getApplication();
		// The manager is stored on the application, so it is created and initialised once and
		// later activities reuse it.
		if (mApp.mBMapManager == null) {
			mApp.mBMapManager = new BMapManager(this);
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			mApp.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new SCSDApplication.MyGeneralListener());
		}

		// 地图
		mMapController = mMapView.getController();
		mMapView.getController().setZoom(12);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);

		mAddressList = new ArrayList<SubcompanyAddressInfoBean>();
		mMyListener = new MyLocationListenner();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_map);
		mMapView = (MapView) findViewById(R.id.mv_map);
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null,
				R.drawable.selecter_navigation_icon));
		mTitleBar.setTitle(getStringValue(R.string.map));
		// initBMapManager needs mMapView from the line above and must come before every branch
		// below.
		initBMapManager();
		Intent intent = getIntent();
		// The presence of an "_id" extra alone selects live tracking; its value is not read.
		if (intent.hasExtra("_id")) {
			initLocation();
		} else if (intent.hasExtra("_name") && intent.hasExtra("_Latitude") && intent.hasExtra("_Longitude") && intent.hasExtra("_address")) {
			String name = intent.getStringExtra("_name");
			String address = intent.getStringExtra("_address");
			String Latitude = intent.getStringExtra("_Latitude");
			String Longitude = intent.getStringExtra("_Longitude");
			
			// 默认坐标
			float fLatitude = 30.658066F;
			float fLongitude = 104.121635F;
			
			if (!StringUtil.isEmpty(Latitude)) {
				fLatitude = Float.parseFloat(Latitude);
			}
			
			if (!StringUtil.isEmpty(Longitude)) {
				fLongitude = Float.parseFloat(Longitude);
			}
			
			// The bean types are inner classes, so an outer instance is needed at each level even
			// though only the innermost bean is kept.
			ActCompanyAddressInfoEntity companyAddressInfoEntity = new ActCompanyAddressInfoEntity();
			ActCompanyAddressInfoEntity.SubcompanyAddressInfoEntity subcompanyAddressInfoEntity = companyAddressInfoEntity.new SubcompanyAddressInfoEntity();
			ActCompanyAddressInfoEntity.SubcompanyAddressInfoEntity.SubcompanyAddressInfoBean subcompanyAddressInfoBean = subcompanyAddressInfoEntity.new SubcompanyAddressInfoBean();
			subcompanyAddressInfoBean.setCompanyName(name);
			subcompanyAddressInfoBean.setAddress(address);
			subcompanyAddressInfoBean.setLatitude(fLatitude);
			subcompanyAddressInfoBean.setLongitude(fLongitude);
			mAddressList.add(subcompanyAddressInfoBean);
			
			initOverlay(mAddressList);
			
		} else {
			companyInfo();
		}

	}

	@Override
	protected void onDestroy() {
		// Only the tracking mode creates mLocClient, so the other modes skip unregistering and
		// stopping it.
		if (mLocClient != null && mMyListener != null) {
			mLocClient.unRegisterLocationListener(mMyListener);
			mLocClient.stop();
		}
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pausing stops the shared map manager and onResume starts it again, so the manager runs
		// only while this screen is in front.
		mMapView.onPause();
		if (mApp.mBMapManager != null) {
			mApp.mBMapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		if (mApp.mBMapManager != null) {
			mApp.mBMapManager.start();
		}
		super.onResume();// 从内存中重启你的Activity
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	public void resetOverlay(View v) {
		clearOverlay(null);
		// mOverlay and mItems are both set in initOverlay, so this check also guards the saved
		// item list.
		if (mOverlay != null) {
			mOverlay.addItem(mItems);
		}
		mMapView.refresh();
	}

	/**
	 * 
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and leaves the last position on screen.
			if (location == null) {
				return;
			}
			mLocData.latitude = location.getLatitude();
			mLocData.longitude = location.getLongitude();
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			mLocData.accuracy = location.getRadius();
			mLocData.direction = location.getDerect();

			myLocationOverlay.setData(mLocData);
			mMapView.refresh();
			Log.d("LocationOverlay", "receive location, animate to it");

			if (mIsFirstLoc) {
				// GeoPoint takes integer microdegrees, so a latitude of 30.5 becomes 30500000.
				mMapController.animateTo(new GeoPoint((int) (mLocData.latitude * 1e6),(int) (mLocData.longitude * 1e6)));
				mIsFirstLoc = false;
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	/**
	 * Puts the location overlay on the map before starting the client, so the first fix has
	 * somewhere to be drawn; results then arrive in MyLocationListenner.onReceiveLocation.
	 */
	private void initLocation() {

		// 定位
		// 定位图层初始化
		myLocationOverlay = new MyLocationOverlay(mMapView);
		// 设置定位数据
		myLocationOverlay.setData(mLocData);
		// 添加定位图层
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		// 修改定位数据后刷新图层生效
		mMapView.refresh();

		// 定位
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(mMyListener);
		// 设置定位信息
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");
		// Asks for a new fix every 1000 ms, so onReceiveLocation keeps firing while the client
		// runs.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	// 在地图上标记
	private void initOverlay(ArrayList<SubcompanyAddressInfoBean> addressList) {
		// A new overlay and popup are created on each call; the default marker drawable is
		// replaced per item below.
		mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.icon_marka), mMapView);
		
		ArrayList<GeoPoint> points = getListGeoPoint(addressList);
		
		// The last point gets image 0 and all others image 1. With three addresses, items 0 and 1
		// use image 1 and item 2 uses image 0. In companyInfo the main company's own address is
		// appended last, so it is the one marked differently.
		for (int i = 0; i < points.size(); i++) {
			OverlayItem item = new OverlayItem(points.get(i), "\u8986\u76d6\u7269" + (i + 1), "");
			if (i == points.size() - 1) {
				item.setMarker(getResources().getDrawable(MapPointPicUtil.getImageId(0)));
			} else {
				item.setMarker(getResources().getDrawable(MapPointPicUtil.getImageId(1)));
			}
			mOverlay.addItem(item);
		}
		// Snapshot of the items, so resetOverlay can restore them after clearOverlay empties the
		// overlay.
		mItems = new ArrayList<OverlayItem>();
		mItems.addAll(mOverlay.getAllItem());
		// 添加ItemizedOverlay实现类到MapView
		mMapView.getOverlays().add(mOverlay);
		// 刷新地图
		mMapView.refresh();

		mButton = new Button(this);
		mButton.setBackgroundResource(R.drawable.popup);
		mPop = new PopupOverlay(mMapView, null);
		// Centres on the last point, the same one that gets the distinct marker; an empty list
		// leaves the centre unchanged.
		if (points != null && points.size() > 0) {
			mMapController.setCenter(points.get(points.size() - 1));
		}

	}

	// 显示我的位置
	private void showMylocation() {
		mLocClient.requestLocation();
	}

	// 点图标
	public class MyOverlay extends ItemizedOverlay {

		public MyOverlay(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

		/**
		 * The index is the item position, which equals the position in mAddressList because the
		 * markers were built from that list in order. The button text changes only when the index
		 * is in range; otherwise the previous text stays. Returning true consumes the tap.
		 */
		@Override
		public boolean onTap(int index) {

			OverlayItem item = this.getItem(index);
			if (item != null) {
				GeoPoint point = item.getPoint();
				if (mAddressList != null && mAddressList.size() > index && mButton != null) {
					mButton.setText(mAddressList.get(index).getAddress());
				}
				mPop.showPopup(mButton, point, 32);
			}

			return true;
		}

		/**
		 * A tap on the map outside any marker hides the popup and detaches its button; returning
		 * false leaves the tap unconsumed.
		 */
		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			if (mPop != null) {
				mPop.hidePop();
				mMapView.removeView(mButton);
			}

			return false;
		}

	}

	// 获取公司地址并标记
	private void companyInfo() {
		// The progress dialog is closed in both callbacks, including when the response has no
		// content.
		showProgressDialog();
		HttpClientAsync httpAsyncMap = HttpClientAsync.getInstance();
		HttpParams paramsMap = new HttpParams();
		paramsMap.put("merchantId", ShareCookie.getCompanyId());
		httpAsyncMap.get(HttpUrl.getUrl(HttpUrl.URL_GetCompanyAddressInfo), paramsMap, new HttpCallBack() {

			@Override
			public void onHttpSuccess(Object data) {
				ActCompanyAddressInfoEntity companyAddressInfoEntity = (ActCompanyAddressInfoEntity) data;

				SubcompanyAddressInfoEntity subcompanyAddressInfoEntity = companyAddressInfoEntity.getContent();
				if (subcompanyAddressInfoEntity != null) {
					// The server's sub-company list becomes the address list. A bean built from
					// the top-level content fields is appended to it, so the main company becomes
					// the last marker.
					mAddressList = subcompanyAddressInfoEntity.getSubcompanyAddressInfo();
					subcompanyAddressInfoEntity = (new ActCompanyAddressInfoEntity()).new SubcompanyAddressInfoEntity();
					SubcompanyAddressInfoBean subcompanyAddressInfoBean = subcompanyAddressInfoEntity.new SubcompanyAddressInfoBean();
					subcompanyAddressInfoBean.setAddress(companyAddressInfoEntity.getContent().getAddress());
					subcompanyAddressInfoBean.setCompanyName(companyAddressInfoEntity.getContent().getCompanyName());
					subcompanyAddressInfoBean.setLatitude(companyAddressInfoEntity.getContent().getLatitude());
					subcompanyAddressInfoBean.setLongitude(companyAddressInfoEntity.getContent().getLongitude());
					mAddressList.add(subcompanyAddressInfoBean);
					initOverlay(mAddressList);
				}

				closeProgressDialog();
			}

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpFailure(Exception ex) {
				// On failure the map stays without markers and a message is shown.
				closeProgressDialog();
				ToastUtil.showMessage(getStringValue(R.string.message_submit_fail));
				ex.printStackTrace();
			}

		}, ActCompanyAddressInfoEntity.class);
	}
	/**
	 * Converts each bean's degrees to integer microdegrees by multiplying by 1e6 and truncating.
	 * List order is kept, so marker index matches address index.
	 */
	private ArrayList<GeoPoint> getListGeoPoint(ArrayList<SubcompanyAddressInfoBean> addressList) {
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		for (int i = 0; i < addressList.size(); i++) {
			SubcompanyAddressInfoBean bean = addressList.get(i);
			GeoPoint record = new GeoPoint((int) (bean.getLatitude() * 1e6), (int) (bean.getLongitude() * 1e6));
			points.add(record);
		}
		return points;
	}
}
