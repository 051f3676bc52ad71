/*
 * Builds a pop-up style bank picker: a background image, a centred title and a ListView, stacked
 * in one RelativeLayout. The constructor converts all dp sizes to pixels once. Each call to
 * getView creates fresh views and keeps the newest ListView, which callers fetch with
 * getUmp_bank_list to attach an adapter and listeners.
 */
package com.dallanex.quickpay.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.layout.values.StyleValues;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 类似弹出下拉框显示的银行列表
 *
 */
public class Ump_layout_bank_list {
	private Context context;
	/**
	 * The list is placed below the view with this id, so the title must carry the same value.
	 */
	private int ump_bank_list_title_id = 1;
	private int p260 = 0;
	private int p180 = 0;
	private int p300 = 0;
	private int p3 = 0;
	private int p10 = 0;
	private int p20 = 0;
	private int p8 = 0;
	private int p6 = 0;

	public Ump_layout_bank_list(Context contex) {
		context = contex;
		init();
	}

	/**
	 * All three views share a 180 dp width, and their heights fit the 300 dp background: a 20 dp
	 * title, plus a 260 dp list, plus a 20 dp bottom margin, makes 300 dp.
	 */
	private void init() {
		p180 = DensityUtil.dip2px(context, 180f);
		p300 = DensityUtil.dip2px(context, 300);
		p20 = DensityUtil.dip2px(context, 20);
		p3 = DensityUtil.dip2px(context, 3);
		p260 = DensityUtil.dip2px(context, 260);
		p10 = DensityUtil.dip2px(context, 10);
		p8 = DensityUtil.dip2px(context, 8);
		p6 = DensityUtil.dip2px(context, 6);
	}

	private ListView ump_bank_list;
	private RelativeLayout mainRL;

	public View getView() {
		mainRL = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = rlParamsWW();
		mainRL.setLayoutParams(params);
		mainRL.addView(popBankBgImage());
		mainRL.addView(popBankTitle());
		mainRL.addView(popBankList());
		return mainRL;
	}

	private View popBankList() {
		ump_bank_list = new ListView(context);
		RelativeLayout.LayoutParams params = rlParams(p180, p260);
		params.bottomMargin = p20;
		params.addRule(RelativeLayout.BELOW, ump_bank_list_title_id);
		ump_bank_list.setLayoutParams(params);
		ump_bank_list.setPadding(p8, p10, p6, 0);
		ump_bank_list.setDivider(context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, "ump_line_h")));
		// Alpha-zero colours make the selector and the scroll cache hint transparent, so the
		// background image shows through while rows are pressed or scrolled.
		ump_bank_list.setSelector(new ColorDrawable(0x00FF0000));
		ump_bank_list.setFadingEdgeLength(0);
		ump_bank_list.setFooterDividersEnabled(false);
		ump_bank_list.setCacheColorHint(0x00000000);
		return ump_bank_list;
	}

	private View popBankTitle() {
		TextView title = new TextView(context);
		StyleValues.setTextStyle(3, title);
		title.setLayoutParams(rlParams(p180, p20));
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.setPadding(0, p3, 0, 0);
		title.setId(ump_bank_list_title_id);
		title.setText("其他地方银行");
		return title;
	}

	private View popBankBgImage() {
		ImageView back_img = new ImageView(context);
		back_img.setLayoutParams(rlParams(p180, p300));
		back_img.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_bg_pop1"));
		return back_img;
	}

	private RelativeLayout.LayoutParams rlParams(int width, int height) {
		return new RelativeLayout.LayoutParams(width, height);
	}

	private RelativeLayout.LayoutParams rlParamsWW() {
		return new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Returns null until getView has been called; after that, it returns the list from the latest
	 * call.
	 */
	public ListView getUmp_bank_list() {
		return ump_bank_list;
	}
}
