/*
 * Wraps a native language handler and exposes its lookups: LI handlers by name, source file or
 * index, languages by file or name, language registration, file language overrides and listings of
 * known languages. Each public method passes this Java object itself, not a raw handle, to a
 * private native method. The private *_JNI_Callback methods are not called from Java in this
 * class; each takes a handler and calls the matching public method on it, so a subclass override
 * runs, then turns AdaString or Argument_List results into int[] handles, using
 * AdaAccess.nullAccess for null. Callbacks that receive a Virtual_File mark it owned once the call
 * returns.
 */
package com.sysanix.gnatbench.library.Language_Handlers;

import com.sysanix.gnatbench.library.Entities.Abstract_Language_Handler_Record;
import com.sysanix.gnatbench.library.Entities.LI_Handler_Record;
import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.Language.Tree.Tree_Language;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Abstract_Registry;
import com.sysanix.gnatbench.library.System.OS_Lib.Argument_List;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

public class Language_Handler_Record extends Abstract_Language_Handler_Record {

    /**
     * After the class check, the Java objects themselves go to the native comparison, not their
     * int[] handles.
     */
    public boolean equals(Object right) {
        if (right == null || this.getClass() != right.getClass()) {
            return false;
        }

        return this.equals_JNI(this, (AdaObject) right);
    }

