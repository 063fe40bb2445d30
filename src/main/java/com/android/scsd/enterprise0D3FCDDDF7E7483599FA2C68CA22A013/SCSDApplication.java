/*
 * Application subclass that stores itself in a static field on creation, starts the Baidu map
 * manager with the fixed key, and turns on HTTP client logging. The map manager's permission
 * callback reaches this object through getInstance and records in m_bKeyRight whether the key was
 * accepted, so getInstance and getAppContext return null until onCreate has run.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import android.content.Context;

import com.android.support.httpclient.HttpClientAsync;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class SCSDApplication extends FrontiaApplication {
	
    public BMapManager mBMapManager = null;
    private static SCSDApplication mInstance = null;
    
    public static final String strKey = "YOUR_BAIDU_MAP_KEY";
    public boolean m_bKeyRight = true;
    
    public static Context getAppContext() {
    	return mInstance;
    }
    
    public static SCSDApplication getInstance() {
        return mInstance;
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	// Set before initEngineManager so the listener's getInstance() call already finds this
    	// object.
    	mInstance = this;
    	
    	initEngineManager(this);
    	HttpClientAsync.getInstance().setPrintLog(true);
    }
    
    public void initEngineManager(final Context context) {
        // An existing manager is reused, so a repeated call only runs init again.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        
        if (!mBMapManager.init(strKey, new MyGeneralListener())) {
        }
    }
    
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {
        	// Any nonzero code marks the key as rejected, and zero sets it back to true.
        	if (iError != 0) {
        		getInstance().m_bKeyRight = false;
        	} else {
        		getInstance().m_bKeyRight = true;
        	}
        }
        
        @Override
        public void onGetNetworkState(int iError) {
        }
    }
}
