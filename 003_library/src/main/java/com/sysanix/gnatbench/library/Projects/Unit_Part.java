/*
 * Integer codes 0 to 2 for three unit parts, passed as plain ints.
 */
package com.sysanix.gnatbench.library.Projects;

public class Unit_Part
{
	public static final int Unit_Body = 0;
	public static final int Unit_Spec = 1;
	public static final int Unit_Separate = 2;
}
