/*
 * Shows the outcome of a withdrawal request that was just submitted, using the intent extras
 * "BankName", "Money", "fees" and "Instrution". initView binds the views, and then onCreate fills
 * them in. An amount of 50 or more is shown alone, in bold red. A smaller amount is shown with its
 * fee, plus a row for the money actually received. onClick handles the finish button, and the base
 * class's no-data view, through a network check.
 */
package com.pridenix.wallet.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.util.NetWorkUtil;

import java.math.BigDecimal;

/**
 * 提现详情界面
 */
public class W_WithDrawalDetailActivity extends W_SinoBaseActivity {
	/** 所提现的银行名称 */
	private TextView withDrawal_detail_bank_name;

	/** 提现页面的实际到账 */
	private LinearLayout withDrawal_actual_money_layout;

	/** 实际提现多少钱 */
	private TextView withDrawal_actual_money;

	/** 提现申请的说明 */
	private TextView withDrawal_detail_instruction_txt;

	/** 提现页面的完成按钮，点击关闭本页面 */
	private TextView withDrawal_detail_commmit;

	/** 提现页面显示提现多少钱 */
	private TextView withDrawal_detail_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_withdrawal_detail_layout);
		mTemplateTitleText.setText("提现详情");
		// Must run before the extras are read, because it assigns every view field that the code
		// below writes to.
		initView();
		if (getIntent() != null) {
			String bankName = getIntent().getStringExtra("BankName");
			String money = getIntent().getStringExtra("Money");
			String fees = getIntent().getStringExtra("fees");
			String instrution = getIntent().getStringExtra("Instrution");
			// 金额不少于50元时不显示手续费，否则显示手续费和实际到账
			withDrawal_detail_instruction_txt.setText("提现申请成功！将" + instrution);
			withDrawal_detail_bank_name.setText(bankName);
			// The Money extra must parse as a number, because Double.valueOf throws on null or
			// non-numeric text; for example, "50" takes this branch and "30" takes the else
			// branch.
			if (Double.valueOf(money) >= 50.00) {
				withDrawal_actual_money_layout.setVisibility(View.GONE);
				withDrawal_detail_money.setText(Html.fromHtml("<font size=28px>"
						+ String.format("%.2f", Double.valueOf(money)) + "元</font>"));
				withDrawal_detail_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				withDrawal_detail_money.setTextColor(getResources().getColor(R.color.w_payPass_red));

			} else {

				// BigDecimal gives an exact difference; for example, money "30" and fees "2" show
				// "30.00元(扣除手续费2.00元)" and an actual amount of "28.00元".
				BigDecimal moneyDecimal = new BigDecimal(money);
				BigDecimal feesDecimal = new BigDecimal(fees);
				withDrawal_actual_money_layout.setVisibility(View.VISIBLE);
				withDrawal_detail_money.setText(Html.fromHtml("<font size=28px>"
						+ String.format("%.2f", Double.valueOf(money)) + "元</font><font size=24px>(扣除手续费"
						+ String.format("%.2f", Double.valueOf(fees)) + "元)</font>"));
				withDrawal_actual_money.setText(String.format("%.2f", Double.valueOf(moneyDecimal.subtract(feesDecimal)
						.doubleValue())) + "元");

			}
		}

	}

	/** 初始化界面 */
	private void initView() {

		withDrawal_detail_bank_name = (TextView) findViewById(R.id.withDrawal_detail_bank_name);

		withDrawal_actual_money_layout = (LinearLayout) findViewById(R.id.withDrawal_actual_money_layout);

		withDrawal_actual_money = (TextView) findViewById(R.id.withDrawal_actual_money);

		withDrawal_detail_commmit = (TextView) findViewById(R.id.withDrawal_detail_commmit);
		// The activity is its own listener, and onClick tells the views apart by their id.
		withDrawal_detail_commmit.setOnClickListener(this);

		withDrawal_detail_money = (TextView) findViewById(R.id.withDrawal_detail_money);

		withDrawal_detail_instruction_txt = (TextView) findViewById(R.id.withDrawal_detail_instruction_txt);

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// 直接关闭本页面
		if (id == R.id.withDrawal_detail_commmit) {

			finish();
			return;

		}
		if (id == R.id.wallet_noData) {
			// A network type of 0 counts as no connection, so the error view stays up; otherwise
			// the error view is cleared and nothing is reloaded.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
				return;
			} else {
				loadError(false);
			}
		}
	}

}
