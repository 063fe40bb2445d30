/*
 * Shows one merchant's profile. onCreate binds the views, then fetches the company info for the
 * merchant id held by ShareCookie. Only when that reply has status 0 and non-null content does the
 * screen fill the text views, wire the address and call handlers, and request the image list for
 * the same merchant. That image list then feeds the GalleryFlow through CompanyInfoImageAdapter.
 * The two requests therefore run one after the other, and each writes its parsed reply into a
 * field that later handlers read.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter.CompanyInfoImageAdapter;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CompanyInfoEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CompanyShowEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.GalleryFlow;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActCompanyInfo extends SCSDBaseActivity {

	/**
	 * Last parsed info reply. The address and call click handlers read its content when they are
	 * tapped, not when they are wired.
	 */
	private CompanyInfoEntity mEntity;

	private TextView mContentView;

	private TextView mCompanyName;

	private TextView mPhoneNum;

	private TextView mAddress;

	private GalleryFlow galleryFlow;

	/**
	 * Parsed image reply, which is handed whole to the gallery adapter.
	 */
	private CompanyShowEntity mImageEntity;

	private CompanyInfoImageAdapter adapter;

	private Button callButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_companyinfo);
		// Views must be bound before the request starts, because the success callback writes
		// straight into them.
		initView();
		getDataForHttp();
	}

	private void getDataForHttp() {
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		HttpClientAsync.getInstance().get(HttpUrl.getUrl(HttpUrl.URL_GetCompanyInfo), params, new HttpCallBack() {

			@Override
			public void onHttpSuccess(Object result) {
				// A null result shows the receive-failure toast. A non-zero status or null content
				// leaves the screen unfilled with no message, and the images are never requested.
				mEntity = (CompanyInfoEntity) result;
				if (mEntity != null) {
					if (mEntity.getStatus() == 0) {
						if (mEntity.getContent() != null) {
							initTextView();
							getImageForHttp(ShareCookie.getCompanyId());
						}
					}
				} else {
					ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
				}
			}

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpFailure(Exception ex) {
				ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
			}
		}, CompanyInfoEntity.class);
	}

	/**
	 * Runs only after content was checked non-null. The phone and address lines are built as a
	 * label string followed by the raw value from the reply.
	 */
	private void initTextView() {
		mContentView.setText(mEntity.getContent().getContent());
		mCompanyName.setText(mEntity.getContent().getMerchantName());
		mPhoneNum.setText(this.getStringValue(R.string.company_phone) + mEntity.getContent().getPhone());
		mAddress.setText(this.getStringValue(R.string.company_address) + mEntity.getContent().getAddr());
		// Tapping the address opens ActMap with name, address and coordinates under the keys
		// "_name", "_address", "_Latitude" and "_Longitude". A null content skips the launch.
		mAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActCompanyInfo.this, ActMap.class);
				CompanyInfoEntity.CompanyInfoBean contentBean = mEntity.getContent();
				if (contentBean != null) {
					intent.putExtra("_name", contentBean.getMerchantName());
					intent.putExtra("_address", contentBean.getAddr());
					intent.putExtra("_Latitude", contentBean.getLatitude());
					intent.putExtra("_Longitude", contentBean.getLongtitude());
					startActivity(intent);
				}
			}
		});
		callButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mEntity.getContent().getPhone()));
				startActivity(intent);
			}
		});
	}

	private void initView() {
		mContentView = (TextView) findViewById(R.id.content);
		mCompanyName = (TextView) findViewById(R.id.CompanyName);
		mPhoneNum = (TextView) findViewById(R.id.phoneNum);
		mAddress = (TextView) findViewById(R.id.company_address);
		// mTitleBar is a field inherited from SCSDBaseActivity.
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mTitleBar.setTitle(getStringValue(R.string.companyinfo));
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		callButton = (Button) findViewById(R.id.id_btn_call);
		galleryFlow = (GalleryFlow) findViewById(R.id.gallery);
	}

	/**
	 * Loads the image list for the given merchant id. The adapter is created and attached only
	 * when the status is 0 and the list is non-null, so until then the gallery has no adapter.
	 * mImageLoader comes from the base class.
	 */
	public void getImageForHttp(final String Id) {
		HttpParams params = new HttpParams();
		params.put("merchantId", Id);
		HttpClientAsync.getInstance().get(HttpUrl.getUrl(HttpUrl.URL_GetCompanyImages), params, new HttpCallBack() {

			@Override
			public void onHttpSuccess(Object result) {
				mImageEntity = (CompanyShowEntity) result;
				if (mImageEntity != null) {
					if (mImageEntity.getStatus() == 0) {
						if (mImageEntity.getContents() != null) {
							adapter = new CompanyInfoImageAdapter(ActCompanyInfo.this, mImageEntity, mImageLoader);
							galleryFlow.setAdapter(adapter);
						}
					}
				} else {
					ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
				}
			}

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpFailure(Exception ex) {
				ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
			}
		}, CompanyShowEntity.class);
	}
}
