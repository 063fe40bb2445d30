/*
 * Shows the merchant's stores as a paged list, loaded ten at a time. Pull gestures set mPageIndex
 * and then call getStoreListInfo. Each row shows a store's name and phone number. Tapping the
 * number opens the dialer with it filled in, tapping the name opens ActMap with the store's name,
 * address and coordinates, and the call button hands the number to CommUtil.callPhone. Results go
 * into the inherited mAdapter, and the list's refresh and load indicators stop when each request
 * ends.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDListActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.StoreListEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActStoreList extends SCSDListActivity<StoreListEntity.StoreBean> implements PullListView.PullListViewListener {

    /**
     * Keeps a row's name, phone and call-button views in the row's tag so recycled rows reuse
     * them.
     */
    static class ViewHolder{
        private TextView tv_name;
        private TextView tv_phone;
        private Button callButton;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this).inflate(R.layout.item_storelist,null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.storename);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.phoneNum);
            holder.callButton = (Button) convertView.findViewById(R.id.id_btn_call);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below can capture this row's store.
        final StoreListEntity.StoreBean storeBean = mAdapter.getItem(position);
        if (storeBean != null){
            holder.tv_name.setText(storeBean.getTitle());
            // The phone text is the company_phone label followed by the raw number.
            holder.tv_phone.setText(getStringValue(R.string.company_phone) + storeBean.getPhone());
            // Listeners are set again on every bind, so a recycled row acts on the store it now
            // shows rather than the one it showed before.
            holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty number opens nothing; otherwise ACTION_DIAL fills the dialer with
                    // tel: plus the number and leaves placing the call to the user.
                    if(!StringUtil.isEmpty(storeBean.getPhone())){
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse("tel:" + storeBean.getPhone()));
                        startActivity(intent);
                    }
                }
            });
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(ActStoreList.this, ActMap.class);
                    intent.putExtra("_name",storeBean.getTitle());
                    intent.putExtra("_address",storeBean.getAddr());
                    // Coordinates go to ActMap as the bean returns them, under _Latitude and
                    // _Longitude.
                    intent.putExtra("_Latitude",storeBean.getLatitude());
                    intent.putExtra("_Longitude",storeBean.getLongitude());
                    startActivity(intent);
                }
            });
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommUtil.callPhone(ActStoreList.this,storeBean.getPhone());

                }
            });
        }
        return convertView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams ) mListView.getLayoutParams();
        // The top and side margins and the divider height all use the value CommUtil.dip2px gives
        // for 6, so the gap around the list matches the gap between rows.
        params.setMargins(CommUtil.dip2px(this,6),
                CommUtil.dip2px(this,6),
                CommUtil.dip2px(this,6),
                0);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider_shape));
        mListView.setDividerHeight(CommUtil.dip2px(this,6));
        mListView.setPullListener(this);
        // The first refresh starts only after the pull listener is attached.
        mListView.startOnRefresh();
        mTitleBar.setHomeAction(new ActionBar.IntentAction(this,
                null,
                R.drawable.selecter_navigation_icon));
        mTitleBar.setTitle(getStringValue(R.string.storelist));
    }


    /**
     * Requests page mPageIndex of the store list for the merchant in ShareCookie, with a page size
     * of 10 and the given keyword; both callers here pass an empty keyword. The response is parsed
     * as StoreListEntity.
     */
    private void getStoreListInfo(String searchKeyword) {
        HttpClientAsync httpClient = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        params.put("merchantId", ShareCookie.getCompanyId());
        params.put("searchKeyword", searchKeyword);
        params.put("currentPage", mPageIndex);
        params.put("pageSize",10);
        String url = HttpUrl.URL_GetSubcompanyInfos;

        httpClient.get(
                HttpUrl.getUrl(url),
                params,
                new HttpCallBack() {
                    @Override
                    public void onHttpStarted() {

                    }

                    @Override
                    public void onHttpSuccess(Object info) {
                        StoreListEntity responseInfo = (StoreListEntity) info;
                        if(null != responseInfo.getContents()){
                            // The count given to the adapter here is the number of stores in this
                            // page.
                            mAdapter.putData(responseInfo.getContents(), responseInfo.getContents().size());
                        }
                        mListView.onRefreshFinish();
                        mListView.onLoadFinish();
                    }

                    @Override
                    public void onHttpFailure(Exception e) {
                        // A failure shows the message_submit_fail toast, then stops both
                        // indicators as success does.
                        ToastUtil.showMessage(getStringValue(R.string.message_submit_fail));
                        e.printStackTrace();
                        mListView.onRefreshFinish();
                        mListView.onLoadFinish();
                    }
                },
                StoreListEntity.class);
    }

    @Override
    public void onPullRefresh() {
        // A refresh restarts at page 1.
        mPageIndex = 1;
        getStoreListInfo("");
    }

    @Override
    public void onPullLoadMore() {
        // The page advances before the request is built, since getStoreListInfo reads mPageIndex.
        mPageIndex = mPageIndex + 1;
        getStoreListInfo("");
    }
}
