/*
 * Base for home screen layouts that react to fragment notifications. The constructor looks up the
 * background, description text and sponsor grid through the fragment, and subclasses then use them
 * in operation. On update it shows or hides the floating vote image and either refetches or clears
 * the timeline. It then asks its own factory for a layout and hands it to its own context, which
 * runs that layout's operation at once.
 */
package com.pridenix.dumping.dumplingspring;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.view.Dumpling_GridView;

/**
 * 
 * @description 首页面观察者
 * 
 */
public abstract class AbsDumplingLayout implements DumplingObserver {
    RelativeLayout mBg;
    TextView mDesc;
    Dumpling_GridView mSupport;
    Dumpling_HomeFragment mFragment;
    private DumplingLayoutContext mLayoutContext;
    private DumplingLayoutFactory mLayoutFactory;

    public AbsDumplingLayout(Dumpling_HomeFragment fragment) {
        mFragment = fragment;
        mBg = (RelativeLayout) mFragment.getView(R.id.relative_chuanglian);
        mDesc = (TextView) mFragment.getView(R.id.message_info);
        mSupport = (Dumpling_GridView) mFragment.getView(R.id.gv_zanzhu);
        if (mLayoutContext == null) {
            mLayoutContext = new DumplingLayoutContext();
        }
        if (mLayoutFactory == null) {
            mLayoutFactory = new DumplingLayoutFactory();
        }
    }

    @Override
    public void update(Dumpling_HomeFragment fragment, boolean isChangeUI, boolean isVote) {
        ImageView floatDumpling = (ImageView) mFragment.getView(R.id.float_toupiao);
        if (isVote) {
            fragment.showView(floatDumpling);
        } else {
            fragment.hideViewForGone(floatDumpling);
        }
        // With isChangeUI the timeline is fetched again; otherwise it is cleared and the top
        // banner returns.
        if (isChangeUI) {
            mFragment.getActionContent();
        } else {
            mFragment.setActionUI(null);
        }
        AbsDumplingLayout layout = mLayoutFactory.getLayout(fragment, isChangeUI);
        mLayoutContext.setLayout(layout);
    }

    public abstract void operation();
}
