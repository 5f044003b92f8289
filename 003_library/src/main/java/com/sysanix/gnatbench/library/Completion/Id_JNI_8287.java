/*
 * Completes Completion_Resolver for resolvers that already exist natively. It routes
 * Get_Possibilities and Free to native methods of its own, because the base class's natives are
 * private.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_8287 extends Completion_Resolver
{
    /**
     * This is the only constructor, so every instance wraps a native resolver that is handed to
     * it.
     */
    public Id_JNI_8287(AdaAccess access)
    {
        super(access);
    }

    public void Get_Possibilities(AdaString Identifier,
                                  boolean Is_Partial,
                                  Completion_Context Context,
                                  int Offset,
                                  int Filter,
                                  Completion_List Result)
    {
        Completion_Resolver self = this;

        // Null arguments are sent as AdaAccess.nullAccess, so native code receives an access array
        // for every object parameter.
        Get_Possibilities_JNI(self,
                              Identifier == null ? AdaAccess.nullAccess : Identifier.getAccess(),
                              Is_Partial,
                              Context == null ? AdaAccess.nullAccess : Context.getAccess(),
                              Offset,
                              Filter,
                              Result == null ? AdaAccess.nullAccess : Result.getAccess());
    }

    public void Free()
    {
        Completion_Resolver self = this;

        // Frees through native code only. The Java wrapper and its isOwned flag are left
        // unchanged.
        Free_JNI(self);
    }

    private native void Get_Possibilities_JNI(Completion_Resolver Resolver,
                                              int[] Identifier,
                                              boolean Is_Partial,
                                              int[] Context,
                                              int Offset,
                                              int Filter,
                                              int[] Result);
    private native void Free_JNI(Completion_Resolver Resolver);
}
