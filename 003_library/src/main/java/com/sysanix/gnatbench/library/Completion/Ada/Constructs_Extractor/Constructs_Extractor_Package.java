/*
 * Provides a static factory that asks native code for a construct completion resolver built from a
 * construct database, a file and a buffer. The database and buffer are passed as handles,
 * nullAccess for null, while the Virtual_File goes to native code as a Java object, and the
 * resolver comes back already typed as a Completion_Resolver.
 */
package com.sysanix.gnatbench.library.Completion.Ada.Constructs_Extractor;

import com.sysanix.gnatbench.library.Completion.Completion_Resolver;
import com.sysanix.gnatbench.library.Language.Tree.Database.Construct_Database;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/** Ada  API for  extractor package.*/

public class Constructs_Extractor_Package {

    public static Completion_Resolver New_Construct_Completion_Resolver(
			Construct_Database Construct_Db,
			Virtual_File Current_File,
			AdaString Current_Buffer) {
		int[] constructDbAccess = null;
		if (Construct_Db == null) {
			constructDbAccess = AdaAccess.nullAccess;
        } else {
			constructDbAccess = Construct_Db.getAccess();
		}
		int[] currentBufferAccess = null;
		if (Current_Buffer == null) {
			currentBufferAccess = AdaAccess.nullAccess;
        } else {
			currentBufferAccess = Current_Buffer.getAccess();
		}
		Completion_Resolver result = New_Construct_Completion_Resolver_JNI(
				constructDbAccess,
				Current_File,
				currentBufferAccess);
		return result;
    }
	private static native Completion_Resolver New_Construct_Completion_Resolver_JNI(
				int[] Construct_Db,
				Virtual_File Current_File,
				int[] Current_Buffer);

}
