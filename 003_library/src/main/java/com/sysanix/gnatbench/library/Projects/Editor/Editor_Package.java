/*
 * Exposes a native project-file editing layer to Java through static wrappers that each forward
 * one call to a private native method declared at the end of the class. Every wrapper first turns
 * its Java wrapper arguments into int[] handles with getAccess(), and maps a null argument to
 * AdaAccess.nullAccess so the native side always receives an array. Booleans, ints, Virtual_File,
 * Project_Registry and Output_Proc values are passed through unchanged. Native results that are
 * handles are wrapped back into Java objects, a null handle becoming a Java null, and each
 * non-null wrapper is flagged with isOwned = true. The Java class holds no state of its own.
 */
package com.sysanix.gnatbench.library.Projects.Editor;

import com.sysanix.gnatbench.library.Output.Output_Proc;
import com.sysanix.gnatbench.library.Prj.Variable_Value;
import com.sysanix.gnatbench.library.Projects.Attribute_Pkg;
import com.sysanix.gnatbench.library.Projects.Name_Id_Array;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.Projects.Registry.Project_Registry;
import com.sysanix.gnatbench.library.Projects.Scenario_Variable;
import com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array;
import com.sysanix.gnatbench.library.System.OS_Lib.Argument_List;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/**
 * Has only static methods and no fields, so every call depends solely on its arguments and on
 * whatever the native side keeps between calls.
 */
public class Editor_Package {

   /**
    * Any attribute
    */
   public static AdaString Any_Attribute() {
      // The int[] handle is wrapped without any isNull check, so this method returns a non-null
      // AdaString even if the native side hands back a null handle.
      AdaString result = new AdaString(Any_Attribute_JNI());
      return result;
   }

   /**
    * Name_Id for Any_Attribute
    */
   public static int Any_Attribute_Name() {
      // Reads a plain int from the native side; no handle conversion or ownership flag is involved
      // because the value is not an object.
      int result = Any_Attribute_Name_JNI();
      return result;
   }

   /**
    * This overload writes Value to the native side; the shown Java code keeps no copy, so the
    * value lives only on the native side.
    */
   public static void Any_Attribute_Name(int Value) {
      Any_Attribute_Name_JNI(Value);
   }

   /**
    * Get the Name_Id for a string.
    */
   public static int Get_String_Name_Id(AdaString Str) {
      // A null Str is sent as AdaAccess.nullAccess rather than as a Java null, so the native
      // method always receives an array; a non-null Str sends the handle returned by its
      // getAccess().
      int[] strAccess;
      AdaString strRef = Str;
      if (strRef == null)
         strAccess = AdaAccess.nullAccess;
      else
         strAccess = strRef.getAccess();

      // The native int is returned as is; this wrapper neither checks it nor compares it against
      // any sentinel.
      int result = Get_String_Name_Id_JNI(strAccess);
      return result;
   }

   /**
    * Get the Name_Id for a string. Returns No_Name if the string doesn't exist
    * in the table
    */
   public static int Get_String_Name_Type(AdaString Str) {
      // Uses the same null-to-nullAccess mapping as Get_String_Name_Id. Only the native entry
      // point differs, so any difference between the two results comes from the native side.
      int[] strAccess;
      AdaString strRef = Str;
      if (strRef == null)
         strAccess = AdaAccess.nullAccess;
      else
         strAccess = strRef.getAccess();

      // A "not in the table" answer arrives as whatever int the native side returns; nothing in
      // Java turns it into an exception or a null.
      int result = Get_String_Name_Type_JNI(strAccess);
      return result;
   }

   /**
    * Get the Name_Id for a file path. Returns No_Name if the string doesn't
    * exist in the table. Under Windows, casing is not significant and the path
    * is converted to all lower-cases.
    */
   public static int Get_String_Path_Name_Type(AdaString Str) {
      // The Windows lower-casing described above is not done in Java. The string's handle is
      // passed unchanged, and any case folding happens in the native call.
      int[] strAccess;
      AdaString strRef = Str;
      if (strRef == null)
         strAccess = AdaAccess.nullAccess;
      else
         strAccess = strRef.getAccess();

      // Returned unchanged, like the other two name lookups, so callers compare it against the
      // native sentinel themselves.
      int result = Get_String_Path_Name_Type_JNI(strAccess);
      return result;
   }

