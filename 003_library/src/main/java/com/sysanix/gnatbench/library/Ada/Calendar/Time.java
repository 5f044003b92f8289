package com.sysanix.gnatbench.library.Ada.Calendar;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <code>Time</code> is a point in time (Ada.Calendar.Time).
 */
public class Time
extends AdaObject
{
    /**
     * Wraps an existing Ada object without taking ownership.
     */
    public Time(AdaAccess access)
    {
        // The wrapper keeps the caller's access array itself; access.fAcc is not copied.
        adaAccess = access.fAcc;
    }

    @Override
    public void finalize()
    {
        // Only an owned object is freed, so borrowed objects are never freed through their
        // wrappers.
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
