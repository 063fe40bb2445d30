/*
 * Base activity with shared plumbing for the screens: one progress dialog slot, screen size
 * lookups, and starting other activities with an optional finish and an optional bundle under
 * "_parsms". On start it takes the title from the "_titlename" intent extra. On creation it
 * registers a receiver for the package name plus "action_exit_system" that finishes the activity,
 * so one broadcast closes each live activity built on this class. onDestroy unregisters that
 * receiver.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.image.ImageLoader;
import android.util.DisplayMetrics;
import android.view.Window;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;

public class SCSDBaseActivity extends Activity {
    
    /**
     * Subclasses assign this after setContentView, and onStart only sets the title when it is
     * non-null.
     */
    public ActionBar mTitleBar = null;
    public ImageLoader mImageLoader;
    
    /**
     * Holds only the most recent dialog, and showing another first dismisses this one if it is
     * showing.
     */
    private ProgressDialog dialog;
    
    /**
     * Each call closes any earlier dialog and makes a new one, which closeProgressDialog
     * dismisses.
     */
    protected void ShowProgressDialog(CharSequence message) {
        closeProgressDialog();
        dialog = new ProgressDialog(this);
        dialog.setMessage(message);
        dialog.show();
    }
    
    protected void closeProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
    /**
     * Same as ShowProgressDialog, but with the fixed receiving message from resources.
     */
    protected void showProgressDialog() {
    	closeProgressDialog();
    	dialog = new ProgressDialog(this);
        dialog.setMessage(getStringValue(R.string.dialog_reciveing));
        dialog.show();
    }
    
    protected String getStringValue(int id) {
        return getResources().getString(id);
    }
    
    /**
     * 获取屏幕宽度
     */
    public int getWindowWith() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    
    /**
     * 获取屏幕高度
     */
    public int getWindowHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
        Intent i = getIntent();
        // Runs on every start, after onCreate, so a title set in onCreate is replaced whenever the
        // extra is present.
        if (i != null && i.hasExtra("_titlename") && mTitleBar != null) {
            String titleName = i.getStringExtra("_titlename");
            mTitleBar.setTitle(titleName);
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    public void showActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }
    
    public void showActivity(Class<?> cls, boolean finish) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }
    
    public void showActivity(Class<?> cls, Bundle data, boolean finish) {
        Intent intent = new Intent(this, cls);
        // The started activity must read the bundle back under this exact key.
        intent.putExtra("_parsms", data);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }
    
    private BroadcastReceiver mBroadcastReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content view is set, which is why it runs right after
        // super.onCreate and before subclasses call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        if (mBroadcastReceiver == null) {
        	// closes this activity when the app-wide exit broadcast is sent
        	mBroadcastReceiver = new BroadcastReceiver() {
        		
        		@Override
        		public void onReceive(Context context, Intent intent) {
        			finish();
        		}
        	};
            
        	IntentFilter filter = new IntentFilter();
        	// The suffix is appended to the package name with no separator, so senders must build
        	// the action string the same way.
        	String action = getApplicationContext().getPackageName() + "action_exit_system";
            filter.addAction(action);
            registerReceiver(mBroadcastReceiver, filter);
        }
        
        // Each activity gets its own loader, built with R.drawable.img_loading_default.
        mImageLoader = new ImageLoader(this, R.drawable.img_loading_default);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered for this instance.
        if (mBroadcastReceiver != null) {
        	unregisterReceiver(mBroadcastReceiver);
        }
    }
}