   /**
    * Create a new project. No file is actually created. The project has no
    * sources, and no associated project list.
    * Name is the name of the project
    * Path is the path for the project file. It cannot be empty.
    */
   public static Project_Type Create_Project(Project_Registry Registry,
                                             AdaString Name,
                                             Virtual_File Path) {
      // Only Name is converted to a handle. Registry and Path are passed to the native method as
      // Java objects, so the native side must read them through JNI itself.
      int[] nameAccess;
      AdaString nameRef = Name;
      if (nameRef == null)
         nameAccess = AdaAccess.nullAccess;
      else
         nameAccess = nameRef.getAccess();

      // The native method returns an int[] handle for the new project, or a null handle if none
      // was made.
      int[] projectAccess =
         Create_Project_JNI(Registry, nameAccess, Path);

      // A null handle is turned into a Java null instead of a wrapper around nothing, so a caller
      // must test the result before using it.
      Project_Type projectObj;
      if (AdaAccess.isNull(projectAccess))
         projectObj = null;
      else
         projectObj = new Project_Type(new AdaAccess(projectAccess));

      // projectTemp and result point to the same object, so the isOwned flag set below is visible
      // on the value returned.
      Project_Type projectTemp = projectObj;
      Project_Type result = projectTemp;
      // The flag is set only when a wrapper exists; on a null handle nothing is flagged and null
      // is returned.
      if (projectTemp != null)
         projectTemp.isOwned = true;
      return result;
   }

   /**
    * Rename the project and its project file The file is moved, but the old
    * one is not deleted. Nothing else is done (such as updating the project
    * itself when the project is renamed, the imported projects or other
    * extending projects.
    */
   public static void Rename_And_Move(Project_Type Root_Project,
                                      Project_Type Project,
                                      AdaString New_Name,
                                      Virtual_File New_Path,
                                      Output_Proc Report_Errors) {
      // Root_Project and Project each become a handle, or nullAccess when null. The root is sent
      // separately from the project being renamed, so the native side can see both.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // New_Name follows the same null mapping, while New_Path and Report_Errors are passed as
      // Java objects without conversion.
      int[] newNameAccess;
      AdaString newNameRef = New_Name;
      if (newNameRef == null)
         newNameAccess = AdaAccess.nullAccess;
      else
         newNameAccess = newNameRef.getAccess();

      // Nothing is returned, so failures can only be seen through Report_Errors or through later
      // reads of the project; this wrapper raises nothing itself.
      Rename_And_Move_JNI(rootProjectAccess, projectAccess, newNameAccess, New_Path, Report_Errors);
   }

   /**
    * Import the specified project If Limited_With is True, the project is
    * added to the list of projects in 'limited with' (Ada).
    */
   public static int Add_Imported_Project_By_File(Project_Type Root_Project,
                                                  Project_Type Project,
                                                  Virtual_File Imported_Project_Location,
                                                  Output_Proc Report_Errors,
                                                  boolean Use_Relative_Path,
                                                  boolean Limited_With) {
      // The root and target projects are converted in the same order as the native parameters,
      // root first; swapping the two would send each handle to the other's slot.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // Imported_Project_Location and Report_Errors go across as Java objects, and the two
      // booleans are forwarded unchanged. The int result is not interpreted here and is returned
      // as given.
      int result = Add_Imported_Project_By_File_JNI(rootProjectAccess,
                                                    projectAccess,
                                                    Imported_Project_Location,
                                                    Report_Errors,
                                                    Use_Relative_Path,
                                                    Limited_With);
      return result;
   }

   /**
    * See doc for Add_Imported_Project_By_File.
    * Imported_Project is modified in place and its views no longer valid.
    */
   public static int Add_Imported_Project_By_Project(Project_Type Root_Project,
                                                     Project_Type Project,
                                                     Project_Type Imported_Project,
                                                     Output_Proc Report_Errors,
                                                     boolean Use_Relative_Path,
                                                     boolean Limited_With) {
      // Unlike the by-file variant, the imported project is given as a Project_Type, so it needs a
      // third handle conversion.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // After this call the imported project is changed in place and its views are no longer
      // valid, so callers should not go on using earlier results taken from Imported_Project.
      int[] importedProjectAccess;
      Project_Type importedProjectRef = Imported_Project;
      if (importedProjectRef == null)
         importedProjectAccess = AdaAccess.nullAccess;
      else
         importedProjectAccess = importedProjectRef.getAccess();

      // Same argument order as Add_Imported_Project_By_File_JNI, except that a handle takes the
      // place of the file location. The int result is returned unexamined.
      int result = Add_Imported_Project_By_Project_JNI(rootProjectAccess,
                                                       projectAccess,
                                                       importedProjectAccess,
                                                       Report_Errors,
                                                       Use_Relative_Path,
                                                       Limited_With);
      return result;
   }

   /**
    * Replaces references to Project with references to Root_Project. See
    * "Add_Imported_Project_By_File" for information about Use_Relative_Path.
    */
   public static void Replace_Project_Occurrences(Project_Type Root_Project,
                                                  Project_Type Project,
                                                  boolean Use_Relative_Path) {
      // Root_Project is the replacement target and Project is the one whose references are
      // replaced, so both are needed as separate handles.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // Use_Relative_Path is forwarded unchanged and nothing is returned, so the effect shows only
      // in the project tree on the native side.
      Replace_Project_Occurrences_JNI(rootProjectAccess, projectAccess, Use_Relative_Path);
   }

