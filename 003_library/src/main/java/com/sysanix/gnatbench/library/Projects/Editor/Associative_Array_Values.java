package com.sysanix.gnatbench.library.Projects.Editor;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <p>
 * Array of Associative_Array_Value elements.
 * </p>
 */
public class Associative_Array_Values extends AdaObject {

    /**
     * Compares the underlying Ada structures of both objects
     * 
     */
    public boolean equals(
                          Object Right) {
        // Arrays compare equal only against instances of exactly this class; null or any other
        // type gives false without a native call.
        if (Right == null || getClass() != Right.getClass())
            return false;
        return equals_JNI(
                      this == null ? AdaAccess.nullAccess : this.getAccess(),
                      Right == null ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
    }

    private native boolean equals_JNI(
                                      int[] this_,
                                      int[] Right);

    /**
     * creates a Associative_Array_Values instance 
     * 
     * @param First_1
     *           the first index of the array
     * @param Last_1
     *           the last index of the array
     */
    public Associative_Array_Values(
                                    int First_1,
                                    int Last_1) {
        super(new AdaAccess(null));
        // The bounds are inclusive Ada bounds, so First_1 = 1 and Last_1 = 3 create three elements
        // at indices 1 through 3.
        adaAccess = Associative_Array_Values_JNI(
                                                 First_1,
                                                 Last_1);
        // Only arrays allocated by this constructor are freed on finalization.
        isOwned = true;
    }

    private native int[] Associative_Array_Values_JNI(
                                                      int First_1,
                                                      int Last_1);

    /**
     * Creates a java instance of an Associative_Array_Values
     * 
     * @param access
     *            the access of the Associative_Array_Values in memory
     */
    public Associative_Array_Values(
                                    AdaAccess access) {
        // Wrapping an existing access does not take ownership, so finalize leaves the structure
        // alone.
        this.adaAccess = access.fAcc;
    }

    /**
     * Deallocates a Associative_Array_Values structure
     * 
     */
    public void finalize() {
        if (isOwned) {
            // The free is done inside a GPS work section whose depth is restored in finally, even
            // when the free throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    private static native void adaFree(
                                       int[] _this);

    /**
     * Get associative array value at given index
     * 
     * @param Index_1
     *           the position in the array of the desired value
     * @return the value at the given index in the array, or null if none
     */
    public final Associative_Array_Value Get_Element_At(
                                                        int Index_1) {
        // Index_1 is an Ada index between First() and Last(), not a zero-based Java offset.
        int[] access = Get_Element_At_JNI(
                                          this == null ? AdaAccess.nullAccess : this.getAccess(),
                                          Index_1);
        // The returned element wraps an access without owning it, so it must not be used once this
        // array has been freed.
        return ((AdaAccess.isNull(access)) ? (Associative_Array_Value) null : new Associative_Array_Value(new AdaAccess(access)));
    }

    private native int[] Get_Element_At_JNI(
                                            int[] this_,
                                            int Index_1);

    /**
     * Sets the component Index_1 of a Associative_Array_Values structure
     * 
     * @param Index_1
     *            the index of the component
     * @param Value
     *            the new value of the Component
     */
    public final void Set_Element_At(
                                     int Index_1,
                                     Associative_Array_Value Value) {
        // A null Value is passed down as the null access.
        Set_Element_At_JNI(
                           this == null ? AdaAccess.nullAccess : this.getAccess(),
                           Index_1,
                           Value == null ? AdaAccess.nullAccess : Value.getAccess());
    }

    private native void Set_Element_At_JNI(
                                           int[] this_,
                                           int Index_1,
                                           int[] Value);

    /**
     * Get the first index of the array
     * 
     * @return the first index of the array
     */
    public final int First() {
        return First_JNI(
                         this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native int First_JNI(
                                 int[] this_);

    /**
     * Get the last index of the array
     * 
     * @return the last index of the array
     */
    public final int Last() {
        return Last_JNI(
                        this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native int Last_JNI(
                                int[] this_);

    /**
     * Get the length of the array
     * 
     * @return the length of the array
     */
    public final int Length() {
        // For bounds 1 through 3 the length is 3; Length() is read from the native side rather
        // than computed from First and Last.
        return Length_JNI(
                          this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native int Length_JNI(
                                  int[] this_);
}
