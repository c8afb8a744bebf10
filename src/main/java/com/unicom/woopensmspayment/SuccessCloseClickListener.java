/*
 * Close-button handler for the success screen: it finishes the screen without setting any result
 * itself, unlike the retry and return buttons.
 */
package com.unicom.woopensmspayment;

import android.view.View;
import android.view.View.OnClickListener;

//关闭按钮单击监听类
final class SuccessCloseClickListener implements OnClickListener {
	private UnicomSMSSuccessActivity activity=null;
	
	SuccessCloseClickListener(UnicomSMSSuccessActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
