// Stand-in for the China Mobile MM SMS billing SDK: the authorisation record.
package mm.sms.purchasesdk.a;

public class a {
}
