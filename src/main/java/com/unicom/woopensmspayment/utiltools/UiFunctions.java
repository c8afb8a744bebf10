/*
 * Builds three dialogs: a non-cancellable spinner, a confirm/cancel box that reports the chosen
 * button as a Handler message, and an exit dialog that first records the error text. The static
 * dialogReady flag is shared with ConfirmClickListener, which clears it on the first confirm tap,
 * and DialogDismissListener, which sets it again once the dialog closes.
 */
package com.unicom.woopensmspayment.utiltools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.unicom.woopensmspayment.UnicomWoOpenPaymentMainActivity;

public class UiFunctions {
	/**
	 * Starts true so the first confirm tap is accepted.
	 */
	static boolean dialogReady = true;

	/**
	 * 开启一个简单的等待框
	 * 
	 * @param info
	 *            显示的信息
	 */
	public static void startWaitDialog(String info, ProgressDialog progressDialog,
			Context context) {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(context.getResources().getString(
				ResourceTool.GetResourceId(context, "unicom_waiting_title",
						"string")));
		progressDialog.setMessage(info);
		progressDialog.setIndeterminate(false);
		// Not cancellable, so the caller must dismiss it when the work ends.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 信息确认框
	 * 
	 * @param info
	 *            显示信息
	 * @param handler
	 *            传递消息的handler
	 * @param resultCode
	 *            点击确定按钮所发消息的类型
	 * @param cancelCode
	 *            点击取消按钮所发消息的类型
	 */
	public static void startConfirmDialog(Activity activity, String info,
			Handler handler, int resultCode, int cancelCode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceTool.GetResourceId(activity, "unicom_prompt",
				"string"));
		builder.setMessage(info);
		builder.setPositiveButton(ResourceTool.GetResourceId(activity,
				"unicom_confirm", "string"), new ConfirmClickListener(handler,
				resultCode));
		builder.setNegativeButton(ResourceTool.GetResourceId(activity,
				"unicom_cancel", "string"), new CancelClickListener(cancelCode, handler));
		AlertDialog dialog = builder.create();
		// Outside touches and the back key are both blocked, leaving the two buttons as the user's
		// way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnDismissListener(new DialogDismissListener());
		dialog.show();
	}

	public static void exitDialog(Activity activity, String info,
			int dialogType) {
		// Stored first so ExitClickListener can put this text into the result intent.
		UnicomWoOpenPaymentMainActivity.ERROR_STR = info;
		Exitdialog dialog = new Exitdialog(activity, dialogType, info);
		dialog.setTitle("提示");
		dialog.setOnKeyListener(new BackKeyListener());
		dialog.show();
	}
}
