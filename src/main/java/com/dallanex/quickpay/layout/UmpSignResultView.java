/*
 * Builds the card sign-up result page and a reusable block that describes the linked card. The
 * constructor stores the sign-up data and reads the pay info bean from paramBean, so paramBean
 * must be non-null. bodyContent uses the same success test as the payment result page. For "0000"
 * it shows a header naming the bank and card type above the prompt text, then the card detail
 * block, then a back button; for any other code it navigates back.
 * getSignInfoDetailView(UmpPayInfoBean) is public so UmpResultView can embed the same block, and
 * it builds each row with the private two-string overload.
 */
package com.dallanex.quickpay.layout;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.UmpPayInfoBean;
import com.dallanex.quickpay.UmpSdkParamBean;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.util.AmountUtil;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

/*
 * 签约结果页
 */
public class UmpSignResultView extends UmpBaseView {
	/**
	 * Compared against "0000" in bodyContent and passed to the activity in the constructor.
	 */
	private String retCode;
	private final UmpPayInfoBean infoBean;
	private final UmpSdkParamBean paramBean;
	/**
	 * Decides whether the holder-name and identity-number rows appear in the detail block.
	 */
	private final boolean isNeedNameId;
	private final String prompt;
	private final String cardNo;

	/**
	 * Same values as in UmpResultView. Here id_amountUint is given to the "已开通" caption, and the
	 * prompt line is placed relative to it.
	 */
	public static final int id_bankImage = 3417172;
	public static final int id_amountUint = 3417173;
	public static final int id_amount = 3417174;
	public static int result_backapp_btn_id = 5<<20 | 1;
	/**
	 * Every detail row gives its label and value views these same ids, so the ids repeat across
	 * rows and a lookup must search a single row.
	 */
	private final static int id_textTv1 = 3429497;
	private final static int id_textTv2 = 3429496;

	/*
	 * 签约结果页
	 */
	public UmpSignResultView(DallanexActivity c, String retCode,String prompt,UmpSdkParamBean paramBean,String cardNo,boolean isNeedNameId) {
		super(c, "关联结果页", true, true);
		this.retCode = retCode;
		this.prompt = prompt;
		this.paramBean = paramBean;
		this.cardNo = cardNo;
		this.isNeedNameId = isNeedNameId;
		this.infoBean = paramBean.getPayInfoBean();
		context.setRetCode(retCode);
	}

	/**
	 * Only a card type of exactly "1" maps to the credit card name; null or any other value gives
	 * the debit card name.
	 */
	private String getCardtypeName() {
		return "1".equals(paramBean.getCardType()) ? "信用卡":"借记卡";
	}

