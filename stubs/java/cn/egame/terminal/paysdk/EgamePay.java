// Stand-in for China Telecom's Egame billing SDK. It bills nothing: pay fails with ERROR_UNPAID
// unless a test sets sPaid.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	public static final int ERROR_UNPAID = -1;
	public static boolean sPaid = false;

	public static void init(Context context) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		if (sPaid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}
