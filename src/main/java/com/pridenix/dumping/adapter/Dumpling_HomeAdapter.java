/*
 * Backs an AbsListView of advertisement images. Each cell is a fixed-size ImageView whose picture
 * is loaded through xUtils BitmapUtils from the item's getAdvpic() value. One default drawable is
 * shown both while loading and when loading fails. setData replaces the list and refreshes, and
 * the cells are not selectable.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.dumping.R;
import com.pridenix.dumping.bean.Dumpling_AdvertisingResultList;

import java.util.List;

public class Dumpling_HomeAdapter extends BaseAdapter {

    private Context mContext;
    private List<Dumpling_AdvertisingResultList> listData;
    /**
     * A single BitmapUtils is made per adapter; the defaults configured in the constructor apply
     * to every display call.
     */
    private BitmapUtils bitmapUtils;
    public Dumpling_HomeAdapter(Context context) {
        this.mContext = context;

        // 创建一个BitmapUtils
        bitmapUtils = new BitmapUtils(mContext);
        // 设置图片加载时的默认图片
        bitmapUtils.configDefaultLoadingImage(R.drawable.dumpling_img_default);
        // 设置图片加载失败时的默认图片
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.dumpling_img_default);
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    public void setData(List<Dumpling_AdvertisingResultList> list) {
        listData = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; callers that need the ad data must keep their
        // own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position is disabled, so cells cannot be selected and item click listeners are not
        // called for them.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoder viewhoder;
        if (convertView == null) {
            viewhoder = new ViewHoder();
            convertView = View.inflate(mContext, R.layout.dumpling_home_item, null);
            // The inflated layout's root is itself the ImageView, which this cast depends on.
            viewhoder.imageview = (ImageView) convertView;
            // The cell size comes from the px150 and px100 dimensions. AbsListView.LayoutParams is
            // used because the parent is an AbsListView.
            int width = mContext.getResources().getDimensionPixelOffset(R.dimen.px150);
            int height = mContext.getResources().getDimensionPixelOffset(R.dimen.px100);
            // 设置布局参数
            viewhoder.imageview.setLayoutParams(new AbsListView.LayoutParams(width, height));

            convertView.setTag(viewhoder);
        } else {
            viewhoder = (ViewHoder) convertView.getTag();
        }
        // Runs on every bind, so a recycled cell is pointed at the new position's image URL.
        bitmapUtils.display(viewhoder.imageview, listData.get(position).getAdvpic());
        return convertView;
    }

    class ViewHoder {
        ImageView imageview;
    }
}
