package com.sysanix.gnatbench.library.Projects;

import com.sysanix.jni.AdaString;

/**
 * Class implementing an error reporting callback, so can be used in the JNI
 * calls.
 * 
 */
public abstract class Error_Report {
	/**
	 * Overridable procedure that is called by the Error_Report_Body_JNI_Call
	 * back.
	 */
	public abstract void Error_Report_Body(AdaString Msg);

	/**
	 * A callback to wrap Java code inside Ada code.
	 */
	private void Error_Report_Body_JNI_Callback(int[] Msg) {
		// Native code calls this private method by name with the raw message access, so its
		// signature must not change.
		this.Error_Report_Body(new AdaString(Msg));
	}
}
