/*
 * Hosts the home fragment: onCreate inflates a container layout, shows the title bar's right area
 * and adds a new W_HomeFragment into fragment_layout under the tag "frag".
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pridenix.wallet.R;
import com.pridenix.wallet.fragment.W_HomeFragment;

/**
 * 首页Framgent
 * 
 */
public class W_FragmentHomeActivity extends W_SinoBaseActivity {

	private LinearLayout fragment_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity_fragment_main);
		showView(mRightLayout);
		fragment_layout=(LinearLayout) findViewById(R.id.fragment_layout);
		addFragment(new W_HomeFragment(), R.id.fragment_layout, "frag", false);
	}

}
