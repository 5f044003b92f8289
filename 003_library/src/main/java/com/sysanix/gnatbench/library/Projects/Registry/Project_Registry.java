/*
 * Exposes a native project registry to Java through thin wrappers around native calls that take
 * this object. Most wrappers follow one pattern. AdaString and Project_Type arguments become raw
 * handles, with null mapped to AdaAccess.nullAccess, and then the native method runs. A returned
 * handle is reported as null when AdaAccess.isNull says so, or else wrapped in a new Java object.
 * Project, scenario and extension results are marked owned so their finalizers release them, while
 * the source-file array is not. The registry's own handle comes from the native constructor and is
 * freed on finalization under the library semaphore when owned.
 */
package com.sysanix.gnatbench.library.Projects.Registry;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Abstract_Registry;
import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array;
import com.sysanix.gnatbench.library.System.OS_Lib.Argument_List;
import com.sysanix.gnatbench.library.VFS.File_Array;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.BooleanRef;

public class Project_Registry extends Abstract_Registry
{
    //------------
    // equals()
    //------------

public boolean equals (Object Right)
{
    // Objects of different runtime classes, including subclasses, are never equal; only same-class
    // pairs reach the native comparison, and the check keeps the cast below from throwing.
    if (Right == null || this.getClass() != Right.getClass())
    {
        return false;
    }

    boolean result = this.equals_JNI (this, (AdaObject)Right);

    return result;
}



private native boolean equals_JNI (Object a, Object b);

    //-------------------
    // Standard Generated
    //-------------------

    // Default Constructor

    public Project_Registry ()
    {
        // The superclass receives a wrapper around null; the real handle from the native
        // constructor is assigned right after.
        super (new AdaAccess(null));

        this.adaAccess = Project_Registry_JNI ();
        // Only this constructor sets the flag here, so finalize frees natively created registries;
        // for the access constructor, the flag keeps whatever state the superclass gives it.
        this.isOwned   = true;
    }
    private native int[] Project_Registry_JNI ();

    // Access Override

    public Project_Registry (AdaAccess access)
    {
        super (access);
    }

    // Finalize

