// Stand-in for the China Mobile MM SMS billing SDK's entry point. It runs the tasks on the SDK's
// own task thread (e_2) and bills nothing: the authorisation in b.a always refuses.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public class SMSPurchase {

	private static SMSPurchase mInstance = new SMSPurchase();
	private e_2 mTask = null;

	private final Handler mReply = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			b_2 trq = (b_2) msg.obj;
			if (msg.what == 0) {
				trq.listener.onInitFinish(msg.arg1);
			} else if (msg.what == 2 && msg.arg1 == PurchaseCode.AUTH_OK) {
				mTask.a_5().obtainMessage(2, trq).sendToTarget();
			} else if (msg.what == 2) {
				HashMap<String, String> result = new HashMap<String, String>();
				result.put("Paycode", trq.paycode);
				trq.listener.onBillingFinish(msg.arg1, result);
			}
		}
	};

	public static SMSPurchase getInstance() {
		return mInstance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		mm.sms.purchasesdk.f.c.sAppId = appId;
		mm.sms.purchasesdk.f.c.sAppKey = appKey;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		mm.sms.purchasesdk.f.c.sContext = context;
		mm.sms.purchasesdk.e.r.b = context.getResources().getDisplayMetrics().density;
		mTask = new e_2("TaskThread");
		mTask.start();
		mTask.a(mReply);
		mTask.a_5().obtainMessage(0, new b_2(context, null, listener)).sendToTarget();
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		mTask.a_5().obtainMessage(1, new b_2(context, paycode, listener)).sendToTarget();
	}

	public static String getReason(int code) {
		switch (code) {
		case PurchaseCode.INIT_OK:
			return "init done";
		case PurchaseCode.ORDER_OK:
			return "paid";
		case PurchaseCode.AUTH_OK:
			return "authorised";
		case PurchaseCode.AUTH_REFUSED:
			return "billing refused";
		default:
			return "code " + code;
		}
	}
}
