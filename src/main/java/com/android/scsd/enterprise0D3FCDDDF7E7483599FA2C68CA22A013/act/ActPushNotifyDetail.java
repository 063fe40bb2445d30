/*
 * Opens the same detail screen as ActPushDetail, but leaving it by the back key or the title bar's
 * home button starts ActHome with FLAG_ACTIVITY_NEW_TASK and finishes this screen.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;

public class ActPushNotifyDetail extends ActPushDetail {
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ActPushNotifyDetail.this, ActHome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setBtnHomeListener(){
        // Replaces the inherited home action so the button takes the same onBackPressed route to
        // ActHome.
        mTitleBar.setHomeAction(new ActionBar.Action() {
            @Override
            public int getDrawable() {
                return R.drawable.selecter_navigation_icon;
            }

            @Override
            public void performAction(View view) {
                onBackPressed();
            }
        });
    }
}
