// Stand-in for the China Mobile MM SMS billing SDK: the order manager. Nothing is billed here,
// so the order answers the refusal.
package mm.sms.purchasesdk.a;

import android.os.Message;

import mm.sms.purchasesdk.PurchaseCode;

public class b {

	public static void a(a auth, Message reply) {
		mm.sms.purchasesdk.f.d.c("OrderManager", "order placed");
		PurchaseCode.setStatusCode(PurchaseCode.AUTH_REFUSED);
		reply.arg1 = PurchaseCode.getStatusCode();
		reply.sendToTarget();
	}
}
