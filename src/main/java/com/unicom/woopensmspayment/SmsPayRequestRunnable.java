/*
 * Background task that posts activity.requestJson to the payment URL and hands the outcome to the
 * activity's handler. It sends the response's "data" string as message 4, or message 3 when there
 * is no response or it cannot be parsed.
 */
package com.unicom.woopensmspayment;

import android.os.Message;

import com.unicom.woopensmspayment.utiltools.HttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *******************************************
 *<P><B>功能:<B>支付请求线程类
 *******************************************
 */
final class SmsPayRequestRunnable implements Runnable {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	SmsPayRequestRunnable(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		Map map = HttpUtil.SendHttpPost(
						UnicomWoOpenPaymentMainActivity.url,
						"11", activity.requestJson.toString(), null, "", "");
		// Set as soon as the HTTP call returns and before any parsing, so PayTimeoutRunnable will
		// not post its timeout even when the response turns out to be unusable.
		activity.requestFinished = true;
		String responseStr = (String) map.get("rsponseStr");
		// A missing "rsponseStr" entry skips straight to the quota check, which uses previously
		// stored data.
		if (responseStr == null) {
			activity.messageHandler.sendEmptyMessage(3);
			return;
		} else {
			JSONTokener jsonTokener = new JSONTokener(responseStr);
			try {
				//返回数据json格式
				JSONObject responseData = (JSONObject) jsonTokener.nextValue();
				String data = responseData.getString("data");
				Message msg = new Message();
				msg.what = 4;
				msg.obj = data;
				activity.messageHandler.sendMessage(msg);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
				activity.messageHandler.sendEmptyMessage(3);
				return;
			}
		}
	}

}
