/*
 * Java handle to a native array of AdaString elements whose index bounds are First_1..Last_1. The
 * instance keeps an int[] access in adaAccess. Each method turns itself and any object argument
 * into such a handle and calls a native routine. The bounds constructor allocates natively and
 * sets isOwned, so finalize later frees that allocation while holding LibrarySemaphore; the
 * AdaAccess constructor wraps an existing handle and does not set isOwned.
 */
package com.sysanix.gnatbench.library.System.OS_Lib;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class  Argument_List
extends AdaObject
{
    @Override
    public boolean equals(Object Right)
    {
        final Object This = this;
        // A null Right is unequal, so equals(null) returns false.
        if (Right == null || This.getClass() != Right.getClass()) return false;

        // After the class check both sides are Argument_List, so the casts cannot fail, and the
        // equality decision is left to equals_JNI.
        final int [] LeftValue  = 
            (This == null) ? AdaAccess.nullAccess : ((Argument_List)This).getAccess();
        final int [] RightValue = 
            (Right == null) ? AdaAccess.nullAccess : ((Argument_List)Right).getAccess();

        return equals_JNI(LeftValue, RightValue);
    }
    private native boolean equals_JNI(
        final int[] Left,
        final int[] Right);

    public Argument_List(
        int First_1,
        int Last_1)
    {
        // The superclass first gets an empty AdaAccess; the real handle comes from
        // Argument_List_JNI and overwrites adaAccess, so new Argument_List(1, 3) asks the native
        // side for bounds 1 and 3.
        super(new AdaAccess(null));
        adaAccess = Argument_List_JNI(
            First_1, 
            Last_1);
        isOwned = true;
    }
    private native int[] Argument_List_JNI(
        int First_1,
        int Last_1);

    public Argument_List(AdaAccess access)
    {
        // This constructor does not set isOwned, so it is not the one that marks the native array
        // for freeing in finalize.
        adaAccess = access.fAcc;
    }

    @Override
    public void finalize()
    {
        if (isOwned) {
            // adaFree runs between startGPSWork and stopGPSWork, and the depth returned by the
            // first call is handed back in finally, so the semaphore is released even if adaFree
            // throws.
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

    public final AdaString Get_Element_At(int Index_1)
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        final int[] Result = Get_Element_At_JNI(
            ThisValue, 
            Index_1);
        // A null native result becomes a Java null rather than an AdaString around a null handle.
        return AdaAccess.isNull(Result) ? null : (new AdaString(Result));
    }
    private native int[] Get_Element_At_JNI(
        final int[] This, 
        int Index_1);

    public final void Set_Element_At(
        int Index_1, 
        AdaString Value)
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        // A null Value is sent as AdaAccess.nullAccess, the same conversion the other methods
        // apply to their object arguments.
        final int [] ValueValue = 
            (Value == null) ? AdaAccess.nullAccess : Value.getAccess();

        Set_Element_At_JNI(
            ThisValue, 
            Index_1, 
            ValueValue);
    }
    private native void Set_Element_At_JNI(
        final int[] This,
        int Index_1,
        final int[] Value);

    public final int First()
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        return First_JNI(
            ThisValue);
    }
    private native int First_JNI(
        final int[] This);

    public final int Last()
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        return Last_JNI(
            ThisValue);
    }
    private native int Last_JNI(
        final int[] This);

    public final int Length()
    {
        final int [] ThisValue = 
            (this == null) ? AdaAccess.nullAccess : getAccess();

        return Length_JNI(
            ThisValue);
    }
    private native int Length_JNI(
        final int[] This);

}
