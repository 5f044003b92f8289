package com.sysanix.gnatbench.library.Language.Tree;

//Type of positions defined within each structure an object
public class Position_Type {
	/**
	 * Plain int codes, numbered from zero.
	 */
	public static final int Start_Construct = 0;
	public static final int Start_Name = 1;
}