	/**
	 * Header layout: the icon at the top left, a caption to its right built from the bank name and
	 * card type, and the prompt text below the caption, left-aligned with it.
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
		
		//开通信息
		TextView promptTx = new TextView(context);
		RelativeLayout.LayoutParams termLayoutParams4 = relaParamsWW();
		termLayoutParams4.setMargins(DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 19), 0, 0);
		termLayoutParams4.addRule(RelativeLayout.RIGHT_OF, id_bankImage);
		promptTx.setLayoutParams(termLayoutParams4);
		String cardtypeName = getCardtypeName();
		// paramBean.getBankBean() must return a bank bean when the page is built.
		promptTx.setText("已开通" + paramBean.getBankBean().getBankName() + cardtypeName);
		promptTx.setTextColor(Color.WHITE);
		promptTx.setTextSize(23);
		promptTx.setId(id_amountUint);
		resultView.addView(promptTx);
		
		
		//提示信息
		TextView amount = new TextView(context);
		RelativeLayout.LayoutParams termLayoutParams3 = relaParamsWW();
		termLayoutParams3.topMargin = DensityUtil.dip2px(context, 13.333333f);
		termLayoutParams3.addRule(RelativeLayout.ALIGN_LEFT, id_amountUint);
		termLayoutParams3.addRule(RelativeLayout.BELOW, id_amountUint);
		amount.setLayoutParams(termLayoutParams3);
		amount.setIncludeFontPadding(false);
		amount.setText(prompt);
		amount.setTextColor(-6802944);
		amount.setTextSize(14.666667f);
		resultView.addView(amount);
		return resultView;
	}

	@Override
	protected void bodyContent(LinearLayout bodyView) {
		if("0000".equals(retCode)){
			bodyView.addView(getResultView());
			// Passes infoBean to the public builder, whose getters fill the holder, identity and
			// mobile rows.
			bodyView.addView(getSignInfoDetailView(infoBean));
			LinearLayout.LayoutParams temp = null;
			temp = linParamsFW();
			temp.setMargins(DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 70), DensityUtil.dip2px(context, 18), 0);
			Button back = (Button)button(result_backapp_btn_id,"返        回",0);
			back.setLayoutParams(temp);
			back.setBackgroundDrawable(new UmpSimpleBtn(context, "ump_forward_btn_normal", "ump_forward_btn_forcus").getBtn());
			back.setOnClickListener(backApplication);
			bodyView.addView(back);			
		}else{
				
			// Non-success codes leave the body empty and return to the previous page.
			context.getPageManager().goBack();
		}
	}
	private View.OnClickListener backApplication = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			context.returnToApp("0000", " 支付成功");
		}
	};

	/**
	 * Builds an order summary card: a padded vertical list of five label rows filled from the
	 * activity's order info, then a divider, then a centred icon with a completion caption. The
	 * second and fourth rows get a shaded background so that alternate rows stand apart. The
	 * amount row is formatted with AmountUtil and passes an extra colour argument.
	 */
	protected View getBindInfoView(){
		//订单项
		LinearLayout orderItem = new LinearLayout(context);
		orderItem.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
		orderItem.setOrientation(LinearLayout.VERTICAL);
		orderItem.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_order_detail_bg"));

		//订单详细项
		LinearLayout orderList = new LinearLayout(context);
		orderList.setLayoutParams(linParamsFF());
		orderList.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams temp = null;
		// Makes a new LinearLayout.LayoutParams from the full-width params through the
		// MarginLayoutParams constructor. When applied, these replace the fill-both params set on
		// orderList just before.
		temp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) linParamsFW());
		orderList.setPadding(DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,10),
				DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,10));
		orderList.setLayoutParams(temp);
		View v = null;
		v = orderLableView("", "订单编号：", "ump_base_icon_no", context.orderInfo.getOrderId());
        View v1 = orderLableView("", "商品名称：", "ump_base_icon_goods_name", context.orderInfo.getGoodsName());
        v1.setBackgroundColor(-1118489);
        View v2 = orderLableView("", "订单描述：", "ump_base_icon_goods_lable", context.orderInfo.getOrderDesc());
        View v3 = orderLableView("", "订单时间：", "ump_base_icon_time", context.orderInfo.getOrderTime());
        v3.setBackgroundColor(-1118489);
        LinearLayout v4 = orderLableView("", "消费金额：", "ump_base_icon_goods_amout", AmountUtil.format(context.orderInfo.getAmount()),-31744);
	
		//订单详细项
		orderList.addView(v);
		orderList.addView(v1);
		orderList.addView(v2);
		orderList.addView(v3);
		orderList.addView(v4);
		
		//完成签约区
		LinearLayout completeSign=new LinearLayout(context);
		LinearLayout.LayoutParams temp1 = linParamsFW();
		temp1.setMargins(0, DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
		completeSign.setGravity(Gravity.CENTER);
		completeSign.setLayoutParams(temp1);
		completeSign.setOrientation(LinearLayout.HORIZONTAL);
		ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams temp2=linParamsWW();
		temp2.gravity=Gravity.CENTER;
		iv.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_pay_success"));
		temp2.setMargins(0, 0, 0, 0);
		iv.setLayoutParams(temp2);
		completeSign.addView(iv);
		TextView tx = new TextView(context);
		LinearLayout.LayoutParams temp3 = linParamsWW();
		temp3.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
		temp3.gravity=Gravity.CENTER;
		tx.setTextColor(ColorValues.ump_color_black);
		tx.setTextSize(18);
		tx.setLayoutParams(temp3);
		tx.setText("完成签约！");
		completeSign.addView(tx);
		//组装订单项
		orderItem.addView(orderList);
		orderItem.addView(getLineView("ump_orderdetail_divideline"));
		orderItem.addView(completeSign);
		return orderItem;
	}

	
	/**
	 * Returns a thin horizontal rule: linParamsFZ is given a height of 1, the rule has 5 dp
	 * margins on the left, top and right, and its background is a solid gray ColorDrawable.
	 */
	protected View getLine() {
			final int line_Height = 1;
			final int line_Col=Color.GRAY;
			ImageView image=new ImageView(context);
			LinearLayout.LayoutParams temp=linParamsFZ(line_Height);
			temp.setMargins(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), 0);
			image.setLayoutParams(temp);
			image.setBackgroundDrawable(new ColorDrawable(line_Col));
			return image;
	}

	/**
	 * Builds the card detail block: a title naming the card type, a rule, the card-number row, the
	 * optional name and identity rows, the bank-registered mobile row, and a closing rule. With m
	 * = dip2px(20), the block is inset m on each side and 2m on top; for example, if 20 dp comes
	 * out as 40 px, the insets are 40 px on the sides and 80 px on top.
	 */
	public LinearLayout getSignInfoDetailView(UmpPayInfoBean b) {
		LinearLayout infoLayout = new LinearLayout(context);
		LinearLayout.LayoutParams infoLayoutParams = linParamsFW();
		int m = DensityUtil.dip2px(context, 20);
		infoLayoutParams.setMargins(m, m*2, m, 0);
		infoLayout.setLayoutParams(infoLayoutParams);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		
        TextView title = new TextView(context);
        {
			LinearLayout.LayoutParams temp=linParamsWW();
			temp.setMargins(0, 0, 0, DensityUtil.dip2px(context, 6));
			title.setLayoutParams(temp);
			title.setText(getCardtypeName()+"信息");
			title.setTextSize(20);
			title.setTextColor(Color.BLACK);
		}
        infoLayout.addView(title);
        infoLayout.addView(getLine());
		// The number comes from the cardNo passed to the constructor, not from b.
		infoLayout.addView(this.getSignInfoDetailView(getCardtypeName()+"卡号：",cardNo));
		if(isNeedNameId){
			// 中间的占位字符设为透明，使“姓名：”与其他标签等宽
			SpannableString ss = new SpannableString("姓占位符名：");
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					Color.TRANSPARENT);
			// The span covers indexes 1 to 3 of the six-character label, which are the three
			// characters between 姓 and 名; the end index 4 is exclusive.
			ss.setSpan(foregroundColorSpan, 1, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The row is built with an empty label, and its label view is then looked up only
			// inside this row, because every row reuses id_textTv1.
			LinearLayout l = this.getSignInfoDetailView(
					"", b.getCardHolder());
			TextView t = (TextView) l.findViewById(id_textTv1);
			t.setText(ss);
			infoLayout.addView(l);
			// Upper-casing normalises any letters in the identity number; for example, a trailing
			// x becomes X.
			infoLayout.addView(this.getSignInfoDetailView("身份证号码：",b.getIdentityCode().toUpperCase()));
		}
		
		infoLayout.addView(this.getSignInfoDetailView("银行预留手机号码：",b.getMobileId()));
		infoLayout.addView(getLine());
		return infoLayout;
	}
	
	/**
	 * Builds one horizontal row of two wrap-content, gray, 16sp text views, label first and value
	 * second, with 4 dp above and below. Both views get fixed ids so a caller can reach into one
	 * row, as the name row does.
	 */
	private LinearLayout getSignInfoDetailView(String leftString, String rightString) {
		final int textSize=16;
		final int textColor=Color.GRAY;
		LinearLayout lay_ = new LinearLayout(context);
		LinearLayout.LayoutParams temp = linParamsFW();
		temp.setMargins(0, DensityUtil.dip2px(context, 4), 0, DensityUtil.dip2px(context, 4));
		lay_.setLayoutParams(temp);
		lay_.setOrientation(LinearLayout.HORIZONTAL);
		TextView text_ = new TextView(context);
		text_.setId(id_textTv1);
		text_.setLayoutParams(linParamsWW());
		text_.setText(leftString);
		text_.setTextSize(textSize);
		text_.setTextColor(textColor);
		lay_.addView(text_);
		TextView text2_ = new TextView(context);
		text2_.setId(id_textTv2);
		text2_.setLayoutParams(linParamsWW());
		text2_.setText(rightString);
		text2_.setTextSize(textSize);
		text2_.setTextColor(textColor);
		lay_.addView(text2_);
		return lay_;
	}

	
	/**
	 * Builds a single full-width line of 18sp black text, indented 10 dp from the left.
	 */
	private TextView getTextLine(String text) {
		final int textSize = 18;
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams temp = linParamsFW();
		temp.setMargins(DensityUtil.dip2px(context, 10), 0, 0, 0);
		temp.gravity = Gravity.LEFT;
		textView.setTextColor(ColorValues.ump_color_black);
		textView.setTextSize(textSize);
		textView.setLayoutParams(temp);
		textView.setText(text);
		return textView;
	}
}
