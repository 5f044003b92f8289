/*
 * Wraps a native project held through the int[] handle in adaAccess and forwards every query or
 * update to a private native method. Each public method turns this object and any AdaObject
 * argument into its int[] handle, sending AdaAccess.nullAccess for a null argument, while
 * Virtual_File, Error_Report and BooleanRef arguments go to native code as Java objects. Results
 * come back either as finished wrapper objects or as raw int[] handles that are wrapped here, and
 * many wrappers are marked isOwned before return. A wrapper built by the no-argument constructor
 * owns its handle and releases it in finalize while inside LibrarySemaphore's work bracket.
 */
package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Prj.Variable_Value;
import com.sysanix.gnatbench.library.System.OS_Lib.Argument_List;
import com.sysanix.gnatbench.library.System.Strings.String_List;
import com.sysanix.gnatbench.library.VFS.File_Array;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.BooleanRef;

/**
 * Holds no fields of its own; all state lives in the inherited adaAccess handle and isOwned flag,
 * which the constructors set and finalize reads.
 */
public class Project_Type extends AdaObject {

   /**
    * Equality is decided by native code comparing the two handles, not by Java identity, so two
    * separate wrapper objects can compare equal.
    */
   public boolean equals(Object Right) {

      // A null Right is unequal, so the null check below is never reached with null; objects of a
      // subclass never compare equal to the base type.
      if (Right == null || getClass() != Right.getClass()) {
         return false;
      }

      // Both sides are reduced to their int[] handles before the native comparison; by this point
      // Right has already been checked to be non-null and of the same class.
      return equals_JNI(this == null ? AdaAccess.nullAccess : ((AdaObject)this).getAccess(),
                        Right == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
   }

   /**
    * Creates a fresh native project and takes ownership of it, so this wrapper's finalize frees
    * it.
    */
   public Project_Type() {
      // The superclass constructor must run first, so it gets an AdaAccess holding null, and the
      // real handle is stored in the next step.
      super(new AdaAccess(null));
      // Replaces the placeholder with the handle Project_Type_JNI allocates; until this assignment
      // the object refers to no native project.
      adaAccess = Project_Type_JNI();
      // Marks the handle as owned, the flag finalize checks before it calls adaFree.
      isOwned = true;
   }

   /**
    * Wraps an existing handle without taking ownership; callers that want the handle freed set
    * isOwned afterwards, as Parent_Project and Extending_Project do.
    */
   public Project_Type(AdaAccess access) {
      // The int[] reference itself is stored, so this wrapper and the AdaAccess passed in share
      // one array rather than holding copies.
      adaAccess = access.fAcc;
   }

   /**
    * Frees the native project only when this wrapper owns it; wrappers made by the AdaAccess
    * constructor and never marked owned leave it alone.
    */
   public void finalize() {
      if (isOwned) {
         // The native free is bracketed by startGPSWork, whose returned depth must be handed back
         // to stopGPSWork.
         int recursionDepth = LibrarySemaphore.startGPSWork();
         try {
            adaFree(adaAccess);
         } finally {
            // Running in finally ends the work bracket even when adaFree throws, so the depth
            // count from startGPSWork is always given back.
            LibrarySemaphore.stopGPSWork(recursionDepth);
         }
      }
   }

   private native boolean equals_JNI(int[] thisAccess, int[] rightAccess);
   private native int[] Project_Type_JNI();
   /**
    * Static because it needs only the handle, not an instance.
    */
   private static native void adaFree(int[] adaAccess);


   /**
    * Native code builds the Abstract_Registry object itself; the wrapper is then marked owned
    * before the caller sees it.
    */
   public Abstract_Registry Get_Registry () {
      Abstract_Registry retobj = Get_Registry_JNI(this == null ? AdaAccess.nullAccess :
                                                   ((AdaObject)this).getAccess());
      // Set with no null check, so the native call must return a non-null registry or a
      // NullPointerException is raised here.
      retobj.isOwned = true;
      return retobj;
   }

   private native Abstract_Registry Get_Registry_JNI(int[] thisAccess);


   /**
    * Path and Report_Error are passed as Java objects rather than handles; Force is forwarded
    * unchanged and the native boolean result is returned as is.
    */
   public boolean Save_Project (Virtual_File Path, boolean Force,
                                Error_Report Report_Error) {
      return Save_Project_JNI(this == null ? AdaAccess.nullAccess :
                              ((AdaObject)this).getAccess(),
                              Path, Force, Report_Error);
   }

   private native boolean Save_Project_JNI(int[] thisAccess,
                                           Virtual_File Path, boolean Force,
                                           Error_Report Report_Error);


   /**
    * The name arrives as a raw int[] handle and is wrapped in an AdaString directly, with no null
    * test and no ownership flag set here.
    */
   public AdaString Project_Name_String () {
      return new AdaString(Project_Name_String_JNI(this == null ?
                           AdaAccess.nullAccess :
                           ((AdaObject)this).getAccess()));
   }

   private native int[] Project_Name_String_JNI(int[] thisAccess);


   /**
    * Returns the project name as an integer id computed by native code, without building any
    * wrapper.
    */
   public int Project_Name_Id () {
      return Project_Name_Id_JNI(this == null ? AdaAccess.nullAccess :
                                 ((AdaObject)this).getAccess());
   }

   private native int Project_Name_Id_JNI(int[] thisAccess);


   /**
    * The hash comes straight from native code as an int; nothing is computed in Java.
    */
   public int Project_Name_Hash () {
      return Project_Name_Hash_JNI(this == null ? AdaAccess.nullAccess :
                                   ((AdaObject)this).getAccess());
   }

   private native int Project_Name_Hash_JNI(int[] thisAccess);


   /**
    * A null Host is sent as AdaAccess.nullAccess, so callers may leave the host unspecified.
    */
   public Virtual_File Project_Path (AdaString Host) {
      Virtual_File retobj = Project_Path_JNI(this == null ?
                                 AdaAccess.nullAccess :
                                 ((AdaObject)this).getAccess(),
                                 Host == null ? AdaAccess.nullAccess :
                                 ((AdaObject)Host).getAccess());
      // The returned file wrapper is marked owned; as with the other object-returning calls, a
      // null result from native code would throw here.
      retobj.isOwned = true;
      return retobj;
   }

   private native Virtual_File Project_Path_JNI(int[] thisAccess,
                                                int[] HostAccess);


   /**
    * Works like Project_Path, but asks native code for the project's directory instead of its
    * file.
    */
   public Virtual_File Project_Directory(AdaString Host) {
      Virtual_File retobj = Project_Directory_JNI(this == null ?
                                 AdaAccess.nullAccess :
                                 ((AdaObject)this).getAccess(),
                                 Host == null ? AdaAccess.nullAccess :
                                 ((AdaObject)Host).getAccess());
      retobj.isOwned = true;
      return retobj;
   }

   private native Virtual_File Project_Directory_JNI(int[] thisAccess,
                                                     int[] HostAccess);


   /**
    * Returns null when native code reports a null handle, so a project without a parent yields
    * null rather than an empty wrapper.
    */
   public Project_Type Parent_Project () {
      int[] resultAccess = Parent_Project_JNI(this == null ?
                                              AdaAccess.nullAccess :
                                              ((AdaObject)this).getAccess());
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      // The AdaAccess constructor does not claim ownership, which is why the flag is set
      // explicitly on the next line.
      Project_Type retobj = new Project_Type(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Parent_Project_JNI(int[] thisAccess);


   /**
    * Recurse is forwarded to native code unchanged; a null handle in the result becomes a null
    * return.
    */
   public Project_Type Extending_Project (boolean Recurse) {
      int[] resultAccess = Extending_Project_JNI(this == null ? AdaAccess.nullAccess :
                                                 ((AdaObject)this).getAccess(),
                                                 Recurse);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Project_Type retobj = new Project_Type(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Extending_Project_JNI(int[] thisAccess,
                                              boolean Recurse);


   /**
    * Updates the modified flag in the native project; it returns nothing, and Project_Modified
    * reads the state back.
    */
   public void Set_Project_Modified (boolean Modified) {
      Set_Project_Modified_JNI(this == null ? AdaAccess.nullAccess :
                               ((AdaObject)this).getAccess(),
                               Modified);
   }

   private native void Set_Project_Modified_JNI(int[] thisAccess,
                                                boolean Modified);


   /**
    * Takes no arguments and returns an owned Name_Id_Array, or null when native code returns a
    * null handle.
    */
   public Name_Id_Array Source_Dirs () {
      int[] resultAccess = Source_Dirs_JNI(this == null ? AdaAccess.nullAccess :
                                           ((AdaObject)this).getAccess());
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Name_Id_Array retobj = new Name_Id_Array(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Source_Dirs_JNI(int[] thisAccess);


   /**
    * Overloads Source_Dirs with two flags and returns a String_List instead of a Name_Id_Array;
    * Java picks the version by argument count.
    */
   public String_List Source_Dirs (boolean Recursive, boolean Has_VCS) {
      int[] resultAccess = Source_Dirs_JNI(this == null ? AdaAccess.nullAccess :
                                           ((AdaObject)this).getAccess(),
                                           Recursive, Has_VCS);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }
      else {
         // The String_List is returned straight from its constructor; isOwned is not set on this
         // path.
         return new String_List(new AdaAccess(resultAccess));
      }
   }

   /**
    * Shares its name with the no-argument native above; Java tells the two apart by their
    * parameter lists.
    */
   private native int[] Source_Dirs_JNI(int[] thisAccess, boolean Recursive,
                                        boolean Has_VCS);


   /**
    * The path arrives as one raw handle wrapped in an AdaString; Recursive is forwarded unchanged.
    */
   public AdaString Include_Path (boolean Recursive) {
      return new AdaString(Include_Path_JNI(this == null ? AdaAccess.nullAccess :
                                            ((AdaObject)this).getAccess(),
                                            Recursive));
   }

   private native int[] Include_Path_JNI(int[] thisAccess, boolean Recursive);


   /**
    * Works like Include_Path but takes a second flag, Including_Libraries, which is forwarded to
    * native code.
    */
   public AdaString Object_Path (boolean Recursive, boolean Including_Libraries) {
      return new AdaString(Object_Path_JNI(this == null ? AdaAccess.nullAccess :
                                           ((AdaObject)this).getAccess(),
                                           Recursive,
                                           Including_Libraries));
   }

   private native int[] Object_Path_JNI(int[] thisAccess,
                                        boolean Recursive,
                                        boolean Including_Libraries);


   /**
    * Directory is an AdaString handle, and a null Directory is sent as AdaAccess.nullAccess; the
    * boolean answer comes directly from native code.
    */
   public boolean Directory_Contains_Files (AdaString Directory) {
      return Directory_Contains_Files_JNI(this == null ? AdaAccess.nullAccess :
                                          ((AdaObject)this).getAccess(),
                                          Directory == null ? AdaAccess.nullAccess :
                                          ((AdaObject)Directory).getAccess());
   }

   private native boolean Directory_Contains_Files_JNI(int[] thisAccess,
                                                       int[] DirectoryAccess);


   /**
    * Returns null for a null native handle; otherwise the File_Array is returned as constructed,
    * without setting isOwned here.
    */
   public File_Array Get_Source_Files (boolean Recursive) {
      int[] resultAccess = Get_Source_Files_JNI(this == null ? AdaAccess.nullAccess :
                                                ((AdaObject)this).getAccess(),
                                                Recursive);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }
      else {
         return new File_Array(new AdaAccess(resultAccess));
      }
   }

   private native int[] Get_Source_Files_JNI(int[] thisAccess,
                                             boolean Recursive);


   /**
    * The count comes straight from native code and can be used with Get_Source_File.
    */
   public int Direct_Sources_Count () {
      return Direct_Sources_Count_JNI(this == null ? AdaAccess.nullAccess :
                                      ((AdaObject)this).getAccess());
   }

   private native int Direct_Sources_Count_JNI(int[] thisAccess);


   /**
    * Index is passed through unchecked, so its valid range is enforced, if at all, by native code.
    */
   public Virtual_File Get_Source_File (int Index) {
      Virtual_File retobj = Get_Source_File_JNI(this == null ? AdaAccess.nullAccess :
                                ((AdaObject)this).getAccess(),
                                Index);
      // Marked owned without a null check, so the native call must return a file object.
      retobj.isOwned = true;
      return retobj;
   }

   private native Virtual_File Get_Source_File_JNI(int[] thisAccess, int Index);


   /**
    * The unit part comes back as a plain int code decided in native code; Filename is passed as a
    * Java object.
    */
   public int Get_Unit_Part_From_Filename (Virtual_File Filename) {
      return Get_Unit_Part_From_Filename_JNI(this == null ? AdaAccess.nullAccess :
                                             ((AdaObject)this).getAccess(),
                                             Filename);
   }

   private native int Get_Unit_Part_From_Filename_JNI(int[] thisAccess,
                                                      Virtual_File Filename);


   /**
    * Like Get_Unit_Part_From_Filename, but the result is a name handle wrapped in an AdaString.
    */
   public AdaString Get_Unit_Name_From_Filename (Virtual_File Filename) {
      return new AdaString(Get_Unit_Name_From_Filename_JNI(this == null ?
                           AdaAccess.nullAccess :
                           ((AdaObject)this).getAccess(),
                           Filename));
   }

   private native int[] Get_Unit_Name_From_Filename_JNI(int[] thisAccess,
                                                        Virtual_File Filename);


   /**
    * Source_Filename goes to native code as an object, and the base name returns as a handle
    * wrapped in an AdaString.
    */
   public AdaString Other_File_Base_Name (Virtual_File Source_Filename) {
      return new AdaString(Other_File_Base_Name_JNI(this == null ?
                                                    AdaAccess.nullAccess :
                                                    ((AdaObject)this).getAccess(),
                                                    Source_Filename));
   }

   private native int[] Other_File_Base_Name_JNI(int[] thisAccess,
                                                 Virtual_File Source_Filename);


   /**
    * Unit_Name and Language are optional handles: a null value for either is sent as
    * AdaAccess.nullAccess, while Part and both flags are forwarded unchanged.
    */
   public AdaString Get_Filename_From_Unit (AdaString Unit_Name,
                                            int Part,
                                            boolean Check_Predefined_Library,
                                            boolean File_Must_Exist,
                                            AdaString Language) {
      return new AdaString(Get_Filename_From_Unit_JNI(this == null ?
                           AdaAccess.nullAccess :
                           ((AdaObject)this).getAccess(),
                           Unit_Name == null ? AdaAccess.nullAccess :
                           ((AdaObject)Unit_Name).getAccess(),
                           Part, Check_Predefined_Library, File_Must_Exist,
                           Language == null ? AdaAccess.nullAccess :
                           ((AdaObject)Language).getAccess()));
   }

   private native int[] Get_Filename_From_Unit_JNI(int[] thisAccess,
                                                   int[] UnitnameAccess,
                                                   int Part,
                                                   boolean Check_Predefined_Library,
                                                   boolean File_Must_Exist,
                                                   int[] LanguageAccess);


   /**
    * The first of three Get_Attribute_Value overloads: with Default and Index it yields a single
    * AdaString, with only Index it yields an Argument_List, and with Attribute alone it yields an
    * Associative_Array.
    */
   public AdaString Get_Attribute_Value (Attribute_Pkg Attribute,
                                         AdaString Default, AdaString Index) {
      return new AdaString(Get_Attribute_Value_JNI(this == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)this).getAccess(),
                                                   Attribute == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)Attribute).getAccess(),
                                                   Default == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)Default).getAccess(),
                                                   Index == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)Index).getAccess()));
   }

   /**
    * The four-handle native version; the three private natives named Get_Attribute_Value_JNI
    * differ only in how many handles they take.
    */
   private native int[] Get_Attribute_Value_JNI(int[] thisAccess,
                                                int[] AttributeAccess,
                                                int[] DefaultAccess,
                                                int[] IndexAccess);


   /**
    * Returns null when native code returns a null handle; otherwise it returns an owned
    * Argument_List.
    */
   public Argument_List Get_Attribute_Value (Attribute_Pkg Attribute,
                                             AdaString Index) {
      int[] resultAccess = Get_Attribute_Value_JNI(this == null ? AdaAccess.nullAccess :
                                                   ((AdaObject)this).getAccess(),
                                                   Attribute == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)Attribute).getAccess(),
                                                   Index == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)Index).getAccess());
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Argument_List retobj = new Argument_List(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   /**
    * Three handles: this project, the attribute and the index.
    */
   private native int[] Get_Attribute_Value_JNI(int[] thisAccess,
                                                int[] AttributeAccess,
                                                int[] IndexAccess);


   /**
    * Takes only the attribute and returns an owned Associative_Array, or null when native code
    * gives back a null handle.
    */
   public Associative_Array Get_Attribute_Value (Attribute_Pkg Attribute) {
      int[] resultAccess = Get_Attribute_Value_JNI(this == null ? AdaAccess.nullAccess :
                                                   ((AdaObject)this).getAccess(),
                                                   Attribute == null ?
                                                   AdaAccess.nullAccess :
                                                   ((AdaObject)Attribute).getAccess());
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Associative_Array retobj = new Associative_Array(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   /**
    * Two-handle form, used only by the single-argument Get_Attribute_Value.
    */
   private native int[] Get_Attribute_Value_JNI(int[] thisAccess,
                                                int[] AttributeAccess);


   /**
    * Returns an owned Argument_List, or null when native code returns a null handle; Recursive is
    * forwarded unchanged.
    */
   public Argument_List Get_Languages (boolean Recursive) {
      int[] resultAccess = Get_Languages_JNI(this == null ? AdaAccess.nullAccess :
                                             ((AdaObject)this).getAccess(),
                                             Recursive);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Argument_List retobj = new Argument_List(new AdaAccess(resultAccess));
      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Get_Languages_JNI(int[] thisAccess, boolean Recursive);


   /**
    * File may be null, in which case AdaAccess.nullAccess is sent; the executable name comes back
    * as a handle wrapped in an AdaString.
    */
   public AdaString Get_Executable_Name (AdaString File) {
      return new AdaString(Get_Executable_Name_JNI(this == null ?
                           AdaAccess.nullAccess :
                           ((AdaObject)this).getAccess(),
                           File == null ?
                           AdaAccess.nullAccess :
                           ((AdaObject)File).getAccess()));
   }

   private native int[] Get_Executable_Name_JNI(int[] thisAccess,
                                                int[] FileAccess);


   /**
    * File may be null, in which case AdaAccess.nullAccess is sent; the boolean answer comes
    * straight from native code.
    */
   public boolean Is_Main_File (AdaString File) {
      return Is_Main_File_JNI(this == null ? AdaAccess.nullAccess :
                              ((AdaObject)this).getAccess(),
                              File == null ? AdaAccess.nullAccess :
                              ((AdaObject)File).getAccess());
   }

   private native boolean Is_Main_File_JNI(int[] thisAccess, int[] FileAccess);


   /**
    * Takes no arguments; the directory comes back as a raw handle wrapped in an AdaString.
    */
   public AdaString Executables_Directory () {
      return new AdaString(Executables_Directory_JNI(this == null ?
                           AdaAccess.nullAccess :
                           ((AdaObject)this).getAccess()));
   }

   private native int[] Executables_Directory_JNI(int[] thisAccess);


   /**
    * Being void, it can report results only through the arguments it hands to native code: the
    * object behind Value's handle and the Is_Default_Value BooleanRef.
    */
   public void Get_Switches (AdaString In_Pkg,
                             Virtual_File File,
                             int Language,
                             Variable_Value Value,
                             BooleanRef Is_Default_Value) {
      // Value is passed by handle, so native code works on the object Value wraps, not on a copy
      // made here.
      Get_Switches_JNI(this == null ? AdaAccess.nullAccess :
                       ((AdaObject)this).getAccess(),
                       In_Pkg == null ? AdaAccess.nullAccess :
                       ((AdaObject)In_Pkg).getAccess(),
                       File, Language,
                       Value == null ? AdaAccess.nullAccess :
                       ((AdaObject)Value).getAccess(),
                       Is_Default_Value);
   }

   private native void Get_Switches_JNI(int[] thisAccess,
                                        int[] In_PkgAccess,
                                        Virtual_File File,
                                        int Language,
                                        int[] ValueAccess,
                                        BooleanRef Is_Default_Value);


   /**
    * Builds an owned iterator over imported projects from the three flags, or returns null when
    * native code returns a null handle.
    */
   public Imported_Project_Iterator Start (boolean Recursive,
                                           boolean Direct_Only,
                                           boolean Include_Extended) {
      int[] resultAccess = Start_JNI(this == null ?
                                     AdaAccess.nullAccess :
                                     ((AdaObject)this).getAccess(),
                                     Recursive, Direct_Only,
                                     Include_Extended);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Imported_Project_Iterator retobj = new Imported_Project_Iterator(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Start_JNI(int[] thisAccess,
                                  boolean Recursive,
                                  boolean Direct_Only,
                                  boolean Include_Extended);


   /**
    * Same null-or-owned handling as Start; Include_Self and Direct_Only are forwarded unchanged.
    */
   public Imported_Project_Iterator Find_All_Projects_Importing(boolean Include_Self,
                                                                boolean Direct_Only) {
      int[] resultAccess = Find_All_Projects_Importing_JNI(
                              this == null ?
                              AdaAccess.nullAccess :
                              ((AdaObject)this).getAccess(),
                              Include_Self, Direct_Only);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Imported_Project_Iterator retobj = new Imported_Project_Iterator(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Find_All_Projects_Importing_JNI(int[] thisAccess,
                                                        boolean Include_Self,
                                                        boolean Direct_Only);


   /**
    * The answer comes straight from native code; no iterator is created.
    */
   public boolean Has_Imported_Projects () {
      return Has_Imported_Projects_JNI(this == null ? AdaAccess.nullAccess :
                                       ((AdaObject)this).getAccess());
   }

   private native boolean Has_Imported_Projects_JNI(int[] thisAccess);


   /**
    * Also void: whether this project imports Child, and whether through a limited with, is
    * reported only through the Imports and Is_Limited_With holders.
    */
   public void Project_Imports (Project_Type Child,
                                boolean Include_Extended,
                                BooleanRef Imports,
                                BooleanRef Is_Limited_With) {
      // A null Child is sent as AdaAccess.nullAccess rather than causing a failure in Java.
      Project_Imports_JNI(this == null ? AdaAccess.nullAccess :
                          ((AdaObject)this).getAccess(),
                          Child == null ? AdaAccess.nullAccess :
                          ((AdaObject)Child).getAccess(),
                          Include_Extended, Imports, Is_Limited_With);
   }

   private native void Project_Imports_JNI(int[] thisAccess,
                                           int[] ChildAccess,
                                           boolean Include_Extended,
                                           BooleanRef Imports,
                                           BooleanRef Is_Limited_With);


   /**
    * Parse_Imported is forwarded; the result is an owned Scenario_Variable_Array, or null for a
    * null native handle.
    */
   public Scenario_Variable_Array Find_Scenario_Variables (boolean Parse_Imported) {
      int[] resultAccess = Find_Scenario_Variables_JNI(this == null ? AdaAccess.nullAccess :
                                                       ((AdaObject)this).getAccess(),
                                                       Parse_Imported);
      if (AdaAccess.isNull(resultAccess)) {
         return null;
      }

      Scenario_Variable_Array retobj = new Scenario_Variable_Array(new AdaAccess(resultAccess));

      retobj.isOwned = true;
      return retobj;
   }

   private native int[] Find_Scenario_Variables_JNI(int[] thisAccess,
                                                    boolean Parse_Imported);


   /**
    * Reads back the modified state set by Set_Project_Modified; Recursive is forwarded unchanged.
    */
   public boolean Project_Modified (boolean Recursive) {
      return Project_Modified_JNI(this == null ? AdaAccess.nullAccess :
                                  ((AdaObject)this).getAccess(),
                                  Recursive);
   }

   private native boolean Project_Modified_JNI(int[] thisAccess, boolean Recursive);


   /**
    * Paths is an int code passed through without checks; Get_Paths_Type returns the stored value.
    */
   public void Set_Paths_Type (int Paths) {
      Set_Paths_Type_JNI(this == null ? AdaAccess.nullAccess :
                         ((AdaObject)this).getAccess(),
                         Paths);
   }

   private native void Set_Paths_Type_JNI(int[] thisAccess, int Paths);


   public int Get_Paths_Type () {
      return Get_Paths_Type_JNI(this == null ? AdaAccess.nullAccess :
                                ((AdaObject)this).getAccess());
   }

   private native int Get_Paths_Type_JNI(int[] thisAccess);


   /**
    * The answer comes straight from native code.
    */
   public boolean Is_Normalized () {
      return Is_Normalized_JNI(this == null ? AdaAccess.nullAccess :
                               ((AdaObject)this).getAccess());
   }

   private native boolean Is_Normalized_JNI(int[] thisAccess);


   /**
    * Status is an int code held in native code; Set_Status writes it and this call reads it back.
    */
   public int Status() {
      return Status_JNI(this == null ? AdaAccess.nullAccess :
                        ((AdaObject)this).getAccess());
   }

   private native int Status_JNI(int[] thisAccess);


   /**
    * The value is passed through without range checks.
    */
   public void Set_Status(int Status) {
      Set_Status_JNI(this == null ? AdaAccess.nullAccess :
                     ((AdaObject)this).getAccess(),
                     Status);
   }

   private native void Set_Status_JNI(int[] thisAccess, int Status);


   /**
    * The answer comes straight from native code.
    */
   public boolean View_Is_Complete () {
      return View_Is_Complete_JNI(this == null ? AdaAccess.nullAccess :
                                  ((AdaObject)this).getAccess());
   }

   private native boolean View_Is_Complete_JNI(int[] thisAccess);
}
