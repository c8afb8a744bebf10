/*
 * OK-button handler for the failure screen: a click returns PAY_AGAIN under the "result" key with
 * result code 2000 to the activity that started it, then closes the screen.
 */
package com.unicom.woopensmspayment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

//确定按钮单击监听类
final class FaildOkClickListener implements OnClickListener {
	private UnicomSMSFaildActivity activity=null;
	
	FaildOkClickListener(UnicomSMSFaildActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("result", UnicomWoOpenPaymentMainActivity.PAY_AGAIN);
		activity.setResult(2000, intent);
		activity.finish();
	}
}
