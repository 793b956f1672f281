package com.solmera.util;

import android.content.Context;
import android.util.Log;

import com.mirolia.moai.MoaiJavaVM;

public class CrashReporter implements Thread.UncaughtExceptionHandler{
	public static void init(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			String crashInfo = "";
			crashInfo += ex.getMessage() + "\n";
			for (StackTraceElement stack : ex.getStackTrace()) {
				crashInfo += stack.toString() + "\n";
			}				
			// The trace is embedded inside a Lua long-bracket string whose level ("=" count) no
			// "]=*]" in the trace matches, so the literal ends only at its own close.
			String level = "";
			while (crashInfo.contains("]" + level + "]"))
				level += "=";
			MoaiJavaVM.runLua("LuaVM.onUncaughtException(["+level+"["+crashInfo+"]"+level+"])");
		}
		catch (Exception e) {
			Log.e("CrashReporter", "catch failed...",e);
			Log.e("CrashReporter", "uncaught exception", ex);
		}
	}
}
