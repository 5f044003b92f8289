/*
 * Concrete handler built only over an existing native handle. Its Report maps a null message to
 * AdaAccess.nullAccess and hands the raw handle, with this object, to its own native Report_JNI.
 */
package com.sysanix.gnatbench.library.Projects.Registry;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

// The class name is bound by the native library.
public class Id_JNI_12042 extends Error_Handler_Record
{
    //--------------------------------------------
    // Standard Generated - access constructor
    //--------------------------------------------

public Id_JNI_12042 (AdaAccess access)
{
    super (access);
}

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
private native void Report_JNI (Error_Handler_Record Handler, int[] Message);
}
