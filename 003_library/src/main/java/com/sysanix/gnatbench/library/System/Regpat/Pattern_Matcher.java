/*
 * Java handle to a native compiled regular-expression object, held as an int[] access in
 * adaAccess. The Size constructor allocates natively and sets isOwned; the AdaAccess constructor
 * wraps an existing handle and does not set isOwned. finalize frees owned instances while holding
 * LibrarySemaphore, and equals hands both handles to native code.
 */
package com.sysanix.gnatbench.library.System.Regpat;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <code>Pattern_Matcher</code> is a pre-compiled regular expression.
 */
public class  Pattern_Matcher
extends AdaObject
{
    @Override
    public boolean equals(Object Right)
    {
        final Object This = this;
        // A null Right is unequal, so equals(null) returns false.
        if (Right == null || This.getClass() != Right.getClass()) return false;

        final int [] LeftValue  = 
            (This == null) ? AdaAccess.nullAccess : ((Pattern_Matcher)This).getAccess();
        final int [] RightValue = 
            (Right == null) ? AdaAccess.nullAccess : ((Pattern_Matcher)Right).getAccess();

        return equals_JNI(LeftValue, RightValue);
    }
    private native boolean equals_JNI(
        final int[] Left,
        final int[] Right);

    /**
     * Create a new pre-compiled regular expression.
     *
     * @param Size Size of the underlying regexp "program".
     */
    public Pattern_Matcher(
        int Size)
    {
        // super gets an empty AdaAccess; the handle returned by Pattern_Matcher_JNI for the given
        // Size then replaces adaAccess.
        super(new AdaAccess(null));
        adaAccess = Pattern_Matcher_JNI(
            Size);
        // Marks this allocation for release in finalize.
        isOwned = true;
    }
    private native int[] Pattern_Matcher_JNI(
        int Size);

    public Pattern_Matcher(AdaAccess access)
    {
        // Does not set isOwned, so this constructor is not the one that makes finalize free the
        // wrapped handle.
        adaAccess = access.fAcc;
    }

    @Override
    public void finalize()
    {
        if (isOwned) {
            // The depth from startGPSWork is returned in finally, so the semaphore is released
            // even if adaFree throws.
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
