/*
 * Exposes a native file location as a Java object whose file path, line and column are read and
 * written by native accessors that take the access array. Each getter and its setter share a name
 * and differ only in their arguments, and all six accessors are final. Equality and freeing follow
 * the native pattern of the completion wrappers, and owned instances are freed under the library
 * semaphore.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class File_Location extends AdaObject
{
    public boolean equals(Object Right)
    {
        Object left = this;

        if (Right == null || getClass() != Right.getClass()) {
            return false;
        }

        // Compares the two objects by their access arrays instead of passing the objects
        // themselves.
        boolean result = equals_JNI(left == null ? AdaAccess.nullAccess : ((AdaObject) left).getAccess(), Right == null ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());

        return result;
    }

    /**
     * Creates a new native location and owns it, so finalize will free it.
     */
    public File_Location()
    {
        super(new AdaAccess(null));
        adaAccess = File_Location_JNI();
        isOwned = true;
    }

    /**
     * Wraps an existing native location without setting isOwned. Completion_Proposal.Get_Location
     * sets the flag afterwards.
     */
    public File_Location(AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    public void finalize()
    {
        if (!isOwned) {
            return;
        }

        int semDepth = LibrarySemaphore.startGPSWork();
        try {
            adaFree(adaAccess);
        } finally {
            LibrarySemaphore.stopGPSWork(semDepth);
        }
    }

    public final Virtual_File File_Path()
    {
        File_Location self = this;

        // The Virtual_File comes straight from native code. Line and Column read the same way but
        // return ints.
        Virtual_File _result = File_Path_JNI(self == null ? AdaAccess.nullAccess : self.getAccess());

        return _result;
    }

    public final void File_Path(Virtual_File Value)
    {
        File_Location self = this;

        File_Path_JNI(self == null ? AdaAccess.nullAccess : self.getAccess(), Value);
    }

    public final int Line()
    {
        File_Location self = this;

        int _result = Line_JNI(self == null ? AdaAccess.nullAccess : self.getAccess());

        return _result;
    }

    public final void Line(int Value)
    {
        File_Location self = this;

        Line_JNI(self == null ? AdaAccess.nullAccess : self.getAccess(), Value);
    }

    public final int Column()
    {
        File_Location self = this;

        int _result = Column_JNI(self == null ? AdaAccess.nullAccess : self.getAccess());

        return _result;
    }

    public final void Column(int Value)
    {
        File_Location self = this;

        Column_JNI(self == null ? AdaAccess.nullAccess : self.getAccess(), Value);
    }

    private native boolean equals_JNI(int[] LeftAccess, int[] RightAccess);
    private native int[] File_Location_JNI();
    private static native void adaFree(int[] Access);
    private native Virtual_File File_Path_JNI(int[] self);
    private native void File_Path_JNI(int[] self, Virtual_File Value);
    private native int Line_JNI(int[] self);
    private native void Line_JNI(int[] self, int Value);
    private native int Column_JNI(int[] self);
    private native void Column_JNI(int[] self, int Value);
}
