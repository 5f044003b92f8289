/*
 * Integer codes 0 to 3 for a project's status, passed as plain ints.
 */
package com.sysanix.gnatbench.library.Projects;

public class Project_Status
{
	public static final int From_File = 0;
	public static final int Default = 1;
	public static final int From_Executable = 2;
	public static final int Empty = 3;
}
