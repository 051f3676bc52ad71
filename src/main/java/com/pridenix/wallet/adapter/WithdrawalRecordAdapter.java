/*
 * Binds withdrawal-history rows into the recharge row layout. The title joins the bank name with
 * the card's last four characters, and the time is formatted from a timestamp. The status code
 * picks a label and one color for both the amount and the status text.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.WithdrawalMoneyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * @Description:提现记录
 */
public class WithdrawalRecordAdapter extends SinoBaseSimpleAdapter<WithdrawalMoneyEntity.RsEntity> {

	public WithdrawalRecordAdapter(Context mContext) {
		super(mContext);
	}

	
	@Override
	public void findViews(Map<String, View> widgets, int position,View convertView) {
		// The ids carry the recharg_record_ prefix because these rows inflate
		// rechrecord_list_item_layout, which is shared with RechargeRecordAdapter.
		TextView recharg_record_title = (TextView)convertView.findViewById(R.id.recharg_record_title);
		TextView recharg_record_time = (TextView)convertView.findViewById(R.id.recharg_record_time);
		TextView recharg_record_money = (TextView)convertView.findViewById(R.id.recharg_record_money);
		TextView recharg_record_state = (TextView)convertView.findViewById(R.id.recharg_record_state);

		widgets.put("recharg_record_title", recharg_record_title);
		widgets.put("recharg_record_time", recharg_record_time);
		widgets.put("recharg_record_money", recharg_record_money);
		widgets.put("recharg_record_state", recharg_record_state);
	}

	
	@Override
	public void setValues(View convertView, ViewHolder holder,Map<String, View> widgets, int position) {
		TextView recharg_record_title = (TextView) widgets.get("recharg_record_title");
		TextView recharg_record_time = (TextView) widgets.get("recharg_record_time");
		TextView recharg_record_money = (TextView) widgets.get("recharg_record_money");
		TextView recharg_record_state = (TextView) widgets.get("recharg_record_state");
		WithdrawalMoneyEntity.RsEntity recharg_record = (WithdrawalMoneyEntity.RsEntity) getItem(position);
		//0.失败   3.处理中    1.成功    2 已关闭	
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		// getCreateDate is passed to Date as epoch milliseconds and formatted with two spaces
		// between the date and the time.
		recharg_record_time.setText(sdf.format(new Date(recharg_record.getCreateDate())));
		// Shows the bank name followed by the last four characters in parentheses, so cardSn
		// "12345678" gives "(5678)". cardSn must be non-null and have at least four characters.
		recharg_record_title.setText(recharg_record.getBankName()+"("+recharg_record.getCardSn().substring(recharg_record.getCardSn().toCharArray().length-4, recharg_record.getCardSn().toCharArray().length)+")");
		// The codes differ from the recharge adapter: here 1 is success in yellow, 3 is in
		// progress in red, and 0 failed and 2 closed are gray. Amount 100 shows "100元". getStatus
		// must be non-null, and a code outside 0-3 leaves the row's texts and colors from its
		// previous use.
		if(recharg_record.getStatus().equals("0")){
				recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.payPass_gray));
				recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.payPass_gray));
				recharg_record_state.setText("失败");
				recharg_record_money.setText(recharg_record.getAmount()+"元");
			}else if(recharg_record.getStatus().equals("1")){
				recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.yellow_color));
				recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.yellow_color));
				recharg_record_state.setText("成功");
				recharg_record_money.setText(recharg_record.getAmount()+"元");
		}else if(recharg_record.getStatus().equals("2")){
				recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.payPass_gray));
				recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.payPass_gray));
				recharg_record_state.setText("已关闭");
				recharg_record_money.setText(recharg_record.getAmount()+"元");
		}else if(recharg_record.getStatus().equals("3")){
				recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.red_color2));
				recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.red_color2));
				recharg_record_state.setText("处理中");
				recharg_record_money.setText(recharg_record.getAmount()+"元");
		}
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.rechrecord_list_item_layout, null);
	}
}
