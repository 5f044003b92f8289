/*
 * Stand-in for Wind River Workbench's project adapters (a whole host program, not served here):
 * adapts a project with the stand-in Wind River nature to WRProject and to IBuildSpecAccessor,
 * whose default build spec is read from the project's .wrproject (the value of the
 * stringAttribute keyed BLD::Info|defaultSpec); "" when the file lacks it or can't be read.
 * The WRProject is a platform object, as the elements that pages are given are adaptable.
 */
package com.windriver.ide.core.project;

import com.windriver.ide.core.project.model.WRProject;
import com.windriver.ide.util.IBuildSpecAccessor;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.PlatformObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WRProjectAdapterFactory implements IAdapterFactory {

  public static final String DEFAULT_SPEC_KEY = "BLD::Info|defaultSpec";

  static class ProjectElement extends PlatformObject implements WRProject {

    private final IProject project;

    ProjectElement (IProject project) {
      this.project = project;
    }

    public IProject getProject () {
      return project;
    }
  }

  public <T> T getAdapter (Object adaptableObject, Class<T> adapterType) {
    final IProject project = (IProject) adaptableObject;

    try {
      if (! project.isAccessible () || ! project.hasNature (WRProjectNature.NATURE_ID)) {
        return null;
      }
    }
    catch (CoreException ex) {
      return null;
    }

    if (adapterType == WRProject.class) {
      return adapterType.cast (new ProjectElement (project));
    }
    if (adapterType == IBuildSpecAccessor.class) {
      return adapterType.cast ((IBuildSpecAccessor) () -> defaultBuildSpec (project));
    }
    return null;
  }

  public Class<?>[] getAdapterList () {
    return new Class<?>[] { WRProject.class, IBuildSpecAccessor.class };
  }

  static String defaultBuildSpec (IProject project) {
    try {
      NodeList strings = DocumentBuilderFactory.newInstance ().newDocumentBuilder ()
        .parse (project.getFile (".wrproject").getLocation ().toFile ())
        .getElementsByTagName ("stringAttribute");

      for (int i = 0; i < strings.getLength (); i++) {
        Element string = (Element) strings.item (i);
        if (string.getAttribute ("key").equals (DEFAULT_SPEC_KEY)) {
          return string.getAttribute ("value");
        }
      }
    }
    catch (Exception ex) {
      // An unreadable .wrproject names no default build spec
    }
    return "";
  }
}
