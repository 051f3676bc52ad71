/*
 * Shows one recharge record from intent extras: order number, amount, time, pay method and state.
 * For orders still pending or in progress it also asks the server for the current state. showState
 * draws a state code on the status views. getOrderState maps the server's isRecharge onto that
 * code, redraws, and broadcasts the change so the record list and balance views can update.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.W_Bkjson;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.task.MyAsyncTask;

/**
 * 充值记录详情
 */
public class W_RechargeRecordDetailsActivity extends W_SinoBaseActivity {

	private TextView recharge_detail_record_money;
	private TextView recharge_detail_paystyle_recordname;
	private TextView recharge_details_time;
	private TextView recharge_details_orderno;
	private TextView recharge_state_txt;
	private TextView recharge_state_notice;
	private ImageView recharge_sucess_img;
	private TextView recharge_record_detail_commmit;
	private String orderSn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_rechargerecord_detail_layout);
		mTemplateTitleText.setText("充值详情");
		recharge_detail_record_money = (TextView) findViewById(R.id.recharge_detail_record_money);
		recharge_detail_paystyle_recordname = (TextView) findViewById(R.id.recharge_detail_paystyle_recordname);
		recharge_details_time = (TextView) findViewById(R.id.recharge_details_time);
		recharge_details_orderno = (TextView) findViewById(R.id.recharge_details_orderno);
		recharge_state_txt = (TextView) findViewById(R.id.recharge_state_txt);
		recharge_state_notice = (TextView) findViewById(R.id.recharge_state_notice);
		recharge_sucess_img = (ImageView) findViewById(R.id.recharge_sucess_img);
		recharge_record_detail_commmit = (TextView) findViewById(R.id.recharge_record_detail_commmit);
		recharge_record_detail_commmit.setOnClickListener(this);

		// All values come from the extras. OrderSn is kept in a field because getOrderState needs
		// it.
		Bundle bundle = getIntent().getExtras();
		orderSn = bundle.getString("OrderSn");
		recharge_detail_record_money.setText(bundle.getString("Money") + "元");
		recharge_details_time.setText(bundle.getString("Time"));
		recharge_details_orderno.setText(orderSn);
		// Pay style 1 to 4 maps to balance, Alipay, debit card and WeChat. Any other value leaves
		// the layout's text as it is.
		int payStyle = bundle.getInt("PayStyle");
		if (payStyle == 1) {
			recharge_detail_paystyle_recordname.setText("余额");
		} else if (payStyle == 2) {
			recharge_detail_paystyle_recordname.setText("支付宝");
		} else if (payStyle == 3) {
			W_Bkjson bkjson = (W_Bkjson) bundle.getSerializable("Bkjson");
			String cardSn = bkjson == null ? null : bkjson.getCardSn();
			// Shows the last four characters of the card number, e.g. cardSn "12345678" gives the
			// tail "5678". A missing card, or one shorter than four characters, shows the plain
			// label.
			recharge_detail_paystyle_recordname.setText(cardSn == null || cardSn.length() < 4 ? "借记卡"
					: "借记卡（尾号" + cardSn.substring(cardSn.length() - 4) + "）");
		} else if (payStyle == 4) {
			recharge_detail_paystyle_recordname.setText("微信");
		}
		String payState = bundle.getString("PayState");
		showState(payState);
		// 待充值、充值中的订单查询最新状态
		if ("3".equals(payState) || "4".equals(payState)) {
			getOrderState();
		}
	}

	/**
	 * 显示充值状态：1成功 2失败 3待充值 4充值中 5已关闭
	 */
	private void showState(String payState) {
		// The image and notice are reset on every call, so redrawing after the query leaves
		// nothing over from the earlier state.
		recharge_sucess_img.setVisibility("1".equals(payState) ? View.VISIBLE : View.GONE);
		recharge_state_notice.setVisibility(View.GONE);
		if ("1".equals(payState)) {
			recharge_state_txt.setText("充值成功");
		} else if ("2".equals(payState)) {
			recharge_state_txt.setText("充值失败");
		} else if ("3".equals(payState)) {
			recharge_state_txt.setText("待充值");
			recharge_state_notice.setVisibility(View.VISIBLE);
			recharge_state_notice.setText("订单尚未支付");
		} else if ("4".equals(payState)) {
			recharge_state_txt.setText("充值中");
			recharge_state_notice.setVisibility(View.VISIBLE);
			recharge_state_notice.setText("充值结果确认中，请稍后查看");
		} else if ("5".equals(payState)) {
			recharge_state_txt.setText("已关闭");
		}
	}

	private void getOrderState() {
		new MyAsyncTask<W_OrderStateEntiy>(W_RechargeRecordDetailsActivity.this) {
			@Override
			public W_OrderStateEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getOrderState(W_RechargeRecordDetailsActivity.this, orderSn);
			}

			@Override
			public void after(W_OrderStateEntiy t) {
				// A reply other than "100" only shows its message and keeps the displayed state.
				if (!"100".equals(t.getCode())) {
					showToast(t.getMsg());
					return;
				}
				String isRecharge = t.getIsRecharge();
				// isRecharge 1 maps to display state 1 (success) and 3 maps to state 4 (in
				// progress). Other values change neither the screen nor the list.
				if ("1".equals(isRecharge) || "3".equals(isRecharge)) {
					showState("1".equals(isRecharge) ? "1" : "4");
					// 通知充值记录列表更新该订单状态
					Intent intent = new Intent(SinoConstans.KEY_UpdateReceiver);
					intent.putExtra("isRecharge", isRecharge);
					intent.putExtra("orderSn", orderSn);
					sendBroadcast(intent);
				}
				// Only a completed recharge also broadcasts the new balance.
				if ("1".equals(isRecharge)) {
					Intent intent = new Intent(SinoConstans.KEY_BalanceReceiver);
					intent.putExtra("Balance", t.getBalance());
					sendBroadcast(intent);
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.recharge_record_detail_commmit) {
			finish();
		}
	}
}
