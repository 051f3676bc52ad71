package com.pridenix.sinologin.activity;

/**
 * 控件初始化与监听事件
 */
public interface IBase {
	/** 初始化界面控件 */
	void init();

	/** 添加监听事件 */
	void addListener();
}
