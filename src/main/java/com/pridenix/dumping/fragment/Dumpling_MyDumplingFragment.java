/*
 * Shows the signed-in user's dumpling summary. onCreateView inflates the layout and routes four
 * rows to the shared click handler. onActivityCreated sets the title, queues the query and runs
 * it. When the query succeeds, the result is stored in myDumpling and the view switches between an
 * "empty" panel and a "has dumplings" panel. The same success also starts a share-content fetch
 * ("10003") that fills Dumpling_SinoConfig.sStrutShare. Later clicks read myDumpling and
 * sStrutShare, so those clicks do nothing until the matching request has succeeded.
 */
package com.pridenix.dumping.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_MakeCardDumplingListActivity;
import com.pridenix.dumping.activity.Dumpling_MakeCashDumplingListActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseFragment;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyDumplingBean;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;

/**
 * 我的饺子页面
 */
public class Dumpling_MyDumplingFragment extends Dumpling_SinoBaseFragment {
	/**
	 * The inflated root. after() and setText look up every child view through it.
	 */
	private View view;
	/**
	 * Written only by a successful query. Until then it stays null, and the two "made dumpling"
	 * rows ignore clicks.
	 */
	private Dumpling_MyDumplingBean.MyDumpling myDumpling;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The clicks registered below go to this fragment as listener; onAntiViolence then picks
		// the action by view id.
		view = inflater.inflate(R.layout.dumpling_my_dumpling_fragment, container, false);
		view.findViewById(R.id.ll_exist_look_over_dumpling).setOnClickListener(this);
		view.findViewById(R.id.btn_show_off).setOnClickListener(this);
		view.findViewById(R.id.ll_my_make_cash_dumpling).setOnClickListener(this);
		view.findViewById(R.id.ll_my_make_card_dumpling).setOnClickListener(this);
		return view;
	}

	/**
	 * 查询我的饺子
	 */
	private void queryMydumpling() {
		// addTask only queues the task. It runs when onActivityCreated calls executeTask.
		addTask(new Dumpling_SinoAsyncTask<Object, Void, Dumpling_MyDumplingBean>(getActivity(), false, true) {
			@Override
			public Dumpling_MyDumplingBean before(Object... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().queryMydumpling(Dumpling_SinoConstans.USER_ID);
			}

			@Override
			public void after(Dumpling_MyDumplingBean result) {
				// Any failed or empty response leaves the current panels and myDumpling untouched.
				// The view == null check keeps a late result from touching a view that was never
				// created.
				if (result == null || result.getCode() != 100 || result.resultList == null || view == null) {
					return;
				}
				myDumpling = result.resultList;
				// 捞到或包过饺子时显示有饺子的界面，否则显示没有饺子的界面
				if (myDumpling.count > 0 || myDumpling.putDumpNumber > 0) {
					// Example: count 0 and putDumpNumber 2 still takes this branch, so the
					// caught-dumpling figures show 0 and the made-dumpling figures show 2.
					view.findViewById(R.id.id_no_fragment).setVisibility(View.GONE);
					view.findViewById(R.id.id_exist_fragment).setVisibility(View.VISIBLE);
					// 获取分享内容
					Dumpling_HttpMethodSet.getShareContent(getActivity(), "10003", "", "", "",
							String.valueOf(myDumpling.price));
					// Each figure is shown through String.valueOf, so a double such as price 1.5
					// renders as "1.5" and 0 renders as "0.0".
					setText(R.id.tv_dumpling_nums, String.valueOf(myDumpling.count));
					setText(R.id.tv_cash_num, String.valueOf(myDumpling.price));
					setText(R.id.tv_card_num, String.valueOf(myDumpling.cardNumber));
					setText(R.id.tv_coupon_num, String.valueOf(myDumpling.couponNumber));
					setText(R.id.tv_ticket_num, String.valueOf(myDumpling.blessingNumber));
					setText(R.id.tv_make_dumpling_nums, String.valueOf(myDumpling.putDumpNumber));
					setText(R.id.tv_cash_num2, String.valueOf(myDumpling.putMoney));
					setText(R.id.tv_card_num2, String.valueOf(myDumpling.putCardNumber));
				} else {
					view.findViewById(R.id.id_no_fragment).setVisibility(View.VISIBLE);
					view.findViewById(R.id.id_exist_fragment).setVisibility(View.GONE);
				}
			}

			@Override
			public void exception() {
			}
		});
	}

	/**
	 * Assumes the id belongs to a TextView inside view. A different widget type would throw
	 * ClassCastException.
	 */
	private void setText(int id, String text) {
		((TextView) view.findViewById(id)).setText(text);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((Dumpling_MainActivity) getActivity()).mTemplateTitleText.setText("我的饺子");
		// The query must be queued before executeTask runs; in the opposite order it would wait
		// for a later executeTask call.
		queryMydumpling();
		executeTask();
	}

	@Override
	public void onAntiViolence(View v) {
		super.onAntiViolence(v);
		int id = v.getId();
		// sStrutShare is set only after a successful "10003" share fetch, so before that fetch
		// succeeds, tapping the button does nothing.
		if (id == R.id.btn_show_off) {
			// 分享
			if (Dumpling_SinoConfig.sStrutShare != null) {
				// The share link is the server URL with a fixed productCode query parameter
				// appended.
				Dumpling_ShareInfoResultList result = Dumpling_SinoConfig.sStrutShare.getResultList();
				((Dumpling_MainActivity) getActivity()).setShare(result.getContent(), result.getTitle(), null,
						result.getUrl() + "?productCode=XN01_HBTV_XBS", 0, result.getPicurl());
			}
		} else if (id == R.id.ll_exist_look_over_dumpling) {
			((Dumpling_MainActivity) getActivity()).setTabHost();
		} else if (id == R.id.ll_my_make_cash_dumpling && myDumpling != null) {
			// The cash list receives both the made-cash amount and the made-cash count.
			Bundle bundle = new Bundle();
			bundle.putDouble("putMoney", myDumpling.putMoney);
			bundle.putInt("putMoneyNumber", myDumpling.putMoneyNumber);
			parentActivity.goIntent(Dumpling_MakeCashDumplingListActivity.class, bundle);
		} else if (id == R.id.ll_my_make_card_dumpling && myDumpling != null) {
			Bundle bundle = new Bundle();
			bundle.putDouble("putMoney", myDumpling.putCardNumber);
			bundle.putInt("putMoneyNumber", myDumpling.putCardNumber);
			parentActivity.goIntent(Dumpling_MakeCardDumplingListActivity.class, bundle);
		}
	}
}
