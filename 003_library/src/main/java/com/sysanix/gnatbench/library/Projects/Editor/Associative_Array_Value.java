package com.sysanix.gnatbench.library.Projects.Editor;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * <p>
 * The type Associative_Array_Value is a structure used to represent the key associated with the specific 
 * variable &lt;Var_Name&gt;(&lt;Index&gt;) where Var_Name is an associative array type. It contains
 * the index as well as the current value of the specific element.
 * </p>
 */
public class Associative_Array_Value extends AdaObject {

    /**
     * Compares the underlying Ada structures of both objects
     * 
     */
    public boolean equals(
                          Object Right) {
        // Ada-side equality applies only to two objects of exactly this class, so a subclass
        // instance or any other type compares unequal before the native call is made.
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
     * Default constructor call
     * 
     */
    public Associative_Array_Value() {
        // The superclass is given a null access first because the native handle can only be
        // assigned once the allocating native call has returned.
        super(new AdaAccess(null));
        adaAccess = Associative_Array_Value_JNI();
        // Only instances allocated here own their Ada structure, so only these free it when
        // finalized.
        isOwned = true;
    }

    private native int[] Associative_Array_Value_JNI();

    /**
     * Creates a java instance of an Associative_Array_Value
     * 
     * @param access
     *            the access of the Associative_Array_Value in memory
     */
    public Associative_Array_Value(
                                   AdaAccess access) {
        // Wrapping an existing access leaves isOwned unset, so finalize never frees memory that is
        // owned elsewhere.
        this.adaAccess = access.fAcc;
    }

    /**
     * Deallocates a Associative_Array_Value structure
     * 
     */
    public void finalize() {
        // Borrowed wrappers skip the free, which avoids a double free of structures owned by
        // another object.
        if (isOwned) {
            // The native free runs inside a GPS work section, and the depth returned here is
            // handed back in the finally block so the section is closed even if the free throws.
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
     * The index of the specific element
     * 
     * @return the index of the element, or null if none
     */
    public final AdaString Index() {
        int[] access = Index_JNI(
                                 this == null ? AdaAccess.nullAccess : this.getAccess());
        // A null access from the native side maps to a Java null rather than to an AdaString
        // wrapping nothing.
        return ((AdaAccess.isNull(access)) ? (AdaString) null : new AdaString(access));
    }

    private native int[] Index_JNI(
                                   int[] this_);

    /**
     * Sets the Index of a Associative_Array_Value structure
     * 
     * @param Value
     *            the new value of the Index
     */
    public final void Index(
                            AdaString Value) {
        // A null Value is passed down as the null access, leaving the native side to decide how an
        // unset index is handled.
        Index_JNI(
                  this == null ? AdaAccess.nullAccess : this.getAccess(),
                  Value == null ? AdaAccess.nullAccess : Value.getAccess());
    }

    private native void Index_JNI(
                                  int[] this_,
                                  int[] Value);

    /**
     * The value associated with the specific key.
     * 
     * @return the value associated with the specific key, or null if none
     */
    public final AdaString Value() {
        int[] access = Value_JNI(
                                 this == null ? AdaAccess.nullAccess : this.getAccess());
        return ((AdaAccess.isNull(access)) ? (AdaString) null : new AdaString(access));
    }

    private native int[] Value_JNI(
                                   int[] this_);

    /**
     * Sets the component Value of a Associative_Array_Value structure
     * 
     * @param Value
     *            the new value of the Component
     */
    public final void Value(
                            AdaString Value) {
        Value_JNI(
                  this == null ? AdaAccess.nullAccess : this.getAccess(),
                  Value == null ? AdaAccess.nullAccess : Value.getAccess());
    }

    private native void Value_JNI(
                                  int[] this_,
                                  int[] Value);
}
