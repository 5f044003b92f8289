/*
 * Integer codes 0 to 3 for the mode of a parameter, compared as plain ints.
 */
package com.sysanix.gnatbench.library.Entities.Queries;

public class Parameter_Type {
	public static final int In_Parameter = 0;
	public static final int Out_Parameter = 1;
	public static final int In_Out_Parameter = 2;
	public static final int Access_Parameter = 3;
}
