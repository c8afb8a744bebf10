package com.unicom.woopensmspayment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unicom.woopensmspayment.utiltools.DensityUtil;
import com.unicom.woopensmspayment.utiltools.ResourceTool;

//短信认证支付超时界面类
public class UnicomSMSTimeOutActivity extends Activity {
	private Button backButton;//返回按钮
	/**
	 * Root of the whole screen; its children are placed by RelativeLayout rules tied to the ids
	 * 1012 to 1015.
	 */
	private RelativeLayout rootLayout;//根视图

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		rootLayout=new RelativeLayout(this);
		// FILL_PARENT is the older name for MATCH_PARENT, so the root covers the whole window.
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		rootLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_background_xml","drawable"));//设置背景图
		
		// initLayout depends on the rootLayout created just above; calling it earlier would throw
		// a NullPointerException.
		initLayout();
		setContentView(rootLayout);
	}
	//初始化界面
	public void initLayout() {
		//版权文本
		TextView copyrightView = new TextView(this);
		RelativeLayout.LayoutParams copyrightParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the bottom; the scroll view is later placed above it through id 1012.
		copyrightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// These margins are raw pixels, not converted through DensityUtil like most sizes here, so
		// they look smaller on dense screens.
		copyrightParams.setMargins(0, 10, 0, 5);
		copyrightView.setLayoutParams(copyrightParams);
		copyrightView.setText(ResourceTool.GetResourceId(this,"unicom_chinaunicon_copyright","string"));//设置文本内容
		copyrightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);//设置字体大小
		copyrightView.setTextColor(Color.parseColor("#666666"));//设置字体颜色
		copyrightView.setGravity(Gravity.CENTER);
		// The ids 1012 to 1015 are hard-coded, and each one is referenced by a later BELOW or
		// ABOVE rule, so changing an id means changing its rule too.
		copyrightView.setId(1012);
		rootLayout.addView(copyrightView);
		
		//头部布局
		LinearLayout headerLayout = new LinearLayout(this);
		// The header height is 55 dp, converted to pixels for the current screen density.
		RelativeLayout.LayoutParams headerParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dipToPx(this, 55));
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_header","drawable"));//设置背景图
		headerLayout.setGravity(Gravity.CENTER);
		headerLayout.setId(1013);
		
		//logo图片
		ImageView logoView=new ImageView(this);
		// The logo box is 200 by 40 dp; the logo is drawn as the view's background, so it
		// stretches to fill that box.
		LinearLayout.LayoutParams logoParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 200), DensityUtil.dipToPx(this, 40));
		logoView.setLayoutParams(logoParams);
		logoView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 200), DensityUtil.dipToPx(this, 40)));
		logoView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_chinaunicom_logo","drawable"));//设置背景图
		headerLayout.addView(logoView);
		
		rootLayout.addView(headerLayout);
		
		//title布局
		RelativeLayout titleLayout=new RelativeLayout(this);
		RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dipToPx(this, 40));
		// Placed directly under the header through its id 1013.
		titleParams.addRule(RelativeLayout.BELOW, 1013);
		titleLayout.setLayoutParams(titleParams);
		titleLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_title","drawable"));//设置背景图
		titleLayout.setId(1014);
		
		LinearLayout titleContentLayout=new LinearLayout(this);
		// RelativeLayout.LayoutParams are needed because the parent is a RelativeLayout; this
		// LinearLayout then centres the icon and the text.
		titleContentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		titleContentLayout.setGravity(Gravity.CENTER);
		
		//title图标
		ImageView iconView=new ImageView(this);
		LinearLayout.LayoutParams iconParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 50), DensityUtil.dipToPx(this, 35));
		iconView.setLayoutParams(iconParams);
		iconView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_icon","drawable"));//设置背景图
		titleContentLayout.addView(iconView);
		
		//title文本
		TextView titleTextView=new TextView(this);
		LinearLayout.LayoutParams titleTextParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Leaves a 5 dp gap between the icon and the title text.
		titleTextParams.setMargins(DensityUtil.dipToPx(this, 5), 0, 0, 0);
		titleTextView.setLayoutParams(titleTextParams);
		titleTextView.setText(ResourceTool.GetResourceId(this,"unicom_mobile_calls_pay","string"));//设置文本内容
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);//设置字体大小
		titleTextView.setTextColor(Color.parseColor("#666666"));//设置字体颜色
		titleContentLayout.addView(titleTextView);
		
		titleLayout.addView(titleContentLayout);
		rootLayout.addView(titleLayout);
		
		//阴影图片
		ImageView shadowView=new ImageView(this);
		// A 6 dp strip under the title bar; its id 1015 anchors the top of the scroll view.
		RelativeLayout.LayoutParams shadowParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dipToPx(this, 6));
		shadowParams.addRule(RelativeLayout.BELOW, 1014);
		shadowView.setLayoutParams(shadowParams);
		shadowView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shadow","drawable"));//设置背景图
		shadowView.setId(1015);
		rootLayout.addView(shadowView);
		
		//滚动视图
		ScrollView scrollView = new ScrollView(this);
		RelativeLayout.LayoutParams scrollParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scrollParams.addRule(RelativeLayout.ABOVE, 1012);
		scrollParams.addRule(RelativeLayout.BELOW, 1015);
		scrollView.setLayoutParams(scrollParams);
		//内容布局
		LinearLayout contentLayout = new LinearLayout(this);
		// ScrollView is a FrameLayout, so its child takes FrameLayout params; a WRAP_CONTENT
		// height lets the content grow past the viewport and be scrolled.
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// Padding is 10 dp on the sides and top and 5 dp at the bottom.
		contentLayout.setPadding(DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 5));
		
		//消息布局
		LinearLayout messageLayout = new LinearLayout(this);
		LinearLayout.LayoutParams messageParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		messageLayout.setLayoutParams(messageParams);
		// unicom_shape gives the message block its background, and the bottom padding keeps the
		// prompt away from its edge.
		messageLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape","drawable"));
		messageLayout.setGravity(Gravity.CENTER);
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		messageLayout.setPadding(0, 0, 0, DensityUtil.dipToPx(this, 10));
		
		//进度布局
		LinearLayout progressLayout=new LinearLayout(this);
		LinearLayout.LayoutParams progressParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		progressLayout.setLayoutParams(progressParams);
		progressLayout.setGravity(Gravity.CENTER);
		// Adds 10 dp above and below the spinner row.
		progressLayout.setPadding(0, DensityUtil.dipToPx(this, 10), 0, DensityUtil.dipToPx(this, 10));
		
		//进度条
		ProgressBar progressBar=new ProgressBar(this);
		// A default ProgressBar spins indefinitely; it is sized to 30 by 30 dp beside the waiting
		// text.
		LinearLayout.LayoutParams progressBarParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 30), DensityUtil.dipToPx(this, 30));
		progressBar.setLayoutParams(progressBarParams);
		progressLayout.addView(progressBar);
		//进度条文本
		TextView progressTextView=new TextView(this);
		LinearLayout.LayoutParams progressTextParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressTextView.setLayoutParams(progressTextParams);
		progressTextView.setText(ResourceTool.GetResourceId(this,"unicom_waiting_SMS_pay","string"));
		// The waiting text is 30 sp and green, twice the size of the 15 sp prompt below it.
		progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		progressTextView.setTextColor(Color.parseColor("#57964a"));
		progressLayout.addView(progressTextView);
		
		messageLayout.addView(progressLayout);
		
		//线图片
		ImageView lineView=new ImageView(this);
		// A 300 by 2 dp divider between the waiting row and the prompt.
		LinearLayout.LayoutParams lineParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 300), DensityUtil.dipToPx(this, 2));
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_line","drawable"));//设置背景图
		messageLayout.addView(lineView);
		
		//消息文本
		TextView messageTextView=new TextView(this);
		LinearLayout.LayoutParams messageTextParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		messageTextView.setLayoutParams(messageTextParams);
		messageTextView.setText(ResourceTool.GetResourceId(this,"unicom_sms_timeout_prompt","string"));//设置文本内容
		messageTextView.setTextColor(Color.parseColor("#666666"));//设置字体颜色
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);//设置字体大小
		messageTextView.setGravity(Gravity.CENTER);
		messageLayout.addView(messageTextView);
		
		contentLayout.addView(messageLayout);
		
		//返回按钮
		backButton=new Button(this);
		// The button is full width, 60 dp tall, and sits 10 dp below the message block.
		LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dipToPx(this, 60));
		buttonParams.setMargins(0, DensityUtil.dipToPx(this, 10), 0, 0);
		backButton.setLayoutParams(buttonParams);
		backButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_chinaunicom_paymentbutton_selector","drawable"));//设置背景图
		backButton.setText(ResourceTool.GetResourceId(this,"unicom_back","string"));//设置按钮文本
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);//设置字体大小
		backButton.setTextColor(Color.WHITE);//设置字体颜色
		// Clicks go to TimeOutBackClickListener, which is given this activity.
		backButton.setOnClickListener(new TimeOutBackClickListener(this));
		contentLayout.addView(backButton);
		
		// ScrollView accepts only one direct child, so everything scrollable sits inside
		// contentLayout.
		scrollView.addView(contentLayout);
		rootLayout.addView(scrollView);
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The hardware back key closes the screen directly, without calling setResult, and
		// returning true consumes the event; other keys fall through to the default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// Nothing is released here beyond the default teardown.
		super.onDestroy();
	}

}
