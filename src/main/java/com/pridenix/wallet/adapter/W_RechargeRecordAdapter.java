/*
 * Fills each row of the recharge record list from a W_RechargeRecordItemRsEntity. findViews stores
 * four TextViews and an index LinearLayout in the widgets map under fixed keys, and setValues
 * reads them back by the same keys. setValues shows the creation time, the amount with a currency
 * suffix, a payment channel title chosen by pay type, and a status text whose colour it also
 * applies to the amount. Only the first row shows the index layout. Pay type and status arrive as
 * string codes and are compared literally.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_RechargeRecordItemRsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 充值记录Adapter
 *
 */
public class W_RechargeRecordAdapter extends
		W_SinoBaseSimpleAdapter<W_RechargeRecordItemRsEntity> {

	public W_RechargeRecordAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void findViews(Map<String, View> widgets, int position,
			View convertView) {
		
		TextView recharg_record_title = (TextView) convertView
				.findViewById(R.id.recharg_record_title);
		
		TextView recharg_record_time = (TextView) convertView
				.findViewById(R.id.recharg_record_time);
		
		TextView recharg_record_money = (TextView) convertView
				.findViewById(R.id.recharg_record_money);
		
		TextView recharg_record_state = (TextView) convertView
				.findViewById(R.id.recharg_record_state);
		
		LinearLayout rechrecord_list_item_indexlayout = (LinearLayout)convertView
				.findViewById(R.id.rechrecord_list_item_indexlayout);
		// These keys must match the lookups in setValues exactly, or the casts there receive null.
		widgets.put("recharg_record_title", recharg_record_title);
		widgets.put("recharg_record_time", recharg_record_time);
		widgets.put("recharg_record_money", recharg_record_money);
		widgets.put("recharg_record_state", recharg_record_state);
		widgets.put("rechrecord_list_item_indexlayout", rechrecord_list_item_indexlayout);
		
	}

	@Override
	public void setValues(View convertView,
			W_SinoBaseSimpleAdapter<W_RechargeRecordItemRsEntity>.ViewHolder holder,
			Map<String, View> widgets, int position) {
		
		TextView recharg_record_title = (TextView) widgets.get("recharg_record_title");
		TextView recharg_record_time = (TextView) widgets.get("recharg_record_time");
		TextView recharg_record_money = (TextView) widgets.get("recharg_record_money");
		TextView recharg_record_state = (TextView) widgets.get("recharg_record_state");
		LinearLayout rechrecord_list_item_indexlayout = (LinearLayout)widgets.get("rechrecord_list_item_indexlayout");
		
		// 如果是0显示，其他的时候不显示标示
		if(position==0){
			// GONE on every other row removes the index layout's space entirely, so only the top
			// item carries it.
			rechrecord_list_item_indexlayout.setVisibility(View.VISIBLE);
		}else{
			rechrecord_list_item_indexlayout.setVisibility(View.GONE);
		}
		
		W_RechargeRecordItemRsEntity  recharg_record = (W_RechargeRecordItemRsEntity) getItem(position);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		
		// 时间显示
		recharg_record_time.setText(sdf.format(new Date(recharg_record.getCreateDate())));
		
		// 充值金额显示
		recharg_record_money.setText(recharg_record.getAmount()+"元");
		
		
		// Codes "1" to "4" pick the balance, Alipay, debit card or WeChat title. The literal is on
		// the left, so a null pay type matches nothing instead of throwing. An unmatched code sets
		// no title.
		if("1".equals(recharg_record.getPayType())){
			recharg_record_title.setText("余额");
		}else if("2".equals(recharg_record.getPayType())){
			recharg_record_title.setText("支付宝");
		}else if("3".equals(recharg_record.getPayType())){
			recharg_record_title.setText("借记卡");
		}else if("4".equals(recharg_record.getPayType())){
			recharg_record_title.setText("微信");
		}
		
		// Status codes "1" success, "2" failure and "5" closed use w_payPass_gray. "3" awaiting
		// recharge uses w_red_color2, and "4" in progress uses w_yellow_color. The same colour
		// goes to both the amount and the status. A null or unknown status changes neither text
		// nor colour.
		if("1".equals(recharg_record.getPayStatus())){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setText("成功");
		}else if("2".equals(recharg_record.getPayStatus())){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setText("失败");
		}else if("3".equals(recharg_record.getPayStatus())){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_red_color2));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_red_color2));
			recharg_record_state.setText("待充值");
		}else if("4".equals(recharg_record.getPayStatus())){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_yellow_color));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_yellow_color));
			recharg_record_state.setText("充值中");
		}else if("5".equals(recharg_record.getPayStatus())){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setText("已关闭");
		}

	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		return inflater.inflate(R.layout.wallet_rechrecord_list_item_layout,
				null);
	}

}
