package com.sysanix.jni;

/**
 * An Ada string. Its text is kept on the Java side.
 */
public class AdaString extends AdaObject {

   private String text;

   public AdaString(String text) {
      this.text = text;
   }

   /** Wraps a string that the native engine returned by access. */
   public AdaString(int[] access) {
      this.adaAccess = access;
   }

   public String toString() {
      // A string built from an access has no text, so it prints as empty, never as null.
      return (text == null) ? "" : text;
   }
}
