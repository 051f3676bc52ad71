/*
 * Binds balance-change rows to views through the holder mechanics of SinoBaseSimpleAdapter. Each
 * row shows the business name, the creation time and an amount whose sign and color depend on its
 * direction.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.BalanceEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * @Description:余额详情
 */
public class BalanceDetailAdapter extends SinoBaseSimpleAdapter<BalanceEntity.RsEntity> {

	public BalanceDetailAdapter(Context mContext) {
		super(mContext);
	}

	
	@Override
	public void findViews(Map<String, View> widgets, int position,View convertView) {
		TextView baldetail_title = (TextView)convertView.findViewById(R.id.baldetail_title);
		TextView baldetail_time = (TextView)convertView.findViewById(R.id.baldetail_time);
		TextView baldetail_money = (TextView)convertView.findViewById(R.id.baldetail_money);

		widgets.put("baldetail_title", baldetail_title);
		widgets.put("baldetail_time", baldetail_time);
		widgets.put("baldetail_money", baldetail_money);
	}

	
	@Override
	public void setValues(View convertView, ViewHolder holder,Map<String, View> widgets, int position) {
		TextView baldetail_title = (TextView) widgets.get("baldetail_title");
		TextView baldetail_time = (TextView) widgets.get("baldetail_time");
		TextView baldetail_money = (TextView) widgets.get("baldetail_money");
		BalanceEntity.RsEntity balance = (BalanceEntity.RsEntity) getItem(position);
		
		// The value from getCreateDate is passed to Date as epoch milliseconds; the pattern puts
		// two spaces between the date and the time.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		baldetail_time.setText(sdf.format(new Date(balance.getCreateDate())));
		baldetail_title.setText(balance.getBussinessName());
		
		// amountType 1 gives a minus sign in green and 0 gives a plus sign in yellow; for example,
		// amount 25.5 with type 1 shows "-25.5". Any other type gets a plus sign and no color is
		// set.
		if(balance.getAmountType()==1){
			baldetail_money.setTextColor(mContext.getResources().getColor(R.color.green1));
			baldetail_money.setText("-"+balance.getAmount());
			
		}else if(balance.getAmountType()==0){
			baldetail_money.setText("+"+balance.getAmount());
			baldetail_money.setTextColor(mContext.getResources().getColor(R.color.yellow_color));
			
		}else{
			baldetail_money.setText("+"+balance.getAmount());
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.baldetail_list_item_layout, null);
	}
}
