package com.sysanix.gnatbench.ui.wizards;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.builder.GNATbenchIncrementalBuilder;
import com.sysanix.gnatbench.core.builder.GNATbenchProjectNature;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.library.Projects.Editor.Editor_Package;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.VFS.Ada_Creator;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.ui.utils.DisplayUtils;
import com.sysanix.jni.AdaString;

import java.io.StringBufferInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.NewProjectAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.Bundle;

/**
 * The <code>GNATImport</code> class represents the 'GNAT Project Import'
 * wizard.
 */
public class GNATImport extends Wizard implements IImportWizard {

  /**
   * <code>fInputGPRPath</code> : path to the GNAT project file (.gpr) which is
   * to be imported.
   */
  String fInputGPRPath;

  /**
   * <code>fProjectChoice</code> : Combo box listing the existing projects
   * into which the project can be imported.
   */
  Combo fProjectChoice;

  /** <code>fNewProject</code> : button to choose the import mode. */
  private Button fNewProject;

  /** <code>fExistingProject</code> : button to choose the import mode. */
  private Button fExistingProject;

  /** <code>fLinkMode</code> : button to choose the import mode. */
  private Button fLinkMode;

  /** <code>fCopyMode</code> : button to choose the import mode. */
  private Button fCopyMode;

  Button useNewProjectWizard;

  static class MainPage extends WizardPage {
    /** <code>gnatImport</code> : the import wizard this page belongs to. */
    final GNATImport gnatImport;

    /**
     * Class constructor.
     * 
     * @param gnati GNAT import wizard this page belongs to.
     */
    protected MainPage(GNATImport gnati, String pageName) {
      super(pageName);

      gnatImport = gnati;

      setTitle(pageName);
      setDescription("Specify the root project file for the existing"
          + " GNAT project, where to put this project's content, and how to"
          + " insert it.");
    }

    /** {@inheritDoc} */
    public void createControl(Composite parent) {
      GridData gd;
      Label label;

      Composite baseComp = new Composite(parent, SWT.NONE);
      setControl(baseComp);

      // Base composite's layout
      GridLayout topLayout = new GridLayout();
      baseComp.setLayout(topLayout);

      // Composite for the root project path selection
      Composite locationComp = new Composite(baseComp, SWT.NONE);
      GridLayout locationLayout = new GridLayout();
      locationLayout.numColumns = 2;
      locationLayout.marginHeight = 1;
      locationLayout.marginWidth = 1;
      locationComp.setLayout(locationLayout);

      // Layout for the location specification
      gd = new GridData(GridData.FILL_HORIZONTAL);
      locationComp.setLayoutData(gd);

      // Label for the location specification
      label = new Label(locationComp, SWT.NONE);
      label.setText("Location of the root project:");
      gd = new GridData();
      gd.horizontalSpan = 2;
      label.setLayoutData(gd);

      // Editable text field for the location of the project file to import
      final Text projectNameWidget = new Text(locationComp, SWT.SINGLE
          | SWT.BORDER);
      projectNameWidget.addModifyListener(new ModifyListener() {
        // Called when the selected project changes
        public void modifyText(ModifyEvent e) {
          gnatImport.fInputGPRPath = projectNameWidget.getText();
          gnatImport.getContainer().updateButtons();
        }
      });
      gd = new GridData(GridData.FILL_HORIZONTAL);
      projectNameWidget.setLayoutData(gd);

      // Button to browse the file system if needed
      Button button = new Button(locationComp, SWT.PUSH);
      button.setText("Browse");
      button.addMouseListener(new MouseListener() {
        // Called when the 'Browse' button is pressed
        public void mouseDown(MouseEvent e) {
          // Opens and FileDialog dialog
          FileDialog fd = new FileDialog(gnatImport.getShell(), SWT.OPEN);
          fd.setFilterExtensions(new String[] { "*.gpr" });

          // Copies the selection result to the main page's text field
          String result = fd.open();
          // open() returns null when the dialog is cancelled, and the current path is kept.
          if (result != null) {
            // setText also fires the modify listener. That listener updates the buttons and sets
            // the same field again.
            projectNameWidget.setText(result);
            gnatImport.fInputGPRPath = result;
          }
        }

        public void mouseDoubleClick(MouseEvent e) {
          // ignore
        }

        public void mouseUp(MouseEvent e) {
          // ignore
        }
      });

      // Project setup composite
      Composite projectComp = new Composite(baseComp, SWT.NONE);
      GridLayout projectLayout = new GridLayout();
      projectLayout.numColumns = 2;
      projectLayout.marginHeight = 0;
      projectLayout.marginWidth = 0;
      projectComp.setLayout(projectLayout);
      projectComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      // Radio button : set import to a new project
      gnatImport.fNewProject = new Button(projectComp, SWT.RADIO);
      gnatImport.fNewProject.setText("Import into a new project");
      // The "new project" choice is selected by default, so the project combo starts disabled.
      gnatImport.fNewProject.setSelection(true);
      gnatImport.fNewProject.setLayoutData(gd = new GridData());
      gd.horizontalSpan = 2;
      gnatImport.fNewProject.addSelectionListener(new SelectionListener() {
        // Called when the import mode is changed
        public void widgetSelected(SelectionEvent e) {
          // updates available items
          gnatImport.fProjectChoice.setEnabled(
              !gnatImport.fNewProject.getSelection());
          gnatImport.getContainer().updateButtons();
        }

        public void widgetDefaultSelected(SelectionEvent e) {
          // ignore
        }
      });

      // Check button : use the new project wizard to generate an Eclipse
      // project (Wind River version only)
      if (gnatImport.isWindRiverVersion) {
        gnatImport.useNewProjectWizard = new Button(projectComp, SWT.CHECK);
        gnatImport.useNewProjectWizard.setText(
            "Configure with the New Project wizard?");
        gnatImport.useNewProjectWizard.setSelection(false);
        
        gd = new GridData();
        gd.horizontalSpan = 2;
        gd.horizontalIndent = 20;
        gnatImport.useNewProjectWizard.setLayoutData(gd);
      }

      // Radio button : set import to an existing Eclipse project
      gnatImport.fExistingProject = new Button(projectComp, SWT.RADIO);
      gnatImport.fExistingProject.setText("Import into an existing "
          + "project:");
      gnatImport.fExistingProject.setLayoutData(gd = new GridData());
      gnatImport.fExistingProject.addSelectionListener(new SelectionListener() {
        // Called when the import mode is changed
        public void widgetSelected(SelectionEvent e) {
          // updates available items
          gnatImport.fProjectChoice.setEnabled(
              gnatImport.fExistingProject.getSelection());
          gnatImport.getContainer().updateButtons();
        }

        public void widgetDefaultSelected(SelectionEvent e) {
          // ignore
        }
      });

      // Combo in which existing projects are listed
      gnatImport.fProjectChoice = new Combo(projectComp, SWT.DROP_DOWN);
      gnatImport.fProjectChoice.setEnabled(false);
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
          .getProjects();
      for (int i = 0; i < projects.length; i++) {
        gnatImport.fProjectChoice.add(projects[i].getName());
      }
      gnatImport.fProjectChoice.setLayoutData(new GridData(
          GridData.FILL_HORIZONTAL));

      // Composite for the import mode (either 'link' or 'copy')
      Composite copyComp = new Composite(baseComp, SWT.NONE);
      GridLayout copyLayout = new GridLayout();
      copyLayout.numColumns = 1;
      copyLayout.marginHeight = 0;
      copyLayout.marginWidth = 0;
      copyComp.setLayout(copyLayout);
      copyComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      // Radio button : adds linked files to the project
      gnatImport.fLinkMode = new Button(copyComp, SWT.RADIO);
      gnatImport.fLinkMode.setText("Link project files into workspace");
      gnatImport.fLinkMode.setSelection(true);
      gnatImport.fLinkMode.setLayoutData(gd = new GridData());

      // Radio button : copies files to the project
      gnatImport.fCopyMode = new Button(copyComp, SWT.RADIO);
      gnatImport.fCopyMode.setText("Copy project files into workspace");
      gnatImport.fCopyMode.setSelection(false);
      gnatImport.fCopyMode.setLayoutData(gd = new GridData());
    }
  }

