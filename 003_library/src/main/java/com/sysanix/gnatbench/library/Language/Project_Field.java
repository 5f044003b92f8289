/*
 * Wraps a field record that lives in native memory and is reached only through the int[] handle
 * held in adaAccess. Each public getter or setter takes the receiver's handle and passes it to a
 * matching private native method. For object results, a null returned handle becomes null; any
 * other handle is wrapped in a new Java object. The no-argument constructor allocates native
 * memory, owns it, and frees it in finalize under the library semaphore. The AdaAccess constructor
 * adopts an existing handle and leaves isOwned untouched.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.System.Strings.String_List;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Project_Field
 extends AdaObject {
   
   /**
    * Equality is decided by equals_JNI on the two handles rather than by Java identity. A null or
    * differently classed argument is unequal without any native call.
    */
   public boolean equals(Object Right) {
      Project_Field left = this;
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
   
   public Project_Field() {
      // The superclass gets an AdaAccess over null, and adaAccess is then overwritten with the
      // handle returned by Project_Field_JNI.
      super(new AdaAccess(null));
      adaAccess = Project_Field_JNI();
      // Setting isOwned is what makes finalize release this native allocation; without it, this
      // wrapper would never free the memory.
      isOwned = true;
   }
   
   private native int[] Project_Field_JNI();
   
   /**
    * Adopts a handle produced elsewhere, for example by Project_Field_Array.Get_Element_At, and
    * does not set isOwned. Whether finalize frees the handle therefore depends on the inherited
    * value of that field.
    */
   public Project_Field(AdaAccess access) {
      adaAccess = access.fAcc;
   }
   
   @SuppressWarnings("deprecation")
public void finalize() {
      // Only owned handles are freed, which keeps a wrapper over an adopted handle from releasing
      // memory held by another object.
      if (isOwned == true) {
         // The depth returned by startGPSWork is handed back to stopGPSWork, and the finally block
         // keeps that pairing even if adaFree throws.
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
    * A null handle from the native side becomes a null result; any other handle is wrapped in a
    * new AdaString. Attribute_Index and Description use the same pattern.
    */
   public final AdaString Attribute_Name() {
      Project_Field self = this;
      AdaString result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      int[] resultAccess = Attribute_Name_JNI(selfAccess);
      if (AdaAccess
       .isNull(resultAccess)) {
         result = null;
      } else {
         result = new AdaString(resultAccess);
      }
      return result;
   }
   
   private native int[] Attribute_Name_JNI
    (int[] self);
   
   /**
    * A null Value is sent as AdaAccess.nullAccess rather than rejected, so null reaches the native
    * setter; the other AdaString and String_List setters follow the same rule.
    */
   public final void Attribute_Name
    (AdaString Value) {
      Project_Field self = this;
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
      Attribute_Name_JNI(selfAccess, valueAccess);
   }
   
   private native void Attribute_Name_JNI
    (int[] self,
     int[] value);
   
   public final AdaString Attribute_Index() {
      Project_Field self = this;
      AdaString result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      int[] resultAccess = Attribute_Index_JNI(selfAccess);
      if (AdaAccess
       .isNull(resultAccess)) {
         result = null;
      } else {
         result = new AdaString(resultAccess);
      }
      return result;
   }
   
   private native int[] Attribute_Index_JNI
    (int[] self);
   
   public final void Attribute_Index
    (AdaString Value) {
      Project_Field self = this;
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
      Attribute_Index_JNI(selfAccess, valueAccess);
   }
   
   private native void Attribute_Index_JNI
    (int[] self,
     int[] value);
   
   public final AdaString Description() {
      Project_Field self = this;
      AdaString result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      int[] resultAccess = Description_JNI(selfAccess);
      if (AdaAccess
       .isNull(resultAccess)) {
         result = null;
      } else {
         result = new AdaString(resultAccess);
      }
      return result;
   }
   
   private native int[] Description_JNI
    (int[] self);
   
   public final void Description
    (AdaString Value) {
      Project_Field self = this;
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
      Description_JNI(selfAccess, valueAccess);
   }
   
   private native void Description_JNI
    (int[] self,
     int[] value);
   
   /**
    * The list handle is wrapped through String_List's AdaAccess constructor, whereas the string
    * getters build AdaString directly from the int[].
    */
   public final String_List Values() {
      Project_Field self = this;
      String_List result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      int[] resultAccess = Values_JNI(selfAccess);
      if (AdaAccess
       .isNull(resultAccess)) {
         result = null;
      } else {
         result = new String_List(new AdaAccess(resultAccess));
      }
      return result;
   }
   
   private native int[] Values_JNI
    (int[] self);
   
   /**
    * Only the list's handle is passed to the native setter, so the Java String_List object itself
    * is not kept by this field.
    */
   public final void Values
    (String_List Value) {
      Project_Field self = this;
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
      Values_JNI(selfAccess, valueAccess);
   }
   
   private native void Values_JNI
    (int[] self,
     int[] value);
   
   /**
    * The boolean crosses the native boundary directly, so null handling applies only to the
    * receiver's handle, not to the value.
    */
   public final boolean Editable() {
      Project_Field self = this;
      boolean result;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      result = Editable_JNI(selfAccess);
      return result;
   }
   
   private native boolean Editable_JNI
    (int[] self);
   
   public final void Editable
    (boolean Value) {
      Project_Field self = this;
      int[] selfAccess;
      if (self == null) {
         selfAccess = AdaAccess.nullAccess;
      } else {
         selfAccess = self.getAccess();
      }
      Editable_JNI(selfAccess, Value);
   }
   
   private native void Editable_JNI
    (int[] self,
     boolean value);
   
}
