/*
 * Fills each row of the balance detail list from a W_BalanceEntity.RsEntity. findViews looks up
 * the title, time and amount TextViews and stores them in the widgets map under fixed string keys.
 * setValues reads them back by the same keys and shows the formatted time, a title and a signed,
 * coloured amount. setAdapterLayout supplies the row layout. The keys used in findViews and
 * setValues must stay identical.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_BalanceEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 零钱明细adapter
 *
 */

public class W_BalanceDetailAdapter extends W_SinoBaseSimpleAdapter<W_BalanceEntity.RsEntity> {

	public W_BalanceDetailAdapter(Context mContext) {
		super(mContext);

	}
	
	
	// 控件初始化
	@Override
	public void findViews(Map<String, View> widgets, int position,
			View convertView) {
		TextView baldetail_title = (TextView) convertView
				.findViewById(R.id.baldetail_title);
		TextView baldetail_time = (TextView) convertView
				.findViewById(R.id.baldetail_time);
		TextView baldetail_money = (TextView) convertView
				.findViewById(R.id.baldetail_money);
		// These string keys are the only link to setValues, which looks each one up and casts it
		// back to TextView.
		widgets.put("baldetail_title", baldetail_title);
		widgets.put("baldetail_time", baldetail_time);
		widgets.put("baldetail_money", baldetail_money);
		
		
	}

	// 控件赋值
	@Override
	public void setValues(View convertView,
			W_SinoBaseSimpleAdapter<W_BalanceEntity.RsEntity>.ViewHolder holder,
			Map<String, View> widgets, int position) {
		TextView baldetail_title = (TextView) widgets.get("baldetail_title");
		TextView baldetail_time = (TextView) widgets.get("baldetail_time");
		TextView baldetail_money = (TextView) widgets.get("baldetail_money");
		W_BalanceEntity.RsEntity balance = (W_BalanceEntity.RsEntity) getItem(position);
		
		// createDate is passed to Date(long), so it is read as epoch milliseconds. The pattern
		// puts two spaces between the date and the time.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		
		// 时间显示
		baldetail_time.setText(sdf.format(new Date(balance.getCreateDate())));
		
		//  明细标题
		if(balance.getModelDes()!=null && !balance.getModelDes().equals("")){
			// A null or empty model description falls back to the business name.
			baldetail_title.setText(balance.getModelDes());
		}else{
			baldetail_title.setText(balance.getBussinessName());
		}
		
		// 金额显示
		if(balance.getAmountType()==1){
			// Amount type 1 is shown with a minus sign in w_green1, so 12.5 becomes "-12.5". Type
			// 0 gets a plus sign in w_yellow_color. Any other type gets a plus sign and keeps
			// whatever text colour the view already has.
			baldetail_money.setTextColor(mContext.getResources().getColor(R.color.w_green1));
			baldetail_money.setText("-"+balance.getAmount());
		}else if(balance.getAmountType()==0){
			baldetail_money.setText("+"+balance.getAmount());
			baldetail_money.setTextColor(mContext.getResources().getColor(R.color.w_yellow_color));
		}else{
			baldetail_money.setText("+"+balance.getAmount());
		}
		
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(
				R.layout.wallet_baldetail_list_item_layout,
				null);
	}
	 
}
