/*
 * Wraps a native LI file record: the no-argument constructor allocates an owned record, the
 * AdaAccess constructor adopts an existing handle, and finalize frees owned records under
 * LibrarySemaphore. Most native methods here receive the wrapper object itself rather than its
 * int[] handle; Set_Time_Stamp instead converts its Time argument to a handle. The project,
 * database and timestamp getters turn a returned handle into a new owned wrapper, or into null for
 * a null handle. The nested Ref class holds a record for by-reference passing through ObjectRef.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.ObjectRef;

public class LI_File_Record extends AdaObject 
{  
    public boolean equals (Object Right)
    {
        if (Right == null || this.getClass () != Right.getClass ())
        {
            return false;
        }

        // After the class check, both wrappers go to native code as objects for comparison.
        return equals_JNI (
            this,
            (AdaObject) Right);
    }

    private native boolean equals_JNI (
        Object p0, Object p1);

    public LI_File_Record ()
    {
        super (new AdaAccess (null));
        adaAccess = LI_File_Record_JNI ();
        isOwned = true;
    }

    private native int[] LI_File_Record_JNI ();

    public LI_File_Record (AdaAccess access)
    {
        super ();
        adaAccess = (access).fAcc;
        return;
    }

    public void finalize ()
    {
        // Ada object try/finally view for deallocation
        if (isOwned)
        {
            // The depth is given back in finally, so it is restored even if adaFree throws.
            final int semDepth = LibrarySemaphore.startGPSWork();

            try {
                adaFree (adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }

        }

    }

    static private native void adaFree (int[] adaAddress);

    public Virtual_File Get_LI_Filename ()
    {
        Virtual_File returnValue = Get_LI_Filename_JNI (this);
        // The returned file is marked owned so its finalize frees it; a null result from native
        // code would throw here.
        returnValue.isOwned = true;
        return returnValue;
    }

    private native Virtual_File Get_LI_Filename_JNI (
        LI_File_Record p0);

    public static class Ref implements ObjectRef
    {
        public LI_File_Record ref;

        public void setValue (final Object r)
        {
            // The cast means storing anything that is not an LI_File_Record throws
            // ClassCastException; null is accepted.
            ref = (LI_File_Record) r;
        }

        public Object getValue ()
        {
            return ref;
        }

    }

    public ObjectRef NewObjectRef ()
    {
        final ObjectRef returnValue = new Ref ();
        returnValue.setValue (this);
        return returnValue;

    }

    /**
     * Unrelated to the nested Ref class: this method forwards the record to a native call.
     */
    public void Ref ()
    {
        Ref_JNI (this);
    }

    private native void Ref_JNI (
        LI_File_Record p0);

    public void Reset ()
    {
        Reset_JNI (this);
    }

    private native void Reset_JNI (
        LI_File_Record p0);

    public void Set_Time_Stamp (Time Timestamp)
    {
        Set_Time_Stamp_JNI (
            this,
            (Timestamp == null ? AdaAccess.nullAccess
                : ((AdaObject) Timestamp).getAccess()));
    }

    private native void Set_Time_Stamp_JNI (
        LI_File_Record p0, int[] p1);

    public Project_Type Get_Project ()
    {
        int[] access = Get_Project_JNI (this);
        // For example, a handle that AdaAccess.isNull accepts yields null and nothing is marked
        // owned; any other handle gets a fresh wrapper.
        Project_Type returnValue = (AdaAccess.isNull (access) ? null
            : new Project_Type (new AdaAccess (access)));
        if (returnValue != null)
        {
            returnValue.isOwned = true;
        }
        return returnValue;
    }

    private native int[] Get_Project_JNI (
        LI_File_Record p0);

    public Entities_Database Get_Database ()
    {
        int[] access = Get_Database_JNI (this);
        Entities_Database returnValue = (AdaAccess.isNull (access) ? null
            : new Entities_Database (new AdaAccess (access)));
        if (returnValue != null)
        {
            returnValue.isOwned = true;
        }
        return returnValue;
    }

    private native int[] Get_Database_JNI (
        LI_File_Record p0);

    public Time Get_Timestamp ()
    {
        int[] access = Get_Timestamp_JNI (this);
        Time returnValue = (AdaAccess.isNull (access) ? null
            : new Time (new AdaAccess (access)));
        if (returnValue != null)
        {
            returnValue.isOwned = true;
        }
        return returnValue;
    }

    private native int[] Get_Timestamp_JNI (
        LI_File_Record p0);

    public boolean Check_LI_And_Source (Virtual_File Source)
    {
        return Check_LI_And_Source_JNI (this, Source);
    }

    private native boolean Check_LI_And_Source_JNI (
        LI_File_Record p0, Virtual_File p1);

}
