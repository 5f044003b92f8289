/*
 * Property page that takes its project from a Wind River WRProject element when one is selected,
 * and otherwise uses the inherited lookup.
 */
package com.sysanix.gnatbench.windriver;

import com.sysanix.gnatbench.ui.GNATbenchProperties;
import com.windriver.ide.core.project.model.WRProject;

import org.eclipse.core.resources.IProject;

public class GNATbenchWRProperties extends GNATbenchProperties
{
  protected IProject getProject ()
  {
    if (getElement () instanceof WRProject)
    {
      return ((WRProject) getElement ()).getProject ();
    }
    else
    {
      return super.getProject ();
    }
  }
}
