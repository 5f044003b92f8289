/*
 * Stand-in for CDT's C project wizard (CDT is not served by any registry here): a plain
 * new-project wizard with one page, the project name and its location, that creates and opens the
 * workspace project with the stand-in C nature. It writes no files.
 */
package org.eclipse.cdt.ui.wizards;

import org.eclipse.cdt.core.CProjectNature;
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

public class CProjectWizard extends Wizard implements INewWizard {

	private WizardNewProjectCreationPage mainPage;

	public CProjectWizard() {
		setWindowTitle("New C Project");
	}

	/**
	 * The selection is not used: the page alone names the project and its location.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		mainPage = new WizardNewProjectCreationPage("CProjectPage");
		mainPage.setTitle("C Project");
		mainPage.setDescription("Create a new C project.");
		addPage(mainPage);
	}

	/**
	 * Creates and opens the project named on the page, at the location chosen there. A failure
	 * is shown and keeps the wizard open.
	 */
	public boolean performFinish() {
		IProject project = mainPage.getProjectHandle();
		IProjectDescription description = ResourcesPlugin.getWorkspace()
				.newProjectDescription(project.getName());

		if (!mainPage.useDefaults()) {
			description.setLocationURI(mainPage.getLocationURI());
		}
		description.setNatureIds(new String[] { CProjectNature.C_NATURE_ID });

		try {
			project.create(description, null);
			project.open(null);
		} catch (CoreException e) {
			MessageDialog.openError(getShell(), "New C Project", e.getStatus()
					.getMessage());
			return false;
		}
		return true;
	}
}
