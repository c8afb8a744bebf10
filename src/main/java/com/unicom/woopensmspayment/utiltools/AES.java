/*
 * Symmetric string encryption helpers built on javax.crypto. encrypt and decrypt are inverses:
 * AES/CBC/PKCS5Padding with a fixed IV taken from a constant string, plaintext encoded as GBK, and
 * ciphertext carried as text through B64. Both throw when the key's byte length is not a valid AES
 * key size. encryptData stands apart: it uses the provider's default AES transformation and
 * returns hex instead of B64, so its output cannot be passed to decrypt.
 */
package com.unicom.woopensmspayment.utiltools;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AES {

	private AES() {
	}

	/**
	 * 加密
	 * 
	 * @param key
	 *            加密因子
	 * @param data
	 *            加密数据
	 */
	public static String encrypt(String key, String data)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// decrypt builds the same IV, so ciphertext produced here only decrypts with this exact
		// constant.
		IvParameterSpec zeroIv = new IvParameterSpec(
				"0102030405060708".getBytes());
		// getBytes() uses the platform default charset, so a 16-character ASCII key yields a
		// 16-byte AES-128 key.
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, zeroIv);
		byte[] encryptedData = cipher.doFinal(data.getBytes("GBK"));
		return B64.encode(encryptedData);
	}

	/**
	 * 解密
	 * 
	 * @param key
	 *            加密因子
	 * @param data
	 *            加密数据
	 */
	protected static String decrypt(String key, String data)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] encrypted = B64.decode(data);

		IvParameterSpec zeroIv = new IvParameterSpec(
				"0102030405060708".getBytes());
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
		byte[] original = cipher.doFinal(encrypted);
		String originalString = new String(original, "GBK");

		return originalString;
	}

	/**
	 * 用16位密钥进行AES加密，返回小写十六进制字符串；密钥无效时返回null
	 * 
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public static String encryptData(String aesKey, String body)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		if (aesKey == null) {
			return null;
		}
		// Only a 16-character key is accepted, and null is returned instead of an exception, so
		// callers must check the result for null.
		if (aesKey.length() != 16) {
			return null;
		}

		byte[] raw = aesKey.getBytes("ASCII");
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(body.getBytes());
		return byte2hex(encrypted).toLowerCase();
	}

	public static String byte2hex(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF turns a negative byte such as -1 into 255, which gives "ff". A
			// value below 16 such as 10 gives the single digit "a", padded here to "0a".
			stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1) {
				hs = hs + "0" + stmp;
			} else {
				hs = hs + stmp;
			}
		}
		return hs;
	}
}
