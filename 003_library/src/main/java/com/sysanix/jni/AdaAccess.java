package com.sysanix.jni;

/**
 * An Ada access value as the native engine hands it to Java: an opaque int array.
 */
public class AdaAccess {

   /** The null access. A Java null array stands for it as well. */
   public static final int[] nullAccess = null;

   /** The access value itself. */
   public int[] fAcc;

   public AdaAccess(int[] fAcc) {
      // The array is kept as given, so all the wrappers built from this access share it.
      this.fAcc = fAcc;
   }

   /** Returns true if the given access value is the null access. */
   public static boolean isNull(int[] access) {
      // Only a Java null array counts as null.
      return access == null;
   }
}
