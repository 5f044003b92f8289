/*
 * Static entry points that pass a Language_Handler_Record.Ref holder to native code to create or
 * destroy a handler, giving the native side a slot through setValue and getValue.
 */
package com.sysanix.gnatbench.library.Language_Handlers;

public class Language_Handlers_Package {

    public static void Create_Handler(Language_Handler_Record.Ref Handler){
        Create_Handler_JNI(Handler);
    }

    public static void Destroy(Language_Handler_Record.Ref Handler){
        Destroy_JNI(Handler);
    }

    private static native void Create_Handler_JNI(Language_Handler_Record.Ref Handler);

    private static native void Destroy_JNI(Language_Handler_Record.Ref Handler);
}
