/*
 * Declares the single operation each login state carries out.
 */
package com.pridenix.dumping.dumplinglogin;

/**
 * 登录状态的接口
 * 
 */
public interface LoginState {
    public void operation();
}
