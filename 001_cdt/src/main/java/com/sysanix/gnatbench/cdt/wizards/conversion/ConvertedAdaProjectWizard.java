package com.sysanix.gnatbench.cdt.wizards.conversion;

import com.sysanix.gnatbench.cdt.wizards.newProject.AdaConfigPage;
import com.sysanix.gnatbench.cdt.wizards.newProject.NewAdaBasicProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * The wizard to convert from a C or C++ Project to an Ada one.
 */
public class ConvertedAdaProjectWizard extends NewAdaBasicProject {
	// -------------------------------------------------------------------------
	// Initialization
	// -------------------------------------------------------------------------
	/**
	 * Set up the project wizard.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The parent sets nothing up, so the project is taken from the selection here.
		super.init(workbench, selection);

		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection) selection;

			Object obj = sel.getFirstElement();

			// The first selected element must be a project; any other type throws
			// ClassCastException, and an empty selection leaves newProject null.
			newProject = (IProject) obj;

		}
	}

	// -------------------------------------------------------------------------
	// Pages
	// -------------------------------------------------------------------------
	/**
	 * Add our pages to this wizard.
	 */
	public void addPages() {

		// Only the configuration page is added: the project already exists, so no name or location
		// page is needed.
		configPage = new AdaConfigPage("Ada Settings for the Converted Project");
		addPage(configPage);
	}

	// -------------------------------------------------------------------------
	// Project Setup
	// -------------------------------------------------------------------------

	/**
	 * Set up the existing project as an Ada project.
	 */
	public boolean performFinish() {

		// Give up if the page isn't complete

		if (!configPage.isPageComplete()) {
			// Returning false keeps the wizard open.
			return false;
		}

		// Create the build file
		if (!createGPRfile(newProject.getName(), configPage.unitName(),
				configPage.builderName())) {
			// Each step stops the whole finish at its first failure, and files already written
			// stay in place.
			return false;
		}

		// Create the makefile
		if (!createMakefile(newProject)) {
			return false;
		}

		// Setup the project
		if (!setupProject(newProject, configPage.unitName(), configPage
				.builderName())) {
			// Unlike the new-project wizard, these steps run directly rather than inside a
			// workspace operation.
			return false;
		}

		// Create the main file

		if (configPage.shouldCreateMainFile()) {
			if (!createMainFile(configPage.unitName())) {
				return false;
			}
		}

		// Returning true lets the caller go on to add the Ada nature.
		return true;
	}
}
