/*
 * Builds and shows, entirely in code, a confirmation screen after a payment: a dark title bar with
 * a back icon, a logo banner, and a scrollable card with a success icon and text, plus a message
 * with the charged amount and a confirm button. onCreate reads the device orientation once. In
 * landscape it builds the tree inline; otherwise it calls initLayout, which fills the same
 * rootLayout. Both paths must assign the shared confirmButton field, because onCreate attaches the
 * close listener to it only after setContentView. The back key ends the activity through
 * onKeyDown.
 */
package com.unicom.woopensmspayment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unicom.woopensmspayment.utiltools.DensityUtil;
import com.unicom.woopensmspayment.utiltools.ResourceTool;

/**
 * A single activity holds the whole screen; its two fields are shared between onCreate and
 * initLayout, which build the view tree in two different ways depending on orientation.
 */
public class UnicomSMSSuccessActivity extends Activity {
	/**
	 * A vertical root container that every row is appended to, in order; it must exist before
	 * initLayout runs, since initLayout only adds to it and never creates it.
	 */
	private LinearLayout rootLayout;
	/**
	 * Assigned by whichever layout path runs; onCreate reads it after that path returns to attach
	 * SuccessCloseClickListener, so any new layout branch must also set it.
	 */
	private Button confirmButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before content is set, so this has to precede
		// setContentView at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootLayout = new LinearLayout(this);
		//整体背景布局属性
		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setBackgroundColor(Color.parseColor("#ecedee"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// Read once at creation time: ORIENTATION_LANDSCAPE takes the inline branch below, and
		// every other value (portrait, square, undefined) falls to initLayout.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			RelativeLayout topLayout = new RelativeLayout(this);
			LayoutParams topLayoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			// Padding is left 20dp, top 5dp, right 10dp, bottom 5dp, so the back icon sits 20dp in
			// from the left edge of the bar.
			topLayout.setPadding(DensityUtil.dipToPx(this, 20), DensityUtil.dipToPx( this, 5), DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 5));

			ImageView backButton = new ImageView(this);

			RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
					DensityUtil.dipToPx( this, 16), DensityUtil.dipToPx( this, 30));
			// The back icon is pinned to the bar's left edge and centred vertically, while the
			// title row below spans the full width and is centred, so the title stays centred
			// across the whole bar rather than in the space right of the icon.
			backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);

			backButton.setLayoutParams(backButtonParams);
			backButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_back_button","drawable"));
			// In this landscape branch the back icon gets SuccessRetryClickListener, whereas
			// initLayout gives the same icon SuccessReturnClickListener.
			backButton.setOnClickListener(new SuccessRetryClickListener(this));
			topLayout.addView(backButton);


			LinearLayout titleLayout = new LinearLayout(this);
			RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleLayout.setLayoutParams(titleLayoutParams);
			titleLayout.setGravity(Gravity.CENTER);
			ImageView titleIcon = new ImageView(this);
			// The title icon here is 50x20dp, shorter than the 50x35dp used in initLayout, which
			// keeps the bar thinner in landscape.
			LayoutParams titleIconParams=new LayoutParams(DensityUtil.dipToPx( this, 50), DensityUtil.dipToPx( this, 20));
			titleIcon.setLayoutParams(titleIconParams);
			titleIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_icon","drawable"));
			titleLayout.addView(titleIcon);



			TextView titleInfoText=new TextView(this);
			LinearLayout.LayoutParams titleInfoTextParams=new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleInfoTextParams.setMargins(DensityUtil.dipToPx( this, 5), 0, 0, 0);
			titleInfoText.setLayoutParams(titleInfoTextParams);
			// The int overload of setText treats the id returned by ResourceTool.GetResourceId as
			// a string resource id, so the title text comes from the app's resources rather than a
			// literal.
			titleInfoText.setText(ResourceTool.GetResourceId(this,"unicom_mobile_calls_pay","string"));
			titleInfoText.setTextColor(Color.WHITE);
			titleInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			titleLayout.addView(titleInfoText);
			topLayout.addView(titleLayout);
			rootLayout.addView(topLayout);

			// In landscape the banner is a plain white strip that wraps its content with 10dp
			// vertical padding, unlike the fixed 105dp drawable-backed banner in initLayout; this
			// keeps it short.
			LinearLayout bannerLayout = new LinearLayout(this);//广告背景
			LayoutParams bannerLayoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			bannerLayout.setLayoutParams(bannerLayoutParams);
			bannerLayout.setBackgroundColor(Color.WHITE);
			// LEFT|BOTTOM places the logo at the lower-left of the strip, and the padding set next
			// keeps it 20dp from the left edge.
			bannerLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
			bannerLayout.setPadding(DensityUtil.dipToPx( this, 20), DensityUtil.dipToPx( this,10), 0, DensityUtil.dipToPx( this, 10));

			ImageView logoImage = new ImageView(this);
			LayoutParams logoImageParams=new LayoutParams(DensityUtil.dipToPx( this, 190), DensityUtil.dipToPx( this, 35));
			logoImage.setLayoutParams(logoImageParams);
			// The landscape banner uses the unicom_ltlogo_b drawable on white, while initLayout
			// uses unicom_ltlogo_w over its banner image.
			logoImage.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_ltlogo_b","drawable"));
			bannerLayout.addView(logoImage);
			rootLayout.addView(bannerLayout);

			ImageView spaceLineView= new ImageView(this);
			// The height of 5 is passed straight through without dipToPx, so this separator is 5
			// physical pixels thick at any screen density; it exists only in the landscape layout.
			LayoutParams spaceLineViewParams=new LayoutParams(LayoutParams.FILL_PARENT, 5);
			spaceLineView.setLayoutParams(spaceLineViewParams);
			spaceLineView.setBackgroundColor(Color.RED);
			rootLayout.addView(spaceLineView);

			//正文
			ScrollView scrollView = new ScrollView(this);
			// The scroll view is stretched to fill the width and the height that remains below the
			// rows added before it.
			RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			scrollViewParams.addRule(RelativeLayout.ABOVE, 1008);
			scrollViewParams.addRule(RelativeLayout.BELOW, 1011);
			scrollView.setLayoutParams(scrollViewParams);
			LinearLayout scrollViewLayout=new LinearLayout(this);
			// FrameLayout params are used because ScrollView is a FrameLayout subclass and its
			// single child is measured with those params; WRAP_CONTENT height lets the content
			// grow beyond the screen so it can scroll.
			FrameLayout.LayoutParams scrollViewLayoutParams	= new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			scrollViewLayout.setLayoutParams(scrollViewLayoutParams);
			scrollViewLayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
			scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
			// This padding (10dp on three sides, 5dp at the bottom) sets the card and the button
			// in from the screen edges.
			scrollViewLayout.setPadding(DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 5));

			LinearLayout scrollLayout=new LinearLayout(this);
			LinearLayout.LayoutParams scrollLayoutParams=new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			scrollLayout.setLayoutParams(scrollLayoutParams);
			// The card's background comes from the unicom_shape drawable; the 10dp bottom padding
			// set below keeps the amount message off the card's lower edge.
			scrollLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape","drawable"));

			scrollLayout.setGravity(Gravity.CENTER);
			scrollLayout.setOrientation(LinearLayout.VERTICAL);
			scrollLayout.setPadding(0, 0, 0, DensityUtil.dipToPx( this, 10));

			LinearLayout layout=new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(layoutParams);
			layout.setGravity(Gravity.CENTER);
			// A centred horizontal row: a 40x50dp success image followed by the 30sp green success
			// text, with 10dp padding above and below.
			layout.setPadding(0, DensityUtil.dipToPx( this, 10), 0, DensityUtil.dipToPx( this, 10));
			ImageView successImageView=new ImageView(this);
			LinearLayout.LayoutParams successImageViewParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx( this, 40), DensityUtil.dipToPx( this, 50));
			successImageView.setLayoutParams(successImageViewParams);
			successImageView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_success","drawable"));

			layout.addView(successImageView);

			TextView successText= new TextView(this);
			LinearLayout.LayoutParams successTextParams=new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			successText.setLayoutParams(successTextParams);
			successText.setText(ResourceTool.GetResourceId(this,"unicom_pay_success","string"));
			successText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			successText.setTextColor(Color.parseColor("#57964a"));
			layout.addView(successText);
			scrollLayout.addView(layout);

			ImageView lineView= new ImageView(this);//分割符布局
			// A fixed 300dp width for the divider does not follow the card width, so on narrow
			// screens it may be cropped or look off-centre.
			LinearLayout.LayoutParams lineViewParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx( this, 300), DensityUtil.dipToPx( this, 2));
			lineView.setLayoutParams(lineViewParams);
			lineView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_line","drawable"));
			scrollLayout.addView(lineView);
			
			Intent intent=getIntent();
			// The amount arrives as a string extra named costMoney; it is inserted verbatim, so
			// whatever format the caller uses is what the user sees.
			String costMoney = intent.getStringExtra("costMoney");
			// The message is the prefix resource, then the amount, then the unicom_yuan and
			// unicom_callss resources, joined with no separators.
			StringBuilder sb = new StringBuilder();
			sb.append(getResources().getString(ResourceTool.GetResourceId(this, "unicom_deduction_from_your_phonenum", "string")));
			sb.append(costMoney);
			sb.append(getResources().getString(ResourceTool.GetResourceId(this, "unicom_yuan", "string")));
			sb.append(getResources().getString(ResourceTool.GetResourceId(this, "unicom_callss", "string")));
			SpannableString s = new SpannableString(sb.toString());
			ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#ff6600"));
			// The orange span starts where the prefix ends and spans exactly the amount. Example:
			// a 6-character prefix with costMoney "2.00" colours indices 6 to 10 (end exclusive),
			// leaving the unit text grey. costMoney must be present: a missing extra makes
			// costMoney.length() throw NullPointerException.
			s.setSpan(span, getResources().getString(ResourceTool.GetResourceId(this, "unicom_deduction_from_your_phonenum", "string")).length(), getResources().getString(ResourceTool.GetResourceId(this, "unicom_deduction_from_your_phonenum", "string")).length()+costMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			TextView messageInfo= new TextView(this);
			LinearLayout.LayoutParams messageInfoParams=new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			messageInfo.setLayoutParams(messageInfoParams);
			messageInfo.setText(s);
			// The #666666 set here only colours text outside the span; the amount keeps its
			// #ff6600 colour because the span overrides the view's default text colour.
			messageInfo.setTextColor(Color.parseColor("#666666"));
			messageInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

			messageInfo.setGravity(Gravity.CENTER);
			scrollLayout.addView(messageInfo);
			scrollViewLayout.addView(scrollLayout);


			// The confirm button goes into the scrolling column below the card rather than the
			// card itself, so it scrolls with the content; its click listener is attached later in
			// onCreate, not here.
			confirmButton = new Button(this);
			LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, DensityUtil.dipToPx( this, 50));
			// A 10dp top margin separates the full-width, 50dp-tall button from the card above it.
			confirmButtonParams.setMargins(0, DensityUtil.dipToPx( this, 10), 0, 0);
			confirmButton.setLayoutParams(confirmButtonParams);

			confirmButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_payment_button","drawable"));
			confirmButton.setText(ResourceTool.GetResourceId(this,"unicom_confirm","string"));
			confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			confirmButton.setTextColor(Color.WHITE);
			scrollViewLayout.addView(confirmButton);





			// The column is attached to the scroll view only after all its children are added;
			// ScrollView allows just this one direct child.
			scrollView.addView(scrollViewLayout);
			rootLayout.addView(scrollView);
		}else {
			initLayout();
		}
		// The finished tree from either branch becomes the content view in a single call, after
		// requestWindowFeature has already been applied.
		setContentView(rootLayout);
		// Runs after both branches, relying on whichever branch ran to have assigned
		// confirmButton.
		confirmButton.setOnClickListener(new SuccessCloseClickListener(this));
	}


	/**
	 * Builds the non-landscape screen into rootLayout in this order: title bar, banner, then
	 * scroll view. It has no red separator line, uses a taller title icon, and gives the banner a
	 * drawable background. Calling it again would append a second copy of every row and repoint
	 * confirmButton at the new button.
	 */
	public void initLayout(){

		RelativeLayout topLayout = new RelativeLayout(this);
		LayoutParams topLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setBackgroundColor(Color.parseColor("#1c222d"));
		topLayout.setPadding(DensityUtil.dipToPx(this, 20), DensityUtil.dipToPx( this, 5), DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 5));

		ImageView backButton = new ImageView(this);

		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx( this, 16), DensityUtil.dipToPx( this, 30));
		backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);

		backButton.setLayoutParams(backButtonParams);
		backButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_back_button","drawable"));
		// Differs from the landscape branch, where the same back icon gets
		// SuccessRetryClickListener; changing one path does not change the other.
		backButton.setOnClickListener(new SuccessReturnClickListener(this));
		topLayout.addView(backButton);

		LinearLayout titleLayout = new LinearLayout(this);
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setGravity(Gravity.CENTER);
		ImageView titleIcon = new ImageView(this);
		LayoutParams titleIconParams=new LayoutParams(DensityUtil.dipToPx( this, 50), DensityUtil.dipToPx( this, 35));
		titleIcon.setLayoutParams(titleIconParams);
		titleIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_icon","drawable"));
		titleLayout.addView(titleIcon);



		TextView titleInfoText=new TextView(this);
		LinearLayout.LayoutParams titleInfoTextParams=new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleInfoTextParams.setMargins(DensityUtil.dipToPx( this, 5), 0, 0, 0);
		titleInfoText.setLayoutParams(titleInfoTextParams);
		titleInfoText.setText(ResourceTool.GetResourceId(this,"unicom_mobile_calls_pay","string"));
		titleInfoText.setTextColor(Color.WHITE);
		titleInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleLayout.addView(titleInfoText);
		topLayout.addView(titleLayout);
		rootLayout.addView(topLayout);

		LinearLayout bannerLayout = new LinearLayout(this);//广告背景
		LayoutParams bannerLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, DensityUtil.dipToPx( this, 105));
		bannerLayout.setLayoutParams(bannerLayoutParams);
		bannerLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_banner","drawable"));
		bannerLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
		// Bottom padding of 20dp with no top padding holds the white logo near the lower-left
		// corner of the banner image.
		bannerLayout.setPadding(DensityUtil.dipToPx( this, 20), 0, 0, DensityUtil.dipToPx( this, 20));

		ImageView logoImage = new ImageView(this);
		LayoutParams logoImageParams=new LayoutParams(DensityUtil.dipToPx( this, 190), DensityUtil.dipToPx( this, 35));
		logoImage.setLayoutParams(logoImageParams);
		logoImage.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_ltlogo_w","drawable"));
		bannerLayout.addView(logoImage);
		rootLayout.addView(bannerLayout);

		ScrollView scrollView = new ScrollView(this);
		RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		scrollViewParams.addRule(RelativeLayout.ABOVE, 1008);
		scrollViewParams.addRule(RelativeLayout.BELOW, 1011);


		scrollView.setLayoutParams(scrollViewParams);

		LinearLayout scrollViewLayout=new LinearLayout(this);
		// FrameLayout params match the ScrollView parent, as in the landscape branch; the
		// WRAP_CONTENT height is what allows scrolling when the content is taller than the space
		// left.
		FrameLayout.LayoutParams scrollViewLayoutParams	= new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		scrollViewLayout.setLayoutParams(scrollViewLayoutParams);
		scrollViewLayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
		scrollViewLayout.setPadding(DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 10), DensityUtil.dipToPx( this, 5));
		LinearLayout scrollLayout=new LinearLayout(this);
		LinearLayout.LayoutParams scrollLayoutParams=new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		scrollLayout.setLayoutParams(scrollLayoutParams);
		scrollLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape","drawable"));

		scrollLayout.setGravity(Gravity.CENTER);
		scrollLayout.setOrientation(LinearLayout.VERTICAL);
		scrollLayout.setPadding(0, 0, 0, DensityUtil.dipToPx( this, 10));

		LinearLayout layout=new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(0, DensityUtil.dipToPx( this, 10), 0, DensityUtil.dipToPx( this, 10));
		ImageView successImageView=new ImageView(this);
		LinearLayout.LayoutParams successImageViewParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx( this, 40), DensityUtil.dipToPx( this, 50));
		successImageView.setLayoutParams(successImageViewParams);
		successImageView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_success","drawable"));

		layout.addView(successImageView);

		TextView successText= new TextView(this);
		LinearLayout.LayoutParams successTextParams=new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		successText.setLayoutParams(successTextParams);
		successText.setText(ResourceTool.GetResourceId(this,"unicom_pay_success","string"));
		successText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		successText.setTextColor(Color.parseColor("#57964a"));
		layout.addView(successText);
		scrollLayout.addView(layout);

		ImageView lineView= new ImageView(this);//分割符布局
		LinearLayout.LayoutParams lineViewParams=new LinearLayout.LayoutParams(DensityUtil.dipToPx( this, 300), DensityUtil.dipToPx( this, 2));
		lineView.setLayoutParams(lineViewParams);
		lineView.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_line","drawable"));
		scrollLayout.addView(lineView);
		
		Intent intent=getIntent();
		// As in onCreate, the costMoney extra is required: without it the span-end calculation
		// below throws NullPointerException.
		String costMoney = intent.getStringExtra("costMoney");
		StringBuilder sb = new StringBuilder();
		sb.append(getResources().getString(ResourceTool.GetResourceId(this, "unicom_deduction_from_your_phonenum", "string")));
		sb.append(costMoney);
		sb.append(getResources().getString(ResourceTool.GetResourceId(this, "unicom_yuan", "string")));
		sb.append(getResources().getString(ResourceTool.GetResourceId(this, "unicom_callss", "string")));
		SpannableString s = new SpannableString(sb.toString());
		ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#ff6600"));
		// The span covers only the amount: it starts at the prefix length and ends at that length
		// plus costMoney.length(), exclusive. Example: a 6-character prefix and "10" colour
		// indices 6 to 8.
		s.setSpan(span, getResources().getString(ResourceTool.GetResourceId(this, "unicom_deduction_from_your_phonenum", "string")).length(), getResources().getString(ResourceTool.GetResourceId(this, "unicom_deduction_from_your_phonenum", "string")).length()+costMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TextView messageInfo= new TextView(this);
		LinearLayout.LayoutParams messageInfoParams=new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		messageInfo.setLayoutParams(messageInfoParams);
		messageInfo.setText(s);
		messageInfo.setTextColor(Color.parseColor("#666666"));
		messageInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

		messageInfo.setGravity(Gravity.CENTER);
		scrollLayout.addView(messageInfo);
		scrollViewLayout.addView(scrollLayout);




		// This button is the one onCreate wires to SuccessCloseClickListener after initLayout
		// returns.
		confirmButton = new Button(this);
		LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, DensityUtil.dipToPx( this, 50));
		confirmButtonParams.setMargins(0, DensityUtil.dipToPx( this, 10), 0, 0);
		confirmButton.setLayoutParams(confirmButtonParams);

		confirmButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_payment_button","drawable"));
		confirmButton.setText(ResourceTool.GetResourceId(this,"unicom_confirm","string"));
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		confirmButton.setTextColor(Color.WHITE);
		scrollViewLayout.addView(confirmButton);

		scrollView.addView(scrollViewLayout);
		// The scroll view is appended last, so it takes the space below the title bar and the
		// 105dp banner.
		rootLayout.addView(scrollView);

	}

	//返回键关闭当前页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only KEYCODE_BACK is intercepted; finish() closes this screen directly, without running
		// either of the back icon's click listeners.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();


			// Returning true marks the key as handled, so Activity's default back handling does
			// not also run after finish().
			return true;
		} else {
			// Every other key falls through to the default Activity handling unchanged.
			return super.onKeyDown(keyCode, event);
		}
	}




}
