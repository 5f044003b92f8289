/*
 * Stand-in for the project nature of Wind River Workbench projects (a whole host program, not
 * served here): a plain nature, com.windriver.ide.core.wrnature, that the stand-in Real Time
 * Process wizard gives the projects it creates. It installs no builder.
 */
package com.windriver.ide.core.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class WRProjectNature implements IProjectNature {

  public static final String NATURE_ID = "com.windriver.ide.core.wrnature";

  private IProject project;

  public void configure () {
  }

  public void deconfigure () {
  }

  public IProject getProject () {
    return project;
  }

  public void setProject (IProject project) {
    this.project = project;
  }
}
