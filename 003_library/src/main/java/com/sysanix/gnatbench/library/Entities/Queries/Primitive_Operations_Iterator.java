/*
 * Wraps a native iterator over the primitive operations of an entity, held as a Java handle array.
 * The no-argument constructor allocates and owns the native object, and finalize frees it under
 * the library semaphore, while the other constructor wraps an existing handle.
 * Find_All_Primitive_Operations starts the query from an entity, with or without inherited
 * operations, and At_End, Get, Next and Destroy then act on the same handle.
 */
package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Primitive_Operations_Iterator extends AdaObject {
    /**
     * Compares the native handles through equals_JNI; a null argument or a different runtime class
     * returns false first.
     */
    @Override
    public boolean equals(Object Right) {
        // A null argument is unequal, so equals(null) returns false.
        if(Right == null || getClass() != Right.getClass()) {
            return false;
        }
        return equals_JNI((this == null) ? AdaAccess.nullAccess : getAccess(),
                          (Right == null) ? AdaAccess.nullAccess : ((Primitive_Operations_Iterator)Right).getAccess());
    }
    private native boolean equals_JNI(final int[] Left, final int[] Right);

    /**
     * This constructor sets isOwned, so finalize frees the native object it allocates.
     */
    public Primitive_Operations_Iterator() {
        super(new AdaAccess(null));
        adaAccess = Primitive_Operations_Iterator_JNI();
        isOwned = true;
    }
    private native int[] Primitive_Operations_Iterator_JNI();

    public Primitive_Operations_Iterator(final AdaAccess acc) {
        adaAccess = acc.fAcc;
    }

    public void finalize() {
        if(isOwned) {
            // The free runs between startGPSWork and stopGPSWork, and the finally block hands the
            // depth back even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    private static native void adaFree(final int[] obj);

    public void Find_All_Primitive_Operations(Entity_Information_Record Entity, boolean Include_Inherited) {
        Find_All_Primitive_Operations_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()), Entity, Include_Inherited);
    }
    private native void Find_All_Primitive_Operations_JNI(final int[] this_thisAccess, Entity_Information_Record Entity, boolean Include_Inherited);

    public boolean At_End() {
        return At_End_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native boolean At_End_JNI(final int[] this_thisAccess);

    public Entity_Information_Record Get() {
        return Get_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native Entity_Information_Record Get_JNI(final int[] this_thisAccess);

    public void Next() {
        Next_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native void Next_JNI(final int[] this_thisAccess);

    /**
     * Destroy only forwards the handle to native code and changes no Java field, so isOwned and
     * adaAccess stay as they were.
     */
    public void Destroy() {
        Destroy_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native void Destroy_JNI(final int[] this_thisAccess);
}
