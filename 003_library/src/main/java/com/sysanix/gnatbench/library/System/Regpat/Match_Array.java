/*
 * Java handle to a native array of Match_Location entries, indexed from First() to Last(). Each
 * method converts itself, and any entry passed in, to an int[] access handle and calls a native
 * routine. The bounds constructor allocates natively and sets isOwned, so finalize frees the array
 * while holding LibrarySemaphore. Entries returned by Get_Element_At are built with the
 * Match_Location(AdaAccess) constructor, which does not set isOwned, so finalizing an entry never
 * frees memory through that path.
 */
package com.sysanix.gnatbench.library.System.Regpat;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

    public class  Match_Array
    extends AdaObject
    {
        @Override
        public boolean equals(Object Right)
        {
            final Object This = this;
            // A null Right is unequal, so equals(null) returns false.
            if (Right == null || This.getClass() != Right.getClass()) return false;

            // Both casts are guarded by the getClass check above, so they cannot fail; equals_JNI
            // decides equality from the two handles.
            final int [] LeftValue  = 
                (This == null) ? AdaAccess.nullAccess : ((Match_Array)This).getAccess();
            final int [] RightValue = 
                (Right == null) ? AdaAccess.nullAccess : ((Match_Array)Right).getAccess();

            return equals_JNI(LeftValue, RightValue);
        }
        private native boolean equals_JNI(
            final int[] Left,
            final int[] Right);

        public Match_Array(
            int First_1,
            int Last_1)
        {
            // The empty AdaAccess given to super is replaced at once by the handle from
            // Match_Array_JNI; for example, bounds 0 and 9 are passed to the native side exactly
            // as given.
            super(new AdaAccess(null));
            adaAccess = Match_Array_JNI(
                First_1, 
                Last_1);
            // Only arrays allocated by this constructor are marked owned, so only they are freed
            // in finalize.
            isOwned = true;
        }
        private native int[] Match_Array_JNI(
            int First_1,
            int Last_1);

        public Match_Array(AdaAccess access)
        {
            // Wraps a handle that already exists and leaves isOwned as the superclass set it.
            adaAccess = access.fAcc;
        }

        @Override
        public void finalize()
        {
            if (isOwned) {
                // The depth from startGPSWork goes back to stopGPSWork in finally, so the
                // semaphore is released even if adaFree fails.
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

        public final Match_Location Get_Element_At(int Index_1)
        {
            final int [] ThisValue = 
                (this == null) ? AdaAccess.nullAccess : getAccess();

            final int[] Result = Get_Element_At_JNI(
                ThisValue, 
                Index_1);
            // A null handle yields a Java null; any other handle is wrapped without ownership.
            return AdaAccess.isNull(Result) ? null : (new Match_Location(new AdaAccess(Result)));
        }
        private native int[] Get_Element_At_JNI(
            final int[] This, 
            int Index_1);

        public final void Set_Element_At(
            int Index_1, 
            Match_Location Value)
        {
            final int [] ThisValue = 
                (this == null) ? AdaAccess.nullAccess : getAccess();

            // A null Value is sent as AdaAccess.nullAccess, so the native routine always gets an
            // array handle.
            final int [] ValueValue = 
                (Value == null) ? AdaAccess.nullAccess : Value.getAccess();

            Set_Element_At_JNI(
                ThisValue, 
                Index_1, 
                ValueValue);
        }
        private native void Set_Element_At_JNI(
            final int[] This,
            int Index_1,
            final int[] Value);

        public final int First()
        {
            final int [] ThisValue = 
                (this == null) ? AdaAccess.nullAccess : getAccess();

            return First_JNI(
                ThisValue);
        }
        private native int First_JNI(
            final int[] This);

        public final int Last()
        {
            final int [] ThisValue = 
                (this == null) ? AdaAccess.nullAccess : getAccess();

            return Last_JNI(
                ThisValue);
        }
        private native int Last_JNI(
            final int[] This);

        public final int Length()
        {
            final int [] ThisValue = 
                (this == null) ? AdaAccess.nullAccess : getAccess();

            return Length_JNI(
                ThisValue);
        }
        private native int Length_JNI(
            final int[] This);

    }
