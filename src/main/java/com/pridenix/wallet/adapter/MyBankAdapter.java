/*
 * Binds the user's bank-card list. Each row loads the bank's icon from a remote image path and
 * shows the bank name and the card's last four characters.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.MyBankVo;

import java.util.Map;

/**
 * @Description:银行卡展示适配器
 */
public class MyBankAdapter extends SinoBaseSimpleAdapter<MyBankVo>{
/**
 * Holds the same context as the inherited protected mContext, which this field hides inside this
 * class.
 */
private Context mContext;
	public MyBankAdapter(Context mContext) {
		super(mContext);
		this.mContext=mContext;
	}

	
	@Override
	public void findViews(Map<String, View> widgets, int position,View convertView) {
		ImageView myBankItem_img =(ImageView)convertView.findViewById(R.id.myBankItem_img);
		TextView myBankItem_NameTv=(TextView)convertView.findViewById(R.id.myBankItem_NameTv);
		TextView myBankItem_endNumTv =(TextView)convertView.findViewById(R.id.myBankItem_endNumTv);

		widgets.put("myBankItem_img", myBankItem_img);
		widgets.put("myBankItem_NameTv", myBankItem_NameTv);
		widgets.put("myBankItem_endNumTv", myBankItem_endNumTv);
	}

	
	@Override
	public void setValues(View convertView, ViewHolder holder,Map<String, View> widgets, int position) {
		ImageView myBankItem_img= (ImageView) widgets.get("myBankItem_img");
		TextView myBankItem_NameTv= (TextView) widgets.get("myBankItem_NameTv");
		TextView myBankItem_endNumTv = (TextView) widgets.get("myBankItem_endNumTv");
		MyBankVo balance = (MyBankVo) getItem(position);
		// A new BitmapUtils is created on every bind. The icon address is a fixed base path
		// followed by getBankIcon.
		BitmapUtils bitmapUtils=new BitmapUtils(mContext);
		bitmapUtils.display(myBankItem_img, "http://img.walletimages.example/wallet_img/"+balance.getBankIcon());
		myBankItem_NameTv.setText(balance.getBankName());
		if(balance.getCardSn()!=null){
			// Uses the same last-four suffix as the bank picker: "12345678" gives "(尾号5678)". It
			// needs four or more characters, and a null cardSn leaves the previous row's text in
			// place.
			myBankItem_endNumTv.setText("(尾号"+balance.getCardSn().substring(balance.getCardSn().toCharArray().length-4, balance.getCardSn().toCharArray().length)+")");
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.minebank_activity_item, null);
	}
}
