/*
 * Wraps a native source file record. Most operations pass the wrapper itself to a native method.
 * Getters that return a raw access array test it for null, wrap a non-null one and mark it owned.
 * Setters send a null argument as AdaAccess.nullAccess. finalize frees the record only when owned,
 * holding the library semaphore.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

/**
 * Thick binding for tagged type:
 * Entities.Source_File_Record
 */
public class Source_File_Record
      extends AdaObject {
   public Source_File_Record() {
      // Starts from an empty AdaAccess, then replaces adaAccess with a newly allocated native
      // record and takes ownership of it.
      super(new AdaAccess(null));
      adaAccess =
            Source_File_Record_JNI();
      isOwned = true;
   }

   /**
    * Wraps an existing record without setting isOwned.
    */
   public Source_File_Record(AdaAccess akc) {
      adaAccess =
            akc.fAcc;
   }

   /**
    * The semaphore depth is given back in finally, so the semaphore is released even if adaFree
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
    * Unlike the filter binding, both wrappers themselves are passed to the native comparison, not
    * their access arrays.
    */
   public boolean equals(Object Right) {
      if (Right == null || getClass() != Right.getClass()) {
         return false;
      } else {
         return equals_JNI(
               this,
               ((AdaObject) Right));
      }
   }

   /**
    * The native side returns a Virtual_File wrapper directly, which is marked owned before it is
    * returned.
    */
   public Virtual_File Get_Filename() {
      final Virtual_File result = Get_Filename_JNI(this);
      result.isOwned = true;
      return result;
   }

   /**
    * Returned as the native side builds it; isOwned is not set here.
    */
   public LI_File_Record Get_LI() {
      return Get_LI_JNI(this);
   }

   /**
    * Marks the database wrapper as owned; a null access leaves result null, and null is
    * returned.
    */
   public Entities_Database Get_Database() {
      final int[] databaseAccess = Get_Database_JNI(this);
      Entities_Database result;
      if (AdaAccess.isNull(databaseAccess)) {
         result = null;
      } else {
         result = new Entities_Database(new AdaAccess(databaseAccess));
      }
      if (result != null) {
         result.isOwned = true;
      }
      return result;
   }

   public static class Ref
         implements ObjectRef {
      public Source_File_Record ref;

      public void setValue(Object r) {
         ref = (Source_File_Record) r;
      }

      public Object getValue() {
         return ref;
      }
   }

   public ObjectRef NewObjectRef() {
      Ref r = new Ref();
      r.setValue(this);
      return r;
   }

   /**
    * A method named Ref can sit beside the nested class Ref because Java keeps method and type
    * names apart.
    */
   public void Ref() {
      Ref_JNI(this);
   }

   public boolean Is_Up_To_Date() {
      return Is_Up_To_Date_JNI(this);
   }

   /**
    * The reporter is passed through unchanged as a wrapper object.
    */
   public void Update_Xref(File_Error_Reporter_Record File_Has_No_LI_Report) {
      Update_Xref_JNI(
            this,
            File_Has_No_LI_Report);
   }

   /**
    * Sends this file, the dependency and the flag to the native side in that order.
    */
   public void Add_Depends_On(
         Source_File_Record Depends_On,
         boolean Explicit_Dependency) {
      Add_Depends_On_JNI(
            this,
            Depends_On,
            Explicit_Dependency);
   }

   public void Reset() {
      Reset_JNI(this);
   }

   /**
    * The returned Time is owned by the caller; a null access yields null.
    */
   public Time Get_Time_Stamp() {
      final int[] timeAccess = Get_Time_Stamp_JNI(this);
      Time result;
      if (AdaAccess.isNull(timeAccess)) {
         result = null;
      } else {
         result = new Time(new AdaAccess(timeAccess));
      }
      if (result != null) {
         result.isOwned = true;
      }
      return result;
   }

   /**
    * A null Timestamp is sent as the null access.
    */
   public void Set_Time_Stamp(Time Timestamp) {
      Set_Time_Stamp_JNI(
            this,
            (Timestamp == null) ? AdaAccess.nullAccess : Timestamp.getAccess());
   }

   /**
    * A null Name is sent as the null access.
    */
   public void Set_Unit_Name(AdaString Name) {
      Set_Unit_Name_JNI(
            this,
            (Name == null) ? AdaAccess.nullAccess : Name.getAccess());
   }

   /**
    * A new AdaString is built from the returned access on each call, and isOwned is not set on it.
    */
   public AdaString Get_Unit_Name() {
      AdaString result;
      result = new AdaString(Get_Unit_Name_JNI(this));
      return result;
   }

   /**
    * Nested may be null for a top-level instantiation; the result is owned, and a null native
    * result yields null.
    */
   public Entity_Instantiation Get_Or_Create_Instantiation(
         Entity_Information_Record Entity,
         Entity_Instantiation Nested) {
      // Entity crosses as a wrapper object, while Nested crosses as its access array or the null
      // access.
      final int[] instantiationAccess = Get_Or_Create_Instantiation_JNI(
            this,
            Entity,
            (Nested == null) ? AdaAccess.nullAccess : Nested.getAccess());
      Entity_Instantiation result;
      if (AdaAccess.isNull(instantiationAccess)) {
         result = null;
      } else {
         result = new Entity_Instantiation(new AdaAccess(instantiationAccess));
      }
      if (result != null) {
         result.isOwned = true;
      }
      return result;
   }

   /**
    * Takes Object parameters, so equals can pass the Right argument after only a cast to
    * AdaObject.
    */
   private native boolean equals_JNI(
         Object Left,
         Object Right);

   private native int[] Source_File_Record_JNI();

   private static native void adaFree(int[] ptr);

   private native Virtual_File Get_Filename_JNI(Source_File_Record X);

   private native LI_File_Record Get_LI_JNI(Source_File_Record X);

   private native int[] Get_Database_JNI(Source_File_Record X);

   private native void Ref_JNI(Source_File_Record X);

   private native boolean Is_Up_To_Date_JNI(Source_File_Record File);

   private native void Update_Xref_JNI(
         Source_File_Record File,
         File_Error_Reporter_Record File_Has_No_LI_Report);

   private native void Add_Depends_On_JNI(
         Source_File_Record File,
         Source_File_Record Depends_On,
         boolean Explicit_Dependency);

   private native void Reset_JNI(Source_File_Record File);

   private native int[] Get_Time_Stamp_JNI(Source_File_Record X);

   private native void Set_Time_Stamp_JNI(
         Source_File_Record X,
         int[] Timestamp);

   private native void Set_Unit_Name_JNI(
         Source_File_Record X,
         int[] Name);

   private native int[] Get_Unit_Name_JNI(Source_File_Record X);

   private native int[] Get_Or_Create_Instantiation_JNI(
         Source_File_Record File,
         Entity_Information_Record Entity,
         int[] Nested);
}
