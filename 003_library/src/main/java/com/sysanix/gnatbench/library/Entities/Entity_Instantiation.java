/*
 * Wraps a native instantiation record through a handle. Every native method here takes raw int[]
 * handles, so each public method first reads this object's handle with getAccess and then calls
 * native code. Generic_Parent wraps a returned handle in an owned Entity_Instantiation, with a
 * null handle meaning no parent, while Get_Entity gets a ready Java object from native code. The
 * no-argument constructor makes an owned record, and finalize frees the record only when isOwned
 * is set, between LibrarySemaphore.startGPSWork and stopGPSWork.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Describes how an entity was instantiated from a generic template.
 */
public class Entity_Instantiation extends AdaObject {
    /**
     * Both handles are compared natively once the runtime class check has passed.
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
     * Native construction supplies the handle, and isOwned ties the record's release to finalize.
     */
    public Entity_Instantiation() {
        super(new AdaAccess((int[]) null));
        adaAccess = Entity_Instantiation_JNI();
        this.isOwned = true;
    }

    /** Constructor for when package requires access to this type */
    public Entity_Instantiation(
        AdaAccess accIn)
    {
        // Adopts an existing handle; ownership is left to the caller, as Generic_Parent does when
        // it sets isOwned.
        super();
        adaAccess = accIn.fAcc;
    }

    /**
     * The finally block returns the semaphore depth even when adaFree throws.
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

    //    Returns the generic corresponding to self

    public Entity_Information_Record Get_Entity() {
        int[] ap_acc;
        AdaObject ap = this;
        if (ap == null) {
            ap_acc = AdaAccess.nullAccess;
        } else {
            ap_acc = ap.getAccess();
        }
        // The native call receives this object's handle and returns the entity wrapper directly.
        return Get_Entity_JNI(ap_acc);
    }

    //    Returns the parent generic in which the instance was done,
    //    or null if there is none.

    public Entity_Instantiation Generic_Parent() {
        int[] ap_acc;
        AdaObject ap = this;
        if (ap == null) {
            ap_acc = AdaAccess.nullAccess;
        } else {
            ap_acc = ap.getAccess();
        }
        // The parent comes back as a handle; a null handle becomes a null result rather than a
        // wrapper.
        int[] result_acc = Generic_Parent_JNI(ap_acc);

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
            // The caller's wrapper owns the parent record, so finalize frees it.
            result.isOwned = true;
        }

        return (Entity_Instantiation) result;
    }


    private native boolean equals_JNI(
        int[] this_obj, int[] other);


    private native int[] Entity_Instantiation_JNI();
    private static native void adaFree(int[] access);

    private native Entity_Information_Record Get_Entity_JNI(
        int[] self);

    private native int[] Generic_Parent_JNI(
        int[] self);
}
