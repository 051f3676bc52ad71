/*
 * Lists cash dumplings the user has made, one row per item. Each row shows the blessing (a default
 * greeting when empty), the amount in yuan, a relative creation time, a status label and a
 * received/total count. Statuses 1 and 3 get a white background and the rest gray. showTimeStyle
 * sorts createDate (milliseconds) into age buckets and renders minutes ago, hours ago, yesterday
 * with a time, month-day or a full date. setData replaces the list and setDataList appends to it.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_DateUtils;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyCashDumplingBean;

import java.util.List;

/**
 * @description 现包饺子ListView的适配器
 */
public class Dumpling_MakeCashAdapter extends BaseAdapter {
    //时间单位
    private long oneHourTime = 60 * 60 * 1000;
    /**
     * Durations in milliseconds: one day is 86,400,000, two days 172,800,000, and a year is a flat
     * 365 days, or 31,536,000,000.
     */
    private long oneDayTime = oneHourTime * 24;
    private long twoDayTime = oneDayTime * 2;
    private long oneYearTime = oneDayTime * 365;
    private List<Dumpling_MyCashDumplingBean.MyCashDumpling> datas;
    private Context context;

    public Dumpling_MakeCashAdapter(Context context) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only one row layout is used, so any recycled view already carries a ViewHolder in its
        // tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.dumpling_item_my_cash_dumpling, null);
            viewHolder.tv_make_cash_dumpling_content = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_content);
            viewHolder.tv_make_cash_dumpling_price = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_price);
            viewHolder.tv_make_cash_dumpling_date = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_date);
            viewHolder.tv_make_cash_dumpling_status = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_status);
            viewHolder.tv_make_cash_dumpling_number = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_number);
            viewHolder.ll_make_cash_dumpling_rootview = (LinearLayout) convertView.findViewById(R.id.ll_make_cash_dumpling_rootview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Dumpling_MyCashDumplingBean.MyCashDumpling bean = datas.get(position);

        // White marks statuses 1 and 3; the colour is reset on each bind because rows are
        // recycled.
        if (bean.status == 3 || bean.status == 1) {
            viewHolder.ll_make_cash_dumpling_rootview.setBackgroundColor(context.getResources().getColor(R.color.dumpling_white));
        } else {
            viewHolder.ll_make_cash_dumpling_rootview.setBackgroundColor(context.getResources().getColor(R.color.dumpling_gray6_e3e3e3));
        }

        // Statuses 3, 4, 5 and 1 each map to a label; any other status leaves it empty.
        String statusText = "";
        if (bean.status == 3) {
            statusText = "未领完";
        } else if (bean.status == 4) {
            statusText = "已领完";
        } else if (bean.status == 5) {
            statusText = "已过期";
        } else if (bean.status == 1) {
            statusText = "未发送";
        }

        // A null or empty blessing shows the default greeting instead.
        viewHolder.tv_make_cash_dumpling_content.setText(TextUtils.isEmpty(bean.blessing) ? "恭喜发财,大吉大利" : bean.blessing);
        viewHolder.tv_make_cash_dumpling_price.setText(bean.moneyNum + "元");
        viewHolder.tv_make_cash_dumpling_date.setText(showTimeStyle(bean.createDate));
        viewHolder.tv_make_cash_dumpling_status.setText(statusText);
        viewHolder.tv_make_cash_dumpling_number.setText(bean.receiveNum + "/" + bean.dumplinglNum + "个");

        return convertView;
    }

    public void setData(List<Dumpling_MyCashDumplingBean.MyCashDumpling> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * setData must have been called first; the page is appended to that same list object.
     */
    public void setDataList(List<Dumpling_MyCashDumplingBean.MyCashDumpling> resultList) {
        datas.addAll(resultList);
        notifyDataSetChanged();
    }

    private String showTimeStyle(long createTime) {
        // current is used only for comparing calendar fields, while the age itself is measured
        // against System.currentTimeMillis().
        long current = Dumpling_DateUtils.getCurrentTime();
        long afterTime = System.currentTimeMillis() - createTime;
        String result;
        // Under one hour, minutes are truncated: 150,000 ms gives "2分钟前". Under one minute, or a
        // negative age, the minute count is ≤ 0 and "刚刚" is shown.
        if (afterTime - oneHourTime < 0) {//一个小时内
            if (afterTime / (60 * 1000) <= 0) {
                result = "刚刚";
            } else {
                result = afterTime / (60 * 1000) + "分钟前";
            }
        } else if (afterTime - oneDayTime < 0) {//一天内
            // Hours are truncated, so 5,400,000 ms (1.5 h) shows "1小时前".
            result = afterTime / oneHourTime + "小时前";
        } else if (afterTime - twoDayTime < 0) {//两天内
            // Between 24 and 48 hours old, the day-of-month numbers are compared. Created on the
            // 10th at 23:00 and viewed on the 12th at 01:00 (26 h), 12 − 10 = 2 shows month and
            // day; a difference below 2 shows "昨天" plus HH:mm.
            if ((Long.parseLong(Dumpling_DateUtils.format(current, "dd")) - Long.parseLong(Dumpling_DateUtils.format(createTime, "dd"))) >= 2) {
                result = Dumpling_DateUtils.format(createTime, "MM月dd日");
            } else {
                result = "昨天" + Dumpling_DateUtils.format(createTime, "HH:mm");
            }
        } else if (afterTime - oneYearTime < 0) {//一年内
            // Under 365 days old, a different calendar year shows the full date with the year. A
            // December item seen in January, for example, has a year difference of 1.
            long year = Long.parseLong(Dumpling_DateUtils.format(current, "yyyy")) - Long.parseLong(Dumpling_DateUtils.format(createTime, "yyyy"));
            if (year >= 1) {
                result = Dumpling_DateUtils.format(createTime, "yyyy年MM月dd日");
            } else {
                result = Dumpling_DateUtils.format(createTime, "MM月dd日");
            }
        } else {
            // Items 365 days or older always show the full date with the year.
            result = Dumpling_DateUtils.format(createTime, "yyyy年MM月dd日");
        }
        return result;
    }

    public static class ViewHolder {
        private TextView tv_make_cash_dumpling_content;
        private TextView tv_make_cash_dumpling_price;
        private TextView tv_make_cash_dumpling_date;
        private TextView tv_make_cash_dumpling_status;
        private TextView tv_make_cash_dumpling_number;
        private LinearLayout ll_make_cash_dumpling_rootview;
    }
}
