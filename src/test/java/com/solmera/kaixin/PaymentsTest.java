/*
 * Tests the three SMS payment commands end to end against the stub billing SDKs, which never bill
 * unless a test sets a static flag. A command goes in through MoaiJavaVM.onCall, and
 * idleAllLoopers lets the SDK's answer cross its threads. The Lua handler defined in setUp keeps
 * the answer, which is read back with runLua. Each answer is a comma-joined string whose first
 * part is 1 when paid and 0 otherwise, followed by the paycode and the order's extra text. The
 * last tests call SMSListener and d directly.
 */
package com.solmera.kaixin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.mirolia.moai.MoaiJavaVM;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;

import mm.sms.purchasesdk.e.d;
import mm.sms.purchasesdk.e.r;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

	@Before
	public void setUp() throws Exception {
		MoaiHost.start();
		// the game's handlers keep what reaches them; cucc keeps every answer, ";"-separated
		MoaiJavaVM.runLua("Player = {}\n"
				+ "function Player:onGotCmccSmsIapFromSDK(r) Player.cmcc = r end\n"
				+ "function Player:onGotCuccSmsIapFromSDK(r) Player.cucc = (Player.cucc and Player.cucc .. ';' or '') .. r end\n"
				+ "function Player:onGotCtccSmsIapFromSDK(r) Player.ctcc = r end");
	}

	@After
	public void tearDown() {
		// Puts both stub flags back to unpaid, so a flag one test set cannot carry into the next
		// test.
		Utils.sPayFlag = Utils.UNPAID;
		EgamePay.sPaid = false;
	}

	/**
	 * Sends the command and idles every looper so the answer reaches Lua, then returns the
	 * handler's value and clears it. Clearing matters for cucc, whose handler appends to what is
	 * already there.
	 */
	private static String pay(String command, String handler) {
		MoaiJavaVM.onCall(command);
		MoaiHost.idleAllLoopers();
		return MoaiJavaVM.runLua("local r = Player." + handler + "; Player." + handler + " = nil; return r");
	}

	@Test
	public void cmccPayIsRefusedInLua() {
		MoaiJavaVM.runLua("MoaiJavaVM.onCall('cmcc_sms_pay,30000000000001,order-1')");
		MoaiHost.idleAllLoopers();
		// The expected text is 0 (not paid), then the reason SMSPurchase.getReason gives for 1201,
		// the paycode and the order text; the log check shows that the SDK's init answered 1000
		// first.
		assertEquals("0,billing refused,30000000000001,order-1", MoaiJavaVM.runLua("return Player.cmcc"));
		assertTrue(ShadowLog.getLogsForTag("MoaiLog").stream()
				.anyMatch(log -> log.msg.equals("SMS init finish code:1000,reson:init done")));
	}

	@Test
	public void cuccPayIsUnpaidInLua() {
		MoaiJavaVM.runLua("MoaiJavaVM.onCall('cucc_sms_pay,001,order-2')");
		MoaiHost.idleAllLoopers();
		assertEquals("0,001,order-2", MoaiJavaVM.runLua("return Player.cucc"));
	}

	@Test
	public void ctccPayFailsInLua() {
		MoaiJavaVM.runLua("MoaiJavaVM.onCall('ctcc_sms_pay,TOOL1,order-3')");
		MoaiHost.idleAllLoopers();
		assertEquals("0,TOOL1,order-3", MoaiJavaVM.runLua("return Player.ctcc"));
	}

	@Test
	public void smsListenerPaysOnly1001AndLeavesOutBlankParts() {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", "P1");
		result.put("TradeID", "T1");
		MMSMSPay.mExtparam = "x";
		// Only code 1001 counts as paid, and the extra text is cleared afterwards. In the second
		// call the blank paycode and the missing TradeID are left out, giving "0,billing
		// refused,y".
		new SMSListener().onBillingFinish(1001, result);
		assertEquals("1,paid,P1,T1,x", MoaiJavaVM.runLua("return Player.cmcc"));
		assertNull(MMSMSPay.mExtparam);

		result.put("Paycode", " ");
		result.remove("TradeID");
		MMSMSPay.mExtparam = "y";
		new SMSListener().onBillingFinish(1201, result);
		assertEquals("0,billing refused,y", MoaiJavaVM.runLua("return Player.cmcc"));
	}

	@Test
	public void unicomFlags9And15And6ArePaid() {
		// Flags 9, 15 and 6 are expected to give 1, and flag 3 to give 0; pay clears Player.cucc
		// after each round, so the answers do not pile up.
		for (int flag : new int[] {9, 15, 6, 3}) {
			Utils.sPayFlag = flag;
			assertEquals((flag == 3 ? "0" : "1") + ",001,e", pay("cucc_sms_pay,001,e", "cucc"));
		}
	}

	@Test
	public void secondUnicomOrderIsDroppedWhileTheFirstIsPending() {
		MoaiJavaVM.onCall("cucc_sms_pay,001,a");
		MoaiJavaVM.onCall("cucc_sms_pay,002,b");
		// Only the first order's answer is expected after idling, so the second order gets no
		// answer at all.
		MoaiHost.idleAllLoopers();
		assertEquals("0,001,a", MoaiJavaVM.runLua("return Player.cucc"));
		// pay reads Player.cucc without clearing it first, so the new answer is appended after a
		// semicolon to the one from order a.
		assertEquals("0,001,a;0,003,c", pay("cucc_sms_pay,003,c", "cucc"));
	}

	@Test
	public void egamePaidAnswersSuccess() {
		EgamePay.sPaid = true;
		assertEquals("1,TOOL1,e", pay("ctcc_sms_pay,TOOL1,e", "ctcc"));
	}

	@Test
	public void quoteBackslashAndNewlineInExtparamArriveIntact() {
		// The extra text holds a quote, a backslash and a newline, and it must reach Lua unchanged
		// for all three SDKs.
		String ext = "say \"hi\" \\ bye\nnext";
		assertEquals("0,billing refused,P," + ext, pay("cmcc_sms_pay,P," + ext, "cmcc"));
		assertEquals("0,P," + ext, pay("cucc_sms_pay,P," + ext, "cucc"));
		assertEquals("0,P," + ext, pay("ctcc_sms_pay,P," + ext, "ctcc"));
	}

	@Test
	public void layoutAttributesAreRead() {
		// r.b is set to 2.0 before the read, and the expected height 40 and margin 10 are twice
		// the given " 20 " and "5".
		r.b = 2.0F;
		HashMap<String, String> attributes = new HashMap<String, String>();
		attributes.put("width", "fill_parent");
		attributes.put("height", " 20 ");
		attributes.put("margingLeft", "5");
		attributes.put("gravity", "left|top");
		attributes.put("textcolor", "#FF336699");
		attributes.put("alpha", " ");
		d layout = new d();
		layout.c(attributes);
		assertEquals(ViewGroup.LayoutParams.FILL_PARENT, layout.getWidth());
		assertEquals(40, layout.getHeight());
		assertEquals(10, layout.g());
		assertArrayEquals(new int[] {Gravity.LEFT, Gravity.TOP}, layout.a_9());
		assertEquals(0xFF336699, layout.m());
		assertEquals(1.0F, layout.a(), 0.0F);
	}
}
