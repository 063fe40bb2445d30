/*
 * Shows one feedback note and the reply to it, fetched by the note id passed in the "_id" intent
 * extra. initView sizes both text views from the window, creates the progress dialog, and only
 * then calls getMessage. getMessage shows that dialog during the request and fills the views from
 * the reply.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseActivity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.MessageDetailBeanEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.ToastUtil;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;

public class ActFeedbackDetail extends SCSDBaseActivity {

	private TextView mReplayTextView;
	private TextView mTicklTextView;

	private int mWidth;
	private int mHeight;

	/**
	 * Created in initView before getMessage runs, since getMessage shows it.
	 */
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_messagedetail);
		initView();
	}

	private void initView() {
		mReplayTextView = (TextView) findViewById(R.id.tv_replay);
		mTicklTextView = (TextView) findViewById(R.id.tv_tickl);
		mTitleBar = (ActionBar) findViewById(R.id.ab_title);
		mTitleBar.setTitle(getStringValue(R.string.act_title_message));
		mTitleBar.setHomeAction(new ActionBar.IntentAction(this, null, R.drawable.selecter_navigation_icon));

		mWidth = getWindowWith();
		mHeight = getWindowHeight();
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getStringValue(R.string.dialog_reciveing));

		// Each text view gets the window width minus 20 and a third of the window height, with 10
		// px side margins and none above or below. For example, it is 700 by 426 on a 720 by 1280
		// window.
		LinearLayout.LayoutParams relyParams = (LinearLayout.LayoutParams) mReplayTextView.getLayoutParams();
		relyParams.width = mWidth - 20;
		relyParams.height = mHeight / 3;
		relyParams.setMargins(10, 0, 10, 0);
		mReplayTextView.setLayoutParams(relyParams);

		LinearLayout.LayoutParams ticklParams = (LinearLayout.LayoutParams) mTicklTextView.getLayoutParams();
		ticklParams.width = mWidth - 20;
		ticklParams.height = mHeight / 3;
		ticklParams.setMargins(10, 0, 10, 0);
		mTicklTextView.setLayoutParams(ticklParams);

		Intent intent = getIntent();
		// Without an "_id" extra no request is made, and both views keep their layout text.
		if (intent.hasExtra("_id")) {
			getMessage(intent.getStringExtra("_id"));
		}
	}

	private void getMessage(String id) {
		HttpClientAsync instance = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("noteId", id);
		// The dialog is shown only if it is not already visible, so a repeated call does not show
		// it twice.
		if (mDialog != null && !mDialog.isShowing())
			mDialog.show();
		instance.get(HttpUrl.getUrl(HttpUrl.URL_GetNote), params, new HttpCallBack() {
			@Override
			public void onHttpSuccess(Object result) {
				MessageDetailBeanEntity.MessageDetailBean mMessageBean = ((MessageDetailBeanEntity) result).getContent();
				// A missing or empty reply shows the no-reply placeholder, and the note text is
				// shown as returned. A null content changes nothing, but the dialog still closes.
				if (mMessageBean != null) {
					if (!StringUtil.isEmpty(mMessageBean.getReplay())) {
						mReplayTextView.setText(mMessageBean.getReplay());
					} else {
						mReplayTextView.setText(getStringValue(R.string.reply_noreplytime));
					}
					mTicklTextView.setText(mMessageBean.getContent());
				}
				mDialog.dismiss();
			}

			@Override
			public void onHttpStarted() {
			}

			@Override
			public void onHttpFailure(Exception ex) {
				mDialog.dismiss();
				ToastUtil.showMessage(getStringValue(R.string.message_submit_fail));
				ex.printStackTrace();
			}
		}, MessageDetailBeanEntity.class);
	}
}
