/*
 * Wraps a native map of boolean elements indexed by int, passing this object's access array to a
 * native method on every read and write. An instance either allocates its own native map through
 * the no-argument constructor and frees it when finalized, or borrows an existing map through an
 * AdaAccess and never frees it.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Construct_Attribute_Map extends AdaObject
{
    /**
     * Borrowing constructor: it keeps the given access array but leaves isOwned unset, so finalize
     * will not free the native map.
     */
    public Construct_Attribute_Map (AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    /**
     * Owning constructor: the native call allocates the map, and setting isOwned makes finalize
     * release it.
     */
    public Construct_Attribute_Map ()
    {
        super(new AdaAccess(null));
        adaAccess = Construct_Attribute_Map_JNI ();
        isOwned = true;
    }

    public void finalize ()
    {
        if (isOwned)
        {
            // The depth returned here is handed back in the finally block, so the matching stop
            // runs even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();

            try
            {
                adaFree (adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork (semDepth);
            }
        }
    }

    public final boolean Get_Element_At (int Index_1)
    {
        boolean result;

        result = Get_Element_At_JNI (this == null? AdaAccess.nullAccess:this.getAccess(), Index_1);
        return result;
    }

    public final void Set_Element_At (int Index_1, boolean Value)
    {
        Set_Element_At_JNI (this == null? AdaAccess.nullAccess:this.getAccess(), Index_1, Value);
    }

    public final int First ()
    {
        int result;

        result = First_JNI (this == null? AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    public final int Last ()
    {
        int result;

        result = Last_JNI (this == null? AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    public final int Length ()
    {
        int result;

        result = Length_JNI (this == null? AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    /**
     * Null or an object of another runtime class is never equal; otherwise the native side
     * compares the two maps through their access arrays.
     */
    public boolean equals (Object Right)
    {
        boolean result;

        if (Right == null || this.getClass() != Right.getClass())
            return false;

        result = equals_JNI (this == null? AdaAccess.nullAccess:((AdaObject)this).getAccess(),
                             (AdaObject)Right == null? AdaAccess.nullAccess:((AdaObject)Right).getAccess());
        return result;
    }

    private native boolean equals_JNI (int[] Left, int[] Right);
    private native int[] Construct_Attribute_Map_JNI ();
    private native static void adaFree (int[] ptr);
    private native boolean Get_Element_At_JNI (int[] adaAcc, int index);
    private native void Set_Element_At_JNI (int[] adaAcc, int index, boolean value);
    private native int First_JNI (int[] adaAcc);
    private native int Last_JNI (int[] adaAcc);
    private native int Length_JNI (int[] adaAcc);
}
