package com.sysanix.gnatbench.library.VFS;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.gnatbench.library.Filesystem.Filesystem_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.BooleanRef;

// Virtual_File
public class Virtual_File extends AdaObject {

   /**
    * Equality is decided on the Ada side, so two distinct wrappers can compare equal; a null or
    * any other class is unequal without a native call.
    */
   public boolean equals(Object Right) {
      if (Right == null) return false;
      // The class check comes first so the cast below cannot throw for a foreign type.
      if (this.getClass() != Right.getClass()) return false;
      else return equals_JNI(this, (AdaObject) Right);
   }
   private native boolean equals_JNI(
      Object     left ,
      Object     right
   );

   // Virtual_File null constructor
   public Virtual_File() {
      // allocate default sized Ada side object
      super(new AdaAccess(null));
      // The native call allocates a fresh Ada object and hands back its access value.
      adaAccess = Virtual_File_JNI();
      // Marking it owned makes finalize free the Ada object once this wrapper is collected.
      isOwned = true;
   }

   // Virtual_File constructor
   public Virtual_File(
      AdaAccess fAcc
   ) {
      // called when setting up type derived as out or access type
      adaAccess = fAcc.fAcc;
   }
   /**
    * Returns the access value of a newly allocated Ada Virtual_File.
    */
   private native int[] Virtual_File_JNI();

   /**
    * Only owned wrappers free their Ada object. Wrappers built from an existing AdaAccess are not
    * owned unless a caller sets isOwned, so their object is not freed here.
    */
   public void finalize() {
      if (this.isOwned) {
         // Freeing runs inside the library semaphore. The depth it returns is handed back in the
         // finally block, so the semaphore is released even if adaFree throws.
         int semDepth = LibrarySemaphore.startGPSWork();
         try {
            adaFree(adaAccess);
         } finally {
            LibrarySemaphore.stopGPSWork(semDepth);
         }
      }
   }
   private static native void adaFree(int[] adaAccess);

   // Create_From_Dir - Returns a Virtual_File corresponding to
   // the filename <Base_Name>, relative to the directory <Dir>.
   // The full path of the resulting File object is set.
   public Virtual_File Create_From_Dir(
      AdaString                Base_Name
   ) {
      // A null Base_Name is passed to the native side as the null access value rather than raising
      // here.
      AdaString Base_Name_var = Base_Name;
      Virtual_File result = Create_From_Dir_JNI(
         this,
         (Base_Name_var == null) 
         ? AdaAccess.nullAccess 
         : Base_Name_var.getAccess()
      );
      // The native side returns a new Ada object, so this wrapper takes ownership and frees it on
      // finalization.
      result.isOwned = true;
      return result;
   }
   private native Virtual_File Create_From_Dir_JNI(
      Virtual_File             Dir,
      int[]                    Base_Name
   );

   // Is_Local - Returns True if the file corresponds to a local file,
   // and False otherwise.
   public boolean Is_Local(
   ) {
      boolean result = Is_Local_JNI(
         this
      );
      return result;
   }
   private native boolean Is_Local_JNI(
      Virtual_File             Self
   );

   // Is_Regular_File - Returns True if Name is a regular file.
   public boolean Is_Regular_File(
   ) {
      boolean result = Is_Regular_File_JNI(
         this
      );
      return result;
   }
   private native boolean Is_Regular_File_JNI(
      Virtual_File             Local_Path
   );

   // Get_Filesystem - return underlying file system associated
   // to File
   public Filesystem_Record Get_Filesystem(
   ) {
      // The filesystem record is owned and freed by the returned wrapper.
      Filesystem_Record result = Get_Filesystem_JNI(
         this
      );
      result.isOwned = true;
      return result;
   }
   private native Filesystem_Record Get_Filesystem_JNI(
      Virtual_File             File
   );

   // Is_Parent - Returns True if Parent is a parent or an extended parent of Child.
   public boolean Is_Parent(
      Virtual_File             Child
   ) {
      boolean result = Is_Parent_JNI(
         this,
         Child
      );
      return result;
   }
   private native boolean Is_Parent_JNI(
      Virtual_File             Parent,
      Virtual_File             Child
   );

