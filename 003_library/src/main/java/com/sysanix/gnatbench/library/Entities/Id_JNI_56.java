/*
 * Concrete LI_Handler_Record over an existing native handle; each method hands this wrapper to a
 * matching native call and returns its result. Project arguments travel as int[] handles, while
 * the other wrapper arguments pass as objects.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/**
 * @(#) Entities::Id_JNI_56
 * Stub class for Ada Implementation of LI_Handler_Record
 */
public class Id_JNI_56 extends LI_Handler_Record 
{  
    public Id_JNI_56 (AdaAccess access)
    {
        super (access);
    }

    /**
     * The file name and the reporter go to native code together with this handler.
     */
    public Source_File_Record Get_Source_Info (Virtual_File Source_Filename, File_Error_Reporter_Record File_Has_No_LI_Report)
    {
        return Get_Source_Info_JNI (this, Source_Filename, File_Has_No_LI_Report);
    }

    private native Source_File_Record Get_Source_Info_JNI (
        LI_Handler_Record p0, Virtual_File p1, File_Error_Reporter_Record p2);

    public boolean Case_Insensitive_Identifiers ()
    {
        return Case_Insensitive_Identifiers_JNI (this);
    }

    private native boolean Case_Insensitive_Identifiers_JNI (
        LI_Handler_Record p0);

    public int Parse_All_LI_Information (Project_Type Project, boolean Recursive)
    {
        // A null Project is sent as AdaAccess.nullAccess instead of a Java null.
        return Parse_All_LI_Information_JNI (
            this,
            (Project == null ? AdaAccess.nullAccess
                : Project.getAccess()),
            Recursive);
    }

    private native int Parse_All_LI_Information_JNI (
        LI_Handler_Record p0, int[] p1, boolean p2);

    public LI_Handler_Iterator Generate_LI_For_Project (Abstract_Language_Handler_Record Lang_Handler, Project_Type Project,
        Error_Report Errors, boolean Recursive)
    {
        LI_Handler_Iterator returnValue = Generate_LI_For_Project_JNI (
            this,
            Lang_Handler,
            (Project == null ? AdaAccess.nullAccess
                : Project.getAccess()),
            Errors,
            Recursive);
        // Marking the iterator owned lets its finalize free the native iterator; a null result
        // from native code would throw NullPointerException here.
        returnValue.isOwned = true;
        return returnValue;
    }

    private native LI_Handler_Iterator Generate_LI_For_Project_JNI (
        LI_Handler_Record p0, Abstract_Language_Handler_Record p1, int[] p2, Error_Report p3, boolean p4);

    public AdaString Get_Name ()
    {
        // Native code returns a raw int[] handle, which is wrapped in a new AdaString.
        return new AdaString (Get_Name_JNI (this));
    }

    private native int[] Get_Name_JNI (
        LI_Handler_Record p0);

}
