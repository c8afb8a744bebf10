/*
 * Shared Robolectric setup for the payment tests: fakes what the payment activity reads from the
 * phone (channel meta-data, SIM, network), holds the order extras, and starts the activity with
 * them. First use of the class starts the pay server once per JVM. The helpers drive the UI from
 * the test thread: idle runs what was posted to the main looper, waitFor polls until background
 * work shows, and texts and withText find views by their text. Tests call setUpPhone again to
 * reset between cases.
 */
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

import com.unicom.woopensmspayment.utiltools.Exitdialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The game's and the phone's part: its channel meta-data, a Unicom SIM, the order as extras. The pay platform
 * stand-in (stubs/PayServer.java) runs on a free loopback port, and pay.url points at it before the SDK loads.
 */
public abstract class PaymentTestBase {
	public static final File SERVER_LOG = new File("target/payserver.log");
	/**
	 * Computed during class initialisation, so every subclass test has the server up and pay.url
	 * set before any activity is built.
	 */
	public static final String PAY_URL = startPayServer();

	Application app;
	Bundle order;

	@Before
	public void setUpPhone() {
		app = RuntimeEnvironment.getApplication();
		setChannel(1001);
		setSim("46001", "460011234567890", "861234567890123");
		setNetwork(false);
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

	private static String startPayServer() {
		try {
			int port = freePort();
			// Runs PayServer.java through the java launcher with the port and apps file, output
			// and errors merged into the log; redirecting to a file truncates it, so an old
			// "listening" line cannot end the wait early.
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PayServer.java",
					String.valueOf(port), "stubs/apps.txt").redirectErrorStream(true).redirectOutput(SERVER_LOG).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// Polls every 100 ms for up to 30 s; past that the URL is returned whether or not the
			// server reported listening.
			long end = System.currentTimeMillis() + 30000;
			while (!new String(Files.readAllBytes(SERVER_LOG.toPath())).contains("listening")
					&& System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			String url = "http://127.0.0.1:" + port + "/woPlatformPaySDKT/smsMoPay.do";
			System.setProperty("pay.url", url);
			return url;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A loopback port that nothing listens on when this returns. */
	public static int freePort() throws IOException {
		// Port 0 lets the system pick a free port; the socket closes on return, so the port is
		// free but not reserved.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/** Idles the main looper until the condition holds, for at most 40 s of real time. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 40000;
		// The condition is tested before each idle; each turn sleeps 50 ms so background threads
		// progress, then runs what they posted to the main looper.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	void setNetwork(boolean connected) {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Connected gives an active CONNECTED mobile network; otherwise the active network is
		// null, which PhoneBaseUtil.isConnectingToInternet reads as not connected.
		shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
	}

	/** Starts the order screen with a network and waits for the platform's answer to the status request. */
	UnicomWoOpenPaymentMainActivity startOnline() {
		setNetwork(true);
		UnicomWoOpenPaymentMainActivity activity = start();
		// Assumes the progress dialog shown during the status request closes once the answer is
		// handled.
		waitFor(() -> !activity.progressDialog.isShowing());
		return activity;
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
		// putExtras copies the order's entries into the intent, so later edits to order do not
		// reach an activity already started.
		Intent intent = new Intent(app, UnicomWoOpenPaymentMainActivity.class).putExtras(order);
		ActivityController<UnicomWoOpenPaymentMainActivity> controller = Robolectric.buildActivity(UnicomWoOpenPaymentMainActivity.class, intent).setup();
		// Flushes what the activity posted while starting, such as dialogs, before tests inspect
		// it.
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
		// Buttons are TextViews, so their labels are included; views that are neither a TextView
		// nor a ViewGroup add nothing.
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
		// Exact match, depth first; returns null when no view has the text, so a caller's
		// performClick then fails the test.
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
		// A name with no string resource gives identifier 0, and getString then throws.
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	/** The top bar's back arrow: the first view of the screen's header. */
	static View backArrow(Activity activity) {
		// Relies on the layout: content's first child is the screen root, its first child the
		// header, and the header's first child the arrow.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return ((ViewGroup) root.getChildAt(0)).getChildAt(0);
	}

	static boolean exitDialogShown() {
		return ShadowDialog.getLatestDialog() instanceof Exitdialog && ShadowDialog.getLatestDialog().isShowing();
	}

	static View latestDialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static ShadowActivity shadow(Activity activity) {
		return shadowOf(activity);
	}
}
