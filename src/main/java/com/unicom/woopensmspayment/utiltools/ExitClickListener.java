/*
 * Click handler that closes an Exitdialog and finishes its activity, returning the dialog type and
 * the stored error text in the result intent.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.Intent;
import android.view.View;

import com.unicom.woopensmspayment.UnicomWoOpenPaymentMainActivity;

final class ExitClickListener implements View.OnClickListener {
	private Exitdialog dialog;

	ExitClickListener(Exitdialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		Intent data = new Intent();
		data.putExtra("result", dialog.dialogType);
		// UiFunctions.exitDialog writes ERROR_STR just before showing the dialog, so this is
		// normally that dialog's message.
		data.putExtra("errorstr", UnicomWoOpenPaymentMainActivity.ERROR_STR);
		
		dialog.activity.setResult(1000, data);
		dialog.activity.finish();
	}
}
