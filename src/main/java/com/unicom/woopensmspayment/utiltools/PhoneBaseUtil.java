/*
 * Reads device facts through system services: whether an active network is connected, the device
 * id with "" for none, and the app's versionCode with 0 when the package lookup fails.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

//手机基本信息工具类
public class PhoneBaseUtil {

	/**
	 * 当前网络是否已连接
	 */
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null and so false; the tests' setNetwork(false) relies on this.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * 获取手机IMEI，没有时返回""
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String str = telephonyManager.getDeviceId();
		// Both null and empty ids fall through to "", so callers never get null.
		if (!TextUtils.isEmpty(str)) {
			return str;
		}
		return "";
	}

	/**
	 * 获取应用的versionCode
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
