/*
 * A themed two-button message dialog that shows itself from every constructor; on its first call
 * Dialog.show() runs onCreate, which inflates the layout and looks up the title, message, icon and
 * button views. Because of that order, setters called after construction find their views, and
 * each setter checks its view for null and does nothing if the view is absent. Each button handler
 * dismisses the dialog before running the caller's listener, and touches outside the dialog never
 * cancel it.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;

public class SCSDDialog extends Dialog {

    /**
     * These stay null until initView runs inside onCreate, which the constructors trigger through
     * show().
     */
    private TextView tv_title;
    private TextView tv_message;

    private ImageView iv_icon;
    private Button bt_left, bt_right;

    public SCSDDialog(Context context) {
        super(context, R.style.SCSDDialog);
        initConstruction(false);
    }

    public SCSDDialog(Context context, String title, String message) {
        super(context, R.style.SCSDDialog);
        initConstruction(false);
        setDialogTitle(title);
        setDialogMessage(message);
    }

    /**
     * The cancel listener runs when the back key cancels a cancelable dialog.
     */
    public SCSDDialog(Context context, boolean cancelable, OnCancelListener listener) {
        super(context, R.style.SCSDDialog);
        setOnCancelListener(listener);
        initConstruction(cancelable);
    }

    /**
     * show() must come last: its first call runs onCreate, so the views exist once any constructor
     * returns, and the title-and-message constructor relies on this to set its text. Back cancels
     * only when cancelable is true.
     */
    private void initConstruction(boolean cancelable) {
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        show();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        bt_left = (Button) findViewById(R.id.bt_left);
        bt_right = (Button) findViewById(R.id.bt_right);
    }

    /**
     * True for null and for "", so the setters leave the current text unchanged instead of
     * clearing it.
     */
    private boolean isNull(String str) {
        return str == null || str.length() < 1;
    }

    public ImageView getDialogIconView() {
        if (iv_icon != null) {
            iv_icon.setVisibility(View.GONE);
        }
        return iv_icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network);
        initView();
    }

    public void setDialogIcon(int resId) {
        if (resId > -1 && iv_icon != null) {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(R.drawable.icon);
        }
    }

    /**
     * The wrapper dismisses first, so the caller's listener runs with the dialog already closed; a
     * null listener makes this a plain close button.
     */
    public void setDialogLeftButton(String str, final View.OnClickListener onClickListener) {
        if (bt_left != null) {
            bt_left.setVisibility(View.VISIBLE);
            bt_left.setText(str);
            bt_left.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Sets the left button as the two-argument form does, then shows the right button with chars
     * as its text only when StringUtil.isEmpty reports chars as not empty. That right button only
     * dismisses.
     */
    public void setDialogLeftButton(String str, final View.OnClickListener onClickListener, CharSequence chars) {
        if (bt_left != null) {
            bt_left.setVisibility(View.VISIBLE);
            bt_left.setText(str);
            bt_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }

        if (!StringUtil.isEmpty(chars) && bt_right != null) {
            bt_right.setText(chars);
            bt_right.setVisibility(View.VISIBLE);
            bt_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    /**
     * A null or empty message is ignored, so passing "" cannot blank a message set earlier.
     */
    public void setDialogMessage(String msg) {
        if (!isNull(msg) && tv_message != null) {
            tv_message.setText(msg);
        }
    }

    /**
     * Replaces any earlier right-button listener, including the dismiss-only one set by the
     * three-argument left setter.
     */
    public void setDialogRightButton(String str, final View.OnClickListener onClickListener) {
        if (bt_right != null) {
            bt_right.setVisibility(View.VISIBLE);
            bt_right.setText(str);
            bt_right.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Same null and empty rule as setDialogMessage.
     */
    public void setDialogTitle(String str) {
        if (!isNull(str) && tv_title != null) {
            tv_title.setText(str);
        }
    }

}
