package com.sysanix.gnatbench.library.System.Regpat;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <code>Match_Location</code> is one entry in a <code>Match_Array</code>.
 * It defines the location of a pattern of interest in the matched source string.
 */
public class  Match_Location
extends AdaObject
{
    /**
     * A null Right is unequal, so equals(null) returns false; equality itself is decided
     * natively.
     */
    @Override
    public boolean equals(Object Right)
    {
        final Object This = this;
        if (Right == null || This.getClass() != Right.getClass()) return false;

        final int [] LeftValue  = 
            (This == null) ? AdaAccess.nullAccess : ((Match_Location)This).getAccess();
        final int [] RightValue = 
            (Right == null) ? AdaAccess.nullAccess : ((Match_Location)Right).getAccess();

        return equals_JNI(LeftValue, RightValue);
    }
    private native boolean equals_JNI(
        final int[] Left,
        final int[] Right);

    public Match_Location()
    {
        // The super call is made with an empty access, which is replaced by a freshly allocated
        // native record.
        super(new AdaAccess(null));
        adaAccess = Match_Location_JNI();
        // Records created here are owned and freed on finalization, unlike those wrapped from an
        // existing access.
        isOwned = true;
    }
    private native int[] Match_Location_JNI();

    /**
     * Used for entries returned by Match_Array.Get_Element_At; isOwned stays false, so the entry
     * never frees array storage.
     */
    public Match_Location(AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    @Override
    public void finalize()
    {
        if (isOwned) {
            // Freeing happens inside the library semaphore, and the saved depth is always
            // restored.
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

    /**
     * Start of the match in the source string.
     */
    public final int First()
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        return First_JNI(
            ThisValue);
    }
    private native int First_JNI(
        final int[] This);

    /**
     * Set the start of the match in the source string.
     */
    public final void First(
        int Value)
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        // The start position is written straight into the native record, with no check against
        // Last here.
        First_JNI(
            ThisValue, 
            Value);
    }
    private native void First_JNI(
        final int[] This,
        int Value);

    /**
     * End of the match in the source string.
     */
    public final int Last()
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        return Last_JNI(
            ThisValue);
    }
    private native int Last_JNI(
        final int[] This);

    /**
     * Set the end of the match in the source string.
     */
    public final void Last(
        int Value)
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        // The end position is written straight into the native record, with no check against First
        // here.
        Last_JNI(
            ThisValue, 
            Value);
    }
    private native void Last_JNI(
        final int[] This,
        int Value);

}
