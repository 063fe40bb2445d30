/*
 * Shows one pushed notification whose title, message and time come as intent extras, inside a
 * panel sized from the window: almost the full width and half the height.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.TimeUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;

public class ActPushDetail extends SCSDBaseActivity {

	private TextView mTitleTextView;
	private TextView mMsgTextView;
	private TextView mTimeimeTextView;
	private int mWidth;
	private int mHeight;
	private LinearLayout mMsgPanel;
	private boolean isFromNotify = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notification);
		initView();
	}

	private void initView() {
		mMsgPanel = (LinearLayout) findViewById(R.id.ll_msg);
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mTitleBar.setTitle(getStringValue(R.string.notifycation));
		mMsgTextView = (TextView) findViewById(R.id.tv_msg);
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mTimeimeTextView = (TextView) findViewById(R.id.tv_time);
		// For example, a 1080 by 1920 window gives a panel 1060 wide and 960 high, in the units
		// that getWindowWith and getWindowHeight return.
		mWidth = getWindowWith();
		mHeight = getWindowHeight();
		ViewGroup.LayoutParams lp = mMsgPanel.getLayoutParams();
		lp.width = mWidth - 20;
		lp.height = mHeight / 2;
		mMsgPanel.setLayoutParams(lp);
		Intent intent = getIntent();
		// The texts are set only when all three extras are present. The _name extra fills the
		// message view, and _time is formatted by TimeUtil.getTime.
		if (intent.hasExtra("_time") && intent.hasExtra("_title") && intent.hasExtra("_name")) {
			mMsgTextView.setText(intent.getStringExtra("_name"));
			mTitleTextView.setText(intent.getStringExtra("_title"));
			mTimeimeTextView.setText(TimeUtil.getTime(intent.getStringExtra("_time")));
		}
		// isFromNotify becomes true only when the intent carries a _Latitude extra; the extra's
		// value is never read.
		if (intent.hasExtra("_Latitude")) {
			isFromNotify = true;
		}
		setBtnHomeListener();
	}

	protected void setBtnHomeListener() {
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
	}
}
