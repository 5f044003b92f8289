/*
 * Integer codes for construct visibility: private 0, protected 1, public 2.
 */
package com.sysanix.gnatbench.library.Language;

public class Construct_Visibility {
	public static final int Visibility_Private = 0;
	public static final int Visibility_Protected = 1;
	public static final int Visibility_Public = 2;
}
