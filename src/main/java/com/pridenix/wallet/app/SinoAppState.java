package com.pridenix.wallet.app;

/**
 * Run mode of the app: develop, test or publish.
 */
public enum SinoAppState {
 
	DEVELOP, //开发模式
	
	TEST,//测试模式
	
	PUBLISH,//发布模式
	
}
