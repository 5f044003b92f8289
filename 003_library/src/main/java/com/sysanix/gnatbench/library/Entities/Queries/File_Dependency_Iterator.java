/*
 * Wraps a native dependency iterator, held as a Java handle array, so Java code can walk the files
 * that a source file depends on. The no-argument constructor allocates and owns the native object,
 * and finalize frees it under the library semaphore; the other constructor wraps an existing
 * handle. Find_Dependencies supplies the file and an error reporter, and At_End, Get, Is_Explicit
 * and Next then act on the same handle as a cursor.
 */
package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.File_Error_Reporter_Record;
import com.sysanix.gnatbench.library.Entities.Source_File_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class File_Dependency_Iterator extends AdaObject {
    /**
     * Equality is decided natively from the two handles, not by Java identity, and the runtime
     * classes must match exactly.
     */
    @Override
    public boolean equals(Object Right) {
        // A null Right is unequal, so equals(null) returns false.
        if(Right == null || getClass() != Right.getClass()) {
            return false;
        }
        // Inside an instance method this is never null, and Right was checked above, so both real
        // handles always reach equals_JNI.
        return equals_JNI((this == null) ? AdaAccess.nullAccess : getAccess(),
                          (Right == null) ? AdaAccess.nullAccess : ((File_Dependency_Iterator)Right).getAccess());
    }
    private native boolean equals_JNI(final int[] Left, final int[] Right);

    /**
     * The placeholder given to super is replaced at once by the native allocation, and isOwned
     * makes finalize free it.
     */
    public File_Dependency_Iterator() {
        super(new AdaAccess(null));
        adaAccess = File_Dependency_Iterator_JNI();
        isOwned = true;
    }
    private native int[] File_Dependency_Iterator_JNI();

    /**
     * Wraps a handle made elsewhere and does not set isOwned itself.
     */
    public File_Dependency_Iterator(final AdaAccess acc) {
        adaAccess = acc.fAcc;
    }

    public void finalize() {
        if(isOwned) {
            // The depth returned here must go back to stopGPSWork; the finally block returns it
            // even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    private static native void adaFree(final int[] obj);

    public void Find_Dependencies(Source_File_Record File, File_Error_Reporter_Record File_Has_No_LI_Report) {
        // As in each wrapper below, this is never null here, so the iterator's own handle is
        // always passed.
        Find_Dependencies_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()), File, File_Has_No_LI_Report);
    }
    private native void Find_Dependencies_JNI(final int[] this_thisAccess, Source_File_Record File, File_Error_Reporter_Record File_Has_No_LI_Report);

    public boolean At_End() {
        return At_End_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native boolean At_End_JNI(final int[] this_thisAccess);

    public boolean Is_Explicit() {
        return Is_Explicit_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native boolean Is_Explicit_JNI(final int[] this_thisAccess);

    public void Next() {
        Next_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native void Next_JNI(final int[] this_thisAccess);

    public Source_File_Record Get() {
        return Get_JNI(((this == null) ? AdaAccess.nullAccess : getAccess()));
    }
    private native Source_File_Record Get_JNI(final int[] this_thisAccess);
}
