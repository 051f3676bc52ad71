/*
 * Shows the stored scan history as a list. On every resume it builds a fresh adapter and binds the
 * views. It then reads the JSON string kept under "historyListStr" in shared preferences, parses
 * it into a HistoryListVo and hands at most the first 50 entries to the adapter. A missing or
 * empty string shows the empty-state text and hides the title-bar icon. That icon asks for
 * confirmation, then removes the stored string and rebinds an empty adapter. Tapping a row opens
 * QrStrResultActivity with that entry's content.
 */
package com.dradatro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.util.SharedPreferenceUtil;
import com.dradatro.qrlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史扫描记录
 */
public class HistoryCodeActivity extends SinoBaseActivity{
	private ListView history;
	private HistoryListAdapter adapter;
	private TextView noData;
	private HistoryListVo historyMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTemplateTitleText.setText("扫描记录");
		showView(mRightLayout);
		mTemplateRightImg.setImageResource(R.drawable.icon_history_del);
		mTemplateRightImg.setContentDescription("清空");
		int px30 = this.getResources().getDimensionPixelSize(R.dimen.px30);
		mTemplateRightImg.setPadding(px30, px30, px30, px30);
		// Only the layout is set here; views are looked up in init from onResume, which runs after
		// this layout is in place.
		setContentView(R.layout.activity_history_code);
	}
	@Override
	protected void onResume() {
		// Adapter, view binding and listeners are rebuilt on each resume, so coming back from
		// another screen rereads preferences; the adapter must exist before init attaches it to
		// the list.
		adapter = new HistoryListAdapter(this);
		init();
		getHistoryData();
		setOnClickListener();
		super.onResume();
	}
	/**
	 * 页面点击事件
	 */
	private void setOnClickListener(){
		mTemplateRightImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(
						HistoryCodeActivity.this, "确定要清空历史记录吗？", "确定",R.color.blue1, "取消", R.color.blue1,
						new DialogOnClickListener() {
							@Override
							public void onSure(View v) {
								deleteHistory();
								mTemplateRightImg.setVisibility(View.GONE);
								noData.setVisibility(View.VISIBLE);
							}

							@Override
							public void onCancle(View v) {
								showToast("已取消");
							}
						});
			}
		});
		
		history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(HistoryCodeActivity.this, QrStrResultActivity.class);
				// The position indexes the adapter's own list, which holds the rows in the order
				// shown (50 at most), so it maps straight to the tapped entry.
				intent.putExtra("captureResult", adapter.getHistoryList().get(position).getContent());
				startActivity(intent);
			}
		});
	}

	/**
	 * 显示无标题的确认对话框
	 * 
	 * @param context
	 * @param message
	 * @param sureText
	 * @param sureColor
	 * @param cancelText
	 * @param cancelColor
	 * @param listener
	 */
	public void showDialog(Context context, String message, String sureText,
			int sureColor, String cancelText, int cancelColor,
			final DialogOnClickListener listener) {
		// Forwards to the base class's longer overload with an empty title and a true flag.
		showDialog(context, "", message, sureText, sureColor, cancelText,
				cancelColor, true, listener);
	}
	
	/**
	 * 初始化组件
	 */
	private void init(){
		noData = (TextView)findViewById(R.id.no_data);
		history = (ListView)findViewById(R.id.history_list);
		history.setAdapter(adapter);
	}
	/**
	 * 删除历史记录
	 */
	private void deleteHistory(){
		// A new adapter is needed because setHistoryList appends; reusing the old one would keep
		// the cleared rows on screen.
		SharedPreferenceUtil.removeString(getApplicationContext(), "historyListStr");
		adapter = new HistoryListAdapter(this);
		init();
		// A new HistoryListVo starts with an empty list, so setListView takes its empty branch.
		historyMessage = new HistoryListVo();
		setListView(historyMessage);
	}
	/**
	 * 设置数据，最多显示50条
	 * @param historyMessage
	 */
	private void setListView(HistoryListVo historyMessage){
		List<HistoryMessageVo> historyList = historyMessage.getJson();
		// The null check covers parsed JSON that sets the list to null rather than leaving the
		// default empty list.
		if (historyList == null || historyList.isEmpty()){
			mTemplateRightImg.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		} else {
			// Example: with 73 stored entries, indices 0 to 49 are copied in stored order and the
			// other 23 are not shown.
			if (historyList.size() <= 50) {
				adapter.setHistoryList(historyList);
			} else {
				List<HistoryMessageVo> historyListLimit = new ArrayList<HistoryMessageVo>();
				for (int i = 0;i < 50;i++){
					historyListLimit.add(historyList.get(i));
				}
				adapter.setHistoryList(historyListLimit);
			}
		}
	}
	
	/**
	 * 获取历史记录
	 */
	private void getHistoryData(){
		try {
			String data = SharedPreferenceUtil.getString(getApplicationContext(), "historyListStr");
			if (data != null && data.length() > 0) {
				//返回json转成list
				historyMessage = JSON.parseObject(data, HistoryListVo.class);
				setListView(historyMessage);
			} else {
				mTemplateRightImg.setVisibility(View.GONE);
				noData.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// A parse or read failure is only logged; the list stays empty and the icon keeps the
			// visibility set in onCreate.
			e.printStackTrace();
		}
	}
}
