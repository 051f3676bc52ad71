/*
 * Builds the payment result page for the quick-pay flow. The two-argument constructor serves a
 * plain payment result. The sign-up constructor also creates a UmpSignResultView, and this page
 * reuses that view's card detail block. Both constructors store retCode and hand it to the
 * activity through setRetCode. When bodyContent runs with retCode "0000", it adds a header with an
 * icon, a currency sign, the order amount and a success caption, then the card details when
 * present, then a back button that returns "0000" to the calling app. Any other code makes the
 * page manager go back instead.
 */
package com.dallanex.quickpay.layout;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.UmpPayInfoBean;
import com.dallanex.quickpay.UmpSdkParamBean;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class UmpResultView extends UmpBaseView {
	/**
	 * Only "0000" counts as success in bodyContent.
	 */
	private String retCode;
	/**
	 * Stays null after the two-argument constructor, which is what lets bodyContent skip the card
	 * detail block.
	 */
	private UmpPayInfoBean infoBean;
	private UmpSdkParamBean paramBean;
	private String prompt;
	private String cardNo;
	/**
	 * Set only by the sign-up constructor. bodyContent uses it only when infoBean is non-null, and
	 * only that same constructor can make infoBean non-null.
	 */
	private UmpSignResultView umpSignResultView;

	/**
	 * The RelativeLayout rules in getResultView refer to these ids, so each value must match the
	 * id set on its view.
	 */
	public static final int id_bankImage = 3417172;
	public static final int id_amountUint = 3417173;
	public static final int id_amount = 3417174;
	/**
	 * Evaluates to 5 << 20 = 5242880, then OR 1 gives 5242881.
	 */
	public static int result_backapp_btn_id = 5<<20 | 1;

	/*
	 * 结果页
	 */
	public UmpResultView(DallanexActivity c, String retCode) {
		super(c, "结果页", true, true);
		this.retCode = retCode;
		context.setRetCode(retCode);
	}
	/*
	 * 签约结果页
	 */
	public UmpResultView(DallanexActivity c, String retCode,String prompt,UmpSdkParamBean paramBean,String cardNo,boolean isNeedNameId) {
		super(c, "关联结果页", true, true);
		this.retCode = retCode;
		this.prompt = prompt;
		this.paramBean = paramBean;
		this.cardNo = cardNo;
		this.infoBean = paramBean.getPayInfoBean();
		context.setRetCode(retCode);
		// Built now so bodyContent can borrow its getSignInfoDetailView output; it receives the
		// same retCode, so it also calls setRetCode on the activity.
		this.umpSignResultView = new UmpSignResultView(c, retCode, prompt, paramBean, cardNo, isNeedNameId);
	}

	/**
	 * Stacks the header in a RelativeLayout: the icon at the top left, the currency sign to its
	 * right, the amount right of the sign and top-aligned with it, and the caption below the
	 * amount, lined up with the sign's left edge.
	 */
	private View getResultView(){
		//title
		RelativeLayout resultView = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParams = linParamsFW();
		resultView.setLayoutParams(layoutParams);
		resultView.setPadding(0, 0, 0, DensityUtil.dip2px(context, 19));
		resultView.setBackgroundColor(-1734126);
		//image
		ImageView bankImage = new ImageView(context);
		bankImage.setId(id_bankImage);
		RelativeLayout.LayoutParams termLayoutParams = relaParamsWW();
		termLayoutParams.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 19), 0, 0);
		bankImage.setLayoutParams(termLayoutParams);
		bankImage.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_pay_success"));
		resultView.addView(bankImage);

		
		//金额单位
		TextView amountUint = new TextView(context);
		RelativeLayout.LayoutParams termLayoutParams2 = relaParamsWW();
		termLayoutParams2.setMargins(DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 19), 0, 0);
		termLayoutParams2.addRule(RelativeLayout.RIGHT_OF, id_bankImage);
		amountUint.setLayoutParams(termLayoutParams2);
		amountUint.setText("\uffe5");
		amountUint.setId(id_amountUint);
		amountUint.setTextColor(Color.WHITE);
		amountUint.setTextSize(16);
		resultView.addView(amountUint);
		//金额
		TextView amount = new TextView(context);
		RelativeLayout.LayoutParams termLayoutParams3 = relaParamsWW();
		termLayoutParams3.addRule(RelativeLayout.RIGHT_OF, id_amountUint);
		termLayoutParams3.addRule(RelativeLayout.ALIGN_TOP, id_amountUint);
		amount.setLayoutParams(termLayoutParams3);
		amount.setTextColor(Color.WHITE);
		amount.setTextSize(36);
		amount.setId(id_amount);
		// Dropping font padding, together with the small negative vertical padding, trims the 36sp
		// text box so its top sits closer to the top of the 16sp currency sign it is aligned with.
		amount.setIncludeFontPadding(false);
		amount.setPadding(0, -2, 0, -2);
		// The amount is read from the activity's order info and formatted once, when the view is
		// built.
		amount.setText(AmountFormatter.format(context.orderInfo.getAmount()));
		resultView.addView(amount);
	
		
		//提示信息
		TextView promptTx = new TextView(context);
		RelativeLayout.LayoutParams termLayoutParams4 = relaParamsWW();
		termLayoutParams4.setMargins(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 4), 0, 0);
		termLayoutParams4.addRule(RelativeLayout.ALIGN_LEFT, id_amountUint);
		termLayoutParams4.addRule(RelativeLayout.BELOW, id_amount);
		promptTx.setLayoutParams(termLayoutParams4);
		promptTx.setText("支付成功");
		promptTx.setTextColor(Color.WHITE);
		promptTx.setTextSize(23);
		resultView.addView(promptTx);
		return resultView;
	}

	@Override
	protected void bodyContent(LinearLayout bodyView) {
		// Any other value, including null, builds nothing and sends the page manager back.
		if("0000".equals(retCode)){
			bodyView.addView(getResultView());
			if(infoBean != null)
				bodyView.addView(umpSignResultView.getSignInfoDetailView(infoBean));
			LinearLayout.LayoutParams temp = null;
			temp = linParamsFW();
			temp.setMargins(DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 70), DensityUtil.dip2px(context, 18), 0);
			Button back = (Button)button(result_backapp_btn_id,"返        回",0);
			back.setLayoutParams(temp);
			back.setBackgroundDrawable(new UmpSimpleBtn(context, "ump_forward_btn_normal", "ump_forward_btn_forcus").getBtn());
			back.setOnClickListener(backApplication);
			bodyView.addView(back);			
		}else{
			context.getPageManager().goBack();
		}
	}
	private View.OnClickListener backApplication = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reports success to the calling app with a fixed code and message, because this
			// button is only added on the success path.
			context.returnToApp("0000", " 支付成功");
		}
	};
	
}
