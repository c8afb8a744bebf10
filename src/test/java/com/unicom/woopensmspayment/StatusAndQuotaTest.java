/*
 * Robolectric tests of the status request made at start with a network, and of the spending limits
 * checked at start. They cover how a platform answer is stored, a refused app online and again
 * offline from the stored answer, an answer the activity rejects, day and month quotas with their
 * resets, and the 20 s watchdog's retry dialog. Quota state is written to shared preferences
 * before each start; requests are counted from the pay server's log.
 */
package com.unicom.woopensmspayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Message;

import com.unicom.woopensmspayment.utiltools.DataTool;
import com.unicom.woopensmspayment.utiltools.ResourceTool;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatusAndQuotaTest extends PaymentTestBase {

	@Test
	public void platformAnswerStoresStatusLimitsAndServiceNumber() {
		UnicomWoOpenPaymentMainActivity activity = startOnline();
		// For appId 9001 the server's answer stores status "0", quotas 3000 and 10000 in
		// hundredths of a yuan, and the service number, which the screen also shows.
		assertEquals("0", DataTool.getShareData(app, "check_app_status"));
		assertEquals(3000, DataTool.getIntShareData(app, "day_quota"));
		assertEquals(10000, DataTool.getIntShareData(app, "month_quota"));
		assertEquals("4001234567", DataTool.getShareData(app, "service_tel_chinaunicom"));
		assertEquals("4001234567", activity.serviceTelView.getText().toString());
		assertFalse(exitDialogShown());
	}

	/** A refused app ends in the exit dialog with the platform's text, online and later offline. */
	@Test
	public void refusedAppEndsInExitDialogOnlineAndOffline() {
		order.putString("appId", "9002");
		String refusal = "该应用已暂停计费，请联系开发者";
		startOnline();
		assertTrue(texts(latestDialogView()).contains(refusal));
		setNetwork(false);
		// This start has no network, so the refusal text must come from what the online start
		// stored.
		UnicomWoOpenPaymentMainActivity activity = start();
		assertTrue(texts(latestDialogView()).contains(refusal));
		withText(latestDialogView(), string("unicom_confirm_char")).performClick();
		OrderScreenTest.assertResult(activity, 1, refusal);
	}

	@Test
	public void answerWithBadSignChangesNothing() {
		UnicomWoOpenPaymentMainActivity activity = start();
		Message answer = new Message();
		// Posted straight to the handler as message 4; its rejection shows as every value staying
		// at its default: empty status, day quota 5000, the default service number, and no exit
		// dialog.
		answer.what = 4;
		answer.obj = "{\"resultCode\":\"0000\",\"resultDesc\":\"ok\",\"imsi\":\"460011234567890\",\"imei\":\"861234567890123\","
				+ "\"appId\":\"9001\",\"appVersion\":\"1\",\"dayLimit\":\"1\",\"monthLimit\":\"1\",\"validate\":\"1\","
				+ "\"validateDes\":\"refused\",\"serviceTelChinaunicom\":\"4009999999\",\"sign\":\"00000000\"}";
		activity.messageHandler.sendMessage(answer);
		idle();
		assertEquals("", DataTool.getShareData(app, "check_app_status"));
		assertEquals(5000, DataTool.getIntShareData(app, "day_quota"));
		assertEquals("4000000000", DataTool.getShareData(app, "service_tel_chinaunicom"));
		assertFalse(exitDialogShown());
	}

	/** Day and month quotas, after the status step (online) and offline: 30 yuan a day, 100 a month. */
	@Test
	public void quotasStopPaymentsAndResetOnANewDayOrMonth() {
		Calendar calendar = Calendar.getInstance();
		// Keys join year, zero-based Calendar.MONTH and DAY_OF_MONTH without padding, in the form
		// the stored pay_month and pay_day are compared in.
		String month = String.valueOf(calendar.get(Calendar.YEAR)) + calendar.get(Calendar.MONTH);
		String today = month + calendar.get(Calendar.DAY_OF_MONTH);
		for (boolean online : new boolean[] {true, false}) {
			// 9900 + 200 = 10100 passes the 10000 month quota.
			assertQuota(online, month, 9900, today, 0, "unicom_over_month_quota");
			// Day 2900 + 200 = 3100 passes 3000 while the month, 3100, stays under 10000.
			assertQuota(online, month, 2900, today, 2900, "unicom_over_day_quota");
			// a sum stored for another day of this month, or for another month, is reset
			assertQuota(online, month, 2900, month + "0", 2900, null);
			// Day suffix 0 never matches today, as DAY_OF_MONTH starts at 1, so only the day sum
			// went back to 0 and the month kept 2900.
			assertEquals(0, ResourceTool.getIntShareData(app, "payed_day_money"));
			assertEquals(2900, ResourceTool.getIntShareData(app, "payed_month_money"));
			// A month key other than the current one resets the month sum too.
			assertQuota(online, "19990", 9900, "199901", 2900, null);
			assertEquals(0, ResourceTool.getIntShareData(app, "payed_month_money"));
		}
	}

	private void assertQuota(boolean online, String payMonth, int monthMoney, String payDay, int dayMoney, String textName) {
		setUpPhone();
		// Clears earlier dialogs so exitDialogShown sees only this start's.
		ShadowDialog.reset();
		// Written before start so the offline run uses them; the online answer for 9001 carries
		// the same values.
		DataTool.setIntShareData(app, "day_quota", 3000);
		DataTool.setIntShareData(app, "month_quota", 10000);
		ResourceTool.setShareData(app, "pay_month", payMonth);
		ResourceTool.setIntShareData(app, "payed_month_money", monthMoney);
		ResourceTool.setShareData(app, "pay_day", payDay);
		ResourceTool.setIntShareData(app, "payed_day_money", dayMoney);
		if (online) {
			startOnline();
		} else {
			start();
		}
		if (textName == null) {
			assertFalse(exitDialogShown());
		} else {
			assertTrue(exitDialogShown());
			assertTrue(texts(latestDialogView()).contains(string(textName)));
		}
	}

	/** Two order screens whose status requests hang past the 20 s watchdog: one asks again, one goes back. */
	@Test
	public void slowStatusRequestOffersRetryOrBack() throws Exception {
		CountDownLatch slowNetwork = new CountDownLatch(1);
		ProxySelector direct = ProxySelector.getDefault();
		// HttpURLConnection asks the default ProxySelector before connecting, so blocking here
		// holds every status request, up to 60 s, past the 20 s watchdog.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				try {
					slowNetwork.await(60, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			setNetwork(true);
			long before = requests();
			UnicomWoOpenPaymentMainActivity again = start();
			UnicomWoOpenPaymentMainActivity back = start();
			// Two screens, two hung requests; both must reach the retry dialog with the progress
			// dialog gone.
			waitFor(() -> retryDialog(again) != null && retryDialog(back) != null);
			assertFalse(again.progressDialog.isShowing());
			slowNetwork.countDown();
			// Releasing the latch lets both hung requests reach the server.
			waitFor(() -> requests() == before + 2);

			retryDialog(again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Asking again sends exactly one more request and the screen stays open.
			waitFor(() -> requests() == before + 3 && !again.progressDialog.isShowing());
			assertFalse(again.isFinishing());

			retryDialog(back).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			OrderScreenTest.assertResult(back, 1, string("unicom_no_payment_return"));
		} finally {
			// Always releases blocked threads and restores the direct selector so later tests are
			// not held.
			slowNetwork.countDown();
			ProxySelector.setDefault(direct);
		}
	}

	/** The showing retry dialog of this screen. */
	private static AlertDialog retryDialog(UnicomWoOpenPaymentMainActivity activity) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it is excluded; the dialog's context wraps
			// the activity, hence the base-context check that tells the two screens apart.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()
					&& ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	/** Status requests the stand-in server has answered so far. */
	private static long requests() {
		try {
			// Each answered request leaves one log line starting with appId=.
			return Files.readAllLines(SERVER_LOG.toPath()).stream().filter(line -> line.startsWith("appId=")).count();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
