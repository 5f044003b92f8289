/*
 * Exposes a native project library to Java through static methods, each of which calls one private
 * native method and adapts its result. Native handles travel as int arrays. A returned handle is
 * wrapped in AdaAccess and then in a typed wrapper such as Project_Type or Attribute_Pkg, and a
 * handle that AdaAccess.isNull reports as null becomes a Java null. String results go straight
 * into an AdaString. Object arguments go the other way: they are unwrapped with getAccess, and a
 * null argument is replaced by AdaAccess.nullAccess. Only Build and Create mark their results as
 * owned, and no Java state is kept between calls.
 */
package com.sysanix.gnatbench.library.Projects;

/**
 * All members are static, so no instance is ever needed; each public method is a thin adapter over
 * exactly one of the native declarations at the end of the class.
 */
public class Projects_Package
{
    /**
     * Returns the native library's "no project" value as a Project_Type, or null when the native
     * handle is null.
     */
    public static com.sysanix.gnatbench.library.Projects.Project_Type No_Project()
    {
        // The native side answers with a raw int[] handle rather than a Java object, so the typed
        // wrapper has to be built here.
        final int[] access = No_Project_JNI();
        // The handle is tested before wrapping, so callers get either null or a Project_Type whose
        // AdaAccess holds a non-null handle, never a wrapper around a null handle. For example, if
        // No_Project_JNI yields a handle that isNull accepts, the conditional picks null and no
        // objects are allocated.
        final com.sysanix.gnatbench.library.Projects.Project_Type result = (com.sysanix.gnatbench.library.Projects.Project_Type) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Project_Type(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Unlike the object getters, the string getters do no null test: whatever int[] Ada_String_JNI
     * returns is handed to the AdaString constructor as is.
     */
    public static com.sysanix.jni.AdaString Ada_String()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Ada_String_JNI());

        return result;
    }

