/*
 * Wraps a native construct-tree iterator. Instances returned by Construct_Tree's navigation
 * methods own their native object, and the no-argument constructor also allocates an owned one
 * through Construct_Tree_Iterator_JNI. Each query passes only this iterator's access to native
 * code, and finalize releases that access under the library semaphore when isOwned is set.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.Language.Simple_Construct_Information;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Construct_Tree_Iterator extends AdaObject
{
    @Override
    public boolean equals(Object Right)
    {
        // Equality is decided by equals_JNI on the two native accesses after the null and
        // exact-class checks, so no tree is needed.
        return Right != null && getClass() == Right.getClass() &&
               equals_JNI(this      ==null?AdaAccess.nullAccess:((AdaObject)this      ).getAccess(),
                          (AdaObject)Right==null?AdaAccess.nullAccess:((AdaObject)Right).getAccess());
    }
    private native boolean equals_JNI
       (int[] Left,
        int[] Right);

    public  Construct_Tree_Iterator()
    {
        super(new AdaAccess((int[])null));
        adaAccess = Construct_Tree_Iterator_JNI();
        isOwned = true;
    }

    private native int[] Construct_Tree_Iterator_JNI
        ();

    // Wraps an existing native object without taking ownership of it.
    public Construct_Tree_Iterator(AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    // Releases the native object only when this wrapper owns it.
    public void finalize()
    {
        if (isOwned == true)
        {
            int semDepth = LibrarySemaphore.startGPSWork();
            try
            {
                adaFree(adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    private static native void adaFree
        (int[] adaAccess);

    public  Simple_Construct_Information Get_Construct()
    {
        // Yields null for a null native access. Otherwise the returned
        // Simple_Construct_Information owns its native object, so its own finalize frees it
        // independently of this iterator.
        int[] get_Construct_Access = Get_Construct_JNI(this==null?AdaAccess.nullAccess:this.getAccess());
        Simple_Construct_Information result;
        if (AdaAccess.isNull(get_Construct_Access))
        {
            result = null;
        }
        else
        {
            result = new Simple_Construct_Information(new AdaAccess(get_Construct_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Get_Construct_JNI
        (int[] Iterator);

    public  int Get_Child_Number()
    {
        // The int comes straight from native code, with no range check on the Java side.
        int result = Get_Child_Number_JNI(this==null?AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    private native int Get_Child_Number_JNI
        (int[] Iterator);

    public  boolean Has_Children()
    {
        boolean result = Has_Children_JNI(this==null?AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    private native boolean Has_Children_JNI
        (int[] Iterator);
}
