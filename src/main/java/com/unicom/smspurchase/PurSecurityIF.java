/*
 * Java front end for the native library unicompurcore: most public static methods pass their input
 * to one private native method, adding null or empty checks, Base64 conversion through BASE64, or
 * logging around the call. The library is loaded in the static initializer, so it must load before
 * any method here can run. byte2HexString and saveUserCertification do their work in Java alone.
 */
package com.unicom.smspurchase;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * @Description:  NDK方法接口
 *   
 */
public class PurSecurityIF {

	static {
		System.loadLibrary("unicompurcore");
	}

	// 获取NDK库的版本信息
	private static native String getNDKVer();



	private static native String getSmsVerCode(String phoneNumber,
			String packageName, String phoneNumber1, String dateString);

	public static String SmsVerCode(String phoneNumber, String packageName,
			String phoneNumber1, String dateString) {
		String strInfo = getSmsVerCode(phoneNumber, packageName, phoneNumber1,
				dateString);
		// Logs the result length; a null result from the native call throws NullPointerException
		// here.
		Log.e("result", String.valueOf(strInfo.length()));
		return strInfo;
	}

	/**
	 * 将一个byte数组转为16进制字符串
	 * 
	 * @param bytes
	 */
	public static String byte2HexString(byte[] bytes) {
		// Two hex digits per byte: 0xA5 gives 'a' then '5', as forDigit returns lowercase letters.
		StringBuilder builder = new StringBuilder(bytes.length << 1);
		for (int b = 0; b < bytes.length; b++) {
			// 取byte(8bit)high 四位作为高Hex，低四位作为低Hex
			builder.append(Character.forDigit((bytes[b] >> 4) & 0x0f, 16));
			builder.append(Character.forDigit(bytes[b] & 0x0f, 16));
		}
		return builder.toString();
	}

	// 检验HTTPS服务器
	private static native boolean checkServerCert(String s);

	/**
	 * Null or empty input returns false without calling the native check.
	 */
	public static boolean checkHttpsServer(String s) {
		boolean temp = false;
		if (s != null && !s.equals("")) {
			temp = checkServerCert(s);
		}
		return temp;
	}

	private static native byte[] encryptByServerPubKey(byte[] s);

	// 使用服务器公钥加密，结果以BASE64编码返回
	public static String getEncryptDataByServerKey(byte[] encryptString) {
		String returnString = null;
		if (encryptString != null && !encryptString.equals("")) {
			// The native result is Base64-encoded with BASE64's alphabet; null input skips this
			// and returns null.
			byte[] publicKeyL = encryptByServerPubKey(encryptString);
			System.out.println("返回来byte了么" + publicKeyL);
			returnString = BASE64.encode(publicKeyL);
			System.out.println("publickey encrypt: " + returnString);
		}
		return returnString;
	}

	private static native byte[] decryptByRSAPrivateKey(byte[] input);

	public static String firstTimeRSAdecrypt(byte[] input) {
		byte[] publicKeyL = decryptByRSAPrivateKey(input);
		System.out.println("publickey encrypt: " + publicKeyL);
		// new String uses the platform default charset to turn the bytes into text.
		return new String(publicKeyL);

	}

	// 创建APP2进制公，私钥对
	private static native boolean createRSAKeys();

	public static boolean createNewKeys() {
		return createRSAKeys();
	}

	// 使用用户证书解密
	private static native byte[] decryptByUserCert(byte[] input);

	public static byte[] getdecryptByUserCert(String input) {
		// The Base64 text is decoded first, so a character outside BASE64's alphabet throws
		// RuntimeException before the native call.
		return decryptByUserCert(BASE64.decode(input));
	}

	// 使用用户证书签名
	private static native byte[] signByUserCert(byte[] tobeSigned);

	public static byte[] getsignByUserCert(byte[] input) {
		return signByUserCert(input);
	}

	// 写用户证书，参数bstring为BASE64编码，解码后分块写入文件
	public static int saveUserCertification(Context context, String bstring) {
		byte[] input = BASE64.decode(bstring);

		File file = context.getFilesDir();
		String uniFilePath = file.getPath() + "/";
		uniFilePath = "/data/data/com.example.unicomonlinepaymenttest/files/uniuserfile.tmp";
		
		try {
			file = new File(uniFilePath);
			// An existing file is deleted and recreated, so earlier contents never survive.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			
			FileOutputStream fos = new FileOutputStream(file);
			
			// Writes in 1024-byte chunks: for 2500 bytes it writes 1024 at 0 and 1024 at 1024,
			// then at 2048 the test holds and the last 452 bytes end the loop. Empty input writes
			// nothing and leaves an empty file.
			for(int i=0;i<input.length;i+=1024){
				
				if(i+1024>=input.length){
					fos.write(input, i, input.length-i);
					
					break;
				}else {
					fos.write(input, i, 1024);

				}
			}
			
			fos.close();
			file.length();
			// Returns 0 on success and 1 if any exception occurred, after printing its stack
			// trace.
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;

	}

	// APP2进制公钥签名认证
	private static native boolean veriSignServer(byte[] input, byte[] signature);

	public static boolean getveriSignServer(String target, String vSign) {
		boolean temp = false;
		try {
			// The signature arrives as Base64 text and is decoded before the call; the target's
			// UTF-8 bytes are what gets checked.
			temp = veriSignServer(target.getBytes("utf-8"),
					BASE64.decode(vSign));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return temp;
	}

	private static native byte[] getRSAPublicKey();

	public static byte[] RSAPublicKey() {
		return getRSAPublicKey();
	}

	// 参数类型和数据格式核对
	private static native String getDataFormat(String s);

	// 根据短信内容格式化请求字符串并返回
	public static String getRequestDataFormat(String s) {
		String temp = "SMSmessage is null";
		// An empty message returns the fixed text "SMSmessage is null" without calling native
		// code; a null s throws NullPointerException.
		if (!s.equals("")) {
			temp = getDataFormat(s);
		}
		return temp;
	}

	private static native String printFinger();

	public static String getprintFinger() {
		return printFinger();
	}

	public static String getKerVersion() {
		return getNDKVer();
	}
}
