/*
 * Lists the current company's contacts by name and phone, and dials the number when a row or its
 * call button is tapped. Pull-to-refresh and pull-to-load-more both send the same single request,
 * with no paging parameters. mPageIndex stays at 1 in this class, so each successful response
 * replaces the whole list. Because the list's own size is passed as the total, load-more is then
 * switched off.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDListActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CommunicationsEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActCommunications extends SCSDListActivity<CommunicationsEntity.CommunicationsBean> implements PullListView.PullListViewListener {
	
	/**
	 * Holds the last response, and only the success callback writes and reads it.
	 */
	private CommunicationsEntity mEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mListView.getLayoutParams();
		// The left, top and right margins are 6 dp each, converted to pixels by CommUtil.dip2px,
		// and the bottom margin is 0.
		params.setMargins(CommUtil.dip2px(this, 6), CommUtil.dip2px(this, 6), CommUtil.dip2px(this, 6), 0);
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		mTitleBar.setTitle(getStringValue(R.string.communication));
		mListView.setPullListener(this);
		mListView.setDivider(getResources().getDrawable(R.drawable.divider_shape));
		// The divider height equals the 6 dp margin.
		mListView.setDividerHeight(CommUtil.dip2px(this, 6));
		mListView.startOnRefresh();
	}
	
	@Override
	public void onPullRefresh() {
		getHttpData();
	}
	
	@Override
	public void onPullLoadMore() {
		// Sends the same request as a refresh, so the response replaces the list instead of adding
		// a page.
		getHttpData();
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// Reads mListData directly instead of through getItem, so the position must be in range.
		final CommunicationsEntity.CommunicationsBean bean = mListData.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.layout_communications_item, null);
			holder = new ViewHolder();
			holder.callButton = (Button) convertView.findViewById(R.id.id_btn_call);
			holder.phoneTextView = (TextView) convertView.findViewById(R.id.phoneNum);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.callname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// A label string from resources is put in front of each value.
		holder.titleTextView.setText(getStringValue(R.string.name) + bean.getTitle());
		holder.phoneTextView.setText(getStringValue(R.string.company_phone) + bean.getPhone());
		
		if (convertView != null) {
			// The listeners are set on every bind, not only when the row is inflated, so a
			// recycled row dials the number of the bean it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CommUtil.callPhone(ActCommunications.this, bean.getPhone());
				}
			});
			holder.callButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CommUtil.callPhone(ActCommunications.this, bean.getPhone());
				}
			});
		}
		return convertView;
	}
	
	private void getHttpData() {
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		HttpClientAsync httpClient = HttpClientAsync.getInstance();
		httpClient.get(HttpUrl.getUrl(HttpUrl.URL_GetCommunications), params, new HttpCallBack() {
			
			@Override
			public void onHttpSuccess(Object data) {
				mEntity = (CommunicationsEntity)data;
				ArrayList<CommunicationsEntity.CommunicationsBean> list = mEntity.getContents();
				// Status 0 with a non-null list counts as success. Anything else shows the failure
				// toast and leaves the rows unchanged.
				if (mEntity.getStatus() == 0 && list != null) {
					// The total equals the list size, so putData always disables load-more; for
					// example, 8 items against a total of 8.
					mAdapter.putData(list, list.size());
				} else {
					ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
				}
				// Both finishing calls run, so the indicator stops for whichever pull started the
				// request.
				mListView.onRefreshFinish();
				mListView.onLoadFinish();
			}
			
			@Override
			public void onHttpStarted() {
				
			}
			
			@Override
			public void onHttpFailure(Exception e) {
				ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
				mListView.onRefreshFinish();
				mListView.onLoadFinish();
			}
		}, CommunicationsEntity.class);
	}
	
	/**
	 * Stored on each row view with setTag and read back when the row is recycled.
	 */
	private class ViewHolder {
		Button callButton;
		TextView phoneTextView;
		TextView titleTextView;
	}
}
