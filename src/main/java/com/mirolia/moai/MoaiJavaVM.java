/*
 * Routes comma-separated command strings from the Lua side to Android services and runs Lua source
 * in the other direction. onCall splits a message, dispatches on its first field to payment,
 * device-info, sharing, notification, push and intent handlers, and returns a string only for the
 * query commands. runLua executes Lua through the native doString while holding Moai.sAkuLock, so
 * it is serialized with other holders of that lock. onCreate must run before any command that uses
 * the stored activity or main-looper Handler.
 */
package com.mirolia.moai;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.solmera.kaixin.EgameSMSPay;
import com.solmera.kaixin.MMSMSPay;
import com.solmera.kaixin.MoaiActivity;
import com.solmera.kaixin.UniSMSPay;
import com.solmera.kaixin.WeChat;
import com.solmera.util.SIMCardInfo;

import java.util.HashSet;
import java.util.Set;

public class MoaiJavaVM {

	private static native String doString(String str);

	private static MoaiActivity mActivity  = null;
	private static Handler mHandler = null;

	public static String runLua(String lua) {
		synchronized (Moai.sAkuLock) {
    		return doString(lua);
		}
	}

    public static String onCall(String msg) {	
		MoaiLog.i("[DEBUG] MoaiJavaVM:onCall " + msg);

        if (msg == null || msg.length() == 0)
        	return null;

		// The -1 limit keeps trailing empty fields, so "cmcc_sms_pay,A," yields three params with
		// an empty third and still passes the length check; the default split would drop it and
		// give two.
		final String[] params = msg.split(",", -1);
		if (params.length < 1)
			return null;

        String retval = null;
		final String type = params[0];
        
        if (type.equals("exit")) {
			mActivity.doExit();
        }
		else if (type.equals("cmcc_sms_pay")) {
			// Payment commands act only with exactly three fields, the type plus two arguments;
			// any other count does nothing and returns null.
			if (params.length == 3)
				MMSMSPay.getInstance().smsOrder(params[1], params[2]);
		}
		else if (type.equals("cucc_sms_pay")) {
			if (params.length == 3)
				UniSMSPay.getInstance().smsOrder(params[1], params[2]);
		}
		else if (type.equals("ctcc_sms_pay")) {
			if (params.length == 3)
				EgameSMSPay.getInstance().smsOrder(params[1], params[2]);
		}
		else if (type.equals("Device.getMemory")) {
        	retval = mActivity.getMemory();
		}
		else if (type.equals("Device.getMACAddress")) {
			retval = mActivity.getMACAddress();
		}
		else if (type.equals("Device.getIMEI")) {
			retval = mActivity.getIMEI();
		}
		else if (type.equals("Device.getAndroidID")) {
			retval = mActivity.getAndroidID();
		}
		else if (type.equals("WeChat.create")) {
			WeChat.create(params[1]);
		}
		else if (type.equals("WeChat.shareImage")) {
			WeChat.shareImage(params[1], params[2], params[3]);
		}
		else if (type.equals("WeChat.shareUrl")) {
			WeChat.shareUrl(params[1], params[2], params[3], params[4], params[5]);
		}
		else if (type.equals("notify")) {
			// A non-numeric second field throws NumberFormatException out of onCall.
			mActivity.notify(Integer.parseInt(params[1]), params[2]);
		}
		else if (type.equals("JPush.setAlias")) {
			JPushInterface.setAlias(mActivity, params[1], null);
		}
		else if (type.equals("JPush.setTags")) {
			Set<String> tags = new HashSet<String>();
			// Every field after the type becomes a tag; duplicates collapse in the set, and a bare
			// "JPush.setTags" sends an empty set.
			for (int i = 1; i < params.length; i++)
				tags.add(params[i]);
			JPushInterface.setTags(mActivity, tags, null);
		}
		else if (type.equals("SIMCardInfo.getNativePhoneNumber")) {
			retval = SIMCardInfo.getNativePhoneNumber();
		}
		else if (type.equals("SIMCardInfo.getProvidersName")) {
			retval = SIMCardInfo.getProvidersName();
		}
		else if (type.equals("Intent.run")) {
			final String action = params[1];
			final String data = params[2];
			// startActivity is posted to the main-looper handler so it runs on the UI thread;
			// action and data are captured as final locals for the Runnable.
			mHandler.post(new Runnable() {
				public void run() {
					Intent intent = new Intent();
					intent.setAction(action);
					intent.setData(Uri.parse(data));
					mActivity.startActivity(intent);
				}
			});
		}
        else {
        	MoaiLog.w("MoaiJavaVM:onCall, unknow type " + type);
        }        
        // Null for every command except the Device and SIMCardInfo queries, and for unknown types.
        return retval;
    }

    public static void onCreate(MoaiActivity activity) {
    	mActivity = activity;
		mHandler = new Handler(Looper.getMainLooper());
    }
}
