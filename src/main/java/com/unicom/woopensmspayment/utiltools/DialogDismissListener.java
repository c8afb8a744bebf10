/*
 * Re-arms the shared dialogReady flag whenever the dialog closes, so the next confirm tap is
 * accepted.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public final void onDismiss(DialogInterface dialog) {
		UiFunctions.dialogReady = true;
	}
}