   /**
    * Delete the import statement for the specified project. Project is
    * modified in place
    */
   public static void Remove_Imported_Project(Project_Type Project,
                                              Project_Type Imported_Project) {
      // Project is changed in place, so any Java wrapper holding the same handle sees the change;
      // no new object is built.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // A null Imported_Project reaches the native side as nullAccess, not as a skipped call, so
      // the Java code sends every removal request on.
      int[] importedProjectAccess;
      Project_Type importedProjectRef = Imported_Project;
      if (importedProjectRef == null)
         importedProjectAccess = AdaAccess.nullAccess;
      else
         importedProjectAccess = importedProjectRef.getAccess();

      // No result comes back, so this wrapper gives no sign of whether an import was actually
      // found and removed.
      Remove_Imported_Project_JNI(projectAccess, importedProjectAccess);
   }

   /**
    * Return the project that defines the package Pkg_Name for the specified
    * Project
    */
   public static Project_Type Find_Project_Of_Package(Project_Type Project,
                                                      AdaString Pkg_Name) {
      // The project handle and the package-name handle are built with the same null mapping before
      // the lookup.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] pkgNameAccess;
      AdaString pkgNameRef = Pkg_Name;
      if (pkgNameRef == null)
         pkgNameAccess = AdaAccess.nullAccess;
      else
         pkgNameAccess = pkgNameRef.getAccess();

      // The native lookup returns a project handle, which may be a null handle when no project
      // defines the package.
      int[] foundAccess =
         Find_Project_Of_Package_JNI(projectAccess, pkgNameAccess);

      // A null handle becomes a Java null, so "package not found" shows up to the caller as a null
      // result rather than as an exception.
      Project_Type foundObj;
      if (AdaAccess.isNull(foundAccess))
         foundObj = null;
      else
         foundObj = new Project_Type(new AdaAccess(foundAccess));

      // The found wrapper is marked isOwned only when non-null, just as Create_Project does for
      // its result.
      Project_Type foundTemp = foundObj;
      Project_Type result = foundTemp;
      if (foundTemp != null)
         foundTemp.isOwned = true;
      return result;
   }

   /**
    * Normalize the case of file names and file paths in Project. Nothing is
    * done under Unix systems
    */
   public static void Normalize_Cases(Project_Type Project) {
      // Only the project handle is needed. The Unix no-op described above is decided on the native
      // side, not in Java.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // Returns nothing, so a caller cannot tell from this call whether any name was changed.
      Normalize_Cases_JNI(projectAccess);
   }

   /**
    * Set the project as extending Extended. Both projects must belong to the
    * same hierarchy.
    */
   public static void Set_Extended_Project(Project_Type Project,
                                           Project_Type Extended,
                                           boolean Extend_All,
                                           boolean Use_Relative_Paths) {
      // Project and Extended become separate handles, and the same-hierarchy requirement is not
      // checked in Java before the native call.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] extendedAccess;
      Project_Type extendedRef = Extended;
      if (extendedRef == null)
         extendedAccess = AdaAccess.nullAccess;
      else
         extendedAccess = extendedRef.getAccess();

      // Extend_All and Use_Relative_Paths are forwarded unchanged, after the two handles, in the
      // native method's declared order.
      Set_Extended_Project_JNI(projectAccess, extendedAccess, Extend_All, Use_Relative_Paths);
   }

   /**
    * Whether the project file includes Path as either a source or as one
    * of its object directories.
    */
   public static boolean Contains_Path(Project_Type Project,
                                       AdaString Path) {
      // Path arrives as an AdaString, not a Virtual_File, so it goes through the same handle
      // conversion as the other string parameters.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] pathAccess;
      AdaString pathRef = Path;
      if (pathRef == null)
         pathAccess = AdaAccess.nullAccess;
      else
         pathAccess = pathRef.getAccess();

      // The native boolean is returned directly, true when the project includes Path as a source
      // or object directory.
      boolean result = Contains_Path_JNI(projectAccess, pathAccess);
      return result;
   }

   /**
    * Replace Old_Path with New_Path in the directories of Project. If
    * Use_Relative_Paths is True, attempt to make the new path relative to
    * Project for attributes that can contain relative path names.
    * If Old_Path was not found among the project directories, nothing is done
    * and false is returned.
    */
   public static boolean Rename_Path(Project_Type Project,
                                     AdaString Old_Path,
                                     AdaString New_Path,
                                     boolean Use_Relative_Paths) {
      // Three handles are built, project, old path and new path, each with its own null check, so
      // any of them may reach the native side as nullAccess.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] oldPathAccess;
      AdaString oldPathRef = Old_Path;
      if (oldPathRef == null)
         oldPathAccess = AdaAccess.nullAccess;
      else
         oldPathAccess = oldPathRef.getAccess();

      // New_Path is converted after Old_Path, matching the native parameter order, so the old and
      // new handles cannot be swapped by this wrapper.
      int[] newPathAccess;
      AdaString newPathRef = New_Path;
      if (newPathRef == null)
         newPathAccess = AdaAccess.nullAccess;
      else
         newPathAccess = newPathRef.getAccess();

      // A false result means Old_Path was not found and nothing was changed, so callers can use it
      // to decide whether to save the project.
      boolean result = Rename_Path_JNI(projectAccess, oldPathAccess, newPathAccess, Use_Relative_Paths);
      return result;
   }

