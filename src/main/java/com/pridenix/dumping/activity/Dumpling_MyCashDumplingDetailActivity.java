/*
 * Shows one cash dumpling order the user created: its list of claims and a header chosen by order
 * status. onCreate reads the order id and status from the intent. getPutDetail then fetches the
 * claims on a background task, and its after step fills the adapter and passes the claim count to
 * showStatus. showStatus inflates one of four ViewStubs, so it runs once per page.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.adapter.Dumpling_CashDumplingDetailAdapter;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.myDumpling.Dumpling_CashDumplingDetailBean;

/**
 * 我包的现金饺子详情：状态和领取列表
 */
public class Dumpling_MyCashDumplingDetailActivity extends Dumpling_SinoBaseActivity {

	private String dumplingUserPutmoneytid;
	/** 1 未发送 3 未领完 4 已领完 5 已过期 */
	private int status;
	private Dumpling_CashDumplingDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(getView(R.id.title_right_btn_share), mTemplateRightImg, mTemplateRightText);
		mTemplateTitleText.setText("饺子详情");
		setContentView(R.layout.dumpling_activity_cash_dumpling_detail);
		dumplingUserPutmoneytid = getIntent().getStringExtra("dumplingUserPutmoneytid");
		// A missing extra gives 0, which showStatus treats like status 3 and shows the share
		// header.
		status = getIntent().getIntExtra("getStatus", 0);
		adapter = new Dumpling_CashDumplingDetailAdapter(this);
		((ListView) findViewById(R.id.lv_cash_dumpling_detail)).setAdapter(adapter);
		getPutDetail();
	}

	private void getPutDetail() {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_CashDumplingDetailBean>(this, false, true) {
			@Override
			public Dumpling_CashDumplingDetailBean before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().getPutDetail(dumplingUserPutmoneytid);
			}

			@Override
			public void after(Dumpling_CashDumplingDetailBean result) {
				// Stays 0 when the request fails or returns no list, so the header still appears
				// and reports that no one has claimed.
				int got = 0;
				if (result != null && result.getCode() == 100 && result.resultList != null) {
					adapter.setData(result.resultList);
					got = result.resultList.size();
				}
				showStatus(got);
			}

			@Override
			public void exception() {
				// On an exception no header is inflated; only a toast is shown.
				showToast("访问网络失败");
			}
		}.execute();
	}

	/**
	 * 按状态显示头部
	 */
	private void showStatus(int got) {
		int stub;
		int description;
		if (status == 1) {
			stub = R.id.cash_status_not_send_inflate;
			description = R.string.dumpling_cash_state_description_not_send;
		} else if (status == 4) {
			stub = R.id.cash_status_success_inflate;
			description = R.string.dumpling_cash_state_description_success;
		} else if (status == 5) {
			stub = R.id.cash_status_expired_inflate;
			description = R.string.dumpling_cash_state_description_none;
		} else {
			stub = R.id.cash_status_share_inflate;
			description = R.string.dumpling_cash_state_description_go_on;
		}
		// A ViewStub replaces itself when inflated, so this lookup works for one call per page;
		// the returned view is the header that gets filled.
		View header = ((ViewStub) findViewById(stub)).inflate();
		((TextView) header.findViewById(R.id.cash_state_description)).setText(description);
		((TextView) header.findViewById(R.id.cash_state_number)).setText("已有" + got + "人领取");
	}

	@Override
	public void onAntiViolence(View view) {
	}
}
