// Stand-in for the China Mobile MM SMS billing SDK: the authorisation manager. It always refuses.
package mm.sms.purchasesdk.b;

import mm.sms.purchasesdk.PurchaseCode;

public class a {

	public static boolean a(mm.sms.purchasesdk.a.a auth) {
		PurchaseCode.setStatusCode(PurchaseCode.AUTH_REFUSED);
		return false;
	}
}