   /**
    * If Use_Relative_Paths is True, make all paths in the project that can
    * contain relative paths relative to Project. Otherwise, make all of them
    * absolute. If Update_With_Statements is True, then modifies the list of
    * projects such that there are no duplicate with statements and the list
    * is sorted alphabetically.
    * Returns True if something was changed in the project.
    */
   public static boolean Convert_Paths(Project_Type Project,
                                       boolean Use_Relative_Paths,
                                       boolean Update_With_Statements) {
      // Only one handle is needed; the two mode flags pass straight through to the native side.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // true means the native side changed something, either path forms or the with-statement
      // list, which callers can use to decide whether the project needs saving.
      boolean result = Convert_Paths_JNI(projectAccess, Use_Relative_Paths, Update_With_Statements);
      return result;
   }

   /**
    * Create an environment variable, and add it to the current scenario.
    */
   public static Scenario_Variable Create_Environment_Variable(Project_Type Project,
                                                               AdaString Name,
                                                               AdaString Type_Name,
                                                               AdaString Env_Name) {
      // Four handles are built, one project and three strings. A null for any string is sent as
      // nullAccess rather than as an empty string.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] nameAccess;
      AdaString nameRef = Name;
      if (nameRef == null)
         nameAccess = AdaAccess.nullAccess;
      else
         nameAccess = nameRef.getAccess();

      int[] typeNameAccess;
      AdaString typeNameRef = Type_Name;
      if (typeNameRef == null)
         typeNameAccess = AdaAccess.nullAccess;
      else
         typeNameAccess = typeNameRef.getAccess();

      // Env_Name is the last string converted; its position matches the fourth native parameter.
      int[] envNameAccess;
      AdaString envNameRef = Env_Name;
      if (envNameRef == null)
         envNameAccess = AdaAccess.nullAccess;
      else
         envNameAccess = envNameRef.getAccess();

      // The native method returns a handle to the new scenario variable, or a null handle if none
      // was made.
      int[] variableAccess =
         Create_Environment_Variable_JNI(projectAccess, nameAccess, typeNameAccess, envNameAccess);

      // A null handle gives a Java null, so a caller must check before passing the variable to
      // methods such as Add_Scenario_Variable_Values.
      Scenario_Variable variableObj;
      if (AdaAccess.isNull(variableAccess))
         variableObj = null;
      else
         variableObj = new Scenario_Variable(new AdaAccess(variableAccess));

      // Mirrors the ownership handling of Create_Project: the same object is returned and flagged
      // only when non-null.
      Scenario_Variable variableTemp = variableObj;
      Scenario_Variable result = variableTemp;
      if (variableTemp != null)
         variableTemp.isOwned = true;
      return result;
   }

   /**
    * Add new values for the given scenario variable.
    */
   public static void Add_Scenario_Variable_Values(Project_Type Root_Project,
                                                   Scenario_Variable External_Var,
                                                   Name_Id_Array Values) {
      // Root_Project is used instead of a single project, so the values are added through the root
      // of the tree.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      // A Scenario_Variable from Create_Environment_Variable can be passed here, since both use
      // the same getAccess()-based handle form.
      int[] externalVarAccess;
      Scenario_Variable externalVarRef = External_Var;
      if (externalVarRef == null)
         externalVarAccess = AdaAccess.nullAccess;
      else
         externalVarAccess = externalVarRef.getAccess();

      // The Name_Id_Array is sent as one handle, not element by element, so an empty array still
      // sends a valid handle while a null array sends nullAccess.
      int[] valuesAccess;
      Name_Id_Array valuesRef = Values;
      if (valuesRef == null)
         valuesAccess = AdaAccess.nullAccess;
      else
         valuesAccess = valuesRef.getAccess();

      // No result comes back; whether duplicate values are skipped or repeated is decided on the
      // native side.
      Add_Scenario_Variable_Values_JNI(rootProjectAccess, externalVarAccess, valuesAccess);
   }

