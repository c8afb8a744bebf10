/*
 * Converts bytes to and from a Base64-style text whose alphabet puts '.' at 62 and '/' at 63.
 * encode turns each three bytes into four six-bit indexes into ALPHABET, then pads a last one or
 * two bytes with '='. decode runs decodeTo into a ByteArrayOutputStream, where charToValue maps
 * each character back to six bits.
 */
package com.unicom.smspurchase;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BASE64 {



	/**
	 * charToValue must mirror this table; with '.' at 62, output differs from standard Base64
	 * wherever that value occurs.
	 */
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789./"
			.toCharArray();

	public static String encode(byte[] input) {
		final int iLen = input.length;
		final StringBuffer out = new StringBuffer(
				iLen * 3 / 2);
		int ip = 0;
		int encodedCount = 0;
		// Runs while three bytes remain: for 5 bytes it encodes bytes 0 to 2, then ip is 3 and the
		// two-byte tail branch below runs.
		while (ip <= (iLen - 3)) {
			final int i0 = input[ip++] & 0xff;
			final int i1 = input[ip++] & 0xff;
			final int i2 = input[ip++] & 0xff;
			// Example: 'M','a','n' (77, 97, 110) give indexes 19, 22, 5, 46, that is "TWFu".
			final int o0 = i0 >>> 2;
			final int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			final int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
			final int o3 = i2 & 0x3f;
			if (encodedCount++ >= 14) {
				encodedCount = 0;
			}
			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append(ALPHABET[o2]);
			out.append(ALPHABET[o3]);
		}
		// Empty input matches neither tail branch and yields "".
		if (ip == iLen - 2) {
			// 剩余2个字节，补一个'='
			final int i0 = input[ip++] & 0xff;
			final int i1 = input[ip++] & 0xff;
			final int o0 = i0 >>> 2;
			final int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
			final int o2 = ((i1 & 0xf) << 2);
			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append(ALPHABET[o2]);
			out.append('=');

		} else if (ip == iLen - 1) {
			// 剩余1个字节，补两个'='
			final int i0 = input[ip++] & 0xff;
			final int o0 = i0 >>> 2;
			final int o1 = ((i0 & 3) << 4);
			out.append(ALPHABET[o0]);
			out.append(ALPHABET[o1]);
			out.append("==");
		}
		return out.toString();
	}

	private static int charToValue(char ch) {

		if (ch >= 'A' && ch <= 'Z')
			return ch - 'A';
		else if (ch >= 'a' && ch <= 'z')
			return ch - 'a' + 26;
		else if (ch >= '0' && ch <= '9')
			return ch - '0' + 26 + 26;
		else
			switch (ch) {
			case '=':
				return 0;
			case '.':
				return 62;
			case '/':
				return 63;
			default:
				// Any other character is logged and rejected; the RuntimeException reaches
				// decode's caller.
				Log.e("unexpected code: ", ch + "");
				throw new RuntimeException("unexpected code: " + ch);

			}
	}

	public static byte[] decode(String s) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeTo(s, bos);
		} catch (IOException e) {
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}

	private static void decodeTo(String s, OutputStream out) throws IOException {
		int ib1, ib2, ib3, ib4, b;
		int i = 0, len = s.length();

		while (true) {
			while (i < len && s.charAt(i) <= ' ')
				i++;

			// 跳过空白字符后已到结尾
			if (i == len)
				break;

			// Whitespace is skipped only before a group, and each group needs four characters or
			// charAt throws. Example: "TQ==" gives b with top byte 77, which is written, then the
			// '=' at i+2 ends decoding.
			ib1 = charToValue(s.charAt(i));
			ib2 = charToValue(s.charAt(i + 1));
			b = (ib1 << 18) | (ib2 << 12);
			ib3 = charToValue(s.charAt(i + 2));
			b = b | (ib3 << 6);
			ib4 = charToValue(s.charAt(i + 3));
			b = b | ib4;
			out.write((b >> 16) & 0xff);

			if (s.charAt(i + 2) == '=') {
				break;
			}
			out.write((b >> 8) & 0xff);
			if (s.charAt(i + 3) == '=') {
				break;
			}
			out.write(b & 0xff);
			i += 4;
		}
	}

}
