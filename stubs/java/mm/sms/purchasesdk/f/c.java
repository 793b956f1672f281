// Stand-in for the China Mobile MM SMS billing SDK: its settings.
package mm.sms.purchasesdk.f;

import android.content.Context;

public class c {

	public static Context sContext = null;
	public static String sAppId = null;
	public static String sAppKey = null;
	private static int sOrderCount = 0;
	private static boolean sShowDialog = true;

	public static Context getContext() {
		return sContext;
	}

	public static String o_2() {
		return sAppId;
	}

	public static String r() {
		return sAppKey;
	}

	public static void f(int count) {
		sOrderCount = count;
	}

	public static void d(boolean show) {
		sShowDialog = show;
	}
}
