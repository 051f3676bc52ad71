/*
 * Shows the payment password screen, whose update row leads to MineOldPayPasswordActivity.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridenix.wallet.R;

/**
 * 支付密码设置界面，可修改
 */
public class PayPasswordUpdateActivity extends SinoBaseActivity{
    private RelativeLayout updatePayPass_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paypass_update);
        mTemplateTitleText.setText("支付密码");

        updatePayPass_layout=(RelativeLayout) findViewById(R.id.updatePayPass_layout);
        updatePayPass_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish right after goIntent takes this screen off the back stack, so
                // leaving the old-password screen does not return here.
                goIntent(MineOldPayPasswordActivity.class);
                finish();
            }
        });
    }
}
