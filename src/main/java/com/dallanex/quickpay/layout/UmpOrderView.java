/*
 * Builds a payment header in code: a bank icon, a small currency symbol, the formatted order
 * amount in large text beside it, and a prompt line beneath that names the bank from the
 * activity's payInfo. Children are placed with RelativeLayout rules that refer to siblings by
 * fixed numeric ids, so changing an id breaks every rule that points at it. After construction,
 * setPromptText and setMontyText change the texts, and setMontyText also repositions the prompt
 * line.
 */
package com.dallanex.quickpay.layout;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class UmpOrderView extends RelativeLayout
{
    public static final int id_amount = 3417174;
    public static final int id_amountUint = 3417173;
    public static final int id_bankImage = 3417172;
    public static final int id_change_card_btn = 2372249;
    public static final int id_orderView = 3294599;
    public static final int id_orderView_orderAmount_tv = 2372245;
    public static final int id_orderView_orderDetail_btn = 2372244;
    private static final int id_orderdetail_btn = 2372248;
    private static final int id_text = 2372247;
    private static final int id_yuan = 2372246;
    private DallanexActivity context;
    private TextView promptTv;
    private TextView textTv;
    
    /**
     * s is the key passed to BankBean.getIconBgResId to pick the icon; the amount and bank name
     * are read from context.payInfo, so it must be set before this view is built.
     */
    public UmpOrderView(final DallanexActivity context, final String s, final boolean b) {
        super(context);
        this.setId(3294599);
        this.context = context;
        this.setBackgroundColor(-1734126);
        final ImageView imageView = new ImageView(context);
        imageView.setId(3417172);
        final RelativeLayout.LayoutParams layoutParams = UmpBaseView.relaParamsWW();
        layoutParams.leftMargin = DensityUtil.dpToPx(context, 5.3333335f);
        imageView.setLayoutParams(layoutParams);
        final int iconBgResId = BankBean.getIconBgResId(context, s);
        // A non-positive id means no bank-specific icon was found, so the generic ump_otherbank_bg
        // drawable is used instead.
        if (iconBgResId > 0) {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(iconBgResId));
        }
        else {
            imageView.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.getResId(context, "ump_otherbank_bg")));
        }
        this.addView(imageView);
        this.textTv = new TextView(context);
        final RelativeLayout.LayoutParams layoutParams2 = UmpBaseView.relaParamsWW();
        layoutParams2.leftMargin = DensityUtil.dpToPx(context, 23.333334f);
        layoutParams2.topMargin = DensityUtil.dpToPx(context, 22.666666f);
        // Rule 1 is RIGHT_OF, so the currency symbol sits to the right of the bank icon (id
        // 3417172).
        layoutParams2.addRule(1, 3417172);
        this.textTv.setLayoutParams(layoutParams2);
        this.textTv.setText("\uffe5");
        this.textTv.setId(3417173);
        this.textTv.setTextColor(-1);
        this.textTv.setTextSize(16.0f);
        this.addView(this.textTv);
        final TextView textView = new TextView(context);
        final RelativeLayout.LayoutParams layoutParams3 = UmpBaseView.relaParamsWW();
        // Rules 1 and 6 are RIGHT_OF and ALIGN_TOP, so the amount starts right of the symbol and
        // their top edges line up.
        layoutParams3.addRule(1, 3417173);
        layoutParams3.addRule(6, 3417173);
        textView.setLayoutParams(layoutParams3);
        textView.setTextColor(-1);
        textView.setTextSize(36.0f);
        textView.setId(3417174);
        // Removing font padding and trimming 2px above and below keeps the 36sp digits close to
        // the top edge they share with the symbol.
        textView.setIncludeFontPadding(false);
        textView.setPadding(0, -2, 0, -2);
        textView.setText(AmountFormatter.format(context.payInfo.getAmount()));
        this.addView(textView);
        this.promptTv = new TextView(context);
        final RelativeLayout.LayoutParams layoutParams4 = UmpBaseView.relaParamsWW();
        layoutParams4.topMargin = DensityUtil.dpToPx(context, 13.333333f);
        // Rules 5 and 3 are ALIGN_LEFT and BELOW: the prompt starts at the symbol's left edge and
        // lies under the amount.
        layoutParams4.addRule(5, 3417173);
        layoutParams4.addRule(3, 3417174);
        this.promptTv.setLayoutParams(layoutParams4);
        this.promptTv.setIncludeFontPadding(false);
        this.promptTv.setText("\u672c\u670d\u52a1\u7531U\u4ed8\u4e0e" + context.payInfo.getBankName() + "\u8054\u5408\u63d0\u4f9b");
        this.promptTv.setId(2372246);
        this.promptTv.setTextColor(-6802944);
        this.promptTv.setTextSize(14.666667f);
        this.addView(this.promptTv);
    }
    
    /**
     * Returns an empty string instead of null when promptTv is unset.
     */
    public String getPromptText() {
        if (this.promptTv != null) {
            return this.promptTv.getText().toString();
        }
        return "";
    }
    
    /**
     * Replaces the symbol text, then gives promptTv new params: centered vertically in the parent
     * (rule 15) and left-aligned with the symbol, which drops its earlier top margin and its place
     * below the amount.
     */
    public void setMontyText(final String text) {
        if (this.textTv != null) {
            this.textTv.setText(text);
        }
        if (this.promptTv != null) {
            final RelativeLayout.LayoutParams layoutParams = UmpBaseView.relaParamsWW();
            layoutParams.addRule(15);
            layoutParams.addRule(5, 3417173);
            this.promptTv.setLayoutParams(layoutParams);
            this.promptTv.invalidate();
        }
    }
    
    public void setPromptText(final String text) {
        if (this.promptTv != null) {
            this.promptTv.setText(text);
        }
    }
}
