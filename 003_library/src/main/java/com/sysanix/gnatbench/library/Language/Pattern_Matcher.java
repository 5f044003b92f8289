package com.sysanix.gnatbench.library.Language;

/**
 * Empty class. The regexp accessors use System.Regpat.Pattern_Matcher instead.
 */
public class Pattern_Matcher {}
