/*
 * Wraps a native record of a source file, line and column, sending every read and write to native
 * code through the int[] handle held in the inherited adaAccess field. The no-argument constructor
 * allocates a new native record and marks it owned, whereas the AdaAccess constructor adopts an
 * existing handle without setting isOwned itself. finalize frees the native record only when
 * isOwned is true, and brackets that release with LibrarySemaphore start and stop calls. File,
 * Line and Column come in getter and setter overloads, while Get_File, Get_Line and Get_Column
 * read through separate native entry points.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class File_Location extends AdaObject 
{  
    public boolean equals (Object Right)
    {
        // A null Right is unequal, so equals(null) returns false.
        if (Right == null || this.getClass () != Right.getClass ())
        {
            return false;
        }

        // Both sides are reduced to their int[] handles and compared in native code, so the result
        // depends on the native records rather than on Java object identity.
        return equals_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()),
            ((AdaObject) Right == null ? AdaAccess.nullAccess
                : ((AdaObject) Right).getAccess()));
    }

    private native boolean equals_JNI (
        int[] p0, int[] p1);

    public File_Location ()
    {
        // The superclass gets a placeholder AdaAccess wrapping null; the real handle is stored on
        // the next line once native allocation returns.
        super (new AdaAccess (null));
        adaAccess = File_Location_JNI ();
        isOwned = true;
    }

    private native int[] File_Location_JNI ();

    public File_Location (AdaAccess access)
    {
        super ();
        // Only the raw int[] handle is kept from access.
        adaAccess = (access).fAcc;
        return;
    }

    public void finalize ()
    {
        // Ada object try/finally view for deallocation
        if (isOwned)
        {
            // The depth returned here is handed back to stopGPSWork in the finally block, so the
            // semaphore is released even if adaFree throws.
            final int semDepth = LibrarySemaphore.startGPSWork();

            try {
                adaFree (adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }

        }

    }

    static private native void adaFree (int[] adaAddress);

    public final Source_File_Record File ()
    {
        return File_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native Source_File_Record File_JNI (int[] p0);

    public final void File (Source_File_Record Value)
    {
        File_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()),
            Value);
    }

    private native void File_JNI (
        int[] p0, Source_File_Record p1);

    public final int Line ()
    {
        return Line_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native int Line_JNI (int[] p0);

    public final void Line (int Value)
    {
        Line_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()),
            Value);
    }

    private native void Line_JNI (
        int[] p0, int p1);

    public final int Column ()
    {
        return Column_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native int Column_JNI (int[] p0);

    public final void Column (int Value)
    {
        Column_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()),
            Value);
    }

    private native void Column_JNI (
        int[] p0, int p1);

    public Source_File_Record Get_File ()
    {
        return Get_File_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native Source_File_Record Get_File_JNI (int[] p0);

    public int Get_Line ()
    {
        return Get_Line_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native int Get_Line_JNI (int[] p0);

    public int Get_Column ()
    {
        return Get_Column_JNI (
            (this == null ? AdaAccess.nullAccess
                : ((AdaObject) this).getAccess()));
    }

    private native int Get_Column_JNI (int[] p0);

}
