/*
 * Bridges purchase requests to the EgamePay SDK and reports each outcome to a Lua handler. A
 * caller gets the shared instance, calls init once with a Context, then calls smsOrder for each
 * purchase. init must come first because it creates the main-looper Handler that smsOrder posts
 * to. The posted task passes the pay code and extra parameter under the keys toolsAlias and
 * cpParams, and the listener reads the same keys back from the callback map. Success reports "1";
 * failure and cancel both report "0" through transferResultToLua.
 */
package com.solmera.kaixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.mirolia.moai.MoaiJavaVM;
import com.mirolia.moai.MoaiLog;

import java.util.HashMap;
import java.util.Map;

public class EgameSMSPay {
	
	private static EgameSMSPay mInstance = new EgameSMSPay();
	private Context  mContext = null;
	private Handler  mHandler = null;
	
	public EgameSMSPay(){
	}
	
	public static EgameSMSPay getInstance(){   
		return mInstance;
	}
	
	public void init(Context context) {
		mContext = context;
		mHandler = new Handler(Looper.getMainLooper());
		EgamePay.init(mContext);
	}
	
	public void smsOrder(final String paycode, final String extparam) {
		MoaiLog.i("EgameSMSPay smsOrder: " + paycode);
		// Posting to the main looper means smsOrder returns before payment starts, and the result
		// arrives later through the listener below.
		mHandler.post(new Runnable() {
            @Override
            public void run() {
            	HashMap<String, String> payParams = new HashMap<String, String>();
    			payParams.put("toolsAlias", paycode);
    			payParams.put("cpParams", extparam);
            	EgamePay.pay(mContext, payParams,
        			new EgamePayListener() {
        				@Override
        				public void paySuccess(Map<String, String> params) {
        					String paycode = params.get("toolsAlias");
            				String extparam = params.get("cpParams");
        					MoaiLog.i("EgameSMSPay paySuccess: " + paycode + "," + extparam);
        					transferResultToLua("1", paycode, extparam);
        				}
        				
        				@Override
        				public void payFailed(Map<String, String> params, int errorInt) {
        					String paycode = params.get("toolsAlias");
            				String extparam = params.get("cpParams");
        					MoaiLog.i("EgameSMSPay payFailed:" + paycode + "," + extparam + "," + errorInt);
        					transferResultToLua("0", paycode, extparam);
        				}
        
        				@Override
        				public void payCancel(Map<String, String> params) {
        					String paycode = params.get("toolsAlias");
            				String extparam = params.get("cpParams");
        					MoaiLog.i("EgameSMSPay payCancel" + paycode + "," + extparam);
        					transferResultToLua("0", paycode, extparam);
        				}
            		}
           		);
            }
        });
	}
	
	/**
	 * Joins the three values with commas, so "1", "p01", "x" gives 1,p01,x; a null value is
	 * appended as the text null.
	 */
	public void transferResultToLua(String result, String paycode, String extparam) {
		StringBuilder resultSb = new StringBuilder();
		resultSb.append(result);
		resultSb.append(",");
		resultSb.append(paycode);
		resultSb.append(",");
		resultSb.append(extparam);
		MoaiJavaVM.runLua("Player:onGotCtccSmsIapFromSDK(\""+escapeLuaString(resultSb.toString())+"\")");
	}
	
	/**
	 * Makes s fit inside a double-quoted Lua literal: backslash and quote get a backslash prefix,
	 * and control characters and DEL become three-digit decimal escapes, e.g. newline (10) becomes
	 * \010 and DEL (127) becomes \127.
	 */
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
	
	
}
