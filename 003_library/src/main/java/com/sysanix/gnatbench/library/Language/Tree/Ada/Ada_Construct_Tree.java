package com.sysanix.gnatbench.library.Language.Tree.Ada;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Java handle on an Ada construct tree; only an access pointing to the Ada
 * content is kept on this side.
 */
public class Ada_Construct_Tree extends AdaObject
{
  //
  // JNI function declaration
  //
  private native boolean equals_JNI(int[] leftAccess, int[] rightAccess);

  @Override
  public boolean equals(Object right)
  {
    // A null argument is never equal to this tree.
    if( right == null || getClass() != right.getClass() ) return false;
    boolean result =
      this.equals_JNI
      (
        ((this == null) ? AdaAccess.nullAccess : this.getAccess()),
        (((AdaObject)right == null) ? AdaAccess.nullAccess : ((AdaObject)right).getAccess())
      );
    return result;
  }

  private native int[] Ada_Construct_Tree_JNI();

  private static native void adaFree
  (
    int[] adaAccess
  );

  /**
   * Create a new uninitialized construct tree
   *
   */
  public Ada_Construct_Tree()
  {
    super(new AdaAccess(null));
    adaAccess = Ada_Construct_Tree_JNI();
    // The no-argument constructor owns the Ada tree it creates, so finalize frees it.
    isOwned = true;
  }

  public Ada_Construct_Tree
  (
    AdaAccess adaAccess
  )
  {
    // Wrapping an existing access leaves isOwned unset, so finalize never frees memory held
    // elsewhere.
    this.adaAccess = adaAccess.fAcc;
  }

  @Override
  public void finalize()
  {
    if( isOwned )
    {
      // The free is bracketed by the library semaphore; the finally block restores the saved depth
      // on any exit.
      int semDepth = LibrarySemaphore.startGPSWork();
      try
      {
        adaFree(this.adaAccess);
      }
      finally
      {
        LibrarySemaphore.stopGPSWork(semDepth);
      }
    }
  }
}
