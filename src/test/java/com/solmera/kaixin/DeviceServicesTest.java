/*
 * Drives the app as the engine does and checks what comes back, either through MoaiJavaVM.runLua
 * with Lua text or through MoaiJavaVM.onCall with a command string. SIM values are set on the
 * started activity's shadow TelephonyManager. JPush results are read from the "jpush"
 * SharedPreferences that the JPush stub writes. A bad notify id, raised on a thread other than the
 * main one, must reach a Lua handler.
 */
package com.solmera.kaixin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.mirolia.moai.MoaiJavaVM;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

	private MoaiActivity activity;
	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() throws Exception {
		activity = MoaiHost.start();
		// The values are set after start; SIMCardInfo's getters read them at call time, not at
		// init.
		telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
	}

	@Test
	public void phoneNumberIsTheSimsLine1() {
		telephony.setLine1Number("13800138000");
		assertEquals("13800138000", MoaiJavaVM.runLua("return MoaiJavaVM.onCall('SIMCardInfo.getNativePhoneNumber')"));
	}

	@Test
	public void carrierComesFromTheImsi() {
		String[][] cases = {{"460021234567890", "中国移动"}, {"460061234567890", "中国联通"},
				{"460111234567890", "中国电信"}, {"310260000000000", null}};
		for (String[] c : cases) {
			telephony.setSubscriberId(c[0]);
			// The IMSI is the failure message, so a failing case names itself; the last, non-460
			// IMSI must give null.
			assertEquals(c[0], c[1], MoaiJavaVM.onCall("SIMCardInfo.getProvidersName"));
		}
	}

	@Test
	public void jpushRegistersTheAliasAndEveryTag() {
		MoaiJavaVM.onCall("JPush.setAlias,player1");
		// Arguments follow the command name after commas; the three tags are expected back as one
		// set, so their order does not matter.
		MoaiJavaVM.onCall("JPush.setTags,vip,beta,cn");
		SharedPreferences jpush = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		assertEquals("player1", jpush.getString("alias", null));
		assertEquals(new HashSet<String>(Arrays.asList("vip", "beta", "cn")), jpush.getStringSet("tags", null));
	}

	@Test
	public void uncaughtExceptionOnTheEngineThreadReachesLua() throws Exception {
		MoaiJavaVM.runLua("LuaVM = {}\nfunction LuaVM.onUncaughtException(trace) LuaVM.trace = trace end");
		// Both strings fail int parsing of the notify id. The handler's trace must start with the
		// NumberFormatException message "For input string: " followed by the quoted string, and
		// only its first line is compared.
		for (String number : new String[] {"not-a-number", "[12]]"}) {
			MoaiJavaVM.runLua("LuaVM.trace = nil");
			// Runs the call off the main thread, as the engine does; join makes sure the handler
			// has stored the trace before it is read.
			Thread engine = new Thread(() -> MoaiJavaVM.runLua("MoaiJavaVM.onCall('notify," + number + ",x')"));
			engine.start();
			engine.join();
			String trace = MoaiJavaVM.runLua("return LuaVM.trace");
			assertEquals("For input string: \"" + number + "\"", trace.substring(0, trace.indexOf('\n')));
		}
	}
}