   /**
    * Rename the external variable in Root_Project
    */
   public static void Rename_External_Variable(Project_Type Root_Project,
                                               Scenario_Variable Variable,
                                               int New_Name) {
      // The variable is identified by its Scenario_Variable handle, while the new name is a plain
      // int.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] variableAccess;
      Scenario_Variable variableRef = Variable;
      if (variableRef == null)
         variableAccess = AdaAccess.nullAccess;
      else
         variableAccess = variableRef.getAccess();

      // New_Name is not converted from a string here, so the caller supplies the numeric value
      // itself, in the same int form that the Get_String_* lookups return.
      Rename_External_Variable_JNI(rootProjectAccess, variableAccess, New_Name);
   }

   /**
    * Set the default value for the external variable in Root_Project.
    */
   public static void Set_Default_Value_For_External_Variable(Project_Type Root_Project,
                                                              AdaString Ext_Variable_Name,
                                                              int Default) {
      // The variable is named by a string here, unlike Rename_External_Variable, which takes a
      // Scenario_Variable handle.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] extVariableNameAccess;
      AdaString extVariableNameRef = Ext_Variable_Name;
      if (extVariableNameRef == null)
         extVariableNameAccess = AdaAccess.nullAccess;
      else
         extVariableNameAccess = extVariableNameRef.getAccess();

      // Default is passed as a raw int, so the caller must already have the numeric form of the
      // default value.
      Set_Default_Value_For_External_Variable_JNI(rootProjectAccess, extVariableNameAccess, Default);
   }

   /**
    * Delete the external variable. If Keep_Choice is not the empty string, use
    * the corresponding value
    */
   public static void Delete_External_Variable(Project_Type Root_Project,
                                               AdaString Ext_Variable_Name,
                                               AdaString Keep_Choice,
                                               boolean Delete_Direct_References) {
      // Root_Project, the variable name and Keep_Choice each get their own handle;
      // Delete_Direct_References is forwarded as is.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] extVariableNameAccess;
      AdaString extVariableNameRef = Ext_Variable_Name;
      if (extVariableNameRef == null)
         extVariableNameAccess = AdaAccess.nullAccess;
      else
         extVariableNameAccess = extVariableNameRef.getAccess();

      // A null Keep_Choice becomes nullAccess, while an empty AdaString is sent through its own
      // getAccess() handle, so the two cases reach the native side differently.
      int[] keepChoiceAccess;
      AdaString keepChoiceRef = Keep_Choice;
      if (keepChoiceRef == null)
         keepChoiceAccess = AdaAccess.nullAccess;
      else
         keepChoiceAccess = keepChoiceRef.getAccess();

      // Nothing is returned, so the outcome of the deletion can only be seen by reading the
      // project again.
      Delete_External_Variable_JNI(rootProjectAccess, extVariableNameAccess, keepChoiceAccess, Delete_Direct_References);
   }

   /**
    * Rename a value for the external variable in Root_Project.
    */
   public static void Rename_Value_For_External_Variable(Project_Type Root_Project,
                                                         AdaString Ext_Variable_Name,
                                                         AdaString Old_Value_Name,
                                                         int New_Value_Name) {
      // The variable and the old value are named by strings, while the new value is a plain int,
      // so the two kinds of identifier are mixed in one call.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] extVariableNameAccess;
      AdaString extVariableNameRef = Ext_Variable_Name;
      if (extVariableNameRef == null)
         extVariableNameAccess = AdaAccess.nullAccess;
      else
         extVariableNameAccess = extVariableNameRef.getAccess();

      // Old_Value_Name is converted like the other strings; New_Value_Name needs no conversion.
      int[] oldValueNameAccess;
      AdaString oldValueNameRef = Old_Value_Name;
      if (oldValueNameRef == null)
         oldValueNameAccess = AdaAccess.nullAccess;
      else
         oldValueNameAccess = oldValueNameRef.getAccess();

      // The arguments are passed in native order: root handle, variable name, old value, then the
      // int new value.
      Rename_Value_For_External_Variable_JNI(rootProjectAccess,
                                             extVariableNameAccess,
                                             oldValueNameAccess,
                                             New_Value_Name);
   }

   /**
    * Remove a value for a variable.
    */
   public static void Remove_Value(Project_Type Root_Project,
                                   AdaString Ext_Variable_Name,
                                   AdaString Value_Name) {
      // All three arguments are handles; none is passed as a raw int or a Java object.
      int[] rootProjectAccess;
      Project_Type rootProjectRef = Root_Project;
      if (rootProjectRef == null)
         rootProjectAccess = AdaAccess.nullAccess;
      else
         rootProjectAccess = rootProjectRef.getAccess();

      int[] extVariableNameAccess;
      AdaString extVariableNameRef = Ext_Variable_Name;
      if (extVariableNameRef == null)
         extVariableNameAccess = AdaAccess.nullAccess;
      else
         extVariableNameAccess = extVariableNameRef.getAccess();

      // A null Value_Name becomes nullAccess, so the native side, not Java, decides what a missing
      // value means.
      int[] valueNameAccess;
      AdaString valueNameRef = Value_Name;
      if (valueNameRef == null)
         valueNameAccess = AdaAccess.nullAccess;
      else
         valueNameAccess = valueNameRef.getAccess();

      // No result is returned, so a caller cannot tell from this call whether the value existed.
      Remove_Value_JNI(rootProjectAccess, extVariableNameAccess, valueNameAccess);
   }

