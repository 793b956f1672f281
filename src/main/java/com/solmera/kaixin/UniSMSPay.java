/*
 * Bridges purchase requests to the Utils SDK from com.unicom.dcLoader and reports results to a Lua
 * handler. init must run before smsOrder because it creates the main-looper Handler. smsOrder
 * handles one order at a time: it stores the extra parameter in mExtparam before posting, ignores
 * calls while that field is set, and the result callback clears it after building the reply.
 */
package com.solmera.kaixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unicom.dcLoader.Utils;
import com.mirolia.moai.MoaiJavaVM;
import com.mirolia.moai.MoaiLog;

public class UniSMSPay {
	
	private static UniSMSPay mInstance = new UniSMSPay();
	private Context  mContext = null;
	private Handler  mHandler = null;
	private String  mExtparam = null;
	
	public UniSMSPay(){
	}
	
	public static UniSMSPay getInstance(){   
		return mInstance;
	}
	
	private static String escapeLuaString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '"') {
				sb.append('\\').append(c);
			} else if (c < 0x20 || c == 0x7f) {
				sb.append('\\').append((char) ('0' + c / 100)).append((char) ('0' + (c / 10) % 10)).append((char) ('0' + c % 10));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void init(Context context) {
		mContext = context;
		mHandler = new Handler(Looper.getMainLooper());
		Utils.getInstances().initSDK(mContext, 1);
	}
	
	public void smsOrder(final String paycode, final String extparam) {
		if(mExtparam == null){
			MoaiLog.i("UniSMSPay smsOrder: " + paycode);
			mExtparam = extparam;
			mHandler.post(new Runnable() {
	            @Override
	            public void run() {
	    			Utils.getInstances().pay(mContext, paycode, new Utils.UnipayPayResultListener() {
	    				@Override
	    				public void PayResult(String paycode,int flag, String desc) {
	    					MoaiLog.i("UniSMSPay PayResult: "+flag+","+paycode+","+mExtparam+","+desc);
	    					StringBuilder result = new StringBuilder();
	    					// Flags 9, 15 and 6 count as success ("1,"), and every other flag,
	    					// including 2 and 3, counts as failure ("0,"). The reply is the
	    					// result, the pay code, then the extra parameter, e.g. 1,p01,ext.
	    					if (flag == 9) {
	    						result.append("1,");
	    					}else if (flag == 15) {
	    						result.append("1,");
	    					}else if (flag == 6) {
	    						result.append("1,");
	    					}else if (flag == 2) {
	    						result.append("0,");
	    					}else if (flag == 3) {
	    						result.append("0,");
	    					}else{
	    						result.append("0,");
	    					}
	    					
	    					result.append(paycode);
	    					result.append(",");
	    					result.append(mExtparam);
	    					// Cleared before the Lua call, so a new smsOrder is accepted from this
	    					// point on.
	    					mExtparam = null;
	    					MoaiJavaVM.runLua("Player:onGotCuccSmsIapFromSDK(\""+escapeLuaString(result.toString())+"\")");
	    				}
	    			});
	            }
	        });
		}
	}
	
	
}
