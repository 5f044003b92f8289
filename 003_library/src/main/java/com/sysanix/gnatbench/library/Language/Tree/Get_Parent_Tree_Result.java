package com.sysanix.gnatbench.library.Language.Tree;

//Direction for parse tree swapping
public class Get_Parent_Tree_Result {
	/**
	 * Plain int codes, numbered from zero.
	 */
	public static final int Left = 0;
	public static final int Right = 1;
	public static final int None = 2;
}
