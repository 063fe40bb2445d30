/*
 * A themed single-button notice dialog that shows itself from each constructor, so onCreate
 * inflates the layout and finds its views before the constructor returns. The content panel is
 * sized to 80% of the screen width, and the button dismisses the dialog before running the
 * caller's listener.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

public class SubmitMsgDialod extends Dialog {

    private TextView tv_content;
    private Button bt_content;
    /**
     * Read by initView for display metrics during show(), so every constructor assigns it before
     * calling initConstruction.
     */
    private Context context;

    public SubmitMsgDialod(Context context) {
        super(context, R.style.SCSDDialog);
        this.context = context;
        initConstruction(false);
    }

    public SubmitMsgDialod(Context context, int theme) {
        super(context, R.style.SCSDDialog);
        this.context = context;
        initConstruction(false);
    }

    /**
     * Cancelable as asked, with cancelListener run when the dialog is cancelled.
     */
    public SubmitMsgDialod(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.SCSDDialog);
        this.context = context;
        setOnCancelListener(cancelListener);
        initConstruction(cancelable);
    }

    /**
     * Touches outside never cancel the dialog; the back key cancels it only when cancelable is
     * true.
     */
    private void initConstruction(boolean cancelable) {
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submitmsg);
        initView();
    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        bt_content = (Button) findViewById(R.id.bt_content);
        LinearLayout ll_dlsubmit = (LinearLayout) findViewById(R.id.ll_dlsubmit);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        ViewGroup.LayoutParams params = ll_dlsubmit.getLayoutParams();
        // On a screen 1080 pixels wide, 1080 * 0.8 = 864.0, which the cast turns into 864 pixels;
        // the height wraps its content.
        params.width = (int) (width * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_dlsubmit.setLayoutParams(params);

    }

    /**
     * Has no null check, so it relies on onCreate having set tv_content, which the constructors'
     * call to show() ensures.
     */
    public void setContent(String text) {
        tv_content.setText(text);
    }

    /**
     * Each call replaces the previous click listener; a null listener leaves a button that only
     * dismisses.
     */
    public void setButton(String str, final View.OnClickListener onClickListener) {
        bt_content.setText(str);
        bt_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);

                }

            }
        });
    }

}
