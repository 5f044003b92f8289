/*
 * Concrete LI_Handler_Iterator over an existing native handle, whose Destroy and Continue hand
 * this wrapper object itself, not an int[] handle, to native code.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.BooleanRef;

/**
 * @(#) Entities::Id_JNI_263
 * Stub class for Ada Implementation of LI_Handler_Iterator
 */
public class Id_JNI_263 extends LI_Handler_Iterator 
{  
    public Id_JNI_263 (AdaAccess access)
    {
        super (access);
    }

    public void Destroy ()
    {
        Destroy_JNI (this);
    }

    private native void Destroy_JNI (
        LI_Handler_Iterator p0);

    public void Continue (Error_Report Errors, BooleanRef Finished)
    {
        // Errors and the Finished holder are passed through unchanged to the native side.
        Continue_JNI (this, Errors, Finished);
    }

    private native void Continue_JNI (
        LI_Handler_Iterator p0, Error_Report p1, BooleanRef p2);

}
