/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel.
 */
package com.unicom.woopensmspayment.utiltools;

import android.content.Context;

//dp转px工具类
public class DensityUtil {

	/**
	 * 按屏幕密度把dp值换算为px
	 */
	public static int dipToPx(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dip * scale + 0.5f);
	}
}
