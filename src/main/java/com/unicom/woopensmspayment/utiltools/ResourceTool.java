/*
 * Static helpers for resource lookup by name, reading the SIM subscriber ID, string and int
 * storage in the private "data" SharedPreferences file, SHA digests rendered as lowercase hex, and
 * a lookup from server error codes to Chinese messages. The methods are independent of each other;
 * each preference call reopens the same "data" file, so a getter reads what the matching setter
 * committed under that key.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceTool {

	public static final String SDK_AVAILABLE_FLAG = "sdk_available_flag";
	public static final String Day_FLAG = "day";
	public static int SDK_DATA_REQ = 1000;
	public static final String FILE_SIGN = "sign.wo";
	/**
	 * Algorithm name handed to MessageDigest in encryptSHA.
	 */
	public static final String KEY_SHA = "SHA-256";

	/**
	 * Finds a resource ID by name and type, such as "string", in the app's own package;
	 * getIdentifier returns 0 when no such resource exists.
	 */
	public static int GetResourceId(Context context, String variableName,
			String folderName) {
		String packageName = context.getPackageName();
		return context.getResources().getIdentifier(variableName, folderName,
				packageName);
	}

	/**
	 * 获取手机IMSI
	 */
	public static String getSubscriberId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId can return null; TextUtils.isEmpty treats null and "" alike, so this
		// method always returns a non-null string.
		String str = telephonyManager.getSubscriberId();
		if (!TextUtils.isEmpty(str)) {
			return str;
		}
		return "";
	}

	public static void setShareData(Context context, String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, unlike apply.
		editor.commit();
	}

	public static String getShareData(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		// Missing keys come back as the "" default, so callers do not receive null.
		String value = sharedPreferences.getString(key, "");
		if (value == null) {
			return "";
		} else {
			return value;
		}
	}

	public static void setIntShareData(Context context, String key, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getIntShareData(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"data", Context.MODE_PRIVATE);
		// A missing key reads as 0, which cannot be told apart from a stored 0.
		return sharedPreferences.getInt(key, 0);
	}

	/**
	 * 利用java原生的摘要实现SHA1加密
	 */
	public static String sha1(String str) throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		// "SHA" selects SHA-1 in the standard Java providers, giving a 20-byte digest and a
		// 40-character result.
		MessageDigest messageDigest = MessageDigest.getInstance("SHA");
		messageDigest.update(str.getBytes("utf8"));
		byte[] encode = messageDigest.digest();
		// Each byte becomes two hex digits, so the builder is sized at twice the digest length.
		StringBuilder hexString = new StringBuilder(encode.length << 1);
		for (int i = 0; i < encode.length; ++i) {
			// High nibble, then low nibble: byte 0xA7 gives (0xA7 & 240) >> 4 = 10, i.e. 'a', and
			// 0xA7 & 15 = 7, i.e. '7', so "a7"; masking before the shift keeps negative bytes from
			// sign-extending.
			hexString.append(
					Character.forDigit((encode[i] & 240) >> 4, 16)).append(
					Character.forDigit((encode[i] & 15), 16));
		}
		return hexString.toString();
	}

	public static String encryptSHA(byte[] data)
			throws NoSuchAlgorithmException {
		// SHA-256 gives a 32-byte digest, so bytes2Hex returns 64 characters.
		MessageDigest sha = MessageDigest.getInstance(KEY_SHA);
		sha.update(data);
		return bytes2Hex(sha.digest());
	}

	/**
	 * Builds lowercase hex by string concatenation, two characters per byte; an empty array gives
	 * "".
	 */
	public static String bytes2Hex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			// Masking with 0xFF maps a negative byte into 0..255: byte -1 becomes 255, which is
			// "ff".
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			// Single-digit values get a leading zero so every byte takes two characters, e.g. 5
			// becomes "05".
			if (tmp.length() == 1) {
				des += "0";
			}
			des += tmp;
		}
		return des;
	}

	/**
	 * Maps a four-digit error code to its message by exact string match; null or any unlisted code
	 * yields "". Several codes share one message, for example 1012, 1017 and 1101, or 1019 and
	 * 1108.
	 */
	public static String getErrorStr(String errorCode) {
		String errorString = "";
		// Calling equals on the constant keeps a null errorCode from throwing.
		if ("0001".equals(errorCode)) {
			errorString = "服务器私钥签名错误";
		} else if ("0002".equals(errorCode)) {
			errorString = "AES加密错误";
		} else if ("0003".equals(errorCode)) {
			errorString = "AES解密错误";
		} else if ("0004".equals(errorCode)) {
			errorString = "RSA解密错误";
		} else if ("0005".equals(errorCode)) {
			errorString = "插入接口Tlog日志表失败";
		} else if ("1001".equals(errorCode)) {
			errorString = "传入参数错误";
		} else if ("1002".equals(errorCode)) {
			errorString = "JSON解析错误";
		} else if ("1003".equals(errorCode)) {
			errorString = "根据手机号获取鉴权数据错误";
		} else if ("1004".equals(errorCode)) {
			errorString = "添加鉴权信息错误";
		} else if ("1005".equals(errorCode)) {
			errorString = "修改用户鉴权出错";
		} else if ("1006".equals(errorCode)) {
			errorString = "根据上行资源吗查询手机号出错";
		} else if ("1007".equals(errorCode)) {
			errorString = "未查询到有效数据";
		} else if ("1008".equals(errorCode)) {
			errorString = "下发短信出错，调用华为接口";
		} else if ("1009".equals(errorCode)) {
			errorString = "校验短信验证码失败";
		} else if ("1010".equals(errorCode)) {
			errorString = "报文验证错误";
		} else if ("1011".equals(errorCode)) {
			errorString = "校验指纹失败";
		} else if ("1012".equals(errorCode)) {
			errorString = "报文签名验证错误";
		} else if ("1013".equals(errorCode)) {
			errorString = "商品价格、数量、金额项平衡关系错误";
		} else if ("1014".equals(errorCode)) {
			errorString = "获取appKey失败";
		} else if ("1015".equals(errorCode)) {
			errorString = "获取开发者信息失败";
		} else if ("1016".equals(errorCode)) {
			errorString = "获取商品信息失败";
		} else if ("1017".equals(errorCode)) {
			errorString = "报文签名验证错误";
		} else if ("1018".equals(errorCode)) {
			errorString = "根据appid未查询到应用";
		} else if ("1019".equals(errorCode)) {
			errorString = "获取订单号失败";
		} else if ("1020".equals(errorCode)) {
			errorString = "查询交易明细未查询到数据";
		} else if ("1021".equals(errorCode)) {
			errorString = "黑名单";
		} else if ("1100".equals(errorCode)) {
			errorString = "商品价格、数量、金额项平衡关系错误";
		} else if ("1101".equals(errorCode)) {
			errorString = "报文签名验证错误";
		} else if ("1102".equals(errorCode)) {
			errorString = "取应用指纹错误";
		} else if ("1103".equals(errorCode)) {
			errorString = "验证商品信息失败";
		} else if ("1104".equals(errorCode)) {
			errorString = "验证渠道信息失败";
		} else if ("1105".equals(errorCode)) {
			errorString = "验证开发者信息失败";
		} else if ("1106".equals(errorCode)) {
			errorString = "保存计费信息BePaydetail错误";
		} else if ("1107".equals(errorCode)) {
			errorString = "验证应用状态不正确,不能进行支付!";
		} else if ("1108".equals(errorCode)) {
			errorString = "获取订单号失败";
		} else if ("1109".equals(errorCode)) {
			errorString = "应用不可用或已经删除,不能进行支付";
		} else if ("1110".equals(errorCode)) {
			errorString = "该手机号不是测试手机号,不能进行支付";
		} else if ("1111".equals(errorCode)) {
			errorString = "金额超出最大上限";
		} else if ("2001".equals(errorCode)) {
			errorString = "WO+能力-扣费";
		} else if ("3001".equals(errorCode)) {
			errorString = "CA机构服务";
		} else if ("4001".equals(errorCode)) {
			errorString = "服务端安全SDK";
		} else if ("5001".equals(errorCode)) {
			errorString = "DM服务";
		} else if ("6001".equals(errorCode)) {
			errorString = "短信服务";
		} else if ("9999".equals(errorCode)) {
			errorString = "系统异常";
		}
		return errorString;
	}

}
