// Stand-in for the China Mobile MM SMS billing SDK: the step the SDK is at.
package mm.sms.purchasesdk.c;

public class a {

	public static int n = 0;

	public static void b_4() {
		mm.sms.purchasesdk.f.d.c("SDKStep", "step " + n);
	}
}
