/*
 * Robolectric tests of the pay button and what follows: the SMS the phone is asked to send, its
 * send report, and the success, failure or timeout screen opened for a result. Each case hands the
 * sub-screen's finishing result back to the order screen through returnFrom, then checks the
 * game's result with OrderScreenTest.assertResult.
 */
package com.unicom.woopensmspayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.KeyEvent;

import com.unicom.woopensmspayment.utiltools.ResourceTool;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
public class SmsPaymentTest extends PaymentTestBase {

	@Test
	public void paidSmsAddsTheAmountAndHandsResultZeroBack() throws Exception {
		UnicomWoOpenPaymentMainActivity activity = start();
		TextSmsParams sms = pay(activity);
		assertTrue(activity.progressDialog.isShowing());
		assertEquals("1065500000000", sms.getDestinationAddress());
		// The CRC input joins the same fields unpadded: 10, IMSI, IMEI, then 11, c8, 3e9, 2329, 1,
		// 1 and the trade id.
		String signed = "10460011234567890861234567890123" + "11c83e9232911T20261216001";
		CRC32 crc = new CRC32();
		crc.update(signed.getBytes(StandardCharsets.UTF_8));
		// Each field is right-aligned in a fixed width with leading spaces and the CRC ends it as
		// 8 lowercase hex digits; the hex fields trace to the order: productId 17 is 0x11, 2.00
		// yuan as 200 is 0xc8, channel 1001 is 0x3e9 and appId 9001 is 0x2329.
		assertEquals(String.format("10%15s%15s%8s%4s%6s%6s%8s%3s%40s%08x", "460011234567890", "861234567890123",
				"11", "c8", "3e9", "2329", "1", "1", "T20261216001", crc.getValue()), sms.getText());

		// A RESULT_OK report adds 200, the 2.00 yuan order in hundredths, to both the day and the
		// month sum.
		report(sms, Activity.RESULT_OK);
		assertEquals(200, ResourceTool.getIntShareData(app, "payed_day_money"));
		assertEquals(200, ResourceTool.getIntShareData(app, "payed_month_money"));
		IntentForResult started = shadow(activity).getNextStartedActivityForResult();
		// Request codes tell the screens apart: 1000 success, 2000 failure, 3000 timeout.
		assertEquals(1000, started.requestCode);
		UnicomSMSSuccessActivity success = open(started.intent, UnicomSMSSuccessActivity.class);
		assertTrue(texts(success).contains(string("unicom_deduction_from_your_phonenum") + "2.00" + string("unicom_yuan") + string("unicom_callss")));
		withText(success.getWindow().getDecorView(), string("unicom_confirm")).performClick();
		returnFrom(activity, started, success);
		OrderScreenTest.assertResult(activity, 0, string("unicom_pay_success"));
	}

	/** A failed send opens the failure screen; "pay again" lets the pay button send again; its back ends unpaid. */
	@Test
	public void failedSmsCanBePaidAgainOrLeft() throws Exception {
		UnicomWoOpenPaymentMainActivity activity = start();
		// A failed report adds nothing to the sums.
		report(pay(activity), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(0, ResourceTool.getIntShareData(app, "payed_day_money"));
		IntentForResult started = shadow(activity).getNextStartedActivityForResult();
		assertEquals(2000, started.requestCode);
		UnicomSMSFaildActivity failure = open(started.intent, UnicomSMSFaildActivity.class);
		// Pay again finishes the failure screen with a result that leaves the order screen open,
		// whose pay button then sends a second SMS.
		withText(failure.getWindow().getDecorView(), string("unicom_payagain")).performClick();
		returnFrom(activity, started, failure);
		assertTrue(!activity.isFinishing());

		report(pay(activity), SmsManager.RESULT_ERROR_NO_SERVICE);
		started = shadow(activity).getNextStartedActivityForResult();
		failure = open(started.intent, UnicomSMSFaildActivity.class);
		backArrow(failure).performClick();
		returnFrom(activity, started, failure);
		OrderScreenTest.assertResult(activity, 1, string("unicom_pay_faild"));
	}

	@Test
	public void smsWithoutReportEndsOnTheTimeoutScreenWhoseBackEndsUnpaid() {
		UnicomWoOpenPaymentMainActivity activity = start();
		pay(activity);
		// No report is sent, so the screen opens only after the 20 s timeout thread fires, inside
		// waitFor's 40 s limit.
		waitFor(() -> shadow(activity).peekNextStartedActivityForResult() != null);
		IntentForResult started = shadow(activity).getNextStartedActivityForResult();
		assertEquals(3000, started.requestCode);
		UnicomSMSTimeOutActivity timeout = open(started.intent, UnicomSMSTimeOutActivity.class);
		assertTrue(texts(timeout).contains(string("unicom_sms_timeout_prompt")));
		withText(timeout.getWindow().getDecorView(), string("unicom_back")).performClick();
		// A second instance tests the back key, since the first is already finishing from its
		// button.
		UnicomSMSTimeOutActivity keyed = open(started.intent, UnicomSMSTimeOutActivity.class);
		keyed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(keyed.isFinishing());
		returnFrom(activity, started, timeout);
		OrderScreenTest.assertResult(activity, 1, string("unicom_pay_faild"));
	}

	/** Presses the pay button and returns the SMS handed to the phone. */
	TextSmsParams pay(UnicomWoOpenPaymentMainActivity activity) {
		// Clearing first makes the not-null check prove that this click sent a message.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		withText(activity.getWindow().getDecorView(), string("unicom_confirm_purchase")).performClick();
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertNotNull(sms);
		return sms;
	}

	/** The phone's radio reports the send with this result code. */
	static void report(TextSmsParams sms, int resultCode) throws PendingIntent.CanceledException {
		// Fires the sent PendingIntent as the radio would, then idles so the activity's receiver
		// runs.
		sms.getSentIntent().send(resultCode);
		idle();
	}

	static void returnFrom(Activity main, IntentForResult started, Activity screen) {
		assertTrue(screen.isFinishing());
		Intent data = shadow(screen).getResultIntent();
		shadow(main).receiveResult(started.intent, shadow(screen).getResultCode(), data);
	}
}
