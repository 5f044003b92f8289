/*
 * Wraps a native reference to an entity through a handle; every native method takes raw int[]
 * handles taken from getAccess. Get_Location and From_Instantiation_At wrap the handles they get
 * back in owned File_Location and Entity_Instantiation objects, with a null handle giving null.
 * Get_Kind returns the kind as a plain int. The no-argument constructor makes an owned record, and
 * finalize frees the record only when isOwned is set, between LibrarySemaphore.startGPSWork and
 * stopGPSWork.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Describes a reference to an entity from a particular location in a file.
 */
public class Entity_Reference extends AdaObject {
    /**
     * Equality compares the two handles natively, after rejecting null and objects of a different
     * runtime class.
     */
    public boolean equals(java.lang.Object obj) {
        AdaObject ap;
        int[] ap_acc;
        int[] ap_acc_test;
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        ap = this;
        if (ap == null) {
            ap_acc = AdaAccess.nullAccess;
        } else {
            ap_acc = ap.getAccess();
        }
        ap = ((AdaObject) obj);
        if (ap == null) {
            ap_acc_test = AdaAccess.nullAccess;
        } else {
            ap_acc_test = ap.getAccess();
        }
        return equals_JNI(
            ap_acc, ap_acc_test);
    }


    /**
     * Creates an owned native reference; its handle replaces the null AdaAccess given to the
     * superclass.
     */
    public Entity_Reference() {
        super(new AdaAccess((int[]) null));
        adaAccess = Entity_Reference_JNI();
        this.isOwned = true;
    }

    /** Constructor for when package requires access to this type */
    public Entity_Reference(
        AdaAccess accIn)
    {
        // Adopts an existing handle without setting isOwned;
        // Entity_Information_Record.Declaration_As_Reference sets the flag after using this
        // constructor.
        super();
        adaAccess = accIn.fAcc;
    }

    /**
     * The native free happens only for owned objects, and the semaphore depth is released in
     * finally.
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

    // Returns the location of the reference in the file

    public File_Location Get_Location() {
        int[] ap_acc;
        AdaObject ap = this;
        if (ap == null) {
            ap_acc = AdaAccess.nullAccess;
        } else {
            ap_acc = ap.getAccess();
        }
        // A null handle means there is no location and gives null. Otherwise the File_Location
        // wrapper is marked owned.
        int[] result_acc = Get_Location_JNI(ap_acc);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new File_Location(new AdaAccess(result_acc));
        }

        if (result != null) {
            result.isOwned = true;
        }

        return (File_Location) result;
    }

    //  Return the Ada representation of the reference kind

    public int Get_Kind() {
        int[] ap_acc;
        AdaObject ap = this;
        if (ap == null) {
            ap_acc = AdaAccess.nullAccess;
        } else {
            ap_acc = ap.getAccess();
        }
        // The kind comes back as an int code, not as a wrapper object, so there is no null case to
        // handle.
        return Get_Kind_JNI(ap_acc);
    }

    //   Return the instantiation this reference is from, or null if
    //   there is none.

    public Entity_Instantiation From_Instantiation_At() {
        int[] ap_acc;
        AdaObject ap = this;
        if (ap == null) {
            ap_acc = AdaAccess.nullAccess;
        } else {
            ap_acc = ap.getAccess();
        }
        // A null handle means the reference is not from an instantiation, giving null; otherwise
        // the wrapper is marked owned.
        int[] result_acc = From_Instantiation_At_JNI(ap_acc);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new Entity_Instantiation(new AdaAccess(result_acc));
        }

        if (result != null) {
            result.isOwned = true;
        }

        return (Entity_Instantiation) result;
    }


    private native boolean equals_JNI(
        int[] this_obj, int[] other);


    private native int[] Entity_Reference_JNI();
    private static native void adaFree(int[] access);

    private native int[] Get_Location_JNI(
        int[] self);

    private native int Get_Kind_JNI(
        int[] self);

    private native int[] From_Instantiation_At_JNI(
        int[] self);
}
