/*
 * Runs the launch screen: a full-screen layout with a start image. If the network is up, it
 * requests the merchant's welcome pages after 1.5 seconds. Returned pages fill a ViewPager with
 * one indicator dot each, and the start image is animated away; an empty result or a failed
 * request goes straight to ActHome. On the pages, the skip button leads to ActHome, and so does a
 * touch on the last page, tracked through isLastPage and allPage. With no network, a dialog offers
 * the wireless settings or closing the screen.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter.WelcomeAdapter;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.WelcomeEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

/**
 * 启动页欢迎界面
 */
public class ActWelcome extends SCSDBaseActivity implements View.OnClickListener,
                                                            ViewPager.OnPageChangeListener,
                                                            View.OnTouchListener{
    private ImageView mImageStart;
    private ViewPager mViewPager;
    private WelcomeAdapter mAdapter;
    private LinearLayout mPointView;
    private Button mBtnSkip ;
    /**
     * Index of the highlighted dot; it starts at 0 because initPoint highlights the first dot.
     */
    private int mPrevPoint = 0;
    /**
     * Set by initPoint when there is a single page, and otherwise by onPageSelected.
     */
    private boolean isLastPage = false;
    private int allPage = 0;
    private void closeWelcome(){
        showActivity(ActHome.class, true);
    }


    /**
     * Records the page count in allPage and adds one 24-by-24-pixel dot per page to mPointView,
     * with dot 0 highlighted. The only caller passes a non-empty list.
     */
    private void initPoint(ArrayList<WelcomeEntity.WelcomeBean> welcomeBeans){
        if(welcomeBeans != null){
            allPage = welcomeBeans.size();
            if(welcomeBeans.size() == 1) {
                isLastPage = true;
            }
        }
        for (int i = 0; i<welcomeBeans.size(); i ++){
            ImageView point = new ImageView(this);
            point.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(24, 24);
            point.setLayoutParams(params);
            point.setPadding(5,5,5,5);
            // The view id equals the page index, which lets onPageSelected find a dot with
            // findViewById(position).
            point.setId(i);
            if (i == 0) {
                point.setImageResource(R.drawable.ic_focus_select);
            } else {
                point.setImageResource(R.drawable.ic_focus);
            }
            mPointView.addView(point);
        }
    }

    /**
     * Binds the views and wires the listeners. It must run after setContentView, and before
     * onLoadData uses mAdapter and mViewPager.
     */
    private void initWelcome(){
        mImageStart = (ImageView) findViewById(R.id.id_start);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mPointView = (LinearLayout) findViewById(R.id.ll_point);
        mBtnSkip = (Button) findViewById(R.id.btn_skip);
        mBtnSkip.setOnClickListener(this);
        mAdapter = new WelcomeAdapter(this);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setOnTouchListener(this);
        mViewPager.setLongClickable(true);
    }

    /**
     * Fetches the welcome pages for the merchant id and app type stored in ShareCookie, parsed as
     * WelcomeEntity.
     */
    private void onLoadData(){

        HttpClientAsync httpClient = HttpClientAsync.getInstance();
        HttpParams params = new HttpParams();
        params.put("merchantId", ShareCookie.getCompanyId());
        params.put("appType", ShareCookie.getAppType());
        String url = HttpUrl.URL_WELCOME;
        httpClient.get(HttpUrl.getUrl(url),
                params,
                new HttpCallBack() {
                    @Override
                    public void onHttpStarted() {
                    }

                    @Override
                    public void onHttpSuccess(Object info) {
                        WelcomeEntity responseInfo = (WelcomeEntity) info;
                        ArrayList<WelcomeEntity.WelcomeBean> welcomeBeans = responseInfo.getContents();
                        if (welcomeBeans != null && welcomeBeans.size() > 0){
                            // Dots are added before the adapter is set, so allPage and the dot ids
                            // exist by the time page changes are reported.
                            initPoint(welcomeBeans);
                            mAdapter.setData(welcomeBeans);
                            mViewPager.setAdapter(mAdapter);
                            shidemImageStart();
                        }else {
                            showActivity(ActHome.class, true);
                        }
                    }

                    @Override
                    public void onHttpFailure(Exception e) {
                        e.printStackTrace();
                        showActivity(ActHome.class, true);
                    }
                },
                WelcomeEntity.class);
    }

    /**
     * Plays the shide animation on the start image and then sets it to GONE, uncovering the pager.
     */
    private void shidemImageStart(){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shide);
        mImageStart.startAnimation(animation);
        mImageStart.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_skip:
                closeWelcome();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_welcome);
        initWelcome();
        // Data loads only with a network connection, after a 1500 ms delay posted on a handler
        // created on the main thread; otherwise the no-network dialog is built.
        if(CommUtil.isNetWorkConnected(this)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoadData();
                }
            }, 1500);
        } else{
            showDialog(getStringValue(R.string.dialog_title_nonetwork),
                    getStringValue(R.string.dialog_message_nonetwork));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, allPage is 3, so only position 2 sets isLastPage.
        if(position == allPage-1){
            isLastPage = true;
        }else {
            isLastPage = false;
        }
        // The previous dot is reset before the new one is highlighted, so when both are the same
        // index the highlight wins.
        ImageView prevDot = (ImageView) mPointView.findViewById(mPrevPoint);
        prevDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus));
        ImageView currentDot = (ImageView) mPointView.findViewById(position);
        currentDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_focus_select));
        mPrevPoint = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a touch on the last page opens ActHome; elsewhere the pager gets the touch and swipes.
        if (isLastPage) {
            showActivity(ActHome.class, true);
        }
        return isLastPage;
    }

    /**
     * Builds the no-network dialog: the left button opens the wireless settings screen and the
     * right button finishes this activity.
     */
    private void showDialog(String title, String message){
        SCSDDialog dialog = new SCSDDialog(this);
        dialog.setDialogIcon(R.drawable.bt_navigation);
        dialog.setDialogMessage(message);
        dialog.setDialogTitle(title);
        dialog.setDialogLeftButton(getStringValue(R.string.dialog_bt_nonetwork), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.setDialogRightButton(getStringValue(R.string.dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
