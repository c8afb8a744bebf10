/*
 * Retry-button handler for the failure screen. A click sends the same reply as the cancel button,
 * EXIT under "result" with result code 3000, then closes the failure screen.
 */
package com.unicom.woopensmspayment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

//重试按钮单击监听类
final class FaildRetryClickListener implements OnClickListener {
	private UnicomSMSFaildActivity activity=null;
	
	FaildRetryClickListener(UnicomSMSFaildActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("result", UnicomWoOpenPaymentMainActivity.EXIT);
		activity.setResult(3000, intent);
		activity.finish();
	}

}
