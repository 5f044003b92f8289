/*
 * Wraps a native Ada character set; it frees the Ada object at collection only when the wrapper
 * owns it, doing so under the engine lock.
 */
package com.sysanix.gnatbench.library.Ada.Strings.Maps;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * <code>Character_Set</code> is a set of characters (Ada.Strings.Maps.Character_Set).
 */
public class Character_Set
extends AdaObject
{
    /**
     * Wraps an existing Ada object without taking ownership.
     */
    public Character_Set(AdaAccess access)
    {
        // isOwned stays false here, so finalize frees nothing for wrappers made by this
        // constructor.
        adaAccess = access.fAcc;
    }

    @Override
    public void finalize()
    {
        if (isOwned) {
            // The lock is released in finally even if adaFree throws, since the engine runs one
            // thread at a time.
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }
    private static native void adaFree(
        final int[] value);

}
