/*
 * Restricts a text field to the digits 0 to 9 and asks for a numeric keyboard, through
 * NumberKeyListener's accepted-character filter.
 */
package com.unicom.woopensmspayment;

import android.text.InputType;
import android.text.method.NumberKeyListener;

//验证码输入框按键监听类，只接受数字
final class AmountKeyListener extends NumberKeyListener {
	private static final char[] DIGITS = "0123456789".toCharArray();

	AmountKeyListener(UnicomWoOpenPaymentMainActivity activity) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return DIGITS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
