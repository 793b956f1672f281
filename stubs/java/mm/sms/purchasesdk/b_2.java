// Stand-in for the China Mobile MM SMS billing SDK: one task's data.
package mm.sms.purchasesdk;

import android.content.Context;

class b_2 {

	final Context context;
	final String paycode;
	final OnSMSPurchaseListener listener;

	b_2(Context context, String paycode, OnSMSPurchaseListener listener) {
		this.context = context;
		this.paycode = paycode;
		this.listener = listener;
	}
}
