/*
 * Wraps a native buffer provider handle in an abstract Java object whose subclasses supply
 * Get_Buffer and Free. An instance either allocates and owns a fresh native object or wraps an
 * existing handle. Only owned instances free the handle in finalize. The private callbacks turn
 * subclass results into raw handles, and Ref carries an instance as an out parameter.
 */
package com.sysanix.gnatbench.library.Language.Tree.Database;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

public abstract class Buffer_Provider extends AdaObject
{
    public boolean equals (final Object Right)
    {
        boolean Equals = false;
        // A null Right, or one of another class, is unequal without any native comparison.
        if (Right == null || this.getClass() != Right.getClass())
        {
             return Equals;
        }
        // Passes the wrapper objects themselves, not their handles, to the native comparison; by
        // this point Right is known to be of exactly this class.
        Equals = equals_JNI(this,(AdaObject)Right);
        return Equals;
    }

    private native boolean equals_JNI(Object Left, Object Right);

    private native int [] Buffer_Provider_JNI();

    /** 
     * Creates a new empty Buffer_Provider.
     */
    public Buffer_Provider()
    {
        super(new AdaAccess(null));
        // The handle from the native allocation replaces the null one given to super, and setting
        // isOwned makes finalize free it.
        adaAccess = Buffer_Provider_JNI();
        isOwned = true;
    }

    /** 
     * Wraps an Ada accessed object of type Buffer_Provider.
     */
    public Buffer_Provider (final AdaAccess ObjectAccess) 
    {
        super();
        adaAccess = ObjectAccess.fAcc;
    }

    private static native void adaFree (final int [] Access);

    public void finalize()
    {
        if (isOwned)
        {
            // The depth returned by startGPSWork must be handed back to stopGPSWork; the finally
            // block keeps the bracket balanced even if adaFree throws.
            final int depth = LibrarySemaphore.startGPSWork();
            try
            {
                adaFree(adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork(depth);
            }
        }   
    }    

    // Reference object used to facilitate the use of out parameters
    public static class Ref implements ObjectRef
    {
        public Buffer_Provider ref;

        public void setValue(final Object Value)
        {
            ref = (Buffer_Provider)Value;
        }
        public Object getValue()
        {
            return ref;
        }
    }

    public ObjectRef NewObjectRef()
    {
        final ObjectRef ref = new Ref();
        ref.setValue(this);
        return ref;
    }    

    public abstract AdaString Get_Buffer ();

    private native int [] Get_Buffer_JNI (Buffer_Provider This);

    private int [] Get_Buffer_JNI_Callback (Buffer_Provider Provider)
    {
        AdaString Back;
        final int [] AdaAccess;
        Back = Provider.Get_Buffer ();
        if (Back == null)
        {
          // A null result is sent as the null handle rather than as a Java null.
          AdaAccess = com.sysanix.jni.AdaAccess.nullAccess;
        }
        else
        {
            AdaAccess = Back.getAccess();
        }
        return AdaAccess;
    }

    public abstract void Free ();

    private native void Free_JNI (Buffer_Provider This);

    private void Free_JNI_Callback (Buffer_Provider This)
    {
        // Forwards to Free on the Provider argument, which need not be this instance.
        This.Free ();
    }

}
