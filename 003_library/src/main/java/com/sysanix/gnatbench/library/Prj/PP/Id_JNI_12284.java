package com.sysanix.gnatbench.library.Prj.PP;

import com.sysanix.jni.AdaAccess;

public class Id_JNI_12284 extends Write_Eol_Ap {
	/**
	 * Constructs a java object based on an Ada access to the correspondent Ada
	 * record.
	 */
	public Id_JNI_12284(AdaAccess access) {
		// The stored access identifies the Ada end-of-line procedure to call.
		this.adaAccess = access.fAcc;
	}
	int[] adaAccess;

	/**
	 * Forwards the call to the Ada callback procedure.
	 */
	public void Write_Eol_Ap_Body() {
		// No arguments are passed besides the access to the Ada callback record.
		Write_Eol_Ap_Body_JNI(adaAccess);
	}

	/**
	 * Calls the Ada callback procedure through JNI.
	 */
	private native void Write_Eol_Ap_Body_JNI(int[] adaThis);
}
