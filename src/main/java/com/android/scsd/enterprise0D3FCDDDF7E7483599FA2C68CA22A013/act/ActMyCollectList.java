/*
 * Shows the news items the user saved on the device, read a page at a time from CollectDbHelper
 * instead of the network. Pull-to-refresh goes back to page 1 and load-more moves to the next
 * page. Both pass the page and the stored total count to the shared adapter, then finish the list
 * indicators. Each row uses the news row layout. Tapping a row opens ActNewsDetail with the item
 * and TYPE_COLLECT_DETAIL, so the detail screen reads it from the same extras key as ordinary
 * news.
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
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsEntity.NewsBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.db.CollectDbHelper;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.TimeUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;

import java.util.ArrayList;

public class ActMyCollectList extends SCSDListActivity<NewsBean> implements PullListView.PullListViewListener {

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
		mTitleBar.setTitle(getStringValue(R.string.mycollectlist));
		mListView.setPullListener(this);
		mListView.startOnRefresh();
		mListView.setDivider(getResources().getDrawable(R.drawable.divider_shape));
		mListView.setDividerHeight(CommUtil.dip2px(this, 6));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mListView.getLayoutParams();
		// Adds 6dp of margin on the left, top and right of the list and none at the bottom; the
		// cast only works while the list sits inside a LinearLayout.
		params.setMargins(CommUtil.dip2px(this, 6), CommUtil.dip2px(this, 6), CommUtil.dip2px(this, 6), 0);
	}

	@Override
	protected View getItemView(int position, View view, ViewGroup parent) {
		final NewsBean newsBean = mListData.get(position);
		ViewHolder vh = null;
		// A new row is inflated only when no recycled view is given. Its holder is stored in the
		// view's tag, and the else branch reads it back from there.
		if (view == null) {
			view = LayoutInflater.from(ActMyCollectList.this).inflate(R.layout.layout_newslist_item, null);
			vh = new ViewHolder();
			vh.titleTextView = (TextView) view.findViewById(R.id.tv_title);
			vh.dateView = (TextView) view.findViewById(R.id.tv_time);
			vh.msgTextView = (TextView) view.findViewById(R.id.tv_msg);
			vh.imageView = (ImageView) view.findViewById(R.id.iv_pic);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		mImageLoader.loadImage(HttpUrl.getImageUrl(newsBean.getUploadImg()), vh.imageView);
		vh.titleTextView.setText(newsBean.getTitle());
		vh.msgTextView.setText(newsBean.getContent());
		vh.dateView.setText("  " + TimeUtil.getDateNews(newsBean.getDateStr()));
		// The listener is set again on every bind, so a recycled row opens the item it now shows,
		// not the one it showed before.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				data.putSerializable("_newsdata", newsBean);
				data.putInt("_type", ActNewsDetail.TYPE_COLLECT_DETAIL);
				showActivity(ActNewsDetail.class, data, false);
			}
		});
		return view;
	}

	@Override
	public void onPullLoadMore() {
		CollectDbHelper db = CollectDbHelper.getInstance(ActMyCollectList.this);
		// The total is read before getNewsData runs, because getNewsData ends by calling closeDb
		// on the helper it gets from getInstance.
		int size = db.getAllCount();
		// The next page is read, as on the other list screens.
		ArrayList<NewsBean> pageList = getNewsData(++mPageIndex);
		// When the database returns null, neither the refresh nor the load indicator is finished.
		if (pageList != null) {
			mAdapter.putData(pageList, size);
			mListView.onRefreshFinish();
			mListView.onLoadFinish();
		}
	}

	@Override
	public void onPullRefresh() {
		CollectDbHelper db = CollectDbHelper.getInstance(ActMyCollectList.this);
		int size = db.getAllCount();
		// The index is reset to 1 before the read, so a refresh always reads the first page.
		mPageIndex = 1;
		ArrayList<NewsBean> pageList = getNewsData(mPageIndex);
		if (pageList != null) {
			mAdapter.putData(pageList, size);
			mListView.onRefreshFinish();
			mListView.onLoadFinish();
		}
	}

	/**
	 * Reads the page for the given index and calls closeDb before returning the list, which may be
	 * null; both pull callbacks skip updating when it is.
	 */
	private ArrayList<NewsBean> getNewsData(int pageIndex) {
		CollectDbHelper db = CollectDbHelper.getInstance(ActMyCollectList.this);
		ArrayList<NewsBean> collectList = db.getCollectList(pageIndex);
		db.closeDb();
		return collectList;
	}
}
