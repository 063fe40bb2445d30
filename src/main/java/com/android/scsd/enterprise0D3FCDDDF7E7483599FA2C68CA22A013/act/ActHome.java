/*
 * Builds the home screen. It sizes the company picture strip and its three thumbnail slots from
 * the window size and runs the entry animations. It then starts push, a menu fetch, a
 * company-image fetch and a version check. A menu item either opens the screen mapped from its
 * function id or, for one fixed id, opens the SMS composer filled with a message template. The
 * template is read from shared storage first: a stored copy opens the composer at once while a
 * silent fetch refreshes it, and an empty one is fetched behind a progress dialog before the
 * composer opens. Pressing back twice within two seconds exits the app.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter.HomeAdapter;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CompanyShowEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.MessageTemplateEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.PrimaryMenusEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.PushMessageUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

import java.util.ArrayList;

public class ActHome extends SCSDBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private RelativeLayout mRlLeft_1View, mRlRight_1View, mRlRight_2View;// 三个图片的相对布局
	// 手机屏息的宽高
	private int mWindowWidth, mWindowHeight;
	// 公司图片区域
	private LinearLayout mCompicRlayout;
	private RelativeLayout mPicLeftRLayout, mPicRightFirstRLayout,
			mPicRightSecondRlayout, mSettingRlayout;
	private LinearLayout rl_pic;
	private HomeAdapter mHomeAdapter;
	private ImageView mIvSettingView, mIvCollectView, mIvCollect2View,
			mIvCollect3View;
	private ListView mLvInfoView;
	private ProgressBar mPbMenuView;
	/**
	 * Time of the last back press that showed the exit toast; it is 0 until the first press, so
	 * the first press always shows the toast.
	 */
	private long mExitTime;

	/**
	 * Fetches the company images for the given id and fills the three image slots according to how
	 * many came back, hiding the slots that stay unused.
	 */
	private void getCompanyInfo(String companyId) {
		HttpClientAsync mHttpClientAsync = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("merchantId", companyId);
		mHttpClientAsync.get(HttpUrl.getUrl(HttpUrl.URL_GetCompanyImages),
				params, new HttpCallBack() {

					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object result) {
						CompanyShowEntity entity = (CompanyShowEntity) result;
						ArrayList<CompanyShowEntity.CompanyShowBean> contents = entity
								.getContents();
						// With null contents the strip's visibility is not changed.
						if (contents != null) {
							mCompicRlayout.setVisibility(View.VISIBLE);
							// Three or more images: items 2, 1 and 0 go to collect3, collect2 and
							// collect. Two: item 1 goes to collect and item 0 to collect2, and the
							// second right slot is hidden. One: only collect is filled and both
							// right slots are hidden. An empty list hides the whole strip.
							if (contents.size() > 2) {
								mImageLoader.loadImage(HttpUrl.getImageUrl(contents
										.get(2).getFilePath()), mIvCollect3View);
								mImageLoader.loadImage(HttpUrl.getImageUrl(contents
										.get(1).getFilePath()), mIvCollect2View);
								mImageLoader.loadImage(HttpUrl.getImageUrl(contents
										.get(0).getFilePath()), mIvCollectView);
							} else if (contents.size() > 1) {
								mImageLoader.loadImage(HttpUrl.getImageUrl(contents
										.get(1).getFilePath()), mIvCollectView);
								mImageLoader.loadImage(HttpUrl.getImageUrl(contents
										.get(0).getFilePath()), mIvCollect2View);
								mRlRight_2View.setVisibility(View.GONE);
							} else if (contents.size() > 0) {
								mImageLoader.loadImage(HttpUrl.getImageUrl(contents
										.get(0).getFilePath()), mIvCollectView);
								mRlRight_1View.setVisibility(View.GONE);
								mRlRight_2View.setVisibility(View.GONE);
							} else {
								mCompicRlayout.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onHttpFailure(Exception e) {
						ToastUtil
								.showMessage(getStringValue(R.string.message_submit_fail));
						e.printStackTrace();
					}
				}, CompanyShowEntity.class);
	}

	/**
	 * The current SMS template text, shared by getMessageTemplate, the template fetch callback and
	 * openSmsEditor.
	 */
	private String mNote;

	private void getMessageTemplate() {
		// A stored template opens the composer right away and a silent fetch updates the copy for
		// next time. An empty one shows a dialog and waits for the fetch before opening the
		// composer.
		mNote = CommUtil.getMessageTemplateForSharP(this);
		if (StringUtil.isEmpty(mNote)) {
			getSMSTemplate(true);
		} else {
			getSMSTemplate(false);
			openSmsEditor(mNote);
		}
	}

	private void getNetWorkInfo() {
		HttpClientAsync mHttpClientAsync = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		mHttpClientAsync.get(HttpUrl.getUrl(HttpUrl.URL_HOME), params,
				new HttpCallBack() {

					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object result) {
						PrimaryMenusEntity mPrimaryMenusEntity = (PrimaryMenusEntity) result;
						// With null contents the menu list stays in its layout visibility; the
						// progress bar is hidden either way.
						if (mPrimaryMenusEntity.getContents() != null) {
							mLvInfoView.setVisibility(View.VISIBLE);
							mHomeAdapter.setData(mPrimaryMenusEntity
									.getContents());
						}
						mPbMenuView.setVisibility(View.GONE);

					}

					@Override
					public void onHttpFailure(Exception e) {
						e.printStackTrace();
						mPbMenuView.setVisibility(View.GONE);
						ToastUtil
								.showMessage(getStringValue(R.string.dialog_recive_fail));
					}
				}, PrimaryMenusEntity.class);
	}

	/**
	 * show controls whether a progress dialog wraps the fetch and whether the composer opens once
	 * the fetch ends.
	 */
	private void getSMSTemplate(final boolean show) {
		if (show) {
			this.ShowProgressDialog("正在获取数据，请稍侯！");
		}
		HttpClientAsync mHttpClientAsync = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("merchantId", ShareCookie.getCompanyId());
		mHttpClientAsync.get(HttpUrl.getUrl(HttpUrl.URL_GetSMSTemplate),
				params, new HttpCallBack() {

					@Override
					public void onHttpStarted() {

					}

					@Override
					public void onHttpSuccess(Object result) {
						MessageTemplateEntity mMessageTemplateEntity = (MessageTemplateEntity) result;
						// Only status 0 with non-null content updates mNote and the stored copy;
						// any other reply keeps the previous mNote.
						if (mMessageTemplateEntity.getStatus() == 0) {
							if (mMessageTemplateEntity.getContent() != null) {
								mNote = mMessageTemplateEntity.getContent()
										.getContent();
								CommUtil.setMessageTemplateForSharP(
										ActHome.this, mNote);
							}
						}
						// In the silent case getMessageTemplate has already opened the composer,
						// so it is not opened a second time.
						if (show) {
							closeProgressDialog();
							openSmsEditor(mNote);
						}
					}

					@Override
					public void onHttpFailure(Exception e) {
						// A failed fetch only closes the dialog. No composer opens and no message
						// is shown, and in the silent case the stored template stays as it was.
						if (show) {
							closeProgressDialog();
						}
					}
				}, MessageTemplateEntity.class);
	}

	private void initPush() {
		// Push is started only when the stored push setting is true.
		if (CommUtil.getPushType(this)) {
			PushMessageUtil.initBaiduPush(this);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mWindowWidth = getWindowWith();
		mWindowHeight = getWindowHeight();
		mPicLeftRLayout = (RelativeLayout) findViewById(R.id.rl_picLeft);
		mPicRightFirstRLayout = (RelativeLayout) findViewById(R.id.rl_picRightFirst);
		mPicRightSecondRlayout = (RelativeLayout) findViewById(R.id.rl_picRightSecond);
		mSettingRlayout = (RelativeLayout) findViewById(R.id.rl_setting);
		mCompicRlayout = (LinearLayout) findViewById(R.id.rl_pic);

		mSettingRlayout.setOnClickListener(this);

		rl_pic = (LinearLayout) findViewById(R.id.rl_pic);

		mIvCollectView = (ImageView) findViewById(R.id.iv_collect);
		mIvCollect2View = (ImageView) findViewById(R.id.iv_collect2);
		mIvCollect3View = (ImageView) findViewById(R.id.iv_collect3);

		mLvInfoView = (ListView) findViewById(R.id.lv_info);
		mPbMenuView = (ProgressBar) findViewById(R.id.pbMenu);

		mIvSettingView = (ImageView) findViewById(R.id.iv_setting);

		mRlLeft_1View = (RelativeLayout) findViewById(R.id.rl_left_1);
		mRlRight_1View = (RelativeLayout) findViewById(R.id.rl_right_1);
		mRlRight_2View = (RelativeLayout) findViewById(R.id.rl_right_2);

		mHomeAdapter = new HomeAdapter(this);
		mLvInfoView.setAdapter(mHomeAdapter);
		mLvInfoView.setOnItemClickListener(this);
		mCompicRlayout.setOnClickListener(this);
		// The strip takes two thirds of the window width and a fifth of its height, so 1080x1920
		// gives 720x384. Each of the three slot layouts gets an eighth of the width and a 22nd of
		// the height, 135x87 after integer division.
		ViewGroup.LayoutParams layoutParams = rl_pic.getLayoutParams();
		layoutParams.width = mWindowWidth * 2 / 3;
		layoutParams.height = mWindowHeight / 5;
		rl_pic.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams leftParams = mPicLeftRLayout.getLayoutParams();
		leftParams.width = mWindowWidth * 1 / 8;
		leftParams.height = mWindowHeight / 22;
		mPicLeftRLayout.setLayoutParams(leftParams);

		ViewGroup.LayoutParams rightFirstParams = mPicRightFirstRLayout.getLayoutParams();
		rightFirstParams.width = mWindowWidth * 1 / 8;
		rightFirstParams.height = mWindowHeight / 22;
		mPicRightFirstRLayout.setLayoutParams(rightFirstParams);

		ViewGroup.LayoutParams rightSecondParams = mPicRightSecondRlayout.getLayoutParams();
		rightSecondParams.width = mWindowWidth * 1 / 8;
		rightSecondParams.height = mWindowHeight / 22;
		mPicRightSecondRlayout.setLayoutParams(rightSecondParams);

		Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rolate);
		mIvSettingView.startAnimation(rotateAnim);
		Animation moreAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_down);
		mLvInfoView.startAnimation(moreAnim);
		moreAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		mSettingRlayout.startAnimation(moreAnim);
		// The fetches start only after the adapter and views are assigned, because their callbacks
		// write to mLvInfoView, mHomeAdapter, mPbMenuView and the image views.
		initPush();
		getNetWorkInfo();
		getCompanyInfo(ShareCookie.getCompanyId());
		CommUtil.checkVersion(this);
	}

	private SCSDDialog dialog;

	/**
	 * Opens a messaging app through an smsto: URI with no recipient; null or empty text gives an
	 * empty body.
	 */
	private void openSmsEditor(CharSequence text) {
		String uriStr = "smsto:";
		Uri uri = Uri.parse(uriStr);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", StringUtil.isEmpty(text) ? "" : text);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The picture strip opens the company showcase, and the settings area opens the more
		// screen.
		switch (v.getId()) {
		case R.id.rl_pic:
			showActivity(ActCompanyShow.class);
			break;
		case R.id.rl_setting:
			showActivity(ActMore.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PrimaryMenusEntity.contentsBean contentsBean = mHomeAdapter
				.getItem(position);
		// This fixed function id runs the SMS template flow. Any other id opens the class that
		// CommUtil.getFunctionClass maps it to, with the item title passed as "_titlename".
		if (contentsBean.getFunctionId().equals("E6132875-6CFC-4458-91C3-6836D291C5C8")) {
			getMessageTemplate();
		} else {
			startActivity(new Intent(this, CommUtil.getFunctionClass(contentsBean
					.getFunctionId())).putExtra("_titlename",
					contentsBean.getTitle()));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press more than 2000 ms after the last recorded one shows the toast and records
			// the time. A second press within 2000 ms schedules the exit 500 ms later.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.showMessage(getStringValue(R.string.toast_exsit_app));
				mExitTime = System.currentTimeMillis();
			} else {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						CommUtil.exitAPP(ActHome.this);
					}
				}, 500);
			}
		}
		// Back is consumed, so the default back handling never closes this screen; other keys go on
		// to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
