/*
 * Error handler with its own private native entry points for equality, construction, freeing and
 * reporting, separate from the parent's. Report maps a null message to AdaAccess.nullAccess and
 * passes the raw handle to native Report_JNI. Report_JNI_Callback goes the other way: it wraps a
 * raw message handle in an AdaString and dispatches it to the given handler's Report. finalize
 * replaces the parent's, so for these instances only this class's adaFree runs, under the library
 * semaphore and only when owned.
 */
package com.sysanix.gnatbench.library.Projects.Registry;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Null_Error_Handler_Record extends Error_Handler_Record
{
    //------------
    // equals()
    //------------

public boolean equals (Object Right)
{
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

    public Null_Error_Handler_Record ()
    {
        // The parent's access constructor takes a wrapper around null, and the handle from the
        // native constructor is assigned on the next line.
        super (new AdaAccess(null));

        this.adaAccess = Null_Error_Handler_Record_JNI ();
        this.isOwned   = true;
    }
    private native int[] Null_Error_Handler_Record_JNI ();

    // Access Override

    public Null_Error_Handler_Record (AdaAccess access)
    {
        super (access);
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

public void Report (AdaString Message)
{
    int[] messageAccess;

    if (Message == null)
    {
        messageAccess = AdaAccess.nullAccess;
    }
    else
    {
        messageAccess = Message.getAccess();
    }

    Report_JNI (this, messageAccess);
}

private void Report_JNI_Callback
(
 Null_Error_Handler_Record Handler,
 int[]                     Message
 )
{
    Handler.Report (new AdaString (Message));
}
private native void Report_JNI (Null_Error_Handler_Record Handler, int[] Message);
}
