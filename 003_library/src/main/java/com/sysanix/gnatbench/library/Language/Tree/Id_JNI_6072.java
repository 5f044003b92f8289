/*
 * Language wrapper built over an existing access handle. Get_Language passes the object itself to
 * native code, which returns the matching Language_Root.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.jni.AdaAccess;

//  Generic representation of a language
public class Id_JNI_6072 extends Tree_Language {
	public Id_JNI_6072(AdaAccess access) {
		super(access);
	}

	public Language_Root Get_Language() {
		Language_Root result = Get_Language_JNI(this);

		return result;
	}

	private native Language_Root Get_Language_JNI(
			Tree_Language Tree_Language_Access);

}
