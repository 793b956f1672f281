// Stand-in for the China Mobile MM SMS billing SDK: its log.
package mm.sms.purchasesdk.f;

import android.util.Log;

public class d {

	public static void c(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.w(tag, msg);
	}
}