  /** <code>fMarkedResources</code> : imported resources list. */
  LinkedList fMarkedResources = new LinkedList();

  /**
   * <code>NOT_SET</code> : 'always overwrite' or 'never overwrite'
   * preference not set.
   */
  private final static int NOT_SET = -1;

  /** <code>YES</code> : agree to overwrite the file. */
  private final static int YES = 0;

  /** <code>NO</code> : do not agree to overwrite the file. */
  private final static int NO = 1;

  /** <code>ALWAYS</code> : always overwrite the file(s). */
  private final static int ALWAYS = 2;

  /** <code>NEVER</code> : never overwrite the file(s). */
  private final static int NEVER = 3;

  /** <code>fOverwritePolicy</code> : remembers the overwrite policy. */
  int fOverwritePolicy = NOT_SET;

  /** <code>isWindRiverVersion</code> : whether a Wind River plugin is present. */
  private final boolean isWindRiverVersion = isWRSPluginPresent();

  /**
   * Class constructor.
   */
  public GNATImport() {
    setNeedsProgressMonitor(true);
  }

  /** {@inheritDoc} */
  public boolean canFinish() {
    // Finish is enabled as soon as any non-empty path is typed in. The file is checked only during
    // the import itself.
    if (fInputGPRPath == null || fInputGPRPath.equals("")) {
      return false;
    } else {
      return true;
    }
  }

  /** {@inheritDoc} */
  public boolean performFinish() {
    // Extracts wizard page elements
    String existingProjectName;
    if (fNewProject.getSelection()) {
      existingProjectName = null;
    } else {
      // The combo is editable, so any name can be typed in. A name that is not a project yet is
      // created by ProjectToImport.setup.
      existingProjectName = fProjectChoice.getText();
    }

    // Use the New Project wizard in the Wind River version of GNATbench
    if (isWindRiverVersion) {
      // useNewProjectWizard exists only when the Wind River plugin is present. It is read under
      // the same flag that created it, or it would be null.
      requestedNewProjectWizard = useNewProjectWizard.getSelection();

      // Generates a new Eclipse project to contain the GNAT project
      if (requestedNewProjectWizard) {
        projectFromWizard = getNewProjectFromWizard();

        // Returns if the project was not created
        if (projectFromWizard == null) {
          return false;
        }
      }
    }

    final boolean doLinkFiles = fLinkMode.getSelection();

    final WorkspaceModifyOperation finishOperation = new WorkspaceModifyOperation() {
      public void execute(IProgressMonitor monitor) {
        // Resets the overwrite policy
        fOverwritePolicy = NOT_SET;

        Iterator iter = fMarkedResources.iterator();

        // Marks all imported resources as 'read only'
        while (iter.hasNext()) {
          IResource element = (IResource) iter.next();
          try {
            ResourceAttributes resAttrib = element.getResourceAttributes();
            // Resources whose attributes cannot be read, such as missing ones, are skipped instead
            // of failing.
            if (resAttrib == null) {
              continue;
            }
            resAttrib.setReadOnly(true);
            element.setResourceAttributes(resAttrib);
          } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault().logError(null, e);
            continue;
          }
        }

        // The list is cleared so that resources from this import are not marked again by another
        // run.
        fMarkedResources.clear();
      }
    };

