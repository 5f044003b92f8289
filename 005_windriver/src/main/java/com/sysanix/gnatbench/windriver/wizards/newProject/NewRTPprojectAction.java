/*
 * Opens the Wind River real-time process project wizard in a dialog, first initialising it with
 * the workbench and the current selection of the window fixed at construction.
 */
package com.sysanix.gnatbench.windriver.wizards.newProject;

import com.windriver.ide.ui.project.wizards.WRRealTimeProcessProjectWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class NewRTPprojectAction extends Action {
  private IWorkbenchWindow window;

  public NewRTPprojectAction() {
    this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
  }

  public NewRTPprojectAction(IWorkbenchWindow window) {
    // The no-argument constructor passes the active workbench window, so it throws here when no
    // window is active.
    if (window == null) throw new IllegalArgumentException();
    this.window = window;
  }

  public void run() {
    WRRealTimeProcessProjectWizard projRTPWizard =
      new WRRealTimeProcessProjectWizard();
    IWorkbench workbench = PlatformUI.getWorkbench();
    ISelection selection = window.getSelectionService().getSelection();
    // A selection that is not structured falls back to EMPTY, so init always receives a structured
    // selection.
    IStructuredSelection structuredSelection = StructuredSelection.EMPTY;
    if (selection instanceof IStructuredSelection) {
        structuredSelection = (IStructuredSelection)selection;
    }
    projRTPWizard.init(workbench, structuredSelection);
    projRTPWizard.setForcePreviousAndNextButtons(true);
    // The dialog is given no parent shell.
    WizardDialog dialog = new WizardDialog(null, projRTPWizard);
    dialog.create();
    dialog.open();
  }
}
