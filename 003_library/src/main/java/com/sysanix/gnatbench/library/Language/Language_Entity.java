package com.sysanix.gnatbench.library.Language;

/**
 * Entity kinds as plain int codes, 0 through 7, in declaration order.
 */
public class Language_Entity {

    public static final int Normal_Text = 0;

    public static final int Identifier_Text = 1;

    public static final int Keyword_Text = 2;

    public static final int Comment_Text = 3;

    public static final int Character_Text = 4;

    public static final int String_Text = 5;

    public static final int Partial_Identifier_Text = 6;

    public static final int Operator_Text = 7;

}
