/*
 * Completes Completion_Proposal for proposals held natively. Each abstract method goes to a native
 * method declared here, because the base class's natives are private, and scalar results pass
 * through unchanged.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_8553 extends Completion_Proposal
{
    public Id_JNI_8553(AdaAccess access)
    {
        super(access);
    }

    public AdaString Get_Completion()
    {
        Completion_Proposal self = this;

        // Wraps the returned access array in a new AdaString on each call, as Get_Label does in
        // the base class.
        AdaString _result = new AdaString(Get_Completion_JNI(self));

        return _result;
    }

    public int Get_Category()
    {
        Completion_Proposal self = this;

        int _result = Get_Category_JNI(self);

        return _result;
    }

    public int Get_Visibility()
    {
        Completion_Proposal self = this;

        int _result = Get_Visibility_JNI(self);

        return _result;
    }

    public void Get_Composition(AdaString Identifier,
                                int Offset,
                                boolean Is_Partial,
                                Completion_List Result)
    {
        Completion_Proposal self = this;

        // A null identifier or a null result list is sent as AdaAccess.nullAccess. The call
        // returns nothing to Java.
        Get_Composition_JNI(self,
                            Identifier == null ? AdaAccess.nullAccess : Identifier.getAccess(),
                            Offset,
                            Is_Partial,
                            Result == null ? AdaAccess.nullAccess : Result.getAccess());
    }

    public int Get_Number_Of_Parameters()
    {
        Completion_Proposal self = this;

        int _result = Get_Number_Of_Parameters_JNI(self);

        return _result;
    }

    public void Free()
    {
        Completion_Proposal self = this;

        // Releases through this class's own Free_JNI, not the base class's private one. The Java
        // wrapper's ownership flag is left untouched.
        Free_JNI(self);
    }

    private native int[] Get_Completion_JNI(Completion_Proposal Proposal);
    private native int Get_Category_JNI(Completion_Proposal Proposal);
    private native int Get_Visibility_JNI(Completion_Proposal Proposal);
    private native void Get_Composition_JNI(Completion_Proposal Proposal,
                                            int[] Identifier,
                                            int Offset,
                                            boolean Is_Partial,
                                            int[] Result);
    private native int Get_Number_Of_Parameters_JNI(Completion_Proposal Proposal);
    private native void Free_JNI(Completion_Proposal Proposal);
}
