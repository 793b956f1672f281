// Stand-in for the China Mobile MM SMS billing SDK: the task thread's Handler.
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class f_2 extends Handler {

	private final e_2 mTask;

	f_2(e_2 task, Looper looper) {
		super(looper);
		mTask = task;
	}

	@Override
	public void handleMessage(Message msg) {
		b_2 trq = (b_2) msg.obj;
		if (msg.what == 0) {
			mTask.a(trq);
		} else if (msg.what == 1) {
			mTask.b(trq);
		} else if (msg.what == 2) {
			mTask.c(trq);
		}
	}
}
