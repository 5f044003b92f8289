/*
 * Concrete File_Error_Reporter_Record over an existing native handle; Error passes this reporter
 * and the given Source_File_Record together to one native call.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.jni.AdaAccess;

/**
 * @(#) Entities::Id_JNI_88
 * Stub class for Ada Implementation of File_Error_Reporter_Record
 */
public class Id_JNI_88 extends File_Error_Reporter_Record 
{  
    public Id_JNI_88 (AdaAccess access)
    {
        super (access);
    }

    public void Error (Source_File_Record File)
    {
        Error_JNI (this, File);
    }

    private native void Error_JNI (
        File_Error_Reporter_Record p0, Source_File_Record p1);

}
