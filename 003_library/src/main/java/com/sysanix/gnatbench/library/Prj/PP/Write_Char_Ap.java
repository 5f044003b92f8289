package com.sysanix.gnatbench.library.Prj.PP;

/**
 * Class implementing types from package Prj.PP, so can be used in the JNI
 * calls. This procedure is called to write a character.
 * 
 */
public abstract class Write_Char_Ap {
	/**
	 * Overridable procedure that is called by the Write_Char_Ap_Body_JNI_Call
	 * back.
	 */
	public abstract void Write_Char_Ap_Body(char C);

	/**
	 * A callback to wrap Java code inside Ada code.
	 */
	private void Write_Char_Ap_Body_JNI_Callback(char C) {
		// Native code calls this private method by name with a char, so its signature must not
		// change.
		this.Write_Char_Ap_Body(C);
	}
}