    /**
     * Frees the native handler only when owned, holding the library semaphore meanwhile and
     * releasing it in finally even if adaFree throws.
     */
    public void finalize() {
        if(isOwned){
            final int semDepth = LibrarySemaphore.startGPSWork();
            try{
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    /**
     * Starts from an empty access, then replaces it with a newly created native handler that this
     * wrapper owns.
     */
    public Language_Handler_Record() {
        super(new AdaAccess(null));
        adaAccess = Language_Handler_Record_JNI();
        isOwned = true;
    }

    /**
     * Hands the handle to the superclass; ownership is not claimed here.
     */
    public Language_Handler_Record(AdaAccess access){
        super(access);
    }

    /**
     * Mutable ObjectRef holder of a handler; Language_Handlers_Package passes one of these, not a
     * bare handler, to its native create and destroy calls.
     */
    public static class Ref implements ObjectRef{

        public Language_Handler_Record ref;
        
        @Override
        public void setValue(Object r) {
            this.ref = (Language_Handler_Record) r;
        }

        @Override
        public Object getValue() {
            return ref;
        }
    }

    /**
     * Returns a fresh holder already pointing at this handler.
     */
    public ObjectRef NewObjectRef(){
        Ref ref = new Ref();
        ref.setValue(this);
        return ref;
    }

    public void Set_Registry(Abstract_Registry Registry){
        Set_Registry_JNI(this, Registry);
    }

    public LI_Handler_Record Get_LI_Handler_By_Name(AdaString Name){
        // A null Name is sent as AdaAccess.nullAccess.
        return Get_LI_Handler_By_Name_JNI(this, (Name != null)? Name.getAccess() : AdaAccess.nullAccess);
    }

    public LI_Handler_Record Get_LI_Handler_From_File(Virtual_File Source_Filename){
        return Get_LI_Handler_From_File_JNI(this, Source_Filename);
    }

    public int LI_Handlers_Count(){
        return LI_Handlers_Count_JNI(this);
    }

    public LI_Handler_Record Get_Nth_Handler(int Num){
        return Get_Nth_Handler_JNI(this, Num);
    }

    public Language_Root Get_Language_From_File_Language(Virtual_File Source_Filename,
            boolean From_Project_Only){
        return Get_Language_From_File_Language_JNI(this, Source_Filename, From_Project_Only);
    }

    public Tree_Language Get_Tree_Language_From_File(Virtual_File Source_Filename,
            boolean From_Project_Only){
        return Get_Tree_Language_From_File_JNI(this, Source_Filename, From_Project_Only);
    }

    public AdaString Get_Language_From_File(Virtual_File Source_Filename, boolean From_Project_Only){
        // Always builds an AdaString from the returned array; unlike Known_Languages, this method
        // has no path that returns null.
        return new AdaString(Get_Language_From_File_JNI(this, Source_Filename, From_Project_Only));
    }

    public boolean Language_Is_Overriden(Virtual_File Filename){
        return Language_Is_Overriden_JNI(this, Filename);
    }

    public void Set_Language_From_File(Virtual_File Filename, AdaString Language){
        // A null Language is sent as AdaAccess.nullAccess.
        Set_Language_From_File_JNI(this, Filename, (Language != null)? Language.getAccess() : AdaAccess.nullAccess);
    }

    public Language_Root Get_Language_By_Name(AdaString Name){
        return Get_Language_By_Name_JNI(this, (Name != null)? Name.getAccess() : AdaAccess.nullAccess);
    }

    public void Register_Language(Language_Root Lang,
            Tree_Language Tree_Lang,
            LI_Handler_Record LI){
        Register_Language_JNI(this, Lang, Tree_Lang, LI);
    }

    public Argument_List Known_Languages(boolean Sorted){
        // A null native handle yields null; otherwise the list is marked owned.
        int[] res = Known_Languages_JNI(this, Sorted);
        Argument_List listResult = AdaAccess.isNull(res)? null : new Argument_List(new AdaAccess(res));
        if (listResult != null) {
            listResult.isOwned = true;
        }
        return listResult;
    }

    public int Languages_Count(){
        return Languages_Count_JNI(this);
    }

    public AdaString Get_Nth_Language(int Num){
        return new AdaString(Get_Nth_Language_JNI(this, Num));
    }

    /**
     * Dispatches on Handler, so an overriding Set_Registry in a subclass is the one that runs.
     */
    private void Set_Registry_JNI_Callback(Language_Handler_Record Handler,
            Abstract_Registry Registry){
        Handler.Set_Registry(Registry);
    }

    private LI_Handler_Record Get_LI_Handler_By_Name_JNI_Callback(Language_Handler_Record Handler,
            int[] Name){
        // The raw Name array is wrapped as an AdaString before dispatch.
        return Handler.Get_LI_Handler_By_Name(new AdaString(Name));
    }

    private LI_Handler_Record Get_LI_Handler_From_File_JNI_Callback(Language_Handler_Record Handler,
            Virtual_File Source_Filename){
        LI_Handler_Record res = Handler.Get_LI_Handler_From_File(Source_Filename);
        // isOwned is set only after the handler returns, so during the call the file keeps its
        // incoming flag.
        Source_Filename.isOwned = true;
        return res;
    }

    private int LI_Handlers_Count_JNI_Callback(Language_Handler_Record Handler){
        return Handler.LI_Handlers_Count();
    }

    private LI_Handler_Record Get_Nth_Handler_JNI_Callback(Language_Handler_Record Handler,
            int Num){
        return Handler.Get_Nth_Handler(Num);
    }

    private Language_Root Get_Language_From_File_Language_JNI_Callback(Language_Handler_Record Handler,
            Virtual_File Source_Filename,
            boolean From_Project_Only){
        Language_Root res = Handler.Get_Language_From_File_Language(Source_Filename, From_Project_Only);
        Source_Filename.isOwned = true;
        return res;
    }

    private Tree_Language Get_Tree_Language_From_File_JNI_Callback(Language_Handler_Record Handler,
            Virtual_File Source_Filename,
            boolean From_Project_Only){
        Tree_Language res = Handler.Get_Tree_Language_From_File(Source_Filename, From_Project_Only);
        Source_Filename.isOwned = true;
        return res;
    }

    private int[] Get_Language_From_File_JNI_Callback(Language_Handler_Record Handler,
            Virtual_File Source_Filename,
            boolean From_Project_Only){
        AdaString res = Handler.Get_Language_From_File(Source_Filename, From_Project_Only);
        // A null AdaString becomes nullAccess; otherwise its handle is returned, and the file is
        // marked owned afterwards.
        int[] result = (res != null)? res.getAccess() : AdaAccess.nullAccess;
        Source_Filename.isOwned = true;
        return result;
    }

    private boolean Language_Is_Overriden_JNI_Callback(Language_Handler_Record Handler,
            Virtual_File Filename){
        // The result is captured before Filename is marked owned, keeping the same call-then-claim
        // order as the other file callbacks.
        boolean res = Handler.Language_Is_Overriden(Filename);
        Filename.isOwned = true;
        return res;
    }

    private void Set_Language_From_File_JNI_Callback(Language_Handler_Record Handler,
            Virtual_File Filename,
            int[] Language){
        // The Language array is wrapped as an AdaString for the dispatch, and Filename is marked
        // owned after it returns.
        Handler.Set_Language_From_File(Filename, new AdaString(Language));
        Filename.isOwned = true;
    }

    private Language_Root Get_Language_By_Name_JNI_Callback(Language_Handler_Record Handler,
            int[] Name){
        return Handler.Get_Language_By_Name(new AdaString(Name));
    }

    private void Register_Language_JNI_Callback(Language_Handler_Record Handler,
            Language_Root Lang,
            Tree_Language Tree_Lang,
            LI_Handler_Record LI){
        // Forwards all three registration arguments unchanged; no conversion or ownership change
        // happens here.
        Handler.Register_Language(Lang, Tree_Lang, LI);
    }

    private int[] Known_Languages_JNI_Callback(Language_Handler_Record Handler,
            boolean Sorted){
        Argument_List res = Handler.Known_Languages(Sorted);
        // A null list maps to nullAccess; otherwise its own handle is returned.
        return (res != null)? res.getAccess() : AdaAccess.nullAccess;
    }

    private int Languages_Count_JNI_Callback(Language_Handler_Record Handler){
        return Handler.Languages_Count();
    }

    private int[] Get_Nth_Language_JNI_Callback(Language_Handler_Record Handler,
            int Num){
        AdaString res = Handler.Get_Nth_Language(Num);
        // Same null-to-nullAccess mapping as the list callback above.
        return (res != null)? res.getAccess() : AdaAccess.nullAccess;
    }

    /**
     * Takes Objects rather than int[] handles, matching how equals calls it.
     */
    private native boolean equals_JNI(Object left, Object right);

    private native int[] Language_Handler_Record_JNI();

    /**
     * Static, so finalize can free a handle without any instance state beyond adaAccess.
     */
    private static native void adaFree(int[] ref);

    private native void Set_Registry_JNI(Language_Handler_Record this_,
            Abstract_Registry Registry);

    private native LI_Handler_Record Get_LI_Handler_By_Name_JNI(Language_Handler_Record this_,
            int[] Name);

    private native LI_Handler_Record Get_LI_Handler_From_File_JNI(Language_Handler_Record this_,
            Virtual_File Source_Filename);

    private native int LI_Handlers_Count_JNI(Language_Handler_Record this_);

    private native LI_Handler_Record Get_Nth_Handler_JNI(Language_Handler_Record this_,
            int Num);

    private native Language_Root Get_Language_From_File_Language_JNI(Language_Handler_Record this_,
            Virtual_File Source_Filename,
            boolean From_Project_Only);

    private native Tree_Language Get_Tree_Language_From_File_JNI(Language_Handler_Record this_,
            Virtual_File Source_Filename,
            boolean From_Project_Only);

    private native int[] Get_Language_From_File_JNI(Language_Handler_Record this_,
            Virtual_File Source_Filename,
            boolean From_Project_Only);

    private native boolean Language_Is_Overriden_JNI(Language_Handler_Record this_,
            Virtual_File Filename);

    private native void Set_Language_From_File_JNI(Language_Handler_Record this_,
            Virtual_File Filename,
            int[] Language);

    private native Language_Root Get_Language_By_Name_JNI(Language_Handler_Record this_,
            int[] Name);

    private native void Register_Language_JNI(Language_Handler_Record this_,
            Language_Root Lang,
            Tree_Language Tree_Lang,
            LI_Handler_Record LI);

    private native int[] Known_Languages_JNI(Language_Handler_Record this_,
            boolean Sorted);

    private native int Languages_Count_JNI(Language_Handler_Record this_);

    private native int[] Get_Nth_Language_JNI(Language_Handler_Record this_,
            int Num);
}
