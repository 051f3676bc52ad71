/*
 * Supplies a photo picker grid whose first cell is a camera entry and whose other cells show local
 * images from the path list, so cell n shows imgs[n−1]. Two view types keep camera and photo cells
 * apart when views are recycled. setItemSize fixes the square cell size, used both for the layout
 * params set on every cell and for Picasso's resize. Until a positive size is set, photo cells
 * load no image.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridenix.dumping.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/*
 * 相册的适配器对象
 */
public class Dumpling_PhotosSeletorAdapter extends BaseAdapter {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;
    private Context mContext;
    private ArrayList<String> imgs;
    private AbsListView.LayoutParams viewLayoutParams;
    private int imageSize;

    public Dumpling_PhotosSeletorAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(ArrayList<String> imgsPaths) {
        imgs = imgsPaths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one for the camera cell; with no list there are no cells at all, camera included.
        return imgs != null ? imgs.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Must agree with getItemViewType, which returns only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CAMERA;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the size, rebuilds the square layout params, and triggers a rebind so existing cells
     * pick up the new size.
     */
    public void setItemSize(int itemSize) {
        this.imageSize = itemSize;
        viewLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewhoder;

        if (getItemViewType(position) == TYPE_CAMERA) {
            // The camera cell is inflated fresh each time and tagged with null, which marks a view
            // that holds no ViewHolder.
            viewhoder = null;
            convertView = View.inflate(mContext, R.layout.dumpling_photos_seletor_camera_item, null);
            convertView.setTag(viewhoder);
        } else if (getItemViewType(position) == TYPE_NORMAL) {

            if (convertView == null) {
                viewhoder = new ViewHoder();
                convertView = View.inflate(mContext, R.layout.dumpling_photos_seletor_photo_item, null);
                viewhoder.imageView = (ImageView) convertView.findViewById(R.id.dumpling_card_photo_seletor_img);

                convertView.setTag(viewhoder);

            } else {
                viewhoder = (ViewHoder) convertView.getTag();
                // A recycled view with a null tag was a camera cell, so a photo cell is inflated
                // in its place.
                if (viewhoder == null) {
                    viewhoder = new ViewHoder();
                    convertView = View.inflate(mContext, R.layout.dumpling_photos_seletor_photo_item, null);
                    viewhoder.imageView = (ImageView) convertView.findViewById(R.id.dumpling_card_photo_seletor_img);

                    convertView.setTag(viewhoder);
                }
            }
            if (imageSize > 0) {
                Picasso.with(mContext).load("file://" + imgs.get(position - 1))
                        .placeholder(R.drawable.dumpling_default_avatar)
                        .resize(imageSize, imageSize)
                        .centerCrop()
                        .into(viewhoder.imageView);
            }
        }

        // Applied on every bind, so a size change from setItemSize also reaches recycled cells.
        convertView.setLayoutParams(viewLayoutParams);
        return convertView;
    }

    class ViewHoder {
        public ImageView imageView;
    }
}
