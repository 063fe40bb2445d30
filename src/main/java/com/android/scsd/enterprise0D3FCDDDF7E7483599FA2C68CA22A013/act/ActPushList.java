/*
 * Shows a paged list of pushed messages for the current merchant, loaded from the server ten at a
 * time. Pulling down resets mPageIndex to 1 and pulling up advances it; both then call
 * getPushInfo. Its callback hands each page to the inherited mAdapter and stops the list's refresh
 * and load indicators. Rows are built by getItemView with a view holder, and tapping a row opens
 * ActPushDetail with that message's title, date and content.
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
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.PushListEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.TimeUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActPushList extends SCSDListActivity<PushListEntity.PushBean> implements PullListView.PullListViewListener,AdapterView.OnItemClickListener {

    /**
     * Caches the three text views of one row, stored as the row view's tag, so a recycled row
     * skips the findViewById lookups.
     */
    static class ViewHolder{
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_content;
    }


    /**
     * Requests page mPageIndex of the message list for the merchant id in ShareCookie, with a page
     * size of 10, and parses the response as PushListEntity. It runs only after onPullRefresh or
     * onPullLoadMore has set the page.
     */
    private void getPushInfo() {

        HttpClientAsync httpClient = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        params.put("merchantId",ShareCookie.getCompanyId());
        params.put("currentPage", mPageIndex);
        params.put("pageSize",10);
        String url = HttpUrl.URL_GetCenterMessages;

        httpClient.get(
                HttpUrl.getUrl(url),
                params,
                new HttpCallBack() {
                    @Override
                    public void onHttpStarted() {

                    }

                    @Override
                    public void onHttpSuccess(Object info) {
                        PushListEntity responseInfo = (PushListEntity) info;
                        if(null != responseInfo.getContents()){
                            // The server's total count goes in with the page so the adapter knows
                            // the overall size; a missing contents list leaves the adapter
                            // untouched.
                            mAdapter.putData(responseInfo.getContents(), responseInfo.getAllCount());
                        }
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        mListView.onRefreshFinish();
                        mListView.onLoadFinish();
                    }

                    @Override
                    public void onHttpFailure(Exception e) {
                        e.printStackTrace();
                        // Pages above 1 step back by one, so a failed move from page 2 to 3 leaves
                        // 2 and the next load-more asks for page 3 again; a failed refresh stays
                        // at 1.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        mListView.onRefreshFinish();
                        mListView.onLoadFinish();
                    }
                },
                PushListEntity.class);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView gets a freshly inflated row and a new holder; otherwise the holder
        // saved in the tag is reused.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this).inflate(R.layout.item_pushlist,null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time =(TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content =(TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        PushListEntity.PushBean pushBean = mAdapter.getItem(position);
        if (pushBean != null){
            holder.tv_title.setText(pushBean.getTitle());
            // The row shows the date string passed through TimeUtil.getTime, while the detail
            // screen is given getDate instead.
            holder.tv_time.setText(TimeUtil.getTime(pushBean.getDateStr()));
            holder.tv_content.setText(pushBean.getContent());
        }
        return convertView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the list's parent to use LinearLayout parameters; the 10-pixel side
        // margins are set on the existing params object.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams ) mListView.getLayoutParams();
        params.setMargins(10,0,10,0);
        mTitleBar.setHomeAction(new ActionBar.IntentAction(this,null,R.drawable.selecter_navigation_icon));
        mTitleBar.setTitle(getStringValue(R.string.pushlist));
        mListView.setDividerHeight(20);
        mListView.setPullListener(this);
        mListView.setOnItemClickListener(this);
        // Runs last, once the pull and click listeners are attached.
        mListView.startOnRefresh();
    }

    @Override
    public void onPullRefresh() {
        // A refresh always restarts from the first page.
        mPageIndex = 1;
        getPushInfo();
    }

    @Override
    public void onPullLoadMore() {
        // Load-more advances the page before the request is made; a failed request moves it back.
        mPageIndex = mPageIndex +1;
        getPushInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before it indexes the adapter, so list row 1
        // maps to adapter item 0.
        PushListEntity.PushBean item = mAdapter.getItem(position-1);
        if(item != null) {
            Intent intent = new Intent(ActPushList.this, ActPushDetail.class);
            // The extras carry the title under _title, the date under _time and the content under
            // _name.
            intent.putExtra("_title", item.getTitle());
            intent.putExtra("_time", item.getDate());
            intent.putExtra("_name", item.getContent());
            startActivity(intent);

        }
    }
}
