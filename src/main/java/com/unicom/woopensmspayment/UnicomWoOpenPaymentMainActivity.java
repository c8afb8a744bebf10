/*
 * Shows a full-screen carrier-billing confirmation page, checks that the purchase may go ahead,
 * and on confirmation sends an SMS whose text carries a signed, fixed-width trade record. onCreate
 * reads the purchase details from the launching Intent and seeds default quotas in shared
 * preferences. It then builds one of two programmatic layouts by orientation and rejects a missing
 * channel id, an unrecognised SIM operator or an amount over 50. When online it builds a signed
 * JSON request and starts a request thread plus a timeout thread; when offline it checks stored
 * app status and month and day spending totals instead. Helper objects (listeners, runnables, the
 * handler and the SMS receiver) get this activity and call back into payRequest, postErrorMessage
 * and the flag setters. Outcomes arrive through onActivityResult, which turns three request codes
 * into a result Intent for the caller, always with result code 1000.
 */
package com.unicom.woopensmspayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unicom.smspurchase.PurSecurityIF;
import com.unicom.woopensmspayment.utiltools.DataTool;
import com.unicom.woopensmspayment.utiltools.DensityUtil;
import com.unicom.woopensmspayment.utiltools.PhoneBaseUtil;
import com.unicom.woopensmspayment.utiltools.ResourceTool;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds its whole view tree in code rather than from XML, so every widget that later code needs
 * (pay button, amount, hint, verification input) is kept in a field.
 */
public class UnicomWoOpenPaymentMainActivity extends Activity {

	/**
	 * Appended as the last field of both signed strings: the online JSON signature in onCreate and
	 * the SMS trade record in buildSignData.
	 */
	public final static String SDKVer = "1"; //生成签名的sdk版本号
	/**
	 * Read once when the class loads; the pay.url system property overrides the built-in default,
	 * so it must be set before this class is first touched.
	 */
	protected final static String url = System.getProperty("pay.url", "http://203.0.113.1:11220/woPlatformPaySDKT/smsMoPay.do");

	/**
	 * These are static, so their values live for the whole process and are shared by every
	 * instance of this activity, not reset per purchase.
	 */
	protected static String access_token;
	protected static String phonenumber="";
	protected static String myprivatekey="";
	protected static String mypublickey="";	

	/**
	 * Declared for other code to use; nothing in this class reads it.
	 */
	public static final String S_CONTEXT = "DC";

	/**
	 * Values expected in the "result" extra of a FAILD_REQUESTCODE reply; onActivityResult treats
	 * a missing extra as EXIT.
	 */
	public final static int PAY_AGAIN = 1;
	public final static int EXIT = 2;	
	public static final String SMS_NUM = "10650000";

	/**
	 * Created only after the operator and amount checks pass, so it is still null if onCreate
	 * returned early with an error.
	 */
	ProgressDialog progressDialog;
	private Button payButton;
	/**
	 * Values put into the "result" extra sent back to the caller; the Android result code itself
	 * is always 1000.
	 */
	public static final int RESULT_FALSE = 1;
	public static final int RESULT_SUCCESS = 0;
	/**
	 * Public and static, so any code in the process can change it and the change is seen by all
	 * instances.
	 */
	public static String ERROR_STR = "";

	private TextView productView;
	private TextView gameNameView;
	private TextView companyView;
	private TextView amountView;
	private TextView hintView;
	private TextView developerPhoneView;
	private EditText verifyCodeInput;
	TextView serviceTelView;
	String extraText = "";
	/**
	 * Set to false in sendPaymentSms just before the send-watching thread starts; other helpers
	 * given this activity can read and change it.
	 */
	boolean smsInProgress = false;
	/**
	 * Registered afresh on each sendPaymentSms call; onDestroy and the pay-again path of
	 * onActivityResult unregister the most recent one.
	 */
	SmsSendReceiver smsReceiver;
	private LinearLayout rootLayout;
	//外部信息
	private Bundle intentExtras;
	private String appId = "";
	private String productId = ""; // 计费点编码
	String money = "";
	private String cpTradeId = "";
	private String appName = "";
	private String company = "";
	private String product = "";
	private String developerServicePhone = "";
	/**
	 * Stays 0 until getChannelId returns a value; buildSignData writes this field in hex, so
	 * onCreate has to have set it before any SMS is built.
	 */
	private int channelId = 0;
	/**
	 * Put into the success result bundle by onActivityResult. Nothing in this class assigns it, so
	 * it stays empty unless a helper fills it in.
	 */
	private String returnJson = "";
	private String serverSignature = "";

