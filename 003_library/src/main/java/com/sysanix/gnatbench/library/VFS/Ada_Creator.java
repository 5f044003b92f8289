package com.sysanix.gnatbench.library.VFS;

import com.sysanix.gnatbench.library.Output.Output_Proc;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/**
 * An output procedure whose messages go to the Ada side's own output.
 */
public class Ada_Creator extends Output_Proc {

	/**
	 * Forwards the message to the Ada output procedure.
	 */
	public void Output_Proc_Body(AdaString S) {
		// A null string is passed to Ada as the null access rather than failing here.
		final int[] strAccess =
			(S == null) ? AdaAccess.nullAccess : S.getAccess();

		// The access array goes to the native side as it is; no copy of the string is made here.
		Output_Proc_Body_JNI(strAccess);
	}

	/**
	 * Calls the Ada output procedure through JNI.
	 */
	private native void Output_Proc_Body_JNI(
		int[] strAccess);
}
