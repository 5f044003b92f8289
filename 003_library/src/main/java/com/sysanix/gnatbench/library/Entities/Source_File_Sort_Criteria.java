/*
 * Integer codes for sorting source files by full name, base name or unit name, numbered 0 to 2.
 */
package com.sysanix.gnatbench.library.Entities;

public class Source_File_Sort_Criteria {
   public static final int Full_Name                          = 0;
   public static final int Base_Name                          = 1;
   public static final int Unit_Name                          = 2;
}
