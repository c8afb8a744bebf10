/*
 * Robolectric tests of the order screen as first started: it shows the order extras and the
 * service number in portrait and landscape, each failing start-up check ends in the exit dialog,
 * and the back key or back arrow leaves unpaid. assertResult holds the contract every ending is
 * checked against, and the SMS and quota tests reuse it.
 */
package com.unicom.woopensmspayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest extends PaymentTestBase {

	@Test
	public void orderScreenShowsTheGamesOrderInBothOrientations() {
		for (String orientation : new String[] {"port", "land"}) {
			RuntimeEnvironment.setQualifiers(orientation);
			List<String> shown = texts(start());
			assertTrue(orientation + " " + shown, shown.containsAll(List.of("Star Raiders", "Pixel Works", "100 gems",
					"2.00" + string("unicom_yuan"), "010-88886666", "4000000000", string("unicom_confirm_purchase"))));
		}
	}

	/** Each start check ends in the exit dialog, whose button hands result 1 and the text back. */
	@Test
	public void startChecksEndInTheExitDialog() {
		// Channel 0, operator 46000 with its IMSI, no operator with empty ids, and 50.01 yuan each
		// fail one start check; 50.01 is 5001 hundredths, above the 5000 day quota read when none
		// has been stored.
		assertExit(() -> setChannel(0), "unicom_wrong_channelid");
		assertExit(() -> setSim("46000", "460001234567890", "861234567890123"), "unicom_wrong_payment_number");
		assertExit(() -> setSim(null, "", ""), "unicom_wrong_payment_number");
		assertExit(() -> order.putString("money", "50.01"), "unicom_over_day_quota");
	}

	private void assertExit(Runnable change, String textName) {
		// Resets to the good phone and a fresh order bundle first, so each case differs from it by
		// the one change alone.
		setUpPhone();
		change.run();
		UnicomWoOpenPaymentMainActivity activity = start();
		assertTrue(texts(latestDialogView()).contains(string(textName)));
		withText(latestDialogView(), string("unicom_confirm_char")).performClick();
		assertResult(activity, 1, string(textName));
	}

	@Test
	public void backKeyAndBackArrowLeaveUnpaid() {
		UnicomWoOpenPaymentMainActivity activity = start();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertResult(activity, 1, string("unicom_no_payment_return"));
		for (String orientation : new String[] {"port", "land"}) {
			RuntimeEnvironment.setQualifiers(orientation);
			activity = start();
			backArrow(activity).performClick();
			assertResult(activity, 1, string("unicom_no_payment_return"));
		}
	}

	static void assertResult(UnicomWoOpenPaymentMainActivity activity, int result, String errorstr) {
		// Every ending seen here finishes with result code 1000; result is 0 after a payment and 1
		// otherwise, and errorstr carries the text.
		assertTrue(activity.isFinishing());
		assertEquals(1000, shadow(activity).getResultCode());
		Intent data = shadow(activity).getResultIntent();
		assertEquals(result, data.getIntExtra("result", -1));
		assertEquals(errorstr, data.getStringExtra("errorstr"));
	}
}
