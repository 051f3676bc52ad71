/*
 * Shows one withdrawal record using the extras set by the record list: the bank name, an optional
 * instruction, the amount, the fee and a state. A state of "0" (failed) or "1" (success) shows the
 * amount and the received amount, computed as money minus fees. A state of "3" (processing) shows
 * the amount alone in bold red with the instruction text, and hides the received row. A null state
 * or any other value leaves the layout's defaults in place, and only the bank name is set.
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
 * 
 * @ClassName: W_WithDrawalRecordDetailActivity
 */
public class W_WithDrawalRecordDetailActivity extends W_SinoBaseActivity {
	/**
	 * @fieldName: withDrawal_record_details_state
	 * @fieldType: TextView
	 * @Description: 提现记录详情页面的提现状态：0、失败，1、成功，3、处理中
	 */
	private TextView withDrawal_record_details_state;
	/**
	 * @fieldName: withDrawal_record_details_bank_name
	 * @fieldType: TextView
	 * @Description: 提现记录详情页面的银行名称
	 */
	private TextView withDrawal_record_details_bank_name;
	/**
	 * @fieldName: withDrawal_record_details_withdrawlmoney
	 * @fieldType: TextView
	 * @Description: 提现金额
	 */
	private TextView withDrawal_record_details_withdrawlmoney;
	/**
	 * @fieldName: withDrawal_record_details_actual_money_layout
	 * @fieldType: LinearLayout
	 * @Description: 实际到账的显示
	 */
	private LinearLayout withDrawal_record_details_actual_money_layout;
	/**
	 * @fieldName: withDrawal_record_details_actual_money
	 * @fieldType: TextView
	 * @Description: 实际到账
	 */
	private TextView withDrawal_record_details_actual_money;

	/**
	 * @fieldName: withDrawal_record_details_back
	 * @fieldType: TextView
	 * @Description: 返回按钮
	 */
	private TextView withDrawal_record_details_back;
	
	
	
	/**
	 * @fieldName: withDrawal_money_instrution
	 * @fieldType: TextView
	 * @Description: 处理中提现金额的提示
	 */
	private TextView withDrawal_money_instrution;

 
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_withdrawal_record_detail_layout);
		mTemplateTitleText.setText("提现详情");
		initView();
		if(getIntent() != null){
			String bankName = getIntent().getStringExtra("BankName");
			String instrution = getIntent().getStringExtra("Instrution");
			String money = getIntent().getStringExtra("Money");
			String fees = getIntent().getStringExtra("Fees");
			String state = getIntent().getStringExtra("State");
			// A missing Fees extra defaults to "1.0"; for example, money "100" then shows a
			// received amount of "99.00元".
			if(fees==null){
				fees = "1.0";
			}
			if( state != null){
				//失败
				if("0".equals(state)){
					withDrawal_money_instrution.setVisibility(View.GONE);
					// BigDecimal subtraction keeps the difference exact; for example, money
					// "100.00" and fees "2.50" give "97.50元". The Money extra must parse as a
					// number here.
					BigDecimal moneyDecimal = new BigDecimal(money);
					BigDecimal feesDecimal = new BigDecimal(fees);
					withDrawal_record_details_actual_money_layout.setVisibility(View.VISIBLE);
					withDrawal_record_details_actual_money.setText(String.format(
							"%.2f",
							Double.valueOf(moneyDecimal.subtract(
									feesDecimal).doubleValue())) + "元");
					withDrawal_record_details_withdrawlmoney
							.setText(Html
									.fromHtml("<font size=28px>"
											+ String.format(
													"%.2f",
													Double.valueOf(money))
											+ "元</font><font size=24px>(扣除手续费"
											+ String.format(
													"%.2f",
													Double.valueOf(fees)) + "元)</font>"));
					withDrawal_record_details_state.setText("失败");
				}else if("1".equals(state)){//成功
					withDrawal_money_instrution.setVisibility(View.GONE);
					BigDecimal moneyDecimal = new BigDecimal(money);
					BigDecimal feesDecimal = new BigDecimal(fees);
					withDrawal_record_details_actual_money_layout.setVisibility(View.VISIBLE);
					withDrawal_record_details_actual_money.setText(String.format(
							"%.2f",
							Double.valueOf(moneyDecimal.subtract(
									feesDecimal).doubleValue())) + "元");
					// "0.00" parses to 0, so a fee-free success shows the amount without the fee
					// note. The received row stays visible and equals the amount.
					if (Double.valueOf(fees) == 0) {
						withDrawal_record_details_withdrawlmoney.setText(Html
								.fromHtml("<font size=28px>"
										+ String.format("%.2f",
												Double.valueOf(money))
										+ "元</font>"));
						
					}else{
						
						withDrawal_record_details_withdrawlmoney
						.setText(Html
								.fromHtml("<font size=28px>"
										+ String.format(
												"%.2f",
												Double.valueOf(money))
										+ "元</font><font size=24px>(扣除手续费"
										+ String.format(
												"%.2f",
												Double.valueOf(fees)) + "元)</font>"));
					}
					withDrawal_record_details_state.setText("成功");
				}else if("3".equals(state)){//处理中
					// Set only when non-empty, which matches the list's forwarding rule; otherwise
					// the view keeps its layout text but still becomes visible below.
					if(instrution != null && !instrution.equals("")){
					withDrawal_money_instrution.setText("提现申请成功！将" + instrution);
					}
					withDrawal_money_instrution.setVisibility(View.VISIBLE);
					withDrawal_record_details_actual_money_layout.setVisibility(View.GONE);
					withDrawal_record_details_withdrawlmoney
					.setText(Html
							.fromHtml("<font size=28px>"
									+ String.format(
											"%.2f",
											Double.valueOf(money))
									+ "元</font>"));
					// Bold red styling is applied only in the processing branch.
					withDrawal_record_details_withdrawlmoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					withDrawal_record_details_withdrawlmoney.setTextColor(getResources().getColor(R.color.w_payPass_red));
					withDrawal_record_details_state.setText("处理中");
				}
			}
			// Runs for every state, including unknown or missing ones.
			withDrawal_record_details_bank_name.setText(bankName);
		}
		
	}

	/** 初始化界面 */
	private void initView() {
		withDrawal_record_details_bank_name = (TextView) findViewById(R.id.withDrawal_record_details_bank_name);
		withDrawal_record_details_actual_money_layout = (LinearLayout) findViewById(R.id.withDrawal_record_details_actual_money_layout);
		withDrawal_record_details_withdrawlmoney = (TextView) findViewById(R.id.withDrawal_record_details_withdrawlmoney);
		withDrawal_record_details_state = (TextView) findViewById(R.id.withDrawal_record_details_state);
		withDrawal_record_details_back = (TextView) findViewById(R.id.withDrawal_record_details_back);
		withDrawal_money_instrution = (TextView) findViewById(R.id.withDrawal_money_instrution);
		withDrawal_record_details_actual_money = (TextView) findViewById(R.id.withDrawal_record_details_actual_money);
		// A tap on back reaches onClick, which finishes the page.
		withDrawal_record_details_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 直接关闭本页面
		if (id == R.id.withDrawal_record_details_back) {
			finish();
			return;
		}
		if (id == R.id.wallet_noData) {
			// Network type 0 keeps the error view showing; otherwise it is cleared, and nothing is
			// reloaded.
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
