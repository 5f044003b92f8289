package com.sysanix.jni;

/** An Ada exception raised by the native engine, thrown on the Java side. */
public class AdaException extends RuntimeException {
}
