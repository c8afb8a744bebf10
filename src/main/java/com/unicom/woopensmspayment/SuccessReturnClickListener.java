/*
 * Return-button handler for the success screen: it sends EXIT under "result" with result code 3000
 * to the activity that started the screen, then finishes it.
 */
package com.unicom.woopensmspayment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

//返回按钮单击监听类
final class SuccessReturnClickListener implements OnClickListener {
	private UnicomSMSSuccessActivity activity=null;
	
	SuccessReturnClickListener(UnicomSMSSuccessActivity activity) {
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
