/*
 * Builds the full-screen quick-pay screen: a header bar with a logo or title, a back button and a
 * more button, above a body area whose pages a ContentViewManager swaps. The constructor runs
 * header() and then body(). body() registers the manager on the activity and picks the first page
 * from payInfo: either a bank list whose selection opens the payment-element input view, or that
 * input view directly for the single bank payInfo names. The logo and title text share one
 * centered slot, toggled by the two changeHeader methods, and onClick dispatches on the button ids
 * set in header().
 */
package com.dallanex.quickpay.layout;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ContentViewManager;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.ViewCallback;
import com.dallanex.quickpay.cardlist.BankListAdapter;
import com.dallanex.quickpay.cardlist.CardTypeView;
import com.dallanex.quickpay.cardlist.FormView;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.model.ElementGroup;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.LogUtil2;
import com.dallanex.quickpay.util.ResourceUtil;

import java.util.ArrayList;

public class UmpMainLayout extends RelativeLayout implements View.OnClickListener {
	DallanexActivity dallanexActivity;
	private TextView textTv;
	private ImageView logo;
	private RelativeLayout footerRelative;
	/**
	 * Id given to the header bar; body() places its container below the view carrying this id.
	 */
	public final static int ump_header_id = 1;
	public final static int ump_footer_id = 3;
	/**
	 * Set to true only by body(), when payInfo carries a non-empty bank list.
	 */
	public boolean isBankListVisible = false;

	public UmpMainLayout(DallanexActivity dallanexActivity) {
		super(dallanexActivity);
		this.dallanexActivity = dallanexActivity;
		setLayoutParams(new LayoutParams(CustomizeLayoutParams.layout_all_fill));
		setBackgroundResource(ResourceUtil.getResourceId(dallanexActivity, "ump_qucikpay_bg"));

		// header() must run first: it assigns ump_header_id, which the body's BELOW rule refers
		// to, and creates logo and textTv for the header toggle methods.
		header();
		body();
	}

