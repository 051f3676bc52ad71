/*
 * Lists the user's greeting-card dumplings, with a fixed header row at position 0 and one row per
 * data item after it, so every data position is shifted by one against datas. The header shows
 * fixed text. Each data row shows the blessing, amount, MM-dd creation date, a status label and a
 * received/total count, and only status 3 gets a white background. setData replaces the list, and
 * setDataList appends a further page to that same list.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_DateUtils;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyCashDumplingBean;

import java.util.List;

/**
 * @description 包美图-列表
 */
public class Dumpling_MakeCardAdapter extends BaseAdapter {
    private List<Dumpling_MyCashDumplingBean.MyCashDumpling> datas;
    private Context context;

    public Dumpling_MakeCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Adds one for the header; with 5 items the count is 6. With no list the count is 0 and no
        // header is shown either.
        return datas == null ? 0 : datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and yields null; position 3 maps to datas.get(2).
        return datas != null && position > 0 ? datas.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The header is inflated fresh on every call, ignoring convertView, and is given no tag.
        if (position == 0) {
            convertView = View.inflate(context, R.layout.dumpling_item_my_cash_dumpling_header, null);
            TextView tv_make_cash_dumpling_totolprice = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_totolprice);
            TextView tv_make_cash_dumpling_totolnumber = (TextView) convertView.findViewById(R.id.tv_make_cash_dumpling_totolnumber);
            tv_make_cash_dumpling_totolprice.setText("贺卡饺子100个");
            tv_make_cash_dumpling_totolnumber.setText("共包100张美图");
        } else {
            // A recycled view that is a RelativeLayout is inflated anew rather than reused; other
            // recycled views are expected to carry a ViewHolder in the tag.
            if (convertView == null || convertView instanceof RelativeLayout) {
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
            // Subtracts one to skip the header row.
            Dumpling_MyCashDumplingBean.MyCashDumpling bean = datas.get(position - 1);
            // Status 3 gets a white background and every other status gets gray; the colour is set
            // on each bind because rows are recycled.
            if (bean.status == 3) {
                viewHolder.ll_make_cash_dumpling_rootview.setBackgroundColor(context.getResources().getColor(R.color.dumpling_white));
            } else {
                viewHolder.ll_make_cash_dumpling_rootview.setBackgroundColor(context.getResources().getColor(R.color.dumpling_gray6_e3e3e3));
            }
            // Statuses 3, 4 and 5 map to labels; any other status leaves the label empty.
            String statusText = "";
            if (bean.status == 3) {
                statusText = "未领完";
            } else if (bean.status == 4) {
                statusText = "已领完";
            } else if (bean.status == 5) {
                statusText = "已过期";
            }
            viewHolder.tv_make_cash_dumpling_content.setText(bean.blessing);
            viewHolder.tv_make_cash_dumpling_price.setText(bean.moneyNum + "");
            // The creation date is shown as month-day, e.g. "02-14".
            viewHolder.tv_make_cash_dumpling_date.setText(Dumpling_DateUtils.format(bean.createDate, "MM-dd"));
            viewHolder.tv_make_cash_dumpling_status.setText(statusText);
            // Shows received/total, e.g. "3/10个".
            viewHolder.tv_make_cash_dumpling_number.setText(bean.receiveNum + "/" + bean.dumplinglNum + "个");
        }
        return convertView;
    }

    public void setData(List<Dumpling_MyCashDumplingBean.MyCashDumpling> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * setData must have been called first with a list that supports addAll. The page is appended
     * in place, so the list object passed to setData grows too.
     */
    public void setDataList(List<Dumpling_MyCashDumplingBean.MyCashDumpling> resultList) {
        datas.addAll(resultList);
        notifyDataSetChanged();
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
