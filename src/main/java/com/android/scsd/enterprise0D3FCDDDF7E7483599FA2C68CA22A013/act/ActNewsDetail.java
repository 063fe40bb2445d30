/*
 * Shows one article or business page in a WebView, chosen by the _type value in the _parsms bundle
 * of the starting intent. onCreate builds the views, reads the matching bean, sets up the title
 * bar with a collect action and then loads the page URL. While the page loads, a progress bar
 * follows its progress. When loading finishes, a handler message makes the WebView visible and
 * starts the fade animations. The collect action adds the current article to CollectDbHelper, or
 * removes it, after a confirm dialog, and swaps the icon to match.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.BusinessesEntity.BusinessesBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsDetailEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.NewsEntity.NewsBean;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.db.CollectDbHelper;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDDialog;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDWebView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class ActNewsDetail extends SCSDBaseActivity implements ValueAnimator.AnimatorUpdateListener {
	/**
	 * Length in milliseconds of both fade animators.
	 */
	private static final int DURATION_TIME = 500;
	private AnimatorSet mAnimationSet = new AnimatorSet();
	private ImageView mImageView;
	private SCSDWebView mWebView;
	private NewsBean newsBean;
	/**
	 * Values of the _type extra sent by the list screens. News and collect both carry a NewsBean
	 * under _newsdata; business carries a BusinessesBean under _businesdata.
	 */
	public static final int TYPE_NEWS_DETAIL = 0x02;
	public static final int TYPE_BUSINESS_DETAIL = 0x03;
	public static final int TYPE_COLLECT_DETAIL = 0x04;
	private static final int WEBVIEW_FINISH = 0x00;
	private static final int WEBVIEW_ERROR = 0x01;
	private ProgressBar pb;
	private NewsDetailEntity mNewsDetailEntity;
	private BusinessesBean businessesBean;
	private int mType;
	private SCSDDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newsdetail);
		initView();
		Intent intent = getIntent();
		// There are three outcomes. With no intent the activity finishes. An intent without the
		// _parsms bundle only shows a toast and leaves the title bar and page unset. Otherwise the
		// bean is read and the page loaded. A missing or unknown _type reads no bean, so logingWeb
		// loads nothing.
		if (intent != null) {
			if (intent.getBundleExtra("_parsms") != null) {
				Bundle extras = intent.getBundleExtra("_parsms");
				mType = extras.getInt("_type", 0);
				if (mType == TYPE_NEWS_DETAIL) {
					newsBean = (NewsBean) extras.getSerializable("_newsdata");
				} else if (mType == TYPE_BUSINESS_DETAIL) {
					businessesBean = (BusinessesBean) extras.getSerializable("_businesdata");
				} else if (mType == TYPE_COLLECT_DETAIL) {
					newsBean = (NewsBean) extras.getSerializable("_newsdata");
				}
				// This must run after the bean is read, because initTitleBar checks newsBean to
				// pick the collect icon.
				initTitleBar();
				logingWeb();
			} else {
				ToastUtil.showMessage(getStringValue(R.string.dialog_recive_fail));
			}

		} else {
			finish();
		}

	}

	private void logingWeb() {
		// Appends the bean's id to the base address from HttpUrl. For example, a tap on the
		// collect list arrives with _type 0x04 and loads the article content URL with ?articleId=
		// and that article's id, the same URL used for type 0x02.
		switch (mType) {
		case TYPE_NEWS_DETAIL:
			mWebView.loadUrl(HttpUrl.getUrl(HttpUrl.URL_ShowArticleContent) + "?articleId=" + newsBean.getArticleId());
			break;

		case TYPE_BUSINESS_DETAIL:
			mWebView.loadUrl(HttpUrl.getUrl(HttpUrl.URL_ShowBusinessContent) + "?businessId=" + businessesBean.getBusinessId());
			break;
		case TYPE_COLLECT_DETAIL:
			mWebView.loadUrl(HttpUrl.getUrl(HttpUrl.URL_ShowArticleContent) + "?articleId=" + newsBean.getArticleId());
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles whether newsBean is collected. If CollectDbHelper already holds its article id, the
	 * dialog asks to cancel, and confirming deletes the entry and shows the plain icon. Otherwise
	 * confirming saves the bean and shows the filled icon. Both buttons call closeDb on the helper
	 * taken here.
	 */
	private ActionBar.Action mCollectAction = new ActionBar.Action() {

		@Override
		public void performAction(View view) {
			// business details carry no news item to collect
			if (newsBean == null) {
				return;
			}
			final CollectDbHelper db = CollectDbHelper.getInstance(ActNewsDetail.this);
			if (db.isHasData(newsBean.getArticleId())) {
				dialog = new SCSDDialog(ActNewsDetail.this, getStringValue(R.string.dialog_title_nonetwork),
						getStringValue(R.string.dialog_collect_cancel));
				dialog.setDialogLeftButton(getStringValue(R.string.dialog_sure), new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						db.delNews(newsBean.getArticleId());
						db.closeDb();
						mTitleBar.setActionBackGround(mCollectAction, R.drawable.more_icon_collection);
					}
				});
				dialog.setDialogRightButton(getStringValue(R.string.dialog_cancel), new OnClickListener() {

					@Override
					public void onClick(View v) {
						db.closeDb();
					}
				});
			} else {
				dialog = new SCSDDialog(ActNewsDetail.this, getStringValue(R.string.dialog_title_nonetwork),
						getStringValue(R.string.dialog_collect_sure));
				dialog.setDialogLeftButton(getStringValue(R.string.dialog_sure), new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						db.saveNews(newsBean);
						db.closeDb();
						mTitleBar.setActionBackGround(mCollectAction, R.drawable.more_icon_collection_c);
					}
				});
				dialog.setDialogRightButton(getStringValue(R.string.dialog_cancel), new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						db.closeDb();
					}
				});
			}
		}

		@Override
		public int getDrawable() {

			return R.drawable.more_icon_collection_c;
		}

	};

	class webViewClient extends WebViewClient {

		/**
		 * Loads every clicked link in this same view and returns true, so navigation stays inside
		 * the activity and onKeyDown can step back through the history.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Posts WEBVIEW_FINISH with no delay, so the reveal runs as a separate message on the
			// handler created with the activity.
			Message msg = handler.obtainMessage();
			msg.what = WEBVIEW_FINISH;
			handler.sendMessageDelayed(msg, 0l);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Makes the WebView visible (it starts GONE) and starts the set. Fade-in and fade-out
			// were added with separate play calls, so they run together for DURATION_TIME.
			case WEBVIEW_FINISH:
				mWebView.setVisibility(View.VISIBLE);
				mAnimationSet.start();
				break;

			}

		}

	};

	private void initView() {
		pb = (ProgressBar) findViewById(R.id.pb);
		// The chrome client reports progress from 0 to 100, and the bar hides when it reaches 100.
		pb.setMax(100);
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mImageView = (ImageView) findViewById(R.id.image);
		mImageView.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.backgroud));
		mImageView.setVisibility(View.GONE);
		initImageAnimation(mImageView);
		mWebView = (SCSDWebView) findViewById(R.id.webView1);
		mWebView.setVisibility(View.GONE);
		mWebView.setWebViewClient(new webViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					pb.setVisibility(View.GONE);
				}
				// 设置进度值
				pb.setProgress(newProgress);
			}

		});
		initWebViewAnimation(mWebView);
	}

	private void initWebViewAnimation(View view) {
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
		fadeIn.setDuration(DURATION_TIME);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		mAnimationSet.play(fadeIn);
	}

	private void initImageAnimation(View view) {
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
		fadeOut.setDuration(DURATION_TIME);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		mAnimationSet.play(fadeOut);
	}

	private void initTitleBar() {
		mTitleBar.setTitle(getStringValue(R.string.newsdetail));
		mTitleBar.setHomeAction(new ActionBar.IntentAction(ActNewsDetail.this, null, R.drawable.selecter_navigation_icon));
		mTitleBar.addAction(mCollectAction);
		// Business details have no newsBean, so their collect icon keeps the default from
		// getDrawable.
		if (newsBean != null) {
			CollectDbHelper db = CollectDbHelper.getInstance(ActNewsDetail.this);
			if (db.isHasData(newsBean.getArticleId())) {
				mTitleBar.setActionBackGround(mCollectAction, R.drawable.more_icon_collection_c);
			} else {
				mTitleBar.setActionBackGround(mCollectAction, R.drawable.more_icon_collection);
			}
			db.closeDb();
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		mImageView.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through pages opened inside the WebView first; only when none are left does
		// the default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
