/*
 * Bridges purchase requests to the SMSPurchase SDK, whose results arrive in SMSListener rather
 * than here. init must run before smsOrder: it sets the app info and starts SDK init with the
 * shared listener, printing any exception instead of throwing. smsOrder stores the extra parameter
 * in the static mExtparam, which the listener reads and clears, and skips new orders while it is
 * set.
 */
package com.solmera.kaixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mirolia.moai.MoaiLog;

import mm.sms.purchasesdk.SMSPurchase;

public class MMSMSPay {
	
	private static MMSMSPay mInstance = new MMSMSPay();
	public static String mExtparam = null;
	private SMSListener mListener = new SMSListener();
	private Context  mContext = null;
	private Handler  mHandler = null;
	private SMSPurchase mPurchase = null;
	// 请将APPID和APPKEY进行替换
	private String mAppId = "YOUR_APP_ID";
	private String mAppKey = "YOUR_APP_KEY";

	public MMSMSPay(){
	}
	
	public static MMSMSPay getInstance(){   
		return mInstance;
	}
	
	public void init(Context context) {
		mHandler = new Handler(Looper.getMainLooper());
		mContext = context;
		mPurchase = SMSPurchase.getInstance();
		try {
	         mPurchase.setAppInfo(mAppId, mAppKey, 1);
	         mPurchase.smsInit(context, mListener); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void smsOrder(final String paycode, final String extparam) {
		if(mExtparam == null){
			mHandler.post(new Runnable() {
	            @Override
	            public void run() {
	            	MoaiLog.i("MoaiActivity smsOrder ");
					mExtparam = extparam;
					mPurchase.smsOrder(mContext, paycode, mListener);
	            }
	        });
		}
	}
}
