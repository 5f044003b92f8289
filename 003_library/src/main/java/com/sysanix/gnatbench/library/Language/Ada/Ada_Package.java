/*
 * Exposes Ada language descriptions to Java through static accessors. One accessor returns a
 * Language_Root and the rest return int attribute values, each taken from a private native method
 * with the same name plus a _JNI suffix. Every public method calls its native counterpart on each
 * invocation and caches nothing, so repeated calls cross the JNI boundary every time. The class
 * holds no state and only groups these static calls.
 */
package com.sysanix.gnatbench.library.Language.Ada;

import com.sysanix.gnatbench.library.Language.Language_Root;

/**
* Access routines for Ada package's declarations
*/

public class Ada_Package {

    /**
     * Returns whatever Language_Root the native side supplies, with no null check in Java, so a
     * null from native code reaches the caller unchanged.
     */
    public static Language_Root Ada_Lang() {
        final Language_Root lang = Ada_Lang_JNI();
        return lang;
    }
    /**
     * Each int accessor below has this shape: it fetches the value from native code and returns it
     * with no range check or translation in Java, so the native library alone fixes what each
     * number means.
     */
    public static int Ada_Abstract_Attribute() {
        final int val =  Ada_Abstract_Attribute_JNI();
        return val;
    }
    public static int Ada_Access_Attribute() {
        final int val =  Ada_Access_Attribute_JNI();
        return val;
    }
    public static int Ada_Aliased_Attribute() {
        final int val =  Ada_Aliased_Attribute_JNI();
        return val;
    }
    public static int Ada_Array_Attribute() {
        final int val =  Ada_Array_Attribute_JNI();
        return val;
    }
    public static int Ada_Assign_Attribute() {
        final int val =  Ada_Assign_Attribute_JNI();
        return val;
    }
    public static int Ada_Constant_Attribute() {
        final int val =  Ada_Constant_Attribute_JNI();
        return val;
    }
    public static int Ada_Delta_Attribute() {
        final int val =  Ada_Delta_Attribute_JNI();
        return val;
    }
    public static int Ada_Digits_Attribute() {
        final int val =  Ada_Digits_Attribute_JNI();
        return val;
    }
    public static int Ada_In_Attribute() {
        final int val =  Ada_In_Attribute_JNI();
        return val;
    }
    public static int Ada_Interface_Attribute() {
        final int val =  Ada_Interface_Attribute_JNI();
        return val;
    }
    public static int Ada_Mod_Attribute() {
        final int val =  Ada_Mod_Attribute_JNI();
        return val;
    }
    public static int Ada_New_Attribute() {
        final int val =  Ada_New_Attribute_JNI();
        return val;
    }
    public static int Ada_Not_Attribute() {
        final int val =  Ada_Not_Attribute_JNI();
        return val;
    }
    public static int Ada_Null_Attribute() {
        final int val =  Ada_Null_Attribute_JNI();
        return val;
    }
    public static int Ada_Out_Attribute() {
        final int val =  Ada_Out_Attribute_JNI();
        return val;
    }
    public static int Ada_Range_Attribute() {
        final int val =  Ada_Range_Attribute_JNI();
        return val;
    }
    public static int Ada_Record_Attribute() {
        final int val =  Ada_Record_Attribute_JNI();
        return val;
    }
    public static int Ada_Tagged_Attribute() {
        final int val =  Ada_Tagged_Attribute_JNI();
        return val;
    }

    // --------------------------------------------------------
    // ---   JNI section
    //---------------------------------------------------------

    static private native Language_Root Ada_Lang_JNI();
    /**
     * The JVM binds these declarations to functions in a native library, which must be loaded
     * before any accessor is called; otherwise the first call throws UnsatisfiedLinkError.
     */
    static private native int Ada_Abstract_Attribute_JNI();
    static private native int Ada_Access_Attribute_JNI();
    static private native int Ada_Aliased_Attribute_JNI();
    static private native int Ada_Array_Attribute_JNI();
    static private native int Ada_Assign_Attribute_JNI();
    static private native int Ada_Constant_Attribute_JNI();
    static private native int Ada_Delta_Attribute_JNI();
    static private native int Ada_Digits_Attribute_JNI();
    static private native int Ada_In_Attribute_JNI();
    static private native int Ada_Interface_Attribute_JNI();
    static private native int Ada_Mod_Attribute_JNI();
    static private native int Ada_New_Attribute_JNI();
    static private native int Ada_Not_Attribute_JNI();
    static private native int Ada_Null_Attribute_JNI();
    static private native int Ada_Out_Attribute_JNI();
    static private native int Ada_Range_Attribute_JNI();
    static private native int Ada_Record_Attribute_JNI();
    static private native int Ada_Tagged_Attribute_JNI();

}
