/*
 * Help screen for balance details. Tapping its help_phone view opens a confirmation dialog, and
 * confirming opens the phone dialer with a fixed number filled in; cancelling does nothing.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridenix.wallet.R;

/**
 * <p>Title: W_BalanceDetailHelpActivity</p>
 * <p>Description:余额帮助页面</p>
 */
public class W_BalanceDetailHelpActivity extends W_SinoBaseActivity {
	private View phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_balace_detail_help_layout);
		mTemplateTitleText.setText("帮助");
		phone=findViewById(R.id.help_phone);
		phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.help_phone) {
			showDialog(this, "提示", "您确定拨打电话吗？",null, R.color.w_c14, null,
					R.color.w_c14, true, new DialogOnClickListener() {
						
						@Override
						public void onSure(View v) {
							// ACTION_DIAL only opens the dialer with the number filled in, so the
							// user still places the call.
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri phone = Uri.parse("tel:4000000000");
							intent.setData(phone);
							startActivity(intent);
						}
						
						@Override
						public void onCancle(View v) {
							
						}
					});
		}
	}
	
}
