package com.sysanix.gnatbench.library.VFS;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/** Package-level functions of the VFS library. */
public class VFS_Package {

  /**
   * Invalid time.
   *
   * @return the invalid time object, or null if the native side returns none
   */
  public static Time No_Time() {
    // A null access from native code becomes Java null instead of a Time wrapping nothing.
    int[] Null_result = No_Time_JNI();
    Time No_Time_out;
    if (AdaAccess.isNull(Null_result)) {
      No_Time_out = null;
    } else {
      // The Time made here wraps the access without being marked as owned.
      No_Time_out = new Time(new AdaAccess(Null_result));
    }
    return No_Time_out;
  }

  /**
   * No file.
   *
   * @return The <code>No_File</code> object.
   */
  public static Virtual_File No_File() {
    Virtual_File No_File_out = No_File_JNI();
    return No_File_out;
  }

  /**
   * Root directory.
   *
   * @return The root directory for the local system.
   */
  public static Virtual_File Local_Root_Dir() {
    Virtual_File Local_Root_Dir_out = Local_Root_Dir_JNI();
    return Local_Root_Dir_out;
  }

  /**
   * Frees the given file array.
   *
   * @param Arr reference to the array to free
   */
  public static void Unchecked_Free(File_Array.Ref Arr) {
    // The array is passed through a Ref so native code can change what it holds after freeing it.
    Unchecked_Free_JNI(Arr);
  }

  /**
   * Creates a new Virtual_File object for the given file name.
   *
   * @param Full_Filename the full name of the file
   * @return the new file object, owned by the caller
   */
  public static Virtual_File Create(AdaString Full_Filename) {
    Virtual_File Create_out = Create_JNI(Full_Filename == null ? AdaAccess.nullAccess : Full_Filename.getAccess());
    // Create_out is dereferenced without a check, so a null native result throws
    // NullPointerException here.
    Create_out.isOwned = true;
    return Create_out;
  }

  /**
   * Creates a new Virtual_File object for the given host and file name.
   *
   * @param Host the host of the file
   * @param Full_Filename the full name of the file
   * @return the new file object, owned by the caller
   */
  public static Virtual_File Create(AdaString Host, AdaString Full_Filename) {
    Virtual_File Create_out = Create_JNI(Host == null ? AdaAccess.nullAccess : Host.getAccess(), Full_Filename == null ? AdaAccess.nullAccess : Full_Filename.getAccess());
    // As in the single-argument form, the result is owned by the caller and must not be null.
    Create_out.isOwned = true;
    return Create_out;
  }

  /**
   * Creates a file from a base name.
   *
   * @param Base_Name the base name of the file
   * @return the new file object, owned by the caller
   */
  public static Virtual_File Create_From_Base(AdaString Base_Name) {
    Virtual_File Create_From_Base_out = Create_From_Base_JNI(Base_Name == null ? AdaAccess.nullAccess : Base_Name.getAccess());
    // Ownership goes to the caller; a null native result would throw here.
    Create_From_Base_out.isOwned = true;
    return Create_From_Base_out;
  }

  /**
   * Sorting a list of files.
   *
   * @param Files the files to sort
   */
  public static void Sort(File_Array Files) {
    Sort_JNI(Files == null ? AdaAccess.nullAccess : Files.getAccess());
  }

  /**
   * Get the current dir.
   *
   * @return the current directory, owned by the caller
   */
  public static Virtual_File Get_Current_Dir() {
    Virtual_File Get_Current_Dir_out = Get_Current_Dir_JNI();
    // The directory object is owned by the caller; a null result throws NullPointerException.
    Get_Current_Dir_out.isOwned = true;
    return Get_Current_Dir_out;
  }

  /**
   * Get the home directory.
   *
   * @param Host the host whose home directory is requested
   * @return the home directory, owned by the caller
   */
  public static Virtual_File Get_Home_Dir(AdaString Host) {
    Virtual_File Get_Home_Dir_out = Get_Home_Dir_JNI(Host == null ? AdaAccess.nullAccess : Host.getAccess());
    // A null Host is forwarded to native code as nullAccess; the result is owned by the caller.
    Get_Home_Dir_out.isOwned = true;
    return Get_Home_Dir_out;
  }

  /** Invalid_Dir function. */
  public static Virtual_Dir Invalid_Dir() {
    // A null native access gives null; otherwise the access is wrapped without ownership.
    int[] Null_result = Invalid_Dir_JNI();
    Virtual_Dir Invalid_Dir_out;
    if (AdaAccess.isNull(Null_result)) {
      Invalid_Dir_out = null;
    } else {
      Invalid_Dir_out = new Virtual_Dir(new AdaAccess(Null_result));
    }
    return Invalid_Dir_out;
  }

  /** Invalid_File function. */
  public static Writable_File Invalid_File() {
    // A null native access gives null; otherwise a Writable_File wraps it without owning it.
    int[] Null_result = Invalid_File_JNI();
    Writable_File Invalid_File_out;
    if (AdaAccess.isNull(Null_result)) {
      Invalid_File_out = null;
    } else {
      Invalid_File_out = new Writable_File(new AdaAccess(Null_result));
    }
    return Invalid_File_out;
  }

  /** Calls the <code>No_Time</code> function. */
  private static native int[] No_Time_JNI();

  /** Calls the <code>No_File</code> function. */
  private static native Virtual_File No_File_JNI();

  /** Calls the <code>Local_Root_Dir</code> function. */
  private static native Virtual_File Local_Root_Dir_JNI();

  /** Calls the <code>Unchecked_Free</code> function. */
  private static native void Unchecked_Free_JNI(File_Array.Ref arr);

  /** Calls the <code>Create</code> function. */
  private static native Virtual_File Create_JNI(int[] Full_Filename);

  /** Calls the <code>Create</code> function. */
  private static native Virtual_File Create_JNI(int[] Host, int[] Full_Filename);

  /** Calls the <code>Create_From_Base</code> function. */
  private static native Virtual_File Create_From_Base_JNI(int[] Base_Name);

  /** Calls the <code>Sort</code> function. */
  private static native void Sort_JNI(int[] Files);

  /** Calls the <code>Get_Current_Dir</code> function. */
  private static native Virtual_File Get_Current_Dir_JNI();

  /** Calls the <code>Get_Home_Dir</code> function. */
  private static native Virtual_File Get_Home_Dir_JNI(int[] Host);

  /** Calls the <code>Invalid_Dir</code> function. */
  private static native int[] Invalid_Dir_JNI();

  /** Calls the <code>Invalid_File</code> function. */
  private static native int[] Invalid_File_JNI();
}
