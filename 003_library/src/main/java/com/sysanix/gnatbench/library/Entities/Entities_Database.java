package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Equivalent to Entities.Entities_Database (a database for the GPS
 * internal cross references)
 */
public class Entities_Database extends AdaObject {

/*************************************************************************
 ** Predefined                                                          **
 *************************************************************************/

    /**
     * Equivalent to "=" on Entities_Database
     */
    public boolean equals(Object Right) {
        // A wrapper of another class is never equal, even when it wraps the same Ada object. A
        // null Right is unequal.
        if (Right == null || this.getClass() != Right.getClass()) {
            return false;
        } else {
            // Equality is decided by the Ada "=" on the two wrapped values.
            boolean result = equals_JNI(this.getAccess(), ((AdaObject)Right).getAccess());
            return result;
        }
    }

    /**
     * Constructs a new instance of Entities_Database that wraps
     * a new Entities_Database instance in the Ada environment.
     */
    public Entities_Database() {
        // The superclass gets a null access, which is then replaced by the database created on the
        // Ada side.
        super(new AdaAccess(null));
        adaAccess = Entities_Database_JNI();
        // Only databases created by this constructor are freed in finalize. Those wrapped through
        // the AdaAccess constructor are not.
        isOwned = true;
    }

    /**
     * Creates a new representation of an
     * Entities_Database object with the given "fake Ada access type"
     * value.
     * @param Acc the "fake Ada access type"
     */
    public Entities_Database(AdaAccess Acc) {
        // isOwned is not set here, so this wrapper does not free the database it refers to.
        adaAccess = Acc.fAcc;
    }

