/*
 * An abstract bridge for reporting errors found while parsing a file: subclasses implement Error,
 * and Error_JNI_Callback dispatches to the Error method of the reporter passed to it. Construction
 * creates an owned native record, and finalize frees it between LibrarySemaphore.startGPSWork and
 * stopGPSWork when isOwned is set.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Called when an error is found when parsing a file for entities.
 */
public abstract class File_Error_Reporter_Record extends AdaObject {
    /**
     * Native code decides equality once null and objects of a different runtime class are ruled
     * out.
     */
    public boolean equals(java.lang.Object obj) {
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        return equals_JNI(
            ((AdaObject) this),
            ((AdaObject) obj));
    }


    /**
     * Subclass constructors run this, so every reporter built this way owns a new native record.
     */
    public File_Error_Reporter_Record() {
        super(new AdaAccess((int[]) null));
        adaAccess = File_Error_Reporter_Record_JNI();
        this.isOwned = true;
    }

    /** Constructor for when package requires access to this type */
    public File_Error_Reporter_Record(
        AdaAccess accIn)
    {
        super();
        adaAccess = accIn.fAcc;
    }

    /**
     * The semaphore depth is returned in finally even when adaFree throws.
     */
    public void finalize() {
        if (this.isOwned) {
		    int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(this.adaAccess);
            } finally {
               LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    // Callback method called when there is an error parsing a file

    public abstract void Error (
        Source_File_Record File);
    /**
     * This dispatches to the Report argument, not to this object, so the Error override that runs
     * is the one belonging to Report.
     */
    private void Error_JNI_Callback (
        File_Error_Reporter_Record Report,
        Source_File_Record File) {
        Report.Error(File);
    }


    private native boolean equals_JNI(
        java.lang.Object this_obj, java.lang.Object other);


    private native int[] File_Error_Reporter_Record_JNI();
    private static native void adaFree(int[] access);

    private native void Error_JNI(
        File_Error_Reporter_Record self,
        Source_File_Record         File);
}
