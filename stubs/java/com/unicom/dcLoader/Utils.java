// Stand-in for China Unicom's SMS billing SDK. It bills nothing: every pay answers at once with
// sPayFlag, unpaid unless a test sets another flag.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	public static final int UNPAID = 2;
	public static int sPayFlag = UNPAID;
	private static Utils mInstance = new Utils();

	public static Utils getInstances() {
		return mInstance;
	}

	public void initSDK(Context context, int mode) {
		Log.i("Unipay", "initSDK " + mode);
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		listener.PayResult(paycode, sPayFlag, sPayFlag == UNPAID ? "not paid" : "flag " + sPayFlag);
	}
}
