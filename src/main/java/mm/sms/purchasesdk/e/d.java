/*
 * Holds the layout attributes of one element, read from a string map. c(HashMap) looks up each
 * known key and converts it: sizes through d(...) scaled by r.b, width and height also accepting
 * fill_parent or wrap_content, gravity names to Gravity or RelativeLayout constants, colors from
 * hex, flags from "true". The results go into fields that the getters return. Absent keys yield 0
 * for sizes, false for flags, 1.0 for alpha, CENTER for gravity, HORIZONTAL for orientation and
 * BLACK for text color. The constructor supplies an empty child list and map, replaceable with
 * a(ArrayList) and d(HashMap).
 */
package mm.sms.purchasesdk.e;

import java.util.ArrayList;
import java.util.HashMap;

public class d {

	private String m;

	private String n;

	private String o;

	private String q_3;

	private String p_3;

	private int q;

	private Boolean f_3 = false;

	private int w;

	private HashMap c = null;

	private int h;

	private int e;

	private int f;

	private int g;

	private int z;

	private int r_2;

	private int v;

	private int s;

	private int t;

	private int u;

	private String l;

	private String a;

	private int i;

	private int j;

	private int[] a_4;

	private int A;

	private int x;

	private int y;

	private int p;

	private ArrayList b = null;

	private Boolean g_3 = false;

	private float a_5 = 1.0F;

	/**
	 * Caps how many '|'-separated gravity entries a_10 resolves.
	 */
	private final int B = 64;

	public d() {
		c = new HashMap();
		b = new ArrayList();

	}

	/**
	 * Returns a Gravity constant for some names and a RelativeLayout rule for others, so callers
	 * must know which kind a name selects; unknown names give -1.
	 */
	private int b(String gravity) {

		if (gravity.equals("center")) {
			return android.view.Gravity.CENTER;
		}

		if (gravity.equals("top")) {
			return android.view.Gravity.TOP;
		}

		if (gravity.equals("bottom")) {
			return android.view.Gravity.BOTTOM;
		}

		if (gravity.equals("left")) {
			return android.view.Gravity.LEFT;
		}

		if (gravity.equals("right")) {
			return android.view.Gravity.RIGHT;
		}

		if (gravity.equals("center_horizontal")) { // 水平居中
			return android.view.Gravity.CENTER_HORIZONTAL;
		}

		if (gravity.equals("center_vertical")) { // 竖直居中
			return android.view.Gravity.CENTER_VERTICAL;
		}

		if (gravity.equals("r_center_vertical")) {
			return android.widget.RelativeLayout.CENTER_VERTICAL;
		}

		if (gravity.equals("center_in_parent")) { // 居中
			return android.widget.RelativeLayout.CENTER_IN_PARENT;
		}

		if (gravity.equals("align_parent_left")) { // 与父组件居左
			return android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
		}

		if (gravity.equals("align_parent_right")) {
			return android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
		}

		if (gravity.equals("align_parent_bottom")) { // 与父组件居底
			return android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
		}

		if (gravity.equals("r_center_horizontal")) {
			return android.widget.RelativeLayout.CENTER_HORIZONTAL;
		}

		return -1;
	}

	/**
	 * Parses an integer and multiplies by r.b, truncating toward zero; if r.b were 1.5, "10" gives
	 * 15. Null gives 0 and non-integer text throws NumberFormatException.
	 */
	private int d(String dimension) {
		int dimen = 0;

		if (dimension == null) {
			return dimen;
		}

		dimen = (int) (Integer.parseInt(dimension) * r.b);
		return dimen;
	}

	public float a() {
		return a_5;
	}

	/**
	 * Null or blank text gives 1.0, matching the initial a_5.
	 */
	public float a(String str) {
		if (str != null && str.trim().length() > 0) {
			return Float.parseFloat(str);
		}
		return 1.0F;
	}

	public int a_4(String str) {
		int ret = 0;
		if (str != null) {
			ret = Integer.parseInt(str);
		}

		return ret;
	}

	public Boolean a_5() {
		return f_3;
	}

	/**
	 * True only for the exact, case-sensitive "true"; "TRUE" or null give false. b_4 returns the
	 * same results.
	 */
	public Boolean a_6(String str) {
		Boolean bol = false;
		if (str != null && str.equals("true")) {
			bol = true;
		}
		return bol;
	}

	public String a_7() {
		return l;
	}

	public ArrayList a_8() {
		return b;
	}

	public void a(ArrayList children) {
		this.b = children;
	}

	public int[] a_9() {
		return a_4;
	}

	/**
	 * Also stores the result in a_4 as a side effect. "center|top" gives [CENTER, TOP]; the pipe
	 * is escaped because split takes a regex.
	 */
	public int[] a_10(String gravity) {
		String[] gravities;
		if (gravity == null) {
			this.a_4 = new int[1];
			this.a_4[0] = android.view.Gravity.CENTER;
		} else {

			if (gravity.contains("|")) {
				gravities = gravity.split("\\|");
				int allGravityCount = gravities.length;

				this.a_4 = new int[allGravityCount];
				for (int i = 0; i < allGravityCount; i++) {
					// The array is sized to the full count, so with 70 entries indices 64 to 69
					// are left at 0.
					if (i < B) {
						this.a_4[i] = b(gravities[i]);
					}

				}
			} else {
				this.a_4 = new int[1];
				this.a_4[0] = b(gravity);

			}
		}

		return this.a_4;
	}

