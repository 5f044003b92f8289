/*
 * Wraps a native structured-file object held through an int[] handle; each public method passes
 * getAccess() to a matching private native method and wraps what comes back. Objects made by the
 * no-argument constructor are marked owned, and finalize frees only owned handles, between a
 * LibrarySemaphore start and stop. Returned trees and file paths get isOwned set, while a returned
 * parent file does not.
 */
package com.sysanix.gnatbench.library.Language.Tree.Database;

import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

public class Structured_File extends AdaObject {

    /**
     * Null or an object of another runtime class is unequal without a native call; otherwise the
     * two handles are compared natively, so equality follows that comparison rather than Java
     * identity.
     */
    public boolean equals(Object right) {
        if (right == null || this.getClass() != right.getClass()) {
            return false;
        }

        return this.equals_JNI(this.getAccess(), ((AdaObject) right).getAccess());
    }

    @Override
    public void finalize() {
        // Only owned handles are freed. stopGPSWork sits in finally so the depth returned by
        // startGPSWork is restored even if adaFree throws.
        if(isOwned){
            final int semDepth = LibrarySemaphore.startGPSWork();
            try{
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    public Structured_File() {
        // The superclass first receives an empty access; the handle is then created natively and
        // this wrapper takes ownership of it.
        super(new AdaAccess(null));
        adaAccess = Structured_File_JNI();
        isOwned = true;
    }

    /**
     * Stores the given handle without setting isOwned, so finalize frees it only if the flag is
     * set elsewhere.
     */
    public Structured_File(AdaAccess access){
        this.adaAccess = access.fAcc;
    }

    /**
     * Mutable ObjectRef holder; setValue casts, so passing anything but a Structured_File raises
     * ClassCastException.
     */
    public static class Ref implements ObjectRef{

        public Structured_File ref;

        @Override
        public void setValue(Object r) {
            this.ref = (Structured_File) r;
        }

        @Override
        public Object getValue() {
            return ref;
        }
    }

    public ObjectRef NewObjectRef(){
        Ref ref = new Ref();
        ref.setValue(this);
        return ref;
    }

    /**
     * A null native handle yields null; otherwise the tree wrapper is marked owned, the flag
     * finalize checks before freeing.
     */
    public Construct_Tree Get_Full_Tree(){
        int[] res = Get_Full_Tree_JNI(getAccess());
        Construct_Tree treeResult = AdaAccess.isNull(res)? null : new Construct_Tree(new AdaAccess(res));
        if (treeResult != null) {
            treeResult.isOwned = true;
        }
        return treeResult;
    }

    public Construct_Tree Get_Public_Tree(){
        int[] res = Get_Public_Tree_JNI(getAccess());
        Construct_Tree treeResult = AdaAccess.isNull(res)? null : new Construct_Tree(new AdaAccess(res));
        if (treeResult != null) {
            treeResult.isOwned = true;
        }
        return treeResult;
    }

    /**
     * Unlike the tree getters, the parent wrapper is returned without isOwned being set.
     */
    public Structured_File Get_Parent_File(){
        int[] res = Get_Parent_File_JNI(getAccess());
        return AdaAccess.isNull(res)? null : new Structured_File(new AdaAccess(res));
    }

    public AdaString Get_Buffer(){
        int[] res = Get_Buffer_JNI(getAccess());
        return AdaAccess.isNull(res)? null : new AdaString(res);
    }

    public Virtual_File Get_File_Path(){
        Virtual_File res = Get_File_Path_JNI(getAccess());
        res.isOwned = true;
        return res;
    }

    public int Get_Offset_Of_Line(int Line){
        return Get_Offset_Of_Line_JNI(getAccess(), Line);
    }

    public void Update_Contents(){
        Update_Contents_JNI(getAccess());
    }

    public boolean Is_In_Parents(Structured_File Child){
        // A null Child is sent as AdaAccess.nullAccess rather than a handle.
        return Is_In_Parents_JNI(getAccess(), (Child != null)? Child.getAccess() : AdaAccess.nullAccess);
    }

    private native boolean equals_JNI(int[] left, int[] right);

    private native int[] Structured_File_JNI();

    private static native void adaFree(int[] ref);

    private native int[] Get_Full_Tree_JNI(int[] this_);

    private native int[] Get_Public_Tree_JNI(int[] this_);

    private native int[] Get_Parent_File_JNI(int[] this_);

    private native int[] Get_Buffer_JNI(int[] this_);

    private native Virtual_File Get_File_Path_JNI(int[] this_);

    private native int Get_Offset_Of_Line_JNI(int[] this_, int Line);

    private native void Update_Contents_JNI(int[] this_);

    private native boolean Is_In_Parents_JNI(int[] this_, int[] Child);
}
