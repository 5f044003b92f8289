/*
 * Integer codes 0 to 2 for three path kinds, passed as plain ints.
 */
package com.sysanix.gnatbench.library.Projects;

public class Paths_Type_Information
{
	public static final int Relative = 0;
	public static final int Absolute = 1;
	public static final int From_Pref = 2;
}
