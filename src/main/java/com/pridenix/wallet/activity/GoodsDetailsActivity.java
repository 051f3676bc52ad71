/*
 * Shows a product page where the user enters a price, picks a payment method from a bottom popup
 * and, for balance payment, pays through a chain of server calls. onCreate binds the views, builds
 * the popup list and loads the balance into blanceTxt, which the price checks compare against.
 * Choosing balance payment runs getSelectPass, then getUnPassWordNum, then opens OrderPayActivity
 * for the password. A result with code 101 starts getDynamicKey, whose id and key feed
 * getWithDrawal, and success ends with a broadcast carrying the new balance. The other payment
 * rows only mark the choice and close the popup.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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
import com.pridenix.wallet.entity.DynamicKeyEntity;
import com.pridenix.wallet.entity.HomeBalanceEntity;
import com.pridenix.wallet.entity.RsVo;
import com.pridenix.wallet.entity.VerifyPassNumVo;
import com.pridenix.wallet.entity.WithdrawalSuccessEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as the click listener for the page buttons and every popup option row, so all taps are
 * routed through onClick by view id.
 */
public class GoodsDetailsActivity extends SinoBaseActivity {

	private RelativeLayout good_commit_parent;
	private TextView good_commit_order;// 提交订单
	private PopupWindow mpopupWindow;
	public View view1;// 支付列表
	private LinearLayout ll_popup;// 支付列表布局
	private RelativeLayout pay_fu_bao_layout;// 支付宝
	private RelativeLayout pay_weChat_layout;// 微信
	private RelativeLayout cash_card_layout;// 借记卡
	private RelativeLayout pay_wallet_moeny_layout;//余额

	private ImageView pay_wallet_money_img;//余额支付
	private ImageView pay_fu_bao_img;// 支付宝
	private ImageView pay_weChat_img;// 微信
	private ImageView cash_card_img;// 借记卡

	private TextView pay_wallet_money_txt;//余额支付提示信息
	private EditText good_price_txt;//确认价格
	private Button set_good_price;//确定按钮

	
	private int payState = 0;// 0表示支付宝支付，1表示借记卡支付，2表示微信支付 3表示余额支付
	private int cardType;

	public Boolean isShow = false;// 判断当前是否在显示状态

	/**
	 * Balance as text from getData. It stays "0.0" until that call succeeds, so before then any
	 * positive price compares as more than the balance.
	 */
	private String blanceTxt = "0.0";
	
