/*
 * Holds the current prize type and runs its operation whenever one is set.
 */
package com.pridenix.dumping.dumplingtype;

/**
 * 
 * @description 龙币类型上下文容器类，用于切换当前类型
 * 
 */
public class DumplingTypeContext {
    private AbsDumplingType mType;

    private void operation() {
        mType.operation();
    }

    /**
     * The type must be non-null, so check the factory result first.
     */
    public void setType(AbsDumplingType type) {
        this.mType = type;
        operation();
    }

}