	/**
	 * Built with this activity during construction; onCreate starts it on a new thread only when
	 * the device is online, after requestJson has been filled.
	 */
	private Runnable requestTask = new SmsPayRequestRunnable(this);
	/**
	 * Receives the what=5 messages posted by postErrorMessage. Because messages go through the
	 * handler, background threads can report errors without touching views directly.
	 */
	Handler messageHandler = new PaymentResultHandler(this);
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView further down; calling it afterwards
		// throws.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// All purchase details come from the launching Intent's extras as strings. money is later
		// parsed as a decimal number of yuan, and productId and appId as decimal integers.
		intentExtras = getIntent().getExtras();
		appId = intentExtras.getString("appId");
		productId = intentExtras.getString("productId");
		money = intentExtras.getString("money");
		cpTradeId = intentExtras.getString("cpTradeId");
		appName = intentExtras.getString("appName");
		company = intentExtras.getString("company");
		product = intentExtras.getString("product");
		developerServicePhone = intentExtras.getString("developerServicePhone");
		// Seeds the default limits only when the stored value reads as 0. A limit stored as 0 on
		// purpose is therefore replaced by the default on the next launch.
		if (DataTool.getIntShareData(this, "day_quota") == 0) {
			DataTool.setIntShareData(this, "day_quota", 5000);
		}
		if (DataTool.getIntShareData(this, "month_quota") == 0) {
			DataTool.setIntShareData(this, "month_quota", 20000);
		}
		// Seeds the displayed customer service number only when nothing non-empty is stored, so a
		// value written elsewhere survives.
		if ("".equals(DataTool.getShareData(this,
				"service_tel_chinaunicom"))) {
			DataTool.setShareData(this,
					"service_tel_chinaunicom", "4000000000");
		}
		// Orientation is read once here; the layout chosen now is the one used for this instance's
		// whole life.
		int screenMode = this.getResources().getConfiguration().orientation;
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		rootLayout.setBackgroundColor(Color.parseColor("#ecedee"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		//横竖屏适配
		if (screenMode == Configuration.ORIENTATION_LANDSCAPE){
			// Landscape layout, part one: a dark title bar holding a back arrow on the left and
			// the icon and title centred over the full width.
			RelativeLayout topLayout = new RelativeLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			topLayout.setLayoutParams(layoutParams);
			topLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			// dipToPx turns density-independent sizes into pixels for this screen; raw integers
			// passed without it, such as the 5 in the split line height or the -2 margins, are
			// plain pixels.
			topLayout.setPadding(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 20),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5));
			ImageView backBtn = new ImageView(UnicomWoOpenPaymentMainActivity.this);
			RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 16),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 30));
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			backBtn.setLayoutParams(param);
			backBtn.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_back_button", "drawable"));
			// The landscape back arrow uses NoPaymentBackClickListener, while the portrait one
			// uses NoPaymentReturnClickListener; changing one branch does not change the other.
			backBtn.setOnClickListener(new NoPaymentBackClickListener(this));
			topLayout.addView(backBtn);
			LinearLayout titleLayout = new LinearLayout(this);
			RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleLayout.setLayoutParams(titleParams);
			titleLayout.setGravity(Gravity.CENTER);
			ImageView pay_img = new ImageView(this);
			pay_img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 50), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 20)));
			pay_img.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_icon", "drawable"));
			titleLayout.addView(pay_img);
			TextView titleText = new TextView(this);
			LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleTextLayoutParams.setMargins(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5), 0, 0, 0);
			titleText.setLayoutParams(titleTextLayoutParams);
			titleText.setText(ResourceTool.GetResourceId(this,"unicom_mobile_calls_pay", "string"));
			titleText.setTextColor(Color.WHITE);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			titleLayout.addView(titleText);
			topLayout.addView(titleLayout);
			rootLayout.addView(topLayout);

			// The landscape logo strip sits on a plain white background and uses the "_b" logo
			// drawable. Portrait uses a 105dp banner image with the "_w" logo instead.
			LinearLayout linearLayoutForLogo = new LinearLayout(this);
			linearLayoutForLogo.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			linearLayoutForLogo.setBackgroundColor(Color.WHITE);
			linearLayoutForLogo.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			linearLayoutForLogo.setPadding(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 20), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10));
			ImageView logoImg = new ImageView(this);
			logoImg.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 190), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 35)));
			logoImg.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_ltlogo_b", "drawable"));
			linearLayoutForLogo.addView(logoImg);
			rootLayout.addView(linearLayoutForLogo);

			// A 5-pixel red rule under the landscape logo; the portrait branch has no such line.
			ImageView splitLine = new ImageView(this);
			splitLine.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 5));
			splitLine.setBackgroundColor(Color.RED);
			rootLayout.addView(splitLine);

			// The scroll view fills the rest of the screen, so the rows and pay button stay
			// reachable on short screens or when the soft keyboard shrinks the window.
			ScrollView scrollView = new ScrollView(this);
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LinearLayout linearLayoutParent = new LinearLayout(this);
			FrameLayout.LayoutParams linearLayoutParentParams = new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParent.setLayoutParams(linearLayoutParentParams);
			linearLayoutParent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
			linearLayoutParent.setPadding(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5));
			//将所有子布局添加到一个ScrollView中，方便在手机屏幕过小或输入发生变化时滚动查看
			/*----------------------游戏名所在布局-------------------------------*/
			LinearLayout gameNameLayout = new LinearLayout(this);
			gameNameLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gameNameLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape_top", "drawable"));
			TextView gameNameTitleTv = new TextView(this);
			gameNameTitleTv.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			gameNameTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_gamename_title", "string"));
			gameNameTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			gameNameTitleTv.setTextColor(Color.parseColor("#666666"));
			gameNameLayout.addView(gameNameTitleTv);
			gameNameView = new TextView(this);
			gameNameView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			gameNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			gameNameView.setTextColor(Color.BLACK);
			gameNameView.setGravity(Gravity.RIGHT);
			gameNameView.setText(appName);
			gameNameLayout.addView(gameNameView);
			linearLayoutParent.addView(gameNameLayout);
			/*----------------------公司名所在布局-------------------------------*/
			LinearLayout companyLayout = new LinearLayout(this);
			LinearLayout.LayoutParams companyLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			// A negative top margin of two raw pixels pulls this row up so its background overlaps
			// the one above it. The top, centre and centre shapes then read as one stacked block.
			companyLayoutParams.setMargins(0, -2, 0, 0);
			companyLayout.setLayoutParams(companyLayoutParams);
			companyLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape_center", "drawable"));
			TextView companyTitleTv = new TextView(this);
			companyTitleTv.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	          companyTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_company_title", "string"));
			companyTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			companyTitleTv.setTextColor(Color.parseColor("#666666"));
			companyLayout.addView(companyTitleTv);
			companyView = new TextView(this);
			companyView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			companyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			companyView.setTextColor(Color.BLACK);
			companyView.setGravity(Gravity.RIGHT);
			companyView.setText(company);
			companyLayout.addView(companyView);
			linearLayoutParent.addView(companyLayout);
			/*----------------------产品名所在布局-------------------------------*/
			LinearLayout productLayout = new LinearLayout(this);
			LinearLayout.LayoutParams productLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			productLayoutParams.setMargins(0, -2, 0, 0);
			productLayout.setLayoutParams(productLayoutParams);
			productLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape_center", "drawable"));
			TextView productTitleTv = new TextView(this);
			productTitleTv.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			productTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_product_title", "string"));
			productTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			productTitleTv.setTextColor(Color.parseColor("#666666"));
			productLayout.addView(productTitleTv);
			productView = new TextView(this);
			productView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			productView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			productView.setTextColor(Color.BLACK);
			productView.setGravity(Gravity.RIGHT);
			productView.setText(product);
			productLayout.addView(productView);
			linearLayoutParent.addView(productLayout);
			/*----------------------付费金额所在布局-------------------------------*/
			LinearLayout amountLayout = new LinearLayout(this);
			LinearLayout.LayoutParams amountLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			amountLayoutParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			amountLayout.setLayoutParams(amountLayoutParams);
			amountLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			amountLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ImageView moneyIcon = new ImageView(this);
			moneyIcon.setLayoutParams(new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15)));
			moneyIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_money_icon", "drawable"));
			amountLayout.addView(moneyIcon);
			TextView amountTitleTv = new TextView(this);
			LinearLayout.LayoutParams amountTitleLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			amountTitleLayoutParams.setMargins(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5), 0, 0, 0);
			amountTitleTv.setLayoutParams(amountTitleLayoutParams);
			amountTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_paidamount_title", "string"));
			amountTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			amountTitleTv.setTextColor(Color.parseColor("#666666"));
			amountLayout.addView(amountTitleTv);
			amountView = new TextView(this);
			amountView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			amountView.setTextColor(Color.parseColor("#ff6600"));
			amountView.setGravity(Gravity.RIGHT);
			// The amount label is the raw money extra followed by a currency suffix from
			// resources, so "10" shows as 10 plus that suffix with no formatting.
			amountView.setText(money + getString(ResourceTool.GetResourceId(this,"unicom_yuan", "string")));
			amountLayout.addView(amountView);
			linearLayoutParent.addView(amountLayout);
			/*----------------------开发者客服电话所在布局-------------------------------*/
			LinearLayout phoneLayout = new LinearLayout(this);
			LinearLayout.LayoutParams phoneLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			phoneLayoutParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			phoneLayout.setLayoutParams(phoneLayoutParams);
			phoneLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			phoneLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ImageView phoneIcon = new ImageView(this);
			phoneIcon.setLayoutParams(new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15)));
			phoneIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_phone_icon", "drawable"));
			phoneLayout.addView(phoneIcon);
			TextView phoneTitleTv = new TextView(this);
			LinearLayout.LayoutParams phoneTitleLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			phoneTitleLayoutParams.setMargins(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5), 0, 0, 0);
			phoneTitleTv.setLayoutParams(phoneTitleLayoutParams);
			phoneTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_developers_service_phonenum", "string"));
			phoneTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			phoneTitleTv.setTextColor(Color.parseColor("#666666"));
			phoneLayout.addView(phoneTitleTv);
			developerPhoneView = new TextView(this);
			developerPhoneView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			developerPhoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			developerPhoneView.setTextColor(Color.BLACK);
			developerPhoneView.setGravity(Gravity.RIGHT);
			developerPhoneView.setText(developerServicePhone);
			phoneLayout.addView(developerPhoneView);
			linearLayoutParent.addView(phoneLayout);
			/*----------------------客服电话所在布局-------------------------------*/
			LinearLayout serviceTelLayout = new LinearLayout(this);
			// This row reuses phoneLayoutParams, the same object as the developer phone row.
			// Editing the margins of either row through that object changes both.
			serviceTelLayout.setLayoutParams(phoneLayoutParams);
			serviceTelLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			serviceTelLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ImageView serviceTelIcon = new ImageView(this);
			serviceTelIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15)));
			serviceTelIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_phone_icon", "drawable"));
			serviceTelLayout.addView(serviceTelIcon);
			TextView serviceTelTitle = new TextView(this);
			// Same shared-instance rule: this title and the developer phone title use one
			// phoneTitleLayoutParams object.
			serviceTelTitle.setLayoutParams(phoneTitleLayoutParams);
			serviceTelTitle.setText(ResourceTool.GetResourceId(this,"unicom_service_phonenum", "string"));
			serviceTelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			serviceTelTitle.setTextColor(Color.parseColor("#666666"));
			serviceTelLayout.addView(serviceTelTitle);
			serviceTelView = new TextView(this);
			serviceTelView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			serviceTelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			serviceTelView.setTextColor(Color.BLACK);
			serviceTelView.setGravity(Gravity.RIGHT);
			serviceTelView.setText(DataTool.getShareData(this, "service_tel_chinaunicom"));
			serviceTelLayout.addView(serviceTelView);	
			linearLayoutParent.addView(serviceTelLayout);
			/*----------------------提示所在布局-------------------------------*/
			LinearLayout tipLayout = new LinearLayout(this);
			LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tipLayoutParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			tipLayout.setLayoutParams(tipLayoutParams);
			tipLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			tipLayout.setOrientation(LinearLayout.VERTICAL);
			// The tip block, its input row, the verification title and the input box all start
			// GONE. Nothing in this class makes them visible, so code elsewhere has to do that.
			tipLayout.setVisibility(View.GONE);
			hintView = new TextView(this);
			hintView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			hintView.setTextColor(Color.parseColor("#666666"));
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			tipLayout.addView(hintView);
			LinearLayout inputLayout = new LinearLayout(this);
			inputLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			inputLayout.setVisibility(View.GONE);
			TextView verifyCodeTitle = new TextView(this);
			verifyCodeTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			verifyCodeTitle.setText(ResourceTool.GetResourceId(this,"unicom_please_enter_verificationcode", "string"));
			verifyCodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			verifyCodeTitle.setTextColor(Color.parseColor("#666666"));
			verifyCodeTitle.setVisibility(View.GONE);
			inputLayout.addView(verifyCodeTitle);
			verifyCodeInput = new EditText(this);
			verifyCodeInput.setLayoutParams(new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 100), LayoutParams.WRAP_CONTENT));
			verifyCodeInput.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			verifyCodeInput.setVisibility(View.GONE);
			inputLayout.addView(verifyCodeInput);
			tipLayout.addView(inputLayout);
			linearLayoutParent.addView(tipLayout);
			/*----------------------确认付款按钮-------------------------------*/
			payButton = new Button(this);
			// The pay button gets its click listener only at the end of onCreate, after the
			// validations pass. If any check fails, the button stays on screen but does nothing
			// when tapped.
			LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 50));
			payButtonParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			payButton.setLayoutParams(payButtonParams);
			payButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_payment_button", "drawable"));
			payButton.setText(ResourceTool.GetResourceId(this,"unicom_confirm_purchase", "string"));
			payButton.setTextColor(Color.WHITE);
			payButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			linearLayoutParent.addView(payButton);
			/*----------------------所有布局-------------------------------*/
			scrollView.addView(linearLayoutParent);		
			// The root holds the title bar, the logo area (plus the split line in landscape) and
			// this scroll view, in that order.
			rootLayout.addView(scrollView);
			
			
		} else {
			/*--------------------------头部布局-----------------------------------*/
			RelativeLayout topLayout = new RelativeLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			topLayout.setLayoutParams(layoutParams);
			topLayout.setBackgroundColor(Color.parseColor("#1c222d"));
			topLayout.setPadding(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 20),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5));
			ImageView backBtn = new ImageView(UnicomWoOpenPaymentMainActivity.this);
			RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 16),DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 30));
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			backBtn.setLayoutParams(param);
			backBtn.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_back_button", "drawable"));
			// Portrait layout follows the same row order as landscape. It differs in the title
			// icon height (35dp vs 20dp), the title text size (20sp vs 17sp), the logo area and
			// the back listener.
			backBtn.setOnClickListener(new NoPaymentReturnClickListener(this));
			topLayout.addView(backBtn);
			LinearLayout titleLayout = new LinearLayout(this);
			RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleLayout.setLayoutParams(titleParams);
			titleLayout.setGravity(Gravity.CENTER);
			ImageView pay_img = new ImageView(this);
			// The icon is 35dp tall here against 20dp in landscape; keep the two branches in step
			// when resizing.
			pay_img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 50), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 35)));
			pay_img.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_icon", "drawable"));
			titleLayout.addView(pay_img);
			TextView titleText = new TextView(this);
			LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleTextLayoutParams.setMargins(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5), 0, 0, 0);
			titleText.setLayoutParams(titleTextLayoutParams);
			titleText.setText(ResourceTool.GetResourceId(this,"unicom_mobile_calls_pay", "string"));
			titleText.setTextColor(Color.WHITE);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			titleLayout.addView(titleText);
			topLayout.addView(titleLayout);
			rootLayout.addView(topLayout);
			/*--------------------------中部布局-----------------------------------*/
			LinearLayout linearLayoutForLogo = new LinearLayout(this);
			// A fixed 105dp banner background with the logo sitting at bottom-left, padded 20dp in
			// from the left and bottom.
			linearLayoutForLogo.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 105)));
			linearLayoutForLogo.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_banner", "drawable"));
			linearLayoutForLogo.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			linearLayoutForLogo.setPadding(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 20), 0, 0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 20));
			ImageView logoImg = new ImageView(this);
			logoImg.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 190), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 35)));
			logoImg.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_ltlogo_w", "drawable"));
			linearLayoutForLogo.addView(logoImg);
			rootLayout.addView(linearLayoutForLogo);
			/*--------------------------内容布局-----------------------------------*/
			ScrollView scrollView = new ScrollView(this);
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			LinearLayout linearLayoutParent = new LinearLayout(this);
			FrameLayout.LayoutParams linearLayoutParentParams = new FrameLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutParent.setLayoutParams(linearLayoutParentParams);
			linearLayoutParent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
			linearLayoutParent.setPadding(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5));
			//将所有子布局添加到一个ScrollView中，方便在手机屏幕过小或输入发生变化时滚动查看
			/*----------------------游戏名所在布局-------------------------------*/
			LinearLayout gameNameLayout = new LinearLayout(this);
			gameNameLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			gameNameLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape_top", "drawable"));
			TextView gameNameTitleTv = new TextView(this);
			gameNameTitleTv.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			gameNameTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_gamename_title", "string"));
			gameNameTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			gameNameTitleTv.setTextColor(Color.parseColor("#666666"));
			gameNameLayout.addView(gameNameTitleTv);
			gameNameView = new TextView(this);
			gameNameView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			gameNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			gameNameView.setTextColor(Color.BLACK);
			gameNameView.setGravity(Gravity.RIGHT);
			gameNameView.setText(appName);
			gameNameLayout.addView(gameNameView);
			linearLayoutParent.addView(gameNameLayout);
			/*----------------------公司名所在布局-------------------------------*/
			LinearLayout companyLayout = new LinearLayout(this);
			LinearLayout.LayoutParams companyLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			// The same two-pixel overlap as in the landscape branch, so the stacked name, company
			// and product rows join up.
			companyLayoutParams.setMargins(0, -2, 0, 0);
			companyLayout.setLayoutParams(companyLayoutParams);
			companyLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape_center", "drawable"));
			TextView companyTitleTv = new TextView(this);
			companyTitleTv.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	          companyTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_company_title", "string"));
			companyTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			companyTitleTv.setTextColor(Color.parseColor("#666666"));
			companyLayout.addView(companyTitleTv);
			companyView = new TextView(this);
			companyView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			companyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			companyView.setTextColor(Color.BLACK);
			companyView.setGravity(Gravity.RIGHT);
			companyView.setText(company);
			companyLayout.addView(companyView);
			linearLayoutParent.addView(companyLayout);
			/*----------------------产品名所在布局-------------------------------*/
			LinearLayout productLayout = new LinearLayout(this);
			LinearLayout.LayoutParams productLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			productLayoutParams.setMargins(0, -2, 0, 0);
			productLayout.setLayoutParams(productLayoutParams);
			productLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape_center", "drawable"));
			TextView productTitleTv = new TextView(this);
			productTitleTv.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			productTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_product_title", "string"));
			productTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			productTitleTv.setTextColor(Color.parseColor("#666666"));
			productLayout.addView(productTitleTv);
			productView = new TextView(this);
			productView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			productView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			productView.setTextColor(Color.BLACK);
			productView.setGravity(Gravity.RIGHT);
			productView.setText(product);
			productLayout.addView(productView);
			linearLayoutParent.addView(productLayout);

			/*----------------------付费金额所在布局-------------------------------*/
			LinearLayout amountLayout = new LinearLayout(this);
			LinearLayout.LayoutParams amountLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			amountLayoutParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			amountLayout.setLayoutParams(amountLayoutParams);
			amountLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			amountLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ImageView moneyIcon = new ImageView(this);
			moneyIcon.setLayoutParams(new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15)));
			moneyIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_money_icon", "drawable"));
			amountLayout.addView(moneyIcon);
			TextView amountTitleTv = new TextView(this);
			LinearLayout.LayoutParams amountTitleLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			amountTitleLayoutParams.setMargins(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5), 0, 0, 0);
			amountTitleTv.setLayoutParams(amountTitleLayoutParams);
			amountTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_paidamount_title", "string"));
			amountTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			amountTitleTv.setTextColor(Color.parseColor("#666666"));
			amountLayout.addView(amountTitleTv);
			amountView = new TextView(this);
			amountView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			amountView.setTextColor(Color.parseColor("#ff6600"));
			amountView.setGravity(Gravity.RIGHT);
			// The same money-plus-suffix text as landscape; any format change must be made in both
			// branches.
			amountView.setText(money + getString(ResourceTool.GetResourceId(this,"unicom_yuan", "string")));
			amountLayout.addView(amountView);
			linearLayoutParent.addView(amountLayout);

			/*----------------------开发者客服电话所在布局-------------------------------*/
			LinearLayout phoneLayout = new LinearLayout(this);
			LinearLayout.LayoutParams phoneLayoutParams= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			phoneLayoutParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			phoneLayout.setLayoutParams(phoneLayoutParams);
			phoneLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			phoneLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ImageView phoneIcon = new ImageView(this);
			phoneIcon.setLayoutParams(new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15)));
			phoneIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_phone_icon", "drawable"));
			phoneLayout.addView(phoneIcon);
			TextView phoneTitleTv = new TextView(this);
			LinearLayout.LayoutParams phoneTitleLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			phoneTitleLayoutParams.setMargins(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 5), 0, 0, 0);
			phoneTitleTv.setLayoutParams(phoneTitleLayoutParams);
			phoneTitleTv.setText(ResourceTool.GetResourceId(this,"unicom_developers_service_phonenum", "string"));
			phoneTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			phoneTitleTv.setTextColor(Color.parseColor("#666666"));
			phoneLayout.addView(phoneTitleTv);
			developerPhoneView = new TextView(this);
			developerPhoneView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			developerPhoneView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			developerPhoneView.setTextColor(Color.BLACK);
			developerPhoneView.setGravity(Gravity.RIGHT);
			developerPhoneView.setText(developerServicePhone);
			phoneLayout.addView(developerPhoneView);
			linearLayoutParent.addView(phoneLayout);

			/*----------------------客服电话所在布局-------------------------------*/
			LinearLayout serviceTelLayout = new LinearLayout(this);
			// Again shares phoneLayoutParams with the developer phone row in this branch.
			serviceTelLayout.setLayoutParams(phoneLayoutParams);
			serviceTelLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			serviceTelLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			ImageView serviceTelIcon = new ImageView(this);
			serviceTelIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15), DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 15)));
			serviceTelIcon.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_phone_icon", "drawable"));
			serviceTelLayout.addView(serviceTelIcon);
			TextView serviceTelTitle = new TextView(this);
			serviceTelTitle.setLayoutParams(phoneTitleLayoutParams);
			serviceTelTitle.setText(ResourceTool.GetResourceId(this,"unicom_service_phonenum", "string"));
			serviceTelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			serviceTelTitle.setTextColor(Color.parseColor("#666666"));
			serviceTelLayout.addView(serviceTelTitle);
			serviceTelView = new TextView(this);
			serviceTelView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			serviceTelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			serviceTelView.setTextColor(Color.BLACK);
			serviceTelView.setGravity(Gravity.RIGHT);
			serviceTelView.setText(DataTool.getShareData(this, "service_tel_chinaunicom"));
			serviceTelLayout.addView(serviceTelView);	
			linearLayoutParent.addView(serviceTelLayout);

			/*----------------------提示所在布局-------------------------------*/
			LinearLayout tipLayout = new LinearLayout(this);
			LinearLayout.LayoutParams tipLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tipLayoutParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			tipLayout.setLayoutParams(tipLayoutParams);
			tipLayout.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			tipLayout.setOrientation(LinearLayout.VERTICAL);
			// Hidden at creation, as in landscape.
			tipLayout.setVisibility(View.GONE);
			hintView = new TextView(this);
			hintView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			hintView.setTextColor(Color.parseColor("#666666"));
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			tipLayout.addView(hintView);
			LinearLayout inputLayout = new LinearLayout(this);
			inputLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			inputLayout.setVisibility(View.GONE);
			TextView verifyCodeTitle = new TextView(this);
			verifyCodeTitle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			verifyCodeTitle.setText(ResourceTool.GetResourceId(this,"unicom_please_enter_verificationcode", "string"));
			verifyCodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			verifyCodeTitle.setTextColor(Color.parseColor("#666666"));
			verifyCodeTitle.setVisibility(View.GONE);
			inputLayout.addView(verifyCodeTitle);
			verifyCodeInput = new EditText(this);
			verifyCodeInput.setLayoutParams(new LinearLayout.LayoutParams(
					DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 100), LayoutParams.WRAP_CONTENT));
			verifyCodeInput.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_shape", "drawable"));
			verifyCodeInput.setVisibility(View.GONE);
			inputLayout.addView(verifyCodeInput);
			tipLayout.addView(inputLayout);
			linearLayoutParent.addView(tipLayout);
		

			/*----------------------确认付款按钮-------------------------------*/

			payButton = new Button(this);
			LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 50));
			payButtonParams.setMargins(0, DensityUtil.dipToPx(UnicomWoOpenPaymentMainActivity.this, 10), 0, 0);
			payButton.setLayoutParams(payButtonParams);
			payButton.setBackgroundResource(ResourceTool.GetResourceId(this,"unicom_payment_button", "drawable"));
			payButton.setText(ResourceTool.GetResourceId(this,"unicom_confirm_purchase", "string"));
			payButton.setTextColor(Color.WHITE);
			payButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			linearLayoutParent.addView(payButton);
			
			/*----------------------所有布局-------------------------------*/
			scrollView.addView(linearLayoutParent);		
			rootLayout.addView(scrollView);

		}

		// From here on the screen is visible. Any early return below leaves the layout showing and
		// only posts an error message to the handler.
		setContentView(rootLayout);
		// Resets a static timestamp in DataTool each time this activity is created.
		DataTool.softStartTime = 0L;
		
		// A channel id of 0 (meta-data missing, unreadable or itself 0) stops setup. Listeners are
		// never attached, and no request is sent.
		channelId = getChannelId();
			if (channelId == 0) {
				postErrorMessage(getString(ResourceTool.GetResourceId(this,
						"unicom_wrong_channelid", "string")));
				return;
			}
		
		// 运营商信息其他判断
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);		
	
			// A null operator goes to the final else branch and gets the same wrong-number error
			// as a mismatched operator.
			String operator = telephonyManager.getSimOperator();	
			if (operator != null) {
		// Only two fixed operator codes are accepted. Any other SIM, including an empty operator
		// string, is rejected before amount or quota checks run.
		if (!"46001".equals(operator) && !"46006".equals(operator)) {
			postErrorMessage(getString(ResourceTool.GetResourceId(this,
					"unicom_wrong_payment_number", "string")));
			return;
		}
	
		// Rejects any single purchase above 50 (in the same units as the money extra) with the
		// day-quota message, whatever the stored quotas say. Example: "50" passes, "50.5" is
		// rejected. A non-numeric money string throws NumberFormatException here.
		if (Float.valueOf(money) > 50) {
			postErrorMessage(getString(ResourceTool.GetResourceId(this,
					"unicom_over_day_quota", "string")));
			return;
		}
	
		// The listener sits on the verification input even though that input starts hidden.
		verifyCodeInput.setKeyListener(new AmountKeyListener(this));
	
		// The button is wired only once every check above has passed, so reaching this line is
		// what enables paying.
		payButton.setOnClickListener(new PayButtonClickListener(this));
		// Created before the online branch, so the timeout path in onActivityResult can dismiss
		// it. Its show call happens only when online.
		progressDialog = new ProgressDialog(this);
		// 有网络时先向服务器发起请求
		if (PhoneBaseUtil.isConnectingToInternet(this)) {
			// Shown before the threads start and dismissed in the timeout case of
			// onActivityResult; other outcomes rely on helper code to dismiss it.
			progressDialog.show();
			// Request fields carry the trade type "11", device ids, channel, app id, app version
			// and SDK version.
			requestJson = new JSONObject();
			try {
				requestJson.put("tradeType", "11");
				requestJson.put("imei", PhoneBaseUtil.getDeviceId(this));
				requestJson.put("imsi", ResourceTool.getSubscriberId(this));
				requestJson.put("channelServiceId", getChannelId());				
				requestJson.put("appId", appId);				
				requestJson.put("appVersion", PhoneBaseUtil.getVersionCode(this)
						);
				requestJson.put("sdkVersion", SDKVer);			
				
				// Called for its effect just before signing; its return value is not used.
				PurSecurityIF.getprintFinger();
				// The signed string concatenates the values in the order 11, IMSI, IMEI, channel,
				// appId, versionCode, SDKVer. That is not the order the JSON fields were put in
				// (imei before imsi), so the signature order must be kept as written here.
				String sign = PurSecurityIF.getRequestDataFormat("11"+ResourceTool.getSubscriberId(this)+PhoneBaseUtil.getDeviceId(this)+getChannelId()+appId+PhoneBaseUtil.getVersionCode(this)
						+SDKVer);
				requestJson.put("sign",sign);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The request and the timeout watcher run in parallel. Both get this activity, and
				// they coordinate through the flags and setters below.
				new Thread(requestTask).start();
				// Started even if building the JSON above threw, because the catch only logs.
				new Thread(new PayTimeoutRunnable(this)).start();
			} else {
				// Offline path: a stored status other than "0" or empty blocks the purchase and
				// shows the stored status text as the error.
				String flag = DataTool.getShareData(this,
					"check_app_status");
				if (!"0".equals(flag) && !"".equals(flag)) {
					postErrorMessage(DataTool.getShareData(this,
						"check_app_status_str"));
					return;
				} else {
					/*
					 * 处理月计费总额
					 */
					Calendar calendar = Calendar.getInstance();
					// Calendar.MONTH is zero-based, so January contributes "0" and December "11"
					// to the keys below.
					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					// data is the year followed by the month index, and nowData adds the day of
					// month. Example: with month index m and day d, data is year+m and nowData is
					// year+m+d.
					String data = String.valueOf(year)
							+ String.valueOf(month);
					String nowData = data + day;// 实际拿到的时日期
					// The stored month key is compared with the current one. A match means the
					// saved totals belong to this month and are checked against the limits.
					String oldData = ResourceTool.getShareData(this,
							"pay_month");
					// 跟当前月相比,相等就读数值计费,不等就重新赋值
					if (oldData.equals(data)) {// 跟当前月相等,读取数据
						// Stored totals and quotas are integers in hundredths of the money unit,
						// which is why the amount is multiplied by 100 below.
						int payedMoney = ResourceTool
								.getIntShareData(
										this,
										"payed_month_money");
						/*
						 * 处理当月比较
						 */
						int monthQuota = DataTool
								.getIntShareData(
										this,
										"month_quota");// 月限额
						// Example: money "10" adds 1000. With 1500 already paid this month the
						// total is 2500, within the default 20000 month quota, so the purchase
						// continues.
						if ((int) (payedMoney + Float.valueOf(money)
								* 100) > monthQuota) {
							postErrorMessage(getString(ResourceTool
									.GetResourceId(this,
											"unicom_over_month_quota",
											"string")));
							return;
						}
	
						/*
						 * 处理当天比较
						 */
						String oldDay = ResourceTool.getShareData(this,
								"pay_day");
						// The day total is checked only when the stored day key equals today's
						// full key; otherwise the day counter is zeroed and no day check is made.
						if ((oldDay.equals(nowData))) {// 时间相等,对数据进行累积
							int dayPayedMoney = ResourceTool
									.getIntShareData(this,
											"payed_day_money");
							int dayQuota = DataTool.getIntShareData(this,
									"day_quota");
							// Example: 4500 already paid today plus money "10" (1000) gives 5500,
							// above the default 5000 day quota, so the day-limit error is posted.
							if ((int) (dayPayedMoney + Float.valueOf(money)
									* 100) > dayQuota) {// 如果付费超过了当天的限制,返回错误信息
								postErrorMessage(getString(ResourceTool
										.GetResourceId(this,
												"unicom_over_day_quota",
												"string")));
								return;
							}
						} else {
							// A new day in the same month: the day counter restarts at 0, and the
							// purchase is allowed without a day check.
							ResourceTool.setIntShareData(this,
									"payed_day_money", 0);
						}
					} else {// 跟当前月不等,重新赋值,可以计费
						// A new month: both counters are zeroed and the purchase is allowed. None
						// of the offline checks adds the current amount to the stored totals.
						ResourceTool.setIntShareData(this,
								"payed_month_money", 0);
						ResourceTool.setIntShareData(this,
								"payed_day_money", 0);
					}
				}
			}
		} else {
			// Reached only when getSimOperator returned null.
			postErrorMessage(getString(ResourceTool.GetResourceId(this,
				"unicom_wrong_payment_number", "string")));
			return;
		}
	}
	/**
	 * payRequest clears it, and the pay-again branch of onActivityResult sets it back to true.
	 * Helpers that get this activity read it.
	 */
	boolean receiverActive = true;
	/**
	 * Package-private, so the request and timeout helpers can read and write it directly; nothing
	 * in this class assigns it.
	 */
	boolean requestFinished;
	/**
	 * Changed only through setAsynFlag and setTimeoutFlag, which let the helper runnables record
	 * request and timeout state on this activity.
	 */
	private boolean asynFlag;
	private boolean timeoutFlag;
	/**
	 * Request codes that onActivityResult tells apart: success, failure (with a result extra), and
	 * timeout.
	 */
	protected final static int SUCCESS_REQUESTCODE = 1000;
	protected final static int FAILD_REQUESTCODE = 2000;
	protected final static int TIMEOUT_REQUESTCODE = 3000;
	/**
	 * Filled in onCreate on the UI thread before requestTask starts, so the request thread sees a
	 * complete object.
	 */
	JSONObject requestJson;

	/**
	 * Reads an integer from the application meta-data in the manifest. Any exception, including a
	 * null metaData bundle, is caught and leaves the result at 0, which onCreate treats as
	 * invalid.
	 */
	private int getChannelId() {
		int channelId = 0;
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when the key is absent or not an int, which also ends up as
			// the "wrong channel id" case.
			channelId = appInfo.metaData.getInt("CHINA_UNICOM_MOBILE_CHANNEL");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each call reads the package manager again; onCreate calls it once for the check and
		// again while building the request and its signature.
		return channelId;
	}

	/**
	 * Builds the SMS body: ten fixed-width fields, each padded on the left with spaces, followed
	 * by a signature made over the same fields with padding trimmed. When every field fits, the
	 * fixed part is 2+15+15+8+4+6+6+8+3+40 = 107 characters, then the signature. A field longer
	 * than its width is kept whole, so every field after it moves along.
	 */
	final String buildSignData() {
		String tradeType = "10";
		String subscriberid = ResourceTool
				.getSubscriberId(UnicomWoOpenPaymentMainActivity.this);
		// 长度不够，前面补空格
		if (subscriberid.length() < 15) {
			// Adds one leading space per missing character. Example: a 14-character IMSI becomes
			// one space plus the IMSI.
			int blanks = 15 - subscriberid.length();
			for (int i = 0; i < blanks; i++) {
				subscriberid = " " + subscriberid;
			}
		}
		String imei = PhoneBaseUtil.getDeviceId(this);
		if (imei.length() < 15) {
			int blanks = 15 - imei.length();
			for (int i = 0; i < blanks; i++) {
				imei = " " + imei;
			}
		}
		// productId must be a decimal integer string, or Integer.valueOf throws. Example: "255"
		// becomes hex "ff", then six spaces plus "ff".
		String payCode = Integer.toHexString(Integer.valueOf(productId));
		if (payCode.length() < 8) {
			int blanks = 8 - payCode.length();
			for (int i = 0; i < blanks; i++) {
				payCode = " " + payCode;
			}
		}

		// The amount is written in hundredths, in hex. Example: money "1.5" gives 150.0, then 150,
		// then "96", padded to "  96". The cast truncates any part below one hundredth.
		double dm = Double.valueOf(money) * 100;
		int m = (int) dm;
		String fee = Integer.toHexString(m);
		if (fee.length() < 4) {
			int blanks = 4 - fee.length();
			for (int i = 0; i < blanks; i++) {
				fee = " " + fee;
			}
		}

		// Uses the channelId field set in onCreate. Example: 4660 becomes hex "1234", padded to "
		// 1234".
		String channelid = Integer.toHexString(channelId);
		if (channelid.length() < 6) {
			int blanks = 6 - channelid.length();
			for (int i = 0; i < blanks; i++) {
				channelid = " " + channelid;
			}
		}

		// appId must be a decimal integer string, like productId, or this line throws.
		String appid = Integer.toHexString(Integer.valueOf(appId));
		if (appid.length() < 6) {
			int blanks = 6 - appid.length();
			for (int i = 0; i < blanks; i++) {
				appid = " " + appid;
			}
		}

		// The versionCode is written in hex and padded to 8 characters.
		String appVersion = Integer.toHexString(PhoneBaseUtil.getVersionCode(this));
		if (appVersion.length() < 8) {
			int blanks = 8 - appVersion.length();
			for (int i = 0; i < blanks; i++) {
				appVersion = " " + appVersion;
			}
		}
		// SDKVer "1" becomes "  1".
		String sdkVersion = SDKVer;
		if (sdkVersion.length() < 3) {
			int blanks = 3 - sdkVersion.length();
			for (int i = 0; i < blanks; i++) {
				sdkVersion = " " + sdkVersion;
			}
		}

		// The merchant trade id is left-padded with spaces to 40 characters. The signature below
		// uses the trimmed fields, so the padding is not part of the signed text, and any spaces
		// inside the fields themselves are.
		String tradeId = cpTradeId;
		if (tradeId.length() < 40) {
			int blanks = 40 - tradeId.length();
			for (int i = 0; i < blanks; i++) {
				tradeId = " " + tradeId;
			}
		}

		// 生成签名
		String sign = PurSecurityIF.getRequestDataFormat(tradeType.trim() + subscriberid.trim()
				+ imei.trim() + payCode.trim() + fee.trim() + channelid.trim()
				+ appid.trim() + appVersion.trim() + sdkVersion.trim()
				+ tradeId.trim());

		//交易数据格式 = 交易类型 + 用户IMSI号 15 + IMEI号 15 + 付费代码 8(十六进制) + 话费金额 4(十六进制) +
		//渠道Id 6(十六进制)+ 应用Id 6(十六进制)+ 应用版本号 8(十六进制) + SDK版本 3 + 交易流水 40 + 签名
		return tradeType + subscriberid + imei
				+ payCode + fee + channelid + appid + appVersion + sdkVersion + tradeId + sign;
	}

	/**
	 * Lets helper runnables record request state on this activity; the field is private, so this
	 * setter is the only way in from outside.
	 */
	final void setAsynFlag(boolean flag) {
		asynFlag = flag;
	}

	/**
	 * The timeout helper's way to record that it fired; the field is private, like asynFlag.
	 */
	final void setTimeoutFlag(boolean flag) {
		timeoutFlag = flag;
	}

	// 支付请求：关闭支付按钮并发送计费短信
	final void payRequest() {
		// Cleared before sending so the rest of the flow can tell a payment is under way; the
		// pay-again branch of onActivityResult restores it.
		receiverActive = false;
		// Sends on whichever thread calls payRequest; buildSignData runs there too, so a bad
		// productId or appId throws on that thread.
		sendPaymentSms();
	}

	final void postErrorMessage(String msg) {
		// Safe to call from any thread, because only the message is built here and the handler
		// does the UI work on its own thread. Code 5 is the error case the handler switches on.
		Message message = new Message();
		// Must match the case the handler checks for.
		message.what = 5;
		message.obj = msg;
		messageHandler.sendMessage(message);
	}

	// 注册发送结果广播并发送计费短信
	final void sendPaymentSms() {
		// A new receiver each time; the previous one is not unregistered here. Only the most
		// recent is kept in smsReceiver for onDestroy and the pay-again path to remove.
		smsReceiver = new SmsSendReceiver(this);
		IntentFilter filter = new IntentFilter("lab.example.sms.send");
		// A high priority so this receiver is called early for the sent-status broadcast.
		filter.setPriority(1000);
		registerReceiver(smsReceiver, filter);
		// The sent intent fires with the action this receiver listens for. The delivery intent
		// uses another action, for which no receiver is registered in this class. Both use request
		// code 0, so repeated calls reuse the same PendingIntent for each action.
		PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent("lab.example.sms.send"), 0);
		PendingIntent deliveryIntent = PendingIntent.getBroadcast(this, 0, new Intent("lab.example.sms.delivery"), 0);
		SmsManager smsManager = SmsManager.getDefault();
		// The message body is the fixed-width signed record from buildSignData, sent to a fixed
		// service number through the default SmsManager.
		smsManager.sendTextMessage("1065500000000", null, buildSignData(), sentIntent, deliveryIntent);
		// Reset just before the watcher thread starts, so the thread begins from a cleared state.
		smsInProgress = false;
		// Follows up on the send in the background; it gets this activity so it can read the flags
		// and report back.
		new Thread(new SmsSendRunnable(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		//SUCCESS_REQUESTCODE：支付成功；FAILD_REQUESTCODE：支付失败；TIMEOUT_REQUESTCODE：超时
		if (requestCode == SUCCESS_REQUESTCODE) {
			// Success returns the success code, a message from resources, and returnJson and
			// serverSignature in a bundle.
			Intent i=new Intent();  
			i.putExtra("result",RESULT_SUCCESS);
			i.putExtra("errorstr", getResources().getString(ResourceTool.GetResourceId(this,"unicom_pay_success", "string")));
			Bundle bundle =new Bundle();  
	        bundle.putString("returnJson", returnJson);
	        bundle.putString("serverSignature", serverSignature);
	        i.putExtras(bundle);
			// Result code 1000 is used for every outcome. Callers must read the "result" extra,
			// not the result code, to tell success from failure.
			setResult(1000, i);
			finish();
		}else if (requestCode == FAILD_REQUESTCODE) {
			// Assumes a non-null Intent for the failure code. A missing "result" extra defaults to
			// EXIT, so the activity closes with a failure.
			int result = intent.getIntExtra("result", EXIT);
			//结果为EXIT时向调用方返回失败
			if (result == UnicomWoOpenPaymentMainActivity.EXIT) {
				Intent i=new Intent();  
				i.putExtra("result",RESULT_FALSE);
				i.putExtra("errorstr", getResources().getString(ResourceTool.GetResourceId(this,"unicom_pay_faild", "string")));
				setResult(1000, i);
				finish();
			} else {
				// Any other result value means pay again: the last SMS receiver is removed, with
				// failures caught and logged, so a new send can register a fresh one.
				if (smsReceiver != null) {
					try {
						unregisterReceiver(smsReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Re-arms the flag cleared in payRequest, so another payment attempt can go ahead.
				receiverActive = true;
			}
		}else if (requestCode == TIMEOUT_REQUESTCODE) {
			// The dialog was created in onCreate, so this relies on onCreate having reached that
			// point before a timeout can be reported.
			progressDialog.dismiss(); 
			Intent i=new Intent();  
			i.putExtra("result",RESULT_FALSE);
			i.putExtra("errorstr", getResources().getString(ResourceTool.GetResourceId(this,"unicom_pay_faild", "string")));
			setResult(1000, i);
			finish();
		}
	}

	/**
	 * 显示重试对话框
	 */
	public void showHttpAgainDialog() {
		// Offers retry or back. Each choice is handled by a listener that gets this activity.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 设置对话框的基本属性
		builder.setTitle(ResourceTool.GetResourceId(this, "unicom_prompt", "string"));
		builder
				.setMessage(ResourceTool.GetResourceId(this, "unicom_netagain", "string"));
		// 添加是否重试对话框点击的响应事件
		builder.setPositiveButton(ResourceTool.GetResourceId(this, "unicom_again", "string"),
				new PayConfirmDialogListener(this));
		builder.setNegativeButton(ResourceTool.GetResourceId(this, "unicom_back", "string"),
				new PayCancelDialogListener(this));

		AlertDialog cDialog = builder.create();
		// Neither an outside touch nor Back dismisses it, so the user has to pick one of the two
		// buttons.
		cDialog.setCanceledOnTouchOutside(false);// 外触不关闭
		cDialog.setCancelable(false);// 返回不关闭
		// Showing a dialog on an activity that is finishing can throw a window token error, so the
		// dialog is skipped in that case.
		if (!isFinishing()) {
			cDialog.show();
		}

	}

	// 捕获返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checks the key code from the event itself; Back always ends the page with RESULT_FALSE
		// and the no-payment message, even while a request or SMS is in progress.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			//点击返回键，向调用方返回未支付的结果
			 Intent i=new Intent();  
			 i.putExtra("result",RESULT_FALSE);
			 i.putExtra("errorstr", getResources().getString(ResourceTool.GetResourceId(this,"unicom_no_payment_return", "string")));
			 // The same result code 1000 as every other outcome; only the extras tell the caller
			 // why.
			 setResult(1000, i);
			 finish();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the last registered SMS receiver. The exception is caught because unregistering
		// a receiver that is not registered, for example one already removed on the pay-again
		// path, throws IllegalArgumentException.
		super.onDestroy();
		if (smsReceiver != null) {
			try {
				unregisterReceiver(smsReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
