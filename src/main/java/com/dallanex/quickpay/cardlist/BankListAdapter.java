/*
 * Turns a hot-bank list and an other-bank list into one flat list of rows for a ListView.
 * buildItems runs once in the constructor and fills items with ListItem rows made by createItem.
 * getView, getItemViewType, getItemValue and isEnabled then hand each row to its own ListItem.
 * Every divider row carries a margin taken from the row just above it.
 */
package com.dallanex.quickpay.cardlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dallanex.quickpay.model.BankBean;

import java.util.ArrayList;
import java.util.Iterator;

public class BankListAdapter extends BaseAdapter {
	private Context context;

	protected ArrayList items;

	private LayoutInflater inflater;

	/*
	 * 生成ListItem对象
	 */
	public static ListItem createItem(Object tag, int type) {
		ListItem item = null;
		// Type codes: 0 letter header, 1 section title, 2 hot bank, 3 bank name row, 4 divider
		// whose tag is an Integer margin. Any other code returns null, and a tag of the wrong
		// class throws ClassCastException.
		switch (type) {
			case 0:
				item = new HeaderItem((String) tag);
				break;
			case 1:
				item = new TitleItem((String) tag);
				break;
			case 2:
				item = new BankItem((BankBean) tag);
				break;
			case 3:
				item = new BankNameItem((BankBean) tag);
				break;
			case 4:
				item = new DividerItem((Integer) tag);
				break;
			default:
				break;
		}
		return item;
	}

	public BankListAdapter(Context context, ArrayList hotBankList, ArrayList otherBankList) {
		super();
		this.context = context;
		// context must be assigned before this call, because buildItems passes it to getMargin.
		items = buildItems(hotBankList, otherBankList);
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * 获取指定ListItem的数据
	 */
	public Object getItemValue(int position) {
		return ((ListItem) items.get(position)).getData();
	}

	@Override
	public int getItemViewType(int position) {
		return ((ListItem) items.get(position)).getViewType(position);
	}

	// 构造列表
	public ArrayList buildItems(ArrayList hotBankList, ArrayList otherBankList) {
		ArrayList result = new ArrayList();
		// 热门
		ListItem header = createItem("热门银行", 1);
		result.add(header);
		result.add(createItem(Integer.valueOf(header.getMargin(context)), 4));
		for (Iterator iter = hotBankList.iterator(); iter.hasNext();) {
			BankBean element = (BankBean) iter.next();
			BankItem item = (BankItem) createItem(element, 2);
			result.add(item);
			// Each hot bank is followed by a divider sized from that bank row's margin.
			result.add(createItem(Integer.valueOf(item.getMargin(context)), 4));
		}
		// 其它银行
		otherBankList = (ArrayList) BankSorter.sort(otherBankList);
		// Starts at 0, so the first bank always opens a header. For example, first characters A,
		// A, B give header A, divider, bank, divider, bank, divider, header B, divider, bank.
		char cUpperCaseChar = 0;
		for (int i = 0; i < otherBankList.size(); i++) {
			BankBean element = (BankBean) otherBankList.get(i);
			String sNameResId = element.getPayElements();
			// An empty getPayElements value throws StringIndexOutOfBoundsException here.
			char cUpperCase = sNameResId.charAt(0);// 首字母
			// 相同首字母只显示一次
			if (cUpperCaseChar != cUpperCase) {
				cUpperCaseChar = cUpperCase;
				ListItem headerTile = createItem(cUpperCaseChar + "", 0);
				result.add(headerTile);
				result.add(createItem(Integer.valueOf(headerTile.getMargin(context)), 4));
			}

			ListItem titleItem = createItem(element, 3);
			result.add(titleItem);
			// 最后一个 下面没有分割线
			if (i != otherBankList.size() - 1) {
				result.add(createItem(Integer.valueOf(titleItem.getMargin(context)), 4));
			}
		}
		return result;
	}

	/*
	 * 生成Item的Template个数
	 */
	@Override
	public int getViewTypeCount() {
		// Android requires every getItemViewType result to lie between 0 and 4 for this count.
		return 5;
	}

	/*
	 * 渲染Item
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = (ListItem) items.get(position);
		item.getData();
		// A recycled view is reused through bindView only when it contains a view with this item's
		// id. Otherwise createView builds a new one.
		return convertView != null && convertView.findViewById(item.getId()) != null ? item.bindView(item, convertView, parent) : item.createView(inflater, context,
				convertView);
	}

	@Override
	public boolean isEnabled(int position) {
		// Rows that report they are not selectable are disabled, so the ListView sends them no
		// item clicks.
		return ((ListItem) items.get(position)).isSelectable();
	}

}
