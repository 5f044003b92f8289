package com.sysanix.gnatbench.library.ALI_Parser;

import com.sysanix.gnatbench.library.Entities.Entities_Database;
import com.sysanix.gnatbench.library.Entities.LI_Handler_Record;
import com.sysanix.gnatbench.library.Projects.Registry.Project_Registry;

/** Package-level functions of the ALI_Parser library. */
public class ALI_Parser_Package {

    /**
     * Creates the handler that reads the cross-references of the ALI files that GNAT writes for
     * the sources of the registry's projects, into the given database.
     */
    public static LI_Handler_Record Create_ALI_Handler(
        Entities_Database Db,
        Project_Registry Registry) {
        // Whatever the native call returns, null included, is handed back unchecked.
        final LI_Handler_Record handler = Create_ALI_Handler_JNI(Db, Registry);
        return handler;
    }
    private static native LI_Handler_Record Create_ALI_Handler_JNI(
        Entities_Database Db,
        Project_Registry Registry);
}
