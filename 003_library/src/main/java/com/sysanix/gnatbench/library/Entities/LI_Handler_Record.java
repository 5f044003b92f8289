/*
 * Wraps a native handler object in an abstract Java class: the constructor stores the native
 * access taken from an AdaAccess, and each concrete operation hands this wrapper and its arguments
 * to a private native method. Identifier case rules, project-wide parsing, project generation,
 * naming and source lookup are left abstract for subclasses. Optional wrapper arguments become
 * AdaAccess.nullAccess before crossing to native code. Start wraps the returned access in an owned
 * iterator, and finalize frees the native object only when isOwned is set, holding the library
 * semaphore around the free.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Language.Construct_List;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

/**
 * Thick binding for pointer type:
 * Entities.LI_Handler
 */
public abstract class LI_Handler_Record
      extends AdaObject {
   /**
    * Takes the access from an existing AdaAccess without setting isOwned itself, so ownership
    * stays with whoever sets that flag.
    */
   public LI_Handler_Record(AdaAccess akc) {
      adaAccess =
            akc.fAcc;
   }

   /**
    * The depth returned by startGPSWork is handed back to stopGPSWork in the finally block, so the
    * semaphore is released even if adaFree throws.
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
    * Passes the wrapper itself, not its access array, to the native side.
    */
   public void Destroy() {
      Destroy_JNI(this);
   }

   /**
    * Holder that lets a handler be passed by reference through ObjectRef; setValue casts, so any
    * other object type throws ClassCastException.
    */
   public static class Ref
         implements ObjectRef {
      public LI_Handler_Record ref;

      public void setValue(Object r) {
         ref = (LI_Handler_Record) r;
      }

      public Object getValue() {
         return ref;
      }
   }

   /**
    * Each call builds a new holder already pointing at this handler.
    */
   public ObjectRef NewObjectRef() {
      Ref r = new Ref();
      r.setValue(this);
      return r;
   }

   abstract public boolean Case_Insensitive_Identifiers();

   abstract public int Parse_All_LI_Information(
         Project_Type P_Project,
         boolean Direct_Only);

   abstract public LI_Handler_Iterator Generate_LI_For_Project(
         Abstract_Language_Handler_Record Lang,
         Project_Type P_Project,
         Error_Report Errors,
         boolean Recursive);

   /**
    * A null Result is sent as the null access; otherwise the native side receives Result's own
    * access.
    */
   public void Parse_File_Constructs(
         Abstract_Language_Handler_Record Languages,
         Virtual_File File_Name,
         Construct_List Result) {
      Parse_File_Constructs_JNI(
            this,
            Languages,
            File_Name,
            (Result == null) ? AdaAccess.nullAccess : Result.getAccess());
   }

   abstract public AdaString Get_Name();

   /**
    * A null Prefix is sent as the null access. The raw access is tested before any wrapper is
    * built; a non-null one becomes an iterator marked owned, making that wrapper responsible for
    * freeing it.
    */
   public LI_Entities_Iterator Start(AdaString Prefix) {
      final int[] startAccess = Start_JNI(
            this,
            (Prefix == null) ? AdaAccess.nullAccess : Prefix.getAccess());
      LI_Entities_Iterator result;
      if (AdaAccess.isNull(startAccess)) {
         result = null;
      } else {
         result = new LI_Entities_Iterator(new AdaAccess(startAccess));
      }
      // Reached with result still null when the native side returns a null access, which is then
      // returned as null.
      if (result != null) {
         result.isOwned = true;
      }
      return result;
   }

   abstract public Source_File_Record Get_Source_Info(
         Virtual_File File,
         File_Error_Reporter_Record File_Has_No_LI_Report);

   /**
    * Static and given only the access array, so finalize can free the native object without
    * calling back into instance state.
    */
   private static native void adaFree(int[] ptr);

   private native void Destroy_JNI(LI_Handler_Record Self);

   private native Source_File_Record Get_Source_Info_JNI(
         LI_Handler_Record Self,
         Virtual_File File,
         File_Error_Reporter_Record File_Has_No_LI_Report);

   private native boolean Case_Insensitive_Identifiers_JNI(
         LI_Handler_Record Self);

   private native int Parse_All_LI_Information_JNI(
         LI_Handler_Record Self,
         int[] P_Project,
         boolean Direct_Only);

   private native LI_Handler_Iterator Generate_LI_For_Project_JNI(
         LI_Handler_Record Self,
         Abstract_Language_Handler_Record Lang,
         int[] P_Project,
         Error_Report Errors,
         boolean Recursive);

   private native void Parse_File_Constructs_JNI(
         LI_Handler_Record Self,
         Abstract_Language_Handler_Record Languages,
         Virtual_File File_Name,
         int[] Result);

   private native int[] Get_Name_JNI(LI_Handler_Record Self);

   private native int[] Start_JNI(
         LI_Handler_Record Self,
         int[] Prefix);
}
