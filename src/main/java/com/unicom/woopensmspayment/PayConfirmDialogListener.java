/*
 * Confirm handler for the payment dialog: it closes the dialog and posts message 12, which carries
 * extraText, to the activity's handler. PaymentResultHandler treats code 12 as a retried request.
 */
package com.unicom.woopensmspayment;

import android.content.DialogInterface;
import android.os.Message;

//支付确认对话框单击监听类
final class PayConfirmDialogListener implements DialogInterface.OnClickListener {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	PayConfirmDialogListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Message msg = new Message();
		msg.what = 12;
		msg.obj = activity.extraText;
		activity.messageHandler.sendMessage(msg);
	}

}
