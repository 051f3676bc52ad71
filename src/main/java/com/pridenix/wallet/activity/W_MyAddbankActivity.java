/*
 * Lets the user pick a bank from a list read out of the bundled bank.json asset, enter a card
 * number and holder name, and submit them to the server. onCreate parses the asset's "banklist"
 * array into a list of display names ("s") and a map from each name to its "key". Choosing a row
 * stores that key in object, which becomes the bank argument of the submit call. isClickFlag
 * toggles the dropdown, and the name field is filtered on each edit. On confirm, onClick validates
 * the fields and shows a spinning check overlay; getAddBank then posts asynchronously,
 * broadcasting and finishing on code "100" and hiding the overlay when the call ends.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_BankSeleAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_SinoBaseEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class W_MyAddbankActivity extends W_SinoBaseActivity {

	private TextView addBankOK_Button, addBank_txt;
	private EditText addbank_Num_EditText, addbank_Name_EditText;
	private ImageView addBank_mohu;
	private JSONObject jsonObj;
	private ListView bank_select_listView;
	/**
	 * Bank display names in asset order; the adapter is given this same list, so a ListView
	 * position indexes straight into it.
	 */
	private List list;
	private List sourseList = new ArrayList();
	/**
	 * Maps each display name to its asset "key"; if two entries share a name, the later entry's
	 * key wins.
	 */
	private Map map = new HashMap();
	private W_BankSeleAdapter adapter;
	/**
	 * Key of the chosen bank, null until a row is picked; onClick refuses to submit while it is
	 * null, and getAddBank sends it as a string via object + "".
	 */
	private Object object;

	private boolean isClickFlag = true; // 银行下拉列表当前是否处于收起状态
	private LinearLayout addBank_check_layout;
	private RelativeLayout addBank_txt_right_img;
	private ImageView addBank_check_img;
	private Animation bankChek_anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_mine_addbank_activity);
		mTemplateTitleText.setText("我的银行卡");
		jsonAs();

		list = new ArrayList();
		try {
			// Parses the asset text again; a JSONException stops the loop, leaving only the banks
			// added before it.
			JSONArray jsonArray = new JSONArray(jsonAs());
			int iSize = jsonArray.length();
			for (int i = 0; i < iSize; i++) {
				jsonObj = jsonArray.getJSONObject(i);
				list.add(jsonObj.get("s"));
				map.put(jsonObj.get("s"), jsonObj.get("key"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		init();

	}

	private void init() {
		addbank_Num_EditText = (EditText) findViewById(R.id.addbank_Num_EditText);
		addbank_Num_EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		addbank_Name_EditText = (EditText) findViewById(R.id.addbank_Name_EditText);
		addBankOK_Button = (TextView) findViewById(R.id.addBankOK_Button);
		addBank_txt = (TextView) findViewById(R.id.addBank_txt);
		addBankOK_Button.setOnClickListener(this);
		addBank_mohu = (ImageView) findViewById(R.id.addBank_mohu);
		addBank_check_layout = (LinearLayout) findViewById(R.id.addBank_check_layout);
		addBank_check_img = (ImageView) findViewById(R.id.addBank_check_img);
		addBank_txt_right_img = (RelativeLayout) findViewById(R.id.addBank_txt_right_img);
		/**
		 * listview点击事件
		 * */
		bank_select_listView = (ListView) findViewById(R.id.bank_select_listView);
		addbank_Name_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field instead of s. setText re-enters this watcher, but the second
				// pass finds the text already filtered, so it does not loop.
				String editable = addbank_Name_EditText.getText().toString();
				String str = stringFilter(editable.toString());
				if (!editable.equals(str)) {
					addbank_Name_EditText.setText(str);
					// setText resets the cursor, so it is moved back to the end of the filtered
					// text.
					addbank_Name_EditText.setSelection(str.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		/**
		 * 设置下拉
		 * */
		addBank_txt_right_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A true flag means the list is collapsed: the first tap shows it and rebuilds the
				// adapter, and the next tap hides it.
				if (isClickFlag) {
					bank_select_listView.setVisibility(View.VISIBLE);
					addBank_mohu.setVisibility(View.VISIBLE);
					isClickFlag = false;
					setAdapter();
				} else {
					bank_select_listView.setVisibility(View.INVISIBLE);
					addBank_mohu.setVisibility(View.INVISIBLE);
					isClickFlag = true;
				}

			}
		});
		/**
		 * 选择开户银行
		 * */
		bank_select_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				addBank_txt.setText(list.get(position).toString().trim());
				// Turns the chosen name back into its key through map.
				object = map.get(addBank_txt.getText().toString().trim());
				bank_select_listView.setVisibility(View.INVISIBLE);
				addBank_mohu.setVisibility(View.INVISIBLE);
			}
		});

	}

	/**
	 * 开户银行listview 绘制 适配器
	 * */
	public void setAdapter() {
		bank_select_listView.setVisibility(View.VISIBLE);
		addBank_mohu.setVisibility(View.VISIBLE);
		// A new adapter is built each time the dropdown opens, and mesureParams then sizes the
		// list to its rows.
		adapter = new W_BankSeleAdapter(this);
		bank_select_listView.setAdapter(adapter);
		adapter.setList(list);
		mesureParams();
	}

	/**
	 * 获取屏幕宽度 给listview适配
	 * */
	private void mesureParams() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;

		ViewGroup.LayoutParams params = bank_select_listView.getLayoutParams();
		if (adapter != null) {
			params.width = mScreenWidth;
			// Measures only the first row and uses its height for every row.
			View listItem = adapter.getView(0, null, bank_select_listView);
			listItem.measure(0, 0);
			int itemHeight = listItem.getMeasuredHeight();
			// Shows up to 7 rows and scrolls past that. With itemHeight 100 and divider 2: 5 banks
			// give 5*100 + 2*4 = 508; 10 banks give 7*100 + 2*6 = 712.
			if (list.size() < 7) {
				params.height = list.size()
						* itemHeight
						+ (bank_select_listView.getDividerHeight() * (adapter
								.getCount() - 1));
			} else {
				params.height = itemHeight * 7
						+ (bank_select_listView.getDividerHeight() * 6);
			}
			bank_select_listView.setLayoutParams(params);
		}

	}

	/**
	 * 将json转为string
	 * */
	private String jsonAs() {
		// Returns the "banklist" value as raw text, or null if the asset can't be read, the JSON
		// fails to parse, or the value is empty.
		String bankName = "";
		AssetManager am = getResources().getAssets();
		InputStream is;
		try {
			is = am.open("bank.json");

			// Sizes the buffer from available() and reads the whole asset in one call before
			// decoding it as UTF-8.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			String jsonStr = new String(buffer, "utf-8");

			is.close();

			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				bankName = jsonObj.getString("banklist");

				if (bankName != null && bankName.toCharArray().length > 0) {
					return bankName;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 提交数据（银行卡信息）
	 * */
	private void getAddBank() {
		MyAsyncTask<W_SinoBaseEntity> task = new MyAsyncTask<W_SinoBaseEntity>(
				false, this, true) {

			@Override
			public W_SinoBaseEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getAddBank(
						W_MyAddbankActivity.this, object + "",
						addbank_Num_EditText.getText().toString().trim(),
						addbank_Name_EditText.getText().toString().trim());
			}

			@Override
			public void after(W_SinoBaseEntity result) {
				// Code "100" means success; any other code shows the server's message.
				if (result.getCode().equals("100")) {
					if (result != null) {
						// Broadcasts before finishing so listeners learn that a card was added.
						sendWithdrawalBroadcast();
						finish();
						showToast("添加成功");
						addBank_check_img.clearAnimation();
						addBank_check_layout.setVisibility(View.INVISIBLE);
					}
				} else {
					showToast(result.getMsg());
					addBank_check_img.clearAnimation();
					addBank_check_layout.setVisibility(View.INVISIBLE);
				}

			}

			// On failure, only the spinner overlay is hidden, so the user can try again.
			@Override
			public void exception() {
				addBank_check_img.clearAnimation();
				addBank_check_layout.setVisibility(View.INVISIBLE);
			}
		};
		task.execute();
	}

	/**
	 * 发送广播
	 * */
	private void sendWithdrawalBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.withdrawal");
		// Receivers filtering on this action get type 201 as an int extra.
		intent.putExtra("type", 201);
		sendBroadcast(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.addBankOK_Button) {
			// Checks run in order (bank, card number, name), and only the first empty field gets a
			// toast.
			if (addBank_txt.getText().toString().trim().equals("")) {
				showToast("请输入所属银行");
			} else if (addbank_Num_EditText.getText().toString().trim()
					.equals("")) {
				showToast("请输入银行卡号");
			} else if (addbank_Name_EditText.getText().toString().trim()
					.equals("")) {
				showToast("请输入姓名");
			} else {

				// The number field accepts digits only, so this is a length check: 15 digits are
				// rejected and 16 or more pass.
				if (addbank_Num_EditText.getText().toString().trim().length() < 16) {
					showToast("卡号输入有误");
				} else {
					addBank_check_layout.setVisibility(View.VISIBLE);
					bankChek_anim = AnimationUtils.loadAnimation(this,
							R.anim.w_rotata_show);
					addBank_check_img.startAnimation(bankChek_anim);
					// The overlay is started before this check and removed again when no bank was
					// picked from the list.
					if (object != null) {
						getAddBank();
					} else {
						showToast("请输入正确银行卡信息");
						addBank_check_img.clearAnimation();
						addBank_check_layout.setVisibility(View.INVISIBLE);
					}
				}

			}
		} else if (id == R.id.wallet_noData) {
			// A network type of 0 counts as no connection; loadError is passed true in that case
			// and false otherwise.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
			}
		}
	}

	/* 判断是否包含 中文 */
	public static boolean isContainChinese(String str) {
		// Returns true if any character falls in U+4E00 to U+9FA5.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}
	//过滤掉英文字母和中文以外的字符
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Drops every character that is not an ASCII letter or in U+4E00 to U+9FA5, then trims.
		// For example, "Li 3x" becomes "Lix".
		String regEx = "[^a-zA-Z\u4E00-\u9FA5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	
}
