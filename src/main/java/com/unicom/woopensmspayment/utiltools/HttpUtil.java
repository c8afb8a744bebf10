/*
 * HTTP helpers. sendHttpEncodeMsg decrypts a built-in B64 string to get the server URL, and
 * sendEncryptedPost then encrypts the JSON with AES.encrypt, B64-encodes that text again and posts
 * it. SendHttpPost posts a form of trade fields instead. Both paths end in postRequest, which
 * returns a Map with keys "rsponseCode" and "rsponseStr", spelled exactly as callers must match
 * them. getMsg and getUnicomNum make a plain GET with Apache HttpClient and return the body as a
 * string.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * HTTP相关操作类
 */
public final class HttpUtil {
	private HttpUtil() {
	}
	//用来获取手机号的完整地址 
	public static final String NETNUM_HTTP_URI = "http://203.0.113.10:11220/woPlatformPaySDKT/netNumber.jsp";
	
	// 经过加密的地址
		protected static final String NETNUM_HTTP = "bcuarkFBSz5peMpjorrhzpOKF8RaO284KBuGJcDLt3edD.pK98nT8.9VmfWK3TXpCXuG4HyH67MaQHt3SXNl0w==";

	/**
	 * 加密与发送
	 * @param obj
	 */
	public static Map sendHttpEncodeMsg(JSONObject obj) {
		String url = "";

		// 解密服务器地址
		try {
			// If decryption throws, url stays empty. new URL("") then throws MalformedURLException
			// inside postRequest, which returns code "0001".
			url = AES.decrypt("YOUR_URL_KEY_16B", "DojfqBuBBSg2XTJVzI4K6FgxmWcViTWN1T8kxczJqSuypUYSqB4E/sjMIhlCcywP");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sendEncryptedPost(url, obj);
	}

	/**
	 * 加密并用HTTP POST 方式发送，并获取结果
	 * 
	 * @param url
	 * @param obj
	 * @return 失败时返回null
	 */
	private static Map sendEncryptedPost(String url, JSONObject obj) {

		String requestStr = obj.toString();

		try {
			String data=AES.encrypt("YOUR_API_KEY_16B", requestStr);
			byte[] largeData = data.getBytes();
			// The AES output is already B64 text, yet it is encoded a second time and appended
			// right after "p=1003" with no separator.
			byte[] encodedData = B64.encode(largeData).getBytes();
			
			String sData = "p=1003"+new String(encodedData);	
			
			return postRequest(url, sData);
		}catch (Exception e) {
			e.printStackTrace();
		}

		// This is reached only if encryption throws, because postRequest never throws a checked
		// exception. Callers therefore receive either null or a result map.
		return null;

	}


	/**
	 * 通过HTTP POST 方式发送并获取返回结果
	 * 
	 * @param url
	 * @param tradeType
	 * @param data
	 * @param signature
	 * @param cpTradeId
	 * @param access_token
	 */
	public static Map SendHttpPost(String url, String tradeType, String data, String signature, String cpTradeId, String access_token) {
		
		String sData;
		// cpTradeId is left out only when it equals "". A null value fails equals and is appended
		// as the text "null".
		if ("".equals(cpTradeId)) {
			sData = "tradeType=" + tradeType + "&data=" + data
					+ "&signature=" + signature;
		} else {
			sData = "tradeType=" + tradeType + "&data=" + data + "&signature=" + signature + "&cpTradeId=" + cpTradeId;
		}
		
		sData += "&access_token=" + access_token;
		return postRequest(url, sData);
	}

	/**
	 * post方式发送数据
	 * @param url 
	 * @param sData 用于post的数据
	 * @return 含rsponseCode与rsponseStr的结果
	 */
	private static Map postRequest(String url, String sData){
		// rtnCode becomes "0001" only on an exception. A non-200 status keeps "0000" with an empty
		// rsponseStr, so callers must also check the body.
		Map mapResult = new HashMap();
		String content = "";
		String rtnCode = "0000";
		HttpURLConnection urlConnection = null;
		byte[] data;
		OutputStream os;
		try {
			//创建HTTP链接
			urlConnection = (HttpURLConnection)  new URL(url).openConnection();
			//设置HTTP请求信息
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestMethod("POST");
			data = sData.getBytes("UTF-8");
			urlConnection.setRequestProperty("Content-length", "" + data.length);
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnection.setRequestProperty("Content-Version", "1.0");
			urlConnection.setRequestProperty("Charset", "UTF-8");
			urlConnection.setRequestProperty("Connection", "Close");
			// The connection gets 6 s to connect and 15 s per read, and a read that times out
			// surfaces as SocketTimeoutException below.
			urlConnection.setConnectTimeout(6000);
			urlConnection.setReadTimeout(15000);
			//准备好post的数据
			os =  urlConnection.getOutputStream();
		} catch (ProtocolException e) {
			// ProtocolException and UnsupportedEncodingException are subclasses of IOException.
			// All three branches give the same result: code "0001", an empty body, and the
			// connection released.
			e.printStackTrace();
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			mapResult.put("rsponseCode", "0001");
			mapResult.put("rsponseStr", content);
			return mapResult;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			mapResult.put("rsponseCode", "0001");
			mapResult.put("rsponseStr", content);
			return mapResult;
		} catch (IOException e) {
			e.printStackTrace();
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			mapResult.put("rsponseCode", "0001");
			mapResult.put("rsponseStr", content);
			return mapResult;
		}
		try {
			os.write(data);
			os.close();
			//如果获得结果
			if (200 == urlConnection.getResponseCode()) {
				StringBuffer stringBuffer = new StringBuffer();
				String temp = null;
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
				while ((temp = reader.readLine()) != null) {
					// Each line gets "\n" back, the last one included, so a one-line reply ends
					// with a newline.
					stringBuffer.append(temp).append("\n");
				}
				reader.close();
				content = stringBuffer.toString();
			}
		} catch (SocketTimeoutException e){
			rtnCode = "0001";
			e.printStackTrace();
		}catch (IOException e) {
			rtnCode = "0001";
			e.printStackTrace();
		} finally {
			// disconnect runs after success and failure alike.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		mapResult.put("rsponseCode", rtnCode);
		mapResult.put("rsponseStr", content);
		return mapResult;
	}
	
	/**
	 * HTTP Get 方式请求   获得返回数据
	 * 
	 * @param url
	 * @return 失败时返回空字符串
	 */
	protected static String getMsg(String url) {
		String msg = "";
		HttpGet httpget = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		// The client allows 4000 ms both for connecting and for waiting on data.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,  4 * 1000);  
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 4 * 1000);
		try {
			HttpResponse response = client.execute(httpget);
			// The body is returned whatever the HTTP status. On any exception the empty msg is
			// returned instead, and the finally block shuts the client down in both cases.
			msg = EntityUtils.toString(response.getEntity());
			return msg;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return msg;
	}
	
	/**
	 * 通过HTTP GET方式请求得到号码
	 * @param context
	 * @param urlstr
	 */
	public static String getUnicomNum(Context context, String urlstr){
		String result = getMsg(urlstr);
		// 返回的内容是一个网页时视为无效
		if (result.contains("<html>")) {
			result = "";
		}
		result = result.replace("\r", "");
		result = result.replace("\n", "");
		return result;
	}
}
