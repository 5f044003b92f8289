/*
 * Integer codes for token kinds, numbered 0 to 8 with No_Token as 0; as plain int constants, any
 * int can be passed where a kind is expected.
 */
package com.sysanix.gnatbench.library.Completion.Expression_Parser;

public class Token_Type {
    public static final int No_Token = 0;
    public static final int Tok_Dot = 1;
    public static final int Tok_Open_Parenthesis = 2;
    public static final int Tok_Identifier = 3;
    public static final int Tok_Expression = 4;
    public static final int Tok_With = 5;
    public static final int Tok_Use = 6;
    public static final int Tok_All = 7;
    public static final int Tok_List_Item = 8;
}
