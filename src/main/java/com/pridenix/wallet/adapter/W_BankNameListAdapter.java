/*
 * Fills each row of the withdrawal bank list from a W_MyBankVo. findViews stores the name TextView
 * and the marker ImageView in the widgets map under fixed keys, and setValues reads them back by
 * those keys. The row shows the bank name with the card's last four characters, and the marker
 * follows the item's isShow flag.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_MyBankVo;

import java.util.Map;

/**
 * 提现银行列表
 *
 */
public class W_BankNameListAdapter extends
		W_SinoBaseSimpleAdapter<W_MyBankVo> {

	public W_BankNameListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position,
			View convertView) {
		
		TextView bank_name = (TextView) convertView
				.findViewById(R.id.bank_name);
		ImageView bank_name_img = (ImageView)convertView
				.findViewById(R.id.bank_name_img);
		
		widgets.put("bank_name", bank_name);
		widgets.put("bank_name_img", bank_name_img);
	}

	@Override
	public void setValues(View convertView,
			W_SinoBaseSimpleAdapter<W_MyBankVo>.ViewHolder holder,
			Map<String, View> widgets, int position) {

		TextView bank_name = (TextView) widgets.get("bank_name");
		ImageView bank_name_img = (ImageView)widgets.get("bank_name_img");
		
		
		W_MyBankVo withDrawal_bank = (W_MyBankVo) getItem(position);
		if(withDrawal_bank.getCardSn()!=null){
			// Takes the last four characters of the card number, so card 6222020200112345 gives
			// the bank name followed by "(尾号2345)". The card number needs at least four
			// characters, and a null card number sets no text.
			bank_name.setText(withDrawal_bank.getBankName()+"(尾号"+withDrawal_bank.getCardSn().substring(withDrawal_bank.getCardSn().toCharArray().length-4, withDrawal_bank.getCardSn().toCharArray().length)+")");
		}
		
		// INVISIBLE hides the marker but, unlike GONE, keeps its layout space in the row.
		if(withDrawal_bank.getIsShow()){
			bank_name_img.setVisibility(View.VISIBLE);
		}else{
			bank_name_img.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater
				.inflate(R.layout.wallet_bankname_list_item_layout, null);
	}
}
