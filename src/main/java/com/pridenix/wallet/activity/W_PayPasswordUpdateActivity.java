/*
 * Shows the pay-password screen with a single row; tapping it opens the old-password entry screen
 * through goIntent and finishes this screen, so going back skips it.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridenix.wallet.R;

// 支付密码修改
public class W_PayPasswordUpdateActivity extends W_SinoBaseActivity{
	private RelativeLayout updatePayPass_layout;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.wallet_paypass_update);
		mTemplateTitleText.setText("支付密码");
		
		updatePayPass_layout=(RelativeLayout)findViewById(R.id.updatePayPass_layout);
		updatePayPass_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				// 输入旧支付密码页面
				goIntent(W_MineOldPayPasswordActivity.class);
				finish();
			}
		});
		

	}

	
}
