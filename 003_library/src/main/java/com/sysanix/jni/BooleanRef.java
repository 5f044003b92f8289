package com.sysanix.jni;

/** Holder of a boolean out parameter, written by the native side. */
public class BooleanRef {
   /**
    * Reads false until the native side writes it.
    */
   public boolean value;
}
