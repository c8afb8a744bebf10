/*
 * Watchdog run on its own thread. After 20 seconds, if requestFinished is still false, it sets the
 * activity's timeout flag and posts message 19 to the activity's handler.
 */
package com.unicom.woopensmspayment;

//支付请求20秒超时线程类
final class PayTimeoutRunnable implements Runnable {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	PayTimeoutRunnable(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(20000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (!activity.requestFinished) {
			activity.setTimeoutFlag(true);
			activity.messageHandler.sendEmptyMessage(19);
		}
	}

}
