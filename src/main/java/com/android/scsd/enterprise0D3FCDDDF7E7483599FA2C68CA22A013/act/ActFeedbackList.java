/*
 * Shows a paged, pull-to-refresh list of feedback notes for the current company id and client id,
 * fetched from the notes endpoint ten at a time. A pull refresh resets the page index to 1 and
 * load-more raises it by one. Both then call getInfo, whose callback passes the page and the total
 * count to the adapter and ends both list indicators. Tapping a row opens the detail screen with
 * the note id. The title-bar write action opens the compose screen for a result, and an OK result
 * starts a refresh.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDListActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.MessageEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.TimeUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActFeedbackList extends
		SCSDListActivity<MessageEntity.MessageBean> implements
		PullListView.PullListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Request code passed when the compose screen is started; onActivityResult never compares it
	 * and refreshes on any OK result.
	 */
	public static final int RESQULT_CODE = 10086;

	/**
	 * Holds the three row text views so a recycled row skips its findViewById lookups.
	 */
	static class ViewHolder {
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_replyTime;
	}

	/**
	 * Reuses convertView when one is given; otherwise it inflates item_message once and stores the
	 * holder as its tag. If getItem returns null, a recycled row keeps the text of the row it last
	 * showed.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this).inflate(
					R.layout.item_message, null);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.tv_replyTime = (TextView) convertView
					.findViewById(R.id.tv_reply);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MessageEntity.MessageBean messageBean = mAdapter.getItem(position);
		if (messageBean != null) {
			viewHolder.tv_name.setText(messageBean.getContent());
			// A non-empty reply selects the new-reply label plus the reply date; otherwise only
			// the no-reply label is shown and the reply date is not read.
			if (!StringUtil.isEmpty(messageBean.getReplay())) {
				viewHolder.tv_replyTime
						.setText(getStringValue(R.string.newreplytime)
								+ TimeUtil.getDateTime(messageBean
										.getReplayDateStr()));
			} else {
				viewHolder.tv_replyTime
						.setText(getStringValue(R.string.noreplytime));
			}
			viewHolder.tv_time.setText(getStringValue(R.string.consulttime)
					+ TimeUtil.getDateTime(messageBean.getDateStr()));
		}
		return convertView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled compose screen leaves the list untouched; only RESULT_OK reloads it.
		if (resultCode == RESULT_OK) {
			mListView.startOnRefresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of adapter positions, so a tap at position 1 reads adapter
		// item 0.
		MessageEntity.MessageBean messageBean = mAdapter.getItem(position - 1);
		if (messageBean != null) {
			Intent mIntent = new Intent(this, ActFeedbackDetail.class);
			mIntent.putExtra("_id", messageBean.getNoteId());
			startActivity(mIntent);
		}
	}

	@Override
	public void onPullLoadMore() {
		// The page is advanced before the fetch; if the fetch fails, the callback steps it back so
		// the next load-more asks for the same page again.
		mPageIndex++;
		getInfo();
	}

	@Override
	public void onPullRefresh() {
		// A refresh always restarts from page 1.
		mPageIndex = 1;
		getInfo();
	}

	/**
	 * Sends the company id, the client id, the current page and a fixed page size of 10 as a GET
	 * to the notes URL, and asks the client to parse the reply into a MessageEntity.
	 */
	private void getInfo() {
		HttpClientAsync mHttpClientAsync = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		params.put("clientId", CommUtil.getUUID(this));
		params.put("currentPage", mPageIndex);
		params.put("pageSize", 10);
		mHttpClientAsync.get(
				HttpUrl.getUrl(HttpUrl.URL_GetNotes),
				params,
				new HttpCallBack() {

					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object result) {
						MessageEntity mMessageEntity = (MessageEntity) result;
						ArrayList<MessageEntity.MessageBean> messageList = mMessageEntity
								.getContents();
						// A null contents list skips the adapter update, but both indicators are
						// still stopped below.
						if (messageList != null) {
							mAdapter.putData(messageList,
									mMessageEntity.getAllCount());
						}
						// Both finish calls run whichever gesture started the fetch, so neither
						// indicator is left spinning.
						mListView.onRefreshFinish();
						mListView.onLoadFinish();
					}

					@Override
					public void onHttpFailure(Exception e) {
						e.printStackTrace();
						ToastUtil
								.showMessage(getStringValue(R.string.dialog_recive_fail));
						// Undoes the increment from onPullLoadMore; for example, a failed load of
						// page 3 sets the index back to 2, and page 1 is never lowered.
						if (mPageIndex > 1) {
							mPageIndex--;
						}
						mListView.onRefreshFinish();
						mListView.onLoadFinish();
					}
				}, MessageEntity.class);
	}

	/**
	 * Sets margins and the divider, registers the listeners, starts the first refresh and fills
	 * the title bar. The layout-params cast requires the list's parent to be a LinearLayout.
	 */
	private void initView() {
		((LinearLayout.LayoutParams) mListView.getLayoutParams()).setMargins(10, 0, 10, 0);
		mListView.setDividerHeight(20);
		// The pull listener is set before startOnRefresh, so it is already in place when the first
		// refresh begins.
		mListView.setPullListener(this);
		mListView.startOnRefresh();
		mListView.setOnItemClickListener(this);
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null,
				R.drawable.selecter_navigation_icon));
		mTitleBar.addAction(new ActionBar.Action() {

            @Override
			public int getDrawable() {
				return R.drawable.ic_write;
			}

			@Override
			public void performAction(View view) {
				// Started for a result so onActivityResult can reload the list after the compose
				// screen returns OK.
				Intent mIntent = new Intent(ActFeedbackList.this,
						ActFeedback.class);
				startActivityForResult(mIntent, RESQULT_CODE);
			}
		});
		mTitleBar.setTitle(getStringValue(R.string.act_title_message));
	}

}
