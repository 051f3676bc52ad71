/*
 * Lists the three run modes that SinoApplication.switchState reads to set its log, crash-handling
 * and other switches.
 */
package com.dradatro.frame.app;

/**
 * APP状态管理：开发模式，测试模式，部署模式
 * 
 */
public enum SinoAppState {
	DEVELOP,
	TEST,
	PUBLISH
}
