/*
 * Keeps one process-wide key and encrypts strings with it, returning Base64 text.
 */
package com.pridenix.wallet.util.security;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES-128/ECB/PKCS5Padding，密钥为动态密钥接口(encrypt/getkey)下发的16位encryptKey，密文以标准Base64输出；
 * 服务端用同一tradeId下发的密钥解密
 */
public class Encryption {

	private static final Charset UTF_8 = Charset.forName("UTF-8");
	/** 当前使用的密钥 */
	private static String sKey;

	/**
	 * 设置密钥
	 * @param key 16位动态密钥
	 */
	public static void setSkey(String key) {
		sKey = key;
	}

	/**
	 * 加密
	 * @param plain 明文
	 * @return Base64密文
	 */
	public static String setEncryption(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes must be 16, 24 or 32 long, otherwise init throws
		// InvalidKeyException. A new Cipher is built on each call and the key is read at call
		// time, so a changed key applies from the next call on.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes(UTF_8), "AES"));
		// NO_WRAP keeps the Base64 output on a single line with no line breaks.
		return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF_8)), Base64.NO_WRAP);
	}
}
