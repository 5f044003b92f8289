/*
 * Lets a native filesystem object be driven from Java through an abstract class that subclasses
 * fill in with path and file operations. Each abstract operation has a private callback that takes
 * raw int[] handles and wraps them in AdaString. The callback then calls the override on the given
 * FS instance. Object results go back as their handle, or as AdaAccess.nullAccess when the
 * override returns null; boolean, char and void results pass straight through. Is_Subtree,
 * File_Extension, Concat and Multi_Unit_Index_Char work the other way: they turn their arguments
 * into handles and ask the matching native method on this instance. An instance either creates and
 * owns its native object, freeing it when finalized, or wraps a handle taken from an AdaAccess.
 */
package com.sysanix.gnatbench.library.Filesystem;

import com.sysanix.gnatbench.library.Ada.Calendar.Time;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.System.Strings.String_List;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.IntegerRef;

/**
 * Subclasses supply the filesystem rules through the abstract methods. The adaAccess handle and
 * the isOwned flag are not declared here, so they come from AdaObject or a class above it.
 */
public
abstract class Filesystem_Record
    extends AdaObject
{
    
    /**
     * Two records are equal only when their runtime classes match and the native comparison
     * agrees. Instances of two different subclasses are therefore never equal, even over the same
     * native object. A null argument yields false before any native call is made.
     */
    @Override
    public
    boolean equals(final Object Right) {
        if (Right == null || getClass() != Right.getClass()) {
            return false;
        }
        // The cast cannot fail, because the class check above has already ruled out null and any
        // other class.
        return equals_JNI(this, (AdaObject) Right);
    }
    
    private native boolean equals_JNI(final Object Left, final Object Right);
    
    /**
     * Creates a fresh native object and takes ownership of it. The superclass gets an AdaAccess
     * over null first, then adaAccess is replaced with the handle from Filesystem_Record_JNI, and
     * isOwned is set so that finalize frees it.
     */
    public
Filesystem_Record()
    {
        // Filesystem_Record_JNI is an instance method, so it cannot run inside the super(...)
        // argument. A placeholder access has to come first, and the real handle is stored only
        // once the object exists.
        super(new AdaAccess(null));
        adaAccess = Filesystem_Record_JNI();
        // Set only after the handle is stored, so finalize frees just an object this instance
        // created.
        isOwned = true;
    }
    
    private native int[] Filesystem_Record_JNI();
    
    /**
     * Wraps an existing Ada object without taking ownership of it.
     */
public
Filesystem_Record(final AdaAccess access)
    {
        // The handle array of access is stored as the same array object, not a copy. isOwned is
        // left as AdaObject sets it, because this constructor never assigns it.
        adaAccess = access.fAcc;
    }
    
    /**
     * Frees the native object only when this instance owns it. The free runs between startGPSWork
     * and stopGPSWork, and the depth returned by the first call is handed back to the second. The
     * finally block makes stopGPSWork run even if adaFree throws.
     */
    @Override
    public
    void finalize() {
        if (isOwned) {
            final int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(adaAccess);
            } finally {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }
    
    /**
     * Static, so freeing needs nothing from the instance but the handle passed in.
     */
    private static
    native void adaFree(final int[] Access);
    
    public
    abstract AdaString To_Unix(final AdaString Path,
                               final boolean Use_Cygwin);
  
  /**
   * Wraps the Path handle in an AdaString and asks the override on FS for the Unix form. It then
   * returns the result's handle, or AdaAccess.nullAccess in place of a Java null. The call goes to
   * FS, not this, so the receiver and the instance that does the work can differ.
   */
  private
int[] To_Unix_JNI_Callback(final Filesystem_Record FS, final int[] Path,
                                 final boolean Use_Cygwin) {
    final AdaString result = FS.To_Unix(new AdaString(Path),
                               Use_Cygwin);
    int[] access;
    access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    return access;
  }
    
    private
native int[] To_Unix_JNI(final Filesystem_Record FS, final int[] Path,
                              final boolean Use_Cygwin);
    
    public
    abstract AdaString From_Unix(final AdaString Path);
    
    /**
     * Same handle-in, handle-out pattern as To_Unix_JNI_Callback, for the reverse conversion
     * From_Unix; only the single Path handle is wrapped.
     */
    private
    int[] From_Unix_JNI_Callback(final Filesystem_Record FS,
                                       final int[] Path)
    {
        final AdaString result;
        
        result = FS.From_Unix(new AdaString(Path));
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    private
native int[] From_Unix_JNI(final Filesystem_Record FS,
         final int[] Path);
    
    /**
     * Concrete, unlike most operations here. A null argument is sent as AdaAccess.nullAccess
     * rather than dereferenced, and the answer comes from the native side for this instance.
     */
    public
boolean Is_Subtree(final AdaString Directory,
                                 final AdaString Full_Path)
    {
    // Each argument is mapped on its own. For example, a null Directory with a non-null Full_Path
    // sends nullAccess for the first handle only.
    final int[] DirectoryAccess = (Directory == null
                                     ? AdaAccess.nullAccess
                                       : Directory.getAccess());
    final int[] Full_PathAccess = (Full_Path == null
                                     ? AdaAccess.nullAccess
                                       : Full_Path.getAccess());
        
        return Is_Subtree_JNI(this, DirectoryAccess, Full_PathAccess);
    }
    
    private
native boolean Is_Subtree_JNI(final Filesystem_Record FS,
                                   final int[] Directory,
                                   final int[] Full_Path);
    
/**
 * Is_Subtree is concrete, so unless the class of FS overrides it, this callback leads straight
 * back into Is_Subtree_JNI.
 */
private
boolean Is_Subtree_JNI_Callback(final Filesystem_Record FS,
                                final int[] Directory,
                                final int[] Full_Path)
    {
        final boolean result;
        
        result = FS.Is_Subtree(new AdaString(Directory), new AdaString(Full_Path));
        
        return result;
    }
    
    public
    abstract boolean Is_Absolute_Path(final AdaString Path);
    
    /**
     * Returns the override's boolean unchanged; no null mapping is needed because the result is a
     * primitive.
     */
    private
    boolean Is_Absolute_Path_JNI_Callback(final Filesystem_Record FS,
                                                final int[] Path)
    {
        final boolean result;
        
        result = FS.Is_Absolute_Path(new AdaString(Path));
        
        return result;
    }
    
    private
native boolean Is_Absolute_Path_JNI(final Filesystem_Record FS,
                                         final int[] Path);
    
    /**
     * A null Path is sent as AdaAccess.nullAccess. Whatever handle comes back is wrapped in a new
     * AdaString, with no null test on this side.
     */
    public
AdaString File_Extension(final AdaString Path)
    {
    final int[] PathAccess = (Path == null ? AdaAccess.nullAccess
                                           : Path.getAccess());
        
        return new AdaString(File_Extension_JNI(this, PathAccess));
    }
    
    private
native int[] File_Extension_JNI(final Filesystem_Record FS,
                                     final int[] Path);
    
    /**
     * Like the Is_Subtree callback, this re-enters File_Extension_JNI through the concrete
     * File_Extension unless the class of FS overrides it.
     */
    private
    int[] File_Extension_JNI_Callback(final Filesystem_Record FS,
                                            final int[] Path)
    {
        final AdaString result;
        
        result = FS.File_Extension(new AdaString(Path));
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    /**
     * Root and Sub are mapped to handles independently, so either may be sent as nullAccess. The
     * native result is wrapped in a new AdaString.
     */
    public
AdaString Concat(final AdaString Root,
                                    final AdaString Sub)
    {
    final int[] RootAccess = (Root == null ? AdaAccess.nullAccess
                                           : Root.getAccess());
    final int[] SubAccess = (Sub == null ? AdaAccess.nullAccess
                                           : Sub.getAccess());
        
        return new AdaString(Concat_JNI(this, RootAccess, SubAccess));
    }
    
    private
native int[] Concat_JNI(final Filesystem_Record FS,
                             final int[] Root, final int[] Sub);
        
    /**
     * Re-enters Concat_JNI through the concrete Concat unless FS overrides Concat. A null result
     * from an override is sent back as nullAccess.
     */
    private
    int[] Concat_JNI_Callback(final Filesystem_Record FS,
                                    final int[] Root, final int[] Sub)
    {
        final AdaString result;
        
        result = FS.Concat(new AdaString(Root), new AdaString(Sub));
        
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    public
    abstract AdaString Base_Name(final AdaString Path,
                                 final AdaString Suffix);
    
    private
native int[] Base_Name_JNI(final Filesystem_Record FS,
                                final int[] Path,
                                final int[] Suffix);
    
    /**
     * Wraps the Path and Suffix handles in that order and passes them positionally to Base_Name; a
     * null result becomes AdaAccess.nullAccess.
     */
    private
    int[] Base_Name_JNI_Callback(final Filesystem_Record FS,
                                       final int[] Path,
                                       final int[] Suffix)
    {
        final AdaString result;
        
        result = FS.Base_Name(new AdaString(Path), new AdaString(Suffix));
        
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    public
    abstract AdaString Base_Dir_Name(final AdaString Path);
    
    /**
     * Single-path callback of the To_Unix pattern. The same shape is repeated for Dir_Name,
     * Get_Root, Get_Parent, Ensure_Directory, Device_Name and Normalize below.
     */
    private
    int[] Base_Dir_Name_JNI_Callback(final Filesystem_Record FS,
                                           final int[] Path)
    {
        final AdaString result;
        
        result = FS.Base_Dir_Name(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Base_Dir_Name_JNI(final Filesystem_Record FS,
                                    final int[] Path);
    
    public
    abstract AdaString Dir_Name(final AdaString Path);
    
    private
    int[] Dir_Name_JNI_Callback(final Filesystem_Record FS,
                                      final int[] Path)
    {
        final AdaString result;
        
        result = FS.Dir_Name(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Dir_Name_JNI(final Filesystem_Record FS,
                               final int[] Path);
    
    public
    abstract AdaString Get_Root(final AdaString Path);
    
    private
    int[] Get_Root_JNI_Callback(final Filesystem_Record FS,
                                      final int[] Path)
    {
        final AdaString result;
        
        result = FS.Get_Root(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Get_Root_JNI(final Filesystem_Record FS,
                               final int[] Path);
    
    public
    abstract AdaString Get_Parent(final AdaString Path);
    
    private
    int[] Get_Parent_JNI_Callback(final Filesystem_Record FS,
                                        final int[] Path)
    {
        final AdaString result;
        
        result = FS.Get_Parent(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Get_Parent_JNI(final Filesystem_Record FS,
                                 final int[] Path);
    
    public
    abstract AdaString Ensure_Directory(final AdaString Path);
    
    /**
     * The override may return a different string than it received; only its handle, or nullAccess,
     * goes back.
     */
    private
    int[] Ensure_Directory_JNI_Callback(final Filesystem_Record FS,
                                               final int[] Path)
    {
        final AdaString result;
        
        result = FS.Ensure_Directory(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Ensure_Directory_JNI(final Filesystem_Record FS,
                                        final int[] Path);
    
    public
    abstract AdaString Device_Name(final AdaString Path);
    
    private
    int[] Device_Name_JNI_Callback(final Filesystem_Record FS,
                                         final int[] Path)
    {
        final AdaString result;
        
        result = FS.Device_Name(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Device_Name_JNI(final Filesystem_Record FS,
                                  final int[] Path);
    
    public
    abstract AdaString Normalize(final AdaString Path);
    
    private
    int[] Normalize_JNI_Callback(final Filesystem_Record FS,
                                       final int[] Path)
    {
        final AdaString result;
        
        result = FS.Normalize(new AdaString(Path));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
        return access;
    }
    
    private
native int[] Normalize_JNI(final Filesystem_Record FS,
                                final int[] Path);
    
    public
    abstract AdaString Path(final AdaString Device,
                            final AdaString Dir,
                            final AdaString File);
    
    /**
     * The three handles are wrapped and passed in the order Device, Dir, File. Because all three
     * have the same type, swapping two arguments here would still compile but send the wrong parts
     * to Path.
     */
    private
    int[] Path_JNI_Callback(final Filesystem_Record FS,
                                  final int[] Device,
                                  final int[] Dir,
                                  final int[] File)
    {
        final AdaString result;
        
        result = FS.Path(new AdaString(Device), new AdaString(Dir), new AdaString(File));
        
        int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
        
    return access;
    }
    
    private
native int[] Path_JNI(final Filesystem_Record FS,
                           final int[] Device,
                           final int[] Dir,
                           final int[] File);
    
    public
    abstract boolean Is_Case_Sensitive();
    
    /**
     * Takes no path, only FS; the override's answer is returned as is.
     */
    private
    boolean Is_Case_Sensitive_JNI_Callback(final Filesystem_Record FS)
    {
        final boolean result;
        
        result = FS.Is_Case_Sensitive();
        
        return result;
    }
    
    private
native boolean Is_Case_Sensitive_JNI(final Filesystem_Record FS);
    
    public
    abstract boolean Has_Devices();
    
    /**
     * Like Is_Case_Sensitive_JNI_Callback, this only forwards the override's boolean.
     */
    private
    boolean Has_Devices_JNI_Callback(final Filesystem_Record FS)
    {
        final boolean result;
        
        result = FS.Has_Devices();
        
        return result;
    }
    
    private
native boolean Has_Devices_JNI(final Filesystem_Record FS);
    
    /**
     * Concrete; passes this to the native side and returns the char it yields.
     */
    public
char Multi_Unit_Index_Char()
    {
        return Multi_Unit_Index_Char_JNI(this);
    }
    
    /**
     * Re-enters Multi_Unit_Index_Char_JNI through the concrete method unless the class of FS
     * overrides Multi_Unit_Index_Char.
     */
    private
    char Multi_Unit_Index_Char_JNI_Callback(final Filesystem_Record FS)
    {
        final char result;
        
        result = FS.Multi_Unit_Index_Char();
    
        return result;
    }
    
    private
native char Multi_Unit_Index_Char_JNI(final Filesystem_Record FS);
    
    public
    abstract AdaString Home_Dir(final AdaString Host);
    
    /**
     * Wraps the Host handle and returns the handle of the override's result, or nullAccess when
     * the override returns null.
     */
    private
    int[] Home_Dir_JNI_Callback(final Filesystem_Record FS,
                                      final int[] Host)
    {
        final AdaString result;
        
        result = FS.Home_Dir(new AdaString(Host));
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    private
native int[] Home_Dir_JNI(final Filesystem_Record FS,
                               final int[] Host);
    
    public
    abstract boolean Is_Regular_File(final AdaString Host,
                                     final AdaString Local_Full_Name);
    
    /**
     * From here on, operations take a Host handle as well as a local name. Both are wrapped and
     * passed in that order.
     */
    private
    boolean Is_Regular_File_JNI_Callback(final Filesystem_Record FS,
                                               final int[] Host,
                                               final int[] Local_Full_Name)
    {
        final boolean result;
        
        result = FS.Is_Regular_File(new AdaString(Host), new AdaString(Local_Full_Name));
        
        return result;
    }
    
    private
native boolean Is_Regular_File_JNI(final Filesystem_Record FS,
                               final int[] Host,
                               final int[] Local_Full_Name);
    
    public
    abstract AdaString Read_File(final AdaString Host,
                                 final AdaString Local_Full_Name);
    
    /**
     * Returns the handle of the AdaString produced by Read_File, or nullAccess when it returns
     * null.
     */
    private
    int[] Read_File_JNI_Callback(final Filesystem_Record FS,
                                       final int[] Host,
                                       final int[] Local_Full_Name)
    {
        final AdaString result;
        
        result = FS.Read_File(new AdaString(Host), new AdaString(Local_Full_Name));
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    private
native int[] Read_File_JNI(final Filesystem_Record FS,
                               final int[] Host,
                               final int[] Local_Full_Name);
    
    public
    abstract boolean Delete(final AdaString Host,
                            final AdaString Local_Full_Name);
    
    /**
     * Forwards the override's boolean result unchanged; nothing is mapped.
     */
    private
    boolean Delete_JNI_Callback(final Filesystem_Record FS,
                                      final int[] Host,
                                      final int[] Local_Full_Name)
    {
        final boolean result;
        
        result = FS.Delete(new AdaString(Host), new AdaString(Local_Full_Name));
    
        return result;
    }
    
    private
native boolean Delete_JNI(final Filesystem_Record FS,
                          final int[] Host,
                          final int[] Local_Full_Name);
    
    public
    abstract boolean Is_Writable(final AdaString Host,
                                 final AdaString Local_Full_Name);
    
    private
    boolean Is_Writable_JNI_Callback(final Filesystem_Record FS,
                                               final int[] Host,
                                               final int[] Local_Full_Name)
    {
        final boolean result;
        
        result = FS.Is_Writable(new AdaString(Host), new AdaString(Local_Full_Name));
    
        return result;
    }
    
    private
native boolean Is_Writable_JNI(final Filesystem_Record FS,
                                       final int[] Host,
                                       final int[] Local_Full_Name);
    
    public
    abstract boolean Is_Directory(final AdaString Host,
                                  final AdaString Local_Full_Name);
    
    private
    boolean Is_Directory_JNI_Callback(final Filesystem_Record FS,
                                                final int[] Host,
                                                final int[] Local_Full_Name)
    {
        final boolean result;
        
        result = FS.Is_Directory(new AdaString(Host), new AdaString(Local_Full_Name));
    
        return result;
    }
    
    private
native boolean Is_Directory_JNI(final Filesystem_Record FS,
                                final int[] Host,
                                final int[] Local_Full_Name);
    
    public
    abstract Time File_Time_Stamp(final AdaString Host,
                                  final AdaString Local_Full_Name);
    
    /**
     * The result is a Time rather than an AdaString. Its handle still comes from getAccess, with
     * the same null-to-nullAccess rule.
     */
    private
    int[] File_Time_Stamp_JNI_Callback(final Filesystem_Record FS,
                                              final int[] Host,
                                              final int[] Local_Full_Name)
    {
        final Time result;
        
        result = FS.File_Time_Stamp(new AdaString(Host),
                                    new AdaString(Local_Full_Name));
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    private
native int[] File_Time_Stamp_JNI(final Filesystem_Record FS,
                                     final int[] Host,
                                     final int[] Local_Full_Name);
    
    public
    abstract void Write(final AdaString Host,
                        final AdaString Local_Full_Name,
                        final AdaString Temporary_File);
    
    /**
     * Returns nothing, so the override's side effect is the whole result. The three names are
     * passed in the order Host, Local_Full_Name, Temporary_File.
     */
    private
    void Write_JNI_Callback(final Filesystem_Record FS,
                                  final int[] Host,
                                  final int[] Local_Full_Name,
                                  final int[] Temporary_File)
    {
        FS.Write(new AdaString(Host), new AdaString(Local_Full_Name),
                 new AdaString(Temporary_File));
    }
    
    private
native void Write_JNI(final Filesystem_Record FS,
                           final int[] Host,
                           final int[] Local_Full_Name,
                           final int[] Temporary_File);
    
    public
    abstract void Set_Writable(final AdaString Host,
                               final AdaString Local_Full_Name,
                               final boolean Writable);
    
    /**
     * The Writable flag is a primitive and is passed through without conversion.
     */
    private
    void Set_Writable_JNI_Callback(final Filesystem_Record FS,
                                     final int[] Host,
                                     final int[] Local_Full_Name,
                                     final boolean Writable)
    {
        FS.Set_Writable(new AdaString(Host), new AdaString(Local_Full_Name), Writable);
    }
    
    private
native void Set_Writable_JNI(final Filesystem_Record FS,
                                  final int[] Host,
                                  final int[] Local_Full_Name,
                                  final boolean Writable);
    
    public
    abstract void Set_Readable(final AdaString Host,
                               final AdaString Local_Full_Name,
                               final boolean Readable);
    
    /**
     * Same as Set_Writable_JNI_Callback, with the Readable flag passed through unchanged.
     */
    private
    void Set_Readable_JNI_Callback(final Filesystem_Record FS,
                                         final int[] Host,
                                         final int[] Local_Full_Name,
                                         final boolean Readable)
    {
        FS.Set_Readable(new AdaString(Host), new AdaString(Local_Full_Name), Readable);
    }
    
    private
native void Set_Readable_JNI(final Filesystem_Record FS,
                                  final int[] Host,
                                  final int[] Local_Full_Name,
                                  final boolean Readable);
    
    public
    abstract void Get_Logical_Drives(final AdaString Host,
                                     final AdaString Buffer,
                                     final IntegerRef Len);
    
    /**
     * Len is passed as the same IntegerRef object the caller supplied, so any value the override
     * stores in it is visible to that caller. The Buffer handle is wrapped like the others.
     */
    private
    void Get_Logical_Drives_JNI_Callback(final Filesystem_Record FS,
                                               final int[] Host,
                                               final int[] Buffer,
                                               final IntegerRef Len)
    {
        FS.Get_Logical_Drives(new AdaString(Host), new AdaString(Buffer), Len);
    }
    
    private
native void Get_Logical_Drives_JNI(final Filesystem_Record FS,
                               final int[] Host,
                               final int[] Buffer,
                               final IntegerRef Len);
    
    public
    abstract boolean Make_Dir(final AdaString Host,
                              final AdaString Local_Dir_Name);
    
    /**
     * Forwards the boolean result of Make_Dir for the wrapped Host and Local_Dir_Name.
     */
    private
    boolean Make_Dir_JNI_Callback(final Filesystem_Record FS,
                                            final int[] Host,
                                            final int[] Local_Dir_Name)
    {
        final boolean result;
        
        result = FS.Make_Dir(new AdaString(Host), new AdaString(Local_Dir_Name));
    
        return result;
    }
    
    private
native boolean Make_Dir_JNI(final Filesystem_Record FS,
                                    final int[] Host,
                                    final int[] Local_Dir_Name);
    
    public
    abstract boolean Remove_Dir(final AdaString Host,
                                final AdaString Local_Dir_Name,
                                final boolean Recursive);
 
    /**
     * Recursive is passed through unchanged. What happens to a non-empty directory when it is
     * false is left to the override.
     */
    private
    boolean Remove_Dir_JNI_Callback(final Filesystem_Record FS,
                                              final int[] Host,
                                              final int[] Local_Dir_Name,
                                              final boolean Recursive)
    {
        final boolean result;
        
        result = FS.Remove_Dir(new AdaString(Host), new AdaString(Local_Dir_Name),
                  Recursive);
    
        return result;
    }
    
    private
native boolean Remove_Dir_JNI(final Filesystem_Record FS,
                                    final int[] Host,
                                    final int[] Local_Dir_Name,
                                    final boolean Recursive);
    
    public
    abstract String_List Read_Dir(final AdaString Host,
                                  final AdaString Local_Dir_Name,
                                  final boolean Dirs_Only,
                                  final boolean Files_Only);
    
    /**
     * Dirs_Only and Files_Only are passed through unchanged, including the case where both are
     * true. The String_List result goes back as its handle, or nullAccess when null.
     */
    private
    int[] Read_Dir_JNI_Callback(final Filesystem_Record FS,
                                      final int[] Host,
                                      final int[] Local_Dir_Name,
                                      final boolean Dirs_Only,
                                      final boolean Files_Only)
    {
        final String_List result;
        
        result = FS.Read_Dir(new AdaString(Host),
                    new AdaString(Local_Dir_Name),
                    Dirs_Only, Files_Only);
    int[] access;
        access = (result == null ? AdaAccess.nullAccess : result.getAccess());
    
        return access;
    }
    
    private
native int[] Read_Dir_JNI(final Filesystem_Record FS,
                               final int[] Host,
                               final int[] Local_Dir_Name,
                               final boolean Dirs_Only,
                               final boolean Files_Only);
    
}
