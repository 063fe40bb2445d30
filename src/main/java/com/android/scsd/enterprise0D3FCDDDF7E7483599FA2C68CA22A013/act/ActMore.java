/*
 * Builds a screen of five rows that slide in with staggered animations when it opens. A switch
 * turns the push service on or off and stores the choice, and row clicks open other screens or
 * start a version check. The version check fetches the server's version number, compares it with
 * the installed one, and shows either an update dialog that opens the download link or a no-update
 * message. isRequest blocks a second check while one is in flight.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewVersionEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.PushMessageUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.VersionUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SubmitMsgDialod;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.WiperSwitch;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.baidu.android.pushservice.PushManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * 更多
 * 
 */
@SuppressLint("NewApi")
public class ActMore extends SCSDBaseActivity implements ValueAnimator.AnimatorUpdateListener,
		View.OnClickListener, WiperSwitch.OnChangedListener {
	/**
	 * Set to true just before closeBaiduPush when the user turns the switch off on this screen.
	 */
	public static boolean CLOSE_PUSH_ACTMORE = false;
	/**
	 * Base slide-in length in ms; each row adds 50 ms per position.
	 */
	private static final int DURATION_TIME = 700;
	
	private ArrayList<LinearLayout> mList;
	private WiperSwitch mMessagepushView;
	private int mWidth;
	AnimatorSet mBounceAnim = null;
	private TextView mVersion;
	/**
	 * True while a version request is pending; it is set in checkVersion and cleared in both
	 * callbacks.
	 */
	private boolean isRequest = false;
	/**
	 * 开始动画
	 */
	public void startAnimation() {
		// Requires initAnimation to have run, since mBounceAnim is null until then.
		mBounceAnim.start();
	}

	/**
	 * 初始化动画
	 */
	private void initAnimation(ArrayList<LinearLayout> list) {
		ArrayList<Animator> listAnimator = new ArrayList<Animator>();
		ArrayList<Animator> listAnimatorAlpha = new ArrayList<Animator>();

		// Each row moves from x = mWidth minus its own width to 10 dp and fades from 0 to 1.
		// Durations grow by 50 ms per row, so row 0 takes 700 ms and row 4 takes 900 ms.
		for (int i = 0; i < list.size(); i++) {
			PropertyValuesHolder x = PropertyValuesHolder.ofFloat("x", mWidth
					- list.get(i).getWidth(), CommUtil.dip2px(this, 10));

			PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
					0, 1);

			ObjectAnimator slideIn = ObjectAnimator.ofPropertyValuesHolder(
					list.get(i), x, alpha).setDuration(i * 50 + DURATION_TIME);
			slideIn.setInterpolator(new AccelerateInterpolator());
			listAnimator.add(slideIn);
			// A one-value alpha animator toward 0 for each row, used only on Honeycomb and later.
			listAnimatorAlpha.add(ObjectAnimator.ofFloat(list.get(i), "alpha",
					new float[] { 0 }));
		}

		// The set is created once and reused if initAnimation runs again.
		if (mBounceAnim == null) {
			mBounceAnim = new AnimatorSet();
		}

		if (VersionUtil.hasHoneycmb()) {
			mBounceAnim.playTogether(listAnimatorAlpha);
			mBounceAnim.playTogether(listAnimator);
		} else {
			mBounceAnim.playTogether(listAnimator);
		}

	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more);
		
		// mWidth must be set before initAnimation, which uses it as the start of every slide.
		mWidth = getWindowWith();
		// initView fills mList, which initAnimation needs, so these calls must stay in this order.
		initView();
		initAnimation(mList);
		startAnimation();

	}

	private void initView() {
		mVersion = (TextView)findViewById(R.id.version_name);
		getPackageManager();
		mVersion.setText("V."+CommUtil.getLoaclVersionName(this));
		mMessagepushView = (WiperSwitch) findViewById(R.id.more_messagepush);
		mList = new ArrayList<LinearLayout>();
		LinearLayout linearOut_1 = (LinearLayout) findViewById(R.id.linearOut_1);
		LinearLayout linearOut_2 = (LinearLayout) findViewById(R.id.linearOut_2);
		LinearLayout linearOut_3 = (LinearLayout) findViewById(R.id.linearOut_3);
		LinearLayout linearOut_4 = (LinearLayout) findViewById(R.id.linearOut_4);
		LinearLayout linearOut_5 = (LinearLayout) findViewById(R.id.linearOut_5);

		linearOut_1.setOnClickListener(this);
		mMessagepushView.setChecked(CommUtil.getPushType(this));
		mMessagepushView.setOnChangedListener(this);
		if (CommUtil.getPushType(this)) {
			mMessagepushView.setChecked(true);
		}else{
			mMessagepushView.setChecked(false);
		}
		linearOut_1.setOnClickListener(this);
		linearOut_2.setOnClickListener(this);
		linearOut_3.setOnClickListener(this);
		linearOut_4.setOnClickListener(this);
		linearOut_5.setOnClickListener(this);
		mList.add(linearOut_1);
		mList.add(linearOut_2);
		mList.add(linearOut_3);
		mList.add(linearOut_4);
		mList.add(linearOut_5);
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mTitleBar.setTitle(getStringValue(R.string.more));
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null,
				R.drawable.selecter_navigation_icon));
	}

	@Override
	public void OnChanged(WiperSwitch switchView, boolean checkState) {
		// Acts only when the push service's actual state differs from the requested one, and saves
		// the preference only then; choosing the state the service already has changes nothing.
		if (checkState) {
			if (!PushManager.isPushEnabled(this)) {
				PushMessageUtil.initBaiduPush(this);
				CommUtil.setPushType(this, checkState);
			}
		} else {
			if (PushManager.isPushEnabled(this)) {
				CLOSE_PUSH_ACTMORE = true;
				PushMessageUtil.closeBaiduPush(this);
				CommUtil.setPushType(this, checkState);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Rows 2 and 5 have no case, so clicks on them do nothing.
		switch (v.getId()) {
		case R.id.linearOut_1: // 我的收藏
			showActivity(ActMyCollectList.class);
			break;
		case R.id.linearOut_3: // 意见反馈
			showActivity(ActFeedback.class);
			break;
		case R.id.linearOut_4: // 版本更新
			if (!isRequest) {
				checkVersion();
			}
			break;
		default:
			break;
		}
	}

	public void checkVersion() {
		// Set before the request, so repeated taps on the version row are ignored until a callback
		// clears it.
		isRequest = true;
		showProgressDialog();
		
		HttpClientAsync httpAsyncMap = HttpClientAsync.getInstance();
		HttpParams paramsMap = new HttpParams();
		paramsMap.put("merchantId", ShareCookie.getCompanyId());
		httpAsyncMap.get(HttpUrl.getUrl(HttpUrl.URL_GetNewVersion),
				paramsMap, new HttpCallBack() {

					@Override
					public void onHttpSuccess(Object data) {
						final NewVersionEntity entity = (NewVersionEntity) data;
						
						// A null entity or content skips both dialogs but still closes the
						// progress dialog and clears the flag.
						if (entity != null && entity.getContent() != null) {
							// Both versions are integers. With server 5 and installed 4 the update
							// dialog appears, while 4 against 4, or a lower server number, shows
							// the no-update message.
							int serverVersion = entity.getContent().getVersion();
							int version = CommUtil.getLoaclVersion(ActMore.this);
							// 判断是否需要更新
							if (serverVersion > version) {
								// 需要更新
								SCSDDialog dialog = new SCSDDialog(ActMore.this);
								dialog.setDialogIcon(R.drawable.bt_navigation);
								dialog.setDialogMessage(getStringValue(R.string.dialog_newversion_msg));
								dialog.setDialogTitle(getStringValue(R.string.dialog_newversion_title));
								dialog.setDialogLeftButton(
										getStringValue(R.string.dialog_newversion_ok),
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												// The download address is read when the button is
												// clicked and opened with ACTION_VIEW, leaving it to
												// whatever app accepts the link.
												Uri uri = Uri.parse(entity.getContent().getDownloadUrl());
												Intent intent = new Intent(Intent.ACTION_VIEW, uri);
												startActivity(intent);
											}
										}, getStringValue(R.string.dialog_newversion_cancel));
							} else {
								// 不需要
								SubmitMsgDialod dial = new SubmitMsgDialod(
										ActMore.this);
								dial.setContent(getStringValue(R.string.update_no));
								dial.setButton(getStringValue(R.string.bt_message_submit_ok),
										null);
							}
						}
						
						closeProgressDialog();
						isRequest = false;
					}

					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpFailure(Exception ex) {
						// A failure shows a message and clears the flag, so the user can tap to
						// check again.
						ToastUtil.showMessage(getResources().getString(R.string.message_submit_fail));
						ex.printStackTrace();
						closeProgressDialog();
						isRequest = false;
					}

				}, NewVersionEntity.class);
	}
}
