/*
 * Integer codes for the kinds of reference, numbered 0 through 20 in declaration order with no
 * gaps, each constant named by its kind.
 */
package com.sysanix.gnatbench.library.Entities;

/**
 * Holds only static int constants, so callers pass and compare the plain int values, not
 * instances.
 */
public class Reference_Kind {
   /**
    * Reference is 0, so an int field left at Java's default value reads as Reference.
    */
   public static final int Reference                          = 0;
   public static final int Modification                       = 1;
   public static final int Instantiation_Reference            = 2;
   public static final int Body_Entity                        = 3;
   /**
    * The value sits on the next line only because of the long name; it continues the sequence as
    * 4.
    */
   public static final int Completion_Of_Private_Or_Incomplete_Type =
   4;
   public static final int Discriminant                       = 5;
   public static final int Declaration                        = 6;
   public static final int Type_Extension                     = 7;
   public static final int Implicit                           = 8;
   public static final int Primitive_Operation                = 9;
   public static final int Overriding_Primitive_Operation     = 10;
   public static final int With_Line                          = 11;
   public static final int Label                              = 12;
   public static final int Subprogram_In_Parameter            = 13;
   public static final int Subprogram_In_Out_Parameter        = 14;
   public static final int Subprogram_Out_Parameter           = 15;
   public static final int Subprogram_Access_Parameter        = 16;
   public static final int Formal_Generic_Parameter           = 17;
   public static final int Parent_Package                     = 18;
   public static final int End_Of_Spec                        = 19;
   /**
    * End_Of_Body is the highest code, so a loop over every kind runs from Reference (0) to
    * End_Of_Body (20).
    */
   public static final int End_Of_Body                        = 20;
}
