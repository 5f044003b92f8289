/*
 * Stand-in for Wind River Workbench's WRProject (a whole host program, not served here): the
 * Wind River project element, with only the member that the windriver part calls.
 */
package com.windriver.ide.core.project.model;

import org.eclipse.core.resources.IProject;

public interface WRProject {

  /**
   * Returns the workspace project that this Wind River project element wraps.
   */
  IProject getProject ();
}
