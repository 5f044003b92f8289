/*
 * Wraps a natively held record of indentation and formatting settings so Java code can read and
 * change it through JNI. Every setting is a pair of overloaded methods: the no-argument form
 * returns the current value and the one-argument form stores a new one. Both forms hand the handle
 * from getAccess() to a private native method whose name ends in _JNI. The no-argument constructor
 * has the native side create a record and marks it owned, so finalize later releases it inside a
 * LibrarySemaphore work bracket, while the AdaAccess constructor wraps a handle obtained
 * elsewhere. Equality is decided natively from the two handles.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

// Indent_Parameters
//==================
//
//      This class represents indent parameters


public class Indent_Parameters extends AdaObject
{
    // equals - compares the underlying Ada objects
    public boolean equals(Object Right)
    {
        // A null argument, or any object whose runtime class is not exactly Indent_Parameters, is
        // unequal before any native call is made; this check is also what makes the cast to
        // AdaObject below hold.
        if (Right == null || this.getClass() != Right.getClass()) return false;

        AdaObject Left = this;
        // Equality comes from the native side comparing the two handles, not from Java identity,
        // so two distinct Java wrappers can compare true when the native comparison says so.
        boolean result = equals_JNI
            ( (Left == null) ? AdaAccess.nullAccess : Left.getAccess()
            , (Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess()
            );
        return result;
    }
    private native boolean equals_JNI( int[] L, int[] R);

    /**
     * Creates a fresh native record and takes ownership of it, which makes this wrapper
     * responsible for freeing it in finalize.
     */
    public Indent_Parameters()
    {
        // The superclass is built from an AdaAccess made with null, and the handle it holds is
        // replaced on the next line by the array the native constructor returns.
        super (new AdaAccess(null));
        adaAccess = Indent_Parameters_JNI();
        // Within this class isOwned is set to true only here, so this is the path that leads
        // finalize to free the record.
        isOwned = true;
    }
    private native int[] Indent_Parameters_JNI();

    /**
     * Wraps an existing handle: adaAccess refers to the same int[] as A.fAcc rather than to a
     * copy, and isOwned is not touched here, so whether finalize frees the record depends on what
     * the superclass leaves in it.
     */
    public Indent_Parameters(AdaAccess A)
    {
        adaAccess = A.fAcc;
    }

    public void finalize()
    {
	// Only an owned record is freed; otherwise finalize does nothing.
	if (isOwned)
	{
	    // startGPSWork returns a depth that is handed back to stopGPSWork, so the native free runs
	    // between a matched start and stop.
	    int semDepth = LibrarySemaphore.startGPSWork();
	    try
	    {
		adaFree(adaAccess);
	    }
	    finally
	    {
		// This runs in finally, so the work bracket is closed with the saved depth even if adaFree
		// throws.
		LibrarySemaphore.stopGPSWork(semDepth);
	    }
	}
    }
    /**
     * Static, so it needs only the handle array and not a wrapper instance.
     */
    private static native void adaFree(int[] access);

    /**
     * Getter pattern shared by every setting below: pass this record's handle to the native getter
     * and return its value unchanged.
     */
    public final int Indent_Level()
    {
        int result = Indent_Level_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Indent_Level_JNI( int[] This);
    /**
     * Setter pattern shared by every setting below: the overload that takes a value writes it into
     * the native record, with no range check on the Java side, so any int reaches the native code.
     */
    public final void Indent_Level( int value)
    {
        Indent_Level_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Level_JNI( int[] This, int value);

    public final int Indent_Continue()
    {
        int result = Indent_Continue_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Indent_Continue_JNI( int[] This);
    public final void Indent_Continue( int value)
    {
        Indent_Continue_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Continue_JNI( int[] This, int value);

    public final int Indent_Decl()
    {
        int result = Indent_Decl_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Indent_Decl_JNI( int[] This);
    public final void Indent_Decl( int value)
    {
        Indent_Decl_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Decl_JNI( int[] This, int value);

    public final int Indent_Conditional()
    {
        int result = Indent_Conditional_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Indent_Conditional_JNI( int[] This);
    public final void Indent_Conditional( int value)
    {
        Indent_Conditional_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Conditional_JNI( int[] This, int value);

    public final int Indent_Record()
    {
        int result = Indent_Record_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Indent_Record_JNI( int[] This);
    public final void Indent_Record( int value)
    {
        Indent_Record_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Record_JNI( int[] This, int value);

    /**
     * Read and written as a plain int like the other numeric settings; with no Java-side
     * validation, a zero or negative width is passed through as given.
     */
    public final int Tab_Width()
    {
        int result = Tab_Width_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Tab_Width_JNI( int[] This);
    public final void Tab_Width( int value)
    {
        Tab_Width_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Tab_Width_JNI( int[] This, int value);

    public final int Indent_Case_Extra()
    {
        int result = Indent_Case_Extra_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Indent_Case_Extra_JNI( int[] This);
    public final void Indent_Case_Extra( int value)
    {
        Indent_Case_Extra_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Case_Extra_JNI( int[] This, int value);

    /**
     * The three casing settings travel as bare ints and are stored without translation, so their
     * meaning is fixed by the native side.
     */
    public final int Casing_Policy()
    {
        int result = Casing_Policy_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Casing_Policy_JNI( int[] This);
    public final void Casing_Policy( int value)
    {
        Casing_Policy_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Casing_Policy_JNI( int[] This, int value);

    public final int Reserved_Casing()
    {
        int result = Reserved_Casing_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Reserved_Casing_JNI( int[] This);
    public final void Reserved_Casing( int value)
    {
        Reserved_Casing_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Reserved_Casing_JNI( int[] This, int value);

    public final int Ident_Casing()
    {
        int result = Ident_Casing_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native int Ident_Casing_JNI( int[] This);
    public final void Ident_Casing( int value)
    {
        Ident_Casing_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Ident_Casing_JNI( int[] This, int value);

    /**
     * From here on the settings are booleans, passed straight to and from the native record in the
     * same way as the int ones.
     */
    public final boolean Format_Operators()
    {
        boolean result = Format_Operators_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Format_Operators_JNI( int[] This);
    public final void Format_Operators( boolean value)
    {
        Format_Operators_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Format_Operators_JNI( int[] This, boolean value);

    public final boolean Use_Tabs()
    {
        boolean result = Use_Tabs_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Use_Tabs_JNI( int[] This);
    public final void Use_Tabs( boolean value)
    {
        Use_Tabs_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Use_Tabs_JNI( int[] This, boolean value);

    public final boolean Align_On_Colons()
    {
        boolean result = Align_On_Colons_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Align_On_Colons_JNI( int[] This);
    public final void Align_On_Colons( boolean value)
    {
        Align_On_Colons_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Align_On_Colons_JNI( int[] This, boolean value);

    public final boolean Align_On_Arrows()
    {
        boolean result = Align_On_Arrows_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Align_On_Arrows_JNI( int[] This);
    public final void Align_On_Arrows( boolean value)
    {
        Align_On_Arrows_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Align_On_Arrows_JNI( int[] This, boolean value);

    public final boolean Align_Decl_On_Colon()
    {
        boolean result = Align_Decl_On_Colon_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Align_Decl_On_Colon_JNI( int[] This);
    public final void Align_Decl_On_Colon( boolean value)
    {
        Align_Decl_On_Colon_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Align_Decl_On_Colon_JNI( int[] This, boolean value);

    public final boolean Indent_Comments()
    {
        boolean result = Indent_Comments_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Indent_Comments_JNI( int[] This);
    public final void Indent_Comments( boolean value)
    {
        Indent_Comments_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Indent_Comments_JNI( int[] This, boolean value);

    public final boolean Stick_Comments()
    {
        boolean result = Stick_Comments_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            );
        return result;
    }
    private native boolean Stick_Comments_JNI( int[] This);
    /**
     * Like the other setters, this changes the native record itself, so every wrapper holding the
     * same handle sees the new value.
     */
    public final void Stick_Comments( boolean value)
    {
        Stick_Comments_JNI
            ( (this == null) ? AdaAccess.nullAccess : this.getAccess()
            , value
            );
    }
    private native void Stick_Comments_JNI( int[] This, boolean value);

}
