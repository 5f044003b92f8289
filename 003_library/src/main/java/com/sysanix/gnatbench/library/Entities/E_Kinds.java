package com.sysanix.gnatbench.library.Entities;

/**
 * Java equivalent to Entities.E_Kinds
 */
public class E_Kinds {
    /** Constant provided for convenience */
    public static final int Overloaded_Entity       =  0;
    /** Constant provided for convenience */
    public static final int Unresolved_Entity       =  1;
    /** Constant provided for convenience */
    public static final int Access_Kind             =  2;
    /** Constant provided for convenience */
    public static final int Array_Kind              =  3;
    /** Constant provided for convenience */
    public static final int Boolean_Kind            =  4;
    /** Constant provided for convenience */
    public static final int Class_Wide              =  5;
    /** Constant provided for convenience */
    public static final int Class                   =  6;
    /** Constant provided for convenience */
    public static final int Decimal_Fixed_Point     =  7;
    /** Constant provided for convenience */
    public static final int Entry_Or_Entry_Family   =  8;
    /** Constant provided for convenience */
    public static final int Enumeration_Literal     =  9;
    /** Constant provided for convenience */
    public static final int Enumeration_Kind        = 10;
    /** Constant provided for convenience */
    public static final int Exception_Entity        = 11;
    /** Constant provided for convenience */
    public static final int Floating_Point          = 12;
    /** Constant provided for convenience */
    public static final int Label_On_Block          = 13;
    /** Constant provided for convenience */
    public static final int Label_On_Loop           = 14;
    /** Constant provided for convenience */
    public static final int Label_On_Statement      = 15;
    /** Constant provided for convenience */
    public static final int Macro                   = 16;
    /** Constant provided for convenience */
    public static final int Modular_Integer         = 17;
    /** Constant provided for convenience */
    public static final int Named_Number            = 18;
    /** Constant provided for convenience */
    public static final int Function_Or_Operator    = 19;
    /** Constant provided for convenience */
    public static final int Package_Kind            = 20;
    /** Constant provided for convenience */
    public static final int Procedure_Kind          = 21;
    /** Constant provided for convenience */
    public static final int Ordinary_Fixed_Point    = 22;
    /** Constant provided for convenience */
    public static final int Private_Type            = 23;
    /** Constant provided for convenience */
    public static final int Protected_Kind          = 24;
    /** Constant provided for convenience */
    public static final int Reference               = 25;
    /** Constant provided for convenience */
    public static final int Record_Kind             = 26;
    /** Constant provided for convenience */
    public static final int Signed_Integer          = 27;
    /** Constant provided for convenience */
    public static final int String_Kind             = 28;
    /** Constant provided for convenience */
    public static final int Task_Kind               = 29;
    /** Constant provided for convenience */
    public static final int Union                   = 30;
}
