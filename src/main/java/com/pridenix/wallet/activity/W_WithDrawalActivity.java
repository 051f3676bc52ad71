/*
 * Drives a withdrawal screen: the user picks a bound bank card from a bottom popup, types an
 * amount on a custom keyboard, and submits it through a chain of local checks and server calls. On
 * submit the amount is checked against the server-supplied single-withdrawal limit, the balance
 * passed in by the caller, and the fee amount. Then the server-side password error count is
 * checked, and the payment-password screen is opened. That screen reports back by broadcast, which
 * triggers a dynamic-key request and then the withdrawal request itself. The amount string in str,
 * the selected card id and the shared card list tie these asynchronous steps together.
 */
package com.pridenix.wallet.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_BankNameListAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_MyBankVo;
import com.pridenix.wallet.entity.W_RsListVo;
import com.pridenix.wallet.entity.W_VerifyPassNumVo;
import com.pridenix.wallet.entity.W_WithdrawalSuccessEntity;
import com.pridenix.wallet.entity.W_WithdrawlInstrutionEntiy;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.util.ValidUtil;
import com.pridenix.wallet.widget.KeyboardUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** 我的 - 提现 */
public class W_WithDrawalActivity extends W_SinoBaseActivity {

	/**
	 * Tag for the debug log of the amount entered on submit.
	 */
	private static final String TAG = W_WithDrawalActivity.class.getSimpleName();
	// 输入提现金额
	private EditText withDrawal_num;
	// 所需条件
	private TextView withDrawal_txTemplate1_txt;
	// 提现的到账周期
	private TextView withDrawal_txTemplate2_txt;
	// 提示信息
	private TextView withDrawal_txTemplate3_txt;
	// 选择银行卡
	private RelativeLayout withDrawal_bank_layout;
	// 选择银行卡名称
	private TextView withDrawal_bank_name;
	// 提交按钮
	private TextView withDrawal_commmit;

	/**
	 * Same object as this activity, kept so the keyboard helper and the anonymous listeners can
	 * use it.
	 */
	private Context context;

	private int payState = 0;
	// popu布局
	private LinearLayout withdrawal_bank_popu;
	// popu底下银行卡列表
	private ListView withdrawl_bank_listview;
	// popu底下 添加银行卡布局
	private RelativeLayout add_bank_card_layout;
	// popu
	private PopupWindow mpopupWindow;
	// popu里面的view
	public View view1;
	// 适配器
	private W_BankNameListAdapter bankNameListAdapter;
	// 银行卡资料的集合
	private ArrayList<W_MyBankVo> list = new ArrayList<W_MyBankVo>();
	// 添加银行卡
	private static final int CHANGEDESKTOP = 200;
	/**
	 * Id of the chosen card sent with the withdrawal request; it stays empty until a row in the
	 * popup is tapped, and isSelectBank blocks submission until then.
	 */
	private String userbcid = "";
	// 是否选中银行卡
	private boolean isSelectBank = false;
	// 错误次数
	private int errCount = 0;

	// 传过来的是否有支付密码
	private String isHaspass;

	private AnimationSet outAnimationSet;

	// 最高提现金额
	private String highestAmount = "5000";
	// 收取的手续费
	private String chargeAmount = "1";
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * activity.
	 */
	private ChangeisPassReciver changeisPassReciver;

	/**
	 * Available balance from the launching intent; when the extra is absent it is 0.00, so every
	 * amount greater than zero fails the balance check.
	 */
	private double blanceTxt;
	private InputMethodManager imm;
	/**
	 * Custom on-screen keyboard bound to the amount field; it replaces the system soft input for
	 * that field.
	 */
	private KeyboardUtil keyUtil;

