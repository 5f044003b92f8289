package com.sysanix.gnatbench.library.Language;

/**
 * Values of the Indentation_Kind enumeration
 *
 */
public class Indentation_Kind {

    /** Do not compute indentation on new lines */
    public static final int None = 0;

    /** Compute indentation on new lines based on the previous indentation + some extra blanks */
    public static final int Simple = 1;

    /** Compute indentation based on the source code. */
    public static final int Extended = 2;
}
