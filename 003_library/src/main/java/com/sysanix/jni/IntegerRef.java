package com.sysanix.jni;

/** Holder of an integer out parameter, written by the native side. */
public class IntegerRef {
   public int value;

   /**
    * There is no default constructor: callers must give a starting value.
    */
   public IntegerRef(int value) {
      this.value = value;
   }
}
