/*
 * Scrollable help-detail screen built on UmpBaseView. The constructor picks an OptionItem from
 * FaqData.entries by type index. bodyContent later shows the item's name as a bold centered
 * question, then a divider, then its value as the answer, and then an image named by its first
 * option if there is one. The optional description replaces the item's value before display, and
 * ToDBC converts full-width characters in the answer.
 */
package com.dallanex.quickpay.layout;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.model.OptionItem;
import com.dallanex.quickpay.base.FaqData;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class UmpHelpDetail extends UmpBaseView {

	private OptionItem helpBean;

	/**
	 * type is used directly as the key into FaqData.entries; scrolling is on and no bottom logo is
	 * added.
	 */
	public UmpHelpDetail(DallanexActivity context,int type) {
		super(context,"帮助详情", true, false);
		helpBean = (OptionItem) FaqData.entries.get(type);
	}
	public UmpHelpDetail(DallanexActivity context, int type, String description) {
		super(context,"帮助详情", true, false);
		helpBean = (OptionItem) FaqData.entries.get(type);
		// The description becomes the item's value, which bodyContent shows as the answer.
		helpBean.setValue(description);

	}

    /** 全角字符转半角 */
    public static String ToDBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Characters strictly between U+FF00 and U+FF5F are shifted down by 65248:
                // full-width 'Ａ' (65313) becomes 'A' (65). Each character maps to exactly one
                // character, so the length never changes.
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);

        return returnString;
    }

	@Override
	protected void bodyContent(LinearLayout layout) {
		// Horizontal padding of 10 on each side applies to all content.
		layout.setPadding(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10), 0);
		TextView question = new TextView(context);
		question.setGravity(Gravity.CENTER_HORIZONTAL);
		// LayoutParams here is LinearLayout.LayoutParams, inherited through UmpBaseView. Copying
		// the shared static layout_height_wrap keeps the margin below off every other view that
		// uses it.
		LayoutParams questionparam=new LayoutParams(CustomizeLayoutParams.layout_height_wrap);
		questionparam.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
		question.setLayoutParams(questionparam);
		SpannableString spannableString = new SpannableString(helpBean.getName());
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // The bold and color spans both cover the whole name.
        spannableString.setSpan(span, 0, helpBean.getName().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
                        .setSpan(
                                        new ForegroundColorSpan(
                                                        0xff4d4d4d),
                                        0,
                                        helpBean.getName().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        question.setText(spannableString);
        question.setTextSize(
        		TypedValue.COMPLEX_UNIT_SP, 18f);
        layout.addView(question);
        layout.addView(getLineView("ump_line"));
        TextView detail = new TextView(context);
        LayoutParams detailParams=new LayoutParams(CustomizeLayoutParams.layout_height_wrap);
        detailParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        detail.setLayoutParams(detailParams);
        // The spans use the length of the unconverted value, which is valid because ToDBC keeps
        // the length unchanged.
        spannableString = new SpannableString(ToDBC(helpBean.getValue()));
        span = new StyleSpan(Typeface.NORMAL);
        spannableString
                        .setSpan(span, 0,
                                        helpBean.getValue().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
                        .setSpan(
                                        new ForegroundColorSpan(
                                                        0xff4d4d4d),
                                        0,
                                        helpBean.getValue().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detail.setText(spannableString);
        detail.setTextSize(
        		TypedValue.COMPLEX_UNIT_SP, 18f);

        layout.addView(detail);
        // The image appears only when options is non-null and non-empty, and only its first entry
        // is used, as a drawable name.
        if(helpBean.getOptions() != null && helpBean.getOptions().length != 0) {
	        final ImageView image = new ImageView(context);
	        LayoutParams pd = new LayoutParams(CustomizeLayoutParams.layout_height_wrap);
	        pd.gravity = Gravity.CENTER_HORIZONTAL;
	        image.setLayoutParams(pd);
	        image.setImageResource(ResourceUtil.getDrawableId(context,helpBean.getOptions()[0]));
	        layout.addView(image);
        }
	}
}
