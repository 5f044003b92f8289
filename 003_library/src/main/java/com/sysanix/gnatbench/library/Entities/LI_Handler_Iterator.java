/*
 * Abstract binding for a native iterator whose Destroy and Continue are left to subclasses. The
 * private callback methods take an iterator and call its Destroy or Continue, so the call reaches
 * whichever subclass overrides them. Construction, finalize under LibrarySemaphore and the nested
 * Ref holder work as in LI_File_Record.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.BooleanRef;
import com.sysanix.jni.ObjectRef;

/**
 * @(#) Entities::LI_Handler_Iterator
 * Binding to Ada type LI_Handler_Iterator
 */
public abstract class LI_Handler_Iterator extends AdaObject 
{  
    /**
     * A null Right is unequal, and the wrapper objects go to native code for comparison.
     */
    public boolean equals (Object Right)
    {
        if (Right == null || this.getClass () != Right.getClass ())
        {
            return false;
        }

        return equals_JNI (
            this,
            (AdaObject) Right);
    }

    private native boolean equals_JNI (
        Object p0, Object p1);

    public LI_Handler_Iterator ()
    {
        super (new AdaAccess (null));
        adaAccess = LI_Handler_Iterator_JNI ();
        isOwned = true;
    }

    private native int[] LI_Handler_Iterator_JNI ();

    public LI_Handler_Iterator (AdaAccess access)
    {
        super ();
        // The adopted handle is not marked owned here.
        adaAccess = (access).fAcc;
        return;
    }

    public void finalize ()
    {
        // Ada object try/finally view for deallocation
        if (isOwned)
        {
            final int semDepth = LibrarySemaphore.startGPSWork();

            try {
                adaFree (adaAccess);
            } finally {
                // Restores the semaphore depth even when adaFree throws.
                LibrarySemaphore.stopGPSWork(semDepth);
            }

        }

    }

    static private native void adaFree (int[] adaAddress);

    public static class Ref implements ObjectRef
    {
        public LI_Handler_Iterator ref;

        public void setValue (final Object r)
        {
            // The cast rejects values that are not LI_Handler_Iterator with ClassCastException.
            ref = (LI_Handler_Iterator) r;
        }

        public Object getValue ()
        {
            return ref;
        }

    }

    public ObjectRef NewObjectRef ()
    {
        final ObjectRef returnValue = new Ref ();
        returnValue.setValue (this);
        return returnValue;

    }

    public abstract void Destroy ();

    private void Destroy_JNI_Callback (final LI_Handler_Iterator Iterator)
    {
        // Dispatch is virtual: passed an Id_JNI_263, this runs that class's Destroy, which hands
        // the iterator to its own native Destroy_JNI.
        Iterator.Destroy ();
    }

    private native void Destroy_JNI (
        LI_Handler_Iterator p0);

    public abstract void Continue (Error_Report p0, BooleanRef p1);

    private void Continue_JNI_Callback (final LI_Handler_Iterator Iterator, final Error_Report Errors, final BooleanRef Finished)
    {
        // Errors and Finished are passed unchanged; what Finished holds afterwards depends on the
        // subclass's Continue.
        Iterator.Continue (Errors, Finished);
    }

    private native void Continue_JNI (
        LI_Handler_Iterator p0, Error_Report p1, BooleanRef p2);

}
