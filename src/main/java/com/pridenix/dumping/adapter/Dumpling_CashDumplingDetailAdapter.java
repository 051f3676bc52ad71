/*
 * Fills a list with the claim records of one cash dumpling. Each row shows a masked phone number
 * with the amount claimed and the claim time. The record whose ok field equals "最佳手气" also gets a
 * badge and a highlighted background. The list stays empty until setData supplies records. The
 * static actionTimeOfDay turns a timestamp string in seconds into an HH:mm clock time.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_DateUtils;
import com.pridenix.dumping.bean.myDumpling.Dumpling_CashDumplingDetailBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @description 现包饺子详情 - 列表
 */
public class Dumpling_CashDumplingDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData is called; getCount then reports 0, so getView is never asked for a row.
     */
    private List<Dumpling_CashDumplingDetailBean.Dumpling_CashDumplingDetail> datas;

    public Dumpling_CashDumplingDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view that is a RelativeLayout is not reused but replaced by a fresh inflate;
        // other recycled views carry their ViewHolder in the tag.
        if (convertView == null || convertView instanceof RelativeLayout) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.dumpling_item_cash_dumpling_detail, null);
            viewHolder.tv_who_get_dumpling = (TextView) convertView.findViewById(R.id.tv_who_get_dumpling);
            viewHolder.tv_get_dumpling_date = (TextView) convertView.findViewById(R.id.tv_get_dumpling_date);
            viewHolder.v_bottom_line = (TextView) convertView.findViewById(R.id.v_bottom_line);
            viewHolder.iv_ok = (ImageView) convertView.findViewById(R.id.iv_ok);
            viewHolder.item_root_view = (LinearLayout) convertView.findViewById(R.id.item_root_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Dumpling_CashDumplingDetailBean.Dumpling_CashDumplingDetail bean = datas.get(position);
        // Builds the row text from the masked phone and prizeAmount, e.g. "138****5678捞到了,
        // 已领取2.5元!".
        viewHolder.tv_who_get_dumpling.setText(changePhoneStyle(bean.phone) + "捞到了, 已领取" + bean.prizeAmount + "元!");
        viewHolder.tv_get_dumpling_date.setText(Dumpling_DateUtils.format24Time(bean.laoquDate));
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up. Visibility and
        // background are set on every bind because recycled rows keep the previous row's state.
        viewHolder.iv_ok.setVisibility("最佳手气".equals(bean.ok) ? View.VISIBLE : View.INVISIBLE);
        viewHolder.item_root_view.setBackgroundColor("最佳手气".equals(bean.ok) ? context.getResources().getColor(R.color.dumpling_my_cash_dumpling_detail_good_bg) : context.getResources().getColor(R.color.dumpling_my_cash_dumpling_detail_bg));
        return convertView;
    }

    /**
     * 返回当前日期的时间, 格式为: HH:mm
     * 输入参数改变：str必须是Long类型的
     */
    public static String actionTimeOfDay(String str) {
        // str is seconds since the epoch, so it is multiplied by 1000 before formatting. For
        // example, "3600" becomes 3,600,000 ms, which shows as 01:00 in UTC; the hour follows the
        // device's default time zone. Long.valueOf throws NumberFormatException on non-numeric
        // input.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long str1 = Long.valueOf(str);
        String data = sdf.format(str1 * 1000);
        return data;
    }

    /**
     * Keeps a reference to the caller's list and refreshes the list view.
     */
    public void setData(List<Dumpling_CashDumplingDetailBean.Dumpling_CashDumplingDetail> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 变换手机号显示格式
     */
    private String changePhoneStyle(String phone) {
        // A null or empty phone yields an empty string. Otherwise the first three characters and
        // everything from index 7 on are kept, with four asterisks replacing indices 3–6; the
        // phone must have at least 7 characters for substring to succeed.
        String result = "";
        if (!TextUtils.isEmpty(phone)) {
            result = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return result;
    }

    public static class ViewHolder {
        private TextView tv_who_get_dumpling;
        private TextView tv_get_dumpling_date;
        private TextView v_bottom_line;
        private ImageView iv_ok;
        private LinearLayout item_root_view;
    }
}
