/*
 * Exposes a natively stored array of Project_Field entries through an int[] handle, with bounds
 * set at construction. Element access, bounds and length are all answered by native methods.
 * Elements read out come back as new Project_Field wrappers built from the returned handle.
 * Elements written in are passed by their handle, with null sent as AdaAccess.nullAccess. Only
 * arrays built from bounds set isOwned and are freed in finalize under the library semaphore.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Project_Field_Array
 extends AdaObject {
   
   /**
    * Compares the two handles natively through equals_JNI; a null or differently classed argument
    * returns false before any native call.
    */
   public boolean equals(Object Right) {
      Project_Field_Array left = this;
      if (Right == null || left.getClass() != Right.getClass()) {
         return false;
      } else {
         int[] leftAccess;
         if (left == null) {
            leftAccess = AdaAccess.nullAccess;
         } else {
            leftAccess = ((AdaObject) left).getAccess();
         }
         AdaObject other = (AdaObject) Right;
         int[] rightAccess;
         if (other == null) {
            rightAccess = AdaAccess.nullAccess;
         } else {
            rightAccess = ((AdaObject) other).getAccess();
         }
         boolean result = equals_JNI(leftAccess, rightAccess);
         return result;
      }
   }
   
   private native boolean equals_JNI
    (int[] left,
     int[] right);
   
   /**
    * First_1 and Last_1 reach the native allocator without any Java-side check. The resulting
    * handle is owned by this wrapper, so finalize releases it.
    */
   public Project_Field_Array
    (int First_1,
     int Last_1) {
      super(new AdaAccess(null));
      adaAccess = Project_Field_Array_JNI(First_1, Last_1);
      isOwned = true;
   }
   
   private native int[] Project_Field_Array_JNI
    (int First_1,
     int Last_1);
   
   /**
    * Adopts an existing handle without setting isOwned, so freeing depends on the inherited value
    * of that field.
    */
   public Project_Field_Array(AdaAccess access) {
      adaAccess = access.fAcc;
   }
   
   @SuppressWarnings("deprecation")
public void finalize() {
      // The semaphore depth from startGPSWork must be passed back to stopGPSWork; the finally
      // block ensures this even when adaFree throws.
      if (isOwned == true) {
         int semDepth = LibrarySemaphore.startGPSWork();
         try {
            adaFree(adaAccess);
         } finally {
            LibrarySemaphore.stopGPSWork(semDepth);
         }
      }
   }
   
   private static native void adaFree(int[] _memory);
   
   /**
    * Index_1 is passed as given and is not rebased to zero here, so it is read against the array's
    * own First and Last. A null returned handle yields null; otherwise the result is a
    * Project_Field built through its AdaAccess constructor.
    */
   public final Project_Field Get_Element_At(int Index_1) {
      Project_Field_Array self = this;
      Project_Field result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      int[] resultAccess = Get_Element_At_JNI(selfAccess, Index_1);
      if (AdaAccess
       .isNull(resultAccess)) {
         result = null;
      } else {
         result = new Project_Field(new AdaAccess(resultAccess));
      }
      return result;
   }
   
   private native int[] Get_Element_At_JNI
    (int[] self,
     int index);
   
   /**
    * A null Value is sent as nullAccess. A non-null Value contributes only its handle, so the Java
    * wrapper object is not stored.
    */
   public final void Set_Element_At
    (int Index_1,
     Project_Field Value) {
      Project_Field_Array self = this;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      int[] valueAccess;
      if (Value == null) {
         valueAccess = AdaAccess.nullAccess;
      } else {
         valueAccess = Value.getAccess();
      }
      Set_Element_At_JNI
       (
       selfAccess,
       Index_1,
       valueAccess);
   }
   
   private native void Set_Element_At_JNI
    (int[] self,
     int index,
     int[] value);
   
   /**
    * First, Last and Length each query the native array on every call; nothing is cached on the
    * Java side.
    */
   public final int First() {
      Project_Field_Array self = this;
      int result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      result = First_JNI(selfAccess);
      return result;
   }
   
   private native int First_JNI
    (int[] self);
   
   public final int Last() {
      Project_Field_Array self = this;
      int result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      result = Last_JNI(selfAccess);
      return result;
   }
   
   private native int Last_JNI
    (int[] self);
   
   public final int Length() {
      Project_Field_Array self = this;
      int result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      result = Length_JNI(selfAccess);
      return result;
   }
   
   private native int Length_JNI
    (int[] self);
   
}
