/*
 * Fills each row of the user's bank card list from a W_MyBankVo. findViews stores the icon, name
 * and tail-number views in the widgets map under fixed keys, and setValues reads them back by
 * those keys. The icon is loaded asynchronously by a BitmapUtils instance owned by the adapter,
 * with a default bank icon while loading or on failure. The name and the card's last four
 * characters come straight from the item.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_MyBankVo;

import java.util.Map;

/**
 * 添加银行列表
 *
 */
public class W_MyBankAdapter extends W_SinoBaseSimpleAdapter<W_MyBankVo> {
	private Context mContext;
	BitmapUtils bitmapUtils;

	public W_MyBankAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
		// Created once per adapter and reused for every row. The default bank icon covers both the
		// loading and the failed state.
		bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.configDefaultLoadingImage(R.drawable.bank_icon_default);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.bank_icon_default);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position,
			View convertView) {
		ImageView myBankItem_img = (ImageView) convertView.findViewById(R.id.myBankItem_img);
		TextView myBankItem_NameTv = (TextView) convertView.findViewById(R.id.myBankItem_NameTv);
		TextView myBankItem_endNumTv = (TextView) convertView.findViewById(R.id.myBankItem_endNumTv);
		widgets.put("myBankItem_img", myBankItem_img);
		widgets.put("myBankItem_NameTv", myBankItem_NameTv);
		widgets.put("myBankItem_endNumTv", myBankItem_endNumTv);
	}

	@Override
	public void setValues(View convertView,
			W_SinoBaseSimpleAdapter<W_MyBankVo>.ViewHolder holder,
			Map<String, View> widgets, int position) {
		ImageView myBankItem_img = (ImageView) widgets.get("myBankItem_img");
		TextView myBankItem_NameTv = (TextView) widgets.get("myBankItem_NameTv");
		TextView myBankItem_endNumTv = (TextView) widgets.get("myBankItem_endNumTv");
		W_MyBankVo balance = (W_MyBankVo) getItem(position);
		// The icon URL is a fixed prefix with getBankIcon appended as is, so the icon value must
		// already hold any path separator it needs.
		bitmapUtils.display(myBankItem_img,"http://img.wallet.example/wallet_img"+ balance.getBankIcon());
		myBankItem_NameTv.setText(balance.getBankName());
		if(balance.getCardSn()!=null){
			// Shows only the last four characters, so card 6222020200112345 gives "(尾号2345)". A
			// null card number sets no text, and the card number needs at least four characters.
			myBankItem_endNumTv.setText("(尾号"+balance.getCardSn().substring(balance.getCardSn().toCharArray().length-4, balance.getCardSn().toCharArray().length)+")");
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.wallet_minebank_activity_item, null);
	}
}
