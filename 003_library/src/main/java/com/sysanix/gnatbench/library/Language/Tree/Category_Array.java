/*
 * Wraps a native integer array identified by an int[] handle, so Java can create one with chosen
 * bounds, read and write its elements, and query its bounds and length. Each method passes the
 * handle from getAccess() to a native routine and returns the result unchanged. A wrapper built
 * from bounds owns its native array and frees it in finalize under the library semaphore. A
 * wrapper built from an existing AdaAccess only shares the handle and never frees it.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
* Corresponds to Language.Tree.Category_Array
*/

public class Category_Array extends AdaObject {

    public boolean equals(Object Right) {
        // A null Right is unequal, so equals(null) returns false here. Subclass instances also
        // compare unequal even if the native side would match them.
        if( Right == null || this.getClass() != Right.getClass() ) {
            return false;
        } else {
            final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());
            final int[] defaultAccess2 = (((AdaObject)Right) == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());

            // Native code decides equality from the two handles; the Java handle arrays are not
            // compared directly.
            final boolean val =  equals_JNI(defaultAccess1, defaultAccess2);
            return val;
        }
    }

    // Constructors and finalizers   ----------------------------------------------

    public Category_Array(int First_1, int Last_1) {
        // A placeholder AdaAccess built from null goes to the superclass, then adaAccess is
        // replaced by the handle that the native constructor returns; for example, new
        // Category_Array(1, 5) asks native code for bounds 1 to 5, and First and Last later read
        // those bounds back from native code, not from Java fields.
        super(new AdaAccess(null));
        adaAccess = Category_Array_JNI(First_1, Last_1);
        isOwned = true;
    }

    /**
     * isOwned is not set here, so finalize leaves the native array alone, and whoever owns the
     * handle must keep it alive while this object is in use.
     */
    public Category_Array(AdaAccess access) {
        super();
        adaAccess = access.fAcc;  // Aliasing internal contents
    }

    public void finalize(){
        if (isOwned) {
            // startGPSWork returns a depth that must be handed back to stopGPSWork; the finally
            // block hands it back even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            try{
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    public final int Get_Element_At(int Index_1) {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        final int val =  Get_Element_At_JNI(defaultAccess1, Index_1);
        return val;
    }

    public final void Set_Element_At(int Index_1, int Value) {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        Set_Element_At_JNI(defaultAccess1, Index_1, Value);
    }

    public final int First() {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        final int val =  First_JNI(defaultAccess1);
        return val;
    }

    public final int Last() {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        final int val =  Last_JNI(defaultAccess1);
        return val;
    }

    public final int Length() {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        final int val =  Length_JNI(defaultAccess1);
        return val;
    }

    // --------------------------------------------------------
    // ----- JNI section
    // --------------------------------------------------------

    private native boolean equals_JNI(int[] Access_1, int[] Access_2);
    private native int[] Category_Array_JNI(int first, int last);
    private static native void adaFree(int[] adaAccess);
    private native int Get_Element_At_JNI(int[] Access_1, int index_1);
    private native void Set_Element_At_JNI(int[] Access_1, int index_1, int Value);
    private native int First_JNI(int[] Access_1);
    private native int Last_JNI(int[] Access_1);
    private native int Length_JNI(int[] Access_1);

}
