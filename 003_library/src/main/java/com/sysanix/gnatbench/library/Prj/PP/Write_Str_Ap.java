package com.sysanix.gnatbench.library.Prj.PP;

import com.sysanix.jni.AdaString;

/**
 * Class implementing types from package Prj.PP, so can be used in the JNI
 * calls. This procedure is called to write a string.
 * 
 */
public abstract class Write_Str_Ap {
	/**
	 * Overridable procedure that is called by the Write_Str_Ap_Body_JNI_Call
	 * back.
	 */
	public abstract void Write_Str_Ap_Body(AdaString S);

	/**
	 * A callback to wrap Java code inside Ada code.
	 */
	private void Write_Str_Ap_Body_JNI_Callback(int[] S) {
		// Native code calls this private method by name; the raw int array is wrapped in an
		// AdaString before the override sees it.
		this.Write_Str_Ap_Body(new AdaString(S));
	}
}
