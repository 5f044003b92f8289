package com.sysanix.gnatbench.library.Language.Tree;

//  Result of comparison between two nodes
public class General_Order {
	/**
	 * The values are plain int codes.
	 */
	public static final int Greater_Than = 0;
	public static final int Lower_Than = 1;
	public static final int Equals = 2;
	public static final int Equivalent = 3;
}