    public void finalize ()
    {
        if (this.isOwned)
        {
            // The depth returned here must be handed back to stopGPSWork, and the finally block
            // does so even if adaFree throws, which keeps the semaphore nesting balanced.
            int semDepth = LibrarySemaphore.startGPSWork();

            try
            {
                this.adaFree (this.adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork (semDepth);
            }
        }
    }
    private static native void adaFree (int[] adaAccess);

    //-----------
    // Destroy()
    //-----------

public void Destroy ()
{
    // Destroy leaves the Java side unchanged: adaAccess and isOwned keep their values, so finalize
    // still acts on the handle afterwards if it is owned.
    Destroy_JNI (this);
}
private native void Destroy_JNI (Project_Registry Self);

    //------------------------
    // Set_Trusted_Mode/Get ()
    //------------------------

public void Set_Trusted_Mode (boolean Trusted_Mode)
{
    // The flag goes straight to native code and Get_Trusted_Mode reads it back from there; no copy
    // is kept in Java.
    Set_Trusted_Mode_JNI (this, Trusted_Mode);
}
private native void Set_Trusted_Mode_JNI (Project_Registry Self, boolean Trusted_Mode);

public boolean Get_Trusted_Mode ()
{
    boolean result = Get_Trusted_Mode_JNI (this);

    return result;
}
private native boolean Get_Trusted_Mode_JNI (Project_Registry Self);

    //------------------------
    // Get_Predefined_{}_Path ()
    //------------------------

public AdaString Get_Predefined_Source_Path ()
{
    // Unlike the object-returning methods, the three path getters wrap the native result without
    // an isNull check, so they always return a non-null AdaString.
    AdaString result = new AdaString (Get_Predefined_Source_Path_JNI (this));

    return result;
}
private native int[] Get_Predefined_Source_Path_JNI (Project_Registry Self);

public AdaString Get_Predefined_Object_Path ()
{
    AdaString result = new AdaString (Get_Predefined_Object_Path_JNI (this));

    return result;
}
private native int[] Get_Predefined_Object_Path_JNI (Project_Registry Self);

public AdaString Get_Predefined_Project_Path ()
{
    AdaString result = new AdaString (Get_Predefined_Project_Path_JNI (this));

    return result;
}
private native int[] Get_Predefined_Project_Path_JNI (Project_Registry Self);

    //-----------------------------------
    // Get_Predefined_Source_Files ()
    //-----------------------------------

public File_Array Get_Predefined_Source_Files ()
{
    int[] access = Get_Predefined_Source_Files_JNI (this);

    // A null handle yields null; otherwise the File_Array is created without setting isOwned,
    // unlike the Project_Type, Scenario_Variable_Array and Argument_List results of this class.
    File_Array result =
        AdaAccess.isNull (access) ?
        null :
        new File_Array (new AdaAccess(access));

    return result;
}
private native int[] Get_Predefined_Source_Files_JNI (Project_Registry Self);

    //------------------------
    // Set_Predefined_{}_Path ()
    //------------------------

public void Set_Predefined_Source_Path (AdaString Path)
{
    int[] pathAccess;

    // A null Path is sent to native code as AdaAccess.nullAccess rather than failing in Java;
    // every AdaString and Project_Type parameter in this class is mapped the same way.
    if (Path == null)
    {
        pathAccess = AdaAccess.nullAccess;
    }
    else
    {
        pathAccess = Path.getAccess();
    }

    Set_Predefined_Source_Path_JNI (this, pathAccess);
}
private native void Set_Predefined_Source_Path_JNI (Project_Registry Self, int[] Path);

public void Set_Predefined_Object_Path (AdaString Path)
{
    int[] pathAccess;

    if (Path == null)
    {
        pathAccess = AdaAccess.nullAccess;
    }
    else
    {
        pathAccess = Path.getAccess();
    }

    Set_Predefined_Object_Path_JNI (this, pathAccess);
}
private native void Set_Predefined_Object_Path_JNI (Project_Registry Self, int[] Path);

public void Set_Predefined_Project_Path (AdaString Path)
{
    int[] pathAccess;

    if (Path == null)
    {
        pathAccess = AdaAccess.nullAccess;
    }
    else
    {
        pathAccess = Path.getAccess();
    }

    Set_Predefined_Project_Path_JNI (this, pathAccess);
}
private native void Set_Predefined_Project_Path_JNI (Project_Registry Self, int[] Path);

    //-----------
    // Load ()
    //-----------

public void Load
(
 Virtual_File Root_Project_Path,
 Error_Report Errors,
 BooleanRef   New_Project_Loaded,
 BooleanRef   Status
 )
{
    // Unlike the string-based methods, the Virtual_File and Error_Report go to native code as Java
    // objects, and the results come back through the two BooleanRef holders, which the caller
    // passes in and reads after the call returns.
    Load_JNI
    (
        this,
        Root_Project_Path,
        Errors,
        New_Project_Loaded,
        Status
        );
}
private native void Load_JNI
(
 Project_Registry Self,
 Virtual_File     Root_Project_Path,
 Error_Report     Errors,
 BooleanRef       New_Project_Loaded,
 BooleanRef       Status
 );

    //---------------------
    // Reload_If_Needed ()
    //---------------------

public void Reload_If_Needed (Error_Report Errors, BooleanRef Reloaded)
{
    // Reloaded is an out-parameter in the same way as Load's flags, and Errors is again passed as
    // the Java object.
    Reload_If_Needed_JNI (this, Errors, Reloaded);
}
private native void Reload_If_Needed_JNI
(
 Project_Registry Self,
 Error_Report     Errors,
 BooleanRef       Reloaded
 );

    //---------------------------
    // Load_Custom_Project ()
    //---------------------------

public void Load_Custom_Project (Project_Type Project)
{
    int[] projectAccess;

    // A null project reaches native code as nullAccess, the same as a null string elsewhere.
    if (Project == null)
    {
        projectAccess = AdaAccess.nullAccess;
    }
    else
    {
        projectAccess = Project.getAccess();
    }

    Load_Custom_Project_JNI (this, projectAccess);
}
private native void Load_Custom_Project_JNI (Project_Registry Self, int[] Project);

    //-------------------------
    // Load_Empty_Project ()
    //-------------------------

public void Load_Empty_Project ()
{
    // Takes no arguments beyond this registry, so any state it needs lives on the native side.
    Load_Empty_Project_JNI (this);
}
private native void Load_Empty_Project_JNI (Project_Registry Self);

    //------------------
    // Load_Or_Find ()
    //------------------

public Project_Type Load_Or_Find (AdaString Project_Path)
{
    int[] pathAccess;

    // For example, Load_Or_Find(null) sends nullAccess; if the native handle comes back null the
    // method returns null, otherwise a new owned Project_Type.
    if (Project_Path == null)
    {
        pathAccess = AdaAccess.nullAccess;
    }
    else
    {
        pathAccess = Project_Path.getAccess();
    }

    int[] access = Load_Or_Find_JNI (this, pathAccess);

    Project_Type result =
        AdaAccess.isNull (access) ?
        null :
        new Project_Type (new AdaAccess(access));

    if (result != null)
    {
        // Owning the wrapper ties release of the native project to this Java object's
        // finalization; every Project_Type returned by this class gets the same flag.
        result.isOwned = true;
    }

    return result;
}
private native int[] Load_Or_Find_JNI (Project_Registry Self, int[] Project_Path);

    //----------------------
    // Unload_Project ()
    //----------------------

public void Unload_Project (boolean View_Only)
{
    // View_Only is passed unchanged and the Java side keeps no record of what was unloaded.
    Unload_Project_JNI (this, View_Only);
}
private native void Unload_Project_JNI (Project_Registry Self, boolean View_Only);

    //----------------------
    // Recompute_View ()
    //----------------------

public void Recompute_View (Error_Report Errors)
{
    // Errors is passed as the Java object, like in Load and Reload_If_Needed.
    Recompute_View_JNI (this, Errors);
}
private native void Recompute_View_JNI (Project_Registry Self, Error_Report Errors);

    //----------------------
    // Scenario_Variables ()
    //----------------------

public Scenario_Variable_Array Scenario_Variables ()
{
    int[] access = Scenario_Variables_JNI (this);

    // The same null-handle rule applies: no array object is built when native code returns a null
    // handle.
    Scenario_Variable_Array result =
        AdaAccess.isNull (access) ?
        null :
        new Scenario_Variable_Array (new AdaAccess(access));

    if (result != null)
    {
        // The scenario array is owned by the caller's wrapper, so its finalizer releases the
        // native array.
        result.isOwned = true;
    }

    return result;
}
private native int[] Scenario_Variables_JNI (Project_Registry Self);

    //---------------------------------
    // Reset_Scenario_Variables_Cache ()
    //---------------------------------

public void Reset_Scenario_Variables_Cache ()
{
    // Only this registry is passed; the cache that Scenario_Variables reads is kept natively.
    Reset_Scenario_Variables_Cache_JNI (this);
}
private native void Reset_Scenario_Variables_Cache_JNI (Project_Registry Self);

    //-------------------------
    // Get_Root_Project ()
    //-------------------------

public Project_Type Get_Root_Project ()
{
    // Each call builds a new owned wrapper, so repeated calls return distinct Java objects for the
    // root project.
    int[] access = Get_Root_Project_JNI (this);

    Project_Type result =
        AdaAccess.isNull (access) ?
        null :
        new Project_Type (new AdaAccess(access));

    if (result != null)
    {
        result.isOwned = true;
    }

    return result;
}
private native int[] Get_Root_Project_JNI (Project_Registry Self);

    //---------------------------
    // Reset_Project_Name_Hash ()
    //---------------------------

public void Reset_Project_Name_Hash (int Name)
{
    // Name is passed as a plain int, the same kind of value Get_Project_From_Name takes.
    Reset_Project_Name_Hash_JNI (this, Name);
}
private native void Reset_Project_Name_Hash_JNI
(
 Project_Registry Self,
 int              Name
 );

    //-----------------------------
    // Get_Project_From_Name ()
    //-----------------------------

public Project_Type Get_Project_From_Name (int Name)
{
    // The int name goes through unchanged; a null handle from the lookup yields null instead of a
    // wrapper.
    int[] access = Get_Project_From_Name_JNI (this, Name);

    Project_Type result =
        AdaAccess.isNull (access) ?
        null :
        new Project_Type (new AdaAccess(access));

    if (result != null)
    {
        result.isOwned = true;
    }

    return result;
}
private native int[] Get_Project_From_Name_JNI (Project_Registry Self, int Name);

    //-----------------------------
    // Get_Project_From_File_VFS ()
    //-----------------------------

public Project_Type Get_Project_From_File_VFS
(
 Virtual_File Source_Filename,
 boolean      Root_If_Not_Found
 )
{
    // Root_If_Not_Found goes straight to native code, and the Java side only maps a null handle to
    // null, whatever the flag's value.
    int[] access =
        Get_Project_From_File_VFS_JNI (this, Source_Filename, Root_If_Not_Found);

    Project_Type result =
        AdaAccess.isNull (access) ?
        null :
        new Project_Type (new AdaAccess(access));

    if (result != null)
    {
        result.isOwned = true;
    }

    return result;
}
private native int[] Get_Project_From_File_VFS_JNI
(
 Project_Registry Self,
 Virtual_File     Source_Filename,
 boolean          Root_If_Not_Found
 );

    //-------------------------------
    // Get_Project_From_File_String ()
    //-------------------------------

public Project_Type Get_Project_From_File_String
(
 AdaString Base_Name,
 boolean   Root_If_Not_Found
 )
{
    // The base name is mapped like the other strings, so a null Base_Name reaches native code as
    // nullAccess.
    int[] baseNameAccess;

    if (Base_Name == null)
    {
        baseNameAccess = AdaAccess.nullAccess;
    }
    else
    {
        baseNameAccess = Base_Name.getAccess();
    }

    int[] access =
        Get_Project_From_File_String_JNI (this, baseNameAccess, Root_If_Not_Found);

    Project_Type result =
        AdaAccess.isNull (access) ?
        null :
        new Project_Type (new AdaAccess(access));

    if (result != null)
    {
        result.isOwned = true;
    }

    return result;
}
private native int[] Get_Project_From_File_String_JNI
(
 Project_Registry Self,
 int[]            Base_Name,
 boolean          Root_If_Not_Found
 );

    //------------------------
    // Reset_Name_Table ()
    //------------------------

public void Reset_Name_Table
(
 Project_Type Project,
 AdaString    Old_Name,
 AdaString    New_Name
 )
{
    // The three mappings are independent, so any mix of nulls reaches native code; for example,
    // Reset_Name_Table(p, null, n) sends p's handle, nullAccess and n's handle.
    int[] projectAccess;

    if (Project == null)
    {
        projectAccess = AdaAccess.nullAccess;
    }
    else
    {
        projectAccess = Project.getAccess();
    }

    int[] oldNameAccess;

    if (Old_Name == null)
    {
        oldNameAccess = AdaAccess.nullAccess;
    }
    else
    {
        oldNameAccess = Old_Name.getAccess();
    }

    int[] newNameAccess;

    if (New_Name == null)
    {
        newNameAccess = AdaAccess.nullAccess;
    }
    else
    {
        newNameAccess = New_Name.getAccess();
    }

    Reset_Name_Table_JNI (this, projectAccess, oldNameAccess, newNameAccess);
}
private native void Reset_Name_Table_JNI
(
 Project_Registry Self,
 int[]            Project,
 int[]            Old_Name,
 int[]            New_Name
 );

    //--------------------------------
    // Directory_Belongs_To_Project ()
    //--------------------------------

public boolean Directory_Belongs_To_Project
(
 AdaString Directory,
 boolean   Direct_Only
 )
{
    // A null Directory becomes nullAccess before the native check.
    int[] directoryAccess;

    if (Directory == null)
    {
        directoryAccess = AdaAccess.nullAccess;
    }
    else
    {
        directoryAccess = Directory.getAccess();
    }

    // The native boolean is returned as is, with no extra checks in Java.
    boolean result =
        Directory_Belongs_To_Project_JNI (this, directoryAccess, Direct_Only);

    return result;
}
private native boolean Directory_Belongs_To_Project_JNI
(
 Project_Registry Self,
 int[]            Directory,
 boolean          Direct_Only
 );

    //----------------------------------
    // Get_Full_Path_From_File_Func ()
    //----------------------------------

public AdaString Get_Full_Path_From_File_Func
(
 AdaString    Filename,
 boolean      Use_Source_Path,
 boolean      Use_Object_Path,
 Project_Type Project
 )
{
    // Filename and Project are mapped separately, and a null Project becomes nullAccess just like
    // a null Filename.
    int[] filenameAccess;

    if (Filename == null)
    {
        filenameAccess = AdaAccess.nullAccess;
    }
    else
    {
        filenameAccess = Filename.getAccess();
    }

    int[] projectAccess;

    if (Project == null)
    {
        projectAccess = AdaAccess.nullAccess;
    }
    else
    {
        projectAccess = Project.getAccess();
    }

    // The result is wrapped without a null-handle check, so this function never returns null,
    // unlike the Project_Type lookups.
    AdaString result = new AdaString
    (
     Get_Full_Path_From_File_Func_JNI
     (
      this,
      filenameAccess,
      Use_Source_Path,
      Use_Object_Path,
      projectAccess
      )
     );

    return result;
}
private native int[] Get_Full_Path_From_File_Func_JNI
(
 Project_Registry Self,
 int[]            Filename,
 boolean          Use_Source_Path,
 boolean          Use_Object_Path,
 int[]            Project
 );

    //----------------------------------
    // Get_Full_Path_From_File_Proc ()
    //----------------------------------

public void Get_Full_Path_From_File_Proc
(
 AdaString    Filename,
 boolean      Use_Source_Path,
 boolean      Use_Object_Path,
 Project_Type Project
 )
{
    int[] filenameAccess;

    if (Filename == null)
    {
        filenameAccess = AdaAccess.nullAccess;
    }
    else
    {
        filenameAccess = Filename.getAccess();
    }

    int[] projectAccess;

    if (Project == null)
    {
        projectAccess = AdaAccess.nullAccess;
    }
    else
    {
        projectAccess = Project.getAccess();
    }

    // Takes the same arguments in the same order as the function form, but nothing comes back to
    // Java.
    Get_Full_Path_From_File_Proc_JNI
    (
     this,
     filenameAccess,
     Use_Source_Path,
     Use_Object_Path,
     projectAccess
     );
}
private native void Get_Full_Path_From_File_Proc_JNI
(
 Project_Registry Self,
 int[]            Filename,
 boolean          Use_Source_Path,
 boolean          Use_Object_Path,
 int[]            Project
 );

    //--------------------------------------
    // Get_Language_From_File_From_Project ()
    //--------------------------------------

public int Get_Language_From_File_From_Project (Virtual_File Source_Filename)
{
    // The language comes back as a plain int and is returned unchanged, with the Virtual_File
    // passed as a Java object.
    int result = Get_Language_From_File_From_Project_JNI (this, Source_Filename);

    return result;
}
private native int Get_Language_From_File_From_Project_JNI
(
 Project_Registry Self,
 Virtual_File     Source_Filename
 );

    //---------------------------
    // Add_Language_Extension ()
    //---------------------------

public void Add_Language_Extension (AdaString Language_Name, AdaString Extension)
{
    int[] languageNameAccess;

    if (Language_Name == null)
    {
        languageNameAccess = AdaAccess.nullAccess;
    }
    else
    {
        languageNameAccess = Language_Name.getAccess();
    }

    int[] extensionAccess;

    if (Extension == null)
    {
        extensionAccess = AdaAccess.nullAccess;
    }
    else
    {
        extensionAccess = Extension.getAccess();
    }

    // Language name and extension handles are sent in parameter order, and either may be
    // nullAccess.
    Add_Language_Extension_JNI (this, languageNameAccess, extensionAccess);
}
private native void Add_Language_Extension_JNI
(
 Project_Registry Self,
 int[]            Language_Name,
 int[]            Extension
 );



    //--------------------------------
    // Register_Default_Language_Extension ()
    //--------------------------------

public void Register_Default_Language_Extension
(
 AdaString Language_Name,
 AdaString Default_Spec_Suffix,
 AdaString Default_Body_Suffix
 )
{
    int[] languageNameAccess;

    if (Language_Name == null)
    {
        languageNameAccess = AdaAccess.nullAccess;
    }
    else
    {
        languageNameAccess = Language_Name.getAccess();
    }


    int[] defaultSpecSuffixAccess;

    if (Default_Spec_Suffix == null)
    {
        defaultSpecSuffixAccess = AdaAccess.nullAccess;
    }
    else
    {
        defaultSpecSuffixAccess = Default_Spec_Suffix.getAccess();
    }


    int[] defaultBodySuffixAccess;

    if (Default_Body_Suffix == null)
    {
        defaultBodySuffixAccess = AdaAccess.nullAccess;
    }
    else
    {
        defaultBodySuffixAccess = Default_Body_Suffix.getAccess();
    }


    // The three handles follow the parameter order: language name, spec suffix, then body suffix.
    Register_Default_Language_Extension_JNI
    (
     this,
     languageNameAccess,
     defaultSpecSuffixAccess,
     defaultBodySuffixAccess
     );
}
private native void Register_Default_Language_Extension_JNI
(
 Project_Registry Self,
 int[]            Language_Name,
 int[]            Default_Spec_Suffix,
 int[]            Default_Body_Suffix
 );

    //--------------------------------
    // Get_Registered_Extensions ()
    //--------------------------------

public Argument_List Get_Registered_Extensions (AdaString Language_Name)
{
    int[] languageNameAccess;

    if (Language_Name == null)
    {
        languageNameAccess = AdaAccess.nullAccess;
    }
    else
    {
        languageNameAccess = Language_Name.getAccess();
    }


    // The language name is the only input; a null one is sent as nullAccess.
    int[] access = Get_Registered_Extensions_JNI (this, languageNameAccess);

    Argument_List result =
        AdaAccess.isNull (access) ?
        null :
        new Argument_List (new AdaAccess(access));

    if (result != null)
    {
        // The extension list is owned by its wrapper, so its finalizer releases the native list.
        result.isOwned = true;
    }

    return result;
}
private native int[] Get_Registered_Extensions_JNI
(
 Project_Registry Self,
 int[]            Language_Name
 );
}
