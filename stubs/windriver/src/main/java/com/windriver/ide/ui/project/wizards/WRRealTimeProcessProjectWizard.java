/*
 * Stand-in for Wind River Workbench's Real Time Process project wizard (a whole host program, not
 * served here): a plain new-project wizard with one page, the project name and location, that
 * creates and opens the workspace project. It sets up no Wind River build spec.
 */
package com.windriver.ide.ui.project.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class WRRealTimeProcessProjectWizard extends Wizard implements INewWizard {

  private WizardNewProjectCreationPage mainPage;

  public WRRealTimeProcessProjectWizard () {
    setWindowTitle ("New Real Time Process Project");
  }

  /**
   * The selection is not used: the page alone names the project and its location.
   */
  public void init (IWorkbench workbench, IStructuredSelection selection) {
  }

  public void addPages () {
    mainPage = new WizardNewProjectCreationPage ("RTPProjectPage");
    mainPage.setTitle ("Real Time Process Project");
    mainPage.setDescription ("Create a new Real Time Process project.");
    addPage (mainPage);
  }

  /**
   * Creates and opens the project named on the page, at the location chosen there. A failure is
   * shown and keeps the wizard open.
   */
  public boolean performFinish () {
    IProject project = mainPage.getProjectHandle ();
    IProjectDescription description =
      ResourcesPlugin.getWorkspace ().newProjectDescription (project.getName ());

    if (! mainPage.useDefaults ()) {
      description.setLocationURI (mainPage.getLocationURI ());
    }

    try {
      project.create (description, null);
      project.open (null);
    }
    catch (CoreException ex) {
      MessageDialog.openError (getShell (), "New Real Time Process Project",
                               ex.getStatus ().getMessage ());
      return false;
    }

    return true;
  }
}
