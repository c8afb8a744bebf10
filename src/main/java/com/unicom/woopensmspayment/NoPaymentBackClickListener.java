/*
 * Back-button handler for the no-payment-permission screen: it returns RESULT_FALSE and a
 * localized message under "errorstr" with result code 1000, then finishes the main payment
 * activity.
 */
package com.unicom.woopensmspayment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.unicom.woopensmspayment.utiltools.ResourceTool;

//没有支付权限返回按钮单击监听类
final class NoPaymentBackClickListener implements OnClickListener {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	NoPaymentBackClickListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.putExtra("result", UnicomWoOpenPaymentMainActivity.RESULT_FALSE);
		// The message is resolved by resource name through ResourceTool, so a string named
		// unicom_no_payment_return must exist in the package's resources.
		String errorStr=activity.getResources().getString(ResourceTool.GetResourceId(activity, "unicom_no_payment_return", "string"));
		intent.putExtra("errorstr",errorStr);
		activity.setResult(1000,intent);
		activity.finish();
	}

}