    /**
     * Reclaims the resources associated with this instance of Entities_Database
     * and finalizes itself.
     */
    public void finalize() {
        if (isOwned) {
            // The free runs under the library semaphore. The finally block gives back the returned
            // depth even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    /**
     * Compares two instances of Entities_Database within the Ada environment.
     */
    private native boolean equals_JNI(int[] left_adaAccess, int[] right_adaAccess);

    /**
     * Creates an instance of Entities_Database within the Ada environment.
     * @return the resulting "fake Ada access type" value.
     */
    private native int[] Entities_Database_JNI();

    /**
     * Finalizes the instance of Entities_Database at the "adaAccess"
     * address within the Ada environment.
     * @param adaAccess the "fake Ada access type" value indicating the
     *        address of the actual instance of Entities_Database within the Ada
     *        environment.
     */
    private static native void adaFree(int [] adaAccess);

/*************************************************************************
 ** Subprograms                                                         **
 *************************************************************************/

    /**
     * Equivalent to Entities.Destroy.
     */
    public void Destroy() {
        Entities_Database self = this;
        
        // Destroy leaves adaAccess and isOwned unchanged. An owned database is therefore still
        // passed to adaFree when finalized.
        Destroy_JNI(self.getAccess());
    }

    /**
     * Equivalent to Entities.Get_LI_Handler.
     */
    public LI_Handler_Record Get_LI_Handler(Virtual_File Source_Filename) {
        Entities_Database self = this;
        
        // The handler object is built on the native side. Source_Filename is passed as a Java
        // object, not as an access array.
        LI_Handler_Record result = Get_LI_Handler_JNI(self.getAccess(), Source_Filename);
        return result;
    }

    /**
     * Equivalent to Entities.Register_Language_Handler.
     */
    public void Register_Language_Handler(Abstract_Language_Handler_Record Lang) {
        Entities_Database self = this;
        
        // Lang is passed as the Java wrapper itself, so the native side reads its access.
        Register_Language_Handler_JNI(self.getAccess(), Lang);
    }

    /**
     * Equivalent to Entities.Reset.
     */
    public void Reset() {
        Entities_Database self = this;
        
        Reset_JNI(self.getAccess());
    }

    /**
     * Equivalent to Entities.Get_Or_Create for an LI file.
     */
    public LI_File_Record Get_Or_Create(Virtual_File File, Project_Type Project) {
        Entities_Database self = this;
        
        // A null Project becomes AdaAccess.nullAccess, so a missing project reaches Ada as a null
        // access instead of failing on getAccess.
        LI_File_Record result = Get_Or_Create_JNI(self.getAccess(), File, Project == null ? AdaAccess.nullAccess : Project.getAccess());
        return result;
    }

    /**
     * Equivalent to Entities.Get_Or_Create for a source file given as a Virtual_File.
     */
    public Source_File_Record Get_Or_Create_VFS(Virtual_File File, LI_Handler_Record Handler, LI_File_Record LI, Time Timestamp, boolean Allow_Create) {
        Entities_Database self = this;
        
        // Only Timestamp is turned into an access, with null mapped to nullAccess. File, Handler
        // and LI are passed as Java objects, nulls included.
        Source_File_Record result = Get_Or_Create_VFS_JNI(self.getAccess(), File, Handler, LI, Timestamp == null ? AdaAccess.nullAccess : Timestamp.getAccess(), Allow_Create);
        return result;
    }

    /**
     * Equivalent to Entities.Get_Or_Create for a source file given by its full name.
     */
    public Source_File_Record Get_Or_Create_String(AdaString Full_Filename, LI_Handler_Record Handler, LI_File_Record LI, Time Timestamp, boolean Allow_Create) {
        Entities_Database self = this;
        
        // Both Full_Filename and Timestamp map null to nullAccess. Handler and LI pass through as
        // Java objects.
        Source_File_Record result = Get_Or_Create_String_JNI(self.getAccess(), Full_Filename == null ? AdaAccess.nullAccess : Full_Filename.getAccess(), Handler, LI, Timestamp == null ? AdaAccess.nullAccess : Timestamp.getAccess(), Allow_Create);
        return result;
    }

    /**
     * Equivalent to Entities.Get_Predefined_File.
     */
    public Source_File_Record Get_Predefined_File(LI_Handler_Record Handler) {
        Entities_Database self = this;
        
        // Handler is passed as a Java object, and the result record is built on the native side.
        Source_File_Record result = Get_Predefined_File_JNI(self.getAccess(), Handler);
        return result;
    }

    /**
     * Calls Destroy within the Ada environment.
     */
    private native void Destroy_JNI(int[] self_adaAccess);

    /**
     * Calls Get_LI_Handler within the Ada environment.
     */
    private native LI_Handler_Record Get_LI_Handler_JNI(int[] self_adaAccess, Virtual_File Source_Filename);

    /**
     * Calls Register_Language_Handler within the Ada environment.
     */
    private native void Register_Language_Handler_JNI(int[] self_adaAccess, Abstract_Language_Handler_Record Lang);

    /**
     * Calls Reset within the Ada environment.
     */
    private native void Reset_JNI(int[] self_adaAccess);

    /**
     * Calls Get_Or_Create for an LI file within the Ada environment.
     */
    private native LI_File_Record Get_Or_Create_JNI(int[] self_adaAccess, Virtual_File File, int[] access_Project);

    /**
     * Calls Get_Or_Create for a Virtual_File source within the Ada environment.
     */
    private native Source_File_Record Get_Or_Create_VFS_JNI(int[] self_adaAccess, Virtual_File File, LI_Handler_Record Handler, LI_File_Record LI, int[] access_Timestamp, boolean Allow_Create);

    /**
     * Calls Get_Or_Create for a named source within the Ada environment.
     */
    private native Source_File_Record Get_Or_Create_String_JNI(int[] self_adaAccess, int[] access_Full_Filename, LI_Handler_Record Handler, LI_File_Record LI, int[] access_Timestamp, boolean Allow_Create);

    /**
     * Calls Get_Predefined_File within the Ada environment.
     */
    private native Source_File_Record Get_Predefined_File_JNI(int[] self_adaAccess, LI_Handler_Record Handler);

}
