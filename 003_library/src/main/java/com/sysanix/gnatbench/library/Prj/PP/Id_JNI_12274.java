package com.sysanix.gnatbench.library.Prj.PP;

import com.sysanix.jni.AdaAccess;

public class Id_JNI_12274 extends Write_Char_Ap {
	/**
	 * Constructs a java object based on an Ada access to the correspondent Ada
	 * record.
	 */
	public Id_JNI_12274(AdaAccess access) {
		// The access is stored as the raw int array passed on to every forwarded character write.
		this.adaAccess = access.fAcc;
	}
	int[] adaAccess;

	/**
	 * Forwards the call to the Ada callback procedure.
	 */
	public void Write_Char_Ap_Body(char C) {
		// The character is forwarded unchanged to the Ada procedure behind this access.
		Write_Char_Ap_Body_JNI(adaAccess, C);
	}

	/**
	 * Calls the Ada callback procedure through JNI.
	 */
	private native void Write_Char_Ap_Body_JNI(
		int[] adaThis,
		char c);
}
