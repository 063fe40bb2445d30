/*
 * Lists the merchant's showcase images in a GalleryFlow and shows the selected item's name in a
 * text line. initView creates an empty CompanyShowAdapter, attaches it, and immediately requests
 * the image list for the ShareCookie merchant id. The reply is pushed into that same adapter.
 * Tapping any gallery item or the name line opens ActCompanyInfo.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter.CompanyShowAdapter;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CompanyShowEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.GalleryFlow;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActCompanyShow extends SCSDBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

	private GalleryFlow mGallery;
	private CompanyShowAdapter mAdapter;
	private TextView tv_msg;

	/**
	 * Shows the progress dialog before the request and closes it in both callbacks. A null
	 * contents list leaves the adapter as it was, so the gallery stays empty. The status field is
	 * not checked here.
	 */
	private void getCompanyInfo(String companyId) {
		HttpClientAsync instance = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("merchantId", companyId);
		showProgressDialog();
		instance.get(HttpUrl.getUrl(HttpUrl.URL_GetCompanyImages), params, new HttpCallBack() {
			@Override
			public void onHttpSuccess(Object result) {
				CompanyShowEntity entity = (CompanyShowEntity) result;
				ArrayList<CompanyShowEntity.CompanyShowBean> infos = entity.getContents();
				if (infos != null)
					mAdapter.initData(infos);
				closeProgressDialog();
			}

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpFailure(Exception ex) {
				closeProgressDialog();
				ToastUtil.showMessage(getStringValue(R.string.message_submit_fail));
				ex.printStackTrace();
			}
		}, CompanyShowEntity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_companyshow);
		initView();
	}

	private void initView() {
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		mGallery = (GalleryFlow) findViewById(R.id.gallery);
		mGallery.setOnItemClickListener(this);
		mGallery.setOnItemSelectedListener(this);
		tv_msg.setOnClickListener(this);

		mTitleBar.setTitle(getStringValue(R.string.companyshow));
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		// The adapter is attached empty before the request, so the callback only has to fill it.
		mAdapter = new CompanyShowAdapter(this);
		mGallery.setAdapter(mAdapter);
		getCompanyInfo(ShareCookie.getCompanyId());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		CompanyShowEntity.CompanyShowBean bean = mAdapter.getItem(position);
		if (bean != null) {
			tv_msg.setText(bean.getName());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showActivity(ActCompanyInfo.class);
	}

	@Override
	public void onClick(View view) {
		// Only the name line is registered with this listener, so its id is the only case.
		switch (view.getId()) {
		case R.id.tv_msg:
			showActivity(ActCompanyInfo.class);
			break;
		}
	}

}
