/*
 * Builds one shared Amazon S3 client, created lazily, that points at a configurable endpoint and
 * uses path-style bucket addressing, and checks whether the pridenix bucket exists.
 */
package com.pridenix.dumping.util;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * 贺卡图片上传到S3（存储桶 pridenix）
 * 服务地址和密钥是设置项（System property）：dumpling.s3.endpoint、dumpling.s3.accessKey、dumpling.s3.secretKey
 */
public class Dumpling_UpLoadImageUtil {

	/** 存储桶 */
	public static final String BUCKET = "pridenix";
	/** S3 服务地址，默认为 SDK 自己的地址 */
	public static final String ENDPOINT = System.getProperty("dumpling.s3.endpoint", "s3.amazonaws.com");

	/**
	 * Created on first use. The credential properties are read only then, so changing them later
	 * has no effect.
	 */
	private static AmazonS3Client s3Client;

	public static synchronized AmazonS3Client getS3Client() {
		if (s3Client == null) {
			s3Client = new AmazonS3Client(new BasicAWSCredentials(System.getProperty("dumpling.s3.accessKey", "dumpling"),
					System.getProperty("dumpling.s3.secretKey", "dumpling")));
			s3Client.setEndpoint(ENDPOINT);
			// Path-style access places the bucket in the request path of ENDPOINT instead of in
			// the host name.
			s3Client.setS3ClientOptions(new S3ClientOptions().withPathStyleAccess(true));
		}
		return s3Client;
	}

	/**
	 * 存储桶是否存在
	 */
	public static boolean doesBucketExist() {
		return getS3Client().doesBucketExist(BUCKET);
	}
}
