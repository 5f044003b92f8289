package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Equivalent to Entities.E_Kind (a type indicating a kind of
 * entities in the Xref database)
 */
public class E_Kind extends AdaObject {

/*************************************************************************
 ** Predefined                                                          **
 *************************************************************************/

    /**
     * Equivalent to "=" on E_Kind
     */
    public boolean equals(Object Right) {
        // A wrapper of another class is never equal, even when it wraps the same Ada object. A
        // null Right is unequal.
        if (Right == null || this.getClass() != Right.getClass()) {
            return false;
        } else {
            // Equality is decided by the Ada "=" on the two wrapped records, not by Java identity.
            boolean result = equals_JNI(this.getAccess(), ((AdaObject)Right).getAccess());
            return result;
        }
    }

    /**
     * Constructs a new instance of E_Kind that wraps
     * a new E_Kind instance in the Ada environment.
     */
    public E_Kind() {
        // The superclass gets a null access, which is then replaced by the value from the Ada
        // constructor.
        super(new AdaAccess(null));
        adaAccess = E_Kind_JNI();
        // Only instances built by this constructor free their Ada record in finalize.
        isOwned = true;
    }

    /**
     * Creates a new representation of an
     * E_Kind object with the given "fake Ada access type"
     * value.
     * @param Acc the "fake Ada access type"
     */
    public E_Kind(AdaAccess Acc) {
        // isOwned is not set here. This wrapper only refers to a record owned elsewhere, and must
        // not be used after that record is freed.
        adaAccess = Acc.fAcc;
    }

    /**
     * Reclaims the resources associated with this instance of E_Kind
     * and finalizes itself.
     */
    public void finalize() {
        if (isOwned) {
            // The free runs under the library semaphore. The finally block gives back the returned
            // depth even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    /**
     * Compares two instances of E_Kind within the Ada environment.
     */
    private native boolean equals_JNI(int[] left_adaAccess, int[] right_adaAccess);

    /**
     * Creates an instance of E_Kind within the Ada environment.
     * @return the resulting "fake Ada access type" value.
     */
    private native int[] E_Kind_JNI();

    /**
     * Finalizes the instance of E_Kind at the "adaAccess"
     * address within the Ada environment.
     * @param adaAccess the "fake Ada access type" value indicating the
     *        address of the actual instance of E_Kind within the Ada
     *        environment.
     */
    private static native void adaFree(int [] adaAccess);

/*************************************************************************
 ** Accessors                                                           **
 *************************************************************************/

    /**
     * Accessor. Gets the value of the field Kind for the record E_Kind.
     * @return the E_Kinds value for this field
     * @see #Kind(int)
     */
    public final int Kind() {
        E_Kind self = this;
    
        // The result is meant to be one of the E_Kinds constants (0 to 30). Nothing on the Java
        // side checks it.
        int result = Kind_JNI(self.getAccess());
        return result;
    }
    
    /**
     * Mutator. Sets the value of the field Kind for the record E_Kind.
     * @param Value the new value of the Kind field
     * @see #Kind()
     */
    public final void Kind(int Value) {
        E_Kind self = this;
    
        // Value goes to the Ada record without a range check, so it should be an E_Kinds constant.
        // The write lands in the shared Ada record and is seen through every wrapper of the same
        // access.
        Kind_JNI(self.getAccess(), Value);
    }
    
    /**
     * Accessor. Gets the value of the field Is_Generic for the record E_Kind.
     * @return the boolean value for this field
     * @see #Is_Generic(boolean)
     */
    public final boolean Is_Generic() {
        E_Kind self = this;
    
        boolean result = Is_Generic_JNI(self.getAccess());
        return result;
    }
    
    /**
     * Mutator. Sets the value of the field Is_Generic for the record E_Kind.
     * @param Value the new value of the Is_Generic field
     * @see #Is_Generic()
     */
    public final void Is_Generic(boolean Value) {
        E_Kind self = this;
    
        // Like the other mutators, this changes the Ada record in place rather than a Java copy.
        Is_Generic_JNI(self.getAccess(), Value);
    }
    
    /**
     * Accessor. Gets the value of the field Is_Type for the record E_Kind.
     * @return the boolean value for this field
     * @see #Is_Type(boolean)
     */
    public final boolean Is_Type() {
        E_Kind self = this;
    
        boolean result = Is_Type_JNI(self.getAccess());
        return result;
    }
    
    /**
     * Mutator. Sets the value of the field Is_Type for the record E_Kind.
     * @param Value the new value of the Is_Type field
     * @see #Is_Type()
     */
    public final void Is_Type(boolean Value) {
        E_Kind self = this;
    
        Is_Type_JNI(self.getAccess(), Value);
    }
    
    /**
     * Accessor. Gets the value of the field Is_Abstract for the record E_Kind.
     * @return the boolean value for this field
     * @see #Is_Abstract(boolean)
     */
    public final boolean Is_Abstract() {
        E_Kind self = this;
    
        boolean result = Is_Abstract_JNI(self.getAccess());
        return result;
    }
    
    /**
     * Mutator. Sets the value of the field Is_Abstract for the record E_Kind.
     * @param Value the new value of the Is_Abstract field
     * @see #Is_Abstract()
     */
    public final void Is_Abstract(boolean Value) {
        E_Kind self = this;
    
        Is_Abstract_JNI(self.getAccess(), Value);
    }

    /**
     * Returns a string representation of this kind.
     * @return an AdaString
     */
    public AdaString Kind_To_String() {
        E_Kind self = this;
        
        // The native call returns a "fake Ada access type" for the string, which is wrapped in a
        // new AdaString here.
        AdaString result = new AdaString(Kind_To_String_JNI(self.getAccess()));
        return result;
    }

    /**
     * Reads the Kind field within the Ada environment.
     */
    private native int Kind_JNI(int[] self_adaAccess);

    /**
     * Writes the Kind field within the Ada environment.
     */
    private native void Kind_JNI(int[] self_adaAccess, int Value);

    /**
     * Reads the Is_Generic field within the Ada environment.
     */
    private native boolean Is_Generic_JNI(int[] self_adaAccess);

    /**
     * Writes the Is_Generic field within the Ada environment.
     */
    private native void Is_Generic_JNI(int[] self_adaAccess, boolean Value);

    /**
     * Reads the Is_Type field within the Ada environment.
     */
    private native boolean Is_Type_JNI(int[] self_adaAccess);

    /**
     * Writes the Is_Type field within the Ada environment.
     */
    private native void Is_Type_JNI(int[] self_adaAccess, boolean Value);

    /**
     * Reads the Is_Abstract field within the Ada environment.
     */
    private native boolean Is_Abstract_JNI(int[] self_adaAccess);

    /**
     * Writes the Is_Abstract field within the Ada environment.
     */
    private native void Is_Abstract_JNI(int[] self_adaAccess, boolean Value);

    /**
     * Calls Kind_To_String within the Ada environment.
     */
    private native int[] Kind_To_String_JNI(int[] self_adaAccess);

}
