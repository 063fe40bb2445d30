/*
 * Collects a feedback message and an optional phone number and sends them for the ShareCookie
 * merchant. The upload action in the title bar runs checkMessage, which validates the input and
 * calls submit. submit uses mIsRequest to block overlapping requests and shows a progress dialog
 * while one runs. On success it builds a confirmation dialog whose button returns RESULT_OK and
 * finishes the activity. The sizes of the input fields are derived from the window size in
 * initView.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.ShareCookie;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.CommUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SubmitMsgDialod;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActFeedback extends SCSDBaseActivity {

	private EditText mMessageView;
	private EditText mPhoneView;

	/**
	 * Created in onCreate before initView and shown while a submit is in flight.
	 */
	private ProgressDialog mDialog;
	private SubmitMsgDialod mSubDialog;

	private int mWidth;
	private int mHeight;

	// 防止多次点击
	private boolean mIsRequest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message);
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getStringValue(R.string.dialog_progressing));
		initView();
	}

	private void initView() {
		mWidth = getWindowWith();
		mHeight = getWindowHeight();
		mMessageView = (EditText) findViewById(R.id.et_message);
		mPhoneView = (EditText) findViewById(R.id.et_phone);
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mTitleBar.setTitle(getStringValue(R.string.act_title_message));
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		mTitleBar.addAction(new ActionBar.Action() {
			@Override
			public int getDrawable() {
				return R.drawable.bt_upload;
			}

			@Override
			public void performAction(View view) {
				checkMessage();
			}
		});
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));
		// The width is the window width minus the 10 px left and right margins, and the message
		// box takes a third of the window height. For a 720 by 1280 window this gives 700 by 426,
		// because integer division drops the remainder.
		LinearLayout.LayoutParams msgParmas = (LinearLayout.LayoutParams) mMessageView.getLayoutParams();
		msgParmas.width = mWidth - 20;
		msgParmas.height = mHeight / 3;
		msgParmas.setMargins(10, 10, 10, 10);
		mMessageView.setLayoutParams(msgParmas);

		LinearLayout.LayoutParams phoneParams = (LinearLayout.LayoutParams) mPhoneView.getLayoutParams();
		phoneParams.width = mWidth - 20;
		// The phone field gets a twelfth of the height, for example 106 on a 1280 window.
		phoneParams.height = mHeight / 12;
		phoneParams.setMargins(10, 10, 10, 10);
		mPhoneView.setLayoutParams(phoneParams);
	}

	/**
	 * Checks run in this order. A message over 200 characters after trimming gives the length
	 * toast, and an empty message gives the message toast. An empty phone submits without a phone.
	 * A non-empty phone must pass CommUtil.isMobileNumber, otherwise the phone toast is shown and
	 * nothing is sent.
	 */
	private void checkMessage() {
		String message = mMessageView.getText().toString().trim();
		String phone = mPhoneView.getText().toString().trim();
		if (message.length() > 200) {
			ToastUtil.showMessage(getStringValue(R.string.toast_limit_word));
		} else if (message != null && message.length() > 0) {
			if (phone == null || phone.length() <= 0) {
				submit(message, null);
			} else {
				if (CommUtil.isMobileNumber(phone)) {
					submit(message, phone);
				} else {
					ToastUtil.showMessage(getStringValue(R.string.phone_check_error));
				}
			}
		} else {
			ToastUtil.showMessage(getStringValue(R.string.message_check_error));
		}
	}

	private void submit(String message, String phone) {
		// A second tap while a request is pending only shows the in-progress toast. The flag is
		// cleared in both callbacks, so a new submit is allowed after either success or failure.
		if (!mIsRequest) {
			mIsRequest = true;
			HttpClientAsync instance = HttpClientAsync.getInstance();
			HttpParams params = new HttpParams();
			params.put("merchantId", ShareCookie.getCompanyId());
			params.put("content", message);
			// clientId comes from CommUtil.getUUID, and the phone parameter is added only when it
			// is non-empty.
			params.put("clientId", CommUtil.getUUID(this));
			if (!StringUtil.isEmpty(phone))
				params.put("phone", phone);
			mDialog.show();
			instance.get(HttpUrl.getUrl(HttpUrl.URL_SaveUserNote), params, new HttpCallBack() {
				@Override
				public void onHttpSuccess(Object result) {
					mDialog.dismiss();
					mIsRequest = false;
					// The button sets RESULT_OK before finishing, so a caller that started this
					// screen for a result receives it.
					showDialog(getStringValue(R.string.message_submit_ok), getStringValue(R.string.bt_message_submit_ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setResult(RESULT_OK);
							ActFeedback.this.finish();
						}
					});
				}

				@Override
				public void onHttpStarted() {
				}

				@Override
				public void onHttpFailure(Exception ex) {
					mDialog.dismiss();
					mIsRequest = false;
					ToastUtil.showMessage(getStringValue(R.string.message_submit_fail));
					ex.printStackTrace();
				}
			});
		} else {
			ToastUtil.showMessage(getStringValue(R.string.dialog_progressing));
		}
	}

	/**
	 * Builds a fresh SubmitMsgDialod on each call, replacing the previous reference, and sets its
	 * text and button handler.
	 */
	private void showDialog(String content, String msgButton, View.OnClickListener listener) {
		mSubDialog = new SubmitMsgDialod(this);
		mSubDialog.setContent(content);
		mSubDialog.setButton(msgButton, listener);
	}
}
