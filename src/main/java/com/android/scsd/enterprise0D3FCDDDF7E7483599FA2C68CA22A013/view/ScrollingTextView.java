/*
 * A TextView that always reports itself as focused and passes only focus-gained events on to
 * TextView. As a result, behaviour that TextView ties to focus, such as marquee scrolling, keeps
 * running when the view has no real focus.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context context) {
        super(context);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A focus loss is dropped, so TextView never sees the change that would stop its
        // focus-bound behaviour.
        if(focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // The same applies to window focus: only gaining it reaches TextView.
        if(focused) {
            super.onWindowFocusChanged(focused);
        }
    }

}
