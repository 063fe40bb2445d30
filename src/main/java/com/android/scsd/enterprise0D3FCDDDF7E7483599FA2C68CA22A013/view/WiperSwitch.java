/*
 * Draws an on/off toggle from two drawables: the background fills the whole view, and the button
 * sits flush left when unchecked or flush right when checked. A click goes through performClick,
 * which flips the flag, redraws and then tells the listener, if one is set, about the new state.
 * setChecked changes the state silently. The view asks for the background's intrinsic size.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

/**
 * On/off switch: the button sits at the left when off, at the right when on; a tap toggles it.
 */
public class WiperSwitch extends View {

    private Drawable mBg, mButton;
    private boolean mChecked;
    private OnChangedListener mListener;

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
    }

    @SuppressWarnings("deprecation")
    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBg = getResources().getDrawable(R.drawable.more_switch_bg);
        mButton = getResources().getDrawable(R.drawable.more_switch_button);
        // a tap ends in performClick
        setClickable(true);
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listener runs, so the listener is handed the new value.
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.OnChanged(this, mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the background's intrinsic size unless the parent's spec is EXACTLY or
        // its AT_MOST limit is smaller; for example, a 120px background under AT_MOST 100 measures
        // 100.
        setMeasuredDimension(resolveSize(mBg.getIntrinsicWidth(), widthMeasureSpec),
                resolveSize(mBg.getIntrinsicHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBg.setBounds(0, 0, getWidth(), getHeight());
        mBg.draw(canvas);
        // When checked, the button's right edge meets the view's right edge: width 120 with a 50px
        // button gives bounds 70 to 120. The button is stretched to the view's full height.
        int left = mChecked ? getWidth() - mButton.getIntrinsicWidth() : 0;
        mButton.setBounds(left, 0, left + mButton.getIntrinsicWidth(), getHeight());
        mButton.draw(canvas);
    }
}