	private void body() {
		LinearLayout linearLayout = new LinearLayout(dallanexActivity);
		LayoutParams lp = new RelativeLayout.LayoutParams(
				CustomizeLayoutParams.layout_all_fill);
		lp.addRule(RelativeLayout.BELOW, ump_header_id);
		linearLayout.setLayoutParams(lp);
		this.addView(linearLayout);
		// The manager holds the body LinearLayout, and every later page is shown inside it.
		final ContentViewManager contentViewM = new ContentViewManager(
				dallanexActivity, linearLayout, this);

		// Registered on the activity so that onClick can reach the same manager later through
		// getViewManager().
		dallanexActivity.setViewManager(contentViewM);

		if (dallanexActivity.payInfo.getBankList() != null
				&& dallanexActivity.payInfo.getBankList().size() != 0) {
			// 银行列表不为空，显示银行列表view。
			isBankListVisible = true;
			final CardTypeView cardTypeV = new CardTypeView(dallanexActivity);
			// Looks up the entries under key "1"; only a null result, not an empty list, triggers
			// the "0" fallback below.
			ArrayList l1 = ElementGroup.findItemsByKey(dallanexActivity.payInfo.getBankList(),
					"1");
			if (l1 == null) {
				// 为空时按 "0" 查找.
				l1 = ElementGroup.findItemsByKey(dallanexActivity.payInfo.getBankList(), "0");
			}
			BankListAdapter adapter = CardTypeView.createAdapter(l1,
					dallanexActivity);
			cardTypeV.setAdapter(adapter);
			FormView view = cardTypeV.getView();
			cardTypeV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView parent, View view,
						int position, long id) {
					BankBean bean = (BankBean) ((BankListAdapter) parent
							.getAdapter()).getItemValue(position);

					try {
						// Flips the card type: a current type of "0" stores "1" and a current type
						// of "1" stores "0"; any other value leaves payElements' card type
						// unchanged.
						if ("0".equals(cardTypeV.getCurrentCardType())) {
							dallanexActivity.payElements.setCardType("1");
						} else if ("1".equals(cardTypeV.getCurrentCardType()))
							dallanexActivity.payElements.setCardType("0");
						// The bank is stored before the input view is built, so the new view is
						// created with the chosen bank already in payElements.
						dallanexActivity.payElements.setBankBean(bean);
						contentViewM.showView(
								new UmpPayElementsInputView(dallanexActivity,
										dallanexActivity.payElements).getView(), true);
					} catch (Exception e) {
						// Failures are only printed, and the bank list stays on screen.
						e.printStackTrace();
					}

				}
			});
			try {
				// The list page is shown first; the click listener above replaces it with the
				// input view.
				contentViewM.showView(view, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 直接进入普通支付.
			try {
				// With no bank list, a single bank is assembled from payInfo's own bank id and
				// name.
				BankBean bean = new BankBean();
				bean.setBinBankId(dallanexActivity.payInfo.getBankId());
				bean.setBankName(dallanexActivity.payInfo.getBankName());
				dallanexActivity.payElements.setBankBean(bean);
				// An empty or null bank id stops here with a long toast saying the server bank
				// list is empty, and no page is put in the body.
				if (TextUtils.isEmpty(dallanexActivity.payInfo.getBankId())) {
					Toast.makeText(dallanexActivity, "服务端银行列表为空", Toast.LENGTH_LONG)
							.show();
				} else {
					contentViewM.showView(
							new UmpPayElementsInputView(dallanexActivity,
									dallanexActivity.payElements).getView(), false);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};

	/**
	 * 显示 logo，隐藏标题文字.
	 */
	public void changeHeaderToNormal() {

		// Null checks cover calls made before header() has created the views; visibility is only
		// changed when it differs from the target.
		if (logo != null) {
			if (logo.getVisibility() != View.VISIBLE)
				logo.setVisibility(View.VISIBLE);
		}
		if (textTv != null) {
			if (textTv.getVisibility() != View.GONE)
				textTv.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示标题文字，隐藏 logo.
	 */
	public void changeHearderToText() {
		// Mirror of changeHeaderToNormal: the title text takes the centered slot and the logo is
		// removed from layout.
		if (textTv != null) {
			if (textTv.getVisibility() != View.VISIBLE)
				textTv.setVisibility(View.VISIBLE);
		}
		if (logo != null) {
			if (logo.getVisibility() != View.GONE)
				logo.setVisibility(View.GONE);
		}

	}

	protected void footer() {

		// Builds a bottom-pinned strip holding one image, with id ump_footer_id.
		footerRelative = new RelativeLayout(dallanexActivity);

		LayoutParams fReparam = new LayoutParams(
				CustomizeLayoutParams.layout_height_wrap);
		fReparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerRelative.setLayoutParams(fReparam);
		footerRelative.setId(ump_footer_id);

		ImageView footerImg = new ImageView(dallanexActivity);
		footerImg.setLayoutParams(new LinearLayout.LayoutParams(
				CustomizeLayoutParams.layout_height_wrap));
		footerImg
				.setBackgroundResource(ResourceUtil.getResourceId(dallanexActivity,
						"ump_footer_bg"));
		footerRelative.addView(footerImg);

		this.addView(footerRelative);
	}


	protected void header() {
		RelativeLayout headerImg = new RelativeLayout(dallanexActivity);
		headerImg.setId(ump_header_id);
		LayoutParams headerParam = new LayoutParams(
				CustomizeLayoutParams.layout_height_wrap);
		headerParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerImg.setLayoutParams(headerParam);
		headerImg
				.setBackgroundResource(ResourceUtil.getResourceId(dallanexActivity,
						"ump_header_bg"));

		logo = new ImageView(dallanexActivity);
		logo.setImageResource(ResourceUtil.getResourceId(dallanexActivity, "ump_header_logo"));
		LayoutParams rePar3 = new LayoutParams(
				CustomizeLayoutParams.layout_all_wrap);
		rePar3.addRule(RelativeLayout.CENTER_IN_PARENT);
		logo.setLayoutParams(rePar3);
		headerImg.addView(logo);

		// 用于显示其他标题栏,比如标题.
		textTv = new TextView(dallanexActivity);
		// Starts hidden; changeHearderToText shows it in place of the logo, both centered in the
		// same header.
		textTv.setText("请选择银行卡");
		textTv.setTextColor(Color.WHITE);
		textTv.setTextSize(22);
		LayoutParams rePar4 = new LayoutParams(
				CustomizeLayoutParams.layout_all_wrap);
		rePar4.addRule(RelativeLayout.CENTER_IN_PARENT);
		textTv.setVisibility(View.GONE);
		headerImg.addView(textTv, rePar4);

		Button backButton = new Button(dallanexActivity);
		LayoutParams yzm_Pam = new LayoutParams(
				CustomizeLayoutParams.layout_all_wrap);

		backButton
				.setBackgroundDrawable(new UmpSimpleBtn(dallanexActivity,
						"ump_header_back_btn_normal",
						"ump_header_back_btn_forcus").getBtn());
		yzm_Pam.addRule(ALIGN_PARENT_LEFT);
		yzm_Pam.addRule(CENTER_VERTICAL);
		backButton.setLayoutParams(yzm_Pam);
		// Ids 4 and 5 are matched by the cases in onClick, so changing one side requires changing
		// the other.
		backButton.setId(4);
		backButton.setText("返回");
		backButton.setOnClickListener(this);
		headerImg.addView(backButton);

		final Button moreButton = new Button(dallanexActivity);
		// onClick checks this tag in addition to id 5 before opening the help page.
		moreButton.setTag("more");
		yzm_Pam = new LayoutParams(CustomizeLayoutParams.layout_all_wrap);

		yzm_Pam.addRule(ALIGN_PARENT_RIGHT);
		yzm_Pam.addRule(CENTER_VERTICAL);
		moreButton.setLayoutParams(yzm_Pam);
		moreButton.setId(5);
		moreButton.setText("更多");
		moreButton.setBackgroundDrawable(new UmpSimpleBtn(dallanexActivity,
				"ump_header_more_btn_normal", "ump_header_more_btn_touch")
				.getBtn());

		moreButton.setOnClickListener(this);
		headerImg.addView(moreButton);

		this.addView(headerImg);
	}

	/**
	 * Returns parameters that fill the parent's width and wrap the content's height.
	 */
	public LinearLayout.LayoutParams linParamsFW() {
		LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		return l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 4:
			// 退出.
			dallanexActivity.exit();
			break;
		case 5:
			// 更多. 帮助信息
			if ("more".equals(((String) v.getTag()))) {
				LogUtil2.log("帮助");
				AppInfo.onEvent(dallanexActivity,
						ClassTags.getTag(UmpMainLayout.class), "10000004",
						true);
				// Before the help page opens, the amount formatter is reset and the header is
				// switched back to the logo.
				AmountFormatter.reset(dallanexActivity);
				try {
					changeHeaderToNormal();
					// The callback receives the opened view; it ends the analytics page for the
					// view the manager reports as previous, when there is one, and starts a page
					// for the new view's class.
					dallanexActivity.getViewManager().openView(
							new UmpMoreView(dallanexActivity).getView(),
							new ViewCallback() {
								@Override
								public void doSomething(View view) {
									View v = dallanexActivity.getViewManager()
											.getPreviousView();
									if (v != null)
										AppInfo.onPageEnd(dallanexActivity,
												ClassTags.getTag(v.getClass()));
									AppInfo.onPageStart(dallanexActivity,
											ClassTags.getTag(view.getClass()));
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		default:
			break;
		}
	};

}