   // Base_Name - Returns the file name
   public AdaString Base_Name(
      AdaString                Suffix
   ) {
      // A null Suffix is passed to the native side as the null access value.
      AdaString Suffix_var = Suffix;
      // The result is always wrapped, even if the native access is null; only Full_Name, Dir_Name
      // and Read_File map a null access to a null reference.
      AdaString result = new AdaString(Base_Name_JNI(
         this,
         (Suffix_var == null) 
         ? AdaAccess.nullAccess 
         : Suffix_var.getAccess()
      ));
      return result;
   }
   private native int[] Base_Name_JNI(
      Virtual_File             File,
      int[]                    Suffix
   );

   // Base_Dir_Name - Returns the name of the directory
   public AdaString Base_Dir_Name(
   ) {
      AdaString result = new AdaString(Base_Dir_Name_JNI(
         this
      ));
      return result;
   }
   private native int[] Base_Dir_Name_JNI(
      Virtual_File             File
   );

   // Full_Name - Returns the absolute path to the file
   public AdaString Full_Name(
      boolean                  Normalize
   ) {
      // Normalize is forwarded as is to the native side.
      int[] result_acc = Full_Name_JNI(
         this,
         Normalize
      );
      // A null access from the native side becomes a null String reference, so callers must check
      // for null.
      AdaString result = AdaAccess.isNull(result_acc) 
         ? null : new AdaString(result_acc);
      return result;
   }
   private native int[] Full_Name_JNI(
      Virtual_File             File      ,
      boolean                  Normalize
   );

   // Full_Name_Hash - Returns an efficient hash code for Full_Name.
   public int Full_Name_Hash(
   ) {
      // The hash is computed natively from the full name.
      int result = Full_Name_Hash_JNI(
         this
      );
      return result;
   }
   private native int Full_Name_Hash_JNI(
      Virtual_File             File
   );

   // File_Extension - Returns the file extension
   // (from the last '.' till the end of the file)
   public AdaString File_Extension(
   ) {
      AdaString result = new AdaString(File_Extension_JNI(
         this
      ));
      return result;
   }
   private native int[] File_Extension_JNI(
      Virtual_File             File
   );

   // Get_Host - return the host related to the file
   public AdaString Get_Host(
   ) {
      AdaString result = new AdaString(Get_Host_JNI(
         this
      ));
      return result;
   }
   private native int[] Get_Host_JNI(
      Virtual_File             File
   );

   // Dir_Name - Returns the directory containing the file
   public AdaString Dir_Name(
   ) {
      // A null access means there is no containing directory name, and the caller receives null.
      int[] result_acc = Dir_Name_JNI(
         this
      );
      AdaString result = AdaAccess.isNull(result_acc) 
         ? null : new AdaString(result_acc);
      return result;
   }
   private native int[] Dir_Name_JNI(
      Virtual_File             File
   );

   // Dir - Returns the directory containing the file
   public Virtual_File Dir(
   ) {
      // The returned directory is a new Ada object owned by this wrapper.
      Virtual_File result = Dir_JNI(
         this
      );
      result.isOwned = true;
      return result;
   }
   private native Virtual_File Dir_JNI(
      Virtual_File             File
   );

   // Rename - Renames the file (both full name and local name)
   public void Rename(
      AdaString                Full_Name,
      BooleanRef               Success
   ) {
      // A null Full_Name is passed as the null access value. The outcome is reported only through
      // Success, never by an exception here.
      AdaString Full_Name_var = Full_Name;
      Rename_JNI(
         this,
         (Full_Name_var == null) 
         ? AdaAccess.nullAccess 
         : Full_Name_var.getAccess(),
         Success
      );
   }
   private native void Rename_JNI(
      Virtual_File             File    ,
      int[]                    Full_Name,
      BooleanRef               Success
   );

