/*
 * Wraps a native construct cell handle, which is either created fresh or adopted from an existing
 * AdaAccess, and converts it to a Construct_Tree_Iterator or looks up its Construct_Tree through
 * JNI. The handles these conversions return are wrapped in new objects marked as owned, so each
 * result frees its own native handle when finalized. This object frees its own handle only when
 * the no-argument constructor created it.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
* Corresponds to Language.Tree.Construct_Cell_Access
*/

public class Construct_Cell_Access extends AdaObject {

    public boolean equals(Object Right) {
        // Passing null as Right returns false.
        if( Right == null || this.getClass() != Right.getClass() ) {
            return false;
        } else {
            final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());
            final int[] defaultAccess2 = (((AdaObject)Right) == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());

            // Native code compares the two handles, so two wrappers are equal when native code
            // says so, whatever their Java identity.
            final boolean val =  equals_JNI(defaultAccess1, defaultAccess2);
            return val;
        }
    }

    // Constructors and finalizers   ----------------------------------------------

    public Construct_Cell_Access() {
        super(new AdaAccess(null));
        adaAccess = Construct_Cell_Access_JNI();
        isOwned = true;
    }

    /**
     * isOwned is left unset, so finalize does not free a handle adopted this way.
     */
    public Construct_Cell_Access(AdaAccess access) {
        super();
        adaAccess = access.fAcc;  // Aliasing internal contents
    }

    public void finalize(){
        if (isOwned) {
            int semDepth = LibrarySemaphore.startGPSWork();
            try{
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    /**
     * Each call returns a new Java object, even for the same cell, and ownership is set only after
     * construction, so the wrapper frees the returned handle when it is collected.
     */
    public Construct_Tree_Iterator To_Construct_Tree_Iterator() {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        final int[] newAccess =  To_Construct_Tree_Iterator_JNI(defaultAccess1);
        // A null handle from the native side leaves newObj null, and null is returned.
        Construct_Tree_Iterator newObj = (AdaAccess.isNull(newAccess) ? null : new Construct_Tree_Iterator(new AdaAccess(newAccess)));
        final Construct_Tree_Iterator val = newObj;
        if (newObj != null) newObj.isOwned = true;
        return val;
    }

    public Construct_Tree Get_Tree() {
        final int[] defaultAccess1 = (this == null ? AdaAccess.nullAccess : this.getAccess());

        final int[] newAccess =  Get_Tree_JNI(defaultAccess1);
        // As in the iterator conversion, a null tree handle yields null rather than a wrapper.
        Construct_Tree newObj = (AdaAccess.isNull(newAccess) ? null : new Construct_Tree(new AdaAccess(newAccess)));
        final Construct_Tree val = newObj;
        if (newObj != null) newObj.isOwned = true;
        return val;
    }

    // --------------------------------------------------------
    // ---   JNI section
    //---------------------------------------------------------

    private native boolean equals_JNI(int[] Access_1, int[] Access_2);
    private native int[] Construct_Cell_Access_JNI();
    private static native void adaFree(int[] adaAccess);
    private native int[] To_Construct_Tree_Iterator_JNI(int[] Access_1);
    private native int[] Get_Tree_JNI(int[] Access_1);

}
