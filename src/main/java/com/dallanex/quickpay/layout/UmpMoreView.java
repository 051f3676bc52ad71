/*
 * Builds the "更多" page as four title rows, each followed by a hidden content panel, forming an
 * accordion: tapping a title opens its panel and closes the rest. The bank and FAQ rows log an
 * analytics event and call toggle, which resets the arrows through setArrowImageViewDefault and
 * finds each arrow by the id that titleRow gave it. The bank panel lists names from the activity's
 * payInfo bank groups. Each FAQ question pushes an UmpHelpDetail page onto the activity's
 * ContentViewManager, so back returns here.
 */
package com.dallanex.quickpay.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.ViewCallback;
import com.dallanex.quickpay.base.FaqData;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.model.ElementGroup;
import com.dallanex.quickpay.model.OptionItem;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

import java.util.ArrayList;

/**
 * "更多"页：支持的银行、常见问题、我要合作、关于，点击标题展开/收起
 */
public class UmpMoreView extends UmpBaseView {
	LinearLayout banksLinearLayout;
	LinearLayout questionsLinearLayout;
	LinearLayout cooperationLinearLayout;
	LinearLayout aboutLinearLayout;
	LinearLayout banksConLinearLayout;
	LinearLayout questionsConLinearLayout;
	LinearLayout cooperationConLinearLayout;
	LinearLayout aboutConLinearLayout;
	/**
	 * Decoded once in the constructor and shared by all four arrows; toggle only swaps which
	 * bitmap each arrow shows.
	 */
	Bitmap arrowDownBitmap;
	Bitmap arrowUpBitmap;

