/*
 * Drives the payment flow by message code. Codes 0, 1 and 2 close the waiting dialog and open the
 * success, failure or timeout screen for a result. Code 4 verifies the signed app-check data from
 * SmsPayRequestRunnable, stores its status and limits, then posts 3. Code 3 checks that status and
 * the day and month quotas. Code 19, from PayTimeoutRunnable, offers a retry; code 12 restarts the
 * request and its watchdog; code 5 shows an exit dialog.
 */
package com.unicom.woopensmspayment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.unicom.smspurchase.PurSecurityIF;
import com.unicom.woopensmspayment.utiltools.DataTool;
import com.unicom.woopensmspayment.utiltools.ResourceTool;
import com.unicom.woopensmspayment.utiltools.UiFunctions;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//支付结果消息处理类
final class PaymentResultHandler extends Handler {
	private UnicomWoOpenPaymentMainActivity activity=null;

	PaymentResultHandler(UnicomWoOpenPaymentMainActivity activity) {
		super();
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		//支付失败
		case 1:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// The failure screen is started for a result; its buttons reply with code 2000 or
			// 3000, which comes back under FAILD_REQUESTCODE.
			Intent faildIntent = new Intent(activity,UnicomSMSFaildActivity.class);
			activity.startActivityForResult(faildIntent, UnicomWoOpenPaymentMainActivity.FAILD_REQUESTCODE);
			break;
		//支付超时提示
		case 2:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Intent timeoutIntent = new Intent(activity,UnicomSMSTimeOutActivity.class);
			activity.startActivityForResult(timeoutIntent, UnicomWoOpenPaymentMainActivity.TIMEOUT_REQUESTCODE);
			break;
		//支付成功
		case 0:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Intent successIntent = new Intent(activity,UnicomSMSSuccessActivity.class);
			successIntent.putExtra("costMoney", activity.money);
			activity.startActivityForResult(successIntent, UnicomWoOpenPaymentMainActivity.SUCCESS_REQUESTCODE);
			break;
		//检查应用状态及日月限额
		case 3:
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// An empty status means no check result has been stored yet, and it is handled the
			// same way as "0".
			String status=DataTool.getShareData(activity, "check_app_status");
			if ("".equals(status)||"0".equals(status)) {
				//判断日月限额
				Calendar cal = Calendar.getInstance();
				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DAY_OF_MONTH);
				// Calendar.MONTH is zero-based and nothing is padded. With month index 2 and day
				// 5, the month key is the year digits followed by "2", and the day key then
				// appends "5".
				String currYearMonth = String.valueOf(year) + String.valueOf(month);
				String currDate = currYearMonth + day;
				String prevYearMonth = ResourceTool.getShareData(activity, "pay_month");
				if (prevYearMonth.equals(currYearMonth)) { //月份一样
					int monthMoney = ResourceTool.getIntShareData(activity, "payed_month_money");
					int monthQuota=DataTool.getIntShareData(activity, "month_quota");
					// Amounts are compared in hundredths. Money of "1.5" becomes 150; with 9900
					// already paid this month, the total of 10050 exceeds a month_quota of 10000
					// (a monthLimit of 100). The over-month message is then posted and the case
					// stops.
					int totalMonthMoney = (int)(monthMoney + Float.valueOf(activity.money)*100);
					if (totalMonthMoney > monthQuota) {
						String msg_over_quota = activity.getString(ResourceTool.GetResourceId(activity, "unicom_over_month_quota", "string"));
						
						activity.postErrorMessage(msg_over_quota);
						return;
					}
					// The day total is checked only within the same month; a new month clears both
					// running totals instead.
					String prevDate = ResourceTool.getShareData(activity, "pay_day");
					if (prevDate.equals(currDate)) { //日期一样
						int dayMoney = ResourceTool.getIntShareData(activity, "payed_day_money");
						if ((int)(dayMoney + Float.valueOf(activity.money)*100) > DataTool.getIntShareData(activity, "day_quota")) {
							String msg_over_quota = activity.getString(ResourceTool.GetResourceId(activity, "unicom_over_day_quota", "string"));
							activity.postErrorMessage(msg_over_quota);
							return;
						}
					} else { //日期不一样
						// A new day within the same month clears only the day total, and the month
						// total carries on.
						ResourceTool.setIntShareData(activity, "payed_day_money", 0);
					}
				} else { //月份不一样
					ResourceTool.setIntShareData(activity, "payed_month_money", 0);
					ResourceTool.setIntShareData(activity, "payed_day_money", 0);
				}
			}else {
				// Any other status stops the payment with the description that case 4 saved
				// alongside it.
				String errorInfo = DataTool.getShareData(activity, "check_app_status_str");
				activity.postErrorMessage(errorInfo);
				return;
			}
			break;
		case 4:
			// msg.obj is expected to hold the JSON text of the response's "data" field. Any
			// missing key raises a JSONException, which is only logged.
			JSONTokener jsonTokener=new JSONTokener(String.valueOf(msg.obj));
			try {
				JSONObject jsonObject=(JSONObject) jsonTokener.nextValue();
				String resultCode = jsonObject.getString("resultCode");
				if ("0000".equals(resultCode)) {
					String resultDesc = jsonObject.getString("resultDesc");
					String imsi = jsonObject.getString("imsi");
					String imei = jsonObject.getString("imei");
					String appId = jsonObject.getString("appId");
					String appVersion = jsonObject.getString("appVersion");
					String dayLimit = jsonObject.getString("dayLimit");
					String monthLimit = jsonObject.getString("monthLimit");
					String validate = jsonObject.getString("validate");
					String validateDes = jsonObject.getString("validateDes");
					String serviceTelChinaUnicom = jsonObject.getString("serviceTelChinaunicom");
					String checkCode = jsonObject.getString("sign");
					// The signature input is all eleven fields joined in this exact order without
					// separators. Changing the order, or adding or removing a field, breaks the
					// match against "sign".
					String calCode = PurSecurityIF.getRequestDataFormat(resultCode+resultDesc+imsi+imei+appId+appVersion+dayLimit+monthLimit+validate+validateDes+serviceTelChinaUnicom);
					
					// With a bad signature, or a resultCode other than "0000", nothing is stored,
					// and case 3 then checks the values kept from earlier.
					if (checkCode.equals(calCode)) {
						DataTool.setShareData(activity, "check_app_status", validate);
						// A non-zero validate is stored first, so later case 3 checks also reject.
						// The flow then stops here without posting 3.
						if (!"0".equals(validate)) {
							DataTool.setShareData(activity, "check_app_status_str", validateDes);
							activity.postErrorMessage(validateDes);
							return;
						}
						// Limits arrive in whole units and are stored multiplied by 100 to match
						// case 3; a dayLimit of "30" becomes 3000.
						DataTool.setIntShareData(activity, "day_quota", Integer.valueOf(dayLimit).intValue()*100);
						DataTool.setIntShareData(activity, "month_quota", Integer.valueOf(monthLimit).intValue()*100);
						DataTool.setShareData(activity, "service_tel_chinaunicom", serviceTelChinaUnicom);
						activity.serviceTelView.setText(serviceTelChinaUnicom);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Posted after a successful parse and after a parse failure alike; only the non-zero
			// validate path skips it.
			activity.messageHandler.sendEmptyMessage(3);
			break;
		case 19://请求超时，提示重试
			// Message 19 arrives when no response came back within the 20-second watchdog window.
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.showHttpAgainDialog();
			break;
		case 12://重试请求
			// requestFinished is cleared before either thread starts, so the new watchdog does not
			// read the previous request's true value. The request thread sets it again once its
			// HTTP call returns.
			activity.requestFinished = false;
			activity.progressDialog.show();
			new Thread(new SmsPayRequestRunnable(activity)).start();
			new Thread(new PayTimeoutRunnable(activity)).start();
			break;
		case 5://退出提示
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// msg.obj becomes the dialog text; a null obj turns into the text "null" through
			// String.valueOf.
			String exitMessage = String.valueOf(msg.obj);
			UiFunctions.exitDialog(activity, exitMessage, UnicomWoOpenPaymentMainActivity.RESULT_FALSE);
			break;
		}
	}
	
}
