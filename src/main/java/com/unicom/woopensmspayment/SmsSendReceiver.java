/*
 * Reacts to broadcasts with action "lab.example.sms.send" and ignores all others. On RESULT_OK it
 * stamps the pay day and month through ResourceTool, adds the amount to the stored day and month
 * totals, and posts message 0 to activity.messageHandler. Any other result code posts message 1.
 * The activity's smsInProgress flag lets only the first broadcast report, and activity.smsReceiver
 * is unregistered afterwards.
 */
package com.unicom.woopensmspayment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unicom.woopensmspayment.utiltools.ResourceTool;

import java.util.Calendar;

final class SmsSendReceiver extends BroadcastReceiver {
	private UnicomWoOpenPaymentMainActivity activity;

	SmsSendReceiver(UnicomWoOpenPaymentMainActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int resultCode = getResultCode();
		if (action.equals("lab.example.sms.send")) {
			if (resultCode == Activity.RESULT_OK) {
				// The flag is set before reporting, so a repeated broadcast can neither add the
				// amount twice nor post a second result.
				if (!activity.smsInProgress) {
					activity.smsInProgress = true;

					// 记录一下金额
					Calendar calendar = Calendar.getInstance();
					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					// Calendar.MONTH is zero-based and the parts are joined with no separator, so
					// month index 10 and day 5 append "10" and then "5" to the year.
					String currYearMonth = String.valueOf(year) + String.valueOf(month);
					String currDate = currYearMonth + day;

					ResourceTool.setShareData(activity, "pay_day", currDate);
					ResourceTool.setShareData(activity, "pay_month",currYearMonth);
					int payed_month_money = ResourceTool.getIntShareData(activity, "payed_month_money");
					int payed_day_money = ResourceTool.getIntShareData(activity, "payed_day_money");
					// The compound assignment narrows the float sum back to int, so money "1.5"
					// adds 150 and any fraction below that is dropped.
					payed_month_money += Float.valueOf(activity.money)*100;
					payed_day_money += Float.valueOf(activity.money)*100;
					
					ResourceTool.setIntShareData(activity, "payed_month_money", payed_month_money);
					ResourceTool.setIntShareData(activity, "payed_day_money", payed_day_money);

					activity.messageHandler.sendEmptyMessage(0);
				}
			} else {
				if (!activity.smsInProgress) {
					activity.smsInProgress = true;
					activity.messageHandler.sendEmptyMessage(1);
				}
			}

			try {
				// unregisterReceiver throws IllegalArgumentException when the receiver is not
				// registered, so the call is wrapped to survive a second delivery.
				activity.unregisterReceiver(activity.smsReceiver);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
