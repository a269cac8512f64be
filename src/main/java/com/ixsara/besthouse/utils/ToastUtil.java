/*
 * Groups unrelated static helpers: toasts, debug logging gated by a constant flag, dp/px
 * conversion, and exact decimal arithmetic on numeric strings through BigDecimal. Only
 * showToastShort keeps state, a single shared Toast.
 */
package com.ixsara.besthouse.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;

public class ToastUtil {
	/**
	 * Created from the first caller's context and reused afterwards, so a new short message
	 * replaces the displayed text instead of queuing behind it.
	 */
	private static Toast toast;
	//是否为debug模式
	private static final boolean DEBUG = false;

	public static void showToastShort(Context context, String str) {
		if (toast == null) {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	public static final void showToastLong(Context ctx, String str) {
		// Unlike showToastShort, this creates a fresh Toast from the application context on each
		// call.
		Toast.makeText(ctx.getApplicationContext(), str, Toast.LENGTH_LONG)
				.show();
	}

	public static final void showLog(String msg) {
		// With DEBUG false, nothing is logged; when enabled, the current milliseconds are appended
		// to the message.
		if (DEBUG)
			Log.d("S2B_DEBUG", msg + "        " + System.currentTimeMillis());
	}

	public static final void showLog(String tag, String msg) {
		if (DEBUG)
			Log.d(tag, msg);
	}

	public static final void showLogE(String msg) {
		if (DEBUG)
			Log.e(
					"S2B_DEBUG",
					"debug:" + msg + "        " + System.currentTimeMillis());
	}

	public static final void showLogD(String msg) {
		if (DEBUG)
			Log.e("S2B_DEBUG",
					"debug:" + msg + "        " + System.currentTimeMillis());
	}

	@SuppressWarnings("unused")
	private void showTextToast(String msg) {

	}

	public static int dip2px(Context ctx, float dip) {
		// Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
		// density 2.75 gives 27.5 + 0.5, which becomes 28 px.
		return (int) (dip
				* ctx.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dip(Context ctx, float px) {
		// The reverse conversion: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10
		// dp.
		return (int) (px
				/ ctx.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
	}


	public static String StringAdd(String num1,String num2){
		// Inputs must be decimal strings, or BigDecimal throws NumberFormatException.
		// toPlainString avoids exponent notation, and the sum is exact, so "0.1" plus "0.2" gives
		// "0.3".
		BigDecimal bigDecimal = new BigDecimal(num1);
		BigDecimal bigDecimal1 = new BigDecimal(num2);
		return bigDecimal.add(bigDecimal1).toPlainString();
	}

	public static String StringSubtract(String num1,String num2){
		BigDecimal bigDecimal = new BigDecimal(num1);
		BigDecimal bigDecimal1 = new BigDecimal(num2);
		return bigDecimal.subtract(bigDecimal1).toPlainString();
	}

	public static String StringMultiply(String num1,String num2){
		BigDecimal bigDecimal = new BigDecimal(num1);
		BigDecimal bigDecimal1 = new BigDecimal(num2);
		return bigDecimal.multiply(bigDecimal1).toPlainString();
	}

	public static String StringDivide(String num1,String num2){
		BigDecimal bigDecimal = new BigDecimal(num1);
		BigDecimal bigDecimal1 = new BigDecimal(num2);
		// Throws ArithmeticException on a zero divisor. A quotient with no exact decimal form, such
		// as "1" divided by "3", is rounded to DECIMAL128 precision.
		return bigDecimal.divide(bigDecimal1, MathContext.DECIMAL128).toPlainString();
	}

	public static String StringRemainder(String num1,String num2){
		BigDecimal bigDecimal = new BigDecimal(num1);
		BigDecimal bigDecimal1 = new BigDecimal(num2);
		// The remainder takes the dividend's sign, so "-7" and "3" give "-1".
		return bigDecimal.remainder(bigDecimal1).toPlainString();
	}

	//(-1代表小于,0代表等于，1代表大于)
	public static int StringCompare(String num1,String num2){
		BigDecimal bigDecimal = new BigDecimal(num1);
		BigDecimal bigDecimal1 = new BigDecimal(num2);
		// Scale is ignored, so "2.0" and "2.00" compare as 0.
		return bigDecimal.compareTo(bigDecimal1);
	}

}
