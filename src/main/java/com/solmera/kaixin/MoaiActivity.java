/*
 * Hosts the native Moai engine in an Android activity. The class initialiser loads the native
 * library, and onCreate passes the activity to the crash reporter, the SIM helper, WeChat and
 * three SMS payment helpers before handing it to MoaiJavaVM. The public methods answer device
 * queries as strings or act on the activity. The tests reach them through MoaiJavaVM.onCall
 * commands such as "Device.getIMEI", "exit" and "notify,7,text".
 */
package com.solmera.kaixin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mirolia.moai.MoaiJavaVM;
import com.solmera.kaixin.gf.baidu.R;
import com.solmera.util.CrashReporter;
import com.solmera.util.SIMCardInfo;

public class MoaiActivity extends Activity {

	static {
		// Runs once, when the class is first loaded, so the library is in place before any
		// instance's onCreate; if it cannot be found, class initialisation fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("moai");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashReporter.init(this);
		SIMCardInfo.init(this);
		WeChat.init(this);
		MMSMSPay.getInstance().init(this);
		UniSMSPay.getInstance().init(this);
		EgameSMSPay.getInstance().init(this);
		// Comes after every helper's init, so the static context each of them keeps is already set
		// when the engine receives the activity.
		MoaiJavaVM.onCreate(this);
	}

	public void doExit() {
		finish();
	}

	public String getMemory() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// availMem is in bytes and is returned as its decimal text; the tests set 123456789 and
		// expect "123456789".
		return String.valueOf(info.availMem);
	}

	public String getMACAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public String getIMEI() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public String getAndroidID() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void notify(int id, String text) {
		Notification notification = new Notification.Builder(this)
			.setSmallIcon(R.drawable.icon)
			.setContentTitle(getString(R.string.app_name))
			.setContentText(text)
			.build();
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same id replaces the earlier notification rather than adding a
		// second one.
		nm.notify(id, notification);
	}
}
