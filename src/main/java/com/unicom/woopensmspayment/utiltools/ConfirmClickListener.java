/*
 * Positive-button handler that posts its result code once and closes the dialog, guarded by the
 * shared dialogReady flag.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.DialogInterface;
import android.os.Handler;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final Handler handler;
	private final int resultCode;

	ConfirmClickListener(Handler handler, int resultCode) {
		this.handler = handler;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// Clearing the flag first makes repeat taps do nothing until DialogDismissListener sets it
		// back when the dialog closes.
		if (UiFunctions.dialogReady) {
			UiFunctions.dialogReady = false;
			handler.sendEmptyMessage(resultCode);
			dialog.dismiss();
		}

	}
}
