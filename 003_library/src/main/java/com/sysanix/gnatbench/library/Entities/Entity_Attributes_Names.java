/*
 * Names eight consecutive int constants, 0 through 7, so a loop from Global to Abstract_Entity
 * visits each one exactly once.
 */
package com.sysanix.gnatbench.library.Entities;

public class Entity_Attributes_Names {
 
 public final static int Global        =  0;
 public final static int Class_Static   =  1;
 public final static int Static_Local  =  2;
 public final static int Protected_Field =  3;
 public final static int Public_Field   =  4;
 public final static int Private_Field  =  5;
 public final static int Virtual       =  6;
 public final static int Abstract_Entity =  7;

}