   /**
    * Delete the value of the attribute. If Attribute_Index is not the empty
    * string, it must have been formatted by the function
    * Build_Index_For_Attribute.
    */
   public static void Delete_Attribute(Project_Type Project,
                                       Scenario_Variable_Array Scenario_Variables,
                                       Attribute_Pkg Attribute,
                                       AdaString Attribute_Index) {
      // Four handles are built: project, scenario array, attribute and index.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      // The scenario array is sent as a single handle; a null array and an empty one reach the
      // native side differently, as nullAccess versus a real handle.
      int[] scenarioVariablesAccess;
      Scenario_Variable_Array scenarioVariablesRef = Scenario_Variables;
      if (scenarioVariablesRef == null)
         scenarioVariablesAccess = AdaAccess.nullAccess;
      else
         scenarioVariablesAccess = scenarioVariablesRef.getAccess();

      int[] attributeAccess;
      Attribute_Pkg attributeRef = Attribute;
      if (attributeRef == null)
         attributeAccess = AdaAccess.nullAccess;
      else
         attributeAccess = attributeRef.getAccess();

      // The index must already be in the Build_Index_For_Attribute format; this wrapper sends it
      // on without checking it.
      int[] attributeIndexAccess;
      AdaString attributeIndexRef = Attribute_Index;
      if (attributeIndexRef == null)
         attributeIndexAccess = AdaAccess.nullAccess;
      else
         attributeIndexAccess = attributeIndexRef.getAccess();

      // Returns nothing; the deletion is limited to the scenarios given in Scenario_Variables on
      // the native side.
      Delete_Attribute_JNI(projectAccess, scenarioVariablesAccess, attributeAccess, attributeIndexAccess);
   }

   /**
    * Similar to the function above, but replaces the value. If Prepend is set
    * to true, adds the value at the beginning of the string. If Attribute_Index
    * is not the empty string, it must have been formatted by the function
    * Build_Index_For_Attribute.
    */
   public static void Update_Attribute_Value_In_Scenario(Project_Type Project,
                                                         Scenario_Variable_Array Scenario_Variables,
                                                         Attribute_Pkg Attribute,
                                                         Argument_List Values,
                                                         AdaString Attribute_Index,
                                                         boolean Prepend) {
      // This six-argument overload takes a list of values and a Prepend flag, unlike the
      // five-argument single-value overload below.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] scenarioVariablesAccess;
      Scenario_Variable_Array scenarioVariablesRef = Scenario_Variables;
      if (scenarioVariablesRef == null)
         scenarioVariablesAccess = AdaAccess.nullAccess;
      else
         scenarioVariablesAccess = scenarioVariablesRef.getAccess();

      int[] attributeAccess;
      Attribute_Pkg attributeRef = Attribute;
      if (attributeRef == null)
         attributeAccess = AdaAccess.nullAccess;
      else
         attributeAccess = attributeRef.getAccess();

      // The Argument_List is sent as one handle; the Java code does not look at its elements.
      int[] valuesAccess;
      Argument_List valuesRef = Values;
      if (valuesRef == null)
         valuesAccess = AdaAccess.nullAccess;
      else
         valuesAccess = valuesRef.getAccess();

      int[] attributeIndexAccess;
      AdaString attributeIndexRef = Attribute_Index;
      if (attributeIndexRef == null)
         attributeIndexAccess = AdaAccess.nullAccess;
      else
         attributeIndexAccess = attributeIndexRef.getAccess();

      // Resolves to the six-parameter native overload because of the trailing boolean Prepend.
      Update_Attribute_Value_In_Scenario_JNI(projectAccess,
                                             scenarioVariablesAccess,
                                             attributeAccess,
                                             valuesAccess,
                                             attributeIndexAccess,
                                             Prepend);
   }

