package com.sysanix.gnatbench.library.VFS;

/** Possible filters to use when reading a directory. */
public class Read_Dir_Filter {

  /**
   * These values are passed to native code as plain ints and must stay in step with it.
   */
  public static final int All_Files = 0;

  public static final int Dirs_Only = 1;

  public static final int Files_Only = 2;
}
