package com.sysanix.gnatbench.library.Projects.Editor;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <p>
 * Array of project ids.
 * </p>
 */
public class Project_Id_Array extends AdaObject {

    /**
     * Compares the underlying Ada structures of both objects
     * 
     */
    public boolean equals(
                          Object Right) {
        if (Right == null || getClass() != Right.getClass())
            return false;
        // Equality is decided on the Ada side, and only for two instances of exactly this class.
        return equals_JNI(
                      this == null ? AdaAccess.nullAccess : this.getAccess(),
                      Right == null ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
    }

    private native boolean equals_JNI(
                                      int[] this_,
                                      int[] Right);

    /**
     * Creates a Project_Id_Array instance
     * 
     * @param First_1
     *           the first index of the array
     * @param Last_1
     *           the last index of the array
     */
    public Project_Id_Array(
                            int First_1,
                            int Last_1) {
        super(new AdaAccess(null));
        // First_1 and Last_1 are inclusive bounds, so 0 through 4 makes five ids with indices 0 to
        // 4.
        adaAccess = Project_Id_Array_JNI(
                                         First_1,
                                         Last_1);
        // Ownership is marked only for arrays allocated here, so finalize frees only these.
        isOwned = true;
    }

    private native int[] Project_Id_Array_JNI(
                                              int First_1,
                                              int Last_1);

    /**
     * Creates a java instance of a Project_Id_Array
     * 
     * @param access
     *            the access of the Project_Id_Array in memory
     */
    public Project_Id_Array(
                            AdaAccess access) {
        // A wrapper built from an existing access is not owned and is never freed by finalize.
        this.adaAccess = access.fAcc;
    }

    /**
     * Deallocates a Project_Id_Array structure
     * 
     */
    public void finalize() {
        if (isOwned) {
            // The GPS work depth taken here is restored in finally, even if the native free fails.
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
     * get id of project at given index in Project_Id_Array
     * 
     * @param Index_1
     *           the index in Project_Id_Array of the desired project id
     * @return the id of the project
     */
    public final int Get_Element_At(
                                    int Index_1) {
        // Index_1 uses the array's own bounds from First() to Last(); ids are returned as plain
        // ints.
        return Get_Element_At_JNI(
                              this == null ? AdaAccess.nullAccess : this.getAccess(),
                              Index_1);
    }

    private native int Get_Element_At_JNI(
                                          int[] this_,
                                          int Index_1);

    /**
     * Sets the id of project at given index in Project_Id_Array
     * 
     * @param Index_1
     *            the index for updating the array
     * @param Value
     *            the updated value
     */
    public final void Set_Element_At(
                                     int Index_1,
                                     int Value) {
        // The id is stored by value, so no Java object is kept alive by the array.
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
     * Get first index in Project_Id_Array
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
     * Get last index in Project_Id_Array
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
     * Get length of Project_Id_Array
     * 
     * @return the length of the array
     */
    public final int Length() {
        // An array created with bounds 0 through 4 reports a length of 5.
        return Length_JNI(
                          this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native int Length_JNI(
                                  int[] this_);
}
