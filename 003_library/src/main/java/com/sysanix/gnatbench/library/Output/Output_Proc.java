package com.sysanix.gnatbench.library.Output;

import com.sysanix.jni.AdaString;

/**
 * Class implementing types from package Output, so can be used in the
 * JNI calls.
 * 
 */
public abstract class Output_Proc {
	/**
	 * Overridable procedure that is called by the Output_Proc_Body_JNI_Callback.
	 */
	public abstract void Output_Proc_Body(AdaString S);

	/**
	 * A callback to wrap Java code inside Ada code.
	 */
	private void Output_Proc_Body_JNI_Callback(int[] S) {
		// Native code calls this private method by name, so its name and int[] signature must stay
		// as they are; the raw access is wrapped before reaching the Java override.
		this.Output_Proc_Body(new AdaString(S));
	}
}
