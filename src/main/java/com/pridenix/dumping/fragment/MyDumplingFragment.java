/*
 * Shows the user's dumpling summary. Once the activity is created, it queues a query task for
 * SinoConstans.USER_ID. The task's after callback parses the JSON reply and uses the count field
 * to switch between two panels: the has-dumplings panel, filled with the count, cash, card and
 * coupon totals, or the no-dumplings panel. Click listeners are set in onViewCreated and again
 * after the reply. The show-off button goes to MainActivity's share and either look-over area goes
 * to MainActivity's tab switch.
 */
package com.pridenix.dumping.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.api.RemoteImpl;
import com.pridenix.dumping.base.SinoAsyncTask;
import com.pridenix.dumping.base.SinoBaseFragment;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.util.HttpMethodSet;

/**
 * 我的饺子页面
 */
public class MyDumplingFragment extends SinoBaseFragment implements
		View.OnClickListener {
	/**
	 * Root view kept from onCreateView so the task's after callback can look up and toggle child
	 * views once the reply arrives.
	 */
	private View view;
	private SinoAsyncTask<Object, Void, String> queryTask;
	private LinearLayout llLookOverDumpling;// 去看看饺子的控件
	private TextView tvDumplingNums;// 存在饺子的时候显示饺子数量
	private TextView tvCash;// 现金
	private TextView tvCardNum;// 卡券数量
	private TextView tvCouponNum;// 点券数量
	private Button btnShowOff;// 去炫耀一下按钮

	private int dumplingCount;// 当前有效总的饺子数
	private double cashTotal;// 现金总数
	private int couponNumber;// 点券数量
	private int cardNumber;// 卡券数量

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_dumpling_fragment, container, false);
		return view;
	}

	/**
	 * 查询我的饺子
	 */
	private void queryMydumpling() {
		// Builds the task without running it; addTask registers it and onActivityCreated then
		// calls executeTask.
		queryTask = new SinoAsyncTask<Object, Void, String>(getActivity(),
				false, true) {
			@Override
			public String before(Object... params) throws Exception {

				return RemoteImpl.getInstance().queryMydumpling(SinoConstans.USER_ID);
			}

			@Override
			public void after(String result) {
				// An empty or null reply leaves both panels as the layout declared them; only code
				// 100 changes the screen, and any other code is ignored.
				if (!TextUtils.isEmpty(result)) {
					JSONObject json = JSONObject.parseObject(result);
					if (json.getInteger("code") == 100) {
						JSONObject obj = json.getJSONObject("resultList");
						dumplingCount = obj.getInteger("count");

						// count > 0时 显示有饺子的界面，否则显示没有饺子的界面
						if (dumplingCount > 0) {
							view.findViewById(R.id.id_no_fragment).setVisibility(
									View.GONE);
							view.findViewById(R.id.id_exist_fragment).setVisibility(
									View.VISIBLE);
							// These views are looked up only on this branch, so the text fields
							// and btnShowOff stay null when count is zero.
							tvDumplingNums = (TextView) view
									.findViewById(R.id.tv_dumpling_nums);
							tvCash = (TextView) view.findViewById(R.id.tv_cash_num);
							tvCardNum = (TextView) view.findViewById(R.id.tv_card_num);
							tvCouponNum = (TextView) view
									.findViewById(R.id.tv_coupon_num);
							llLookOverDumpling = (LinearLayout) view
									.findViewById(R.id.ll_exist_look_over_dumpling);
							btnShowOff = (Button) view.findViewById(R.id.btn_show_off);
							btnShowOff.setOnClickListener(MyDumplingFragment.this);
							// Example: price 12.5, couponNumber 2 and cardNumber 1 show as "12.5",
							// "2" and "1"; a whole price such as 10 shows as "10.0" because
							// String.valueOf formats a double.
							cashTotal = obj.getDouble("price");
							couponNumber = obj.getInteger("couponNumber");
							cardNumber = obj.getInteger("cardNumber");

							// 获取分享内容
							HttpMethodSet.getShareContent(getActivity(),
									"10003", "", "", "", String.valueOf(cashTotal));

							tvDumplingNums.setText(String.valueOf(dumplingCount));
							tvCash.setText(String.valueOf(cashTotal));
							tvCardNum.setText(String.valueOf(cardNumber));
							tvCouponNum.setText(String.valueOf(couponNumber));

						} else {
							view.findViewById(R.id.id_no_fragment).setVisibility(
									View.VISIBLE);
							view.findViewById(R.id.id_exist_fragment).setVisibility(
									View.GONE);
							llLookOverDumpling = (LinearLayout) view
									.findViewById(R.id.ll_no_look_over_dumpling);
						}
						// Runs on both branches, attaching this fragment's click handler to
						// whichever look-over area the branch picked.
						llLookOverDumpling.setOnClickListener(MyDumplingFragment.this);
					}
				}
			}

			@Override
			public void exception() {

			}
		};
		addTask(queryTask);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The query must be created and queued before executeTask is called, so the task is there
		// when execution starts.
		queryMydumpling();
		executeTask();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners go on both panels' views up front, so taps work before the query finishes;
		// after re-attaches the same listener to the views it finds.
		view.findViewById(R.id.ll_exist_look_over_dumpling).setOnClickListener(
				this);
		view.findViewById(R.id.ll_no_look_over_dumpling).setOnClickListener(this);
		view.findViewById(R.id.btn_show_off).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both branches cast the host to MainActivity, so this fragment must be hosted by that
		// activity.
		if (id == R.id.btn_show_off) {
			// 分享
			if (SinoConfig.sStrutShare != null) {
				// Reached only once share content is loaded into SinoConfig.sStrutShare; otherwise
				// a tap does nothing. The share URL gets a fixed productCode query appended.
				ShareInfoResultList result = SinoConfig.sStrutShare.getResultList();
				((MainActivity) getActivity()).setShare(result.getContent(),
						result.getTitle(), null,
						result.getUrl() + "?productCode=XN01_HBTV_XBS", 0,
						result.getPicurl());
			}
		} else if (id == R.id.ll_no_look_over_dumpling
				|| id == R.id.ll_exist_look_over_dumpling) {
			// 首页
			((MainActivity) getActivity()).setTabHost();
		}
	}

}
