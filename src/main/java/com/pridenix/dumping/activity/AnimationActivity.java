/*
 * Splash screen. It shows the loading animation full screen with no title or template, then after
 * 2000 ms starts MainActivity and finishes itself, so Back from the main screen does not return
 * here.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.SinoBaseActivity;

public class AnimationActivity extends SinoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both of these are set before super.onCreate and setContentView, because a window feature
        // must be requested before content is added.
        isTemplate = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_animation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(AnimationActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }

}
