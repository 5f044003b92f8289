package com.sysanix.gnatbench.library.Language.Tree;

//  Determine possible scope navigation (enclosing or enclosed scopes)
public class Scope_Navigation {
	/**
	 * Plain int codes, numbered from zero.
	 */
	public static final int Jump_Over = 0;
	public static final int Jump_Into = 1;
}
