/*
 * Shows a paged list of business entries for the current company, ten per request, each row a
 * full-width picture with its title. onCreate starts a refresh on the list. Pulling down resets to
 * page 1 and pulling up asks for the next page. Both go through getBusinessShow, whose callbacks
 * pass the page to putData and then end both the refresh and the load-more animations. Tapping a
 * row opens ActNewsDetail with the entry in a bundle.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.os.Bundle;
import android.support.v4.image.ImageLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDListActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.BusinessesEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActBusinessShowList extends SCSDListActivity<BusinessesEntity.BusinessesBean> implements PullListView.PullListViewListener, AdapterView.OnItemClickListener {
	
	/**
	 * Hides the inherited mImageLoader, and getItemView loads pictures through this instance,
	 * which is created at the end of onCreate.
	 */
	private ImageLoader mImageLoader;
	private int mWidth;
	private int mHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The screen width sets the size of each row picture in getItemView.
		mWidth = getWindowWith();
		mHeight = getWindowHeight();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mListView.getLayoutParams();
		// These margins are raw pixels, not dp.
		params.setMargins(10, 0, 10, 0);
		mListView.setDividerHeight(20);
		mListView.setPullListener(this);
		mListView.setOnItemClickListener(this);
		mListView.startOnRefresh();
		
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		mTitleBar.setTitle(getStringValue(R.string.businessshow));
		mImageLoader = new ImageLoader(this, R.drawable.img_loading_default);
	}
	
	@Override
	public void onPullRefresh() {
		// Resetting to 1 makes putData clear the old rows before it adds the new page.
		mPageIndex = 1;
		getBusinessShow();
	}
	
	@Override
	public void onPullLoadMore() {	
		// The page is advanced before the request and rolled back on failure, so the next pull asks
		// for the same page again.
		mPageIndex++;
		getBusinessShow();
	}
	
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
	    if (convertView == null) {
	    	holder = new ViewHolder();
		    convertView = LayoutInflater.from(this).inflate(R.layout.item_businessshowlist, null);
		    holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
		    holder.tv_pic = (TextView) convertView.findViewById(R.id.tv_pic);
		    ViewGroup.LayoutParams params = holder.iv_pic.getLayoutParams();
		    params.width = mWidth;
		    // The height is two-thirds of the width; for example, a 1080 px wide screen gives 720
		    // px.
		    params.height = params.width * 2 / 3;
		    holder.iv_pic.setLayoutParams(params);
		    convertView.setTag(holder);
	    } else {
	    	holder = (ViewHolder) convertView.getTag();
	    }
	    // getItem returns null for a stale position, and in that case the row's content is not
	    // updated.
	    BusinessesEntity.BusinessesBean bean = mAdapter.getItem(position);
	    if (bean != null) {
	    	mImageLoader.loadImage(HttpUrl.getImageUrl(bean.getPicPath()), holder.iv_pic);
	        holder.tv_pic.setText(bean.getTitle());
	    }
	    return convertView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a pull header at position 0
		BusinessesEntity.BusinessesBean bean = mAdapter.getItem(position - 1);
		if (bean != null) {
			Bundle data = new Bundle();
			// TYPE_BUSINESS_DETAIL together with "_businesdata" tells ActNewsDetail which payload
			// the bundle carries.
			data.putInt("_type", ActNewsDetail.TYPE_BUSINESS_DETAIL);
			data.putSerializable("_businesdata", bean);
			// Passing false keeps this list open underneath the detail screen.
			showActivity(ActNewsDetail.class, data, false);
		}
	}
	
	private void getBusinessShow() {
		HttpClientAsync httpClient = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		// currentPage counts from 1, matching the starting value of mPageIndex.
		params.put("currentPage", mPageIndex);
		params.put("pageSize", 10);
		httpClient.get(HttpUrl.getUrl(HttpUrl.URL_GetBusinesses), params, new HttpCallBack() {
			
			@Override
			public void onHttpStarted() {
				
			}
			
			@Override
			public void onHttpSuccess(Object data) {	
				// The client was given BusinessesEntity.class as its last argument, and the result
				// is cast to that type.
				BusinessesEntity entity = (BusinessesEntity)data;	
				ArrayList<BusinessesEntity.BusinessesBean> list = entity.getContents();
				// With no contents the rows stay as they were, but both animations still stop.
				if (list != null) {
					mAdapter.putData(list, entity.getAllCount());
				}
				mListView.onRefreshFinish();
				mListView.onLoadFinish();
			}	
			@Override
			public void onHttpFailure(Exception e) {
				ToastUtil.showMessage(getStringValue(R.string.message_submit_fail));
				e.printStackTrace();
				// Undoes the increment from onPullLoadMore, and page 1 is never lowered, so a
				// failed refresh stays at 1.
				if (mPageIndex > 1) {
					mPageIndex--;
				}
				mListView.onRefreshFinish();
				mListView.onLoadFinish();
			}
		}, BusinessesEntity.class);
	}
	
	/**
	 * Stored on each row view with setTag, so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
	    private ImageView iv_pic;
	    private TextView tv_pic;
	}
}