   // Delete - Deletes a file from the disk
   public void Delete(
      BooleanRef               Success
   ) {
      // Success receives the outcome of the deletion.
      Delete_JNI(
         this,
         Success
      );
   }
   private native void Delete_JNI(
      Virtual_File             File   ,
      BooleanRef               Success
   );

   // Is_Writable - Returns whether the file can be written to
   public boolean Is_Writable(
   ) {
      boolean result = Is_Writable_JNI(
         this
      );
      return result;
   }
   private native boolean Is_Writable_JNI(
      Virtual_File             File
   );

   // Is_Directory - Return True if File corresponds to a directory
   public boolean Is_Directory(
   ) {
      boolean result = Is_Directory_JNI(
         this
      );
      return result;
   }
   private native boolean Is_Directory_JNI(
      Virtual_File             File
   );

   // Is_Symbolic_Link - Return True if File corresponds to a symbolic link
   public boolean Is_Symbolic_Link(
   ) {
      boolean result = Is_Symbolic_Link_JNI(
         this
      );
      return result;
   }
   private native boolean Is_Symbolic_Link_JNI(
      Virtual_File             File
   );

   // Is_Absolute_Path - Return True if Path is an absolute pathname
   public boolean Is_Absolute_Path(
   ) {
      boolean result = Is_Absolute_Path_JNI(
         this
      );
      return result;
   }
   private native boolean Is_Absolute_Path_JNI(
      Virtual_File             Path
   );

   // Set_Writable - Sets whether the file can be written to
   public void Set_Writable(
      boolean                  Writable
   ) {
      Set_Writable_JNI(
         this,
         Writable
      );
   }
   private native void Set_Writable_JNI(
      Virtual_File             File    ,
      boolean                  Writable
   );

   // Set_Readable - Sets whether the file can be read
   public void Set_Readable(
      boolean                  Readable
   ) {
      Set_Readable_JNI(
         this,
         Readable
      );
   }
   private native void Set_Readable_JNI(
      Virtual_File             File    ,
      boolean                  Readable
   );

   // File_Time_Stamp - Returns the time stamp of File
   public Time File_Time_Stamp(
   ) {
      int[] result_acc = File_Time_Stamp_JNI(
         this
      );
      // A null access yields a null Time.
      Time result = AdaAccess.isNull(result_acc) 
         ? null : new Time(new AdaAccess(result_acc));
      // The Time object is owned so that finalization frees its Ada storage.
      if (result != null) result.isOwned = true;
      return result;
   }
   private native int[] File_Time_Stamp_JNI(
      Virtual_File             File
   );

   // Read_File - Read the contents of a file.
   public AdaString Read_File(
   ) {
      int[] result_acc = Read_File_JNI(
         this
      );
      // A null access, for example when nothing could be read, gives a null result.
      AdaString result = AdaAccess.isNull(result_acc) 
         ? null : new AdaString(result_acc);
      return result;
   }
   private native int[] Read_File_JNI(
      Virtual_File             File
   );

   // Ensure_Directory - For a given path, create any component if necessary
   public void Ensure_Directory(
   ) {
      Ensure_Directory_JNI(
         this
      );
   }
   private native void Ensure_Directory_JNI(
      Virtual_File             Dir
   );

   // Get_Root - Returns the root directory for Dir
   public Virtual_File Get_Root(
   ) {
      // The root is a newly allocated file object owned by the returned wrapper.
      Virtual_File result = Get_Root_JNI(
         this
      );
      result.isOwned = true;
      return result;
   }
   private native Virtual_File Get_Root_JNI(
      Virtual_File             Dir
   );

   // Get_Parent - Returns the parent directory of Dir.
   public Virtual_File Get_Parent(
   ) {
      // The parent is a newly allocated file object owned by the returned wrapper.
      Virtual_File result = Get_Parent_JNI(
         this
      );
      result.isOwned = true;
      return result;
   }
   private native Virtual_File Get_Parent_JNI(
      Virtual_File             Dir
   );

