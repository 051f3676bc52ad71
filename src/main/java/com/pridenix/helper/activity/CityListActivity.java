/*
 * Shows a list of city names passed in by the caller. When one is tapped, it saves the user's
 * address as the passed province joined with that city. The tap starts two chained MyAsyncTasks:
 * the first fetches the user's information by id, and when it completes, the second sends an edit
 * request with the stored id, nickname and sex plus the new address. On a success code, the
 * address is stored, every registered ObServer is notified, and the screen closes; otherwise the
 * server's message is shown.
 */
package com.pridenix.helper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.dradatro.frame.api.RemoteImpl;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.entity.ResponseEntity;
import com.dradatro.frame.entity.SinoBaseEntity;
import com.dradatro.frame.http.MyAsyncTask;
import com.dradatro.frame.util.LogUtils;
import com.pridenix.helper.R;
import com.pridenix.helper.adapter.Z_EditAddressAdapter;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;

import java.util.List;

/**
 * 选择地区
 * 
 */
public class CityListActivity extends SinoBaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView mlist;
	private Z_EditAddressAdapter adapter;
	private List<String> provinceList;
	private String city = "";
	private String province = "";
	private String address;
	private String  userId;
	/*基本信息*/
	private String nickName,sex,phone,mail,intro,score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.personal_area);
		
		userId = (String) SPUtils.get(CityListActivity.this, "KEY_USER_ID", "");
		
		mlist = (ListView) findViewById(R.id.personal_area_listView);
		adapter = new Z_EditAddressAdapter(CityListActivity.this, "city");
		
		// The intent is expected to carry a Serializable List<String> under "list" and a string
		// under "province"; the cast to List<String> is unchecked.
		provinceList = (List<String>) getIntent().getSerializableExtra("list");
		province = getIntent().getStringExtra("province");
		adapter.setList(provinceList);
		mlist.setAdapter(adapter);
		
		mlist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		city = "";
		city = provinceList.get(position);

		// Only the city is trimmed; for example, province "A" and city " B " give "AB".
		address = province + city.trim();
		LogUtils.e("address  "+address);
		
		getUpdateInfo();
	}
	
	/**
	 * 提交修改
	 */
	private void getUpdateInfo() {
		final MyAsyncTask<ResponseEntity> versionTask = new MyAsyncTask<ResponseEntity>(
				CityListActivity.this,true) {

			@Override
			public ResponseEntity before(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getInformation(userId);
			}

			@Override
			public void after(ResponseEntity result) {
				// The edit request is started from the first task's after(), so it runs only once
				// the information fetch has completed.
				final MyAsyncTask<SinoBaseEntity> versionTask = new MyAsyncTask<SinoBaseEntity>(
						CityListActivity.this,true) {
					@Override
					public SinoBaseEntity before(Void... params)
							throws Exception {
						
						// Nickname and sex are read from preferences rather than from the fetched
						// entity, and each defaults to an empty string.
						return RemoteImpl
								.getInstance()
								.editPersonalInformation(SinoApplication.sUniquelyCode,(String)SPUtils.get(CityListActivity.this, "KEY_USER_ID", ""),
										(String)SPUtils.get(CityListActivity.this, "KEY_NICK_NAME", ""), 
										(String)SPUtils.get(CityListActivity.this, "KEY_USER_SEX", ""),
										address);
					}

					@Override
					public void after(SinoBaseEntity result) {
						if (result.getCode().equals("1")){
							showToast("地区更改成功！");
							// The address is saved before observers are notified, so an observer
							// that reads KEY_USER_ADDRESS sees the new value.
							SPUtils.put(CityListActivity.this,"KEY_USER_ADDRESS",address);
							for (ObServer obServer : ObServerManager.getInstance().observerList) {
									obServer.loginInfoChanged();
							}
							finish();
						}else {
							// On any code other than "1", the server's message is shown and the
							// screen stays open so another city can be picked.
							showToast(result.getMessage());
						}
					}

					@Override
					public void exception() {

					}

				};
				versionTask.execute();
			}

			@Override
			public void exception() {

			}

		};
		versionTask.execute();

	}

}
