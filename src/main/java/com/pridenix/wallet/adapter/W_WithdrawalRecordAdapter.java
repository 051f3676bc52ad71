/*
 * Shows withdrawal records in a list by filling the base adapter's three hooks: it inflates one
 * row layout, stores its title, time, amount and state text views under string keys, and on each
 * bind reads them back by the same keys. A row shows the bank name with the card's last four
 * characters, the formatted creation time, and an amount and status colored by the record's status
 * code.
 */
package com.pridenix.wallet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_WithdrawalMoneyEntity.RsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**提现记录
 */
public class W_WithdrawalRecordAdapter extends W_SinoBaseSimpleAdapter<RsEntity> {

	public W_WithdrawalRecordAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View setAdapterLayout(LayoutInflater inflater, int position) {
		
		// Inflating with a null parent means the layout params of the XML root are not applied.
		return inflater.inflate(R.layout.wallet_rechrecord_list_item_layout, null);
	}

	@Override
	public void findViews(Map<String, View> widgets, int p_Position,
			View p_ConvertView) {
		TextView recharg_record_title = (TextView)p_ConvertView.findViewById(R.id.recharg_record_title) ;
		TextView recharg_record_time = (TextView)p_ConvertView.findViewById(R.id.recharg_record_time);
		TextView recharg_record_money = (TextView)p_ConvertView.findViewById(R.id.recharg_record_money);
		TextView recharg_record_state = (TextView)p_ConvertView.findViewById(R.id.recharg_record_state);
		// These keys must match the ones setValues reads; a mismatch makes the map return null
		// there.
		widgets.put("recharg_record_title", recharg_record_title);
		widgets.put("recharg_record_time", recharg_record_time);
		widgets.put("recharg_record_money", recharg_record_money);
		widgets.put("recharg_record_state", recharg_record_state);
	}

	@SuppressLint ("SimpleDateFormat")
	@Override
	public void setValues(View convertView, ViewHolder holder,
			Map<String, View> widgets, int position) {
		TextView recharg_record_title = (TextView)widgets.get("recharg_record_title");
		TextView recharg_record_time = (TextView)widgets.get("recharg_record_time");
		TextView recharg_record_money = (TextView)widgets.get("recharg_record_money");
		TextView recharg_record_state = (TextView)widgets.get("recharg_record_state");
		RsEntity recharg_record = (RsEntity)this.getItem(position);

		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		// The value goes through Date(long), so it is read as milliseconds since the epoch; the
		// pattern puts two spaces between date and time.
		recharg_record_time.setText(sdf.format(new Date(recharg_record.getCreateDate())));
		// A missing card number or one shorter than four characters shows the fixed unbound text
		// instead; for example "ABCDEFGH" has length 8, so substring(4, 8) gives "EFGH" and the
		// title reads bank name plus "(EFGH)".
		if(recharg_record.getCardSn() != null && recharg_record.getCardSn().toCharArray().length >=4){
			recharg_record_title.setText(recharg_record.getBankName()+"("+recharg_record.getCardSn().substring(recharg_record.getCardSn().toCharArray().length-4, recharg_record.getCardSn().toCharArray().length)+")");
		}else{
			recharg_record_title.setText("该银行卡号已解绑");
		}

		// 状态;0失败 1成功 3处理中                                      
		if(recharg_record.getStatus().equals("0")){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_payPass_gray));
			recharg_record_state.setText("失败");
			// The amount is shown as returned with the yuan suffix appended, with no number
			// formatting.
			recharg_record_money.setText(recharg_record.getAmount()+"元");
			
		}else if(recharg_record.getStatus().equals("1")){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_yellow_color));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_yellow_color));
			recharg_record_state.setText("成功");
			recharg_record_money.setText(recharg_record.getAmount()+"元");
			
		}else if(recharg_record.getStatus().equals("3")){
			recharg_record_money.setTextColor(mContext.getResources().getColor(R.color.w_red_color2));
			recharg_record_state.setTextColor(mContext.getResources().getColor(R.color.w_red_color2));
			recharg_record_state.setText("处理中");
			recharg_record_money.setText(recharg_record.getAmount()+"元");
		}
	}

}
