package com.unicom.woopensmspayment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The game's and the phone's part: its channel meta-data, a Unicom SIM, the order as extras. */
abstract class PaymentTestBase {
	Application app;
	Bundle order;

	@Before
	public void setUpPhone() {
		app = RuntimeEnvironment.getApplication();
		setChannel(1001);
		setSim("46001", "460011234567890", "861234567890123");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		order = new Bundle();
		order.putString("appId", "9001");
		order.putString("productId", "17");
		order.putString("money", "2.00");
		order.putString("cpTradeId", "T20261216001");
		order.putString("appName", "Star Raiders");
		order.putString("company", "Pixel Works");
		order.putString("product", "100 gems");
		order.putString("developerServicePhone", "010-88886666");
	}

	void setChannel(int channel) {
		Bundle metaData = new Bundle();
		metaData.putInt("CHINA_UNICOM_MOBILE_CHANNEL", channel);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
	}

	void setSim(String operator, String imsi, String imei) {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperator(operator);
		shadowOf(telephony).setSubscriberId(imsi);
		shadowOf(telephony).setDeviceId(imei);
	}

	UnicomWoOpenPaymentMainActivity start() {
		Intent intent = new Intent(app, UnicomWoOpenPaymentMainActivity.class).putExtras(order);
		ActivityController<UnicomWoOpenPaymentMainActivity> controller = Robolectric.buildActivity(UnicomWoOpenPaymentMainActivity.class, intent).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Intent intent, Class<T> type) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Every text on a screen or dialog, in layout order. */
	static List<String> texts(View view) {
		List<String> found = new ArrayList<>();
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The view that shows the given text. */
	static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	String string(String name) {
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	/** The top bar's back arrow: the first view of the screen's header. */
	static View backArrow(Activity activity) {
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return ((ViewGroup) root.getChildAt(0)).getChildAt(0);
	}

	static View latestDialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static ShadowActivity shadow(Activity activity) {
		return shadowOf(activity);
	}
}
