package com.sysanix.gnatbench.cdt.wizards.conversion;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.builder.GNATbenchProjectNature;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.ui.utils.DisplayUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Allows to convert a C or C++ project into an Ada project.
 */
public class GNATbenchProjectConvertor implements IObjectActionDelegate {
	// -------------------------------------------------------------------------
	// Instance Data
	// -------------------------------------------------------------------------
	// Currently available projects.

	StructuredSelection fSelection;

	// -------------------------------------------------------------------------
	// Action invocation
	// -------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {

		// Holds the last selection passed to selectionChanged; it is assumed to be set before run.
		Iterator iter = fSelection.iterator();

		// Step through our selected projects

		while (iter.hasNext()) {
			// Every selected element is treated as a project; any other type throws
			// ClassCastException.
			IProject project = (IProject) iter.next();

			String projectFileName = new StringBuffer(project.getName()).append(
					".gpr").toString();

			// Get the handle to our workbench.

			IWorkbench workbench = PlatformUI.getWorkbench();

			// Verify this file does not exist.
			IFile buildFile = project.getFile(new Path(projectFileName));

			// Conversion refuses to overwrite an existing project file named after the project.
			if (buildFile.exists()) {
				DisplayUtils.displayError("Convert to GNAT Project", "The GNAT project file '"
								+ projectFileName + "' already exists!");

				// Returning here also abandons any remaining selected projects.
				return;
			}

			// Verify that no makefile exists.

			IFile makefile = project.getFile(new Path("Makefile"));

			// Conversion writes its own Makefile, so an existing one blocks it.
			if (makefile.exists()) {
				DisplayUtils
						.displayError(
								"Convert to GNAT Project",
								"A makefile named 'Makefile' already exists!");

				return;
			}

			// Set up our wizard for this project

			ConvertedAdaProjectWizard wizard = new ConvertedAdaProjectWizard();

			// The wizard must be initialised before the dialog is created, because init picks the
			// target project.
			wizard.init(workbench, new StructuredSelection(project));

			// Put up the dialog.

			wizard.setForcePreviousAndNextButtons(true);

			// A null parent shell lets the dialog pick its own parent.
			WizardDialog dialog = new WizardDialog(null, wizard);

			dialog.create();

			dialog.setBlockOnOpen(true);

			int returnCode = dialog.open();

			// A cancelled wizard leaves the project unchanged apart from any files the wizard
			// wrote.
			if (returnCode != Window.OK) {
				return;
			}

			// Now that this has succeeded we need to hack up the CDT project so
			// it also knows it is being dealt with by the GNAT Builder.

			try {
				// The nature is added only after the wizard has created the project and makefiles.
				GNATbenchProjectNature.addNature(project);
			} catch (CoreException e) {
				// A failure here leaves the generated files in place without the nature or root
				// settings.
				GNATbenchCorePlugin.getDefault().logError(null, e);
				return;
			}

			// Mark the project as a root GNAT project.

			GPRProject.setRootProject(project, true);

			// Set the build file name so it may be found later.

			GPRProject.setGPRPath(project, projectFileName);
		}
	}

	// -------------------------------------------------------------------------
	// Action Selection
	// -------------------------------------------------------------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// A non-StructuredSelection here throws ClassCastException.
		fSelection = (StructuredSelection) selection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction,
	 *      org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Empty method.
	}
}
