/*
 * Picks the cross gnatmake executable for a project from the prefix of its default Wind River
 * build spec, and returns it as the build command, the tool name and, with a compile switch, the
 * compile command.
 */
package com.sysanix.gnatbench.windriver;

import com.sysanix.gnatbench.core.toolchain.IGNATbenchToolChain;
import com.windriver.ide.util.IBuildSpecAccessor;

import org.eclipse.core.resources.IProject;

public class GNATbenchCrossToolChain
  implements
    IGNATbenchToolChain
{
  public String buildCommand (IProject project)
  {
    return builderName (project);
  }


  public String compileCommand (IProject project)
  {
    // Adds gnatmake's compile-only switch, so a PPC spec gives "powerpc-wrs-vxworks-gnatmake -c"
    // and an unrecognised spec gives just " -c".
    return builderName (project) + " -c";
  }


  public String name (IProject project)
  {
    return builderName (project);
  }


  /**
   * Adapts the project to the build-spec accessor and maps its default spec by prefix. For
   * example, "PPC604gnu" gives the powerpc gnatmake, a spec starting "SIM" gives the i586 one, and
   * any other spec gives an empty string.
   */
  protected String builderName (IProject project)
  {
    IBuildSpecAccessor buildspec =
        (IBuildSpecAccessor) project.getAdapter (iBuildSpecAccessorClass ());
    String build_spec = buildspec.getDefaultBuildSpec ();

    if (build_spec.startsWith ("PPC"))
    {
      return "powerpc-wrs-vxworks-gnatmake";
    }
    else if (build_spec.startsWith ("SIM"))
    {
      return "i586-wrs-vxworks-gnatmake";
    }
    else
    {
      return "";
    }
  }

  /**
   * Filled lazily by the method below and kept for later calls.
   */
  static Class iBuildSpecAccessorClass;

  // Wind River Workbench interface, looked up by name on first use
  static Class iBuildSpecAccessorClass ()
  {
    if (iBuildSpecAccessorClass == null)
    {
      try
      {
        iBuildSpecAccessorClass =
            Class.forName ("com.windriver.ide.util.IBuildSpecAccessor");
      }
      catch (ClassNotFoundException e)
      {
        // Turns the checked lookup failure into an error, so callers need no throws clause.
        throw new NoClassDefFoundError (e.getMessage ());
      }
    }

    return GNATbenchCrossToolChain.iBuildSpecAccessorClass;
  }
}
