package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.IntegerRef;

/**
 * Java handle over a native language context record. Every accessor hands the handle array to a
 * native routine, and isOwned decides whether finalize frees the record.
 */
public class Language_Context extends AdaObject {

    /**
     * Equality is decided on the native side, so two wrappers holding different handle arrays can
     * still compare equal. Null or any other runtime class, subclasses included, gives false
     * without a native call.
     */
    public boolean equals(Object Right) {
        if (Right == null || getClass() != Right.getClass()) {
            return false;
        }
        boolean returned = equals_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            ((AdaObject)Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess()
        );
        return returned;
    }

    private native boolean equals_JNI(
        int[] self,
        int[] Right
    );

    /**
     * Allocates a fresh native record from the two comment lengths. The null access given to super
     * is only a placeholder, replaced by the native result on the next line.
     */
    public Language_Context(
        int Comment_Start_Length,
        int Comment_End_Length
    ) {
        super(new AdaAccess((int[])null));
        adaAccess = Language_Context_JNI(
            Comment_Start_Length,
            Comment_End_Length
        );
        // Ownership is set only after the native call returns, so a failed allocation leaves
        // nothing marked for freeing.
        isOwned = true;
    }

    private native int[] Language_Context_JNI(
        int Comment_Start_Length,
        int Comment_End_Length
    );

    /**
     * Wraps an existing record and does not set isOwned. Code that takes over the record must set
     * it itself.
     */
    public Language_Context(AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    /**
     * Only an owned record is freed. The library semaphore is held around the native free, and the
     * depth from startGPSWork goes back to stopGPSWork in finally, so the semaphore is released
     * even if adaFree throws.
     */
    public void finalize() {
        if (isOwned)
        {
            int semDepth = LibrarySemaphore.startGPSWork();
            try
            {
                adaFree(adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    private static native void adaFree(int[] access);

    private native int[] Comment_Start_JNI(
        int[] self
    );

    private native void Comment_Start_JNI(
        int[] self,
        int[] value
    );

    private native int[] Comment_End_JNI(
        int[] self
    );

    private native void Comment_End_JNI(
        int[] self,
        int[] value
    );

    private native int[] New_Line_Comment_Start_JNI(
        int[] self
    );

    private native void New_Line_Comment_Start_JNI(
        int[] self,
        int[] value
    );

    private native int[] New_Line_Comment_Start_Regexp_JNI(
        int[] self
    );

    private native void New_Line_Comment_Start_Regexp_JNI(
        int[] self,
        int[] value
    );

    private native char String_Delimiter_JNI(
        int[] self
    );

    private native void String_Delimiter_JNI(
        int[] self,
        char value
    );

    private native char Quote_Character_JNI(
        int[] self
    );

    private native void Quote_Character_JNI(
        int[] self,
        char value
    );

    private native char Constant_Character_JNI(
        int[] self
    );

    private native void Constant_Character_JNI(
        int[] self,
        char value
    );

    private native boolean Can_Indent_JNI(
        int[] self
    );

    private native void Can_Indent_JNI(
        int[] self,
        boolean value
    );

    private native boolean Syntax_Highlighting_JNI(
        int[] self
    );

    private native void Syntax_Highlighting_JNI(
        int[] self,
        boolean value
    );

    private native boolean Case_Sensitive_JNI(
        int[] self
    );

    private native void Case_Sensitive_JNI(
        int[] self,
        boolean value
    );

    private native void Skip_To_Current_Comment_Block_Start_JNI(
        int[] self,
        int[] Buffer,
        IntegerRef Index
    );

    /**
     * Index is in/out: the native side moves it within Buffer. A null Buffer is sent as the null
     * access.
     */
    public void Skip_To_Current_Comment_Block_Start(
        AdaString Buffer,
        IntegerRef Index
    )
    {
        Skip_To_Current_Comment_Block_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            ((AdaObject)Buffer == null) ? AdaAccess.nullAccess : ((AdaObject)Buffer).getAccess(),
            Index
        );
    }

    private native void Skip_To_Current_Comment_Block_End_JNI(
        int[] self,
        int[] Buffer,
        IntegerRef Index,
        boolean Ignore_Blank_Lines
    );

    /**
     * Same contract as the block-start skip, with Ignore_Blank_Lines passed through to the native
     * search.
     */
    public void Skip_To_Current_Comment_Block_End(
        AdaString Buffer,
        IntegerRef Index,
        boolean Ignore_Blank_Lines
    )
    {
        Skip_To_Current_Comment_Block_End_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            ((AdaObject)Buffer == null) ? AdaAccess.nullAccess : ((AdaObject)Buffer).getAccess(),
            Index,
            Ignore_Blank_Lines
        );
    }

    private native void Skip_To_Next_Comment_Start_JNI(
        int[] self,
        int[] Buffer,
        IntegerRef Index
    );

    public void Skip_To_Next_Comment_Start(
        AdaString Buffer,
        IntegerRef Index
    )
    {
        Skip_To_Next_Comment_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            ((AdaObject)Buffer == null) ? AdaAccess.nullAccess : ((AdaObject)Buffer).getAccess(),
            Index
        );
    }

    private native void Skip_To_Previous_Comment_Start_JNI(
        int[] self,
        int[] Buffer,
        IntegerRef Index
    );

    public void Skip_To_Previous_Comment_Start(
        AdaString Buffer,
        IntegerRef Index
    )
    {
        Skip_To_Previous_Comment_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            ((AdaObject)Buffer == null) ? AdaAccess.nullAccess : ((AdaObject)Buffer).getAccess(),
            Index
        );
    }

    /**
     * Always wraps the native result and never returns null, unlike New_Line_Comment_Start.
     */
    public final AdaString Comment_Start()
    {
        AdaString returned = new AdaString(Comment_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        ));
        return returned;
    }

