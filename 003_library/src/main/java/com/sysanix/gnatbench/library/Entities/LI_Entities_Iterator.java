/*
 * Wraps a native iterator yielding Entity_Information_Record values: Get, Next and At_End each
 * pass the int[] handle to native code, which holds the position. The native memory is released
 * either explicitly by Free, which then clears isOwned, or by finalize for an owned handle under
 * LibrarySemaphore.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * @(#) Entities::LI_Entities_Iterator
 * Stub implementation of access to Ada type LI_Entities_Iterator
 */
public class LI_Entities_Iterator extends AdaObject 
{  
    /**
     * A null Right is unequal, so equals(null) returns false.
     */
    public boolean equals (Object Right)
    {
        if (Right == null || this.getClass () != Right.getClass ())
        {
            return false;
        }

        return equals_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()),
            ((AdaObject) Right == null ? AdaAccess.nullAccess
                : ((AdaObject) Right).getAccess()));
    }

    private native boolean equals_JNI (
        int[] p0, int[] p1);

    public LI_Entities_Iterator ()
    {
        // The superclass gets a placeholder; the handle from native allocation replaces it, and
        // isOwned makes finalize free it.
        super (new AdaAccess (null));
        adaAccess = LI_Entities_Iterator_JNI ();
        isOwned = true;
    }

    private native int[] LI_Entities_Iterator_JNI ();

    public LI_Entities_Iterator (AdaAccess access)
    {
        super ();
        // An adopted handle is not marked owned here, so finalize leaves it alone unless isOwned
        // is set elsewhere.
        adaAccess = (access).fAcc;
        return;
    }

    public void finalize ()
    {
        // Ada object try/finally view for deallocation
        if (isOwned)
        {
            // The semaphore depth is restored in finally even when adaFree throws.
            final int semDepth = LibrarySemaphore.startGPSWork();

            try {
                adaFree (adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }

        }

    }

    static private native void adaFree (int[] adaAddress);

    public Entity_Information_Record Get ()
    {
        return Get_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native Entity_Information_Record Get_JNI (int[] p0);

    public void Next ()
    {
        Next_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native void Next_JNI (int[] p0);

    public boolean At_End ()
    {
        return At_End_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native boolean At_End_JNI (int[] p0);

    /**
     * Explicit native release, separate from finalize; it clears ownership, so finalize no longer
     * frees the memory again.
     */
    public void Free ()
    {
        Free_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
        // Ownership is cleared only after Free_JNI returns, so if it throws, isOwned stays true
        // and finalize will still try to free the handle.
        isOwned = false;
    }

    private native void Free_JNI (int[] p0);

}
