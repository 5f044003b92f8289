/*
 * Exposes a native construct database through thin wrappers, each passing this object's handle to
 * a matching native method. Get_Or_Create yields Structured_File objects, and Update_Contents,
 * Install_Buffer_Provider, Uninstall_Buffer_Provider and Clear forward their arguments without
 * returning anything. Start takes a Prefix string and an Is_Partial flag and returns an iterator
 * owned by the caller, while Structured_File results are wrapped without ownership. As in the
 * sibling wrappers, finalize frees the native state only when this object allocated it.
 */
package com.sysanix.gnatbench.library.Language.Tree.Database;

import com.sysanix.gnatbench.library.Language.Tree.Tree_Language;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

public class Construct_Database extends AdaObject
{
    public boolean equals (final Object Right)
    {
        boolean Equals = false;
        // A null Right is unequal, so the later null check on Right is never reached with null.
        if (Right == null || this.getClass() != Right.getClass())
        {
             return Equals;
        }
        // Unlike Buffer_Provider, the comparison is made on the two raw handles obtained through
        // getAccess.
        Equals = equals_JNI(
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
           (Right == null) ? com.sysanix.jni.AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
        return Equals;
    }

    private native boolean equals_JNI(int [] Left, int [] Right);

    private native int [] Construct_Database_JNI();

    /** 
     * Creates a new empty Construct_Database.
     */
    public Construct_Database()
    {
        super(new AdaAccess(null));
        // The native allocation replaces the null handle given to super; isOwned then lets
        // finalize free it.
        adaAccess = Construct_Database_JNI();
        isOwned = true;
    }

    /** 
     * Wraps an Ada accessed object of type Construct_Database.
     */
    public Construct_Database (final AdaAccess ObjectAccess) 
    {
        super();
        adaAccess = ObjectAccess.fAcc;
    }

    private static native void adaFree (final int [] Access);

    public void finalize()
    {
        if (isOwned)
        {
            // startGPSWork and stopGPSWork bracket the native free with the same depth value, and
            // finally keeps that pairing if adaFree throws.
            final int depth = LibrarySemaphore.startGPSWork();
            try
            {
                adaFree(adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork(depth);
            }
        }   
    }    

    // Reference object used to facilitate the use of out parameters
    public static class Ref implements ObjectRef
    {
        public Construct_Database ref;

        public void setValue(final Object Value)
        {
            ref = (Construct_Database)Value;
        }
        public Object getValue()
        {
            return ref;
        }
    }

    /**
     * Returns a fresh Ref that already holds this, ready to pass where an out parameter is
     * expected.
     */
    public ObjectRef NewObjectRef()
    {
        final ObjectRef ref = new Ref();
        ref.setValue(this);
        return ref;
    }    

    public Structured_File Get_Or_Create (
      final Virtual_File       File,
      final Tree_Language      Lang)
    {
        final int []         Access;
        Access = Get_Or_Create_JNI (
               (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
               File, 
               Lang);
        // A null native handle yields null; otherwise the Structured_File wrapper is built without
        // setting isOwned, unlike the iterator from Start.
        return AdaAccess.isNull(Access) ? null : new Structured_File (new AdaAccess(Access));
    }

    private native int [] Get_Or_Create_JNI (
      final int [] This,
      final Virtual_File File,
      final Tree_Language Lang);

    public void Update_Contents (
      final Virtual_File File)
    {
        Update_Contents_JNI (
            (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
            File);
    }

    private native void Update_Contents_JNI (
      final int [] This,
      final Virtual_File File);

    public void Install_Buffer_Provider (
      final Virtual_File       File,
      final Buffer_Provider     Provider)
    {
        // File and Provider are passed as Java objects rather than handles, so the native side
        // receives the provider object itself.
        Install_Buffer_Provider_JNI (
            (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
            File, 
            Provider);
    }

    private native void Install_Buffer_Provider_JNI (
      final int [] This,
      final Virtual_File File,
      final Buffer_Provider Provider);

    public void Uninstall_Buffer_Provider (
      final Virtual_File       File,
      final Buffer_Provider     Provider)
    {
        // Takes the same File and Provider pair as Install_Buffer_Provider.
        Uninstall_Buffer_Provider_JNI (
            (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
            File, 
            Provider);
    }

    private native void Uninstall_Buffer_Provider_JNI (
      final int [] This,
      final Virtual_File File,
      final Buffer_Provider Provider);

    public void Clear ()
    {
        Clear_JNI (
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess());
    }

    private native void Clear_JNI (
      final int [] This);

    public Construct_Db_Iterator Start (
      final AdaString       Prefix,
      final boolean         Is_Partial)
    {
        final int []                        Access;
        final Construct_Db_Iterator         Back;
        Access = Start_JNI (
               (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
               (Prefix == null) ? com.sysanix.jni.AdaAccess.nullAccess : Prefix.getAccess(), 
               Is_Partial);
        // If the native access is null, Back is null and is returned as is.
        Back = AdaAccess.isNull(Access) ? null : new Construct_Db_Iterator (new AdaAccess(Access));
        if (Back != null)
        {
            // Of the methods here, only Start marks its result owned, so the iterator's finalize
            // frees it unless Free was called first and cleared isOwned.
            Back.isOwned = true;
        }
        return Back;
    }

    private native int [] Start_JNI (
      final int [] This,
      final int [] Prefix,
      final boolean Is_Partial);

}