    /**
     * Same shape as Ada_String, reading a different native string constant; a new AdaString is
     * allocated on every call.
     */
    public static com.sysanix.jni.AdaString C_String()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            C_String_JNI());

        return result;
    }

    /**
     * Same shape as Ada_String and C_String, so repeated calls give distinct AdaString objects
     * even if the native value is unchanged.
     */
    public static com.sysanix.jni.AdaString Cpp_String()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Cpp_String_JNI());

        return result;
    }

    /**
     * Reads an int from the native side; it shares its name with the one-argument overload below,
     * which passes an int the other way.
     */
    public static int Name_C_Plus_Plus()
    {
        final int result = Name_C_Plus_Plus_JNI();

        return result;
    }

    /**
     * Passes Value straight to the native side with no range check in Java, so any int, including
     * zero or a negative value, reaches the native code unchanged.
     */
    public static void Name_C_Plus_Plus(
        final int Value)
    {
        Name_C_Plus_Plus_JNI(Value);
    }

    /**
     * Returns a Name_Id_Array wrapping the native handle, or null when that handle is null; the
     * array's contents are read through the wrapper, not copied here.
     */
    public static com.sysanix.gnatbench.library.Projects.Name_Id_Array All_Languages()
    {
        final int[] access = All_Languages_JNI();
        final com.sysanix.gnatbench.library.Projects.Name_Id_Array result = (com.sysanix.gnatbench.library.Projects.Name_Id_Array) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Name_Id_Array(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Converts an int identifier into its string by asking the native side; the Id is not checked
     * here, so how an unknown or zero Id is handled is decided natively.
     */
    public static com.sysanix.jni.AdaString Get_String_Name_Id(
        final int Id)
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Get_String_Name_Id_JNI(Id));

        return result;
    }

    /**
     * Same conversion as Get_String_Name_Id but through a separate native entry point for
     * file-name identifiers, so identifiers of the two kinds are looked up on separate paths.
     */
    public static com.sysanix.jni.AdaString Get_String_File_Name_Type(
        final int Id)
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Get_String_File_Name_Type_JNI(Id));

        return result;
    }

    /**
     * Path-name counterpart of the Get_String_* family; like the others it builds the AdaString
     * without a null test on the returned handle.
     */
    public static com.sysanix.jni.AdaString Get_String_Path_Name_Type(
        final int Id)
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Get_String_Path_Name_Type_JNI(Id));

        return result;
    }

    /**
     * Unit-name counterpart of the Get_String_* family; the native method it calls carries the
     * same spelling, and the two names must match for the native link to resolve.
     */
    public static com.sysanix.jni.AdaString Get_String_Unit_Name_TYpe(
        final int Id)
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Get_String_Unit_Name_TYpe_JNI(Id));

        return result;
    }

    /**
     * Builds a Virtual_File for Base_Name in the context of Project. The two booleans are
     * forwarded unchanged to the native side, which alone decides how they affect the search.
     */
    public static com.sysanix.gnatbench.library.VFS.Virtual_File Create(
        final com.sysanix.jni.AdaString Base_Name,
        final com.sysanix.gnatbench.library.Projects.Project_Type Project,
        final boolean Use_Source_Path,
        final boolean Use_Object_Path)
    {
        // A null Base_Name or Project is not rejected; it is sent as AdaAccess.nullAccess, so the
        // native code receives an explicit null handle instead of the JVM raising an exception
        // here.
        final int[] Base_Name_access =
            (Base_Name == null ? com.sysanix.jni.AdaAccess.nullAccess
                               : Base_Name.getAccess());
        final int[] Project_access =
            (Project == null ? com.sysanix.jni.AdaAccess.nullAccess
                             : Project.getAccess());
        // Create_JNI returns a ready Java object rather than an int[] handle, so there is no
        // isNull step or AdaAccess wrapping in this method.
        final com.sysanix.gnatbench.library.VFS.Virtual_File result =
            Create_JNI(
                Base_Name_access,
                Project_access,
                Use_Source_Path,
                Use_Object_Path);

        // The flag is set without a null test, unlike in Build, so this line depends on Create_JNI
        // returning an object; the caller then holds an owned Virtual_File.
        result.isOwned = true;

        return result;
    }

    /**
     * Returns nothing directly: the three results come back through the IntegerRef arguments,
     * which the caller must create beforehand and read after the call.
     */
    public static void Get_Unit_Part_And_Name_From_Filename(
        final com.sysanix.jni.AdaString Filename,
        final com.sysanix.gnatbench.library.Projects.Project_Type Project,
        final com.sysanix.jni.IntegerRef Part,
        final com.sysanix.jni.IntegerRef Unit_Name,
        final com.sysanix.jni.IntegerRef Lang)
    {
        // Filename and Project are unwrapped the same way as in Create, so a null for either still
        // reaches the native side as AdaAccess.nullAccess.
        final int[] Filename_access =
            (Filename == null ? com.sysanix.jni.AdaAccess.nullAccess
                              : Filename.getAccess());
        final int[] Project_access =
            (Project == null ? com.sysanix.jni.AdaAccess.nullAccess
                             : Project.getAccess());

        // The IntegerRef objects are passed through as is, so the native side writes into the
        // caller's own objects; nothing in Java reads or resets them before or after.
        Get_Unit_Part_And_Name_From_Filename_JNI(
            Filename_access,
            Project_access,
            Part,
            Unit_Name,
            Lang);
    }

    /**
     * Takes a file name and a project and returns a plain int computed natively; either argument
     * may be null and is then sent as AdaAccess.nullAccess.
     */
    public static int Delete_File_Suffix(
        final com.sysanix.jni.AdaString Filename,
        final com.sysanix.gnatbench.library.Projects.Project_Type Project)
    {
        final int[] Filename_access =
            (Filename == null ? com.sysanix.jni.AdaAccess.nullAccess
                              : Filename.getAccess());
        final int[] Project_access =
            (Project == null ? com.sysanix.jni.AdaAccess.nullAccess
                             : Project.getAccess());
        // The int comes back unwrapped and unchecked, so any interpretation of its value,
        // including zero or a negative one, is left to the caller.
        final int result =
            Delete_File_Suffix_JNI(
                Filename_access,
                Project_access);

        return result;
    }

    /**
     * This getter and the five after it each return one native string constant as a fresh
     * AdaString, with the same no-null-test shape as Ada_String.
     */
    public static com.sysanix.jni.AdaString Builder_Package()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Builder_Package_JNI());

        return result;
    }

    /**
     * Same shape as Builder_Package, reading a different native constant.
     */
    public static com.sysanix.jni.AdaString Compiler_Package()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Compiler_Package_JNI());

        return result;
    }

    /**
     * Same shape as Builder_Package; each call allocates a new AdaString.
     */
    public static com.sysanix.jni.AdaString Linker_Package()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Linker_Package_JNI());

        return result;
    }

    /**
     * Same shape as Builder_Package, reading a different native constant.
     */
    public static com.sysanix.jni.AdaString Binder_Package()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Binder_Package_JNI());

        return result;
    }

    /**
     * Same shape as Builder_Package; nothing is cached, so every call reaches the native side.
     */
    public static com.sysanix.jni.AdaString Naming_Package()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Naming_Package_JNI());

        return result;
    }

    /**
     * Last of the six package-name getters; like the rest it returns a new AdaString on every
     * call.
     */
    public static com.sysanix.jni.AdaString Ide_Package()
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Ide_Package_JNI());

        return result;
    }

    /**
     * Builds an Attribute_Pkg from a package name and an attribute name. It is the only
     * Attribute_Pkg source here that marks its result as owned, so its results and those of the
     * fixed *_Attribute getters below must not be treated alike.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Build(
        final com.sysanix.jni.AdaString Package_Name,
        final com.sysanix.jni.AdaString Attribute_Name)
    {
        // Either name may be null and is then passed as AdaAccess.nullAccess; the native side
        // decides what a missing package or attribute name means.
        final int[] Package_Name_access =
            (Package_Name == null ? com.sysanix.jni.AdaAccess.nullAccess
                                  : Package_Name.getAccess());
        final int[] Attribute_Name_access =
            (Attribute_Name == null ? com.sysanix.jni.AdaAccess.nullAccess
                                    : Attribute_Name.getAccess());
        // The argument order matters: the package name handle comes first and the attribute name
        // handle second, matching the Build_JNI declaration.
        final int[] access = Build_JNI(
            Package_Name_access,
            Attribute_Name_access);
        // The same null-to-null wrapping as the getters, so a null handle from Build_JNI yields
        // null and the ownership step that follows is skipped.
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result_owned =
            (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));
        // result and result_owned refer to the same object, so setting the flag through
        // result_owned also changes what result returns.
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = result_owned;

        // The native side hands over a new object that this wrapper now owns, so it is marked
        // owned here; the getters below never set this flag. If the handle comes back null,
        // result_owned is null and null is returned.
        if (result_owned != null) result_owned.isOwned = true;

        return result;
    }

    /**
     * First of the fixed attribute getters. Each one repeats the pattern of No_Project with
     * Attribute_Pkg as the wrapper and leaves isOwned unset, unlike Build.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Source_Dirs_Attribute()
    {
        final int[] access = Source_Dirs_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * A new Attribute_Pkg and AdaAccess pair is made on every call, so two calls give distinct
     * Java objects, and == between them is false even when the handles match.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Source_Files_Attribute()
    {
        final int[] access = Source_Files_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same wrapping as Source_Dirs_Attribute; a null native handle yields a null result that
     * callers must check.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Gnatlist_Attribute()
    {
        final int[] access = Gnatlist_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * The cast only restates the conditional's type; the null check before it is what decides
     * between null and a wrapper.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Compiler_Command_Attribute()
    {
        final int[] access = Compiler_Command_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as the getters above; nothing is cached in Java, so each call reaches
     * Debugger_Command_Attribute_JNI.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Debugger_Command_Attribute()
    {
        final int[] access = Debugger_Command_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; the returned wrapper is not flagged as owned.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Program_Host_Attribute()
    {
        final int[] access = Program_Host_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same null-to-null wrapping of a native handle into Attribute_Pkg.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Protocol_Attribute()
    {
        final int[] access = Protocol_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as the other attribute getters, reading a different native handle.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Main_Attribute()
    {
        final int[] access = Main_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Follows the fixed attribute getter pattern even though its name lacks the _Attribute suffix;
     * the result is still an unowned Attribute_Pkg or null.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Vcs_File_Check()
    {
        final int[] access = Vcs_File_Check_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same as Vcs_File_Check: an unowned Attribute_Pkg, or null for a null native handle.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Vcs_Log_Check()
    {
        final int[] access = Vcs_Log_Check_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same fixed attribute getter pattern.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Obj_Dir_Attribute()
    {
        final int[] access = Obj_Dir_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; a null handle gives null, otherwise a new unowned wrapper.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Vcs_Kind_Attribute()
    {
        final int[] access = Vcs_Kind_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Another getter without the _Attribute suffix that still returns an unowned Attribute_Pkg or
     * null.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Vcs_Repository_Root()
    {
        final int[] access = Vcs_Repository_Root_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same fixed attribute getter pattern.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Global_Pragmas_Attribute()
    {
        final int[] access = Global_Pragmas_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern, reading Local_Pragmas_Attribute_JNI.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Local_Pragmas_Attribute()
    {
        final int[] access = Local_Pragmas_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; each call allocates fresh wrappers.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Locally_Removed_Files_Attribute()
    {
        final int[] access = Locally_Removed_Files_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same fixed attribute getter pattern.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Casing_Attribute()
    {
        final int[] access = Casing_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * This and the following suffix getters each reach a separate native entry point, so distinct
     * Java methods do not share a handle here even where their names look related.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Specification_Suffix_Attribute()
    {
        final int[] access = Specification_Suffix_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as Specification_Suffix_Attribute.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Implementation_Suffix_Attribute()
    {
        final int[] access = Implementation_Suffix_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; an unowned Attribute_Pkg or null.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Separate_Suffix_Attribute()
    {
        final int[] access = Separate_Suffix_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Separate native call from Specification_Suffix_Attribute; whether the two handles refer to
     * the same native value is not decided in Java.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Spec_Suffix_Attribute()
    {
        final int[] access = Spec_Suffix_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Separate native call from Implementation_Suffix_Attribute, with the same wrapping.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Impl_Suffix_Attribute()
    {
        final int[] access = Impl_Suffix_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same fixed attribute getter pattern.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Dot_Replacement_Attribute()
    {
        final int[] access = Dot_Replacement_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern, reading Old_Specification_Attribute_JNI.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Old_Specification_Attribute()
    {
        final int[] access = Old_Specification_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern, reading Old_Implementation_Attribute_JNI.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Old_Implementation_Attribute()
    {
        final int[] access = Old_Implementation_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; each call goes to the native side with nothing cached.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Specification_Attribute()
    {
        final int[] access = Specification_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same fixed attribute getter pattern.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Implementation_Attribute()
    {
        final int[] access = Implementation_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; a null native handle gives null.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Spec_Exception_Attribute()
    {
        final int[] access = Spec_Exception_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as Spec_Exception_Attribute, through its own native entry point.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Impl_Exception_Attribute()
    {
        final int[] access = Impl_Exception_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same fixed attribute getter pattern.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Languages_Attribute()
    {
        final int[] access = Languages_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern; the result is not flagged as owned.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Exec_Dir_Attribute()
    {
        final int[] access = Exec_Dir_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * This getter and the next three follow the same pattern for default switches, each through
     * its own native entry point.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Builder_Default_Switches_Attribute()
    {
        final int[] access = Builder_Default_Switches_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as Builder_Default_Switches_Attribute.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Compiler_Default_Switches_Attribute()
    {
        final int[] access = Compiler_Default_Switches_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as Builder_Default_Switches_Attribute.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Linker_Default_Switches_Attribute()
    {
        final int[] access = Linker_Default_Switches_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Same pattern as Builder_Default_Switches_Attribute.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Binder_Default_Switches_Attribute()
    {
        final int[] access = Binder_Default_Switches_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Last of the fixed attribute getters, with the same null-to-null wrapping and no ownership
     * flag.
     */
    public static com.sysanix.gnatbench.library.Projects.Attribute_Pkg Executable_Attribute()
    {
        final int[] access = Executable_Attribute_JNI();
        final com.sysanix.gnatbench.library.Projects.Attribute_Pkg result = (com.sysanix.gnatbench.library.Projects.Attribute_Pkg) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Attribute_Pkg(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Returns the native "no variable" value as a Scenario_Variable, or null when the handle is
     * null, with the same wrapping as No_Project.
     */
    public static com.sysanix.gnatbench.library.Projects.Scenario_Variable No_Variable()
    {
        final int[] access = No_Variable_JNI();
        final com.sysanix.gnatbench.library.Projects.Scenario_Variable result = (com.sysanix.gnatbench.library.Projects.Scenario_Variable) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Scenario_Variable(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    /**
     * Returns a Scenario_Variable_Array wrapping the native handle, or null; like the other
     * getters it sets no ownership flag.
     */
    public static com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array No_Scenario()
    {
        final int[] access = No_Scenario_JNI();
        final com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array result = (com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array) (
            com.sysanix.jni.AdaAccess.isNull(access)
            ? null
            : new com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array(
                new com.sysanix.jni.AdaAccess(
                    access)));

        return result;
    }

    //
    //    JNI methods
    //

    private native static int[] No_Project_JNI();

    /**
     * Each native method must be bound in the JVM before its Java wrapper is first called, or the
     * call throws UnsatisfiedLinkError. Handles come back as int[], except for Create_JNI, which
     * returns an object.
     */
    private native static int[] Ada_String_JNI();

    private native static int[] C_String_JNI();

    private native static int[] Cpp_String_JNI();

    /**
     * Together with the next declaration, this forms an overload pair told apart only by
     * signature, so the native side must provide both with matching parameter lists.
     */
    private native static int Name_C_Plus_Plus_JNI();

    private native static void Name_C_Plus_Plus_JNI(
        final int Value);

    /**
     * Returns a handle that All_Languages wraps in a Name_Id_Array.
     */
    private native static int[] All_Languages_JNI();

    /**
     * This and the next three take a plain int identifier and return a string handle that the Java
     * side feeds into AdaString.
     */
    private native static int[] Get_String_Name_Id_JNI(
        final int Id);

    private native static int[] Get_String_File_Name_Type_JNI(
        final int Id);

    private native static int[] Get_String_Path_Name_Type_JNI(
        final int Id);

    private native static int[] Get_String_Unit_Name_TYpe_JNI(
        final int Id);

    /**
     * The only native method here that builds and returns a Java object itself; the Java side only
     * sets its isOwned field afterwards.
     */
    private native static com.sysanix.gnatbench.library.VFS.Virtual_File Create_JNI(
        final int[] Base_Name_access,
        final int[] Project_access,
        final boolean Use_Source_Path,
        final boolean Use_Object_Path);

    /**
     * Returns void: results are written into the three IntegerRef objects passed in by
     * Get_Unit_Part_And_Name_From_Filename.
     */
    private native static void Get_Unit_Part_And_Name_From_Filename_JNI(
        final int[] Filename_access,
        final int[] Project_access,
        final com.sysanix.jni.IntegerRef Part,
        final com.sysanix.jni.IntegerRef Unit_Name,
        final com.sysanix.jni.IntegerRef Lang);

    /**
     * Returns a bare int that the Java wrapper hands back unchanged.
     */
    private native static int Delete_File_Suffix_JNI(
        final int[] Filename_access,
        final int[] Project_access);

    /**
     * This and the five after it return string handles for the package-name getters.
     */
    private native static int[] Builder_Package_JNI();

    private native static int[] Compiler_Package_JNI();

    private native static int[] Linker_Package_JNI();

    private native static int[] Binder_Package_JNI();

    private native static int[] Naming_Package_JNI();

    private native static int[] Ide_Package_JNI();

    /**
     * The parameter order, package name then attribute name, must match the order used in Build.
     */
    private native static int[] Build_JNI(
        final int[] Package_Name_access,
        final int[] Attribute_Name_access);

    /**
     * This and the declarations down to Executable_Attribute_JNI each return a handle that the
     * matching getter wraps in an Attribute_Pkg.
     */
    private native static int[] Source_Dirs_Attribute_JNI();

    private native static int[] Source_Files_Attribute_JNI();

    private native static int[] Gnatlist_Attribute_JNI();

    private native static int[] Compiler_Command_Attribute_JNI();

    private native static int[] Debugger_Command_Attribute_JNI();

    private native static int[] Program_Host_Attribute_JNI();

    private native static int[] Protocol_Attribute_JNI();

    private native static int[] Main_Attribute_JNI();

    /**
     * Backs Vcs_File_Check, whose Java name drops the _Attribute suffix while still returning an
     * Attribute_Pkg.
     */
    private native static int[] Vcs_File_Check_JNI();

    private native static int[] Vcs_Log_Check_JNI();

    private native static int[] Obj_Dir_Attribute_JNI();

    private native static int[] Vcs_Kind_Attribute_JNI();

    /**
     * Backs Vcs_Repository_Root, another Attribute_Pkg getter without the suffix.
     */
    private native static int[] Vcs_Repository_Root_JNI();

    private native static int[] Global_Pragmas_Attribute_JNI();

    private native static int[] Local_Pragmas_Attribute_JNI();

    private native static int[] Locally_Removed_Files_Attribute_JNI();

    private native static int[] Casing_Attribute_JNI();

    private native static int[] Specification_Suffix_Attribute_JNI();

    private native static int[] Implementation_Suffix_Attribute_JNI();

    private native static int[] Separate_Suffix_Attribute_JNI();

    /**
     * Separate native entry point from Specification_Suffix_Attribute_JNI, with the same
     * signature.
     */
    private native static int[] Spec_Suffix_Attribute_JNI();

    private native static int[] Impl_Suffix_Attribute_JNI();

    private native static int[] Dot_Replacement_Attribute_JNI();

    private native static int[] Old_Specification_Attribute_JNI();

    private native static int[] Old_Implementation_Attribute_JNI();

    private native static int[] Specification_Attribute_JNI();

    private native static int[] Implementation_Attribute_JNI();

    private native static int[] Spec_Exception_Attribute_JNI();

    private native static int[] Impl_Exception_Attribute_JNI();

    private native static int[] Languages_Attribute_JNI();

    private native static int[] Exec_Dir_Attribute_JNI();

    /**
     * First of the four default-switch entry points, all with the same no-argument signature.
     */
    private native static int[] Builder_Default_Switches_Attribute_JNI();

    private native static int[] Compiler_Default_Switches_Attribute_JNI();

    private native static int[] Linker_Default_Switches_Attribute_JNI();

    private native static int[] Binder_Default_Switches_Attribute_JNI();

    private native static int[] Executable_Attribute_JNI();

    /**
     * Returns the handle that No_Variable wraps in a Scenario_Variable.
     */
    private native static int[] No_Variable_JNI();

    /**
     * Returns the handle that No_Scenario wraps in a Scenario_Variable_Array.
     */
    private native static int[] No_Scenario_JNI();

}
