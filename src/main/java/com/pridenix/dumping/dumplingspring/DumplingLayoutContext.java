/*
 * Holds the current home layout and runs its operation whenever one is set.
 */
package com.pridenix.dumping.dumplingspring;

/**
 * 
 * @description 首页面上下文容器
 * 
 */
public class DumplingLayoutContext {
    private DumplingLayoutFactory mLayoutFactory = new DumplingLayoutFactory();
    private AbsDumplingLayout mLayout;

    private void operation() {
        mLayout.operation();
    }

    /**
     * The layout must be non-null, since it runs immediately.
     */
    public void setLayout(AbsDumplingLayout layout) {
        this.mLayout = layout;
        operation();
    }

}
