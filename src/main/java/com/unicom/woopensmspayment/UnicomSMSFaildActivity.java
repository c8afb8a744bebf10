/*
 * Shows a payment-failure screen built in code without layout XML: a dark title bar with a back
 * arrow, icon and caption, a logo banner, then a scrollable card holding an error icon, a title,
 * the failure text from the launching Intent's "resultDescription" extra, and a full-width retry
 * button. onCreate picks a landscape or portrait tree once from the current orientation; the two
 * differ in the back arrow's listener, the title icon's height, the banner's look and a red line
 * present only in landscape. Drawables and strings are found by name through
 * ResourceTool.GetResourceId. The retry listener is attached after both branches, and the back key
 * returns result code 2000.
 */
package com.unicom.woopensmspayment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unicom.woopensmspayment.utiltools.DensityUtil;
import com.unicom.woopensmspayment.utiltools.ResourceTool;

/**
 * 交易失败界面，横屏和竖屏两种布局
 * 
 *
 */
public class UnicomSMSFaildActivity extends Activity{
	/**
	 * Root vertical layout; every section is appended to it in top-to-bottom order and it becomes
	 * the content view at the end of onCreate.
	 */
	private LinearLayout mainLayout;
	/**
	 * Assigned in both orientation branches, so it is set by the time onCreate attaches its click
	 * listener after the branches.
	 */
	private Button retryButton;
	
	/**
	 * The "" default is replaced by getStringExtra, which returns null when the extra is absent.
	 */
	private String resultDescription="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if a window
		// feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent=this.getIntent();
		// Read before any views are built, since the failure TextView in either branch is filled
		// from it.
		resultDescription=intent.getStringExtra("resultDescription");
		
