/*
 * Receives SMSPurchase SDK callbacks: init results are only logged, and each billing result
 * becomes one comma-separated string passed to a Lua handler. It shares state with MMSMSPay
 * through the static mExtparam, appending it to each result and then clearing it.
 */
package com.solmera.kaixin;

import com.mirolia.moai.MoaiJavaVM;
import com.mirolia.moai.MoaiLog;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

class SMSListener implements OnSMSPurchaseListener {
	private final String TAG = "IAPListener"; // log debug tag
	public SMSListener() {
	}

	@Override
	public void onInitFinish(int code) {
		MoaiLog.i("SMS init finish code:" + code + ",reson:" + SMSPurchase.getReason(code));
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		StringBuilder result = new StringBuilder();
		// Code 1001 is treated as success and reported as "1", and every other code reports "0".
		// Either way the reason text follows, then Paycode and TradeID only when present and not
		// blank, so the field count varies, e.g. 1,reason,p01,t9,ext or 0,reason,ext.
		if (code == 1001) {
			result.append("1,");
			result.append(SMSPurchase.getReason(code));
			if (arg1 != null) {
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result.append(",");
					result.append(paycode);
				}
				String tradeid = (String) arg1.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					result.append(",");
					result.append(tradeid);
				}
			}
		}else {
			result.append("0,");
			result.append(SMSPurchase.getReason(code));
			if (arg1 != null) {
				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result.append(",");
					result.append(paycode);
				}
				String tradeid = (String) arg1.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					result.append(",");
					result.append(tradeid);
				}
			}
		}
		result.append(",");
		result.append(MMSMSPay.mExtparam);
		// Clearing it here lets MMSMSPay accept the next order.
		MMSMSPay.mExtparam = null;
		MoaiLog.i("SMS billing finish " + result.toString());
		MoaiJavaVM.runLua("Player:onGotCmccSmsIapFromSDK(\""+escapeLuaString(result.toString())+"\")");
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
}
