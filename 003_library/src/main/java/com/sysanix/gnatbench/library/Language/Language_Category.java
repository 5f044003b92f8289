/*
 * Names the categories of language entities as int constants numbered 0 to 33 without gaps. They
 * run from program units and subprograms through types, variables and clauses to statements,
 * blocks and exception handlers.
 */
package com.sysanix.gnatbench.library.Language;

/**
 * Values of the Language_Category enumeration
 *
 */
public class Language_Category
{
    /**
     * The values are plain ints, not a Java enum, so nothing stops a caller from passing a number
     * outside 0 to 33.
     */
    public static final int Cat_Unknown   = 0;
    public static final int Cat_Package   = 1;
    public static final int Cat_Namespace = 2;
    public static final int Cat_Task      = 3;
    public static final int Cat_Procedure = 4;
    public static final int Cat_Function  = 5;

    public static final int Cat_Method     = 6;
    public static final int Cat_Constructor = 7;
    public static final int Cat_Destructor = 8;
    public static final int Cat_Protected = 9;
    public static final int Cat_Entry     = 10;
    public static final int Cat_Class     = 11;
    public static final int Cat_Structure = 12;
    public static final int Cat_Union     = 13;
    public static final int Cat_Type      = 14;    //  generic type
    public static final int Cat_Subtype   = 15;    //  subtype, i.e. type with bounds
    public static final int Cat_Variable  = 16;    //  global variable
    public static final int Cat_Local_Variable = 17; // local variable
    public static final int Cat_Parameter = 18;    //  subprogram parameter
    public static final int Cat_Field     = 19;    //  record, class or union component
    public static final int Cat_Literal   = 20;    //  enum and boolean literal (true, false)
    public static final int Cat_Representation_Clause = 21;
    public static final int Cat_With      = 22;
    public static final int Cat_Use       = 23;
    public static final int Cat_Include   = 24;
    /**
     * The statement categories occupy 25 through 29 and the block categories 30 through 32, so
     * each group forms a contiguous range that can be tested with two comparisons.
     */
    public static final int Cat_Loop_Statement = 25;
    public static final int Cat_If_Statement = 26;
    public static final int Cat_Case_Statement = 27;
    public static final int Cat_Select_Statement = 28;
    public static final int Cat_Accept_Statement = 29;
    public static final int Cat_Declare_Block = 30;
    public static final int Cat_Return_Block  = 31;
    public static final int Cat_Simple_Block  = 32;
    /**
     * 33 is the highest value, so a category appended after this one would take 34.
     */
    public static final int Cat_Exception_Handler = 33;
}
