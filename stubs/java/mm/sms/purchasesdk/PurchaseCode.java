// Stand-in for the China Mobile MM SMS billing SDK: the status of the last step, and its codes.
package mm.sms.purchasesdk;

public class PurchaseCode {

	public static final int INIT_OK = 1000;
	public static final int ORDER_OK = 1001;
	public static final int AUTH_REFUSED = 1201;
	public static final int AUTH_OK = 1202;

	private static int mStatusCode = 0;

	public static void setStatusCode(int code) {
		mStatusCode = code;
	}

	public static int getStatusCode() {
		return mStatusCode;
	}
}
