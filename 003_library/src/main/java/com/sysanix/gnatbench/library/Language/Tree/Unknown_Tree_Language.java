package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * This type allows handling trees for unsupported languages.
 *
 */
public class Unknown_Tree_Language extends Tree_Language
{
  private native boolean equals_JNI(Object Left, Object Right);

  @Override
  public boolean equals(Object right)
  {
    // A null right is unequal; subclasses of this type never compare equal to it.
    if( right == null || getClass() != right.getClass() ) return false;
    boolean result = equals_JNI(this, (AdaObject) right);
    return result;
  }

  /**
   * Create a new uninitialized unknown tree language
   *
   */
  private native int[] Unknown_Tree_Language_JNI();
  public Unknown_Tree_Language()
  {
    // The super call gets an empty access; the real one is set just after, once the native object
    // exists.
    super(new AdaAccess(null));
    adaAccess = Unknown_Tree_Language_JNI();
    // Marked owned so finalize frees the Ada object created just above.
    isOwned = true;
  }

  private static native void adaFree(int[] adaAccess);
  /**
   * Initialize this object with the designated Ada access
   *
   * @param adaAccess Ada access
   */
  public Unknown_Tree_Language(AdaAccess adaAccess)
  {
    super(adaAccess);
  }

  @Override
  public void finalize()
  {
    if( isOwned )
    {
      // The free runs between startGPSWork and stopGPSWork; finally restores the saved depth even
      // if adaFree throws.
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

  private native Language_Root Get_Language_JNI
  (
    Unknown_Tree_Language Tree
  );
  @Override
  public Language_Root Get_Language()
  {
    Language_Root result = Get_Language_JNI(this);
    return result;
  }

  /**
   * Called from native code; it dispatches back to the Java Get_Language of the given tree.
   */
  private Language_Root Get_Language_JNI_Callback
  (
    Unknown_Tree_Language Tree
  )
  {
    Language_Root result = Tree.Get_Language();
    return result;
  }
}
