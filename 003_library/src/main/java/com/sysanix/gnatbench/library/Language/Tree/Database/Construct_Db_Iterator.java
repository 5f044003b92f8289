/*
 * Wraps a native iterator over a construct database, with each method passing this object's handle
 * to a native counterpart. Next, At_End and Is_Valid forward directly, and the latter two return
 * the native boolean. Get_Construct, Get_Current_Id and Get_File wrap the returned handles in Java
 * objects. Ownership decides cleanup: an owned iterator is freed by finalize, while Free releases
 * it at once and clears isOwned so finalize skips it.
 */
package com.sysanix.gnatbench.library.Language.Tree.Database;

import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree_Iterator;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Construct_Db_Iterator extends AdaObject
{
    public boolean equals (final Object Right)
    {
        boolean Equals = false;
        // A null Right is unequal, so equals(null) returns false.
        if (Right == null || this.getClass() != Right.getClass())
        {
             return Equals;
        }
        // Equality is decided natively on the two raw handles.
        Equals = equals_JNI(
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess(),
           (Right == null) ? com.sysanix.jni.AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
        return Equals;
    }

    private native boolean equals_JNI(int [] Left, int [] Right);

    private native int [] Construct_Db_Iterator_JNI();

    /** 
     * Creates a new empty Construct_Db_Iterator.
     */
    public Construct_Db_Iterator()
    {
        super(new AdaAccess(null));
        // The native allocation's handle replaces the null one given to super, and isOwned hands
        // its release to finalize.
        adaAccess = Construct_Db_Iterator_JNI();
        isOwned = true;
    }

    /** 
     * Wraps an Ada accessed object of type Construct_Db_Iterator.
     */
    public Construct_Db_Iterator (final AdaAccess ObjectAccess) 
    {
        super();
        // The wrapped handle is not marked owned here; Construct_Database.Start sets isOwned
        // afterward, while Null_Construct_Db_Iterator does not.
        adaAccess = ObjectAccess.fAcc;
    }

    private static native void adaFree (final int [] Access);

    public void finalize()
    {
        if (isOwned)
        {
            // The depth from startGPSWork goes back to stopGPSWork in finally, so the work bracket
            // closes even if adaFree throws.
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

    public Construct_Tree_Iterator Get_Construct ()
    {
        final int []                          Access;
        final Construct_Tree_Iterator         Back;
        Access = Get_Construct_JNI (
               (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess());
        // A null native access leaves Back null, and null is returned.
        Back = AdaAccess.isNull(Access) ? null : new Construct_Tree_Iterator (new AdaAccess(Access));
        if (Back != null)
        {
            // The Construct_Tree_Iterator is marked owned, like the iterator from Start and unlike
            // the Structured_File from Get_File.
            Back.isOwned = true;
        }
        return Back;
    }

    private native int [] Get_Construct_JNI (
      final int [] This);

    public AdaString Get_Current_Id ()
    {
        // There is no null check here: whatever handle comes back, even a null one, is wrapped in
        // a new AdaString.
        return
          new AdaString(
            Get_Current_Id_JNI (
               (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess()));
    }

    private native int [] Get_Current_Id_JNI (
      final int [] This);

    public Structured_File Get_File ()
    {
        final int []         Access;
        Access = Get_File_JNI (
               (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess());
        // A null handle returns null; a non-null one gets a Structured_File wrapper without
        // isOwned set.
        return AdaAccess.isNull(Access) ? null : new Structured_File (new AdaAccess(Access));
    }

    private native int [] Get_File_JNI (
      final int [] This);

    public void Next ()
    {
        Next_JNI (
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess());
    }

    private native void Next_JNI (
      final int [] This);

    public boolean At_End ()
    {
        return (
          At_End_JNI (
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess()));
    }

    private native boolean At_End_JNI (
      final int [] This);

    public boolean Is_Valid ()
    {
        return (
          Is_Valid_JNI (
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess()));
    }

    private native boolean Is_Valid_JNI (
      final int [] This);

    /**
     * Explicitly frees native iterator state and clears isOwned, so finalize no longer calls
     * adaFree on the same handle again.
     */
    public void Free ()
    {
        Free_JNI (
           (this == null) ? com.sysanix.jni.AdaAccess.nullAccess : this.getAccess());
        isOwned = false;
    }

    private native void Free_JNI (
      final int [] This);

}
