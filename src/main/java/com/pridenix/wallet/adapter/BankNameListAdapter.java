/*
 * Binds the rows of a bank-card picker. Each row shows the bank name with the card's last four
 * characters, and a mark image that is visible only when the entry's isShow flag is true.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.MyBankVo;

import java.util.Map;

/**
 * @Description:选择银行adapter
 */
public class BankNameListAdapter extends SinoBaseSimpleAdapter<MyBankVo>{

	public BankNameListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position, View convertView) {
		TextView bank_name = (TextView) convertView.findViewById(R.id.bank_name);
		ImageView bank_name_img = (ImageView) convertView.findViewById(R.id.bank_name_img);
		widgets.put("bank_name", bank_name);
		widgets.put("bank_name_img", bank_name_img);
	}

	@Override
	public void setValues(View convertView,ViewHolder holder, Map<String, View> widgets, int position) {
		TextView bank_name = (TextView) widgets.get("bank_name");
		ImageView bank_name_img = (ImageView) widgets.get("bank_name_img");
		MyBankVo withDrawal_bank = (MyBankVo) getItem(position);
		// The suffix is the last four characters of cardSn, so "12345678" gives "(尾号5678)". cardSn
		// needs at least four characters, and a null cardSn leaves the text as it was.
		if(withDrawal_bank.getCardSn()!=null){
			bank_name.setText(withDrawal_bank.getBankName()+"(尾号"+withDrawal_bank.getCardSn().substring(withDrawal_bank.getCardSn().toCharArray().length-4, withDrawal_bank.getCardSn().toCharArray().length)+")");
		}
		// INVISIBLE rather than GONE keeps the image's space, so the names line up whether or not
		// the mark shows.
		if(withDrawal_bank.getIsShow()){
			bank_name_img.setVisibility(View.VISIBLE);
		}else{
			bank_name_img.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.bankname_list_item_layout, null);
		
	}
}
