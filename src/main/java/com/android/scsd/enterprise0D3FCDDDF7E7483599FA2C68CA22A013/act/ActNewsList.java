/*
 * Shows the news list for the company id from ShareCookie, fetched from the server ten items per
 * page with HttpClientAsync. Refresh asks for page 1 and load-more asks for the next page, both
 * through startLoad. Its callback passes the parsed NewsEntity page and its total count to the
 * shared adapter, then finishes both indicators. A failed request moves the page index back.
 * Tapping a row opens ActNewsDetail with the item and TYPE_NEWS_DETAIL.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDListActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsEntity.NewsBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.TimeUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActNewsList extends SCSDListActivity<NewsBean> implements PullListView.PullListViewListener {
	/**
	 * Holds the four child views of one row, so a recycled row is bound without looking them up
	 * again.
	 */
	class ViewHolder {
		TextView titleTextView;
		ImageView imageView;
		TextView dateView;
		TextView msgTextView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		mTitleBar.setTitle(getStringValue(R.string.newslist));
		mListView.setPullListener(this);
		mListView.startOnRefresh();
		mListView.setDivider(getResources().getDrawable(R.drawable.divider_shape));
		mListView.setDividerHeight(CommUtil.dip2px(this, 6));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
		// Gives the list 6dp of margin on the left, top and right and none at the bottom; the cast
		// only works while the list sits inside a LinearLayout.
		params.setMargins(CommUtil.dip2px(this, 6), CommUtil.dip2px(this, 6), CommUtil.dip2px(this, 6), 0);
	}

	@Override
	protected View getItemView(int position, View view, ViewGroup parent) {
		final NewsBean newsBean = mListData.get(position);
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is given, and its holder is kept in the
		// view's tag for later binds.
		if (view == null) {
			view = LayoutInflater.from(ActNewsList.this).inflate(R.layout.layout_newslist_item, null);
			holder = new ViewHolder();
			holder.titleTextView = (TextView) view.findViewById(R.id.tv_title);
			holder.dateView = (TextView) view.findViewById(R.id.tv_time);
			holder.msgTextView = (TextView) view.findViewById(R.id.tv_msg);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_pic);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A null item leaves the row as it was inflated or recycled, including any click listener
		// it already had.
		if (newsBean != null) {
			mImageLoader.loadImage(HttpUrl.getImageUrl(newsBean.getUploadImg()), holder.imageView);
			// Empty title or content is shown empty, so a recycled row keeps no text of its previous
			// item.
			if (!StringUtil.isEmpty(newsBean.getTitle())) {
				holder.titleTextView.setText(newsBean.getTitle().trim());
			} else {
				holder.titleTextView.setText("");
			}
			if (!StringUtil.isEmpty(newsBean.getContent())) {
				holder.msgTextView.setText(newsBean.getContent().trim());
			} else {
				holder.msgTextView.setText("");
			}
			// TimeUtil formats the item's date string, and two leading spaces are added before it.
			holder.dateView.setText("  " + TimeUtil.getDateNews(newsBean.getDateStr()));
			// The listener is set again on every bind, so a recycled row opens the item it now
			// shows.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle data = new Bundle();
					data.putSerializable("_newsdata", newsBean);
					data.putInt("_type", ActNewsDetail.TYPE_NEWS_DETAIL);
					showActivity(ActNewsDetail.class, data, false);
				}
			});
		}
		return view;
	}

	@Override
	public void onPullLoadMore() {
		// The index is raised before the request and lowered again on failure, so the next
		// load-more asks for the same page.
		mPageIndex++;
		startLoad();
	}

	@Override
	public void onPullRefresh() {
		// Refresh always asks for page 1, whatever page was loaded last.
		mPageIndex = 1;
		startLoad();
	}

	private void startLoad() {
		HttpClientAsync httpClientAsync = HttpClientAsync.getInstance();
		// Sends merchantId from ShareCookie, currentPage from mPageIndex and a fixed pageSize of
		// 10. The class passed as the last argument tells the client to parse the response into a
		// NewsEntity.
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		params.put("currentPage", mPageIndex);
		params.put("pageSize", 10);
		httpClientAsync.get(HttpUrl.getUrl(HttpUrl.URL_NEWS), params, new HttpCallBack() {

			@Override
			public void onHttpStarted() {

			}

			@Override
			public void onHttpSuccess(Object result) {
				NewsEntity entity = (NewsEntity) result;
				ArrayList<NewsBean> newsList = entity.getContents();
				// A null contents list leaves the list as it is; the indicators finish either way.
				if (newsList != null) {
					mAdapter.putData(newsList, entity.getAllCount());
				}
				mListView.onRefreshFinish();
				mListView.onLoadFinish();
			}

			@Override
			public void onHttpFailure(Exception httpException) {
				httpException.printStackTrace();
				// For example, load-more raises the index from 2 to 3 and the request fails, so it
				// goes back to 2. A failed refresh at page 1 stays at 1, since this check never
				// lets it drop below 1.
				if (mPageIndex > 1) {
					mPageIndex--;
				}
				mListView.onRefreshFinish();
				mListView.onLoadFinish();
			}

		}, NewsEntity.class);
	}
}
