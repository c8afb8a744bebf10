/*
 * Negative-button handler that may post a result code to a Handler and then always dismisses the
 * dialog.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.DialogInterface;
import android.os.Handler;

final class CancelClickListener implements DialogInterface.OnClickListener {
	private final int resultCode;
	private final Handler handler;

	CancelClickListener(int resultCode, Handler handler) {
		this.resultCode = resultCode;
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		// A code of -1 means send nothing and only close.
		if (this.resultCode != -1) {
			this.handler.sendEmptyMessage(resultCode);
		}
		dialog.dismiss();
	}
}
