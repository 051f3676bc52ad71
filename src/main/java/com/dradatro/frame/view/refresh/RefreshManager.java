/*
 * Connects a pull-to-refresh frame layout and a load-more container to their handlers, and lets
 * callers end both with one call. The constructor stores the parts and calls init, so the handlers
 * are attached before any refresh starts. setAuto can start a refresh after a short delay, and
 * loadComplete or loadError then close the header and the footer together.
 */
package com.dradatro.frame.view.refresh;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.dradatro.frame.view.refresh.loadmore.LoadMoreContainerBase;
import com.dradatro.frame.view.refresh.loadmore.LoadMoreHandler;
import com.dradatro.frame.view.refresh.refresh.PtrClassicFrameLayout;
import com.dradatro.frame.view.refresh.refresh.PtrHandler;
import com.dradatro.frame.view.refresh.refresh.PtrUIHandler;

import java.util.Date;

public class RefreshManager {

    private PtrClassicFrameLayout mPtrFrameLayout;
    private LoadMoreContainerBase loadMoreContainer;
    private PtrHandler ptrHandler;
    private LoadMoreHandler loadMoreHandler;

    /**
     * The list view is not stored; it is used only to turn off footer dividers.
     */
    public RefreshManager(PtrClassicFrameLayout mPtrFrameLayout, LoadMoreContainerBase loadMoreContainer, PtrHandler ptrHandler, LoadMoreHandler loadMoreHandler, ListView listView) {
        this.mPtrFrameLayout = mPtrFrameLayout;
        this.ptrHandler = ptrHandler;
        this.loadMoreContainer = loadMoreContainer;
        this.loadMoreHandler = loadMoreHandler;
        init();
        listView.setFooterDividersEnabled(false);
    }

    public void init() {
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setPtrHandler(ptrHandler);
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        loadMoreContainer.useDefaultFooter();
    }

    public void setAuto(boolean autoHead, boolean autoFooter) {
        if (autoHead) {
            // Handler() binds to the calling thread's Looper, so setAuto must be called on a
            // thread that has one. The refresh starts 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrameLayout.autoRefresh();
                }
            }, 100);
        }
        loadMoreContainer.setAutoLoadMore(autoFooter);
    }

    public void setHeader(View header) {
        mPtrFrameLayout.setHeaderView(header);
        // The header is cast to PtrUIHandler after it is already set as the header view, so a view
        // that does not implement it throws here.
        mPtrFrameLayout.addPtrUIHandler((PtrUIHandler) header);
    }

    public void loadComplete(boolean emptyResult, boolean hasMore) {
        mPtrFrameLayout.refreshComplete();
        loadMoreContainer.loadMoreFinish(emptyResult, hasMore);
        // The update time is recorded only on success. loadError leaves the last update time
        // unchanged.
        mPtrFrameLayout.setLastUpdateTimeRelateObject(new Date());

    }

    public void loadError(int type, String errorContent) {

        mPtrFrameLayout.refreshComplete();
        loadMoreContainer.loadMoreError(type, errorContent);
    }

}
