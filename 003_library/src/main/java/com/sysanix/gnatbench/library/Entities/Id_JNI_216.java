package com.sysanix.gnatbench.library.Entities;

import com.sysanix.jni.AdaAccess;

/**
 * @(#) Entities::Id_JNI_216
 * Stub class for Ada Implementation of Abstract_Language_Handler_Record
 */
public class Id_JNI_216 extends Abstract_Language_Handler_Record 
{  
    /**
     * Wraps an existing Ada handler without taking ownership.
     */
    public Id_JNI_216 (AdaAccess access)
    {
        super (access);
    }

}
