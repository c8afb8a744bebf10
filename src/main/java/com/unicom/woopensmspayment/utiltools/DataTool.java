/*
 * Static helpers for random IDs, app preferences and a timing log. String preferences are stored
 * through AES.encrypt and AES.decrypt with PASSKEY in the private preference file "data", and int
 * preferences sit unencrypted in the same file. The three log writers append to log.txt in a
 * "woopen" folder on external storage and share static start times. writeStartLog records
 * startTime, and sets softStartTime once. writeEndLog and writeAllEndLog then report the
 * milliseconds elapsed since those values.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

//辅助组件，用来提供与log、加密、本地存储相关的实用操作。
public class DataTool {

	/**
	 * Its byte length must be a valid AES key size; otherwise encryption throws, every
	 * setShareData stores an empty string, and getShareData returns empty.
	 */
	public static final String PASSKEY = "YOUR_PASSKEY_16B";

	public static final String PAYMENT_PLAYERID = "payment_playerid";

	public static final String PAYMENT_PLAYERSI = "payment_playersi";

	/**
	 * The path is resolved once, when the class loads.
	 */
	private static final String logDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "woopen";



	private static long startTime = 0;
	/**
	 * It is set only by the first writeStartLog and never reset here, so writeAllEndLog measures
	 * from the first logged start.
	 */
	public static long softStartTime = 0;

	/**
	 * 生成(类似)UUID
	 */
	public static String getUUID() {
		UUID uuid = UUID.randomUUID();
		String uuidStr = uuid.toString();
		// A UUID string is 36 characters with hyphens at indexes 8, 13, 18 and 23, so dropping
		// them leaves 32 hex digits.
		uuidStr = uuidStr.substring(0, 8) + uuidStr.substring(9, 13)
				+ uuidStr.substring(14, 18) + uuidStr.substring(19, 23)
				+ uuidStr.substring(24);
		return uuidStr;
	}


	public static void setShareData(Context act, String key, String value) {
		String target = "";
		// A null value, or one whose encryption throws, is stored as an empty string, and
		// getShareData reads that back as an empty result.
		if (value != null && value != "") {
			try {
				target = AES.encrypt(DataTool.PASSKEY, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SharedPreferences userInfo = act.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userInfo.edit();
		editor.putString(key, target);
		editor.commit();
	}

	public static String getShareData(Context act, String key) {
		SharedPreferences userInfo = act.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// A missing key yields the default empty string and skips decryption; a decryption failure
		// also returns empty.
		String target = userInfo.getString(key, "");
		String result = "";
		if (target != "") {
			try {
				result = AES.decrypt(DataTool.PASSKEY, target);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static void setIntShareData(Context act, String key, int value) {
		SharedPreferences userInfo = act.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userInfo.edit();
		// Ints are written as plain values, and getIntShareData returns 0 for a key that was never
		// set.
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getIntShareData(Context act, String key) {
		SharedPreferences userInfo = act.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		return userInfo.getInt(key, 0);
	}
	
	/**
	 * The writers are synchronized on the class, so the shared start times and the appends to one
	 * file do not interleave across threads.
	 */
	public static synchronized void writeEndLog(String log) {
		long endTime = System.currentTimeMillis();
		// If writeStartLog has not run yet, startTime is 0 and the reported time is the full
		// milliseconds since the epoch.
		long useTime = endTime - startTime;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);

		File storeFile = new File(logDir);
		if (!storeFile.exists()) {
			storeFile.mkdirs();
		}
		File logFile = new File(logDir + File.separator + "log.txt");
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try (FileWriter fw = new FileWriter(logDir + File.separator + "log.txt", true)) {
			// Calendar.MONTH is zero-based, hence month + 1. Fields are not zero-padded, so
			// 9:05:03 prints as 9:5:3.
			fw.write(year + "-" + (month + 1) + "-" + day + " " + hour + ":"
					+ min + ":" + sec + " [" + log + "] " + "耗时："+useTime+"毫秒" + "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized void writeStartLog(String log) {
		startTime = System.currentTimeMillis();
		if (softStartTime == 0) {
			softStartTime = System.currentTimeMillis();
		}
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);

		File storeFile = new File(logDir);
		if (!storeFile.exists()) {
			storeFile.mkdirs();
		}
		File logFile = new File(logDir + File.separator + "log.txt");
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try (FileWriter fw = new FileWriter(logDir + File.separator + "log.txt", true)) {
			fw.write(year + "-" + (month + 1) + "-" + day + " " + hour + ":"
					+ min + ":" + sec + " [" + log + "]" + "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ends a run by appending the total time since softStartTime, followed by a separator line.
	 */
	public static synchronized void writeAllEndLog() {
		long endTime = System.currentTimeMillis();
		long useTime = endTime - softStartTime;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);

		File storeFile = new File(logDir);
		if (!storeFile.exists()) {
			storeFile.mkdirs();
		}
		File logFile = new File(logDir + File.separator + "log.txt");
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try (FileWriter fw = new FileWriter(logDir + File.separator + "log.txt", true)) {
			fw.write(year + "-" + (month + 1) + "-" + day + " " + hour + ":"
					+ min + ":" + sec + " " + "总耗时："+useTime+"毫秒" + "\r\n<===========================>\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
