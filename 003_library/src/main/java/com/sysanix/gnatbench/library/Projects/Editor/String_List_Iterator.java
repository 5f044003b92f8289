package com.sysanix.gnatbench.library.Projects.Editor;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <p>
 * Iterator over a list of strings.
 * </p>
 */
public class String_List_Iterator extends AdaObject {

    /**
     * Compares the underlying Ada structures of both objects
     * 
     */
    public boolean equals(
                          Object Right) {
        if (Right == null || getClass() != Right.getClass())
            return false;
        // Iterators compare equal only with instances of exactly this class, through their Ada
        // state.
        return equals_JNI(
                      this == null ? AdaAccess.nullAccess : this.getAccess(),
                      Right == null ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
    }

    private native boolean equals_JNI(
                                      int[] this_,
                                      int[] Right);

    /**
     * creates a String_List_Iterator instance 
     * 
     */
    public String_List_Iterator() {
        super(new AdaAccess(null));
        adaAccess = String_List_Iterator_JNI();
        // Only iterators created here own their Ada structure and free it on finalization.
        isOwned = true;
    }

    private native int[] String_List_Iterator_JNI();

    /**
     * Creates a java instance of a String_List_Iterator
     * 
     * @param access
     *            the access of the String_List_Iterator in memory
     */
    public String_List_Iterator(
                                AdaAccess access) {
        // A wrapped iterator is borrowed, so its structure is never freed from Java.
        this.adaAccess = access.fAcc;
    }

    /**
     * Deallocates a String_List_Iterator
     * 
     */
    public void finalize() {
        if (isOwned) {
            // The GPS work depth is restored in finally even if the free throws.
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
     * Call to determine if the iteration is done.
     * 
     * @return true if the iteration is done, false otherwise
     */
    public boolean Done() {
        // Check this before calling Data(), since Data reads the element at the current position.
        return Done_JNI(
                        this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native boolean Done_JNI(
                                    int[] this_);

    /**
     * Call to get data at iterator's position.
     * 
     * @return the data at iterator's position
     */
    public int Data() {
        return Data_JNI(
                        this == null ? AdaAccess.nullAccess : this.getAccess());
    }

    private native int Data_JNI(
                                int[] this_);
}
