package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Equivalent to Entities.Abstract_Language_Handler_Record (a specific interface to
 * be implemented by Language handlers)
 */
public abstract class Abstract_Language_Handler_Record extends AdaObject {

/*************************************************************************
 ** Predefined                                                          **
 *************************************************************************/

    /**
     * Equivalent to "=" on Abstract_Language_Handler_Record
     */
    public boolean equals(Object Right) {
        // A wrapper of another class is never equal, even when it wraps the same Ada object. A
        // null Right is unequal.
        if (Right == null || this.getClass() != Right.getClass()) {
            return false;
        } else {
            // The wrapper objects themselves go to the native side, not their access arrays, so
            // the native code must read the access from each object.
            boolean result = equals_JNI(this, (AdaObject)Right);
            return result;
        }
    }

    /**
     * Constructs a new instance of Abstract_Language_Handler_Record that
     * wraps a new Abstract_Language_Handler_Record instance in the Ada
     * environment.
     */
    public Abstract_Language_Handler_Record() {
        super(new AdaAccess(null));
        // The superclass gets a null access, which is then replaced by the value from the Ada
        // constructor.
        adaAccess = Abstract_Language_Handler_Record_JNI();
        // Only instances built here are marked as owned, so only they free their Ada object when
        // finalized.
        isOwned = true;
    }

    /**
     * Creates a new representation of an
     * Abstract_Language_Handler_Record object with the given "fake Ada access type"
     * value.
     * @param Acc the "fake Ada access type"
     */
    public Abstract_Language_Handler_Record(AdaAccess Acc) {
        // isOwned is not set here. The wrapped Ada object is left to whoever created it, and
        // several wrappers may share one access.
        adaAccess = Acc.fAcc;
    }

    /**
     * Reclaims the resources associated with this instance of Abstract_Language_Handler_Record
     * and finalizes itself.
     */
    public void finalize() {
        if (isOwned) {
            // The Ada free runs under the library semaphore. The depth it returns must be handed
            // back unchanged, which the finally block does even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    /**
     * Compares two instances of Abstract_Language_Handler_Record within the Ada environment.
     */
    private native boolean equals_JNI(Object left, Object right);

    /**
     * Creates an instance of Abstract_Language_Handler_Record within the Ada environment.
     * @return the resulting "fake Ada access type" value.
     */
    private native int[] Abstract_Language_Handler_Record_JNI();

    /**
     * Finalizes the instance of Abstract_Language_Handler_Record at the "adaAccess"
     * address within the Ada environment.
     * @param adaAccess the "fake Ada access type" value indicating the
     *        address of the actual instance of Abstract_Language_Handler_Record within the Ada
     *        environment.
     */
    private static native void adaFree(int [] adaAccess);

}
