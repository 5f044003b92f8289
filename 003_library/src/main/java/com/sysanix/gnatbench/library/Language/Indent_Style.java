package com.sysanix.gnatbench.library.Language;

/**
 * Values of the Indent_Style enumeration
 *
 */
public class Indent_Style {

    /** Computes automatically indentation parts of the text */
    public static final int Automatic = 0;

    /** Indentation style recommended by the Ada Reference Manual */
    public static final int RM_Style = 1;

    /** Indentation style not recommended by the Ada Reference Manual */
    public static final int Non_RM_Style = 2;
}
