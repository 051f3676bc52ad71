/*
 * Shows the outcome of a withdrawal: the bank label and amount come from the "BankName" and
 * "Money" extras set by WithDrawalActivity, with "元" appended to the amount. The confirm button
 * closes the screen. Since the form finishes itself before this screen opens, closing it returns
 * past the form.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;

public class WithDrawalDetailActivity extends SinoBaseActivity {

	private TextView withDrawal_detail_bank_name;
	private TextView withDrawal_detail_commmit;
	private TextView withDrawal_detail_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawal_detail_layout);

		mTemplateTitleText.setText("提现详情");
		initView();

		// A missing "Money" extra would be shown as "null元", since the text is built by string
		// concatenation.
		if (getIntent() != null) {
			String bankName = getIntent().getStringExtra("BankName");
			String money = getIntent().getStringExtra("Money");

			withDrawal_detail_bank_name.setText(bankName);
			withDrawal_detail_money.setText(money + "元");

		}
	}

	private void initView() {
		withDrawal_detail_bank_name = (TextView) findViewById(R.id.withDrawal_detail_bank_name);
		withDrawal_detail_commmit = (TextView) findViewById(R.id.withDrawal_detail_commmit);
		withDrawal_detail_commmit.setOnClickListener(this);

		withDrawal_detail_money = (TextView) findViewById(R.id.withDrawal_detail_money);
	}

	@Override
	public void onClick(View v) {
		int id1 = v.getId();
		if (id1 == R.id.withDrawal_detail_commmit) {
			finish();
		} else if (id1 == R.id.noData) {
			loadError(false);
		}
	}
}
