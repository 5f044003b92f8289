package com.sysanix.jni;

/** Holder of an object out parameter, through which the native side hands back an object. */
public interface ObjectRef {
   /**
    * Takes the object the native side hands back; getValue returns it.
    */
   void setValue(Object r);

   Object getValue();
}
