/*
 * Shows the default home state: it sets the curtain background and default text, shows the scroll
 * content and hides the sponsor grid. It fills the scrolling text from the activity's list, or
 * asks the fragment to fetch the list.
 */
package com.pridenix.dumping.spring;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.adapter.Dumpling_AutoScrollTextAdapterImpl;
import com.pridenix.dumping.bean.Dumpling_AutoScrollTextBean;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

import java.util.List;

/**
 * UI的正常状态
 */
public class DumplingNormalLayout extends AbsDumplingLayout {

    public DumplingNormalLayout(Dumpling_HomeFragment fragment) {
        super(fragment);
    }

    @Override
    public void operation() {
        //默认的处理操作
        List<Dumpling_AutoScrollTextBean> list = ((Dumpling_MainActivity) mFragment.getActivity()).getList();
        Dumpling_AutoScrollTextAdapterImpl adapter = mFragment.getAdapter();
        
        mBg.setBackgroundResource(R.drawable.dumpling_lao_curtain);
        mDesc.setText("看看谁吃到了明星的饺子"); //默认状态下的一些数据显示
        mFragment.showView(mLayout);// 显示正常
        mFragment.hideViewForGone(mSupport);

        // A null or empty list triggers queryDumplingUserList(true) instead of setting the
        // adapter.
        if (list != null && list.size() > 0) { // 如果数据已经获取
            adapter.setList(list);
            mScrollLayout.setAdapter(adapter);
        } else {
            mFragment.queryDumplingUserList(true);
        }

        mFragment.setActionUI(null);
        mFragment.recycleTask();
    }

}
