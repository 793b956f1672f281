// Stand-in for the Moai engine's Java class: only the lock that MoaiJavaVM.runLua takes.
package com.mirolia.moai;

public class Moai {

	public static final Object sAkuLock = new Object();
}
