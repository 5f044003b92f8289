/*
 * Static JNI bridges for the expression parser: one fetches the null token, the other gets a
 * token's name from a buffer.
 */
package com.sysanix.gnatbench.library.Completion.Expression_Parser;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/** Ada API for expression parser package.*/
public class Expression_Parser_Package {

    public static Token_Record Null_Token() {
		int[] ptr = Null_Token_JNI();
		// A null native handle makes Null_Token return Java null, not a token.
		Token_Record result = (AdaAccess.isNull(ptr) ? null : new Token_Record(new AdaAccess(ptr)));
		return result;
    }
	private static native int[] Null_Token_JNI();

    public static AdaString Get_Name(
			AdaString Buffer,
			Token_Record Token) {
		int[] bufferAccess = null;
		if (Buffer == null) {
			bufferAccess = AdaAccess.nullAccess;
        } else {
			bufferAccess = Buffer.getAccess();
		}
		int[] tokenAccess = null;
		if (Token == null) {
			tokenAccess = AdaAccess.nullAccess;
        } else {
			tokenAccess = Token.getAccess();
		}
		// Get_Name always wraps the native result in a new AdaString, so it never returns null.
		AdaString result = new AdaString(Get_Name_JNI(bufferAccess, tokenAccess));
		return result;
    }
	private static native int[] Get_Name_JNI(
				int[] Buffer,
				int[] Token);

}