   // Sub_Dir - Returns the File corresponding to a subdir Name
   public Virtual_File Sub_Dir(
      AdaString                Name
   ) {
      // A null Name is passed to the native side as the null access value.
      AdaString Name_var = Name;
      Virtual_File result = Sub_Dir_JNI(
         this,
         (Name_var == null) 
         ? AdaAccess.nullAccess 
         : Name_var.getAccess()
      );
      result.isOwned = true;
      return result;
   }
   private native Virtual_File Sub_Dir_JNI(
      Virtual_File             Dir ,
      int[]                    Name
   );

   // Change_Dir - Changes the default directory to Dir
   public void Change_Dir(
   ) {
      Change_Dir_JNI(
         this
      );
   }
   private native void Change_Dir_JNI(
      Virtual_File             Dir
   );

   // Make_Dir - Creates Dir on disk
   public void Make_Dir(
   ) {
      Make_Dir_JNI(
         this
      );
   }
   private native void Make_Dir_JNI(
      Virtual_File             Dir
   );

   // Read_Dir - Returns the list of entries in Dir selected by Filter.
   // The caller is responsible for freeing the result
   public File_Array Read_Dir(
      int            Filter
   ) {
      // Filter is passed through unchanged to the native side.
      int[] result_acc = Read_Dir_JNI(
         this,
         Filter
      );
      // The File_Array wrapper is not marked owned, so its Ada storage is not freed on
      // finalization. The caller must free it, as stated above.
      File_Array result = AdaAccess.isNull(result_acc) 
         ? null : new File_Array(new AdaAccess(result_acc));
      return result;
   }
   private native int[] Read_Dir_JNI(
      Virtual_File             Dir      ,
      int            Filter
   );

   // Open_Dir - Open the directory
   public Virtual_Dir Open_Dir(
   ) {
      int[] result_acc = Open_Dir_JNI(
         this
      );
      // A null access yields a null Virtual_Dir.
      Virtual_Dir result = AdaAccess.isNull(result_acc) 
         ? null : new Virtual_Dir(new AdaAccess(result_acc));
      // The returned directory handle is owned, so finalize frees it.
      if (result != null) result.isOwned = true;
      return result;
   }
   private native int[] Open_Dir_JNI(
      Virtual_File             Dir
   );

   // Write_File - Opens Name for writing in text mode.
   // If Append is True, the file is open in append mode.
   public Writable_File Write_File(
      boolean                  Append
   ) {
      // Append selects append mode instead of truncation.
      int[] result_acc = Write_File_JNI(
         this,
         Append
      );
      // A null access yields a null Writable_File.
      Writable_File result = AdaAccess.isNull(result_acc) 
         ? null : new Writable_File(new AdaAccess(result_acc));
      // The writable handle is owned and freed when the wrapper is collected. Close flushes the
      // contents immediately instead of waiting for collection.
      if (result != null) result.isOwned = true;
      return result;
   }
   private native int[] Write_File_JNI(
      Virtual_File             Name  ,
      boolean                        Append
   );

   // Locale_Full_Name - Same as Full_Name, but for presentation purposes
   public AdaString Locale_Full_Name(
   ) {
      AdaString result = new AdaString(Locale_Full_Name_JNI(
         this
      ));
      return result;
   }
   private native int[] Locale_Full_Name_JNI(
      Virtual_File             File
   );

   // Locale_Base_Name - Same as Base_Name, but for presentation purposes
   public AdaString Locale_Base_Name(
   ) {
      AdaString result = new AdaString(Locale_Base_Name_JNI(
         this
      ));
      return result;
   }
   private native int[] Locale_Base_Name_JNI(
      Virtual_File             File
   );

   // Locale_Dir_Name - Same as Dir_Name, but for presentation purposes
   public AdaString Locale_Dir_Name(
   ) {
      AdaString result = new AdaString(Locale_Dir_Name_JNI(
         this
      ));
      return result;
   }
   private native int[] Locale_Dir_Name_JNI(
      Virtual_File             File
   );

}

// Virtual_File end!
