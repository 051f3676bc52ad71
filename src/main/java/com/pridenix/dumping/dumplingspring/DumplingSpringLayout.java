/*
 * Layout for the scattering state: it shows the curtain background, the sponsor caption and the
 * sponsor grid, and fills the grid with advertising data. Data fetched once is kept and reused on
 * later operations, while missing or empty data triggers a new fetch.
 */
package com.pridenix.dumping.dumplingspring;

import com.pridenix.dumping.R;
import com.pridenix.dumping.adapter.Dumpling_HomeAdapter;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.bean.Dumpling_AdvertisingBean;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;

/**
 * 
 * @description 抛撒页面状态下的布局显示
 * 
 */
public class DumplingSpringLayout extends AbsDumplingLayout {

    private Dumpling_HomeAdapter mAdapter;
    private Dumpling_AdvertisingBean mListData;

    public DumplingSpringLayout(Dumpling_HomeFragment fragment) {
        super(fragment);

    }

    @Override
    public void operation() {
        // The adapter is created and bound to the grid only once, then reused.
        if (mAdapter == null) {
            mAdapter = new Dumpling_HomeAdapter(mFragment.getContext());
            mSupport.setAdapter(mAdapter);
        }
        mBg.setBackgroundResource(R.drawable.dumpling_chuanglian);
        mDesc.setText("特约赞助伙伴");
        mSupport.setFocusable(false);
        mFragment.showView(mSupport);
        // A failed fetch, or one that returned an empty list, leads back here, so the next
        // operation fetches again.
        if (mListData != null && mListData.getResultList().size() != 0) {
            mAdapter.setData(mListData.getResultList());
        } else {
            getAdverty();
        }

    }

    /**
     * 获取广告
     * 
     */
    public void getAdverty() {
        // Call this only after operation has created the adapter, since after feeds the result
        // straight into it.
        new Dumpling_SinoAsyncTask<Void, Void, Dumpling_AdvertisingBean>(mFragment.getContext()) {

            @Override
            public Dumpling_AdvertisingBean before(Void... params) throws Exception {
                return Dumpling_RemoteImpl.getInstance().getAdverty();
            }

            @Override
            public void after(Dumpling_AdvertisingBean dumpling_advertisingBean) {
                if (dumpling_advertisingBean != null) {
                    mListData = dumpling_advertisingBean;
                    mAdapter.setData(dumpling_advertisingBean.getResultList());
                }
            }

            // Failures are ignored and mListData keeps its prior value, so a later operation
            // retries.
            @Override
            public void exception() {

            }

        }.execute();
    }

}
