/*
 * Finishes the timeout activity it was given when the view it is attached to is clicked, whatever
 * that view is.
 */
package com.unicom.woopensmspayment;

import android.view.View;
import android.view.View.OnClickListener;

//超时界面返回按钮单击监听类
final class TimeOutBackClickListener implements OnClickListener {
	private UnicomSMSTimeOutActivity activity=null;
	
	TimeOutBackClickListener(UnicomSMSTimeOutActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
