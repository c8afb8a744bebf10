/*
 * Robolectric tests of the utility classes on their own: encrypted preference storage, the AES and
 * two Base64 codecs, HTTP posting to the pay server and reading a number from a page, digest and
 * error-text helpers, and the confirm dialog's handler message. The HTTP cases use only loopback
 * servers, the pay server through PaymentTestBase.PAY_URL and a JDK HttpServer made here.
 */
package com.unicom.woopensmspayment.utiltools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.unicom.smspurchase.BASE64;
import com.unicom.woopensmspayment.PaymentTestBase;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void encryptedPreferencesReadBackWhatWasStored() {
		Application app = RuntimeEnvironment.getApplication();
		DataTool.setShareData(app, "service_tel_chinaunicom", "客服 4001234567");
		assertEquals("客服 4001234567", DataTool.getShareData(app, "service_tel_chinaunicom"));
		// The raw value in the "data" preferences file differs from the stored text, so DataTool
		// keeps it encoded; an unknown key reads back as "".
		assertNotEquals("客服 4001234567", app.getSharedPreferences("data", 0).getString("service_tel_chinaunicom", ""));
		assertEquals("", DataTool.getShareData(app, "never_stored"));
		DataTool.setIntShareData(app, "day_quota", 3000);
		assertEquals(3000, DataTool.getIntShareData(app, "day_quota"));
	}

	/** AES and both Base64 codecs return what they were given, for every tail length. */
	@Test
	public void codecsReturnWhatTheyWereGiven() throws Exception {
		// Lengths 0 to 3 cover every Base64 tail, length mod 3 being 0, 1 or 2, and the last
		// string adds multi-byte UTF-8.
		for (String text : new String[] {"", "a", "ab", "abc", "话费支付 2.00元"}) {
			assertEquals(text, AES.decrypt("0123456789abcdef", AES.encrypt("0123456789abcdef", text)));
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			assertArrayEquals(bytes, B64.decode(B64.encode(bytes)));
			assertArrayEquals(bytes, BASE64.decode(BASE64.encode(bytes)));
		}
		assertEquals("TWFu", BASE64.encode("Man".getBytes(StandardCharsets.US_ASCII)));
		// 0xfb 0xff 0xff splits into the 6-bit values 62, 63, 63, 63, so this pins B64's symbol
		// for 62 to '.' and for 63 to '/', while "Man" above checks BASE64 against the usual
		// alphabet.
		assertEquals(".///", B64.encode(new byte[] {(byte) 0xfb, (byte) 0xff, (byte) 0xff}));
	}

	@Test
	public void httpPostAndGetOnLoopback() throws Exception {
		// The answer map carries rsponseCode "0000" when the server answered, and rsponseStr holds
		// its body.
		Map answer = HttpUtil.SendHttpPost(PaymentTestBase.PAY_URL, "11", "{\"appId\":\"9001\"}", null, "", "");
		assertEquals("0000", answer.get("rsponseCode"));
		assertTrue(String.valueOf(answer.get("rsponseStr")).contains("\"resultCode\": \"1012\""));
		// A free port has no listener, so the connection fails and rsponseCode is "0001".
		answer = HttpUtil.SendHttpPost("http://127.0.0.1:" + PaymentTestBase.freePort() + "/pay", "11", "{}", null, "", "");
		assertEquals("0001", answer.get("rsponseCode"));

		HttpServer pages = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// A bare number with CRLF comes back trimmed; an HTML page gives "".
		for (String[] page : new String[][] {{"/number", "18612345678\r\n"}, {"/page", "<html><body>login</body></html>"}}) {
			pages.createContext(page[0], exchange -> {
				byte[] body = page[1].getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
		}
		pages.start();
		try {
			String base = "http://127.0.0.1:" + pages.getAddress().getPort();
			assertEquals("18612345678", HttpUtil.getUnicomNum(RuntimeEnvironment.getApplication(), base + "/number"));
			assertEquals("", HttpUtil.getUnicomNum(RuntimeEnvironment.getApplication(), base + "/page"));
		} finally {
			// Stopped in finally so a failed assertion does not leave the server bound.
			pages.stop(0);
		}
	}

	@Test
	public void digestsAndErrorTexts() throws Exception {
		// Well-known SHA-1 and SHA-256 digests of "abc", as lowercase hex.
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", ResourceTool.sha1("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				ResourceTool.encryptSHA("abc".getBytes(StandardCharsets.UTF_8)));
		assertEquals("根据appid未查询到应用", ResourceTool.getErrorStr("1018"));
		// A success code has no error text.
		assertEquals("", ResourceTool.getErrorStr("0000"));
	}

	/** The confirm dialog sends its code once however often it is tapped; cancel code -1 sends nothing. */
	@Test
	public void confirmDialogSendsItsCodeOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> sent = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				sent.add(msg.what);
			}
		};
		// The arguments after the handler are the confirm code 7 and the cancel code -1.
		UiFunctions.startConfirmDialog(activity, "info", handler, 7, -1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A second tap before the dialog closes must not send 7 again.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// waitFor idles the looper so the handler receives what the dialog posted.
		PaymentTestBase.waitFor(() -> !dialog.isShowing());
		assertEquals(List.of(7), sent);
		UiFunctions.startConfirmDialog(activity, "info", handler, 7, -1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		PaymentTestBase.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of(7), sent);
	}
}
