/*
 * Pay-button handler for the main payment screen: when allowed, it shows the waiting dialog and
 * then starts the payment request through the activity.
 */
package com.unicom.woopensmspayment;

import android.view.View;
import android.view.View.OnClickListener;

import com.unicom.woopensmspayment.utiltools.ResourceTool;
import com.unicom.woopensmspayment.utiltools.UiFunctions;

//支付按钮单击监听类
final class PayButtonClickListener implements OnClickListener {
	private UnicomWoOpenPaymentMainActivity activity=null;
	
	PayButtonClickListener(UnicomWoOpenPaymentMainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// A click is ignored while receiverActive is false; otherwise the async flag is cleared
		// before anything is shown.
		if (activity.receiverActive) {
			activity.setAsynFlag(false);
			// Checking isShowing stops a second tap during a pending request from starting another
			// one, and the isFinishing check avoids showing a dialog on a closing activity.
			if (!activity.isFinishing() && !activity.progressDialog.isShowing()) {
				//显示等待对话框
				UiFunctions.startWaitDialog(activity.getResources().getString(ResourceTool.GetResourceId(activity, "unicom_waiting_pay", "string")), 
						activity.progressDialog, activity);
				//支付请求
				activity.payRequest();
			}
		}
	}

}
