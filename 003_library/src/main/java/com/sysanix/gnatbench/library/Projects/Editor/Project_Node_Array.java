package com.sysanix.gnatbench.library.Projects.Editor;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <p>
 * Array of project nodes.
 * </p>
 */
public class Project_Node_Array extends AdaObject {

    /**
     * Compares the underlying Ada structures of both objects
     * 
     */
    public boolean equals(
                          Object Right) {
        if (Right == null || getClass() != Right.getClass())
            return false;
        // Only instances of exactly this class are passed to the native comparison; anything else
        // is unequal.
        return equals_JNI(
                      this == null ? AdaAccess.nullAccess : this.getAccess(),
                      Right == null ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
    }

    private native boolean equals_JNI(
                                      int[] this_,
                                      int[] Right);

    /**
     * creates a Project_Node_Array instance
     * 
     * @param First_1
     *           the first index of the array
     * @param Last_1
     *           the last index of the array
     */
    public Project_Node_Array(
                              int First_1,
                              int Last_1) {
        super(new AdaAccess(null));
        // The bounds are inclusive, so 1 through 2 creates two node entries.
        adaAccess = Project_Node_Array_JNI(
                                           First_1,
                                           Last_1);
        // Only arrays allocated here are freed when finalized.
        isOwned = true;
    }

    private native int[] Project_Node_Array_JNI(
                                                int First_1,
                                                int Last_1);

    /**
     * Creates a java instance of a Project_Node_Array
     * 
     * @param access
     *            the access of the Project_Node_Array in memory
     */
    public Project_Node_Array(
                              AdaAccess access) {
        // Arrays wrapped from an existing access are borrowed and left unfreed.
        this.adaAccess = access.fAcc;
    }

    /**
     * Deallocates a Project_Node_Array
     * 
     */
    public void finalize() {
        if (isOwned) {
            // The free runs inside a GPS work section that is closed in finally.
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
     * Get Element_At
     * 
     * @param Index_1
     *            the specific index of the array
     * @return the value at given index
     */
    public final int Get_Element_At(
                                    int Index_1) {
        // Nodes come back as int values, and Index_1 must lie within First() through Last().
        return Get_Element_At_JNI(
                              this == null ? AdaAccess.nullAccess : this.getAccess(),
                              Index_1);
    }

    private native int Get_Element_At_JNI(
                                          int[] this_,
                                          int Index_1);

    /**
     * sets the component Index_1 of the array to the given value
     * 
     * @param Index_1
     *            the index of the component
     * @param Value
     *            the new value of the Component
     */
    public final void Set_Element_At(
                                     int Index_1,
                                     int Value) {
        Set_Element_At_JNI(
                           this == null ? AdaAccess.nullAccess : this.getAccess(),
                           Index_1,
                           Value);
    }

    private native void Set_Element_At_JNI(
                                           int[] this_,
                                           int Index_1,
                                           int Value);

    /**
     * Get First index of Project_Node_Array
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
     * Get last index of Project_Node_Array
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
     * Get length of Project_Node_Array
     * 
     * @return the length of the array
     */
    public final int Length() {
        // Read natively; for bounds 1 through 2 this is 2.
        return Length_JNI(
                          this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native int Length_JNI(
                                  int[] this_);
}
