/*
 * Custom title bar built from the actionbar layout. The title comes from the title XML attribute
 * or from setTitle, the home button stays hidden until setHomeAction, and addAction inflates one
 * button per action into the right-hand row. Each button keeps its Action in its tag, so the bar's
 * single onClick dispatches to the clicked button's action, and setActionBackGround finds a button
 * again by that tag.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

/**
 * Title bar: a home button at the left, the title, and action buttons at the right.
 */
public class ActionBar extends RelativeLayout implements View.OnClickListener {

    private ImageButton mHomeBtn;
    private TextView mTitleView;
    private LinearLayout mActions;

    /**
     * An action supplies its button's image resource and the work done on a click; the clicked
     * view is passed in.
     */
    public interface Action {
        int getDrawable();

        void performAction(View view);
    }

    /**
     * Starts the intent; with no intent it goes back.
     */
    public static class IntentAction implements Action {
        private Context mContext;
        private Intent mIntent;
        private int mDrawable;

        public IntentAction(Context context, Intent intent, int drawable) {
            mContext = context;
            mIntent = intent;
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public void performAction(View view) {
            // A null intent means go back, so mContext must then be an Activity, or the cast
            // throws ClassCastException.
            if (mIntent != null) {
                mContext.startActivity(mIntent);
            } else {
                ((Activity) mContext).onBackPressed();
            }
        }
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views under the bar, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.actionbar, this);
        mHomeBtn = (ImageButton) findViewById(R.id.actionbar_home_btn);
        mTitleView = (TextView) findViewById(R.id.actionbar_title);
        mActions = (LinearLayout) findViewById(R.id.actionbar_actions);
        // A missing title attribute gives null, which the TextView shows as empty; recycle returns
        // the TypedArray for reuse.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        setTitle(a.getString(R.styleable.ActionBar_title));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Shows the home button for the action; it is hidden until then.
     */
    public void setHomeAction(Action action) {
        bind(mHomeBtn, action);
        mHomeBtn.setVisibility(View.VISIBLE);
    }

    public void addAction(Action action) {
        // The button gets mActions as parent for its layout params but is not attached yet;
        // addView attaches it after bind.
        View button = LayoutInflater.from(getContext()).inflate(R.layout.actionbar_item, mActions, false);
        bind(button, action);
        mActions.addView(button);
    }

    /**
     * Changes the image of the button added for the action.
     */
    public void setActionBackGround(Action action, int drawableId) {
        ((ImageButton) mActions.findViewWithTag(action)).setImageResource(drawableId);
    }

    // the button keeps its action in its tag
    private void bind(View button, Action action) {
        ((ImageButton) button).setImageResource(action.getDrawable());
        // onClick reads this tag, and setActionBackGround matches it with findViewWithTag, which
        // compares tags by equals; if one action is added twice, the lookup finds just one of its
        // buttons.
        button.setTag(action);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ((Action) v.getTag()).performAction(v);
    }
}
