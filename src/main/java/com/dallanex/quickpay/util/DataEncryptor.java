/*
 * Encrypts a string with AES under a UTF-8 key and returns the ciphertext as Base64 without line
 * breaks, or logs the failure and returns "".
 */
package com.dallanex.quickpay.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 卡号加密：AES，密钥取 AmountFormatter.getKey，结果Base64
 */
public class DataEncryptor {

	public static String encrypt(String plain, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws and the result is
			// "".
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtil2.log("加密失败" + e);
			return "";
		}
	}
}
