package com.pridenix.helper.app;

import com.dradatro.frame.app.SinoApplication;

/**
 * 应用入口：框架的 SinoApplication（版本、设备号）之上，SinoApplication 又继承活动模块的 FlyApplication（推送），
 * 两者的 onCreate 都会执行；版本相关的静态方法沿用 SinoApplication 的。
 */
public class SinoAppaction extends SinoApplication {
}