	public UmpMoreView(DallanexActivity context) {
		super(context, "更多", true, false);
		arrowDownBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceUtil.getDrawableId(context, "ump_more_arrow_down"));
		arrowUpBitmap = BitmapFactory.decodeResource(getResources(),
				ResourceUtil.getDrawableId(context, "ump_more_arrow_up"));
	}

	@Override
	protected void bodyContent(LinearLayout layout) {
		banksLinearLayout = titleRow("支持的银行", "ump_more_support_banks");
		banksLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both of these clicks log under the UmpPayElementsInputView tag, with the section
				// title as the label, before toggling.
				AppInfo.recordEvent(context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000008", "支持的银行", true);
				toggle(banksLinearLayout, banksConLinearLayout, "ump_more_support_banks");
			}
		});
		questionsLinearLayout = titleRow("常见问题", "ump_more_questions");
		questionsLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppInfo.recordEvent(context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000008", "常见问题", true);
				toggle(questionsLinearLayout, questionsConLinearLayout, "ump_more_questions");
			}
		});
		cooperationLinearLayout = titleRow("我要合作", "ump_more_cooporation");
		cooperationLinearLayout.setOnClickListener(new UmpMoreViewClosure2(this));
		aboutLinearLayout = titleRow("关于", "ump_more_about");
		aboutLinearLayout.setOnClickListener(new UmpMoreViewClosure3(this));

		// The panels are built after the click listeners are attached; this works because the
		// listeners read these fields only when tapped.
		banksConLinearLayout = content();
		// Key "1" holds credit banks and "0" debit banks, matching the groups
		// DallanexActivity.addBankGroup creates.
		banksConLinearLayout.addView(text("信用卡：" + bankNames("1")));
		banksConLinearLayout.addView(text("借记卡：" + bankNames("0")));
		questionsConLinearLayout = content();
		for (int i = 0; i < FaqData.entries.size(); i++) {
			// Copied into a final local so each listener keeps its own position, which selects the
			// FAQ entry that UmpHelpDetail shows.
			final int type = i;
			TextView question = text(((OptionItem) FaqData.entries.get(i)).getName());
			question.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_help_lable_on_bg"));
			question.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// openView pushes the detail page above this one, so goBack returns to
						// this same view object with its panels as they were.
						context.getViewManager().openView(new UmpHelpDetail(context, type).getView(), new ViewCallback() {
							@Override
							public void doSomething(View view) {
								// The callback receives the detail view, so the page tag is that
								// view's simple class name.
								AppInfo.onPageStart(context, ClassTags.getTag(view.getClass()));
							}
						});
					} catch (Exception e) {
						// Exceptions from building or opening the page are printed and not
						// rethrown, so the click handler returns normally.
						e.printStackTrace();
					}
				}
			});
			questionsConLinearLayout.addView(question);
		}
		cooperationConLinearLayout = content();
		cooperationConLinearLayout.addView(text("商户接入U付快捷支付，请联系U付商务合作部门。"));
		aboutConLinearLayout = content();
		aboutConLinearLayout.addView(text("U付快捷支付：无需开通网银，输入卡号即可付款。"));

		// Each title is added directly above its own panel, so an opened panel appears under the
		// row that was tapped.
		layout.addView(banksLinearLayout);
		layout.addView(banksConLinearLayout);
		layout.addView(questionsLinearLayout);
		layout.addView(questionsConLinearLayout);
		layout.addView(cooperationLinearLayout);
		layout.addView(cooperationConLinearLayout);
		layout.addView(aboutLinearLayout);
		layout.addView(aboutConLinearLayout);
	}

	/** 所有箭头恢复为向下 */
	void setArrowImageViewDefault() {
		// arrow() finds each ImageView by the id titleRow set from the same icon name, so these
		// names must match the ones passed to titleRow.
		arrow(banksLinearLayout, "ump_more_support_banks").setImageBitmap(arrowDownBitmap);
		arrow(questionsLinearLayout, "ump_more_questions").setImageBitmap(arrowDownBitmap);
		arrow(cooperationLinearLayout, "ump_more_cooporation").setImageBitmap(arrowDownBitmap);
		arrow(aboutLinearLayout, "ump_more_about").setImageBitmap(arrowDownBitmap);
	}

	/** 展开/收起一节，其它节收起 */
	private void toggle(LinearLayout title, LinearLayout con, String iconName) {
		setArrowImageViewDefault();
		// Visibility is read before all panels are hidden; otherwise every tap would see its panel
		// closed, and a panel could never be collapsed. Example: with questions open, tapping
		// questions hides all panels and reopens none; tapping banks next shows banks with an up
		// arrow.
		boolean open = con.getVisibility() == View.VISIBLE;
		banksConLinearLayout.setVisibility(View.GONE);
		questionsConLinearLayout.setVisibility(View.GONE);
		cooperationConLinearLayout.setVisibility(View.GONE);
		aboutConLinearLayout.setVisibility(View.GONE);
		if (!open) {
			con.setVisibility(View.VISIBLE);
			arrow(title, iconName).setImageBitmap(arrowUpBitmap);
		}
	}

	private ImageView arrow(LinearLayout title, String iconName) {
		// Searches only inside the given row, so the same lookup works for each row's arrow.
		return (ImageView) title.findViewById(ResourceUtil.getResId(context, iconName));
	}

	private String bankNames(String key) {
		StringBuilder sb = new StringBuilder();
		// A missing payInfo, bank list or matching group leaves banks null, and the result is an
		// empty string rather than an exception.
		ArrayList banks = context.payInfo == null || context.payInfo.getBankList() == null ? null
				: ElementGroup.findItemsByKey(context.payInfo.getBankList(), key);
		if (banks != null) {
			for (Object o : banks) {
				// The separator "、" goes only between names, so two banks give "A、B".
				sb.append(sb.length() == 0 ? "" : "、").append(((BankBean) o).getBankName());
			}
		}
		return sb.toString();
	}

	/** 标题行：图标、文字、箭头（箭头的id为图标资源id） */
	private LinearLayout titleRow(String title, String iconName) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setLayoutParams(linParamsFW());
		row.setBackgroundDrawable(new UmpSimpleBtn(context, "ump_more_bg_normal", "ump_more_bg_touch").getBtn());
		// 10 dp converted to pixels for this screen's density and used on all four sides.
		int pad = DensityUtil.dip2px(context, 10);
		row.setPadding(pad, pad, pad, pad);
		ImageView icon = new ImageView(context);
		icon.setImageResource(ResourceUtil.getDrawableId(context, iconName));
		row.addView(icon, linParamsWW());
		TextView text = new TextView(context);
		text.setText(title);
		text.setTextSize(18f);
		text.setTextColor(0xff4d4d4d);
		text.setPadding(pad, 0, 0, 0);
		LinearLayout.LayoutParams textParams = linParamsWW();
		// Weight 1 lets the title text take the free width, which pushes the arrow to the right
		// end of the row.
		textParams.weight = 1;
		row.addView(text, textParams);
		ImageView arrow = new ImageView(context);
		// The arrow, not the icon, takes the id resolved from iconName; arrow() relies on this to
		// find it.
		arrow.setId(ResourceUtil.getResId(context, iconName));
		arrow.setImageBitmap(arrowDownBitmap);
		row.addView(arrow, linParamsWW());
		return row;
	}

	private LinearLayout content() {
		LinearLayout con = new LinearLayout(context);
		con.setOrientation(LinearLayout.VERTICAL);
		con.setLayoutParams(linParamsFW());
		con.setBackgroundColor(Color.WHITE);
		// Every panel starts GONE, so the page opens with all sections collapsed and all arrows
		// pointing down.
		con.setVisibility(View.GONE);
		return con;
	}

	private TextView text(String s) {
		TextView tv = new TextView(context);
		int pad = DensityUtil.dip2px(context, 10);
		tv.setPadding(pad, pad, pad, pad);
		tv.setTextSize(16f);
		tv.setTextColor(0xff4d4d4d);
		tv.setText(s);
		return tv;
	}
}
