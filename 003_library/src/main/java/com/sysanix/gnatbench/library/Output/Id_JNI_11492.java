package com.sysanix.gnatbench.library.Output;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_11492 extends Output_Proc {
	/**
	 * Constructs a java object based on an Ada access to the correspondent Ada
	 * record.
	 */
	public Id_JNI_11492(AdaAccess access) {
		// The Ada access is kept as the raw int array so every forwarded call passes the same Ada
		// callback record back to native code.
		this.adaAccess = access.fAcc;
	}
	int[] adaAccess;

	/**
	 * Forwards the call to the Ada callback procedure.
	 */
	public void Output_Proc_Body(AdaString S) {
		// A null string is passed to Ada as the null access rather than failing here.
		final int[] strAccess =
			(S == null) ? AdaAccess.nullAccess : S.getAccess();

		Output_Proc_Body_JNI(adaAccess, strAccess);
	}

	/**
	 * Calls the Ada callback procedure through JNI.
	 */
	private native void Output_Proc_Body_JNI(
		int[] adaThis,
		int[] strAccess);
}
