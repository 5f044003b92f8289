package com.sysanix.gnatbench.library.Language;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Language_Package {

    /**
     * Passes the Ref object itself to native code, unlike the other calls here, which pass the
     * handle array.
     */
    public static void Free_Language(Language_Root.Ref Lang) {
        Free_Language_JNI(
            Lang
        );
    }

    private static native void Free_Language_JNI(
        Language_Root.Ref Lang
    );

    /**
     * Fetched from the native side on every call. A null access becomes Java null.
     */
    public static Project_Field No_Project_Field() {
        int[] accessValue = No_Project_Field_JNI(
        );
        Project_Field returned = 
            AdaAccess.isNull(accessValue) ? null : new Project_Field(new AdaAccess(accessValue));
        return returned;
    }

    private static native int[] No_Project_Field_JNI(
    );

    private native static void Free_Project_Field_Array_JNI(
        int[] Fields
    );

    /**
     * A null array is sent as the null access.
     */
    public static void Free_Project_Field_Array(
        Project_Field_Array Fields
    )
    {
        Free_Project_Field_Array_JNI(
            (Fields == null) ? AdaAccess.nullAccess : Fields.getAccess()
        );
    }

    private static native int[] Default_Indent_Parameters_JNI(
    );

    public static Indent_Parameters Default_Indent_Parameters()
    {
        int[] accessValue = Default_Indent_Parameters_JNI(
        );
        Indent_Parameters returned = AdaAccess.isNull(accessValue) ? null : new Indent_Parameters(new AdaAccess(accessValue));
        return returned;
    }

    private native static int[] Category_Name_JNI(
        int Category
    );

    /**
     * Always wraps the native result, so this never returns null.
     */
    public static AdaString Category_Name(int Category)
    {
        AdaString returned = new AdaString(Category_Name_JNI(
            Category
        ));
        return returned;
    }

    /**
     * The attribute codes are read from native code on every call. Nothing is cached.
     */
    private native static int Access_Attribute_JNI();

    public static int Access_Attribute()
    {
        int returned = Access_Attribute_JNI();
        return returned;
    }

    private native static int Array_Attribute_JNI();

    public static int Array_Attribute()
    {
        int returned = Array_Attribute_JNI();
        return returned;
    }

    private native static int Last_Gen_Att_JNI();

    public static int Last_Gen_Att()
    {
        int returned = Last_Gen_Att_JNI();
        return returned;
    }

    /**
     * A null native access gives Java null rather than an empty wrapper.
     */
    public static Construct_Information Null_Construct_Info() {
        int[] accessValue = Null_Construct_Info_JNI(
        );
        Construct_Information returned = 
            AdaAccess.isNull(accessValue) ? null : new Construct_Information(new AdaAccess(accessValue));
        return returned;
    }

    private static native int[] Null_Construct_Info_JNI(
    );

    public static Simple_Construct_Information Null_Simple_Construct_Info() {
        int[] accessValue = Null_Simple_Construct_Info_JNI(
        );
        Simple_Construct_Information returned = 
            AdaAccess.isNull(accessValue) ? null : new Simple_Construct_Information(new AdaAccess(accessValue));
        return returned;
    }

    private static native int[] Null_Simple_Construct_Info_JNI(
    );
}
