/*
 * Runs the withdrawal screen: the user picks a bound bank card from a bottom popup, types an
 * amount on a custom keypad and submits it through a chain of server calls. onCreate reads the
 * balance and pay-password flag from the intent, builds the views and popup, loads the card list
 * and registers a receiver that can update the flag. A valid submit first asks getUnPassWordNum
 * for today's wrong-password count, then opens OrderPayActivity (request 100). Its result runs
 * getDynamicKey, which passes the key id and encryptKey to getWithDrawal; success broadcasts the
 * new balance, opens WithDrawalDetailActivity and finishes. The amount travels between these steps
 * in the field str.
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
import com.pridenix.wallet.adapter.BankNameListAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.DynamicKeyEntity;
import com.pridenix.wallet.entity.MyBankVo;
import com.pridenix.wallet.entity.RsListVo;
import com.pridenix.wallet.entity.VerifyPassNumVo;
import com.pridenix.wallet.entity.WithdrawalSuccessEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.ValidUtil;
import com.pridenix.wallet.widget.KeyboardUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 提现
 */
public class WithDrawalActivity extends SinoBaseActivity {

	private static final String TAG = WithDrawalActivity.class.getSimpleName();
	private ChangeisPassReciver changeisPassReciver;
	private PopupWindow mpopupWindow;
	private AnimationSet outAnimationSet;
	private LinearLayout withdrawal_bank_popu;
	private EditText withDrawal_num;
	private RelativeLayout withDrawal_bank_layout;
	private RelativeLayout add_bank_card_layout;
	private TextView withDrawal_bank_name;
	private TextView withDrawal_commmit;

	private Context context;
	private ListView withdrawl_bank_listview;
	private int payState = 0;
	/**
	 * Upper limit for the amount, taken from the "BlanceTxt" extra; it stays 0.00 when the extra
	 * is missing.
	 */
	private double blanceTxt;
	private BankNameListAdapter bankNameListAdapter;
	/**
	 * Card list shared by the adapter, the item-click handler and mesureParams; getBankList
	 * replaces it with a new instance on each successful load.
	 */
	private ArrayList<MyBankVo> list = new ArrayList<MyBankVo>();
	/**
	 * Id of the chosen card, sent with the withdrawal request; it stays empty until a list item is
	 * tapped.
	 */
	private String userbcid = "";
	/**
	 * "N" means no pay password is set yet; the commit check reads it and ChangeisPassReciver can
	 * overwrite it.
	 */
	private String isHaspass;
	/**
	 * Set to true only by the list item click; submit is refused while it is false.
	 */
	private boolean isSelectBank = false;
	public View view1;
	private int errCount = 0;
	private InputMethodManager imm;

