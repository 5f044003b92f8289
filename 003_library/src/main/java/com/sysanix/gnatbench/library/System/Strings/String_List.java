package com.sysanix.gnatbench.library.System.Strings;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Lists of Strings.
 *
 * <p>Objects created through the bounds constructor own the Ada object they access; it is freed
 * when the Java object is finalized.
 */
public class String_List extends AdaObject {

  /** Compares this list with another object through the native equality primitive. */
  public boolean equals(Object Right) {
    // A null Right is unequal and returns false before the native check runs, so the null branch
    // further down is never reached.
    if (Right == null || this.getClass() != Right.getClass()) {
      return false;
    }
    // Neither the this == null test nor the Right == null test can be true here, so nullAccess
    // never reaches the native primitive.
    boolean Equals_out = equals_JNI(this == null ? AdaAccess.nullAccess :
        this.getAccess(), Right == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
    return Equals_out;
  }

  /** Calls the default <code>New</code> constructor primitive. */
  public String_List(int First, int Last) {
    // The super constructor is given an empty access so that the native allocation can be stored
    // afterwards; any work the parent does in its constructor still sees a null access.
    super(new AdaAccess((int[]) null));
    adaAccess = String_List_JNI(First, Last);
    // Only this constructor claims ownership, so only lists built from bounds free their native
    // memory on finalization.
    isOwned = true;
  }

  /** Calls the access constructor primitive. */
  public String_List(AdaAccess access) {
    // The access form wraps existing native memory without owning it; the caller that made it
    // stays responsible for freeing it.
    this.adaAccess = access.fAcc;
  }

  /** Overriding finalizer. */
  @Override
  public void finalize() {
    if (isOwned) {
      // Freeing happens on the finalizer thread, so it is bracketed by the library semaphore, and
      // the depth returned here is handed back to stop.
      int semDepth = LibrarySemaphore.startGPSWork();
      try {
        // If this object is owner, deallocate the Ada memory
        adaFree(this.adaAccess);
      } finally {
        // Stop runs in finally so the semaphore depth is restored even if adaFree throws.
        LibrarySemaphore.stopGPSWork(semDepth);
      }
    }
  }

  /** Calls the <code>Get_Element_At</code> method. */
  public final AdaString Get_Element_At(final int Index) {
    int[] result = Get_Element_At_JNI(this == null ? AdaAccess.nullAccess : this.getAccess(), Index);
    AdaString Get_Element_At_out;
    // A null native result is returned as Java null rather than as an AdaString that wraps
    // nothing.
    if (AdaAccess.isNull(result)) { Get_Element_At_out = null; }
    else { Get_Element_At_out = new AdaString(result); }

    return Get_Element_At_out;
  }

  /** Calls the <code>Set_Element_At</code> method. */
  public final void Set_Element_At(final int Index, final AdaString Value) {
    // A null Value is passed to native code as nullAccess, so setting null is forwarded rather
    // than rejected here.
    Set_Element_At_JNI(this == null ? AdaAccess.nullAccess : this.getAccess(), Index, Value == null ? AdaAccess.nullAccess : Value.getAccess());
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

  /** Native call to the equality primitive. */
  private native boolean equals_JNI(int[] selfAccess, int[] otherAccess);

  /** Calls the <code>New</code> primitive. */
  private native int[] String_List_JNI(int First, int Last);

  /** Native call to the "free" method. This method frees the owned object. */
  private static native void adaFree(int[] selfAccess);

  /** calls the <code>Get_Element_At</code> method. */
  private native int[] Get_Element_At_JNI(int[] selfAccess, int Index);

  /** calls the <code>Set_Element_At</code> method. */
  private native void Set_Element_At_JNI(int[] selfAccess, int Index, int[] Value);

  /** calls the <code>First</code> method. */
  private native int First_JNI(int[] selfAccess);

  /** calls the <code>Last</code> method. */
  private native int Last_JNI(int[] selfAccess);

  /** calls the <code>Length</code> method. */
  private native int Length_JNI(int[] selfAccess);
}
