/*
 * Stand-in for Wind River Workbench's IBuildSpecAccessor (a whole host program, not served here):
 * what a Wind River project adapts to, with only the member that the windriver part calls.
 * com.windriver.ide.core.project.WRProjectAdapterFactory supplies it for the projects of the
 * stand-in Real Time Process wizard.
 */
package com.windriver.ide.util;

public interface IBuildSpecAccessor {

  /**
   * Returns the name of the project's default build spec, for example "PPC604gnu" or
   * "SIMPENTIUMgnu".
   */
  String getDefaultBuildSpec ();
}