    public final void Comment_Start(AdaString Value)
    {
        // A null Value is sent as the null access.
        Comment_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            (Value == null) ? AdaAccess.nullAccess : Value.getAccess()
        );
    }

    public final AdaString Comment_End()
    {
        AdaString returned = new AdaString(Comment_End_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        ));
        return returned;
    }

    public final void Comment_End(AdaString Value)
    {
        Comment_End_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            (Value == null) ? AdaAccess.nullAccess : Value.getAccess()
        );
    }

    public final AdaString New_Line_Comment_Start()
    {
        int[] accessValue = New_Line_Comment_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        // A null native access becomes Java null, so callers must check before use.
        AdaString returned = AdaAccess.isNull(accessValue) ? null : new AdaString(accessValue);
        return returned;
    }

    public final void New_Line_Comment_Start(AdaString Value)
    {
        New_Line_Comment_Start_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            (Value == null) ? AdaAccess.nullAccess : Value.getAccess()
        );
    }

    public final com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher New_Line_Comment_Start_Regexp()
    {
        int[] accessValue = New_Line_Comment_Start_Regexp_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        // Returns the System.Regpat matcher, not the empty Pattern_Matcher in this package. A null
        // access gives null.
        com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher returned = 
            AdaAccess.isNull(accessValue) ? null : new com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher(new AdaAccess(accessValue));
        return returned;
    }

    public final void New_Line_Comment_Start_Regexp(com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher Value)
    {
        New_Line_Comment_Start_Regexp_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            (Value == null) ? AdaAccess.nullAccess : Value.getAccess()
        );
    }

    /**
     * The char and boolean accessors below read or write the native field on every call. Nothing
     * is cached in Java.
     */
    public final char String_Delimiter()
    {
        char returned = String_Delimiter_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        return returned;
    }

    public final void String_Delimiter(char Value)
    {
        String_Delimiter_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            Value
        );
    }

    public final char Quote_Character()
    {
        char returned = Quote_Character_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        return returned;
    }

    public final void Quote_Character(char Value)
    {
        Quote_Character_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            Value
        );
    }

    public final char Constant_Character()
    {
        char returned = Constant_Character_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        return returned;
    }

    public final void Constant_Character(char Value)
    {
        Constant_Character_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            Value
        );
    }

    public final boolean Can_Indent()
    {
        boolean returned = Can_Indent_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        return returned;
    }

    public final void Can_Indent(boolean Value)
    {
        Can_Indent_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            Value
        );
    }

    public final boolean Syntax_Highlighting()
    {
        boolean returned = Syntax_Highlighting_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        return returned;
    }

    public final void Syntax_Highlighting(boolean Value)
    {
        Syntax_Highlighting_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            Value
        );
    }

    public final boolean Case_Sensitive()
    {
        boolean returned = Case_Sensitive_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess())
        );
        return returned;
    }

    public final void Case_Sensitive(boolean Value)
    {
        Case_Sensitive_JNI(
            (this == null ? AdaAccess.nullAccess : getAccess()),
            Value
        );
    }
}
