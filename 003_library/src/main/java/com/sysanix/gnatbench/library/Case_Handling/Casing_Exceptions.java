package com.sysanix.gnatbench.library.Case_Handling;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <code>Casing_Exceptions</code> is a list of words whose casing is set by the user.
 */
public class Casing_Exceptions
extends AdaObject
{
    /**
     * Wraps an existing Ada object without taking ownership.
     */
    public Casing_Exceptions(AdaAccess access)
    {
        // The list shares the caller's access array; nothing is copied.
        adaAccess = access.fAcc;
    }

    @Override
    public void finalize()
    {
        // Only an owned list is freed. The wrapper from No_Casing_Exception is never marked owned,
        // so it never frees.
        if (isOwned) {
            // The free runs under the library semaphore, and the depth is restored in finally.
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }
    private static native void adaFree(
        final int[] value);

}
