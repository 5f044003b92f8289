/*
 * Base for error handlers backed by a native object. The default constructor gets a new handle
 * from native code and marks it owned, so finalize frees it inside a LibrarySemaphore work
 * section. The access constructor adopts an existing handle without setting ownership. Subclasses
 * implement Report, and Report_JNI_Callback wraps a raw message handle in an AdaString and
 * dispatches it to the given handler's Report.
 */
package com.sysanix.gnatbench.library.Projects.Registry;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public abstract class Error_Handler_Record extends AdaObject
{
    //------------
    // equals()
    //------------

public boolean equals (Object Right)
{
    // Only two objects of the same runtime class reach the native comparison, so a subclass
    // instance never equals a base instance; the check also keeps the cast below from throwing.
    if (Right == null || this.getClass() != Right.getClass())
    {
        return false;
    }

    boolean result = this.equals_JNI (this, (AdaObject)Right);

    return result;
}



private native boolean equals_JNI (Object a, Object b);

    //-------------------
    // Standard Generated
    //-------------------

    // Default Constructor

    public Error_Handler_Record ()
    {
        super (new AdaAccess(null));

        this.adaAccess = Error_Handler_Record_JNI ();
        this.isOwned   = true;
    }
    private native int[] Error_Handler_Record_JNI ();

    // Access Override

    public Error_Handler_Record (AdaAccess access)
    {
        this.adaAccess = access.fAcc;
    }

    // Finalize

    public void finalize ()
    {
        if (this.isOwned)
        {
            int semDepth = LibrarySemaphore.startGPSWork();

            try
            {
                this.adaFree (this.adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork (semDepth);
            }
        }
    }
    private static native void adaFree (int[] adaAccess);

    //----------
    // Report()
    //----------

public abstract void Report (AdaString Message);

private void Report_JNI_Callback
(
 Error_Handler_Record Handler,
 int[]                Message
 )
{
    Handler.Report (new AdaString (Message));
}
private native void Report_JNI (Error_Handler_Record Handler, int[] Message);
}
