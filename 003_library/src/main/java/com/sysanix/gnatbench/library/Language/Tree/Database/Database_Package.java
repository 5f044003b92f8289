/*
 * Static entry points that forward straight to native functions: three free routines that take Ref
 * holders, and one that builds a Construct_Db_Iterator from a native handle.
 */
package com.sysanix.gnatbench.library.Language.Tree.Database;

import com.sysanix.jni.AdaAccess;

public class Database_Package
{
    public static void Free_Buffer_Provider (final Buffer_Provider.Ref This) 
    {
        // The Ref holder, not the object, is passed, so the native call receives the value as an
        // out parameter.
        Free_Buffer_Provider_JNI (This);
        return;
    }

    private static native void Free_Buffer_Provider_JNI (final Buffer_Provider.Ref This);

    public static void Free (final Structured_File.Ref File) 
    {
        Free_JNI (File);
        return;
    }

    private static native void Free_JNI (final Structured_File.Ref File);

    public static void Free_Construct_Database (final Construct_Database.Ref This) 
    {
        Free_Construct_Database_JNI (This);
        return;
    }

    private static native void Free_Construct_Database_JNI (final Construct_Database.Ref This);

    public static Construct_Db_Iterator Null_Construct_Db_Iterator () 
    {
        final int []        Access;
        Access = Null_Construct_Db_Iterator_JNI ();
        // A null handle yields null; otherwise the iterator wraps the handle without isOwned,
        // unlike the one from Construct_Database.Start.
        return AdaAccess.isNull(Access) ? null : new Construct_Db_Iterator (new AdaAccess(Access));
    }

    private static native int [] Null_Construct_Db_Iterator_JNI ();

}
