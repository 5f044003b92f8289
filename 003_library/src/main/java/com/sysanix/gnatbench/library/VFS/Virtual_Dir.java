package com.sysanix.gnatbench.library.VFS;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * A directory, with primitive operations to read its contents.
 *
 * <p>Objects created through the default constructor own the Ada object they access; it is freed
 * when the Java object is finalized.
 */
public class Virtual_Dir extends AdaObject {

  /** Compares this directory with another object through the native equality primitive. */
  public boolean equals(Object Right) {
    // A null Right is never equal, and returns false before the native comparison runs.
    if (Right == null || this.getClass() != Right.getClass()) {
      return false;
    }
    boolean Equals_out = equals_JNI(this == null ? AdaAccess.nullAccess :
        this.getAccess(), Right == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
    return Equals_out;
  }

  /** Calls the default <code>New</code> constructor primitive. */
  public Virtual_Dir() {
    // The parent starts with an empty access, which is replaced by the one that New returns.
    super(new AdaAccess((int[]) null));
    adaAccess = Virtual_Dir_JNI();
    // Only directories made by this constructor free their native object when finalized.
    isOwned = true;
  }

  /** Calls the access constructor primitive. */
  public Virtual_Dir(AdaAccess access) {
    // The wrapped access is not owned and is never freed by this object.
    this.adaAccess = access.fAcc;
  }

  /** Overriding finalizer. */
  @Override
  public void finalize() {
    if (isOwned) {
      // Freeing on the finalizer thread happens under the library semaphore, and the depth is
      // restored afterwards.
      int semDepth = LibrarySemaphore.startGPSWork();
      try {
        // If this object is owner, deallocate the Ada memory
        adaFree(this.adaAccess);
      } finally {
        LibrarySemaphore.stopGPSWork(semDepth);
      }
    }
  }

  /**
   * Read dir.
   *
   * <p>Read the next file in the directory.
   *
   * @param File the file object receiving the entry
   */
  public void Read(Virtual_File File) {
    // The native side fills the given File with the next entry; File is passed as the Java object
    // itself.
    Read_JNI(this == null ? AdaAccess.nullAccess : this.getAccess(), File);
  }

  /** Closing a dir. */
  public void Close() {
    // Close does not free the native object; only an owned object's finalizer does that.
    Close_JNI(this == null ? AdaAccess.nullAccess : this.getAccess());
  }

  /** Native call to the equality primitive. */
  private native boolean equals_JNI(int[] selfAccess, int[] otherAccess);

  /** Calls the <code>New</code> primitive. */
  private native int[] Virtual_Dir_JNI();

  /** Native call to the "free" method. This method frees the owned object. */
  private static native void adaFree(int[] selfAccess);

  /** calls the <code>Read</code> method. */
  private native void Read_JNI(int[] selfAccess, Virtual_File File);

  /** calls the <code>Close</code> method. */
  private native void Close_JNI(int[] selfAccess);
}
