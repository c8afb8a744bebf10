/*
 * Return-button handler for the no-payment-permission screen. It gives the caller the same reply
 * as NoPaymentBackClickListener: RESULT_FALSE under "result", the unicom_no_payment_return text
 * under "errorstr", and result code 1000.
 */
package com.unicom.woopensmspayment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.unicom.woopensmspayment.utiltools.ResourceTool;

//没有支付权限返回按钮单击监听类
final class NoPaymentReturnClickListener implements OnClickListener {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	NoPaymentReturnClickListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent();
		myIntent.putExtra("result", UnicomWoOpenPaymentMainActivity.RESULT_FALSE);
		myIntent.putExtra("errorstr", activity.getResources().getString(ResourceTool.GetResourceId(activity, "unicom_no_payment_return", "string")));
		// setResult has to come before finish, or the caller will not receive this result.
		activity.setResult(1000, myIntent);
		activity.finish();
	}
}
