/*
 * Static entry points that forward each call to a matching native routine. Object arguments are
 * reduced to their int[] access handles before the call, and a null argument becomes
 * AdaAccess.nullAccess. Initialize, Finalize and Null_E_Handler take no arguments and pass nothing
 * through. Create is the only method that changes the result it gets back: it marks the returned
 * Virtual_File as owned.
 */
package com.sysanix.gnatbench.library.Projects.Registry;

import com.sysanix.gnatbench.library.Prj.PP.Write_Char_Ap;
import com.sysanix.gnatbench.library.Prj.PP.Write_Eol_Ap;
import com.sysanix.gnatbench.library.Prj.PP.Write_Str_Ap;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Registry_Package
{
   public static boolean Is_Valid_Project_Name(
      AdaString Name)
   {
      // A null Name is sent as AdaAccess.nullAccess, not as a Java null, so the native routine
      // always gets an array handle.
      final int [] NameValue = 
         (Name == null) ? AdaAccess.nullAccess : Name.getAccess();

      return Is_Valid_Project_Name_JNI(
         NameValue);
   }
   private static native boolean Is_Valid_Project_Name_JNI(
      final int[] Name);

   public static void Initialize()
   {
      Initialize_JNI();
   }
   private static native void Initialize_JNI();

   public static void Finalize()
   {
      Finalize_JNI();
   }
   private static native void Finalize_JNI();

   public static Virtual_File Create(
      AdaString Name, 
      Project_Registry Registry, 
      boolean Use_Source_Path, 
      boolean Use_Object_Path)
   {
      final int [] NameValue = 
         (Name == null) ? AdaAccess.nullAccess : Name.getAccess();

      final Virtual_File Result = Create_JNI(
         NameValue, 
         Registry, 
         Use_Source_Path, 
         Use_Object_Path);

      // Setting isOwned makes the returned Java object responsible for the native object; in the
      // AdaObject subclasses shown here, an owned instance frees its native memory in finalize.
      Result.isOwned = true;          
      return Result;
   }
   private static native Virtual_File Create_JNI(
      final int[] Name, 
      final Project_Registry Registry, 
      final boolean Use_Source_Path, 
      final boolean Use_Object_Path);

   public static Error_Handler_Record Null_E_Handler()
   {
      return Null_E_Handler_JNI();
   }
   private static native Error_Handler_Record Null_E_Handler_JNI();

   public static void Pretty_Print(
      Project_Type Project, 
      int Increment, 
      boolean Minimize_Empty_Lines, 
      Write_Char_Ap W_Char, 
      Write_Eol_Ap W_Eol, 
      Write_Str_Ap W_Str)
   {
      final int [] ProjectValue = 
         (Project == null) ? AdaAccess.nullAccess : Project.getAccess();

      // The three writer callbacks go through as Java objects, and Increment and
      // Minimize_Empty_Lines go through unchanged; only Project is converted to a handle.
      Pretty_Print_JNI(
         ProjectValue, 
         Increment, 
         Minimize_Empty_Lines, 
         W_Char, 
         W_Eol, 
         W_Str);
   }
   private static native void Pretty_Print_JNI(
      final int[] Project, 
      final int Increment, 
      final boolean Minimize_Empty_Lines, 
      final Write_Char_Ap W_Char, 
      final Write_Eol_Ap W_Eol, 
      final Write_Str_Ap W_Str);

}
