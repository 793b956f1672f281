// Stand-in for the Moai engine's log: everything goes to android.util.Log under one tag.
package com.mirolia.moai;

import android.util.Log;

public class MoaiLog {

	private static final String TAG = "MoaiLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}
}
