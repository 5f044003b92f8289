package com.sysanix.gnatbench.library.Prj.PP;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_12293 extends Write_Str_Ap {
	/**
	 * Constructs a java object based on an Ada access to the correspondent Ada
	 * record.
	 */
	public Id_JNI_12293(AdaAccess access) {
		// The stored access identifies the Ada string-writing procedure to call.
		this.adaAccess = access.fAcc;
	}
	int[] adaAccess;

	/**
	 * Forwards the call to the Ada callback procedure.
	 */
	public void Write_Str_Ap_Body(AdaString S) {
		// A null string becomes the null access, so Ada receives it instead of Java throwing.
		final int[] strAccess =
			(S == null) ? AdaAccess.nullAccess : S.getAccess();

		Write_Str_Ap_Body_JNI(adaAccess, strAccess);
	}

	/**
	 * Calls the Ada callback procedure through JNI.
	 */
	private native void Write_Str_Ap_Body_JNI(
		int[] adaThis,
		int[] strAccess);
}
