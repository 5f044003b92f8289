package com.sysanix.gnatbench.library.Projects.Editor;

/**
 * <p>
 * Result codes of a project import.
 * </p>
 */
public class Import_Project_Error {

    /**
     * The import succeeded
     */
    public static final int Success = 0;

    /**
     * The project already exists
     */
    public static final int Project_Already_Exists = 1;

    /**
     * The imported project was not found
     */
    public static final int Imported_Project_Not_Found = 2;

    /**
     * The project would depend on itself
     */
    public static final int Dependency_On_Self = 3;

    /**
     * The dependency already exists
     */
    public static final int Dependency_Already_Exists = 4;

    /**
     * The dependency would be circular
     */
    public static final int Circular_Dependency = 5;

} // end of class
