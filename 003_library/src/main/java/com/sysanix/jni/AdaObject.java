package com.sysanix.jni;

/**
 * Base of every Java wrapper of an Ada object: it holds the object's access value, and whether the
 * wrapper owns (and so frees) the Ada object.
 */
public class AdaObject {

   // The engine's native library is loaded once, before the first wrapper exists. A second load
   // from another class loader fails with "already loaded"; the natives are bound all the same.
   static {
      try {
         System.loadLibrary("gnatbench");
      } catch (UnsatisfiedLinkError e) {
         // Without the library, each native call raises UnsatisfiedLinkError itself.
      }
   }

   /** The access value of the Ada object. */
   public int[] adaAccess;

   /** True if this wrapper frees the Ada object when it is collected. */
   public boolean isOwned;

   /**
    * Leaves adaAccess null and isOwned false, for subclasses such as AdaString that set the access
    * themselves.
    */
   public AdaObject() {
   }

   /**
    * The array is shared with the AdaAccess, not copied; isOwned stays false.
    */
   public AdaObject(AdaAccess access) {
      this.adaAccess = access.fAcc;
   }

   /** Returns the access value of the Ada object. */
   public int[] getAccess() {
      return adaAccess;
   }
}
