/*
 * Provides a Completion_Manager over an existing native manager, and fetches the manager's initial
 * completion list natively.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.jni.AdaAccess;

public class Id_JNI_8428 extends Completion_Manager
{
    public Id_JNI_8428(AdaAccess access)
    {
        super(access);
    }

    public Completion_List Get_Initial_Completion_List(Completion_Context Ctx, boolean End_Is_Partial)
    {
        Completion_Manager self = this;

        Completion_List _result = null;
        int[] _access = Get_Initial_Completion_List_JNI(self, Ctx == null ? AdaAccess.nullAccess : Ctx.getAccess(), End_Is_Partial);
        // A null access gives null. Otherwise the new list wrapper is marked owned before it is
        // returned.
        if (AdaAccess.isNull(_access)) {
            _result = null;
        } else {
            _result = new Completion_List(new AdaAccess(_access));
        }
        if (_result != null) {
            _result.isOwned = true;
        }

        return _result;
    }

    private native int[] Get_Initial_Completion_List_JNI(Completion_Manager Manager, int[] Ctx, boolean End_Is_Partial);
}
