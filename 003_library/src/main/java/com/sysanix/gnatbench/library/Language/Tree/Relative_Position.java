package com.sysanix.gnatbench.library.Language.Tree;

//Relative position of a node in iterator
public class Relative_Position {
	/**
	 * These int codes follow declaration order, starting at zero.
	 */
	public static final int Before = 0;
	public static final int After = 1;
	/**
	 * Some specified index within a parent node
	 */
	public static final int Specified = 2;
	public static final int Enclosing = 3;
}
