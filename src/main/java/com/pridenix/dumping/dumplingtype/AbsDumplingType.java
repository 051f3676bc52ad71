/*
 * Base for the prize types a player can catch. The constructor reads the fragment's acquire bean
 * and its prize record, so that bean and its result list must be set before any type is built.
 * Subclasses use the record and the cache helpers in operation.
 */
package com.pridenix.dumping.dumplingtype;

import android.content.Context;

import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumpling;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.fragment.Dumpling_HomeFragment;
import com.pridenix.dumping.util.DumplingCache;

/**
 * 
 * @description 抽象的龙币类型
 * 
 */
public abstract class AbsDumplingType {

    Context mContext;
    Dumpling_HomeFragment mFragment;
    Dumpling_LogOutAcquireDumplingBean mBean;
    Dumpling_LogOutAcquireDumpling mDumpling;
    private DumplingCache mCache;

    public AbsDumplingType(Dumpling_HomeFragment fragment) {
        mFragment = fragment;
        mContext = mFragment.getContext();
        mBean = mFragment.getAcquireDumplingBean();
        mDumpling = mBean.getResultList().getDumpling();
        mCache = new DumplingCache(mContext);
    }

    void putCache(String key, Object value) {
        mCache.put(key, value);
    }

    Object getCache(String key, Object defaultValue) {
        return mCache.get(key, defaultValue);
    }

    public abstract void operation();
}
