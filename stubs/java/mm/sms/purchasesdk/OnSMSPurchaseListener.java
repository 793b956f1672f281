// Stand-in for the China Mobile MM SMS billing SDK: the listener the game hands to SMSPurchase.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
