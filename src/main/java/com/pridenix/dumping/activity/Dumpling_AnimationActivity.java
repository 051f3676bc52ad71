/*
 * Splash screen that shows a loading animation without a window title or the template bar. After
 * two seconds it opens the main activity and finishes itself, so Back does not return to it.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;

/**
 * 闪屏Activity
 */
public class Dumpling_AnimationActivity extends Dumpling_SinoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTemplate = false;
        // requestWindowFeature must run before any content view is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dumpling_loading_animation);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(new Intent(Dumpling_AnimationActivity.this, Dumpling_MainActivity.class));
                finish();
            }
        }, 2000);
    }

	@Override
	public void onAntiViolence(View view) {
	}

}
