// Stand-in for the China Mobile MM SMS billing SDK: the scale applied to layout dimensions.
package mm.sms.purchasesdk.e;

public class r {

	public static float b = 1.0F;
}
