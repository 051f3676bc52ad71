/*
 * Host activity that shows the right title area and puts a HomeFragment into its fragment_layout
 * container.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pridenix.wallet.R;
import com.pridenix.wallet.fragment.HomeFragment;

public class FragmentHomeActivity extends SinoBaseActivity {


    private LinearLayout fragment_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_main);

        showView(mRightLayout);

        fragment_layout = (LinearLayout) findViewById(R.id.fragment_layout);
        // The fragment is added under the tag "frag" and fills the container named here.
        addFragment(new HomeFragment(),R.id.fragment_layout,"frag",false);
    }

}
