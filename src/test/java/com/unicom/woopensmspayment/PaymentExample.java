package com.unicom.woopensmspayment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

/**
 * The game's and the phone's part, on Robolectric with the pay platform stand-in on loopback: starts the order
 * screen with the game's extras (-Dpay.appId, -Dpay.money, -Dpay.appName, ...), -Dpay.orientation=land for
 * landscape, and with -Dpay.confirm=true presses the pay button. The phone's radio never reports the send here,
 * so a pay run ends on the timeout screen. Run as the README says; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample extends PaymentTestBase {

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		for (String extra : new String[] {"appId", "productId", "money", "cpTradeId", "appName", "company", "product",
				"developerServicePhone"}) {
			order.putString(extra, System.getProperty("pay." + extra, order.getString(extra)));
		}
		RuntimeEnvironment.setQualifiers(System.getProperty("pay.orientation", "port"));
		UnicomWoOpenPaymentMainActivity activity = startOnline();
		System.out.println("Order screen: " + texts(activity));
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			System.out.println("Dialog: " + texts(latestDialogView()));
		}
		if (!Boolean.getBoolean("pay.confirm") || activity.isFinishing() || exitDialogShown()) {
			return;
		}
		withText(activity.getWindow().getDecorView(), string("unicom_confirm_purchase")).performClick();
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		System.out.println("SMS to " + sms.getDestinationAddress() + ": " + sms.getText());
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, next.intent).setup().get();
		System.out.println(type.getSimpleName() + ": " + texts(screen));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(activity).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Intent result = shadowOf(activity).getResultIntent();
		System.out.println("Handed to the game: resultCode=" + shadowOf(activity).getResultCode() + " result="
				+ result.getIntExtra("result", -1) + " errorstr=" + result.getStringExtra("errorstr"));
	}
}
