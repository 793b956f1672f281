/*
 * Tests the commands MoaiActivity answers through MoaiJavaVM.onCall. Device queries return the
 * values set on the shadow services. Unknown commands, and pay commands with too few or too many
 * parts, return null and post nothing. "exit" finishes the activity, "notify,id,text" posts a
 * notification, and "Intent.run" starts an activity only once the main looper runs.
 */
package com.solmera.kaixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mirolia.moai.MoaiJavaVM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoaiActivityTest {

	private MoaiActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = MoaiHost.start();
	}

	@Test
	public void deviceQueriesAnswerWhatTheDeviceHolds() {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("867530901234567");
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 123456789L;
		shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);

		assertEquals("867530901234567", MoaiJavaVM.runLua("return MoaiJavaVM.onCall('Device.getIMEI')"));
		// The memory figure comes back as text: 123456789 bytes becomes "123456789".
		assertEquals("123456789", MoaiJavaVM.runLua("return MoaiJavaVM.onCall('Device.getMemory')"));
	}

	@Test
	public void unknownAndIncompleteCommandsAnswerNullAndPostNothing() {
		assertNull(MoaiJavaVM.onCall("Device.getNothing"));
		// These pay commands have one part too few (cmcc, cucc) or one too many (ctcc), compared
		// with the two that PaymentsTest passes, and each must be refused without a result.
		assertNull(MoaiJavaVM.onCall("cmcc_sms_pay,30000000000001"));
		assertNull(MoaiJavaVM.onCall("cucc_sms_pay,001"));
		assertNull(MoaiJavaVM.onCall("ctcc_sms_pay,TOOL1,a,b"));
		// An idle main looper shows that none of the four calls posted work there.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void exitFinishesTheActivity() {
		MoaiJavaVM.onCall("exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notifyPostsTheNotification() {
		MoaiJavaVM.onCall("notify,7,Energy is full");
		// The id 7 in the command is parsed as an int and used to look the notification up.
		Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
		assertEquals("Energy is full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The title is the app_name string resource, which these tests expect to read "Moai Game".
		assertEquals("Moai Game", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void intentRunStartsTheActivityOnceTheMainLooperRuns() {
		MoaiJavaVM.onCall("Intent.run," + Intent.ACTION_VIEW + ",http://localhost/shop");
		// Nothing has started yet: the start is posted to the main looper rather than run inside
		// onCall.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/shop"), started.getData());
	}
}
