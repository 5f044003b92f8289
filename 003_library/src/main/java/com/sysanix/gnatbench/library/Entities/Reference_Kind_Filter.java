/*
 * Wraps a native boolean array. The no-argument constructor allocates a new native array and owns
 * it, while the AdaAccess constructor wraps an existing one without setting isOwned. Element reads
 * and writes, bounds and length all go to native methods with the current access, and equals
 * compares contents on the native side.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Thick binding for Array of Boolean
 * Entities.Reference_Kind_Filter__2626
 */
public class Reference_Kind_Filter
      extends AdaObject {
   public Reference_Kind_Filter() {
      // The superclass constructor is given an empty AdaAccess; adaAccess is then replaced by the
      // newly allocated native array, and isOwned is set so finalize frees it.
      super(new AdaAccess(null));
      adaAccess =
            Reference_Kind_Filter_JNI();
      isOwned = true;
   }

   public Reference_Kind_Filter(AdaAccess akc) {
      adaAccess =
            akc.fAcc;
   }

   /**
    * Frees the array only when owned, with the semaphore depth returned in finally even if adaFree
    * throws.
    */
   public void finalize() {
      if (isOwned) {
         /* Hold the library semaphore while the native object is freed. */
         final int semDepth = LibrarySemaphore.startGPSWork();

         try {
            adaFree(adaAccess);
         } finally {
            LibrarySemaphore.stopGPSWork(semDepth);
         }
      }
   }

   /**
    * Index_1 follows the native bounds reported by First and Last rather than assuming a start of
    * 0.
    */
   public final boolean Get_Element_At(int Index_1) {
      return Get_Element_At_JNI(
            getAccess(),
            Index_1);
   }

   public final void Set_Element_At(int Index_1, boolean Value) {
      Set_Element_At_JNI(
            getAccess(),
            Index_1,
            Value);
   }

   public final int First() {
      return First_JNI(getAccess());
   }

   public final int Last() {
      return Last_JNI(getAccess());
   }

   public final int Length() {
      return Length_JNI(getAccess());
   }

   /**
    * Returns false for null or any other runtime class, subclasses included; otherwise the two
    * accesses are compared natively, so wrappers of distinct native arrays can still be equal.
    */
   public boolean equals(Object Right) {
      final Reference_Kind_Filter Left = this;
      if (Right == null || getClass() != Right.getClass()) {
         return false;
      } else {
         return equals_JNI(
               (Left == null) ?
                     AdaAccess.nullAccess : Left.getAccess(),
               ((AdaObject) Right).getAccess()
         );
      }
   }

   private native boolean equals_JNI(
         int[] Left,
         int[] Right);

   private native int[] Reference_Kind_Filter_JNI();

   private static native void adaFree(int[] ptr);

   private native boolean Get_Element_At_JNI(
         int[] Set,
         int Index_1);

   private native void Set_Element_At_JNI(
         int[] Set,
         int Index_1,
         boolean Value);

   private native int First_JNI(int[] Set);

   private native int Last_JNI(int[] Set);

   private native int Length_JNI(int[] Set);
}
