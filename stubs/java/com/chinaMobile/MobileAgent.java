// Stand-in for China Mobile's analytics SDK: its start is a log line.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {

	public static void init(Context context, String appId, String channel) {
		Log.i("MobileAgent", "init " + appId);
	}
}