	private String isHaspass;
	/**
	 * Last failed-password count reported by the server; 5 or more blocks payment.
	 */
	private int errCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details_layout);
		mTemplateTitleText.setText("商品详情");
		initView();
		// Must run before any click, because onClick uses ll_popup and the option views built
		// here.
		initpopView();
		getData();

	}

	private void initView() {
		good_commit_order = (TextView) findViewById(R.id.good_commit_order);
		good_commit_parent = (RelativeLayout) findViewById(R.id.good_commit_parent);
		
		good_price_txt=(EditText) findViewById(R.id.good_price_txt);
		set_good_price=(Button) findViewById(R.id.set_good_price);
		set_good_price.setOnClickListener(this);
		
		good_commit_order.setOnClickListener(this);
		
	}

	/**
	 * 支付布局初始化
	 * 
	 */
	public void initpopView() {

		// Inflated once with no parent; the same view is reused as the popup content every time it
		// is shown, so the check-mark state persists between openings.
		view1 = View.inflate(this, R.layout.goods_pay_popu_list_layout, null);
		ll_popup = (LinearLayout) view1.findViewById(R.id.pay_popu_layout);
		pay_wallet_moeny_layout=(RelativeLayout) view1.findViewById(R.id.pay_wallet_moeny_layout);
		pay_fu_bao_layout = (RelativeLayout) view1.findViewById(R.id.pay_fu_bao_layout);
		pay_weChat_layout = (RelativeLayout) view1.findViewById(R.id.pay_weChat_layout);
		cash_card_layout = (RelativeLayout) view1.findViewById(R.id.cash_card_layout);

		pay_fu_bao_img = (ImageView) view1.findViewById(R.id.pay_fu_bao_img);
		pay_weChat_img = (ImageView) view1.findViewById(R.id.pay_weChat_img);
		cash_card_img = (ImageView) view1.findViewById(R.id.cash_card_img);
		pay_wallet_money_img=(ImageView) view1.findViewById(R.id.pay_wallet_money_img);
		pay_wallet_money_txt=(TextView) view1.findViewById(R.id.pay_wallet_money_txt);
		
		
		pay_fu_bao_layout.setOnClickListener(GoodsDetailsActivity.this);
		pay_weChat_layout.setOnClickListener(GoodsDetailsActivity.this);
		cash_card_layout.setOnClickListener(GoodsDetailsActivity.this);
		pay_wallet_moeny_layout.setOnClickListener(GoodsDetailsActivity.this);
		// Taps on the popup root that the option rows do not take close the window at once,
		// without the slide-out animation.
		view1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
	}

	/** 输入的价格；不是数字时提示并返回 null */
	private Double inputPrice() {
		try {
			// For example, "12.5" gives 12.5, while "abc" or an empty string throws, shows the
			// toast and yields null.
			return Double.valueOf(good_price_txt.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.good_commit_order:// 提交订单

			Animation popANim = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.push_bottom_in);
			// The slide-in animation starts on the list before the window is shown, so it plays as
			// the popup appears.
			ll_popup.startAnimation(popANim);
			// The window is created on first use only and then reused; its settings are applied
			// once.
			if (mpopupWindow == null) {

				mpopupWindow = new PopupWindow(GoodsDetailsActivity.this);
				mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
				mpopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				// A background drawable together with focusable and outside-touchable lets a touch
				// outside the popup close it.
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);

			}
			mpopupWindow.setContentView(view1);
			mpopupWindow.showAtLocation(good_commit_order, Gravity.BOTTOM, 0, 0);

			mpopupWindow.update();
			break;
		case R.id.pay_wallet_moeny_layout://余额支付
			// An empty price is replaced by "100" and written back to the field, so the parse
			// below and the amount later sent to OrderPayActivity both see 100.
			if(good_price_txt.getText().toString().equals("")){
				good_price_txt.setText("100");
				Toast.makeText(GoodsDetailsActivity.this, "你未输入价格，默认设置100", Toast.LENGTH_SHORT).show();
			}
			// Stops here on non-numeric text so the Double.valueOf on the next line cannot throw.
			if (inputPrice() == null) {
				return;
			}
			// Example: price 80 against balance "50.0" shows the toast, and the popup stays open
			// with the selection unchanged.
			if(Double.valueOf(good_price_txt.getText().toString())>Double.valueOf(blanceTxt)){
				Toast.makeText(GoodsDetailsActivity.this, "余额不足,请选择其他支付方式", Toast.LENGTH_SHORT).show();
			}else{
				payState=3;
				pay_wallet_money_txt.setVisibility(View.GONE);
				pay_wallet_money_img.setVisibility(View.VISIBLE);
				pay_weChat_img.setVisibility(View.GONE);
				pay_fu_bao_img.setVisibility(View.GONE);
				cash_card_img.setVisibility(View.GONE);
				// The password check starts while the popup is still animating away.
				getPayStyle();
				popuDismiss();
			}
			break;
		// This row and the next two only move the check mark, set payState and close the popup; no
		// server call is made.
		case R.id.pay_fu_bao_layout:
			pay_fu_bao_img.setVisibility(View.VISIBLE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			payState = 0;

			Toast.makeText(GoodsDetailsActivity.this, "支付宝支付",
					Toast.LENGTH_SHORT).show();
			LogUtils.v("支付宝----------");

			popuDismiss();
			break;
		case R.id.pay_weChat_layout:
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.VISIBLE);
			cash_card_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			Toast.makeText(GoodsDetailsActivity.this, "微信支付", Toast.LENGTH_SHORT)
					.show();
			LogUtils.v("微信-----------");
			payState = 2;

			popuDismiss();
			break;
		case R.id.cash_card_layout:
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.VISIBLE);
			payState = 1;
			cardType = 1;

			Toast.makeText(GoodsDetailsActivity.this, "借记卡支付",
					Toast.LENGTH_SHORT).show();
			LogUtils.v("借记卡---------");

			popuDismiss();
			break;
		case R.id.noData:
			loadError(false);
			break;
		case R.id.set_good_price://确定价格
			if(good_price_txt.getText().toString().equals("")){
				good_price_txt.setText("100");
				Toast.makeText(GoodsDetailsActivity.this, "你未输入价格，默认设置100", Toast.LENGTH_SHORT).show();
			}
			if (inputPrice() == null) {
				return;
			}
			// Uses >= here, so for price 50 and balance "50.0" this button marks the balance as
			// insufficient, while the balance row's check uses > and accepts the same amount.
			if(Double.valueOf(good_price_txt.getText().toString())>=Double.valueOf(blanceTxt)){//余额不足
				// Only view visibility changes in this branch and the next; payState is left as it
				// was.
				pay_wallet_money_txt.setVisibility(View.VISIBLE);
				pay_wallet_money_txt.setText("余额不足");
				pay_fu_bao_img.setVisibility(View.VISIBLE);
				pay_weChat_img.setVisibility(View.GONE);
				cash_card_img.setVisibility(View.GONE);
				pay_wallet_money_img.setVisibility(View.GONE);
			}else{//余额支付显示
				pay_wallet_money_txt.setVisibility(View.GONE);
				pay_wallet_money_img.setVisibility(View.VISIBLE);
				pay_weChat_img.setVisibility(View.GONE);
				pay_fu_bao_img.setVisibility(View.GONE);
				cash_card_img.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}
	
	private void getPayStyle(){
		getSelectPass();
		
	}

	/**
	 * 关闭popu
	 */
	private void popuDismiss() {
		Animation popANim = AnimationUtils.loadAnimation(
				this, R.anim.push_bottom_out);

		ll_popup.startAnimation(popANim);
		// The listener is attached right after start but still receives onAnimationEnd, so the
		// window is dismissed only after the slide-out finishes.
		popANim.setAnimationListener(new AnimationListener() {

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
	 * 判断用户是否有设置支付密码
	 */
	private void getSelectPass() {
		MyAsyncTask<RsVo> task = new MyAsyncTask<RsVo>(true, this,
				true) {
			@Override
			public RsVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getSelectPassWord(GoodsDetailsActivity.this);
			}

			@Override
			public void after(RsVo result) {
				if (result != null) {
					// Only code "100" with rs "N" or "Y" leads anywhere; any other combination
					// does nothing.
					if (result.getCode().equals("100")
							&& result.getRs().equals("N")) {
						showDialog(GoodsDetailsActivity.this, "提示",
								"您还没有设置支付密码，为了保障您的财产安全，请设置支付密码", "去设置",
								R.color.c14, "等一下", R.color.c14, true,
								new DialogOnClickListener() {

									@Override
									public void onSure(View v) {
										Bundle setting_bundle = new Bundle();
										// PayPasswordActivity receives title_flag "3" in its
										// extras bundle.
										setting_bundle.putString("title_flag", "3");

										goIntent(PayPasswordActivity.class,
												setting_bundle);
									}

									@Override
									public void onCancle(View v) {

									}
								});
					} else if (result.getCode().equals("100")
							&& result.getRs().equals("Y")) {//设置过支付密码

						// The next step runs only when a payment password already exists.
						getUnPassWordNum();// 获取已经输入次数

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
	 * 获取已经输入次数,判断错误次数
	 */
	private void getUnPassWordNum() {
		MyAsyncTask<VerifyPassNumVo> task = new MyAsyncTask<VerifyPassNumVo>(
				true, this, true) {
			@Override
			public VerifyPassNumVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUnPassWordNum(GoodsDetailsActivity.this);
			}

			@Override
			public void after(VerifyPassNumVo result) {
				if (result.getCode().equals("100")) {

					errCount = result.getErrCount();
					// Example: errCount 4 opens the password screen, while 5 shows the lock
					// dialog.
					if (errCount < 5) {// 小于5次可以输入密码

						Intent intent = new Intent(GoodsDetailsActivity.this,
								OrderPayActivity.class);
						Bundle bundle = new Bundle();
						// The amount passed on is the current text of the price field, tagged with
						// Type "GOOD".
						bundle.putString("Money", good_price_txt.getText().toString());
						bundle.putString("Type", "GOOD");
						intent.putExtras(bundle);
						// Request code 300 is the one onActivityResult checks before paying.
						startActivityForResult(intent, 300);

					} else if (errCount >= 5) {// 大于等于5次锁定

						// The dialog has one "返回" button, an empty cancel label and two empty
						// handlers, so it only informs the user.
						showDialog(GoodsDetailsActivity.this, "提示",
								"您今日密码输入次数超限，密码被锁定，请于24小时候后再尝试", "返回", R.color.c7,
								"", R.color.c14, false, new DialogOnClickListener() {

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
	 * 获取余额展示
	 */
	private void getData() {

		MyAsyncTask<HomeBalanceEntity> task = new MyAsyncTask<HomeBalanceEntity>(
				true, this, true) {

			@Override
			public HomeBalanceEntity before(Void... params) throws Exception {

				return RemoteImpl.getInstance().getBalance(GoodsDetailsActivity.this);
			}

			@Override
			public void after(HomeBalanceEntity result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						HomeBalanceEntity.RsEntity rs = result.getRs();
						// Both values are kept as strings exactly as the server returns them;
						// blanceTxt is later parsed with Double.valueOf.
						blanceTxt = rs.getBalance();
						isHaspass = rs.getIsHasPass();
					} else {
						Toast.makeText(GoodsDetailsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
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
		// Needs all three: request 300 from getUnPassWordNum, result code 101 from the password
		// screen, and a non-null intent carrying "passWord".
		if (requestCode == 300 && resultCode == 101 && data != null) {

			String passWord = data.getStringExtra("passWord");
			Toast.makeText(GoodsDetailsActivity.this, "余额支付开始支付", Toast.LENGTH_SHORT).show();
			getDynamicKey(passWord);
		}

	}
	
	
	/**
	 * 提现获取安全因子
	 * @param password
	 */
	private void getDynamicKey(final String password){//获取动态安全因子
		MyAsyncTask<DynamicKeyEntity> task = new MyAsyncTask<DynamicKeyEntity>(
				true, this, true) {

			@Override
			public DynamicKeyEntity before(Void... params) throws Exception {
				
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(DynamicKeyEntity result) {
				// The id and encryptKey from this response are passed unchanged into
				// getWithDrawal.
				String id=result.getId();
				String encryptKey=result.getEncryptKey();
				getWithDrawal(password,id,encryptKey);
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}
	/**
	 * 执行提现
	 * @param password
	 */
	private void getWithDrawal(final String password,final String id,final String encryptKey){
		
		MyAsyncTask<WithdrawalSuccessEntity> task = new MyAsyncTask<WithdrawalSuccessEntity>(
				true, this, true) {

			@Override
			public WithdrawalSuccessEntity before(Void... params) throws Exception {
				
				// The amount is read from the price field when this request runs, not captured
				// earlier; the timestamp comes from getSystemTime and the remaining literal
				// arguments are passed as they are.
				return RemoteImpl.getInstance().getTiXian(GoodsDetailsActivity.this, password, good_price_txt.getText().toString(), getSystemTime(),
						"1", "1", "89", "0", id, encryptKey);
						
			}

			@Override
			public void after(WithdrawalSuccessEntity result) {
				if (result.getCode().equals("100")) {
					
					showMidToast("支付成功(用提现接口模仿支付功能)");
					 // Calls the private String overload below, which wraps the new balance in an
					 // intent.
					 sendBroadcast(result.getRs().getBalance());
				}else {
					
					Toast.makeText(GoodsDetailsActivity.this, result.getRs().getResult(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}
	
	public String getSystemTime() {
		// Yields a 14-digit timestamp in the device's default time zone.
		SimpleDateFormat df= new SimpleDateFormat("yyyyMMddHHmmss");
		return df.format(new Date());
	}
	
	/**
	 * 发送更新余额广播
	 */
	private void sendBroadcast(String balance){
		Intent intent = new Intent();
		// Any receiver registered for this action gets the new balance under the "Balance" extra.
		intent.setAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		intent.putExtra("Balance", balance);
		sendBroadcast(intent);
	}
	

}
