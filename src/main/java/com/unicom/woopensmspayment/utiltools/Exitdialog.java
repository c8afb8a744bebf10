/*
 * Modal message dialog with a single confirm button. The constructor blocks cancelling by back key
 * or outside touch and sizes the window to half the screen width with content height. onCreate
 * builds a vertical LinearLayout through initLayout, and only after that attaches an
 * ExitClickListener to the button. The order matters because initLayout is what creates the
 * button.
 */
package com.unicom.woopensmspayment.utiltools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Exitdialog extends Dialog{
	int dialogType;
	Activity activity;
	private LinearLayout layout;
	private TextView messageView;
	private String message;
	private Button confirmButton;
	private Window window = null;				//窗口
	public Exitdialog(Activity activity, int dialogType, String message){
		super(activity);
		this.dialogType = dialogType;
		this.activity = activity;
		this.message = message;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		int screenWidth = getScreenWidth(activity);
		// This runs in the constructor, before onCreate; on a display 1080 pixels wide the window
		// is 540 pixels wide.
		setProperty(0, 0, screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new LinearLayout(activity);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(activity, 260));
		layout.setLayoutParams(param);
		layout.setOrientation(LinearLayout.VERTICAL);
		initLayout();
		setContentView(layout);
		confirmButton.setOnClickListener(new ExitClickListener(Exitdialog.this));
	}
	
	public void initLayout() {
		messageView = new TextView(activity);
		messageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		int padding1 = DensityUtil.dipToPx(activity, 10);
		int padding2 = DensityUtil.dipToPx(activity, 5);
		messageView.setPadding(padding1, padding2, padding1, padding2);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		messageView.setText(message);
		messageView.setTextColor(Color.BLACK);
		messageView.setBackgroundColor(Color.parseColor("#d3d3d3"));
		layout.addView(messageView);

		confirmButton = new Button(activity);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(activity, 40));
		confirmButton.setLayoutParams(param);
		confirmButton.setGravity(Gravity.CENTER);
		// The returned int goes to setText(int), which treats it as a string resource id.
		confirmButton.setText(ResourceTool.GetResourceId(activity,
				"unicom_confirm_char", "string"));
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		confirmButton.setBackgroundColor(Color.parseColor("#d3d3d3"));
		layout.addView(confirmButton);
	}
	
	public void setProperty(int x, int y, int width, int height) {
		window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = x;
		params.y = y;
		params.width = width;
		params.height = height;
		// dimAmount 0 leaves the activity behind undimmed. With CENTER gravity, x and y act as
		// offsets from the centred position.
		params.dimAmount = 0;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	public static int getScreenWidth(Activity act) {
		DisplayMetrics metric = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// widthPixels is the width of the default display in its current orientation.
		return metric.widthPixels;
	}
}
