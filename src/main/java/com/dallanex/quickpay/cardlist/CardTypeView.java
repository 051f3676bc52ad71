/*
 * Builds a bank-picker screen with a credit-card tab and a debit-card tab above a single ListView.
 * bodyContent creates a tab for each card group found in the session and pairs each tab with a
 * BankListAdapter in parts. Only the first tab's list is attached. Tapping a tab goes through
 * TitleClickListener to selectTab, which restyles every tab and swaps the chosen adapter into the
 * shown ListView. setAdapter must be called before the view is built, because the credit tab uses
 * the adapter field, and setOnItemClickListener works only after bodyContent has created listView.
 */
package com.dallanex.quickpay.cardlist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.model.BankBean;
import com.dallanex.quickpay.model.ElementGroup;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 信用卡和借记卡显示界面
public class CardTypeView extends FormView {

	private static final String tag = null;

	BankListAdapter adapter;
	/**
	 * Holds the tag of the selected tab: "0" for credit, "1" for debit.
	 */
	private String currentCardType = "";
	private ArrayList cardList;
	DallanexActivity activity2;
	private ListView listView;
	/**
	 * ListItemHolder entries in tab creation order, each pairing a tab view with its adapter.
	 */
	private List parts = new ArrayList();
	private ListItemHolder selectedPart;

	public ElementGroup defaultCard;

	public CardTypeView(DallanexActivity context) {
		super(context, "gh", false, false);
		activity2 = context;
		cardList = context.session.getElementGroups();
		// Throws IndexOutOfBoundsException when the session has no element groups.
		defaultCard = (ElementGroup) context.session.getElementGroups().get(0);
	}

	/*
	 * 创建标签按钮
	 */
	private LinearLayout createTab(String label) {
		LinearLayout tab = new LinearLayout(activity2);
		LinearLayout.LayoutParams params = newLinearWrap();
		// Weight 1 on every tab makes the tabs split the row width equally.
		params.weight = 1;
		tab.setLayoutParams(params);
		tab.setOrientation(LinearLayout.VERTICAL);
		// label
		TextView tabTxt = new TextView(activity2);
		LinearLayout.LayoutParams tabParams = newLinearWrap();
		int margin = DensityUtil.dip2px(activity2, 5);
		tabParams.setMargins(0, margin, 0, margin);
		tabParams.gravity = Gravity.CENTER;
		tabTxt.setTextColor(ColorValues.ump_color_selectbank_gray);
		tabTxt.setText(label);
		tabTxt.setTextSize(18f);
		tabTxt.setLayoutParams(tabParams);
		// Fixed ids let setPartButtonFocals and setPartButtonNormal find this label and the
		// underline below it again.
		tabTxt.setId(7902290);
		tab.addView(tabTxt);
		// line
		ImageView line = new ImageView(activity2);
		LinearLayout.LayoutParams tabLineParams = newLinearMatchWidth();
		line.setBackgroundDrawable(activity2.getResources().getDrawable(ResourceUtil.getDrawableId(activity2, "ump_select_bank_line_normal")));
		line.setLayoutParams(tabLineParams);
		line.setId(7902291);
		tab.addView(line);
		return tab;
	}

	/*
	 * 创建ListView
	 */
	private ListView createListView(BankListAdapter adapter, LinearLayout tab, int tabNumber) {
		ListView result = new ListView(activity2);
		result.setAdapter(adapter);
		// A cache hint of 0 is transparent. The built-in divider is switched off because divider
		// rows come from the adapter.
		result.setCacheColorHint(0);
		result.setDivider(null);
		// The click listener is bound to this adapter, not to whichever adapter the list shows
		// later.
		result.setOnItemClickListener(new ItemClickListener(this, adapter));
		ListItemHolder part = new ListItemHolder();
		part.setItem(adapter);
		part.setView(tab);
		// The tab number string becomes the view tag that selectTab compares with the clicked
		// tab's tag.
		part.getView().setTag("" + tabNumber);
		parts.add(part);
		return result;
	}

	/*
	 * 根据卡Bean生成BankListAdapter
	 */
	public static BankListAdapter createAdapter(ArrayList bankList, Context context) {
		ArrayList hotBankList = new ArrayList();
		ArrayList otherBankList = new ArrayList();
		splitCards(bankList, hotBankList, otherBankList);
		BankListAdapter result = new BankListAdapter(context, hotBankList, otherBankList);
		return result;
	}