	/**
	 * Setup order matters: initpopView creates the adapter and list view that the bank-list
	 * callback fills, so it runs before getBankList, and the receiver is registered before any
	 * request can lead to the password broadcast.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.wallet_withdrawal_layout);
		context = this;
		// The right title text opens the withdrawal records screen (handled in onClick).
		mTemplateTitleText.setText("提现");
		showView(mTemplateRightText);
		mTemplateRightText.setText("记录");
		mTemplateRightText.setOnClickListener(this);
		if (getIntent() != null) {
			isHaspass = getIntent().getStringExtra("IsHasPass");
			blanceTxt = getIntent().getDoubleExtra("BlanceTxt", 0.00);
		}
		initView();
		initpopView();
		getBankList();
		initReciver();
		getWithDrawlInstrution();
	}

	private void initView() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		withDrawal_num = (EditText) findViewById(R.id.withDrawal_num);
		// The hint shows the maximum amount, which is the balance received from the caller.
		withDrawal_num.setHint("最多提出" + blanceTxt);
		keyUtil = new KeyboardUtil(context, withDrawal_num, true);
		// Stops the system soft keyboard from appearing so only the custom keyboard is used for
		// the amount.
		keyUtil.disableShowSoftInput(withDrawal_num);
		withDrawal_num.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyUtil.showKeyboard();
				// Returning false lets the EditText still process the touch, so cursor placement
				// keeps working while the custom keyboard is shown.
				return false;
			}
		});

		withDrawal_bank_layout = (RelativeLayout) findViewById(R.id.withDrawal_bank_layout);
		withDrawal_bank_name = (TextView) findViewById(R.id.withDrawal_bank_name);

		withDrawal_txTemplate1_txt = (TextView) findViewById(R.id.withDrawal_txTemplate1_txt);
		withDrawal_txTemplate2_txt = (TextView) findViewById(R.id.withDrawal_txTemplate2_txt);
		withDrawal_txTemplate3_txt = (TextView) findViewById(R.id.withDrawal_txTemplate3_txt);

		withDrawal_bank_layout.setOnClickListener(this);

		withDrawal_commmit = (TextView) findViewById(R.id.withDrawal_commmit);
		withDrawal_commmit.setOnClickListener(this);

		// 限制小数点两位数
		withDrawal_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps at most two decimal places. Example: "12.345" gives num = 2, dianAfter
				// "12." and afterData "345", which has length 3, so the text becomes "12.34". This
				// also stores the current text in str.
				str = s.toString().trim();
				if (str.indexOf(".") != -1) {
					int num = str.indexOf(".");
					String dianAfter = str.substring(0, num + 1);
					String afterData = str.replace(dianAfter, "");
					if (afterData.length() >= 3) {
						String data = str.substring(0, num) + "." + afterData.substring(0, 2);
						// setText fires this watcher again; with "12.34" the part after the dot
						// has length 2, so no further change is made and the recursion stops.
						withDrawal_num.setText(data);
						withDrawal_num.setSelection(data.length());// 有一个光标直接跳到指定位子，setSelection这个方法，要放在setText后面,否则失效
					}
				}
			}
		});
	}

	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.withdrawal");
		changeisPassReciver = new ChangeisPassReciver();
		// From Android 13 on, the receiver is registered as not exported, so only broadcasts sent
		// from inside the app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(changeisPassReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(changeisPassReciver, intentFilter);
		}
	}

	/***********************************************************************************************************/

	/** 提现底部弹出框 */
	public void initpopView() {
		// The adapter is first given the initial empty list; getBankList later hands it the server
		// list.
		bankNameListAdapter = new W_BankNameListAdapter(this);

		view1 = View.inflate(this, R.layout.wallet_bank_popu_list_layout, null);
		withdrawal_bank_popu = (LinearLayout) view1.findViewById(R.id.withdrawal_bank_popu);
		add_bank_card_layout = (RelativeLayout) view1.findViewById(R.id.add_bank_card_layout);
		withdrawl_bank_listview = (ListView) view1.findViewById(R.id.withdrawl_bank_listview);
		bankNameListAdapter.setListData(list);

		add_bank_card_layout.setOnClickListener(this);

		withdrawl_bank_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private Object item;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				isSelectBank = true;
				popuDismiss();

				// Only one card is marked as shown at a time: every flag is cleared, then the
				// tapped item's flag is set.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setIsShow(false);
				}

				LogUtils.v("onItemClick______position" + position);
				item = bankNameListAdapter.getItem(position);
				if (item instanceof W_MyBankVo) {
					W_MyBankVo iteminfo = (W_MyBankVo) item;
					iteminfo.setIsShow(true);
				}
				// The label is the bank name plus the last four characters of the card number,
				// e.g. a card number ending in 6789 shows "(尾号6789)".
				withDrawal_bank_name.setText(list.get(position).getBankName() + " (尾号"
						+ list.get(position).getCardSn().substring(list.get(position).getCardSn().toCharArray().length - 4, list.get(position).getCardSn().toCharArray().length) + ")");