	/**
	 * Custom numeric keypad that replaces the system soft keyboard for the amount field.
	 */
	private KeyboardUtil keyUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawal_layout);

		context = this;
		mTemplateTitleText.setText("提现");
		showView(mTemplateRightText);
		mTemplateRightText.setText("记录");
		mTemplateRightText.setOnClickListener(this);
		// Extras must be read before initView, because the hint shows blanceTxt.
		if (getIntent() != null) {
			isHaspass = getIntent().getStringExtra("IsHasPass");
			blanceTxt = getIntent().getDoubleExtra("BlanceTxt", 0.00);
		}
		initView();
		initpopView();
		getBankList();
		initReciver();
	}

	private void initView() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		withDrawal_num = (EditText) findViewById(R.id.withDrawal_num);
		withDrawal_num.setHint("最多提出" + blanceTxt);

		keyUtil = new KeyboardUtil(context, withDrawal_num, true);
		// Keeps the system IME from opening, so only keyUtil's keypad appears.
		keyUtil.disableShowSoftInput(withDrawal_num);
		withDrawal_num.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keyUtil.showKeyboard();

				// Returning false lets the EditText still handle the touch, so it keeps focus and
				// cursor placement.
				return false;
			}
		});

		withDrawal_bank_layout = (RelativeLayout) findViewById(R.id.withDrawal_bank_layout);
		withDrawal_bank_name = (TextView) findViewById(R.id.withDrawal_bank_name);
		withDrawal_bank_layout.setOnClickListener(this);

		withDrawal_commmit = (TextView) findViewById(R.id.withDrawal_commmit);
		withDrawal_commmit.setOnClickListener(this);
	}

	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction("com.pridenix.wallet.receiver.withdrawal");
		changeisPassReciver = new ChangeisPassReciver();
		// From Android 13 a runtime receiver must declare whether it is exported; NOT_EXPORTED
		// limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(changeisPassReciver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(changeisPassReciver, intentFilter);
		}
	}

	/**
	 * Copies the "isPass" extra of the withdrawal action into isHaspass, so the commit check sees
	 * a password set on another screen without recreating this activity.
	 */
	public class ChangeisPassReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.pridenix.wallet.receiver.withdrawal")) {
				String isPass = intent.getStringExtra("isPass");
				isHaspass = isPass;
			}

		}
	}

	/**
	 * Builds the popup once; the list view gets the adapter only after getBankList loads a
	 * non-empty list.
	 */
	public void initpopView() {

		bankNameListAdapter = new BankNameListAdapter(this);

		view1 = View.inflate(this, R.layout.bank_popu_list_layout, null);
		withdrawal_bank_popu = (LinearLayout) view1
				.findViewById(R.id.withdrawal_bank_popu);
		add_bank_card_layout = (RelativeLayout) view1
				.findViewById(R.id.add_bank_card_layout);
		withdrawl_bank_listview = (ListView) view1
				.findViewById(R.id.withdrawl_bank_listview);
		bankNameListAdapter.setListData(list);
		add_bank_card_layout.setOnClickListener(this);

		withdrawl_bank_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private Object item;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				isSelectBank = true;

				popuDismiss();

				// Clears every isShow flag before marking the tapped card, so at most one card is
				// flagged as selected.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setIsShow(false);
				}
				LogUtils.v("onItemClick______position" + position);
				item = bankNameListAdapter.getItem(position);
				if (item instanceof MyBankVo) {
					((MyBankVo) item).setIsShow(true);
				}
				// Label is the bank name plus the last four characters of the card number; a
				// 16-character cardSn gives substring(12, 16).
				withDrawal_bank_name.setText(list.get(position).getBankName()
						+ " (尾号"
						+ list.get(position)
								.getCardSn()
								.substring(
										list.get(position).getCardSn()
												.toCharArray().length - 4,
										list.get(position).getCardSn()
												.toCharArray().length) + ")");
				userbcid = list.get(position).getUserbcid();

				bankNameListAdapter.notifyDataSetChanged();
			}
		});

		// Tapping the popup's content outside the list also runs the animated dismiss.
		view1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popuDismiss();
			}
		});
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(this);
			mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable is set so touches outside the popup can dismiss it.
			mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mpopupWindow.setFocusable(true);
			mpopupWindow.setOutsideTouchable(true);
		}
		mpopupWindow.setContentView(view1);
	}

	/**
	 * 计算listview的高度，最多显示5条数据的高度
	 */
	private void mesureParams() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;

		ViewGroup.LayoutParams params = withdrawl_bank_listview
				.getLayoutParams();

		if (bankNameListAdapter != null) {
			params.width = mScreenWidth;
			View listItem = bankNameListAdapter.getView(0, null,
					withdrawl_bank_listview);
			listItem.measure(0, 0);
			int itemHeight = listItem.getMeasuredHeight();
			if (list.size() < 5) {
				params.height = list.size()
						* itemHeight
						+ (withdrawl_bank_listview.getDividerHeight() * (bankNameListAdapter
								.getCount() - 1));
			} else {
				params.height = itemHeight
						* 5
						+ (withdrawl_bank_listview.getDividerHeight() * 4);
			}
			withdrawl_bank_listview.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		int id1 = v.getId();
		if (id1 == R.id.withDrawal_commmit) {
			// Stored in a field because OrderPayActivity's bundle and getWithDrawal read it after
			// this method returns.
			str = withDrawal_num.getText().toString();
			Log.d(TAG, "str:" + str);
			// validNumber returns an empty string when the text is acceptable; any other value is
			// the message to show.
			if (!ValidUtil.validNumber(str).equals("")) {
				showToast(ValidUtil.validNumber(str));
			} else if (Double.valueOf(str) > 50000) {
				showDialog(this, "提示", "单笔提现金额限50000，请重新输入金额", "", R.color.c7,
						"", R.color.c14, false,
						new DialogOnClickListener() {
							@Override
							public void onSure(View v) {

							}

							@Override
							public void onCancle(View v) {

							}
						});
			} else if (Double.valueOf(str) > blanceTxt) {
				showDialog(this, "提示", "输入的金额已超出余额数", "", R.color.c7, "",
						R.color.c14, false, new DialogOnClickListener() {

							@Override
							public void onSure(View v) {

							}

							@Override
							public void onCancle(View v) {

							}
						});
			} else if (Double.valueOf(str) == 0) {
				showDialog(this, "提示", "单笔提现金额为0，请重新输入金额", "", R.color.c7, "",
						R.color.c14, false, new DialogOnClickListener() {

							@Override
							public void onSure(View v) {

							}

							@Override
							public void onCancle(View v) {

							}
						});
			} else if (isHaspass.equals("N")) {
				showToast("请先设置支付密码");

				Bundle setting_bundle = new Bundle();
				setting_bundle.putString("title_flag", "3");
				goIntent(PayPasswordActivity.class, setting_bundle);
			} else if (!isSelectBank) {
				showToast("请选择银行卡");
			} else {
				// Every local check passed; the server-side wrong-password count decides whether
				// the payment screen opens.
				getUnPassWordNum();

			}
		} else if (id1 == R.id.withDrawal_bank_layout) {

			// Both the custom keypad and the system IME are hidden so neither covers the bottom
			// popup.
			keyUtil.hideKeyboard();
			imm.hideSoftInputFromWindow(withDrawal_num.getApplicationWindowToken(), 0);

			withdrawal_bank_popu.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.push_bottom_in));

			mpopupWindow.showAtLocation(withDrawal_bank_name, Gravity.BOTTOM, 0,
					0);

			mpopupWindow.update();
			// The popup still opens on an empty list, and this toast asks the user to bind a card.
			if (list.size() == 0) {
				Toast.makeText(this, "请绑定银行卡再提现", Toast.LENGTH_SHORT).show();
			}
		} else if (id1 == R.id.add_bank_card_layout) {
			Intent intent = new Intent(this, MyAddbankActivity.class);
			// Request 200 pairs with onActivityResult, which reloads the cards when the result is
			// 201.
			startActivityForResult(intent, 200);
		} else if (id1 == R.id.title_right_tv) {
			goIntent(WithDrawalRecordActivity.class);
		} else if (id1 == R.id.noData) {
			loadError(false);
		}
	}

	/**
	 * mpopu 消失
	 */
	private void popuDismiss() {
		Animation popupOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_bottom_out);
		withdrawal_bank_popu.startAnimation(popupOutAnimation);

		popupOutAnimation.setAnimationListener(new Animation.AnimationListener() {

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
	 * 获取银行列表
	 */
	private void getBankList() {
		MyAsyncTask<RsListVo> task = new MyAsyncTask<RsListVo>(true, this, true) {

			@Override
			public RsListVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBankList(
						WithDrawalActivity.this);
			}

			@Override
			public void after(RsListVo result) {
				if (result.getCode().equals("100")) {
					if (result.getRs().size() == 0) {
						list = (ArrayList<MyBankVo>) result.getRs();
					} else {
						list = (ArrayList<MyBankVo>) result.getRs();
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setIsShow(false);
						}
						withdrawl_bank_listview
								.setAdapter(bankNameListAdapter);
						bankNameListAdapter.setListData(list);
						mesureParams();
						// Reports the card count to the ChangeBalanceReciver action under
						// "bankCardNum".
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
	 * Same action as the String overload, but it carries the card count rather than a balance and
	 * sets no target package.
	 */
	private void sendBroadcast(int count) {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("bankCardNum", count + "");
		sendBroadcast(intent);
	}

	/**
	 * 获取秘钥
	 * 
	 * @param password
	 */
	private void getDynamicKey(final String password) {

		MyAsyncTask<DynamicKeyEntity> task = new MyAsyncTask<DynamicKeyEntity>(
				true, this, true) {

			@Override
			public DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(DynamicKeyEntity result) {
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
	 * 获取当日输错次数
	 */
	private void getUnPassWordNum() {
		MyAsyncTask<VerifyPassNumVo> task = new MyAsyncTask<VerifyPassNumVo>(
				true, this, true) {

			@Override
			public VerifyPassNumVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUnPassWordNum(
						WithDrawalActivity.this);
			}

			@Override
			public void after(VerifyPassNumVo result) {

				if (result.getCode().equals("100")) {
					errCount = result.getErrCount();

					if (errCount < 5) {
						Intent intent = new Intent(WithDrawalActivity.this,
								OrderPayActivity.class);
						Bundle bundle = new Bundle();
						// Type "WD" is passed together with the amount to the payment screen.
						bundle.putString("Money", str);
						bundle.putString("Type", "WD");
						intent.putExtras(bundle);
						WithDrawalActivity.this.startActivityForResult(intent,
								100);
					} else {

						showDialog(WithDrawalActivity.this,
								"提示",
								"您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试",
								"返回", R.color.c7, "", R.color.c14, false,
								new DialogOnClickListener() {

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

	/**
	 * Amount text as typed, set on commit and again when the payment result returns.
	 */
	private String str;

	/**
	 * 提现
	 * 
	 * @param password
	 * @param id
	 * @param encryptKey
	 */
	private void getWithDrawal(final String password, final String id,
			final String encryptKey) {
		MyAsyncTask<WithdrawalSuccessEntity> task = new MyAsyncTask<WithdrawalSuccessEntity>(
				true, this, true) {

			@Override
			public WithdrawalSuccessEntity before(Void... params)
					throws Exception {
				// The request carries the password, the amount, a timestamp from getSystemTime,
				// the chosen userbcid and the dynamic key id and encryptKey.
				return RemoteImpl.getInstance().getTiXian(
						WithDrawalActivity.this, password, str,
						getSystemTime(), "1", "1", userbcid, "0", id,
						encryptKey);
			}

			@Override
			public void after(WithdrawalSuccessEntity result) {
				// A null result or missing rs block gets a generic connection-failure toast;
				// otherwise a non-"100" code shows the server's result text.
				if (result != null && result.getRs() != null) {
					if (result.getCode().equals("100")) {
						showMidToast("提现成功");
						sendBroadcast(result.getRs().getBalance());
						Bundle bundle = new Bundle();
						bundle.putString("BankName", withDrawal_bank_name
								.getText().toString());
						bundle.putString("Money", str);
						goIntent(WithDrawalDetailActivity.class, bundle);
						// Finishing here means pressing back on the detail screen skips this form.
						finish();
					} else {

						Toast.makeText(WithDrawalActivity.this,
								result.getRs().getResult(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(WithDrawalActivity.this, "连接失败，未获取数据，",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}

		};
		task.execute();
	}

	/**
	 * 提现成功后 更改余额
	 */
	private void sendBroadcast(String str) {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("Balance", str);
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * Fourteen digits, from year to second, in the device's default time zone.
	 */
	public String getSystemTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		return df.format(date);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 100/101 is a confirmed payment that returns the entered password; 200/201 means a card
		// was added, so the list is fetched again.
		if (requestCode == 100 && resultCode == 101) {
			if (data != null) {
				String passWord = data.getStringExtra("passWord");
				// The amount is read from the field again, so the request uses the text currently
				// in the box.
				str = withDrawal_num.getText().toString();
				getDynamicKey(passWord);
			}
		} else if (requestCode == 200 && resultCode == 201) {
			getBankList();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While the keypad is showing, back only hides it; super is skipped, so the activity
			// stays open.
			if (keyUtil != null && keyUtil.getShowKeyboard()) {
				keyUtil.hideKeyboard();
				return false;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initReciver, which always runs from onCreate.
		unregisterReceiver(changeisPassReciver);
	}
}
