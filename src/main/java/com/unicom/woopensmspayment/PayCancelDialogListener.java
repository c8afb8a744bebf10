/*
 * Cancel handler for the payment dialog: it dismisses the dialog and ends the main payment
 * activity with RESULT_FALSE, the unicom_no_payment_return message under "errorstr", and result
 * code 1000.
 */
package com.unicom.woopensmspayment;

import android.content.DialogInterface;
import android.content.Intent;

import com.unicom.woopensmspayment.utiltools.ResourceTool;

//支付取消对话框单击监听类
final class PayCancelDialogListener implements DialogInterface.OnClickListener {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	PayCancelDialogListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first so that it does not outlive the activity window that
		// finish tears down.
		dialog.dismiss();
		Intent myIntent = new Intent();
		myIntent.putExtra("result", UnicomWoOpenPaymentMainActivity.RESULT_FALSE);
		String errorStr = activity.getResources().getString(ResourceTool.GetResourceId(activity, "unicom_no_payment_return", "string"));
		myIntent.putExtra("errorstr", errorStr);
		activity.setResult(1000, myIntent);
		activity.finish();
	}

}
