package com.solmera.kaixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mirolia.moai.MoaiJavaVM;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the host's part of the Moai engine on a Robolectric phone. Builds MoaiActivity, runs
 * the game's main Lua script (-Dmoai.main, default stubs/moai/main.lua) and runs the loopers until
 * the SDKs' answers have reached Lua. The phone's SIM comes from -Dmoai.line1 and -Dmoai.imsi.
 * Run as: mvn -q test -Dtest=MoaiHost -Dmoai.main=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class MoaiHost {

	@Test
	public void run() throws Exception {
		// MoaiLog and SDK log lines go to standard output, where a command-line run shows them.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Each value has a default for when its property is unset. The default IMSI starts with
		// 46000, which SIMCardInfo names "中国移动".
		shadowOf(tm).setLine1Number(System.getProperty("moai.line1", "13800138000"));
		shadowOf(tm).setSubscriberId(System.getProperty("moai.imsi", "460001234567890"));
		shadowOf(tm).setDeviceId(System.getProperty("moai.imei", "867530901234567"));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 512 << 20 = 536870912 bytes, which is 512 MiB.
		memory.availMem = 512L << 20;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Called after the shadows are set, so anything read during onCreate already sees these
		// values.
		start();
		String main = System.getProperty("moai.main", "stubs/moai/main.lua");
		// A relative path is taken from the working directory, which is the project root under
		// mvn.
		String script = new String(Files.readAllBytes(Paths.get(main)), StandardCharsets.UTF_8);
		// the engine runs the game's Lua on a thread of its own
		Thread engine = new Thread(() -> System.out.println(main + " returned: " + MoaiJavaVM.runLua(script)), "Moai");
		engine.start();
		engine.join();
		// Only after join: by then everything the script posted is queued.
		idleAllLoopers();
	}

	/** Installs the app as this target's install does (its permissions granted) and starts it. */
	static MoaiActivity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		// requestedPermissions comes from the manifest. Granting them all keeps the device getters
		// from throwing SecurityException.
		shadowOf(app).grantPermissions(permissions);
		// setup() takes the activity through create, start and resume, so onCreate's SDK inits
		// have run when this returns.
		return Robolectric.buildActivity(MoaiActivity.class).setup().get();
	}

	/** Idles every looper, the main one and the SDKs' threads, until nothing is left to run. */
	static void idleAllLoopers() {
		// Idling one looper can post work to another, such as a reply and then the next task. So
		// this repeats until one whole pass finds every live looper idle. Work still left after
		// ten passes is not run.
		for (int pass = 0; pass < 10; pass++) {
			boolean allIdle = true;
			for (Looper l : ShadowLooper.getAllLoopers()) {
				ShadowLooper sl = shadowOf(l);
				// Loopers with no thread or a dead one are skipped and do not count against
				// idleness.
				if (l.getThread() == null || !l.getThread().isAlive()) {
					continue;
				}
				if (!sl.isIdle()) {
					allIdle = false;
				}
				sl.idle();
			}
			if (allIdle) {
				return;
			}
		}
	}
}