				/* 选择之后 记录选择银行卡的ID */
				userbcid = list.get(position).getUserbcid();
				// Redraws the rows so the changed isShow flags take effect.
				bankNameListAdapter.notifyDataSetChanged();

			}
		});

		// Tapping anywhere on the popup content outside the list rows closes the popup.
		view1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popuDismiss();
			}
		});

		// The window is built only once; later calls only replace its content view.
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable together with outside-touchable lets a touch outside the popup
			// dismiss it.
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view1);
	}

	/** 适配listview */
	private void mesureParams() {
		// Sizes the card list to the screen width and to at most five rows, so longer lists scroll
		// inside the popup.
		DisplayMetrics dm;
		int mScreenWidth;
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		ViewGroup.LayoutParams params = withdrawl_bank_listview.getLayoutParams();
		if (null != bankNameListAdapter) {
			params.width = mScreenWidth;
			// The first row is measured as the template height for every row; this runs only from
			// the non-empty branch of getBankList, so position 0 exists.
			View listItem = bankNameListAdapter.getView(0, null, withdrawl_bank_listview);
			listItem.measure(0, 0);
			int itemHeight = listItem.getMeasuredHeight();
			if (list.size() < 5) {
				// Example: a row height of 100 px, a divider of 2 px and 3 cards give 3*100 + 2*2
				// = 304 px; with 7 cards the else branch caps it at 5*100 + 2*4 = 508 px.
				params.height = itemHeight * list.size() + withdrawl_bank_listview.getDividerHeight() * (bankNameListAdapter.getCount() - 1);
			} else {
				params.height = itemHeight * 5 + withdrawl_bank_listview.getDividerHeight() * (5 - 1);
			}

			withdrawl_bank_listview.setLayoutParams(params);
		}
	}

	/**
	 * Amount text shared by the submit checks, the pay screen intent and the withdrawal request;
	 * it is refreshed again when the password broadcast arrives.
	 */
	private String str;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.withDrawal_commmit) {
			// Checks run in a fixed order and the first failure wins. For example, "6000" with a
			// limit of 5000 shows the limit dialog even if it is also over the balance.
			str = withDrawal_num.getText().toString();
			// 1.验证金额是不是 特定规定的
			Log.d(TAG, "str:" + str);
			// validNumber returns an empty string for an acceptable amount and an error message
			// otherwise; the numeric comparisons below are only reached after it returns empty.
			if (!ValidUtil.validNumber(str).equals("")) {
				Toast.makeText(this, ValidUtil.validNumber(str), 0).show();
			} else if (Double.valueOf(str) > Double.valueOf(highestAmount)) {
				showDialog(this, "提示", "单笔提现金额限" + highestAmount + "，请重新输入金额", "", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {
					@Override
					public void onSure(View v) {
					}

					@Override
					public void onCancle(View v) {
					}
				});

			} else if (Double.valueOf(str) > blanceTxt) {
				showDialog(this, "提示", "输入的金额已超出余额数", "", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {
					@Override
					public void onSure(View v) {
					}

					@Override
					public void onCancle(View v) {
					}
				});

			}
			// 输入的金额小于收取的金额的时候
			else if (Double.valueOf(str) <= Double.valueOf(chargeAmount)) {
				Toast.makeText(this, "提现金额不得低于" + chargeAmount + "元哦！", 0).show();
			}

			// 没有设置支付密码
			else if (isHaspass.equals("N")) {
				showToast("请先设置支付密码");
				Bundle setting_bundle = new Bundle();
				setting_bundle.putString("title_flag", "3");
				goIntent(W_PayPasswordActivity.class, setting_bundle);
			}
			// 没有选择支付银行卡
			else if (!isSelectBank) {
				showToast("请选择银行卡");
			} else {
				getUnPassWordNum();
			}
		} else if (id == R.id.withDrawal_bank_layout) {
			/** 软件盘隐藏 */
			keyUtil.hideKeyboard();
			// Both the custom keyboard and any system input are hidden so neither covers the
			// popup.
			imm.hideSoftInputFromWindow(withDrawal_num.getApplicationWindowToken(), 0);

			withdrawal_bank_popu.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.w_push_bottom_in));

			mpopupWindow.showAtLocation(withDrawal_bank_name, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();

			// The popup is still shown when no cards are bound; the toast only asks the user to
			// bind one.
			if (list.size() == 0) {
				Toast.makeText(this, "请绑定银行卡再提现", 0).show();
			}

		} else if (id == R.id.add_bank_card_layout) {
			Intent intent = new Intent(this, W_MyAddbankActivity.class);
			startActivityForResult(intent, CHANGEDESKTOP);

		} else if (id == R.id.wallet_title_right_tv) {
			Bundle setting_bundle = new Bundle();
			// The records screen receives the third instruction text that was loaded from the
			// server.
			setting_bundle.putString("instrution", withDrawal_txTemplate3_txt.getText().toString());
			goIntent(W_WithDrawalRecordActivity.class, setting_bundle);

		} else if (id == R.id.wallet_noData) {
			// When the network check returns 0 the user is warned and the error state stays;
			// otherwise the error state is cleared.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
			}
		}
	}

	private void popuDismiss() {
		// The window is dismissed only when the slide-out animation ends, so the animation stays
		// visible before the popup disappears.
		Animation popOutAnimation = AnimationUtils.loadAnimation(this, R.anim.w_push_bottom_out);
		withdrawal_bank_popu.startAnimation(popOutAnimation);
		popOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				LogUtils.v("dismiss--------------");
				mpopupWindow.dismiss();
			}
		});
	}

	/**
	 * 获取银行卡列表
	 */
	private void getBankList() {

		MyAsyncTask<W_RsListVo> task = new MyAsyncTask<W_RsListVo>(true, this, true) {
			@Override
			public W_RsListVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBankList(W_WithDrawalActivity.this);
			}

			@Override
			public void after(W_RsListVo result) {
				// Code "100" is the success code for every server call in this screen.
				if (result.getCode().equals("100")) {
					// An empty result only replaces the field; the adapter, list height and
					// card-count broadcast are updated only when at least one card exists.
					if (result.getRs().size() == 0) {
						list = (ArrayList<W_MyBankVo>) result.getRs();
					} else {
						list = (ArrayList<W_MyBankVo>) result.getRs();
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setIsShow(false);
						}
						withdrawl_bank_listview.setAdapter(bankNameListAdapter);
						bankNameListAdapter.setListData(list);

						mesureParams();
						// 获取银行卡数量
						sendBroadcast(list.size());
					}

				} else {
					showToast(result.getMsg());
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	/**
	 * Broadcasts the bound-card count as a string extra to the balance receiver action.
	 */
	private void sendBroadcast(int cardNum) {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("bankCardNum", "" + cardNum);
		sendBroadcast(intent);
	}

	/** 获取提现说明 */
	private void getWithDrawlInstrution() {
		MyAsyncTask<W_WithdrawlInstrutionEntiy> task = new MyAsyncTask<W_WithdrawlInstrutionEntiy>(false, this, true) {

			@Override
			public W_WithdrawlInstrutionEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getWithDrawlInstrution();
			}

			@Override
			public void after(W_WithdrawlInstrutionEntiy result) {
				// On success the server values replace the default limit of 5000 and fee of 1 used
				// by the submit checks; on failure those defaults stay.
				if (result.getCode().equals("100")) {
					withDrawal_txTemplate1_txt.setText(result.getRs().getTxTemplate1());
					withDrawal_txTemplate2_txt.setText(result.getRs().getTxTemplate2());
					withDrawal_txTemplate3_txt.setText(result.getRs().getTxTemplate3());
					// 限制单笔金额
					highestAmount = result.getRs().getHighestAmount();
					// 收取的手续费
					chargeAmount = result.getRs().getChargeAmount();
				}
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}

	/** 获取USer/getKey请求加密的加密key和id, 根据id获取提现 */
	private void getDynamicKey(final String password) {
		MyAsyncTask<W_DynamicKeyEntity> task = new MyAsyncTask<W_DynamicKeyEntity>(true, this, true) {

			@Override
			public W_DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(W_DynamicKeyEntity result) {
				String id = result.getId();
				String encryptKey = result.getEncryptKey();
				getWithDrawal(password, id, encryptKey);
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}

	/**
	 * 判断是否可以提现
	 */
	private void getUnPassWordNum() {
		MyAsyncTask<W_VerifyPassNumVo> task = new MyAsyncTask<W_VerifyPassNumVo>(true, this, true) {
			@Override
			public W_VerifyPassNumVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUnPassWordNum(W_WithDrawalActivity.this);
			}

			@Override
			public void after(W_VerifyPassNumVo result) {
				if (result.getCode().equals("100")) {
					errCount = result.getErrCount();
					if (errCount < 5) {
						Intent intent = new Intent(W_WithDrawalActivity.this, W_OrderPayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("Money", str);
						bundle.putString("Type", "WD");
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						showDialog(W_WithDrawalActivity.this, "提示", "您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试", "返回", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {
							@Override
							public void onSure(View v) {
							}

							@Override
							public void onCancle(View v) {
							}
						});
					}
				} else {
					showToast(result.getDescription());
				}
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}

	private void getWithDrawal(final String password, final String id, final String encryptKey) {
		MyAsyncTask<W_WithdrawalSuccessEntity> task = new MyAsyncTask<W_WithdrawalSuccessEntity>(true, this, true) {
			@Override
			public W_WithdrawalSuccessEntity before(Void... params) throws Exception {
				// Sends the password, the amount in str, a timestamp from getSystemTime, the
				// selected card id and the dynamic key id and key.
				return RemoteImpl.getInstance().getTiXian(W_WithDrawalActivity.this, password, str, getSystemTime(), "1", "1", userbcid, "0", id, encryptKey);
			}

			@Override
			public void after(W_WithdrawalSuccessEntity result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						showMidToast("提现成功");

						// 发送广播给对应的Activity修改余额
						sendBroadcast(result.getRs().getBalance());

						Bundle bundle = new Bundle();
						bundle.putString("BankName", withDrawal_bank_name.getText().toString());
						bundle.putString("Money", str);
						bundle.putString("fees", result.getRs().getFees());
						bundle.putString("Instrution", withDrawal_txTemplate3_txt.getText().toString());
						goIntent(W_WithDrawalDetailActivity.class, bundle);
						// Finishing after opening the detail screen keeps Back from returning to
						// the completed form.
						finish();
					} else if (result.getCode().equals("101")) {
						// A missing result text is set to an empty string so the toast falls back
						// to the general message.
						if (result.getRs().getResult() == null) {
							result.getRs().setResult("");
						}
						if (!result.getRs().getResult().equals("")) {
							Toast.makeText(W_WithDrawalActivity.this, result.getRs().getResult(), 0).show();
						} else {
							Toast.makeText(W_WithDrawalActivity.this, result.getMsg(), 0).show();
						}

					}
				} else {
					Toast.makeText(W_WithDrawalActivity.this, "连接失败，未获取数据，", 0).show();
				}
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}

	/**
	 * Broadcasts the updated balance to the balance receiver action.
	 */
	private void sendBroadcast(String balance) {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("Balance", balance);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * Timestamp of 14 digits in the device's default time zone, with year, month, day, hour,
	 * minute and second in that order.
	 */
	public String getSystemTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
		return df.format(new Date());// new Date()为获取当前系统时间
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 监听返回按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When the custom keyboard is open, Back only hides it and the key is not passed to
			// the superclass.
			if (null != keyUtil && keyUtil.getShowKeyboard()) {
				keyUtil.hideKeyboard();
				return false;
			}else {
				return super.onKeyDown(keyCode, event);
			}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(changeisPassReciver);
	}

	/**
	 * Receives in-app broadcasts on the withdrawal action. Type 101 carries the entered password
	 * and continues the withdrawal. Type 201 reloads the cards after one was added. Type 301
	 * updates whether a payment password is set. Missing types default to -1 and are ignored.
	 */
	public class ChangeisPassReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.pridenix.wallet.receiver.withdrawal")) {
				int type = intent.getIntExtra("type", -1);
				if (type != -1) {

					if (type == 101) {
						String passWord = intent.getStringExtra("passWord");
						// The amount is read again from the field, so the request sends what the
						// field shows when the password arrives.
						str = withDrawal_num.getText().toString();
						getDynamicKey(passWord);
					}
					// 如果是添加银行卡了，然后更新银行卡列表
					else if (type == 201) {
						getBankList();
					} else if (type == 301) {
						String isPass = intent.getStringExtra("isPass");
						isHaspass = isPass;
					}
				}
			}
		}
	}
}