		mainLayout=new LinearLayout(this);
		// Plain ViewGroup.LayoutParams because the root has no parent layout yet.
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainLayout.setBackgroundColor(Color.parseColor("#ecedee"));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Read once here: nothing in this class rebuilds the tree below when the orientation later
		// changes.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//栏上条
			RelativeLayout miguTitleLayout=new RelativeLayout(UnicomSMSFaildActivity.this);
			// LinearLayout.LayoutParams since this bar's parent is the vertical mainLayout.
			miguTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			miguTitleLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			// Every size in this method passes through DensityUtil.dipToPx except the 5-pixel red
			// line below.
			miguTitleLayout.setPadding(DensityUtil.dipToPx(this, 20), DensityUtil.dipToPx(this, 5), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 5));
			//返回按钮
			ImageView backImageView=new ImageView(UnicomSMSFaildActivity.this);
			// A 16 by 30 dip arrow pinned to the bar's left edge and centered vertically by the
			// two rules below.
			RelativeLayout.LayoutParams backImageViewParam=new RelativeLayout.LayoutParams(DensityUtil.dipToPx(this, 16), DensityUtil.dipToPx(this, 30));
			backImageViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backImageViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
			backImageView.setLayoutParams(backImageViewParam);
			backImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_back_button", "drawable"));
			// In landscape the back arrow gets FaildRetryClickListener; the portrait branch uses
			// FaildCancelClickListener instead.
			backImageView.setOnClickListener(new FaildRetryClickListener(UnicomSMSFaildActivity.this));
            miguTitleLayout.addView(backImageView);
			//图标和文字
			LinearLayout miguLogoTextLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			// Full-width and centered in the bar, so icon and caption center on the whole bar
			// rather than on the space right of the arrow.
			RelativeLayout.LayoutParams miguLogoTextLayoutParam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			miguLogoTextLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			miguLogoTextLayout.setLayoutParams(miguLogoTextLayoutParam);
			// CENTER gravity places icon and caption together in the middle of that full-width
			// layout.
			miguLogoTextLayout.setGravity(Gravity.CENTER);
			//图标
			ImageView miguLogoImageView=new ImageView(UnicomSMSFaildActivity.this);
			// 50 by 20 dip here, against 50 by 35 in portrait.
			miguLogoImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 50), DensityUtil.dipToPx(this, 20)));
			miguLogoImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_icon", "drawable"));
			miguLogoTextLayout.addView(miguLogoImageView);
			//文字
			TextView miguLogoTextView=new TextView(UnicomSMSFaildActivity.this);
			LinearLayout.LayoutParams miguLogoTextViewParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 5 dip left margin keeps the caption off the icon.
			miguLogoTextViewParam.setMargins(DensityUtil.dipToPx(this, 5), 0, 0, 0);
			miguLogoTextView.setLayoutParams(miguLogoTextViewParam);
			// setText(int) treats the value as a string resource id, here looked up by name at run
			// time.
			miguLogoTextView.setText(ResourceTool.GetResourceId(this, "unicom_mobile_calls_pay", "string"));
			miguLogoTextView.setTextColor(Color.WHITE);
			// SP units follow the user's font scale, unlike the dip sizes used for views.
			miguLogoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			miguLogoTextLayout.addView(miguLogoTextView);
            miguTitleLayout.addView(miguLogoTextLayout);
			mainLayout.addView(miguTitleLayout);
			
			//横幅
			LinearLayout bannerLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			// Landscape banner: white and only as tall as its padded logo; portrait uses a fixed
			// 105 dip image banner.
			bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			bannerLayout.setBackgroundColor(Color.WHITE);
			// Bottom-left gravity puts the logo in the lower left corner of the banner.
			bannerLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			bannerLayout.setPadding(DensityUtil.dipToPx(this, 20), DensityUtil.dipToPx(this, 10), 0, DensityUtil.dipToPx(this, 10));
			ImageView logoImageView=new ImageView(UnicomSMSFaildActivity.this);
			logoImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 190), DensityUtil.dipToPx(this, 35)));
			// unicom_ltlogo_b here; portrait uses unicom_ltlogo_w.
			logoImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_ltlogo_b", "drawable"));	
			bannerLayout.addView(logoImageView);
			mainLayout.addView(bannerLayout);
			
			// 底部红线
			ImageView redLineImageView = new ImageView(UnicomSMSFaildActivity.this);
			// Height 5 is raw pixels, not passed through dipToPx, so the line's on-screen
			// thickness varies with density; only landscape has it.
			redLineImageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5));
			redLineImageView.setBackgroundColor(Color.RED);
			mainLayout.addView(redLineImageView);
			
			// A ScrollView holds a single child, so all content is nested inside contentLayout.
			ScrollView myscrollView = new ScrollView(UnicomSMSFaildActivity.this);
			// MATCH_PARENT height, and added last to mainLayout, so the scroll view takes the
			// space left under the sections above it.
			RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			scrollViewLayoutParams.addRule(RelativeLayout.ABOVE, 1004);
			scrollViewLayoutParams.addRule(RelativeLayout.BELOW, 1007);
			myscrollView.setLayoutParams(scrollViewLayoutParams);
			
			//内容区域
			LinearLayout contentLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			// FrameLayout.LayoutParams because ScrollView is a FrameLayout; WRAP_CONTENT height
			// lets the content grow past the viewport so it can scroll.
			contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			contentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setPadding(DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 5));
			 
			LinearLayout messageLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			messageLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// The card: unicom_shape background, children centered, 10 dip of bottom padding under
			// the failure text.
			messageLayout.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_shape", "drawable"));
			messageLayout.setGravity(Gravity.CENTER);
			messageLayout.setOrientation(LinearLayout.VERTICAL);
			messageLayout.setPadding(0, 0, 0,  DensityUtil.dipToPx(this, 10));
			
			LinearLayout resultTitleLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			resultTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			resultTitleLayout.setGravity(Gravity.CENTER);
			// 10 dip above and below the icon-and-title row.
			resultTitleLayout.setPadding(0, DensityUtil.dipToPx(this, 10), 0,  DensityUtil.dipToPx(this, 10));
			//图标
			ImageView pictureView=new ImageView(UnicomSMSFaildActivity.this);
			pictureView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 60), DensityUtil.dipToPx(this, 40)));
			pictureView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_error", "drawable"));
			resultTitleLayout.addView(pictureView);
			
			//交易失败
			TextView titleTextView=new TextView(UnicomSMSFaildActivity.this);
			titleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			titleTextView.setText(ResourceTool.GetResourceId(this, "unicom_pay_faild", "string"));
			// A 30 sp title beside the 60 by 40 dip error icon.
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			titleTextView.setTextColor(Color.parseColor("#57964a"));
			resultTitleLayout.addView(titleTextView);
			
			messageLayout.addView(resultTitleLayout);
			//分割线
			ImageView lineImageView=new ImageView(UnicomSMSFaildActivity.this);
			// A fixed 300 dip divider, centered in the card by messageLayout's CENTER gravity.
			lineImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 300), DensityUtil.dipToPx(this, 2)));
			lineImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_line", "drawable"));
			messageLayout.addView(lineImageView);
			
			//失败原因
			TextView resultTextView=new TextView(UnicomSMSFaildActivity.this);
			resultTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Full width with centered text, so a long reason wraps inside the card.
			resultTextView.setText(resultDescription);
			resultTextView.setTextColor(Color.parseColor("#666666"));
			resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			resultTextView.setGravity(Gravity.CENTER);
			messageLayout.addView(resultTextView);
			
			contentLayout.addView(messageLayout);
			
			//重试按钮
			retryButton=new Button(UnicomSMSFaildActivity.this);
			// Full width, 50 dip tall, 10 dip below the card.
			LinearLayout.LayoutParams layoutParam=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 50));
			layoutParam.setMargins(0, DensityUtil.dipToPx(this, 10), 0, 0);
			retryButton.setLayoutParams(layoutParam);
			// unicom_payment_button drawable behind white 25 sp text from the unicom_payagain
			// string.
			retryButton.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_payment_button", "drawable"));	
			retryButton.setText(ResourceTool.GetResourceId(this, "unicom_payagain", "string"));
			retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			retryButton.setTextColor(Color.WHITE);
			contentLayout.addView(retryButton);
			
			myscrollView.addView(contentLayout);
                        
			mainLayout.addView(myscrollView);
		}else {
			//栏上条
			RelativeLayout miguTitleLayout=new RelativeLayout(UnicomSMSFaildActivity.this);
			// Portrait tree: same structure as landscape except where noted, so changes to the
			// shared card or button have to be made in both branches.
			miguTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			miguTitleLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			miguTitleLayout.setPadding(DensityUtil.dipToPx(this, 20), DensityUtil.dipToPx(this, 5), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 5));
			//返回按钮
			ImageView backImageView=new ImageView(UnicomSMSFaildActivity.this);
			RelativeLayout.LayoutParams backImageViewParam=new RelativeLayout.LayoutParams(DensityUtil.dipToPx(this, 16), DensityUtil.dipToPx(this, 30));
			backImageViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backImageViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
			backImageView.setLayoutParams(backImageViewParam);
			backImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_back_button", "drawable"));
			// Portrait back arrow listener; landscape uses FaildRetryClickListener.
			backImageView.setOnClickListener(new FaildCancelClickListener(UnicomSMSFaildActivity.this));
            miguTitleLayout.addView(backImageView);
			//图标和文字
			LinearLayout miguLogoTextLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			RelativeLayout.LayoutParams miguLogoTextLayoutParam=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			miguLogoTextLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			miguLogoTextLayout.setLayoutParams(miguLogoTextLayoutParam);
			miguLogoTextLayout.setGravity(Gravity.CENTER);
			//图标
			ImageView miguLogoImageView=new ImageView(UnicomSMSFaildActivity.this);
			// A taller 35 dip icon than the 20 dip landscape one.
			miguLogoImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 50), DensityUtil.dipToPx(this, 35)));
			miguLogoImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_icon", "drawable"));
			miguLogoTextLayout.addView(miguLogoImageView);
			//文字
			TextView miguLogoTextView=new TextView(UnicomSMSFaildActivity.this);
			LinearLayout.LayoutParams miguLogoTextViewParam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			miguLogoTextViewParam.setMargins(DensityUtil.dipToPx(this, 5), 0, 0, 0);
			miguLogoTextView.setLayoutParams(miguLogoTextViewParam);
			miguLogoTextView.setText(ResourceTool.GetResourceId(this, "unicom_mobile_calls_pay", "string"));
			miguLogoTextView.setTextColor(Color.WHITE);
			miguLogoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			miguLogoTextLayout.addView(miguLogoTextView);
			miguTitleLayout.addView(miguLogoTextLayout);
			mainLayout.addView(miguTitleLayout);
			
			//横幅
			LinearLayout bannerLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			// Fixed 105 dip banner with the unicom_banner drawable as background, unlike the white
			// wrap-content landscape banner.
			bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 105)));
			bannerLayout.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_banner", "drawable"));
			bannerLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			// 20 dip bottom padding lifts the logo from the banner's lower edge; no top padding
			// since the height is fixed.
			bannerLayout.setPadding(DensityUtil.dipToPx(this, 20), 0, 0, DensityUtil.dipToPx(this, 20));
			ImageView logoImageView=new ImageView(UnicomSMSFaildActivity.this);
			logoImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 190), DensityUtil.dipToPx(this, 35)));
			logoImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_ltlogo_w", "drawable"));	
			bannerLayout.addView(logoImageView);
			mainLayout.addView(bannerLayout);
			
			
			
			// No red line precedes the scroll view in portrait; it follows the banner directly.
			ScrollView myscrollView = new ScrollView(UnicomSMSFaildActivity.this);
			RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			scrollViewLayoutParams.addRule(RelativeLayout.ABOVE, 1004);
			scrollViewLayoutParams.addRule(RelativeLayout.BELOW, 1007);
			myscrollView.setLayoutParams(scrollViewLayoutParams);
			
			//内容区域
			LinearLayout contentLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			// From here the content, card, title, divider, failure text and retry button match the
			// landscape branch.
			contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			contentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setPadding(DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 10), DensityUtil.dipToPx(this, 5));
			 
			LinearLayout messageLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			messageLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			messageLayout.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_shape", "drawable"));
			messageLayout.setGravity(Gravity.CENTER);
			messageLayout.setOrientation(LinearLayout.VERTICAL);
			messageLayout.setPadding(0, 0, 0,  DensityUtil.dipToPx(this, 10));
			
			LinearLayout resultTitleLayout=new LinearLayout(UnicomSMSFaildActivity.this);
			resultTitleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			resultTitleLayout.setGravity(Gravity.CENTER);
			resultTitleLayout.setPadding(0, DensityUtil.dipToPx(this, 10), 0,  DensityUtil.dipToPx(this, 10));
			//图标
			ImageView pictureView=new ImageView(UnicomSMSFaildActivity.this);
			pictureView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 60), DensityUtil.dipToPx(this, 40)));
			pictureView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_error", "drawable"));
			resultTitleLayout.addView(pictureView);
			
			//交易失败
			TextView titleTextView=new TextView(UnicomSMSFaildActivity.this);
			titleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			titleTextView.setText(ResourceTool.GetResourceId(this, "unicom_pay_faild", "string"));
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			titleTextView.setTextColor(Color.parseColor("#57964a"));
			resultTitleLayout.addView(titleTextView);
			
			messageLayout.addView(resultTitleLayout);
			//分割线
			ImageView lineImageView=new ImageView(UnicomSMSFaildActivity.this);
			lineImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(this, 300), DensityUtil.dipToPx(this, 2)));
			lineImageView.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_line", "drawable"));
			messageLayout.addView(lineImageView);
			
			//失败原因
			TextView resultTextView=new TextView(UnicomSMSFaildActivity.this);
			resultTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			resultTextView.setText(resultDescription);
			resultTextView.setTextColor(Color.parseColor("#666666"));
			resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			resultTextView.setGravity(Gravity.CENTER);
			messageLayout.addView(resultTextView);
			
			contentLayout.addView(messageLayout);
			
			//重试按钮
			retryButton=new Button(UnicomSMSFaildActivity.this);
			LinearLayout.LayoutParams layoutParam=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 50));
			layoutParam.setMargins(0, DensityUtil.dipToPx(this, 10), 0, 0);
			retryButton.setLayoutParams(layoutParam);
			retryButton.setBackgroundResource(ResourceTool.GetResourceId(this, "unicom_payment_button", "drawable"));	
			retryButton.setText(ResourceTool.GetResourceId(this, "unicom_payagain", "string"));
			retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			retryButton.setTextColor(Color.WHITE);
			// The button is the last child of contentLayout, so it scrolls with the card rather
			// than staying fixed.
			contentLayout.addView(retryButton);
			
			myscrollView.addView(contentLayout);
        	mainLayout.addView(myscrollView);
		}
		
		
		// Set only after the whole tree is built; the window feature was requested before this
		// call.
		setContentView(mainLayout);
		
		// FaildOkClickListener receives this activity; the listener is set here once for whichever
		// branch ran.
		retryButton.setOnClickListener(new FaildOkClickListener(this));
	}
	
	
	/**
	 * The back key reports result code 2000 with extra "result" = EXIT, then finishes. Returning true
	 * consumes the key, so the default back handling, which would finish without this result, does
	 * not run. Other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {//交易结果返回主界面接口
			// A fresh Intent carries only the "result" extra back to the caller.
			Intent resultIntent=new Intent();
			resultIntent.putExtra("result",UnicomWoOpenPaymentMainActivity.EXIT);
			setResult(2000, resultIntent);
			// setResult is called before finish so the caller receives the code and extra.
			finish();
			return true;
		}
		// Keys other than back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
}
