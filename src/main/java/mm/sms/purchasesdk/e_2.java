/*
 * A HandlerThread that runs request steps and reports each one as a message to a reply handler.
 * a_5 creates the worker handler f_2 on this thread's looper on first use, so the thread must be
 * started first, since getLooper returns null before that. a(Handler) must set b_4 before any step
 * runs, because the step methods obtain their messages from it.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.a.a;
import mm.sms.purchasesdk.a.b;
import mm.sms.purchasesdk.f.c;
import mm.sms.purchasesdk.f.d;

public class e_2 extends HandlerThread {

	/**
	 * Static, so it is shared by every instance; b creates it once and reuses it.
	 */
	private static a a_3;
	
	static boolean b_3 = false;

	Handler a_4;
	
	Handler b_4; 
	
	public e_2(String threadName) {
		super(threadName);
	}

	public static a a() {
		return a_3;
	}

	/**
	 * Reports completion as what=0 with arg1 fixed at 1000.
	 */
	void a(b_2 trq) {

		d.c("TaskThread", "init() called");

		// 初始化mobileagent组件
		MobileAgent.init(c.getContext(), c.o_2(), c.r());

		mm.sms.purchasesdk.c.a.n = 1;
		mm.sms.purchasesdk.c.a.b_4();
		c.f(-1);

		// 线程数据返回
		Message msg = b_4.obtainMessage();
		msg.what = 0;
		msg.obj = trq;
		msg.arg1 = 1000;
		msg.sendToTarget();
	}


	final void a(b_2 trq, int code) {
		Message msg = b_4.obtainMessage();
		msg.what = 0;
		msg.arg1 = code;
		msg.obj = trq;
		msg.sendToTarget();
	}

	public static boolean a_4() {
		return b_3;
	}

	/**
	 * Both branches send what=2 with the current status code; only the success branch first sets
	 * that code to 1202.
	 */
	final void b(b_2 trq) {

		d.c("TaskThread", " enter auth  ");
		if (a_3 == null) {
			a_3 = new a();
		}

		mm.sms.purchasesdk.c.a.n = 2;
		mm.sms.purchasesdk.c.a.b_4();

		// 计费授权管理器调用
		if (mm.sms.purchasesdk.b.a.a(a_3)) {
			
			// 计费授权 ok
			PurchaseCode.setStatusCode(1202);

			Message msg = b_4.obtainMessage();

			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = trq;
			msg.sendToTarget();

		} else {

			// 计费授权 fail
			d.d("TaskThread", "AuthManager checkAuth ret = null."
					+ "code=" + PurchaseCode.getStatusCode());
			
			Message msg = b_4.obtainMessage();
			msg.what = 2;
			msg.arg1 = PurchaseCode.getStatusCode();
			msg.obj = trq;
			msg.sendToTarget();
		}
	}

	/**
	 * The message is not sent here; it is handed with a_3 to b.a.
	 */
	final void c(b_2 trq) {
		d.c("TaskThread", " enter order  ");
		c.d(false);

		// 计费下单管理器调用
		Message msg = b_4.obtainMessage();

		msg.what = 2;
		msg.arg1 = PurchaseCode.getStatusCode();

		msg.obj = trq;

		b.a(a_3, msg);

	}


	public Handler a_5()
	{
		if( a_4 == null )
		{
			init( );
		}
		return a_4;
	}
	
	public void a(Handler replyHandler) {
		this.b_4 = replyHandler;
	}

	public void init() {
			a_4 = new f_2(this, getLooper());
	}
}
