/*
 * Reads the SIM through TelephonyManager from static calls. init must run first, since both
 * getters use the stored manager and query it afresh on every call.
 */
package com.solmera.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {

	private static TelephonyManager mTelephonyManager = null;

	public static void init(Context context) {
		mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getNativePhoneNumber() {
		return mTelephonyManager.getLine1Number();
	}

	/**
	 * The carrier from the start of the IMSI (MCC 460 and the operator's MNC); null when unknown.
	 */
	public static String getProvidersName() {
		String imsi = mTelephonyManager.getSubscriberId();
		if (imsi == null) {
			return null;
		}
		// Matches the first five IMSI digits against three fixed prefix groups. For example,
		// "460021234567890" starts with 46002 and gives the first name, while "310260000000000"
		// matches no group and gives null.
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46004")
				|| imsi.startsWith("46007") || imsi.startsWith("46008")) {
			return "中国移动";
		} else if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
			return "中国联通";
		} else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
			return "中国电信";
		}
		return null;
	}
}
