package com.sysanix.gnatbench.cdt.wizards.newProject;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.builder.GNATbenchIncrementalBuilder;
import com.sysanix.gnatbench.core.builder.GNATbenchProjectNature;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.core.utils.SyntaxUtils;

import java.io.StringBufferInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Superclass for the Ada Project wizard.
 */

public abstract class AbstractNewAdaProject extends Wizard implements
		INewWizard {
	// -------------------------------------------------------------------------
	// Instance Data
	// -------------------------------------------------------------------------

	protected AdaConfigPage configPage;

	// Information to be gathered by the various pages.

	protected IProject newProject;

	/**
	 * Set only in addPages; the conversion subclass never creates it, so createNewAdaProject
	 * cannot be used there.
	 */
	protected RestrictedWizardNewProjectCreationPage newProjPage;

	// -------------------------------------------------------------------------
	// Class RestrictedWizardNewProjectCreationPage
	// -------------------------------------------------------------------------
	/**
	 * Adds Ada identifier restrictions on the project name to the project
	 * creation page.
	 */
	public static class RestrictedWizardNewProjectCreationPage extends
			WizardNewProjectCreationPage {
		// ---------------------------------------------------------------------
		// Instance Data
		// ---------------------------------------------------------------------

		final AbstractNewAdaProject wizard;

		// ---------------------------------------------------------------------
		// Constructor
		// ---------------------------------------------------------------------

		public RestrictedWizardNewProjectCreationPage(
				AbstractNewAdaProject wizard, String pageName) {
			// Base validation runs first so that its own error messages take priority.
			super(pageName);
			this.wizard = wizard;
		}

		// ---------------------------------------------------------------------
		// Page Validation
		// ---------------------------------------------------------------------
		protected boolean validatePage() {
			if (!super.validatePage()) {
				// Returns false here so the base class message is not overwritten.
				return false;
			}

			// Only accept a page with a valid Ada identifier.

			if (!SyntaxUtils.isAdaIdentifier(getProjectName())) {

				// The project name becomes the GPR file name, so it must be a valid Ada
				// identifier.
				setErrorMessage("Project names must conform to Ada identifier rules");

				return false;
			}
			// Reached only when both checks pass.
			return true;
		}
	}

	// -------------------------------------------------------------------------
	// Pane Construction
	// -------------------------------------------------------------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// Page order decides the wizard flow: the name and location page comes before the language
		// settings.
		newProjPage = new RestrictedWizardNewProjectCreationPage(this,
				"NewGNATProPage");
		newProjPage
				.setDescription("Specify the name of the new project and where it will be located.");
		newProjPage.setTitle("New Ada Project");
		addPage(newProjPage);

		configPage = new AdaConfigPage("Ada Language Settings");
		addPage(configPage);
	}

	// -------------------------------------------------------------------------
	// Wizard invocation.
	// -------------------------------------------------------------------------

	public IProject getNewProject() {
		// Null until createNewAdaProject succeeds or the conversion wizard's init has run.
		return newProject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}

	/**
	 * Subclasses do the build-specific setup; returning false stops the remaining finish steps.
	 */
	protected abstract boolean setupProject(IProject project,
			String unitName, String builderName);

	/**
	 * Receives the project name, not the project; the GPR file name is derived from it.
	 */
	protected abstract boolean createGPRfile(String projectName,
			String unitName, String builderName);

	// -------------------------------------------------------------------------
	// Page Completion Performance
	// -------------------------------------------------------------------------
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// Give up if the page isn't complete

		if (!configPage.isPageComplete()) {
			// Returning false keeps the wizard open.
			return false;
		}

		// Otherwise create the project
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			// A failed step just returns, so the wizard still closes as a success; each step
			// reports its own error.
			protected void execute(IProgressMonitor monitor) throws CoreException {

				// Allocate the project

				if (!createNewAdaProject()) {
					// If allocation fails, newProject stays unset, so no later step is attempted.
					return;
				}

				// Create the build file
				if (!createGPRfile(newProject.getName(),
						configPage.unitName(), configPage.builderName())) {
					return;
				}

				// Create the makefile

				if (!createMakefile(newProject)) {
					return;
				}

				// Set up the project
				if (!setupProject(newProject,
						configPage.unitName(), configPage.builderName())) {
					return;
				}

				// Create the main file
				if (configPage.shouldCreateMainFile()) {
					if (!createMainFile(configPage.unitName())) {
						return;
					}
				}
			}

		};

		try {
			// Runs on the UI thread (fork is false) and can be cancelled, batching all resource
			// changes into one workspace operation.
			getContainer().run(false, true, op);
		} catch (InterruptedException e) {
			// A cancel keeps the wizard open.
			return false;
		} catch (InvocationTargetException e) {
			// Only exceptions thrown out of the operation reach here; steps that return false are
			// not reported twice.
			displayError("Create New Ada Project", "Project creation failed");
			GNATbenchCorePlugin.getDefault().logError(null, e);
			return false;
		}

		return true;
	}

	// -------------------------------------------------------------------------
	// Makefile
	// -------------------------------------------------------------------------
	protected boolean createMakefile(IProject project) {

		// Obtain a handle to the makefile we are going to create

		IFile makefile = project.getFile(new Path("/Makefile"));

		// Now construct the text of the makefile

		String makeFile;

		if (configPage.isForeignBuilder()) {
			// A foreign builder gets a makefile made from the user's four commands; otherwise it
			// is derived from the chosen builder.
			makeFile = GNATbenchIncrementalBuilder
					.makefileFromStrings(configPage.getForeignBuildCommand(),
							configPage.getForeignCleanCommand(), configPage
									.getForeignAnalyzeCommand(), configPage
									.getForeignAutoBuildCommand());
		} else {
			makeFile = GNATbenchIncrementalBuilder.makefileFromBuilder(configPage
					.builderName());
		}

		// Finally attempt to create the file.
		try {
			// Fails if the Makefile already exists, which the converter checks for beforehand.
			makefile.create(new StringBufferInputStream(makeFile), true, null);

			return true;
		} catch (CoreException e) {
			displayError("Create New Ada Project", "Inserting makefile failed");
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}

		// Reached only after a creation failure has been reported.
		return false;
	}

	// -------------------------------------------------------------------------
	// Main file creation
	// -------------------------------------------------------------------------

	/**
	 * Attempts to create the main program file.
	 */
	protected boolean createMainFile(String mainUnitName) {

		// Construct the name of the main program file.

		String mainFileName = new StringBuffer(mainUnitName.toLowerCase()).append(
				".adb").toString();

		// And obtain a handle to the file within the new project.

		IFile mainFile = newProject.getFile(new Path(mainFileName));

		// Build the file content: a hello world program or an empty main,
		// depending on the configuration.

		String newMainContent;

		// Both templates declare a procedure named after the unit, e.g. unit Main gives "procedure
		// Main is" in main.adb.
		if (configPage.requestedHelloWorld()) {
			newMainContent = new StringBuffer(
					"with GNAT.IO;  use GNAT.IO;\nprocedure ").append(
					mainUnitName).append(" is\n").append("begin\n").append(
					"   Put_Line (\"Hello World!\");\n").append("end ").append(
					mainUnitName).append(";\n").toString();
		} else {
			newMainContent = new StringBuffer("procedure ").append(mainUnitName)
					.append(" is\n").append("begin\n").append(
							"   null; -- remove this null"
									+ " statement and enter your code here\n")
					.append("end ").append(mainUnitName).append(";\n")
					.toString();
		}

		// Only create the file if it does not exist yet.
		if (!mainFile.exists()) {
			// An existing file is never overwritten; that case is reported as an error instead.
			try {
				mainFile.create(new StringBufferInputStream(newMainContent),
						true, null);

				return true;
			} catch (CoreException e) {
				displayError("Create New Ada Project",
						"Inserting main program file '" + mainFileName
								+ "' to project " + newProject.getName()
								+ " failed");
				GNATbenchCorePlugin.getDefault().logError(null, e);
			}
		} else {
			displayError("Create New Ada Project", "A file named '"
					+ mainFileName + "' in project " + newProject.getName()
					+ " already exists");
		}

		// Reached after either error path.
		return false;
	}

	// -------------------------------------------------------------------------
	// Actual Project allocation
	// -------------------------------------------------------------------------
	/**
	 * The actual routine to allocate our project.
	 */
	protected boolean createNewAdaProject() {

		final IProject newProjectHandle = newProjPage.getProjectHandle();

		IPath locationPath = newProjPage.getLocationPath();

		// Check to see if the project is in the default location.

		if (Platform.getLocation().equals(locationPath)) {
			// A null location means the default workspace location, which must not be stored as an
			// explicit path.
			locationPath = null;
		}

		IProjectDescription description = ResourcesPlugin.getWorkspace()
				.newProjectDescription(newProjectHandle.getName());

		description.setLocation(locationPath);

		// Now actually create the new project

		try {
			// A null-monitor cancel is never set, so cancellation is not expected from this call.
			createProject(description, newProjectHandle,
					new NullProgressMonitor());

			// Add the Ada nature

			GNATbenchProjectNature.addNature(newProjectHandle);

		} catch (OperationCanceledException e) {
			// A cancel is logged only; in either case the project may already exist in the workspace.
			GNATbenchCorePlugin.getDefault().logError(null, e);
			return false;
		} catch (CoreException e) {
			displayError("Create New Ada Project", "Project creation failed");
			GNATbenchCorePlugin.getDefault().logError(null, e);
			return false;
		}

		// Mark the project as a root GNAT project.

		GPRProject.setRootProject(newProjectHandle, true);

		// Set the build file name so it may be found later.

		String projPath = new StringBuffer(newProjectHandle.getName()).append(
				".gpr").toString();

		// The stored GPR path is the project name plus ".gpr", matching the name passed to
		// createGPRfile.
		GPRProject.setGPRPath(newProjectHandle, projPath);

		// And finally record the newly added project.

		newProject = newProjectHandle;

		// newProject is assigned only on success, which the later finish steps rely on.
		return true;
	}

	/**
	 * Creates the project in the workspace.
	 * 
	 * @param description
	 * @param newProjectHandle
	 * @param monitor
	 * @throws CoreException
	 * @throws OperationCanceledException
	 */
	protected void createProject(IProjectDescription description,
			IProject newProjectHandle, IProgressMonitor monitor)
			throws CoreException, OperationCanceledException {
		try {
			// 2000 units in total: 1000 for create and 1000 for open.
			monitor.beginTask("", 2000);

			newProjectHandle
					.create(description, new SubProgressMonitor(monitor, 1000));

			// A cancel between create and open leaves the project created but closed.
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}

			newProjectHandle.open(new SubProgressMonitor(monitor, 1000));

		} finally {
			// done() is always called, even when create or open throws.
			monitor.done();
		}
	}

	// -------------------------------------------------------------------------
	// Error Dialog
	// -------------------------------------------------------------------------
	/**
	 * Display an error dialog.
	 */

	protected void displayError(String title, String msg) {

		// Uses the wizard's shell, so the wizard must have a container when this is called.
		MessageDialog.openError(getShell(), title, msg);

	}
}
