package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.System.Regpat.Match_Array;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public abstract class Make_Entry_Func {
    public abstract AdaString Make_Entry_Func_Body(
        AdaString Str,
        Match_Array Matched
    );

    /**
     * Called from native code. A null result from the body is returned as the null access.
     */
    private int[] Make_Entry_Func_Body_JNI_Callback(
        int[] Str,
        int[] Matched
    ) {
        Match_Array arg2 = 
            AdaAccess.isNull(Matched) ? null : new Match_Array(new AdaAccess(Matched));
        AdaString value = Make_Entry_Func_Body(
            new AdaString(Str),
            arg2
        );
        int[] returned = (value == null) ? AdaAccess.nullAccess : value.getAccess();
        // Set after the body returns, so the match array wrapper owns its native data from here
        // on.
        if (arg2 != null) {
            arg2.isOwned = true;
        }
        return returned;
    }
}
