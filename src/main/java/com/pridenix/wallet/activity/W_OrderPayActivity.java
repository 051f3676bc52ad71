/*
 * Shows a payment password screen that collects a six-digit PIN and checks it with the server
 * before a withdrawal ("WD") or goods purchase ("GOOD") continues. init shows the amount from the
 * launching intent and attaches a custom keypad. A full six-digit entry triggers getDynamickey,
 * whose result feeds oldPassWord, which sends the PIN with the key id and key. The server's reply
 * code decides the outcome: a broadcast and finish, a toast, or an updated count of attempts left.
 * DyncFlag, num and the key fields are shared across these callbacks.
 */
package com.pridenix.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_SinoBaseActivity.DialogOnClickListener;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_VerifyPassVo;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.view.DialogOfSetting;
import com.pridenix.wallet.widget.KeyboardUtil;
import com.pridenix.wallet.widget.WGridPasswordView;
import com.pridenix.wallet.widget.WGridPasswordView.PasswordListener;

/**
 * 确认订单页面
 */
public class W_OrderPayActivity extends Activity  implements OnClickListener{

	/**
	 * Both fields hold this same activity; they are set in onCreate and passed together to each
	 * KeyboardUtil built in init.
	 */
	private W_OrderPayActivity context;
	private W_OrderPayActivity act;
	

	/** 设置按钮 */
	private ImageView orderPay_edit;

	//找回密码
	private RelativeLayout findPassword;
	/** 密码输入框 */
	private WGridPasswordView orderPay_password;
	/** 密码机会剩余数 */
	private TextView orderPay_chanceTv;
	/** 支付金额 */
	private TextView order_pay_money;
	/** 动态密钥ID */
	private String key_id;
	/** 密钥 */
	private String key_key;
	/** 机会总数量 */
	private int chanceId=5;
	/** 已用次数 */
	private int num=0;
	/**判断重复请求标志*/
	private boolean DyncFlag = true;
	/**打印日志TAG*/
	protected static final String TAG = W_OrderPayActivity.class.getSimpleName();

