/*
 * A concrete Buffer_Provider over an existing native handle, forwarding Get_Buffer and Free to its
 * own native methods with this as the argument.
 */
package com.sysanix.gnatbench.library.Language.Tree.Database;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

// Class name is bound by the native side; keep it as is.
public class Id_JNI_7163 extends Buffer_Provider
{
    public Id_JNI_7163 (final AdaAccess ObjectAccess)
    {
        super (ObjectAccess);
    }

    public AdaString Get_Buffer ()
    {
        final int []        Access;
        Access = Get_Buffer_JNI (this);
        // A null native handle becomes a Java null instead of an AdaString.
        return AdaAccess.isNull(Access) ? null : new AdaString(Access);
    }

    private native int [] Get_Buffer_JNI(Buffer_Provider This);

    public void Free ()
    {
        Free_JNI(this);
    }

    private native void Free_JNI(Buffer_Provider This);

}
