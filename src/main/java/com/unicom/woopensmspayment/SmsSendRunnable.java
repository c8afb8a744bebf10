/*
 * Sleeps 20 s, or less if interrupted, then, if the activity's smsInProgress flag is still false,
 * sets it and posts message 2 to the activity's handler.
 */
package com.unicom.woopensmspayment;

//短信发送20秒超时线程类
final class SmsSendRunnable implements Runnable {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	SmsSendRunnable(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(20000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//未收到发送结果时提示超时
		if (!activity.smsInProgress) {
			activity.smsInProgress = true;
			activity.messageHandler.sendEmptyMessage(2);
		}
	}

}
