package com.pridenix.dumping.util;

/**
 * 贺卡图片文件
 */
public class Dumpling_FileUtils {

	/** 选好的贺卡图片在S3上的文件名（key） */
	public static String imageFileName;
}
