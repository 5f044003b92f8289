package com.sysanix.gnatbench.library.Prj.PP;

/**
 * Class implementing types from package Prj.PP, so can be used in the JNI
 * calls. This procedure is called to write an end of line.
 * 
 */
public abstract class Write_Eol_Ap {
	/**
	 * Overridable procedure that is called by the Write_Eol_Ap_Body_JNI_Call
	 * back.
	 */
	public abstract void Write_Eol_Ap_Body();

	/**
	 * A callback to wrap Java code inside Ada code.
	 */
	private void Write_Eol_Ap_Body_JNI_Callback() {
		// Native code calls this private method by name with no arguments, so its signature must
		// not change.
		this.Write_Eol_Ap_Body();
	}
}
