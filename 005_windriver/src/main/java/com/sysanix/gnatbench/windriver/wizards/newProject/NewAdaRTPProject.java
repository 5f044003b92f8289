package com.sysanix.gnatbench.windriver.wizards.newProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * New Ada project on a Wind River Real Time Process project: Finish runs the Wind River RTP
 * project wizard, then sets up the project it created as an Ada project.
 */
public class NewAdaRTPProject extends AbstractNewAdaProject {

  /**
   * The project that the workspace saw added while the modal RTP wizard ran; null when that
   * wizard was cancelled.
   */
  protected IProject getNewProject() {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    NewProjectListener listener = new NewProjectListener();

    // Registered only for the span of the wizard run, so only a project added while that wizard is
    // open is reported.
    workspace.addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
    new NewRTPprojectAction().run();
    workspace.removeResourceChangeListener(listener);

    return listener.getNewProject();
  }
}
