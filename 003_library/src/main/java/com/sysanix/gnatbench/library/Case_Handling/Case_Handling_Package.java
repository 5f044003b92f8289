package com.sysanix.gnatbench.library.Case_Handling;

import com.sysanix.jni.AdaAccess;

/** Package-level functions of the Case_Handling library. */
public class Case_Handling_Package {

  /**
   * The empty list of casing exceptions.
   *
   * @return the empty list, or null if the native side returns none
   */
  public static Casing_Exceptions No_Casing_Exception() {
    // A null access from native code becomes Java null instead of a list wrapping nothing.
    int[] Null_result = No_Casing_Exception_JNI();
    Casing_Exceptions No_Casing_Exception_out;
    if (AdaAccess.isNull(Null_result)) {
      No_Casing_Exception_out = null;
    } else {
      // The list made here wraps the access without being marked as owned.
      No_Casing_Exception_out = new Casing_Exceptions(new AdaAccess(Null_result));
    }
    // Callers must check for null before using the list.
    return No_Casing_Exception_out;
  }

  /**
   * Returns the raw access; wrapping it into a list is done above.
   */
  private static native int[] No_Casing_Exception_JNI();
}