    // Performs the import
    WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
      protected void execute(IProgressMonitor monitor)
          throws InvocationTargetException, InterruptedException {
        try {
          importProject(existingProjectName, fInputGPRPath, doLinkFiles,
              monitor);
        } catch (CoreException e) {
          GNATbenchCorePlugin.getDefault().logError(null, e);
        } catch (GNATbenchCoreException e) {
          DisplayUtils.displayError("GNAT Project Import Wizard", e
              .getMessage());
          GNATbenchCorePlugin.getDefault().logError("GNATbenchCoreException", e);
        }

        // Read-only marking runs even after a logged import failure, so any resources already
        // created still get the attribute.
        finishOperation.run(monitor);
      }
    };

    try {
      // The operation is forked and can be cancelled. Any failure is reported here, yet the wizard
      // still closes, because true is returned.
      getContainer().run(true, true, operation);
    } catch (Throwable e) {
      // This is what appears in the 'Error log' view
      GNATbenchCorePlugin.getDefault().logError(null, e);

      // This is what appears in the popup error window
      DisplayUtils.displayError("GNAT Project Import Wizard",
          "Project importing did not complete successfully");
    }

    return true;
  }

  /** {@inheritDoc} */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // ignored
  }

  public void addPages() {
    addPage(new MainPage(this, "GNAT Project Selection"));
  }

  /////////////
  // Private //
  /////////////
  /**
   * Given the path to a GNAT project, returns the LinkedList of all GNAT
   * projects required to import the main one.
   * 
   * @param gprProjectPath
   *          path to the GNAT project which will be imported, following the
   *          'GNAT Projec Import' wizard settings.
   * @param eclipseProjectName
   *          name of the Eclipse project which will hold the new one if the
   *          user chose to import it into an Eclipse project.
   * @param doLinkFile
   *          flag which tells whether the project files should be linked to the
   *          Eclipse workspace, or if they should be copied into the new
   *          Eclipse project.
   * @param monitor
   *          monitor of the import job, which is listening to potential
   *          cancellation events.
   * 
   * @return projectToImport LinkedList of projects required to import a GNAT
   *         project.
   * 
   * @throws CoreException put up for convenience, eventually.
   * 
   * @throws GNATbenchCoreException
   *           <code>GNATbenchCoreException</code> if the GNAT project can't be
   *           read.
   */
  private LinkedList getListOfProjectsToImport(String gprProjectPath,
      String eclipseProjectName, boolean doLinkFile, IProgressMonitor monitor)
      throws CoreException, GNATbenchCoreException {
    LinkedList result = new LinkedList();

    // Begins setup for importing the main project first and then all its
    // dependencies
    monitor.beginTask("import project " + gprProjectPath, 0);
    // The project is added to the workspace project and recomputed before getProjectFromPath, so
    // the GPR project can be looked up from its path.
    GNATbenchKernel.getDefault().getWorkspaceProject().addDependency(
        gprProjectPath);
    GNATbenchKernel.getDefault().getWorkspaceProject().recompute();

    GPRProject gprProject = GPRProject.getProjectFromPath(gprProjectPath);

    // Creates a resource manager to import the files
    GPRResourcesManager resourceManager = null;

    resourceManager = new GPRResourcesManager(gprProject, monitor);

    // Gets the Eclipse project for the main project : either the one chosen
    // in the 'GNAT Project Import' wizard, or one with the same name as the
    // imported project

    IProject project;

    // Uses the project created by the New Project wizard, if requested
    if (requestedNewProjectWizard && projectFromWizard != null) {
      project = projectFromWizard;
    } else {
      project = createImportedProject(gprProject, eclipseProjectName,
          gprProjectPath, doLinkFile, resourceManager, new SubProgressMonitor(
              monitor, 0));
    }

    // The main project is first in the list and has no parent. Every later entry names it as
    // parent, so setup() adds each dependency to its references.
    result.add(new ProjectToImport(project, gprProject, resourceManager, null,
        doLinkFile));

    Project_Type[] deps = gprProject.getDependencies(true);

    for (int i = 0; i < deps.length; i++) {
      String depPath = deps[i].Project_Path(new AdaString("")).Full_Name(false)
          .toString();

      // if the dependency is the main project itself
      if (depPath.equals(gprProjectPath)) {
        continue;
      }

      // if a project has been created already
      IProject dependencie = GPRProject.getEclipseProjectForGPRPath(depPath);
      if (dependencie != null) {
        continue;
      }

      GPRProject depGprProject = GPRProject.getProjectFromPath(depPath);
      GPRResourcesManager depResourceManager = new GPRResourcesManager(
          depGprProject, monitor);

      IProject depProject = createImportedProject(depGprProject, null, depPath,
          doLinkFile, depResourceManager, new SubProgressMonitor(monitor, 0));
      result.add(new ProjectToImport(depProject, depGprProject,
          depResourceManager, project, doLinkFile));
    }

    return result;
  }

  /**
   * Imports the GNAT project that specied the name and path of the main
   * project's GNAT project file.
   * 
   * @param eclipseProjectName
   *          the name of the root Eclipse project under which the GNAT project
   *          contents will be set.
   * @param gprProjectPath
   *          the absolute file system path to the GNAT project file, including
   *          the file name.
   * @param doLinkFile
   *          set to <code>true</code> when the files are to be linked into the
   *          Eclipse project, <code>false</code> to copy them instead.
   * @param monitor
   *          monitor of the import job, which is listening to potential
   *          cancellation events.
   * 
   * @throws CoreException
   *           when projects or project files can't be opened.
   * @throws GNATbenchCoreException
   *           if the GNAT Project manager fails to import projects.
   */
  final void importProject(String eclipseProjectName, String gprProjectPath,
      boolean doLinkFile, IProgressMonitor monitor) throws CoreException,
      GNATbenchCoreException {
    // The list is built with a NullProgressMonitor, so cancelling the wizard has no effect during
    // this phase.
    LinkedList listOfProjects = getListOfProjectsToImport(gprProjectPath,
        eclipseProjectName, doLinkFile, new NullProgressMonitor());

    // --
    // Sets up each Eclipse project
    Iterator iter = listOfProjects.iterator();
    while (iter.hasNext()) {
      ProjectToImport element = (ProjectToImport) iter.next();
      element.setup(monitor);
    }

    // ---
    // Finalize the import : adding the required files and manage the gpr
    monitor.beginTask("import project " + gprProjectPath, listOfProjects.size()
        * 1000);
    // Copies the content of the GNAT files into the Eclipse project
    Iterator importIter = listOfProjects.iterator();
    while (importIter.hasNext()) {
      ProjectToImport projectToImport = (ProjectToImport) importIter.next();
      importFilesFromProject(projectToImport, doLinkFile, new SubProgressMonitor(
          monitor, 1000));

      // Marks the project as not being the root project
      GPRProject.setRootProject(projectToImport.getEclipseProject(), false);
    }

    // In copy mode, renames the GPR files and saves them into the Eclipse
    // projects
    if (!doLinkFile) {
      iter = listOfProjects.iterator();
      while (iter.hasNext()) {
        ProjectToImport projectToImport = (ProjectToImport) iter.next();
        projectToImport.moveGPRAndRename(
            projectToImport.fEclipseProject.getName());
      }

      iter = listOfProjects.iterator();
      while (iter.hasNext()) {
        ProjectToImport projectToImport = (ProjectToImport) iter.next();

        // The file name must match the lower-cased name set by GPRProject.setGPRPath in
        // importFilesFromProject.
        IFile projectFile = projectToImport.getEclipseProject().getFile(
            projectToImport.fEclipseProject.getName().toLowerCase() + ".gpr");

        // Saves the modified GPR file
        projectToImport.fGPRProject.save(projectFile);

        // Updates the resources
        projectToImport.fEclipseProject.refreshLocal(IResource.DEPTH_ONE,
            monitor);
      }
    }
    // Sets the main project as the root project
    GPRProject.setRootProject(GPRProject.getEclipseProjectForGPRName(
        GPRProject.extractNameFromPath(gprProjectPath) + ".gpr"), true);

    // ---
    // No Makefile is created in the Wind River version.
    if (!isWindRiverVersion) {
      createGNATProMakefile(GPRProject.getEclipseProjectForGPRName(
          GPRProject.extractNameFromPath(gprProjectPath) + ".gpr"), monitor);
    }

    // The full recompute happens last, so the kernel sees the final GPR paths and natures.
    GNATbenchKernel.getDefault().fullWorkspaceRecompute();
    monitor.done();
  }

  private IProject createImportedProject(GPRProject gprProject,
      String eclipseProjectName, String gprProjectPath, boolean doLinkFiles,
      GPRResourcesManager folderManager, IProgressMonitor monitor)
      throws CoreException, GNATbenchCoreException {
    // Uses the given project name, or the GPR project's name by default
    IProject project;
    if (eclipseProjectName == null) {
      project = ResourcesPlugin.getWorkspace().getRoot().getProject(
          gprProject.getName());
    } else {
      project = ResourcesPlugin.getWorkspace().getRoot().getProject(
          eclipseProjectName);
    }

    return project;
  }

  /**
   * Imports the required files of the specified project into the relevent
   * Eclipse project.
   * 
   * @param project
   *          the project ExtendedProjectToImport which should be imported.
   * @param doLinkFile
   *          set to <code>true</code> when the files are to be linked into the
   *          Eclipse project, <code>false</code> to copy them instead.
   * @param monitor
   *          monitor of the import job, which is listening to potential
   *          cancellation events.
   * 
   * @throws CoreException
   *           when the various <code>IResource</code> are not synchronized.
   * @throws GNATbenchCoreException
   *           if the GNAT Project manager lets an exception through when
   *           accessing the file system and getting source and object
   *           directories.
   */
  private void importFilesFromProject(ProjectToImport project,
      boolean doLinkFile, IProgressMonitor monitor) throws CoreException,
      GNATbenchCoreException {
    monitor.beginTask("Coping directories", project.getResourceManager()
        .getPathList().size() * 100);

    if (doLinkFile) {
      LinkedList paths = project.getResourceManager().getPathList();
      Iterator iter = paths.iterator();

      while (iter.hasNext() && !monitor.isCanceled()) {
        PathAssociation element = (PathAssociation) iter.next();
        try {
          IPath localPath = element.getLocalPath();
          IPath fullOSPath = element.getOSPath();

          // Constructs a logical name for the linked folder (relative to device
          // root on which the link is to be created)
          String folderName;
          // The device prefix such as "C:" is dropped, so the link folder is named from the path
          // segments only.
          if (localPath.getDevice() != null) {
            folderName = localPath.toOSString().substring(
                localPath.getDevice().length());
          } else {
            folderName = localPath.toOSString();
          }

          // Removes the last separator from the folder path, if any
          if (folderName.length() > 0
              && (folderName.charAt(folderName.length() - 1) == '/' || folderName.charAt(folderName.length() - 1) == '\\')) {
            folderName = folderName.substring(0, folderName.length() - 1);
          }

          // Separators become spaces, so the whole relative path becomes a single top-level folder
          // name. Example: "src/util" becomes "src util/".
          folderName = folderName.replaceAll("\\\\|/", " ") + "/";

          // If folder name is empty the link will be created on top of the
          // local device, so the folder name must be replaced by the last
          // segments of the full OS path in order for the resource to be
          // created
          if (folderName.equals("/")) {
            folderName = fullOSPath.removeFirstSegments(
                fullOSPath.segmentCount() - 1).toString();
          }

          IFolder folder = project.getEclipseProject().getFolder(folderName);

          // Links the folder unless the existing one is to be kept
          if (!cancelBecauseExisting(folder, monitor)) {
            // ALLOW_MISSING_LOCAL lets the link be created even when the directory does not exist
            // yet, for example an object directory before the first build.
            folder.createLink(fullOSPath, IResource.ALLOW_MISSING_LOCAL, null);

            folder.createMarker("com.sysanix.gnatbench.core."
                + "ImportedResourceMarker");
            fMarkedResources.add(folder);
          }

          monitor.worked(1);
        } catch (IllegalArgumentException e) {
          GNATbenchCorePlugin.getDefault().logError(null, e);
        }
      }
    }

    else {
      // Collects all source directories and files and copies them into
      // the Eclipse project
      LinkedList dirs = project.fGPRProject.getSourceDirectories(false);
      PathList paths = new PathList();

      // "obj" and "exec" are reserved in the same PathList as the source folders, so a source
      // directory with either name gets a suffixed name.
      IFolder objects = project.fEclipseProject.getFolder(paths.getUniqueName(
          "obj"));
      IFolder exec = project.fEclipseProject.getFolder(paths.getUniqueName(
          "exec"));
      if (!objects.exists()) {
        objects.create(true, true, monitor);
      }
      if (!exec.exists()) {
        exec.create(true, true, monitor);
      }

      // The project attributes are redirected to the new folders inside the Eclipse project, so
      // builds write there instead of into the original tree.
      project.fGPRProject.setAttributeValue("Object_Dir", "", "", project.fEclipseProject.getLocation()
          .append(objects.getProjectRelativePath()).toOSString());
      project.fGPRProject.setAttributeValue("Exec_Dir", "", "", project.fEclipseProject.getLocation()
          .append(exec.getProjectRelativePath()).toOSString());

      String[] srcDirs = new String[dirs.size()];
      int indDir = 0;
      String str;
      for (Iterator iterator = dirs.iterator(); iterator.hasNext();) {
        str = (String) iterator.next();
        IFolder newFolder = project.fEclipseProject.getFolder(paths.getEclipsePath(str));
        if (!newFolder.exists()) {
          newFolder.create(true, true, monitor);
        }
        // Only the last segment is appended. This matches the flat folder layout that
        // getEclipsePath produces.
        srcDirs[indDir] = project.fEclipseProject.getLocation().append(
            newFolder.getProjectRelativePath().lastSegment()).toOSString();
        indDir++;
      }

      project.fGPRProject.setAttributeValue("Source_Dirs", "", "", srcDirs);

      // Copies all source file into Eclipse project
      String[] sources = project.fGPRProject.getSourcesList(false);

      for (int i = 0; i < sources.length; i++) {
        IPath srcPath = new Path(sources[i]);

        // creates the expected path in the Eclipse project
        IPath newPath = paths.getEclipsePath(
            (srcPath.removeLastSegments(1).removeTrailingSeparator()).toOSString()).append(
            srcPath.lastSegment());

        IFile targetFile = project.fEclipseProject.getFile(newPath);

        if (!cancelBecauseExisting(targetFile, monitor)) {
          // Each source file is copied by way of a temporary link named "tmp". The link is deleted
          // straight after, so the name can be reused for the next file. If a workspace file named
          // "tmp" already exists, createLink fails.
          IFile tmp = project.fEclipseProject.getFile("tmp");
          tmp.createLink(srcPath, IResource.ALLOW_MISSING_LOCAL, monitor);
          tmp.copy(newPath, true, monitor);
          tmp.delete(true, monitor);
        }
      }

      // The "_tmp" suffix avoids a name clash while every project still has files in flight.
      // importProject later renames the file to its final name.
      project.moveGPRAndRename(project.fEclipseProject.getName() + "_tmp");
      GPRProject.setGPRPath(project.fEclipseProject,
          project.fEclipseProject.getName().toLowerCase() + ".gpr");
    }

    monitor.done();
  }

  /**
   * <code>PathAssociation</code> represents an association between a folder
   * location on the local device and a location in the eclipse workspace.
   *
   */
  private class PathAssociation {
    /**
     * <code>fOsPath</code> : path on the local device.
     */
    private IPath fOsPath;

    /**
     * <code>fLocalPath</code> : path in the Eclipse workspace.
     */
    private IPath fLocalPath;

    /**
     * Class constructor.
     * 
     * @param osPath
     *          path on the local device.
     * @param localPath
     *          path in the Eclipse workspace.
     */
    public PathAssociation(IPath osPath, IPath localPath) {
      fOsPath = osPath;
      fLocalPath = localPath;
    }

    /**
     * Get the path in the Eclipse workspace.
     * 
     * @return the path in the Eclipse workspace.
     */
    public IPath getLocalPath() {
      return fLocalPath;
    }

    /**
     * Get the path on the local device.
     * 
     * @return the path on the local device.
     */
    public IPath getOSPath() {
      return fOsPath;
    }
  }

  /**
   * <code>GPRResourcesManager</code> keeps a record of the of each root level
   * folder of a GPR project hierarchy.
   * 
   * <p/>
   * Basically, a <code>GPRResourcesManager</code> is a <code>GPRProject</code>
   * folder manager.
   * 
   *
   */
  private class GPRResourcesManager {
    /**
     * <code>fPathList</code> : stores each root-level folder of the
     * <code>GPRProject</code> hierarchy. Each source or object folder is
     * associated with its path relative to the greatest common directory
     * containing all the folders involved. A folder contained in another
     * stored folder is not stored separately.
     * 
     * <br/>
     * <i>Note</i> that <code>fOSPath</code> is stored with '/' separators and
     * after removing any final '/' character.
     * 
     */
    private LinkedList fPathList = new LinkedList();

    /** <code>fDependencies</code> : list of all packages dependencies. */
    Project_Type[] fDependencies;

    /**
     * Class constructor.
     * 
     * @param gprProject
     *          a <code>GPRProject</code> for which the associations will be
     *          generated.
     * @param monitor
     *          the monitor of the import job, to detect cancellations.
     * 
     * @throws GNATbenchCoreException
     *           if the GNAT Project manager fails to get the list of project
     *           directories.
     */
    public GPRResourcesManager(GPRProject gprProject, IProgressMonitor monitor)
        throws GNATbenchCoreException {
      // ---
      // Get the list of directories (sources and objects) to create
      LinkedList directories = gprProject.getSourceDirectories(false);
      directories.addAll(gprProject.getObjectDirectories(false));

      int minCommonFolders = -1;

      // The first directory acts as the reference for counting common leading segments. An empty
      // directory list makes get(0) throw IndexOutOfBoundsException.
      IPath basePath = new Path((String) directories.get(0));

      Iterator iter = directories.iterator();
      while (iter.hasNext()) {
        String element = (String) iter.next();
        IPath fullOSPath = new Path(element);

        // The minimum over every directory gives the number of segments shared by all of them,
        // because each one is compared against the same base path.
        int nbCommonFolders = basePath.matchingFirstSegments(fullOSPath);
        if (nbCommonFolders < minCommonFolders || minCommonFolders == -1) {
          minCommonFolders = nbCommonFolders;
        }
      }

      // ---
      // Create a path association for each entry of the list of source
      // directories.
      Iterator newPathIter = directories.iterator();

      // Each directory is stripped of the segments shared by all directories, and a new path is
      // kept only when no stored path is a prefix of it. Stored paths that the new path covers are
      // dropped. Example: "/a/b/src", "/a/b/src/sub" and "/a/b/obj" share two segments, leaving
      // "src", "src/sub" and "obj". "src/sub" is skipped because "src" already covers it.
      while (newPathIter.hasNext()) {
        String element = (String) newPathIter.next();

        // The path is kept relative to the deepest folder that all directories share. With a
        // single directory, nothing is left but its own device, if any.
        IPath newPath = new Path(element).removeFirstSegments(minCommonFolders);

        boolean addPath = true;
        LinkedList elementsToRemove = new LinkedList();
        Iterator pathIter = fPathList.iterator();

        while (pathIter.hasNext()) {
          PathAssociation path = (PathAssociation) pathIter.next();

          int common = newPath.matchingFirstSegments(path.getLocalPath());
          // if the newPath is already covered by an entry of the fPathList,
          // you don't have to add it
          if (common == path.getLocalPath().segmentCount()) {
            addPath = false;
            break;
          }
          // if the path is contained in newPath you need to get rid of it
          // (i.e. remove it from the fPathList)
          if (common == newPath.segmentCount()) {
            elementsToRemove.add(path);
          }
        }

        if (addPath) {
          // The OS path is stored with '/' separators and without a final '/', so getPathForOsPath
          // can match it against a folder path built from an IPath.
          fPathList.add(new PathAssociation(new Path(
              element.replaceAll("\\\\", "/").replaceAll("/$", "")), newPath));
        }
        // Possiblity of entries to be removed as per the previous comments
        fPathList.removeAll(elementsToRemove);
      }

      // Stores the list of dependencies
      fDependencies = gprProject.getDependencies(false);
    }

    /**
     * Get the list of PathAssociation for all project directories.
     * 
     * @return the <code>fPathList</code>.
     */
    public LinkedList getPathList() {
      return fPathList;
    }

    /**
     * Get the path of a file in the Eclipse workspace given it's path name in
     * the file system.
     * 
     * @param strPath
     *          the name of the file in the file system.
     * @param project
     *          the <code>Iproject</code> related to the path.
     * 
     * @return the path in the Eclipse workspace.
     */
    public String getPathForOsPath(String strPath, IProject project) {
      IPath path = new Path(strPath);
      String fileName = path.lastSegment();
      String folderPath = path.removeLastSegments(1).toString();

      Iterator iter = fPathList.iterator();

      while (iter.hasNext()) {
        PathAssociation element = (PathAssociation) iter.next();
        // A match needs the exact folder string. Any difference in separator or trailing slash
        // falls through to the bare file name below.
        if (element.getOSPath().toOSString().equals(folderPath)) {
          // gets the device out of the local path
          // ("C:/project/src" -> "/project/src")
          IPath localPath = element.getLocalPath().setDevice("");
          // The local path has no trailing separator, so the file name is appended straight onto
          // its last segment with no '/' in between.
          return project.getLocation().toOSString() + localPath.toString()
              + fileName;
        }
      }

      // Falls back to the file name when no folder matches
      return path.lastSegment();
    }

    /**
     * Accessor to <code>fdependencies</code>.
     * 
     * @return The list of dependencies to the working gpr.
     */
    public Project_Type[] getDependencies() {
      return fDependencies;
    }
  } // end of inner class GPRResourcesManager

  /**
   * <code>ProjectToImport</code> contains all useful elements to import a
   * project.
   * 
   *
   */
  class ProjectToImport {

    /**
     * <code>fEclipseProject</code> : project obtain with or without the wizard.
     */
    private IProject fEclipseProject;

    /** <code>fParentProject</code> : parent project. */
    private IProject fParentProject;

    /** <code>fDoLinkFiles</code> : flag when files should be linked. */
    private boolean fDoLinkFiles;

    /** <code>fGPRProject</code> : GPR project to import. */
    private GPRProject fGPRProject;

    /**
     * <code>fFolderManager<code> : the resource manager for the
     * project to import. 
     */
    private GPRResourcesManager fFolderManager;

    /**
     * Constructor.
     * 
     * @param eclipseProject
     *          the IProject obtained with or without the New Project wizard.
     * @param gprProject
     *          the GPRProject for the project.
     * @param folderManager
     *          dictionary to manage paths associations.
     * @param parentProject
     *          parent project.
     * @param doLinkFiles
     *          flag when files should be linked.
     */
    public ProjectToImport(IProject eclipseProject, GPRProject gprProject,
        GPRResourcesManager folderManager, IProject parentProject,
        boolean doLinkFiles) {
      fEclipseProject = eclipseProject;
      fParentProject = parentProject;
      fDoLinkFiles = doLinkFiles;
      fGPRProject = gprProject;
      fFolderManager = folderManager;
    }

    /**
     * Get the eclipse project.
     * 
     * @return the project.
     */
    public IProject getEclipseProject() {
      return fEclipseProject;
    }

    /**
     * Get the GPR project.
     * 
     * @return the project.
     */
    public GPRProject getGPRProject() {
      return fGPRProject;
    }

    /**
     * Get the resource manager.
     * 
     * @return the manager associating directories.
     */
    public GPRResourcesManager getResourceManager() {
      return fFolderManager;
    }

    /**
     * Move GPR file to a new directory with a new name.
     * 
     * @param newName
     *          name for the file.
     * 
     * @throws GNATbenchCoreException
     *           if the method fails.
     */
    public void moveGPRAndRename(String newName) throws GNATbenchCoreException {
      IPath gprPath = fEclipseProject.getLocation();
      // Rename_And_Move works relative to the workspace aggregate project. The GPR file is written
      // into the Eclipse project's location.
      Editor_Package.Rename_And_Move(
          GNATbenchKernel.getDefault().getWorkspaceProject().getGPRProject(),
          fGPRProject.getGPRProject(), new AdaString(newName), VFS_Package.Create(
          new AdaString(gprPath.toOSString())), new Ada_Creator() {
          });
    }

    /**
     * Set the project, creating it if necessary.
     * 
     * @param monitor
     *          progress monitor.
     * 
     * @throws CoreException
     *           if creating fails.
     * @throws GNATbenchCoreException
     *           if management of environments fails.
     */
    public void setup(IProgressMonitor monitor) throws CoreException,
        GNATbenchCoreException {
      // create only runs for a project that does not exist yet, but open is called in every case,
      // because later steps need an open project.
      if (!fEclipseProject.exists()) {
        fEclipseProject.create(new SubProgressMonitor(monitor, 0));
      }
      fEclipseProject.open(new SubProgressMonitor(monitor, 0));

      setupImportedProject(fEclipseProject, fDoLinkFiles,
          fGPRProject.getGPRProject().Project_Path(new AdaString("")).Full_Name(
              false).toString(), fFolderManager);

      // Add a reference to the final eclipse project in the
      // parent eclipse project .project file
      if (fParentProject != null) {
        IProjectDescription description = fParentProject.getDescription();
        IProject[] references = description.getReferencedProjects();

        boolean found = false;

        // References are checked first, so running setup again does not add the same project
        // twice.
        for (int j = 0; j < references.length; j++) {
          if (references[j].equals(fEclipseProject)) {
            found = true;
          }
        }

        if (!found) {
          // The array is copied and extended because the description's referenced-projects array
          // has a fixed length.
          IProject[] tmpReferences = new IProject[references.length + 1];
          System.arraycopy(references, 0, tmpReferences, 0, references.length);
          tmpReferences[tmpReferences.length - 1] = fEclipseProject;
          description.setReferencedProjects(tmpReferences);
          fParentProject.setDescription(description,
              new NullProgressMonitor());
        }

      }
    }

  }

  /**
   * <code>PathList</code> keep tracks of the names of eclipse created folders
   * corresponding to the source and obj directories.
   * 
   *
   */
  private class PathList {

    /**
     * <code>fPathList</code> : list of all PathAssociations, used to know if
     * the path already exists in this list. The list is used to tell if the
     * current path come from the same osPath or if its name already exists in
     * the corresponding eclipse project.
     */
    private LinkedList fPathList = new LinkedList();

    /**
     * <code>fNameList</code> : list of all created file names, used to prevent
     * the same name from being created several times and thus holding the wrong
     * path in the corresponding eclipse project.
     */
    private LinkedList fNameList = new LinkedList();

    /**
     * Constructor.
     */
    public PathList() {
    }

    /**
     * Get the path of the file in the eclipse project. If the file associated
     * to the given OS path is already created, it returns its name. If it
     * doesn't exists in the list of PathAssociations the method create its name
     * and return it.
     * 
     * @param osPath
     *          os path in the file system.
     * 
     * @return the path of the file in the eclipse project.
     */
    public IPath getEclipsePath(String osPath) {
      // The trailing separator is removed so that "dir/" and "dir" map to the same entry.
      IPath path = new Path(osPath).removeTrailingSeparator();

      Iterator iter = fPathList.iterator();

      while (iter.hasNext()) {
        PathAssociation element = (PathAssociation) iter.next();
        // An OS path that was already mapped reuses its first Eclipse name. This keeps all source
        // files of one directory in a single folder.
        if (element.fOsPath.equals(path)) {
          return element.getLocalPath();
        }
      }

      // The directory has not been found, create a new one.
      // Compute the name of the created directory and make it unique.
      String newName = getUniqueName(path.lastSegment());
      IPath newPath = new Path(newName);
      fPathList.add(new PathAssociation(path, newPath));
      return newPath;
    }

    /**
     * Get unique names.
     * 
     * @param name
     *          the name.
     * 
     * @return the name of the directory without conflict with other names.
     */
    // If a name already exists in the list a ' (x)' (x >= 1) is added after
    // it.
    public String getUniqueName(String name) {
      String newName = name;
      int duplicateIndex = 1;

      Iterator iter = fNameList.iterator();
      while (iter.hasNext()) {
        String oldName = (String) iter.next();
        if (oldName.equals(newName)) {
          // Each time the current candidate matches a stored name, the suffix increases. Because
          // the list is scanned in insertion order, "src", "src (1)" give "src (2)". A "src (1)"
          // stored before "src" would not be found again.
          newName = name + " (" + duplicateIndex + ")";
          duplicateIndex++;
        }
      }
      // Every name handed out is recorded, including names used for "obj" and "exec", so later
      // source folders with those names get suffixes.
      fNameList.add(newName);
      return newName;
    }

  }

  /** <code>projectFromWizard</code> : new project from the wizard. */
  private IProject projectFromWizard;

  /** <code>requestedNewProjectWizard</code> : start the New Project wizard. */
  private boolean requestedNewProjectWizard = false;

  /**
   * Start the New Project wizard.
   * 
   * @return IProject the new project that was created.
   */
  private IProject getNewProjectFromWizard() {
    NewProjectListener listener = new NewProjectListener();
    // The listener is registered only while the modal New Project wizard runs. Any project added
    // to the workspace during that time is taken as the result.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(listener,
        IResourceChangeEvent.POST_CHANGE);
    new NewProjectAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow()).run();
    // When no project was added, for example because the wizard was cancelled, the result is null
    // and performFinish returns false.
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
    IProject project = listener.getNewProject();

    return project;
  }

  /**
   * The <code>NewProjectListener</code> class represents a listener to new
   * project creation workspace events.
   */
  class NewProjectListener implements IResourceChangeListener {

    /**
     * <code>newProject</code> : the latest project created in the workspace.
     */
    private IProject newProject = null;

    /** {@inheritDoc} */
    public void resourceChanged(IResourceChangeEvent event) {
      IResourceDelta root = event.getDelta();
      IResourceDelta[] projectDeltas = root.getAffectedChildren();

      // Search for an added project
      for (int i = 0; i < projectDeltas.length; i++) {
        IResourceDelta delta = projectDeltas[i];
        IResource resource = delta.getResource();
        // When several projects are added in one event, the last one wins. A later event replaces
        // any earlier result.
        if (delta.getKind() == IResourceDelta.ADDED) {
          // The cast is safe only because the root delta's direct children are always projects.
          newProject = (IProject) resource;
        }
      }
    }

    /**
     * Get the latest added project (last if several).
     * 
     * @return the new project created.
     */
    public IProject getNewProject() {
      return newProject;
    }

  }

  /**
   * Check if the WindRiver plugin is present. If this is the case, its New
   * Project Wizard can be used to generate the Eclipse project holding the
   * GNAT project.
   * 
   * @return <code>true</code> is the WRS plugin is present and installed.
   *         <code>false</code> otherwise.
   */
  private boolean isWRSPluginPresent() {
    // Gets the extension point for contributed wizards
    IExtensionRegistry er = Platform.getExtensionRegistry();
    IExtensionPoint ep = er.getExtensionPoint("org.eclipse.ui", "newWizards");

    // For each extension, get its namespace
    IExtension[] extensions = ep.getExtensions();

    // With no wizard extensions, no Wind River bundle can be contributing one.
    if (extensions.length == 0) {
      return false;
    }

    for (int k = 0; k < extensions.length; k++) {
      try {
        // getBundle returns null for a namespace with no installed bundle. This makes
        // getSymbolicName throw, and the exception is not caught here.
        Bundle bundle = Platform.getBundle(extensions[k].getNamespace());
        if (bundle.getSymbolicName().toLowerCase().startsWith(
            "com.windriver")) {
          return true;
        }
      } catch (InvalidRegistryObjectException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
        return false;
      }
    }

    return false;
  }

  /**
   * Create the GNAT Pro Makefile associated with the project in order to let
   * GNAT Pro handles project building outside the workspace.
   * 
   * @param project
   *          the <code>IProjet</code> which contains the Makefile.
   * @param monitor
   *          progress monitor of the construction process.
   * 
   * @throws GNATbenchCoreException
   *           if the GNAT Project manager fails to retrieve the Compiler
   *           command preference.
   */
  private void createGNATProMakefile(IProject project, IProgressMonitor monitor)
      throws GNATbenchCoreException {
    IFile file = project.getFile(new Path("/Makefile"));
    GPRProject gprProject = GPRProject.getGPRFor(project);

    // Gets the compiler name
    String compilerName = gprProject.getAttributeValue("compiler_command",
                                                       "IDE", "ada");

    // When the IDE package does not set a compiler command, the Makefile falls back to gnatmake.
    if (compilerName == null) {
      compilerName = "gnatmake";
    }

    // Generates the Makefile
    String makeFile = GNATbenchIncrementalBuilder.makefileFromBuilder(
        compilerName);

    try {
      // Generates the file, replacing it with the current settings if needed
      if (!cancelBecauseExisting(file, monitor)) {
        // The Makefile is written only when the file does not exist, or after
        // cancelBecauseExisting has deleted it under an overwrite choice.
        file.create(new StringBufferInputStream(makeFile), true, null);
      }
    } catch (CoreException e) {
      DisplayUtils.displayError("Import GNAT Project", "Makefile creation "
          + "failed");
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
  }

  /**
   * Add GNAT nature to project and set its GPR path.
   * 
   * @param project
   *          the <code>IProject</code> to setup.
   * @param doLinkFile
   *          <code>true</code> if files are linked, <code>false</code>
   *          otherwise.
   * @param gprProjectPath
   *          path to the gpr project.
   * @param resourceManager
   *          the resource manager used to give hints to the new project.
   * 
   * @throws CoreException
   *           if project nature can't be added.
   */
  private void setupImportedProject(IProject project, boolean doLinkFile,
      String gprProjectPath, GPRResourcesManager resourceManager)
      throws CoreException {
    // Marks the project as an imported resource
    project.createMarker(
        "com.sysanix.gnatbench.core.ImportedResourceMarker");
    // The project itself is also marked read-only when the import finishes.
    fMarkedResources.add(project);

    if (doLinkFile) {
      GPRProject.setGPRPath(project, gprProjectPath);
    } else {
      // In copy mode, the GPR path is mapped into the project location through the folder
      // associations. When no directory matches, only the file name is used.
      GPRProject.setGPRPath(project,
          resourceManager.getPathForOsPath(gprProjectPath, project));
    }

    // Ensures the new project has the GNAT nature
    GNATbenchProjectNature.addNature(project);
  }

  /**
   * Check if existing resource should be overwritten or not, following the
   * overwrite policy. When no policy is set the user is asked, and may
   * answer:
   * <ul>
   * <li>yes, overwrite this resource</li>
   * <li>no, keep this resource</li>
   * <li>always overwrite, without asking again</li>
   * <li>never overwrite, without asking again</li>
   * </ul>
   * An overwritten resource is deleted before returning.
   * 
   * @param resource
   *          the resource wich should be overwritten or not.
   * @param monitor
   *          progress monitor used when deleting the resource.
   * 
   * @return <code>true</code> if overwrite should be cancelled,
   *         <code>false</code> otherwise.
   */
  private boolean cancelBecauseExisting(IResource resource,
      IProgressMonitor monitor) {
    // A resource that does not exist is never deleted, and creation always goes ahead.
    if (resource.exists()) {
      if (fOverwritePolicy == NOT_SET) {
        // Construts the message to print out in the file overwrite
        // interaction.
        String message;
        if (resource instanceof IFile) {
          message = "The file " + ((IFile) resource).getFullPath().toOSString();
        } else if (resource instanceof IFolder) {
          message = "The folder "
              + ((IFolder) resource).getFullPath().toOSString();
        } else { // paranoïa
          message = "The resource " + resource.getName();
        }
        message += " already exists on the file system. Overwrite?";

        // Asks user if the file should be overwritten
        final String finalMessage = message;
        UIJob job = new UIJob("Quering file overwrite") {
          public IStatus runInUIThread(IProgressMonitor monitor) {
            MessageDialog dialog = new MessageDialog(getContainer().getShell(),
                "GNAT Project Import Wizard", null, finalMessage,
                MessageDialog.CONFIRM, new String[] { "Yes", "No", "Always",
                    "Never" }, 0);

            // The button index is stored straight into the policy field. This only works because
            // YES, NO, ALWAYS and NEVER are 0 to 3, in the same order as the button labels.
            fOverwritePolicy = dialog.open();
            return Status.OK_STATUS;
          }
        };

        // The dialog has to run on the UI thread, while this method runs inside the workspace
        // operation. join() blocks until the user answers, so fOverwritePolicy is set before the
        // switch reads it. If join is interrupted, the switch reads whatever policy value is there
        // at that moment.
        job.schedule();
        try {
          job.join();
        } catch (InterruptedException e1) {
          GNATbenchCorePlugin.getDefault().logError(null, e1);
        }

        switch (fOverwritePolicy) {
        // YES falls through into ALWAYS on purpose. It deletes the resource just as ALWAYS does,
        // but it resets the policy first so the next conflict asks again.
        case YES:
          // Ask the question again next time
          fOverwritePolicy = NOT_SET;
        case ALWAYS:
          // Overwrites the file
          try {
            resource.delete(true, monitor);
          } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault().logError(null, e);
          }
          // Leads the operation to create the file, assuming the
          // previous
          // deletion has succeeded
          return false;
        // NO falls through into NEVER on purpose. It keeps the resource, but it resets the policy
        // so the next conflict asks again.
        case NO:
          // Ask the question again next time
          fOverwritePolicy = NOT_SET;
        case NEVER:
          return true;
        // Any other dialog result, such as closing the dialog, which MessageDialog reports as -1,
        // means "keep" here. Because it never equals ALWAYS or NEVER, the user is asked again on
        // the next conflict.
        default:
          return true;
        }
      } else if (fOverwritePolicy == ALWAYS) {
        // Overwrite existing file
        try {
          resource.delete(true, monitor);
        } catch (CoreException e) {
          GNATbenchCorePlugin.getDefault().logError(null, e);
        }

        return false;
      } else if (fOverwritePolicy == NEVER) {
        // Does not overwrite existing file
        return true;
      }
    }

    // Do not overwrite
    return false;
  }

}
