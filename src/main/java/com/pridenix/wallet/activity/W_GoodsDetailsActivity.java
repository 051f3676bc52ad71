/*
 * Shows a product page where the user enters a price, picks a payment method in a bottom popup,
 * and, for balance payment, goes through a password check, a password entry screen and a server
 * request. onCreate builds the page and the popup, then starts async loads of the balance
 * (getData) and the password error count (getUnPassWordNum). Their replies fill blanceTxt and
 * errCount, which onClick reads to allow or block balance payment. Choosing a method sets payStyle
 * and shows one check mark, and the pay button acts on payStyle. For balance payment the chain is
 * getSelectPass, then W_OrderPayActivity for a result, then onActivityResult, getDynamicKey and
 * getWithDrawal, which broadcasts the new balance on success.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.entity.W_RsVo;
import com.pridenix.wallet.entity.W_VerifyPassNumVo;
import com.pridenix.wallet.entity.W_WithdrawalSuccessEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class W_GoodsDetailsActivity extends W_SinoBaseActivity {
	private TextView good_commit_order;
	private RelativeLayout good_commit_parent;
	private LinearLayout ll_popup;
	private PopupWindow mpopupWindow;
	/**
	 * Root of the popup content, inflated once in initpopView and reused each time the popup is
	 * shown; a tap on it outside the inner controls closes the popup.
	 */
	public View view1;
	private RelativeLayout pay_wallet_moeny_layout;
	private RelativeLayout pay_fu_bao_layout;
	private RelativeLayout pay_weChat_layout;
	private RelativeLayout cash_card_layout;
	private RelativeLayout goods_gopay_layout;
	private ImageView pay_fu_bao_img;
	private ImageView pay_weChat_img;
	private ImageView cash_card_img;
	private ImageView pay_wallet_money_img;
	private EditText good_price_txt;
	private Button set_good_price;
	private int payStyle = 0;//0：默认不选为支付 1：余额支付 2:支付宝支付 3:SDK借记卡支付 4:微信支付
	private int cardType;
	public Boolean isShow = false;
	private TextView goods_banlance_notice_txt;
	private TextView goods_balance_money_txt;
	/**
	 * Stays "0.0" until getData gets a reply, and is parsed with Double.valueOf in every price
	 * comparison, so it must hold a numeric string.
	 */
	private String blanceTxt = "0.0";
	private String isHaspass;
	/**
	 * Five or more locks balance payment; it is set from the server in getUnPassWordNum and from
	 * result code 103 in onActivityResult.
	 */
	private int errCount = 0;//默认为零用来记录用户错误输入次数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_goods_details_layout);
		mTemplateTitleText.setText("商品详情");
		// initpopView must run before the two async loads below, because their callbacks write
		// into views that come from the popup layout.
		initView();
		initpopView();
		getData();
		getUnPassWordNum();
	}
	
	private void initView() {
		good_commit_order = (TextView) findViewById(R.id.good_commit_order);
		good_commit_parent = (RelativeLayout) findViewById(R.id.good_commit_parent);
		good_price_txt = (EditText) findViewById(R.id.good_price_txt);
		set_good_price = (Button) findViewById(R.id.set_good_price);
		set_good_price.setOnClickListener(this);
		good_commit_order.setOnClickListener(this);
	}
	
	public void initpopView() {
		// The null parent means the view is attached only when the popup shows it; the same
		// instance is handed to the window on every open.
		view1 = View.inflate(this, R.layout.wallet_goods_pay_popu_list_layout, null);
		ll_popup = (LinearLayout) view1.findViewById(R.id.goods_pay_popu_layout);
		pay_wallet_moeny_layout = (RelativeLayout) view1.findViewById(R.id.goods_pay_wallet_moeny_layout);
		pay_fu_bao_layout = (RelativeLayout) view1.findViewById(R.id.goods_pay_fu_bao_layout);
		pay_weChat_layout = (RelativeLayout) view1.findViewById(R.id.goods_pay_weChat_layout);
		cash_card_layout = (RelativeLayout) view1.findViewById(R.id.goods_cash_card_layout);
		goods_gopay_layout = (RelativeLayout) view1.findViewById(R.id.goods_gopay_layout);
		pay_fu_bao_img = (ImageView) view1.findViewById(R.id.goods_pay_fu_bao_img);
		pay_weChat_img = (ImageView) view1.findViewById(R.id.goods_pay_weChat_img);
		cash_card_img = (ImageView) view1.findViewById(R.id.goods_cash_card_img);
		pay_wallet_money_img = (ImageView) view1.findViewById(R.id.goods_pay_money_img);
		goods_banlance_notice_txt = (TextView) view1.findViewById(R.id.goods_banlance_notice_txt);
		goods_balance_money_txt = (TextView) view1.findViewById(R.id.goods_balance_money_txt);
		pay_fu_bao_layout.setOnClickListener(this);
		pay_weChat_layout.setOnClickListener(this);
		cash_card_layout.setOnClickListener(this);
		pay_wallet_moeny_layout.setOnClickListener(this);
		goods_gopay_layout.setOnClickListener(this);
		view1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This closes at once, with no slide-out animation, unlike popuDismiss.
				mpopupWindow.dismiss();
			}
		});
	}
	/** 输入的价格；不是数字时提示并返回 null */
	private Double inputPrice() {
		try {
			// Double.valueOf also takes forms such as "1e2" (100.0) and surrounding spaces;
			// anything else, such as "12abc", reaches the catch.
			return Double.valueOf(good_price_txt.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
			return null;
		}
	}
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if ( vId == R.id.good_commit_order ) {
			// The slide-in animation starts before the window is shown, so the sheet enters from
			// the bottom; the window itself is created lazily on the first click and then reused.
			ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.w_push_bottom_in));
			if (mpopupWindow == null) {
				mpopupWindow = new PopupWindow(this);
				mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
				mpopupWindow.setHeight(LayoutParams.MATCH_PARENT);
				// A non-null background together with focusable and outside-touchable lets the
				// window react to touches outside it and to the back key.
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);
			}
			mpopupWindow.setContentView(view1);
			mpopupWindow.showAtLocation(good_commit_order, Gravity.BOTTOM, 0, 0);
			mpopupWindow.update();
		}else if ( vId == R.id.goods_pay_wallet_moeny_layout ) {
			//判断用户密码被锁定则不能选择余额支付
			if(errCount >= 5){
				// With the count at five or more the balance option cannot be chosen, and payStyle
				// stays unchanged.
				showDialog(this,  "提示", "您今日密码输入次数超限，密码被锁定，请于2小时候后再尝试", "返回",   R.color.w_c7, "", R.color.w_c14, false,
						new DialogOnClickListener() {
							@Override
							public void onSure(View v) {
							}
							
							@Override
							public void onCancle(View v) {
							}
						});
			}else {
				// An empty field is replaced with "100" before parsing, so inputPrice then returns
				// 100.0.
				if (good_price_txt.getText().toString().equals("")) {
					good_price_txt.setText("100");
					Toast.makeText(this, "你未输入价格，默认设置100", Toast.LENGTH_SHORT).show();
				}
				//比较输入的价格大小是否超过余额
				Double price = inputPrice();
				if (price == null) {
					return;
				}
				// A strict comparison: with balance "50.0" and price 50, this branch allows
				// balance payment, while the set_good_price branch (which uses >=) marks the same
				// amount as insufficient.
				if (price > Double.valueOf(blanceTxt)) {
					Toast.makeText(this, "余额不足,请选择其他支付方式", Toast.LENGTH_SHORT).show();
				}else {
					// Besides the set_good_price branch below, this is the only place payStyle
					// becomes 1, which is the only style that starts the password flow.
					payStyle = 1;
					goods_banlance_notice_txt.setVisibility(View.GONE);
					pay_wallet_money_img.setVisibility(View.VISIBLE);
					pay_weChat_img.setVisibility(View.GONE);
					pay_fu_bao_img.setVisibility(View.GONE);
					cash_card_img.setVisibility(View.GONE);
				}
			}
		}else if ( vId == R.id.goods_pay_fu_bao_layout ) {
			pay_fu_bao_img.setVisibility(View.VISIBLE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			payStyle = 2;
		}else if ( vId == R.id.goods_cash_card_layout ) {
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.VISIBLE);
			payStyle = 3;
			cardType = 1;
		}else if ( vId == R.id.goods_pay_weChat_layout ) {
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.VISIBLE);
			cash_card_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			payStyle = 4;
		}else if ( vId == R.id.set_good_price ) {//用来根据输入的价格进行如何判断使用哪种支付方式
			if (good_price_txt.getText().toString().equals("")) {
				good_price_txt.setText("100");
				Toast.makeText(this, "你未输入价格，默认设置100", Toast.LENGTH_SHORT).show();
			}
			//判断用户密码被锁定则不能选择余额支付
			if(errCount >= 5){
						// When locked, the default switches to style 2 and the balance row is
						// labelled locked.
						payStyle = 2;
						goods_banlance_notice_txt.setVisibility(View.VISIBLE);
						goods_banlance_notice_txt.setText("锁定");
						goods_balance_money_txt.setText("账户余额(剩余"+blanceTxt+"元)");
						pay_fu_bao_img.setVisibility(View.VISIBLE);
						pay_weChat_img.setVisibility(View.GONE);
						cash_card_img.setVisibility(View.GONE);
						pay_wallet_money_img.setVisibility(View.GONE);
            }else {
            	//判断输入的金额大小来判断显示结果
				Double price = inputPrice();
				if (price == null) {
					return;
				}
				// Before getData replies, blanceTxt is "0.0", so any price such as 100 gives 100
				// >= 0.0 and the balance is marked insufficient with style 2 chosen.
				if(price >= Double.valueOf(blanceTxt) ){
					goods_banlance_notice_txt.setVisibility(View.VISIBLE);
					goods_banlance_notice_txt.setText("不足");
					goods_balance_money_txt.setTextColor(getResources().getColor(R.color.w_payPass_gray));
					goods_balance_money_txt.setText("账户余额(剩余"+blanceTxt+"元)");
					pay_fu_bao_img.setVisibility(View.VISIBLE);
					pay_weChat_img.setVisibility(View.GONE);
					cash_card_img.setVisibility(View.GONE);
					pay_wallet_money_img.setVisibility(View.GONE);
					payStyle = 2;
				}else {
					goods_balance_money_txt.setText("账户余额(剩余"+blanceTxt+"元)");
					goods_balance_money_txt.setTextColor(Color.BLACK);
					goods_banlance_notice_txt.setVisibility(View.GONE);
					pay_wallet_money_img.setVisibility(View.VISIBLE);
					pay_weChat_img.setVisibility(View.GONE);
					pay_fu_bao_img.setVisibility(View.GONE);
					cash_card_img.setVisibility(View.GONE);
					payStyle = 1;
				} 
            }
		}else if (vId == R.id.goods_gopay_layout) {
			// 判断支付方式进行跳转到不同支付方式
			if (payStyle == 1) {
				getSelectPass();//此用于模拟支付选中余额支付之后先去查询密码
				showToast("余额支付支付");
			}else if (payStyle == 2) {
				showToast("支付宝支付");
			}else if (payStyle == 3) {
				showToast("借记卡支付");
			}else if (payStyle == 4) {
				showToast("微信支付");
			}
			// Runs for every style, including when the password query has just been started, so
			// the popup closes while that request is in flight.
			popuDismiss();
		}else if (vId == R.id.wallet_noData) {
			loadError(false);
		}
	}
	
	private void popuDismiss(){
		// Dismissal waits for onAnimationEnd so the slide-out is seen; dismissing first would
		// remove the view before it animates.
		Animation popupAnim = AnimationUtils.loadAnimation(W_GoodsDetailsActivity.this,  R.anim.w_push_bottom_out);
		ll_popup.startAnimation(popupAnim);
		popupAnim.setAnimationListener(new Animation.AnimationListener() {
			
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
	
	private void getSelectPass() {
		@SuppressWarnings("rawtypes")
		MyAsyncTask task = new MyAsyncTask<W_RsVo>(true, W_GoodsDetailsActivity.this,true) {
			@Override
			public W_RsVo before(Void... params) throws Exception {
				// Asks the server whether a payment password exists; the answer arrives in after
				// on the UI side.
				return RemoteImpl.getInstance().getSelectPassWord(W_GoodsDetailsActivity.this);
			}
			
			@Override
			public void after(W_RsVo result) {
				if(result!=null){
					// Code "100" with rs "N" means no password: a dialog offers
					// W_PayPasswordActivity with title_flag "3". Code "100" with "Y" opens
					// password entry; any other reply shows its message, and a null reply does
					// nothing.
					if(result.getCode().equals("100") && result.getRs().equals("N")){
						showDialog(W_GoodsDetailsActivity.this,  "提示", "您还没有设置支付密码，为了保障您的财产安全，请设置支付密码", "去设置", R.color.w_c14, "等一下", R.color.w_c14, true,
								new DialogOnClickListener() {
							@Override
							public void onSure(View v) {
								Bundle setting_bundle = new Bundle();
								setting_bundle.putString("title_flag", "3");
								goIntent(W_PayPasswordActivity.class, setting_bundle);
							}
							
							@Override
							public void onCancle(View v) {
							}
						});
					}else if (result.getCode().equals("100") && result.getRs().equals("Y")) {
						//能查到密码则直接跳到输入密码的页面
						Intent intent = new Intent(W_GoodsDetailsActivity.this,W_OrderPayActivity.class);
						Bundle bundle = new Bundle();
						// The price is passed as the raw field text, which by now has been parsed
						// successfully in the branch that set payStyle 1.
						bundle.putString("Money", good_price_txt.getText().toString());
						bundle.putString("Type", "GOOD");
						intent.putExtras(bundle);
						// Request code 300 is the one onActivityResult checks for both the
						// password and the error-count replies.
						startActivityForResult(intent ,300);
					}else{
						showToast(result.getMsg());
					}
				}
			}
			
			@Override
			public void exception() {
			}
		};
		task.execute();
	}
	
	/**
	 * 查询还剩多少次输入机会
	 */
	private void getUnPassWordNum() {
		@SuppressWarnings("rawtypes")
		MyAsyncTask task = new MyAsyncTask<W_VerifyPassNumVo>(true, W_GoodsDetailsActivity.this,true) {
			@Override
			public W_VerifyPassNumVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUnPassWordNum(W_GoodsDetailsActivity.this);
			}
			
			@Override
			public void after(W_VerifyPassNumVo result) {
				// On success the count is taken from the server; the lock state updates the labels
				// and marks the third-party option, but payStyle is left as it is here.
				if(result.getCode().equals("100")){
					errCount = result.getErrCount();
					if(errCount >= 5){
						goods_banlance_notice_txt.setVisibility(View.VISIBLE);
						goods_banlance_notice_txt.setText("锁定");
						goods_balance_money_txt.setText("账户余额(剩余"+blanceTxt+"元)");
						pay_fu_bao_img.setVisibility(View.VISIBLE);
						pay_weChat_img.setVisibility(View.GONE);
						cash_card_img.setVisibility(View.GONE);
						pay_wallet_money_img.setVisibility(View.GONE);
					}
				}else{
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
	 * 获取初始值
	 */
	private void getData() {
		MyAsyncTask<W_HomeBalanceEntity> task = new MyAsyncTask<W_HomeBalanceEntity>(
				true, this,true) {
			@Override
			public W_HomeBalanceEntity before(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getBalance(W_GoodsDetailsActivity.this);
			}
			
			@Override
			public void after(W_HomeBalanceEntity result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						W_HomeBalanceEntity.RsEntity rs=result.getRs();
						// The balance is stored as the server's string and reused by the price
						// comparisons and every balance label.
						blanceTxt = rs.getBalance();
						goods_balance_money_txt.setText("账户余额(剩余"+blanceTxt+"元)");
						// Stored from the reply; no method shown here reads it.
						isHaspass = rs.getIsHasPass();
					}else {
						Toast.makeText(W_GoodsDetailsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			public void exception() {
				
			}
		};
		task.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 101 carries the entered password, which starts the key request and then the
		// payment request.
		if (requestCode == 300 && resultCode == 101 && data != null) {
			String passWord = data.getStringExtra("passWord");
			Toast.makeText(W_GoodsDetailsActivity.this,"余额支付开始支付",Toast.LENGTH_SHORT).show();
			getDynamicKey(passWord);
			
		}
		//输入密码点返回询问是否继续尝试支付以获取输入错误次数
		if ( requestCode == 300 && resultCode == 103 && data!= null) {
			// Result 103 carries the current error count under "Num"; a missing extra reads as 0,
			// which clears the lock.
			errCount = data.getIntExtra("Num", 0);
			if(errCount >= 5){
				// Unlike getUnPassWordNum, this path also forces payStyle to 2, so a later pay tap
				// cannot reuse balance payment.
				payStyle = 2;
				goods_banlance_notice_txt.setVisibility(View.VISIBLE);
				goods_banlance_notice_txt.setText("锁定");
				goods_balance_money_txt.setText("账户余额(剩余"+blanceTxt+"元)");
				pay_fu_bao_img.setVisibility(View.VISIBLE);
				pay_weChat_img.setVisibility(View.GONE);
				cash_card_img.setVisibility(View.GONE);
				pay_wallet_money_img.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * 获取密钥
	 */
	private void getDynamicKey(final String password) {
		MyAsyncTask<W_DynamicKeyEntity> task = new MyAsyncTask<W_DynamicKeyEntity>(true, this,true) {

			@Override
			public W_DynamicKeyEntity before(Void... params)
					throws Exception {
				// The key id and encryption key come from the server first, because getWithDrawal
				// needs both alongside the password.
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(W_DynamicKeyEntity result) {
				String id = result.getId();
				String encryptKey = result.getEncryptKey();
				// Chaining the second task from this callback keeps the order: the payment request
				// never starts before the key has arrived.
				getWithDrawal(password, id, encryptKey);
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}
	
	/**
	 * 获取体现数据
	 * 
	 * @param password 密码
	 */
	private void getWithDrawal(final String password, final String id,
							   final String encryptKey) {
		MyAsyncTask<W_WithdrawalSuccessEntity> task = new MyAsyncTask<W_WithdrawalSuccessEntity>(
				true, this,true) {
			@Override
			public W_WithdrawalSuccessEntity before(Void... params)
					throws Exception {
				// The price is read from the field when this request runs, and getSystemTime adds
				// a timestamp to the request.
				return RemoteImpl.getInstance().getTiXian(W_GoodsDetailsActivity.this,
						password, good_price_txt.getText().toString() , getSystemTime(),
						"1", "1", "89", "0", id, encryptKey);
			}

			@Override
			public void after(W_WithdrawalSuccessEntity result) {
				// On code "100" the new balance from the reply is broadcast; on any other code the
				// reply's result text is shown.
				if (result.getCode().equals("100")) {
					showMidToast("支付成功(用提现接口模仿支付功能)");
					sendBroadcast(result.getRs().getBalance());
				} else {
					Toast.makeText(W_GoodsDetailsActivity.this, result.getRs().getResult(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}
	
	/**
	 * 获取当前系统时间
	 * 20140801231159
	 */
	public String getSystemTime() {
		// A new formatter per call because SimpleDateFormat instances are not thread-safe; the
		// pattern gives 14 digits on a 24-hour clock in the device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
		return df.format(new Date());
	}
	
	/**
	 * A String overload that wraps the balance in an Intent and hands it to
	 * Context.sendBroadcast(Intent).
	 */
	private void sendBroadcast(String balance) {
		Intent intent = new Intent();
		// Only receivers registered for this exact action get the "Balance" extra.
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("Balance", balance);
		sendBroadcast(intent);
	}

}