	/**
	 * The annotation covers setFinishOnTouchOutside, which needs API 11, so the call is guarded by
	 * the version check below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = W_OrderPayActivity.this;
		this.act = W_OrderPayActivity.this;
		setContentView(R.layout.wallet_order_pay_activity);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Keeps the window open when the user taps outside it, so cancelling only happens
			// through the settings icon or the back key dialog.
			this.setFinishOnTouchOutside(false);
		}
		/********** 窗口宽度设为屏幕宽度 *************/
		WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay(); 
        WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        // Multiplying by 1 keeps the full display width; the window attributes must be read,
        // changed and written back for the new width to take effect.
        lp.width = (int) (display.getWidth() * 1);
        getWindow().setAttributes(lp);
		init();
	}
	/**
	 * 初始化数据
	 */
	private void init() {
		//获取所有的控件
		this.orderPay_edit=(ImageView) this.findViewById(R.id.orderPay_edit);
		this.findPassword=(RelativeLayout) this.findViewById(R.id.findPassword);
		this.orderPay_password=(WGridPasswordView) this.findViewById(R.id.orderPay_password);
		this.orderPay_chanceTv=(TextView) this.findViewById(R.id.orderPay_chanceTv);
		this.order_pay_money=(TextView) this.findViewById(R.id.order_pay_money);
		//设置监听
		this.orderPay_edit.setOnClickListener(this);
		findPassword.setOnClickListener(this);
		//判断是俸缤提现；
		if("WD".equals(getIntent().getStringExtra("Type"))){
			// Money must be a parseable number string; for example "12.5" is shown as "￥12.50"
			// after %.2f formatting.
			String money=getIntent().getStringExtra("Money");
			double payMoney=Double.parseDouble(money.toString());
			//保留两位小数	
			order_pay_money.setText("￥"+String.format("%.2f", payMoney));
			Log.d(".....",order_pay_money.getText().toString()+"...");
		}
		//判断是否俸缤购买物品
		if("GOOD".equals(getIntent().getStringExtra("Type"))){
			String money=getIntent().getStringExtra("Money");
			Log.d(".....",money+"...");
			double payMoney=Double.parseDouble(money.toString());
			//保留两位小数
			order_pay_money.setText("￥"+String.format("%.2f", payMoney));
		}
		
		// Each touch builds a fresh KeyboardUtil for the password box and shows it. Returning
		// false lets the view go on handling the touch itself.
		orderPay_password.setOnTouchListener(new OnTouchListener() {
			

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogUtils.v("act---------------"+ act);
				KeyboardUtil keyUtil = new KeyboardUtil(act,context, orderPay_password.getEditText());
				orderPay_password.setKeyUtil(keyUtil);
				keyUtil.showKeyboard();
				return false;
			}
		});
		
		// Shows the keypad as soon as the screen opens, without waiting for a touch.
		KeyboardUtil keyUtil = new KeyboardUtil(act,context, orderPay_password.getEditText());
		orderPay_password.setKeyUtil(keyUtil);
		keyUtil.showKeyboard(); 

		orderPay_password.setPasswordListener(new PasswordListener() {
			private String oldPwd = "";
			@Override
			public void setPassWord(String pwd) {
				Log.d(TAG, String.valueOf(pwd.length()));
				// Attempts left, from the fixed total of 5 minus the count last reported by the
				// server; for example num 2 leaves 3.
				final int maxChane = chanceId - num;
				int temp = 6;
				if(pwd.length() ==temp && maxChane>0){
					// DyncFlag blocks a second key request while one is in flight. Every failure
					// path in getDynamickey and oldPassWord sets it back to true so a new entry
					// can be checked.
					if(DyncFlag == true){
						DyncFlag = false;
						oldPwd = pwd;
						getDynamickey();
					}
				}
				// num only changes from a server reply, so this shows the lockout dialog again on
				// any later input once five failures have been reported.
				if(num==5){
					showDialog(W_OrderPayActivity.this, "提示","您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试" , "返回", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {
					
						@Override
						public void onSure(View v) {
							if("GOOD".equals(getIntent().getStringExtra("Type"))){
							sendDumpling_MakenumBroadcast();
							}
							W_OrderPayActivity.this.finish();
							
						}
					
						@Override
						public void onCancle(View v) {
						}
					});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The settings icon asks whether to cancel and finishes on yes. The find password row
		// opens W_PayPasswordActivity with title_flag "4" and closes this screen.
		int id = v.getId();
		/** 单击设置按钮 */
		if (id == R.id.orderPay_edit) {
			showDialog(W_OrderPayActivity.this, "提示", "是否取消支付？", "是", R.color.w_c14, "否", R.color.w_c14, true, new DialogOnClickListener() {
				
				@Override
				public void onSure(View v) {
					W_OrderPayActivity.this.finish();
				}
				
				@Override
				public void onCancle(View v) {
				}
			});
		} else if (id == R.id.findPassword) {
			Bundle find_bundle=new Bundle();
			find_bundle.putString("title_flag", "4");
			goIntent(W_PayPasswordActivity.class, find_bundle);
			finish();
		}
		
		
	}
	/**
	 * activity 管道类
	 * @param toClsActivity
	 *            管道目标类
	 * @param bundle
	 *            数据信息
	 */
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		// Extras are added only when a bundle is given, so passing null starts the target with a
		// plain intent.
		Intent inent = new Intent(this, toClsActivity);
		if (null != bundle) {
			inent.putExtras(bundle);
		}
		startActivity(inent);
	}
	
	/**
	 * 
	 * @param context
	 * @param title
	 *            标题内容
	 * @param message
	 *            消息体内容
	 * @param positiveButton
	 *            确定按钮显示内容
	 * @param positiveTextColor
	 *            确定按钮的颜色
	 * @param negativeButton
	 *            取消按钮显示内容
	 * @param negativeTextColor
	 *            取消按钮的颜色
	 * @param showDalogBtn
	 *            是否显示弹出框按钮
	 * @param listener
	 *            回调函数
	 */
	public void showDialog(Context context, String title, String message, String positiveButton, int positiveTextColor, String negativeButton, int negativeTextColor,
			boolean showDalogBtn, final DialogOnClickListener listener) {
		// A null message throws at once. Empty button labels fall back to "确定" and "取消".
		if (null == message) {
			throw new NullPointerException("提示框消息不能为空");
		}
		if (TextUtils.isEmpty(positiveButton)) {
			positiveButton = "确定";
		}
		if (TextUtils.isEmpty(negativeButton)) {
			negativeButton = "取消";
		}
		final DialogOfSetting mDialog = new DialogOfSetting(context);
		mDialog.setmMessage(message);
		mDialog.setmTitle(title);
		mDialog.setShowBtn(showDalogBtn);
		// When showDalogBtn is false the single mConfirm button is wired instead. It calls onSure,
		// dismisses the dialog and also finishes this activity, so the listener's own finish call
		// repeats that step.
		if (!showDalogBtn) {
			mDialog.mConfirm.setText(positiveButton);
			mDialog.mConfirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onSure(view);
					}
					mDialog.dismiss();
					W_OrderPayActivity.this.finish();
				}
			});
		}
		// The mSure and mCancle buttons are labelled and coloured in both cases. The colour
		// arguments are resource ids read through getResources.
		mDialog.mCancle.setText(negativeButton);
		mDialog.mCancle.setTextColor(getResources().getColor(negativeTextColor));
		mDialog.mSure.setText(positiveButton);
		mDialog.mSure.setTextColor(getResources().getColor(positiveTextColor));
		mDialog.mCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 相应回调
				if (listener != null) {
					listener.onCancle(v);
				}
				mDialog.dismiss();
			}

		});
		mDialog.mSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// 相应回调
				if (listener != null) {
					listener.onSure(v);
				}
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
	
	/**
	 * 获取动态秘钥
	 */
	private void getDynamickey(){
	// Step one of the check: before asks RemoteImpl for a dynamic key. after stores it and chains
	// into oldPassWord. exception resets the input and DyncFlag so the user can retry.
	MyAsyncTask<W_DynamicKeyEntity> task = new MyAsyncTask<W_DynamicKeyEntity>(true, W_OrderPayActivity.this,true) {
			
			@Override
			public W_DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}
			
			@Override
			public void exception() {
				DyncFlag = true;
				orderPay_password.resetPassword();
			}
			
			@Override
			public void after(W_DynamicKeyEntity result) {
				// key_id and key_key are read by oldPassWord, so they must be set before it runs.
				key_id = result.getId();
				key_key = result.getEncryptKey();
				oldPassWord();
			}
		};
		task.execute();
	}
	
	/**
	 * 原密码验证
	 */
	private void oldPassWord(){
		// Step two: sends the entered PIN with the dynamic key id and key to verifyPassWord. The
		// reply code picks the outcome.
		MyAsyncTask<W_VerifyPassVo> task = new MyAsyncTask<W_VerifyPassVo>(false, W_OrderPayActivity.this,true) {
			
			@Override
			public W_VerifyPassVo before(Void... params) throws Exception {
				Log.d("。。。。。。。。。","......"+key_id);
				return RemoteImpl.getInstance().verifyPassWord(W_OrderPayActivity.this, orderPay_password.getPassWord().toString(),key_id,key_key);
			}
			
			@Override
			public void exception() {
				DyncFlag = true;
				orderPay_password.resetPassword();
			}
			
			@Override
			public void after(W_VerifyPassVo result) {
				// Code "100" means the password is accepted. Only the branch for the current Type
				// sends a broadcast, and the screen closes in either case.
				if(result.getCode().equals("100")){
					if (result!=null) {
						//判断是否俸缩购买商品；
					if("GOOD".equals(getIntent().getStringExtra("Type"))){
							sendDumpling_MakepassBroadcast();
						}
					//判断是否俸缤提现；
					else if("WD".equals(getIntent().getStringExtra("Type"))){
						sendWithdrawalBroadcast();
					}
					finish();
					}
				}else if(result.getCode().equals("101")){
					//密码为空或错误
					Toast.makeText(W_OrderPayActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					// Code "101" shows the server message but keeps the typed digits; only the
					// flag is reset.
					DyncFlag = true;
				}else if(result.getCode().equals("102")){
					//密码错误
					orderPay_password.resetPassword();
					// Code "102" takes the failure count from the server rather than counting
					// locally, so the local count always matches the server's.
					num = result.getNum();
					// For example, a reply num of 4 gives remain 1 and the text "您还有1次机会".
					final int remain = chanceId - num;
					orderPay_chanceTv.setText("支付密码输入不正确，您还有" + (remain) + "次机会");
					DyncFlag = true;
					// At exactly 5 failures the lockout dialog offers only a return button. For
					// "GOOD" it also broadcasts the count before closing.
					if(num==5){
						showDialog(W_OrderPayActivity.this, "提示","您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试" , "返回", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {
						
							@Override
							public void onSure(View v) {
								if("GOOD".equals(getIntent().getStringExtra("Type"))){
								sendDumpling_MakenumBroadcast();
								}
								W_OrderPayActivity.this.finish();
							}
						
							@Override
							public void onCancle(View v) {
							}
						});
					}else{
						LogUtils.v("支付密码输入不正确，您还有" + (remain) + "次机会");
					}
				}
				
			}
		};
		task.execute();
	}
	/**
	 * 发送提现的动态广播
	 */
	private void sendWithdrawalBroadcast(){
		// Sends the verified PIN as "passWord" with type 101 to receivers in this app's own
		// package, which continue the withdrawal.
		Intent intent = new Intent();
		 intent.setAction("com.pridenix.wallet.receiver.withdrawal");
		 intent.setPackage(getPackageName());
		 intent.putExtra("passWord", orderPay_password.getPassWord().toString());
		 intent.putExtra("type", 101);
		 sendBroadcast(intent);
	}
	/**
	 * 
	 * 密码验证成功后发送动态广播
	 */
	private void sendDumpling_MakepassBroadcast(){
		// Same payload and type 101 as the withdrawal broadcast, but on the purchase action, for a
		// goods payment that passed verification.
		Intent intent = new Intent();
		 intent.setAction("com.pridenix.dumpling.receiver.passwordNum");
		 intent.setPackage(getPackageName());
		 intent.putExtra("passWord", orderPay_password.getPassWord().toString());
		 intent.putExtra("type", 101);
		 sendBroadcast(intent);
	}
	
	/**
	 * 
	 * 密码输入五次错误之后发送动态广播
	 */
	private void sendDumpling_MakenumBroadcast(){
		// Uses the purchase action with type 103 and the failure count under "Num". No package is
		// set on this intent.
		Intent intent = new Intent();
		 intent.setAction("com.pridenix.dumpling.receiver.passwordNum");
		 intent.putExtra("Num", num);
		 intent.putExtra("type", 103);
		 sendBroadcast(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; every other key goes to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		showDialog(W_OrderPayActivity.this, "提示", "是否取消支付？", "是", R.color.w_c14, "否", R.color.w_c14, true, new DialogOnClickListener() {
			
			@Override
			public void onSure(View v) {
				W_OrderPayActivity.this.finish();
			}
			
			@Override
			public void onCancle(View v) {
			}
		});
		// Returning true consumes the back press, so the activity closes only if the user confirms
		// in the dialog.
		return true;
	}
}
