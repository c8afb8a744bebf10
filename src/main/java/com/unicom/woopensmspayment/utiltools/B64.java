/*
 * Base64 codec whose alphabet ends with '.' and '/' for values 62 and 63, so its text differs from
 * standard Base64 wherever 62 occurs. encode turns each 3-byte group into four symbols and pads a
 * final partial group with '='. decode passes the string to decodeToStream, which maps symbols
 * back through charToValue and writes the bytes into an in-memory stream.
 */
package com.unicom.woopensmspayment.utiltools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class B64 {

    private B64() {
    }

    private static final char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789./".toCharArray();

    protected static String encode(byte[] data) {

        int size = data.length;
        StringBuffer ar = new StringBuffer(data.length * 3 / 2);
        int n = 0;
        // rest is size mod 3. For 5 bytes, max is 1, so the loop covers bytes 0..2 and the rest ==
        // 2 branch encodes bytes 3 and 4 as three symbols plus '=', giving 8 symbols in all. Empty
        // input skips every branch and yields "".
        int rest = size - (size / 3) * 3;
        int b1, b2, b3;

        for (int i = 0, max = size - rest - 2, cols = 0; i <= max; i += 3, cols++) {
            // 列计数，不插入换行
            if (cols >= 15) {
                cols = 0;
            }
            b1 = data[i] & 0xFF;
            b2 = data[i + 1] & 0xFF;
            b3 = data[i + 2] & 0xFF;
            // The three bytes are packed into 24 bits, and each append takes the next 6 bits from
            // the top.
            n = b1 << 16 | b2 << 8 | b3;
            ar.append(ALPHABET[n >> 18 & 0x3F]);
            ar.append(ALPHABET[n >> 12 & 0x3F]);
            ar.append(ALPHABET[n >> 6 & 0x3F]);
            ar.append(ALPHABET[n & 0x3F]);
        }

        if (rest == 2) {
            b1 = data[size - 2] & 0xFF;
            b2 = data[size - 1] & 0xFF;
            n = b1 << 16 | b2 << 8;
            ar.append(ALPHABET[n >> 18 & 0x3F]);
            ar.append(ALPHABET[n >> 12 & 0x3F]);
            ar.append(ALPHABET[n >> 6 & 0x3F]);
            ar.append('=');

        } else if (rest == 1) {
            b1 = data[size - 1] & 0xFF;
            n = b1 << 16;
            ar.append(ALPHABET[n >> 18 & 0x3F]);
            ar.append(ALPHABET[n >> 12 & 0x3F]);
            ar.append("==");
        }

        return ar.toString();
    }

    private static int charToValue(char c) {

        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' + 26 + 26;
        }

        switch (c) {
            case '=':
                return 0; // == is translated to 0.
            case '.':
                return 62;
            case '/':
                return 63;
            default:
                // Any symbol outside the alphabet and '=' aborts decoding with a RuntimeException.
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    /**
     * @param s 要解码的字符串
     * @return 返回一个byte数组
     */
    protected static byte[] decode(String s) {

        ByteArrayOutputStream ot = new ByteArrayOutputStream();

        try {
            decodeToStream(s, ot);
        } catch (IOException e) {
            // ByteArrayOutputStream.write declares no IOException, so this only satisfies the
            // checked signature, and it rethrows with no message.
            throw new RuntimeException();
        }

        byte[] result = ot.toByteArray();
        try {
            ot.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }

        return result;
    }

    private static void decodeToStream(String s, OutputStream out) throws IOException {

        int pos = 0;
        int sLen = s.length();

        while (true) {
            // 跳过空格、回车、制表符等
            if (pos < sLen && s.charAt(pos) <= ' ') {
                pos++;
                continue;
            }

            if (pos == sLen) {
                return;
            }

            // Whitespace is skipped only before a group, so every group needs four consecutive
            // non-blank symbols. A shorter tail makes charAt throw
            // StringIndexOutOfBoundsException.
            int group = (charToValue(s.charAt(pos)) << 18) + (charToValue(s.charAt(pos + 1)) << 12)
                    + (charToValue(s.charAt(pos + 2)) << 6) + charToValue(s.charAt(pos + 3));

            out.write(group >> 16 & 0xFF);
            // '=' in the third place means the group held one data byte, and '=' in the fourth
            // place means two. Either case ends decoding, so anything after padding is ignored.
            if (s.charAt(pos + 2) == '=') {
                return;
            }
            out.write(group >> 8 & 0xFF);
            if (s.charAt(pos + 3) == '=') {
                break;
            }
            out.write(group & 0xFF);

            pos += 4;
        }
    }
}
