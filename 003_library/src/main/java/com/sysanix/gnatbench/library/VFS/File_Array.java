package com.sysanix.gnatbench.library.VFS;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.ObjectRef;

/**
 * An array of Virtual_File.
 *
 * <p>Objects created through the bounds constructor own the Ada object they access; it is freed
 * when the Java object is finalized.
 */
public class File_Array extends AdaObject {

  /** Compares this array with another object through the native equality primitive. */
  public boolean equals(Object Right) {
    // A null Right has no class to compare, so it is reported as unequal here and the null case
    // further down is never reached.
    if (Right == null || this.getClass() != Right.getClass()) {
      return false;
    }
    // Equality is decided by the native primitive on the two accesses, not by Java identity.
    boolean Equals_out = equals_JNI(this == null ? AdaAccess.nullAccess :
        this.getAccess(), Right == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
    return Equals_out;
  }

  /** Calls the default <code>New</code> constructor primitive. */
  public File_Array(int First, int Last) {
    // The parent is built with an empty access first; the real native array is assigned on the
    // next line.
    super(new AdaAccess((int[]) null));
    adaAccess = File_Array_JNI(First, Last);
    // Only arrays built from bounds are owned and freed when finalized; wrapped accesses are left
    // alone.
    isOwned = true;
  }

  /** Calls the access constructor primitive. */
  public File_Array(AdaAccess access) {
    // This wraps an access without taking ownership, so finalizing this object never frees that
    // memory.
    this.adaAccess = access.fAcc;
  }

  /** Overriding finalizer. */
  @Override
  public void finalize() {
    if (isOwned) {
      // The native free runs under the library semaphore; the saved depth must be passed back to
      // stopGPSWork.
      int semDepth = LibrarySemaphore.startGPSWork();
      try {
        // If this object is owner, deallocate the Ada memory
        adaFree(this.adaAccess);
      } finally {
        // Placed in finally so a failing free still releases the semaphore.
        LibrarySemaphore.stopGPSWork(semDepth);
      }
    }
  }

  /** Calls the <code>Get_Element_At</code> method. */
  public final Virtual_File Get_Element_At(final int Index) {
    // Unlike String_List, the native side builds the Virtual_File itself, so no null-access check
    // is done here.
    Virtual_File Get_Element_At_out = Get_Element_At_JNI(this == null ? AdaAccess.nullAccess : this.getAccess(), Index);
    return Get_Element_At_out;
  }

  /** Calls the <code>Set_Element_At</code> method. */
  public final void Set_Element_At(final int Index, final Virtual_File Value) {
    Set_Element_At_JNI(this == null ? AdaAccess.nullAccess : this.getAccess(), Index, Value);
  }

  /** Calls the <code>First</code> method. */
  public final int First() {
    int First_out = First_JNI(this == null ? AdaAccess.nullAccess : this.getAccess());
    return First_out;
  }

  /** Calls the <code>Last</code> method. */
  public final int Last() {
    int Last_out = Last_JNI(this == null ? AdaAccess.nullAccess : this.getAccess());
    return Last_out;
  }

  /** Calls the <code>Length</code> method. */
  public final int Length() {
    int Length_out = Length_JNI(this == null ? AdaAccess.nullAccess : this.getAccess());
    return Length_out;
  }

  /**
   * This holder lets native code replace the referenced array, as Unchecked_Free does through a
   * Ref.
   */
  public static class Ref implements ObjectRef {
    public File_Array ref;

    public void setValue(Object r) {
      this.ref = (File_Array) r;
    }

    public Object getValue() {
      return ref;
    }
  }

  /**
   * Returns a holder that starts out pointing at this array.
   */
  public ObjectRef NewObjectRef() {
    Ref r = new Ref();
    r.setValue(this);
    return r;
  }

  /** Native call to the equality primitive. */
  private native boolean equals_JNI(int[] selfAccess, int[] otherAccess);

  /** Calls the <code>New</code> primitive. */
  private native int[] File_Array_JNI(int First, int Last);

  /** Native call to the "free" method. This method frees the owned object. */
  private static native void adaFree(int[] selfAccess);

  /** calls the <code>Get_Element_At</code> method. */
  private native Virtual_File Get_Element_At_JNI(int[] selfAccess, int Index);

  /** calls the <code>Set_Element_At</code> method. */
  private native void Set_Element_At_JNI(int[] selfAccess, int Index, Virtual_File Value);

  /** calls the <code>First</code> method. */
  private native int First_JNI(int[] selfAccess);

  /** calls the <code>Last</code> method. */
  private native int Last_JNI(int[] selfAccess);

  /** calls the <code>Length</code> method. */
  private native int Length_JNI(int[] selfAccess);
}
