/*
 * Exposes path and file operations on an Ada filesystem object to Java by forwarding each call to
 * a private native method. Every public method turns each AdaString argument into its int[] access
 * handle, substituting AdaAccess.nullAccess when the argument is null, and passes the receiver
 * itself as the first native argument. Results come back as int[] handles or primitives. Most
 * returned handles are wrapped in a new AdaString directly, while Read_File, File_Time_Stamp and
 * Read_Dir first test the handle with AdaAccess.isNull and return null when it is null. The class
 * declares no fields, so it holds no state beyond what Filesystem_Record holds.
 */
package com.sysanix.gnatbench.library.Filesystem;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.gnatbench.library.System.Strings.String_List;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.IntegerRef;

/**
 * Each method follows the same steps: convert the arguments, call the native method, wrap the
 * result. The Filesystem_Record passed as this_2 is always the instance itself.
 */
public class Id_JNI_432 extends Filesystem_Record
{
    /**
     * Binds this Java object to the Ada-side object identified by access. Nothing is done here
     * beyond handing access to Filesystem_Record.
     */
    public Id_JNI_432(AdaAccess access)
    {
        super(access);
    }

    /**
     * Use_Cygwin is passed through unchanged. The returned handle is wrapped without an
     * AdaAccess.isNull test, unlike Read_File.
     */
    public AdaString To_Unix(AdaString Path, boolean Use_Cygwin)
    {
        // A null Path is not rejected here. It becomes AdaAccess.nullAccess, which leaves the
        // native side to deal with an absent path. Every AdaString argument in the class is
        // converted the same way.
        AdaString result = new AdaString(To_Unix_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess()),
                 Use_Cygwin));

        return result;
    }

    /**
     * The record is passed as an explicit parameter in addition to the implicit receiver, and the
     * int[] parameters carry the handles obtained from getAccess.
     */
    private native int[] To_Unix_JNI(Filesystem_Record this_2,
                                      int[] Path,
                                      boolean Use_Cygwin);

    public AdaString From_Unix(AdaString Path)
    {
        AdaString result = new AdaString(From_Unix_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] From_Unix_JNI(Filesystem_Record this_2,
                                        int[] Path);

    /**
     * Only Path is converted. The native boolean is returned as is.
     */
    public boolean Is_Absolute_Path(AdaString Path)
    {
        boolean result = Is_Absolute_Path_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess()));

        return result;
    }

    private native boolean Is_Absolute_Path_JNI(Filesystem_Record this_2,
                                                 int[] Path);

    /**
     * Path and Suffix are converted independently, so either may be null. For example,
     * Base_Name(p, null) sends p's handle followed by nullAccess.
     */
    public AdaString Base_Name(AdaString Path, AdaString Suffix)
    {
        AdaString result = new AdaString(Base_Name_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess()),
                ((Suffix == null) ? AdaAccess.nullAccess : Suffix.getAccess())));

        return result;
    }

    private native int[] Base_Name_JNI(Filesystem_Record this_2,
                                        int[] Path,
                                        int[] Suffix);

    public AdaString Base_Dir_Name(AdaString Path)
    {
        AdaString result = new AdaString(Base_Dir_Name_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Base_Dir_Name_JNI(Filesystem_Record this_2,
                                            int[] Path);

    public AdaString Dir_Name(AdaString Path)
    {
        AdaString result = new AdaString(Dir_Name_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Dir_Name_JNI(Filesystem_Record this_2,
                                       int[] Path);

    public AdaString Get_Root(AdaString Path)
    {
        AdaString result = new AdaString(Get_Root_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Get_Root_JNI(Filesystem_Record this_2,
                                       int[] Path);

    public AdaString Get_Parent(AdaString Path)
    {
        AdaString result = new AdaString(Get_Parent_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Get_Parent_JNI(Filesystem_Record this_2,
                                         int[] Path);

    public AdaString Ensure_Directory(AdaString Path)
    {
        AdaString result = new AdaString(Ensure_Directory_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Ensure_Directory_JNI(Filesystem_Record this_2,
                                               int[] Path);

    public AdaString Device_Name(AdaString Path)
    {
        AdaString result = new AdaString(Device_Name_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Device_Name_JNI(Filesystem_Record this_2,
                                          int[] Path);

    /**
     * Follows the same single-argument steps as Dir_Name and Get_Parent: one handle goes in, and
     * the handle that comes back is wrapped with no null test.
     */
    public AdaString Normalize(AdaString Path)
    {
        AdaString result = new AdaString(Normalize_JNI(this,
                ((Path == null) ? AdaAccess.nullAccess : Path.getAccess())));

        return result;
    }

    private native int[] Normalize_JNI(Filesystem_Record this_2,
                                        int[] Path);

    /**
     * Argument order matters: Device, Dir and File reach Path_JNI in that order, each as its own
     * handle or nullAccess, so Path(null, d, f) sends nullAccess first.
     */
    public AdaString Path(AdaString Device, AdaString Dir, AdaString File)
    {
        AdaString result = new AdaString(Path_JNI(this,
                ((Device == null) ? AdaAccess.nullAccess : Device.getAccess()),
                ((Dir == null) ? AdaAccess.nullAccess : Dir.getAccess()),
                ((File == null) ? AdaAccess.nullAccess : File.getAccess())));

        return result;
    }

    private native int[] Path_JNI(Filesystem_Record this_2,
                                   int[] Device,
                                   int[] Dir,
                                   int[] File);

    /**
     * Takes no arguments, so only the record itself reaches the native side.
     */
    public boolean Is_Case_Sensitive()
    {
        boolean result = Is_Case_Sensitive_JNI(this);

        return result;
    }

    private native boolean Is_Case_Sensitive_JNI(Filesystem_Record this_2);

    public boolean Has_Devices()
    {
        boolean result = Has_Devices_JNI(this);

        return result;
    }

    private native boolean Has_Devices_JNI(Filesystem_Record this_2);

    public AdaString Home_Dir(AdaString Host)
    {
        AdaString result = new AdaString(Home_Dir_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess())));

        return result;
    }

    private native int[] Home_Dir_JNI(Filesystem_Record this_2,
                                       int[] Host);

    /**
     * From here on, methods take a Host before the local name, and both are converted and passed
     * in that order, Host first.
     */
    public boolean Is_Regular_File(AdaString Host, AdaString Local_Full_Name)
    {
        boolean result = Is_Regular_File_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()));

        return result;
    }

    private native boolean Is_Regular_File_JNI(Filesystem_Record this_2,
                                                int[] Host,
                                                int[] Local_Full_Name);

    /**
     * Unlike the path helpers, this method checks the returned handle. If AdaAccess.isNull reports
     * it as null, the method returns null instead of an AdaString, so callers must handle a null
     * result.
     */
    public AdaString Read_File(AdaString Host, AdaString Local_Full_Name)
    {
        int[] access = Read_File_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()));
        // No isOwned flag is set on this result, in contrast to File_Time_Stamp and Read_Dir.
        AdaString result = AdaAccess.isNull(access) ? null : new AdaString(access);

        return result;
    }

    private native int[] Read_File_JNI(Filesystem_Record this_2,
                                        int[] Host,
                                        int[] Local_Full_Name);

    /**
     * The boolean from Delete_JNI is returned unchanged. This method adds no checks of its own.
     */
    public boolean Delete(AdaString Host, AdaString Local_Full_Name)
    {
        boolean result = Delete_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()));

        return result;
    }

    private native boolean Delete_JNI(Filesystem_Record this_2,
                                       int[] Host,
                                       int[] Local_Full_Name);

    public boolean Is_Writable(AdaString Host, AdaString Local_Full_Name)
    {
        boolean result = Is_Writable_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()));

        return result;
    }

    private native boolean Is_Writable_JNI(Filesystem_Record this_2,
                                            int[] Host,
                                            int[] Local_Full_Name);

    public boolean Is_Directory(AdaString Host, AdaString Local_Full_Name)
    {
        boolean result = Is_Directory_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()));

        return result;
    }

    private native boolean Is_Directory_JNI(Filesystem_Record this_2,
                                             int[] Host,
                                             int[] Local_Full_Name);

    /**
     * The handle array is wrapped in a fresh AdaAccess before the Time is built, because Time
     * takes an AdaAccess rather than a raw int[].
     */
    public Time File_Time_Stamp(AdaString Host, AdaString Local_Full_Name)
    {
        int[] access = File_Time_Stamp_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()));
        Time result = AdaAccess.isNull(access) ? null : new Time(new AdaAccess(access));
        if (result != null) {
            // isOwned is set only on the non-null path, since touching a null result would throw
            // NullPointerException.
            result.isOwned = true;
        }
        return result;
    }

    private native int[] File_Time_Stamp_JNI(Filesystem_Record this_2,
                                              int[] Host,
                                              int[] Local_Full_Name);

    /**
     * Returns nothing, so no outcome of the write is visible here. The three handles reach
     * Write_JNI as Host, Local_Full_Name and Temporary_File.
     */
    public void Write(AdaString Host, AdaString Local_Full_Name, AdaString Temporary_File)
    {
        Write_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()),
                ((Temporary_File == null) ? AdaAccess.nullAccess : Temporary_File.getAccess()));
    }

    private native void Write_JNI(Filesystem_Record this_2,
                                   int[] Host,
                                   int[] Local_Full_Name,
                                   int[] Temporary_File);

    /**
     * Writable is forwarded as a plain boolean. Set_Readable below has the same form, with
     * Readable.
     */
    public void Set_Writable(AdaString Host, AdaString Local_Full_Name, boolean Writable)
    {
        Set_Writable_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()),
                 Writable);
    }

    private native void Set_Writable_JNI(Filesystem_Record this_2,
                                          int[] Host,
                                          int[] Local_Full_Name,
                                          boolean Writable);

    public void Set_Readable(AdaString Host, AdaString Local_Full_Name, boolean Readable)
    {
        Set_Readable_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Full_Name == null) ? AdaAccess.nullAccess : Local_Full_Name.getAccess()),
                 Readable);
    }

    private native void Set_Readable_JNI(Filesystem_Record this_2,
                                          int[] Host,
                                          int[] Local_Full_Name,
                                          boolean Readable);

    /**
     * Len is passed as the IntegerRef object itself rather than as a handle, so it is the only
     * argument here not converted through getAccess. The method returns nothing; any result can
     * come back only through Buffer or Len.
     */
    public void Get_Logical_Drives(AdaString Host, AdaString Buffer, IntegerRef Len)
    {
        Get_Logical_Drives_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Buffer == null) ? AdaAccess.nullAccess : Buffer.getAccess()),
                Len);
    }

    private native void Get_Logical_Drives_JNI(Filesystem_Record this_2,
                                                int[] Host,
                                                int[] Buffer,
                                                IntegerRef Len);

    /**
     * Returns the native boolean unchanged, with the same Host-then-name argument order as
     * Is_Directory.
     */
    public boolean Make_Dir(AdaString Host, AdaString Local_Dir_Name)
    {
        boolean result = Make_Dir_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Dir_Name == null) ? AdaAccess.nullAccess : Local_Dir_Name.getAccess()));

        return result;
    }

    private native boolean Make_Dir_JNI(Filesystem_Record this_2,
                                         int[] Host,
                                         int[] Local_Dir_Name);

    /**
     * Recursive is forwarded unchanged, and the boolean result comes straight from Remove_Dir_JNI.
     */
    public boolean Remove_Dir(AdaString Host, AdaString Local_Dir_Name, boolean Recursive)
    {
        boolean result = Remove_Dir_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Dir_Name == null) ? AdaAccess.nullAccess : Local_Dir_Name.getAccess()),
                 Recursive);

        return result;
    }

    private native boolean Remove_Dir_JNI(Filesystem_Record this_2,
                                           int[] Host,
                                           int[] Local_Dir_Name,
                                           boolean Recursive);

    /**
     * Dirs_Only and Files_Only are both forwarded as given. This method does not check whether
     * both are true.
     */
    public String_List Read_Dir(AdaString Host,
                                         AdaString Local_Dir_Name,
                                         boolean Dirs_Only,
                                         boolean Files_Only)
    {
        int[] access = Read_Dir_JNI(this,
                ((Host == null) ? AdaAccess.nullAccess : Host.getAccess()),
                ((Local_Dir_Name == null) ? AdaAccess.nullAccess : Local_Dir_Name.getAccess()),
                 Dirs_Only,
                 Files_Only);
        // A null handle yields a null list. Otherwise the handle is wrapped in a new AdaAccess and
        // then in a String_List, just as File_Time_Stamp does for Time.
        String_List result = AdaAccess.isNull(access) ? null : new String_List(new AdaAccess(access));
        if (result != null) {
            // Only a non-null list gets isOwned set, matching File_Time_Stamp.
            result.isOwned = true;
        }
        return result;
    }

    /**
     * The parameter order here fixes what the native side receives: record, Host, Local_Dir_Name,
     * Dirs_Only, Files_Only.
     */
    private native int[] Read_Dir_JNI(Filesystem_Record this_2,
                                       int[] Host,
                                       int[] Local_Dir_Name,
                                       boolean Dirs_Only,
                                       boolean Files_Only);
}