   /**
    * Same as the previous function, but sets a single value
    */
   public static void Update_Attribute_Value_In_Scenario(Project_Type Project,
                                                         Scenario_Variable_Array Scenario_Variables,
                                                         Attribute_Pkg Attribute,
                                                         AdaString Value,
                                                         AdaString Attribute_Index) {
      // This overload takes one AdaString value and has no Prepend flag; Java picks it by its
      // parameter types.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] scenarioVariablesAccess;
      Scenario_Variable_Array scenarioVariablesRef = Scenario_Variables;
      if (scenarioVariablesRef == null)
         scenarioVariablesAccess = AdaAccess.nullAccess;
      else
         scenarioVariablesAccess = scenarioVariablesRef.getAccess();

      int[] attributeAccess;
      Attribute_Pkg attributeRef = Attribute;
      if (attributeRef == null)
         attributeAccess = AdaAccess.nullAccess;
      else
         attributeAccess = attributeRef.getAccess();

      // The single Value is converted with the same null mapping as the index, so a null value is
      // sent as nullAccess rather than as an empty string.
      int[] valueAccess;
      AdaString valueRef = Value;
      if (valueRef == null)
         valueAccess = AdaAccess.nullAccess;
      else
         valueAccess = valueRef.getAccess();

      int[] attributeIndexAccess;
      AdaString attributeIndexRef = Attribute_Index;
      if (attributeIndexRef == null)
         attributeIndexAccess = AdaAccess.nullAccess;
      else
         attributeIndexAccess = attributeIndexRef.getAccess();

      // Five arguments select the five-parameter native overload; the two native methods differ
      // only in arity.
      Update_Attribute_Value_In_Scenario_JNI(projectAccess,
                                             scenarioVariablesAccess,
                                             attributeAccess,
                                             valueAccess,
                                             attributeIndexAccess);
   }

   /**
    * Update the value of the attribute. See the previous declaration for
    * more information.
    */
   public static void Set_Attribute_Value_In_Scenario(Project_Type Project,
                                                      Scenario_Variable_Array Scenario_Variables,
                                                      Attribute_Pkg Attribute,
                                                      Associative_Array_Values Values) {
      // Same first three handles as the Update overloads; only the last argument's type differs.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] scenarioVariablesAccess;
      Scenario_Variable_Array scenarioVariablesRef = Scenario_Variables;
      if (scenarioVariablesRef == null)
         scenarioVariablesAccess = AdaAccess.nullAccess;
      else
         scenarioVariablesAccess = scenarioVariablesRef.getAccess();

      int[] attributeAccess;
      Attribute_Pkg attributeRef = Attribute;
      if (attributeRef == null)
         attributeAccess = AdaAccess.nullAccess;
      else
         attributeAccess = attributeRef.getAccess();

      // Associative_Array_Values is used without an import, so it resolves to a type in this same
      // package. It is converted like the other wrappers through getAccess().
      int[] valuesAccess;
      Associative_Array_Values valuesRef = Values;
      if (valuesRef == null)
         valuesAccess = AdaAccess.nullAccess;
      else
         valuesAccess = valuesRef.getAccess();

      // No index argument is sent, because the associative array values carry their own keys into
      // the native call.
      Set_Attribute_Value_In_Scenario_JNI(projectAccess, scenarioVariablesAccess, attributeAccess, valuesAccess);
   }

   /**
    * Get the value of an attribute, using the current scenario. It can return
    * null if nothing was specified.
    * If Index is set, then this is the index in the associative array
    * to return.
    */
   public static Variable_Value Get_Attribute_Value(Project_Type Project,
                                                    Attribute_Pkg Attribute,
                                                    AdaString Index) {
      // Attribute and the optional Index are turned into handles; a null Index sends nullAccess.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] attributeAccess;
      Attribute_Pkg attributeRef = Attribute;
      if (attributeRef == null)
         attributeAccess = AdaAccess.nullAccess;
      else
         attributeAccess = attributeRef.getAccess();

      int[] indexAccess;
      AdaString indexRef = Index;
      if (indexRef == null)
         indexAccess = AdaAccess.nullAccess;
      else
         indexAccess = indexRef.getAccess();

      // The native side returns a handle to the value, or a null handle when nothing was specified
      // for the attribute.
      int[] valueAccess =
         Get_Attribute_Value_JNI(projectAccess, attributeAccess, indexAccess);

      // A null handle becomes a Java null, which is how this method shows that the attribute has
      // no value.
      Variable_Value valueObj;
      if (AdaAccess.isNull(valueAccess))
         valueObj = null;
      else
         valueObj = new Variable_Value(new AdaAccess(valueAccess));

      // The returned Variable_Value is flagged isOwned only when present, like the project and
      // variable results above.
      Variable_Value valueTemp = valueObj;
      Variable_Value result = valueTemp;
      if (valueTemp != null)
         valueTemp.isOwned = true;
      return result;
   }