	public Boolean b() {
		return g_3;
	}

	public Boolean b_4(String str) {
		Boolean ret = false;
		if (str == null || str.trim().length() <= 0) {
			return ret;
		}

		if (str.equals("true")) {
			ret = true;
		}
		return ret;
	}

	public HashMap b_5() {
		return c;
	}

	/**
	 * Anything but "vertical", including null, selects HORIZONTAL, and z is updated either way.
	 */
	public int c(String orientation) {

		if (orientation != null) {
			if (orientation.equals("vertical")) {
				this.z = android.widget.LinearLayout.VERTICAL;
				return this.z;
			}
		}

		this.z = android.widget.LinearLayout.HORIZONTAL;
		return this.z;
	}

	/**
	 * Keys are matched exactly as spelled here, so the map must use the same spellings; each value
	 * is cast to String and a non-String value throws ClassCastException. "margin" and "padding"
	 * are stored apart from the per-side values and not merged into them.
	 */
	public void c(HashMap attributes) {
		this.m = (String) attributes.get("background");
		this.n = (String) attributes.get("pressedBG");
		this.o = (String) attributes.get("focusedBG");

		this.q_3 = (String) attributes.get("bitmap");
		this.p_3 = (String) attributes.get("content");
		this.q = e((String) attributes.get("height"));
		this.f_3 = a_6((String) attributes.get("clickable"));
		this.p = f((String) attributes.get("width"));

		this.w = d((String) attributes.get("margin"));
		this.h = d((String) attributes
				.get("margingBottom"));
		this.e = d((String) attributes.get("margingLeft"));
		this.f = d((String) attributes
				.get("margingRight"));
		this.g = d((String) attributes.get("margingTop"));
		this.z = c((String) attributes
				.get("orientation"));
		this.r_2 = d((String) attributes.get("padding"));
		this.v = d((String) attributes
				.get("paddingBottom"));
		this.s = d((String) attributes.get("paddingLeft"));
		this.t = d((String) attributes
				.get("paddingRight"));
		this.u = d((String) attributes.get("paddingTop"));

		this.l = (String) attributes.get("stytle");
		this.a = (String) attributes.get("text");
		this.a_4 = a_10((String) attributes.get("gravity"));
		this.i = g((String) attributes.get("textsize"));
		this.j = h((String) attributes.get("textcolor"));

		this.x = d((String) attributes.get("x"));
		this.y = d((String) attributes.get("y"));
		this.A = a_4((String) attributes.get("weight"));
		this.g_3 = b_4((String) attributes.get("singleline"));
		a_5 = a((String) attributes.get("alpha"));

	}

	public void d(HashMap table) {
		this.c = table;
	}

	/**
	 * Text is trimmed before comparing; numeric text goes through d. Null returns 0 without
	 * changing q, and f does the same for width and p.
	 */
	public int e(String heightStr) {
		if (heightStr == null) {
			return 0;
		}

		if (heightStr.trim().equals("fill_parent")) {
			this.q = android.view.ViewGroup.LayoutParams.FILL_PARENT;
		} else if (heightStr.trim().equals("wrap_content")) {
			this.q = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			this.q = d(heightStr.trim());
		}
		return this.q;
	}

	public String e() {
		return n;
	}

	public int f() {
		return A;
	}

	public int f(String widthStr) {
		if (widthStr == null) {
			return 0;
		}

		if (widthStr.trim().equals("fill_parent")) {
			this.p = android.view.ViewGroup.LayoutParams.FILL_PARENT;
		} else if (widthStr.trim().equals("wrap_content")) {
			this.p = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			this.p = d(widthStr.trim());
		}

		return p;

	}

	public String f_3() {
		return o;
	}

	public int g() {
		return e;
	}

	public int g(String str) {
		int textSize = 0;
		if (str != null) {
			textSize = Integer.parseInt(str);
		}

		return textSize;
	}

	/**
	 * Blank or whitespace-only text is reported as null.
	 */
	public String g_3() {
		if (q_3 != null && q_3.trim().length() > 0) {
			return this.q_3;
		} else {
			return null;
		}
	}

	public int getBottomPadding() {
		return v;
	}

	public int getHeight() {
		return q;
	}

	public int getOrientation() {
		return z;
	}

	public String getText() {
		return a;
	}

	public int getTextSize() {
		return i;
	}

	public int getTopPadding() {
		return u;
	}

	public int getWidth() {
		return p;
	}

	public int h() {
		return f;
	}

	/**
	 * Drops everything up to the first '#' (or nothing if absent) and parses hex as a long before
	 * narrowing, so "#FF000000" gives 0xFF000000 (-16777216) without overflowing int. Six digits
	 * such as "#FF0000" give 0x00FF0000, whose top byte is 0.
	 */
	public int h(String clrStr) {
		int color = android.graphics.Color.BLACK;
		if (clrStr == null || clrStr.trim().length() <= 0) {
			return color;

		}
		color = Long.valueOf(clrStr.substring(clrStr.indexOf("#") + 1), 16)
				.intValue();
		return color;

	}

	public String h_3() {
		return p_3;
	}

	public int i() {
		return g;
	}

	public String i_3() {
		return m;
	}

	public int j() {
		return h;
	}

	public int k() {
		return s;
	}

	public int l() {
		return t;
	}

	public int m() {
		return j;
	}
}
