/*
 * Wraps a native completion resolver in a Java object identified by its access array. Subclasses
 * supply Get_Possibilities and Free, and Next forwards to native code.
 * Get_Possibilities_JNI_Callback turns raw access arrays into Completion_Context and
 * Completion_List wrappers before it calls the Java override. Ref lets a resolver travel as an
 * ObjectRef holder. The no-argument constructor is the only one here that marks an instance owned,
 * and finalize frees owned instances under the library semaphore, as Completion_Proposal does.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

public abstract class Completion_Resolver extends AdaObject
{  
    public boolean equals(Object Right)
    {
        // Equality requires the same runtime class. After that check, equals_JNI compares the two
        // objects natively.
        if (Right == null || getClass() != Right.getClass()) {
            return false;
        }

        boolean result = equals_JNI(this, (AdaObject) Right);

        return result;
    }

    public Completion_Resolver(AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    public Completion_Resolver()
    {
        super(new AdaAccess(null));
        // Allocates a new native resolver and takes ownership of it.
        adaAccess = Completion_Resolver_JNI();
        isOwned = true;
    }

    public void finalize()
    {
        if (!isOwned) {
            return;
        }

        // The depth returned by startGPSWork must reach stopGPSWork. The finally block keeps the
        // two balanced even if adaFree throws.
        int semDepth = LibrarySemaphore.startGPSWork();
        try {
            adaFree(adaAccess);
        } finally {
            LibrarySemaphore.stopGPSWork(semDepth);
        }
    }

    /**
     * A mutable holder for one resolver. setValue casts its argument, so storing anything other
     * than a Completion_Resolver or null throws ClassCastException.
     */
    static public class Ref implements ObjectRef
    {
        public Completion_Resolver ref;
        public void setValue(Object r) { ref = (Completion_Resolver) r; }
        public Object getValue() { return ref; }
    }

    /**
     * Returns a new holder that already points at this resolver.
     */
    public com.sysanix.jni.ObjectRef NewObjectRef()
    {
        Ref ref = new Ref();
        ref.setValue(this);
        return ref;
    }

    public Completion_Resolver Next()
    {
        Completion_Resolver self = this;

        Completion_Resolver _result = Next_JNI(self);

        return _result;
    }

    public abstract void Get_Possibilities(AdaString Identifier,
                                           boolean Is_Partial,
                                           Completion_Context Context,
                                           int Offset,
                                           int Filter,
                                           Completion_List Result);

    public abstract void Free();

    private void Get_Possibilities_JNI_Callback(Completion_Resolver Resolver,
                                                int[] Identifier,
                                                boolean Is_Partial,
                                                int[] Context,
                                                int Offset,
                                                int Filter,
                                                int[] Result)
    {
        Completion_Context _context = null;
        Completion_List _result = null;

        // A null access array becomes a null Java argument. Any other array gets a new wrapper.
        if (AdaAccess.isNull(Context)) {
            _context = null;
        } else {
            _context = new Completion_Context(new AdaAccess(Context));
        }

        if (AdaAccess.isNull(Result)) {
            _result = null;
        } else {
            _result = new Completion_List(new AdaAccess(Result));
        }

        Resolver.Get_Possibilities(new AdaString(Identifier),
                                    Is_Partial,
                                    _context,
                                    Offset,
                                    Filter,
                                    _result);

        // Both wrappers are marked owned only after Get_Possibilities has returned.
        if (_context != null) {
            _context.isOwned = true;
        }
        if (_result != null) {
            _result.isOwned = true;
        }
    }

    private void Free_JNI_Callback(Completion_Resolver Resolver)
    {
        Resolver.Free();
    }

    private native boolean equals_JNI(Object Left, Object Right);
    private native int[] Completion_Resolver_JNI();
    private static native void adaFree(int[] Access);
    private native Completion_Resolver Next_JNI(Completion_Resolver Resolver);
    private native void Get_Possibilities_JNI(Completion_Resolver Resolver,
                                              int[] Identifier,
                                              boolean Is_Partial,
                                              int[] Context,
                                              int Offset,
                                              int Filter,
                                              int[] Result);
    private native void Free_JNI(Completion_Resolver Resolver);
}
