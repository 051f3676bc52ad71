/*
 * Help screen whose phone entry asks for confirmation and then opens the dialer.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridenix.wallet.R;

public class BalanceDetailHelpActivity extends SinoBaseActivity {
	
	private View phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balace_detail_help_layout);
		mTemplateTitleText.setText("帮助");
		phone = findViewById(R.id.help_phone);
		
		phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.help_phone) {
			// The dialog comes from the base activity, and only onSure acts.
			showDialog(BalanceDetailHelpActivity.this, "提示" , "您确定拨打电话吗？",  null, R.color.c14, null,
					R.color.c14, true, new DialogOnClickListener() {
						
						@Override
						public void onSure(View v) {
							// ACTION_DIAL fills in the number in the dialer without placing the
							// call.
							Intent intent = new Intent(Intent.ACTION_DIAL);   
							Uri data = Uri.parse("tel:4000000000");  
							intent.setData(data);  
							startActivity(intent);
						}
						
						@Override
						public void onCancle(View v) {
							
						}
					});
		}
	}

}
