/*
 * Integer codes 0 to 5 for the outcome of a declaration-or-body lookup, compared as plain ints.
 */
package com.sysanix.gnatbench.library.Entities.Queries;

public class Find_Decl_Or_Body_Query_Status {
	public static final int Entity_Not_Found = 0;
	public static final int Internal_Error = 1;
	public static final int No_Body_Entity_Found = 2;
	public static final int Overloaded_Entity_Found = 3;
	public static final int Fuzzy_Match = 4;
	public static final int Success = 5;
}
