package com.sysanix.gnatbench.library.Projects;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_243 extends Error_Report {
	/**
	 * Constructs a java object based on an Ada access to the correspondent Ada
	 * record.
	 */
	public Id_JNI_243(AdaAccess access) {
		// The stored access identifies the Ada error-report procedure that every message is
		// forwarded to.
		this.adaAccess = access.fAcc;
	}
	int[] adaAccess;

	/**
	 * Forwards the call to the Ada callback procedure.
	 */
	public void Error_Report_Body(AdaString Msg) {
		// A null message is passed to Ada as the null access.
		final int[] msgAccess =
			(Msg == null) ? AdaAccess.nullAccess : Msg.getAccess();

		Error_Report_Body_JNI(adaAccess, msgAccess);
	}

	/**
	 * Calls the Ada callback procedure through JNI.
	 */
	private native void Error_Report_Body_JNI(
		int[] adaThis,
		int[] msgAccess);
}
