/*
 * Stand-in for the pay platform's status service (.../woPlatformPaySDKT/smsMoPay.do, tradeType 11), which
 * cannot be had here. Run: java stubs/PayServer.java PORT APPS_FILE. It listens on loopback only, reads the form
 * post that HttpUtil.SendHttpPost sends (tradeType, data = the request JSON), checks the request's sign, looks the
 * app up in APPS_FILE and answers {"data": {...}} with its status, limits and service number, signed in the order
 * that PaymentResultHandler checks. A sign is CRC-32 of the UTF-8 text as 8 lowercase hex digits, as the native
 * stand-in unicompurcore.c makes it. Each request is logged on standard output, one line each.
 * APPS_FILE: one app a line, appId|dayLimit|monthLimit|validate|serviceTel|validateDes (limits in yuan).
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class PayServer {
	private static final Pattern JSON_FIELD = Pattern.compile("\"([^\"]+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

	public static void main(String[] args) throws IOException {
		Map<String, String[]> apps = new HashMap<>();
		for (String line : Files.readAllLines(Path.of(args[1]), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] app = line.split("\\|", -1);
				apps.put(app[0], app);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/woPlatformPaySDKT/smsMoPay.do", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> request = new HashMap<>();
			for (String field : form.split("&")) {
				if (field.startsWith("data=")) {
					Matcher matcher = JSON_FIELD.matcher(field.substring(5));
					while (matcher.find()) {
						request.put(matcher.group(1), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
					}
				}
			}
			String answer = answer(request, apps);
			System.out.println("appId=" + request.get("appId") + " -> " + answer);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("listening on " + server.getAddress());
	}

	static String answer(Map<String, String> request, Map<String, String[]> apps) {
		String expected = sign("11" + request.get("imsi") + request.get("imei") + request.get("channelServiceId")
				+ request.get("appId") + request.get("appVersion") + request.get("sdkVersion"));
		Map<String, String> data = new LinkedHashMap<>();
		String[] app = apps.get(request.get("appId"));
		if (!expected.equals(request.get("sign"))) {
			data.put("resultCode", "1012");
			data.put("resultDesc", "报文签名验证错误");
		} else if (app == null) {
			data.put("resultCode", "1018");
			data.put("resultDesc", "根据appid未查询到应用");
		} else {
			data.put("resultCode", "0000");
			data.put("resultDesc", "成功");
			for (String key : new String[] {"imsi", "imei", "appId", "appVersion"}) {
				data.put(key, request.get(key));
			}
			data.put("dayLimit", app[1]);
			data.put("monthLimit", app[2]);
			data.put("validate", app[3]);
			data.put("validateDes", app[5]);
			data.put("serviceTelChinaunicom", app[4]);
			data.put("sign", sign(String.join("", data.values())));
		}
		StringBuilder json = new StringBuilder("{\"data\": {");
		for (Map.Entry<String, String> entry : data.entrySet()) {
			json.append(json.length() > 10 ? ", " : "").append('"').append(entry.getKey()).append("\": \"")
					.append(entry.getValue().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return json.append("}}").toString();
	}

	static String sign(String text) {
		CRC32 crc = new CRC32();
		crc.update(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%08x", crc.getValue());
	}
}