   /**
    * Return True if the attribute has an explicit value in the project
    */
   public static boolean Attribute_Is_Defined(Project_Type Project,
                                              Attribute_Pkg Attribute,
                                              AdaString Index) {
      // Built from the same three handles as Get_Attribute_Value, but returns a boolean instead of
      // a value object.
      int[] projectAccess;
      Project_Type projectRef = Project;
      if (projectRef == null)
         projectAccess = AdaAccess.nullAccess;
      else
         projectAccess = projectRef.getAccess();

      int[] attributeAccess;
      Attribute_Pkg attributeRef = Attribute;
      if (attributeRef == null)
         attributeAccess = AdaAccess.nullAccess;
      else
         attributeAccess = attributeRef.getAccess();

      int[] indexAccess;
      AdaString indexRef = Index;
      if (indexRef == null)
         indexAccess = AdaAccess.nullAccess;
      else
         indexAccess = indexRef.getAccess();

      // The native boolean is returned directly; true means the project gives the attribute an
      // explicit value.
      boolean result = Attribute_Is_Defined_JNI(projectAccess, attributeAccess, indexAccess);
      return result;
   }

   /**
    * Each native method takes int[] handles for wrapped objects, so the wrappers above must turn
    * every Java wrapper into its access array before calling it.
    */
   private static native int[] Any_Attribute_JNI();
   private static native int Any_Attribute_Name_JNI();
   /**
    * Overloads the getter by parameter list; JNI tells the two apart by their signatures.
    */
   private static native void Any_Attribute_Name_JNI(int value);
   private static native int Get_String_Name_Id_JNI(int[] str);
   private static native int Get_String_Name_Type_JNI(int[] str);
   private static native int Get_String_Path_Name_Type_JNI(int[] str);
   /**
    * The registry and path are declared as Java object parameters, not int[], which is why
    * Create_Project does not convert them.
    */
   private static native int[] Create_Project_JNI(Project_Registry registry, int[] name, Virtual_File path);
   private static native void Rename_And_Move_JNI(int[] rootProject, int[] project, int[] newName, Virtual_File newPath
           , Output_Proc reportErrors);
   private static native int Add_Imported_Project_By_File_JNI(int[] rootProject, int[] project
           , Virtual_File importedProjectLocation, Output_Proc reportErrors, boolean useRelativePath
           , boolean limitedWith);
   private static native int Add_Imported_Project_By_Project_JNI(int[] rootProject, int[] project
           , int[] importedProject, Output_Proc reportErrors, boolean useRelativePath, boolean limitedWith);
   private static native void Replace_Project_Occurrences_JNI(int[] rootProject, int[] project
           , boolean useRelativePath);
   private static native void Remove_Imported_Project_JNI(int[] project, int[] importedProject);
   private static native int[] Find_Project_Of_Package_JNI(int[] project, int[] pkgName);
   private static native void Normalize_Cases_JNI(int[] project);
   private static native void Set_Extended_Project_JNI(int[] project, int[] extended, boolean extendAll
           , boolean useRelativePaths);
   private static native boolean Contains_Path_JNI(int[] project, int[] path);
   private static native boolean Rename_Path_JNI(int[] project, int[] oldPath, int[] newPath
           , boolean useRelativePaths);
   private static native boolean Convert_Paths_JNI(int[] project, boolean useRelativePaths
           , boolean updateWithStatements);
   private static native int[] Create_Environment_Variable_JNI(int[] project, int[] name, int[] typeName
           , int[] envName);
   private static native void Add_Scenario_Variable_Values_JNI(int[] rootProject, int[] externalVar, int[] values);
   private static native void Rename_External_Variable_JNI(int[] rootProject, int[] variable, int newName);
   private static native void Set_Default_Value_For_External_Variable_JNI(int[] rootProject
           , int[] extVariableName, int defaultValue);
   private static native void Delete_External_Variable_JNI(int[] rootProject, int[] extVariableName
           , int[] keepChoice, boolean deleteDirectReferences);
   private static native void Rename_Value_For_External_Variable_JNI(int[] rootProject, int[] extVariableName
           , int[] oldValueName, int newValueName);
   private static native void Remove_Value_JNI(int[] rootProject, int[] extVariableName, int[] valueName);
   private static native void Delete_Attribute_JNI(int[] project, int[] scenarioVariables, int[] attribute
           , int[] attributeIndex);
   /**
    * The six-parameter form with boolean prepend, used by the list-valued Update overload.
    */
   private static native void Update_Attribute_Value_In_Scenario_JNI(int[] project, int[] scenarioVariables
           , int[] attribute, int[] values, int[] attributeIndex, boolean prepend);
   /**
    * The five-parameter form without prepend, used by the single-value Update overload.
    */
   private static native void Update_Attribute_Value_In_Scenario_JNI(int[] project, int[] scenarioVariables
           , int[] attribute, int[] value, int[] attributeIndex);
   private static native void Set_Attribute_Value_In_Scenario_JNI(int[] project, int[] scenarioVariables
           , int[] attribute, int[] values);
   /**
    * Returns an int[] handle, which Get_Attribute_Value checks with AdaAccess.isNull before
    * wrapping.
    */
   private static native int[] Get_Attribute_Value_JNI(int[] project, int[] attribute, int[] index);
   private static native boolean Attribute_Is_Defined_JNI(int[] project, int[] attribute, int[] index);
}