	/*
	 * 选择标签项
	 */
	void selectTab(View label) {
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			ListItemHolder part = (ListItemHolder) iter.next();
			// Only the matching tab is focused and its adapter shown; every other tab is reset to
			// the normal style.
			if (label.getTag().equals(part.getView().getTag())) {
				currentCardType = (String) label.getTag();
				selectedPart = part;
				this.setPartButtonFocals(part.getView());
				updateAdapter(selectedPart.getItem());
			} else {
				this.setPartButtonNormal(part.getView());
				continue;
			}
		}
	}

	private void updateAdapter(BankListAdapter adapter) {
		// Before bodyContent has run there is no list, so the call does nothing.
		if (this.listView != null) {
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * 区分出热门卡和其它卡
	 */
	private static void splitCards(ArrayList bankList, ArrayList hotBankList, ArrayList otherBankList) {
		if (bankList == null) {
			return;
		}
		hotBankList.clear();
		otherBankList.clear();
		hotBankList.clear();
		otherBankList.clear();
		for (Iterator iter = bankList.iterator(); iter.hasNext();) {
			BankBean bank = (BankBean) iter.next();
			// A bank counts as hot when its lowercased id occurs anywhere in this comma-separated
			// string. For example, "B003" becomes "b003", which is found, so that bank goes to the
			// hot list.
			if ("b001,b002,b003,b004,b005,b006,b007,b008,b009,b010,b011,b012,b014,b015".contains(bank.getBinBankId().toLowerCase())) {
				hotBankList.add(bank);
			} else {
				otherBankList.add(bank);
			}
		}
	}

	private View.OnClickListener getTitleViewListener() {
		return new TitleClickListener(this);
	}

	// 设置标签按钮聚焦
	private void setPartButtonFocals(View tab) {
		TextView tabTxt = (TextView) tab.findViewById(7902290);
		ImageView tabLine = (ImageView) tab.findViewById(7902291);
		// Views not built by createTab lack these ids and are left unchanged.
		if (tabTxt != null && tabLine != null) {
			tabTxt.setTextColor(ColorValues.ump_color_selectbank_blue);
			tabLine.setBackgroundDrawable(activity2.getResources().getDrawable(ResourceUtil.getDrawableId(activity2, "ump_select_bank_line_focal")));
		}
	}

	private void setPartButtonNormal(View tab) {
		TextView tabTxt = (TextView) tab.findViewById(7902290);
		ImageView tabLine = (ImageView) tab.findViewById(7902291);
		if (tabTxt != null && tabLine != null) {
			tabTxt.setTextColor(ColorValues.ump_color_selectbank_gray);
			tabLine.setBackgroundDrawable(activity2.getResources().getDrawable(ResourceUtil.getDrawableId(activity2, "ump_select_bank_line_normal")));
		}
	}

	@Override
	protected void bodyContent(LinearLayout container) {
		LinearLayout llTabContainer = new LinearLayout(activity2);
		llTabContainer.setLayoutParams(newLinearMatchWidth());
		llTabContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Key "1" looks up credit cards and key "0" debit cards; a null result leaves that tab
		// out.
		ArrayList creditCards = ElementGroup.findItemsByKey(activity2.session.getElementGroups(), "1");
		if (creditCards != null) {
			LinearLayout tCredit = createTab("信用卡");// 卡片栏title
			tCredit.setOnClickListener(getTitleViewListener());// 点击信用卡
			llTabContainer.addView(tCredit);
			// The credit list uses the adapter field supplied through setAdapter.
			listView = createListView(adapter, tCredit, 0);// 信用卡列表
			currentCardType = "0";
			setPartButtonFocals(tCredit);// 设置标签按钮聚焦
		}
		ArrayList debitCards = ElementGroup.findItemsByKey(activity2.session.getElementGroups(), "0");
		if (debitCards != null) {
			LinearLayout tDebit = createTab("借记卡"); // 卡片栏title
			tDebit.setOnClickListener(getTitleViewListener());
			BankListAdapter debitAdapter = CardTypeView.createAdapter(debitCards, activity2); // 借记卡列表
			// This debit ListView is attached only when there is no credit tab. Otherwise the
			// debit adapter is reached by selectTab swapping it into the credit ListView.
			ListView debitList = createListView(debitAdapter, tDebit, 1);
			if (creditCards == null) {
				setPartButtonFocals(tDebit);// 无信用卡时，置借记卡聚焦，并显示其卡列表
				listView = debitList;
				currentCardType = "1";
			}
			llTabContainer.addView(tDebit);
		}
		container.addView(llTabContainer);
		// Only one ListView is added, and switching tabs replaces its adapter rather than the
		// view.
		container.addView(listView, newLinearFill());
	}

	public String getCurrentCardType() {
		return currentCardType;
	}
	
	public void setAdapter(BankListAdapter adapter){
		this.adapter = adapter;
	}
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		// Replaces the ItemClickListener set in createListView.
		this.listView.setOnItemClickListener(listener);
	}

}
