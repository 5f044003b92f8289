/*
 * Turns a workspace project into a GNATbench Ada project. performFinish gets the project once from
 * the subclass's getNewProject and warns if its default build spec is not a listed target. It then
 * runs a workspace operation that adds the GNATbench nature, records the root .gpr path, writes
 * the .gpr file, creates both object folders and, if asked, writes a stub main body. Each step
 * works on the shared newProject field, and the unit name and file choice come from the single
 * AdaMainPage. A failing step shows an error, logs it and returns false, which stops the steps
 * after it.
 */
package com.sysanix.gnatbench.windriver.wizards.newProject;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.builder.GNATbenchProjectNature;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.windriver.SupportedTargets;
import com.windriver.ide.util.IBuildSpecAccessor;

import java.io.StringBufferInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class AbstractNewAdaProject extends Wizard implements
    INewWizard {

  /*
   * Object directories of a new Ada project created from wizards
   */
  static final String ObjDir       = "debug_objs";
  /**
   * These names must match the Object_Dir values written literally into the generated .gpr text.
   * If only one side changes, the build writes objects into a folder the wizard did not create.
   */
  static final String ProdObjDir   = "production_objs";

  // The ada project wizard page for this wizard.
  protected AdaMainPage AdaMain;

  // The new project create in perform finish
  protected IProject newProject;

  public void addPages() {

    // This is the wizard's only page, and its unitName and createFile answers drive every later
    // step of performFinish.
    AdaMain = new AdaMainPage("Ada Main Suprogram Settings");

    addPage(AdaMain);
  }
  
  /**
   * Subclasses supply the project to set up; returning null makes performFinish return false
   * before anything is changed.
   */
  protected abstract IProject getNewProject();
  
//Listener to setup after a new WR RTP Project
  class NewProjectListener implements IResourceChangeListener {
    private IProject newProject = null;

    /**
     * Keeps the last top-level resource whose delta kind is ADDED, cast to IProject, so an earlier
     * addition in the same event is overwritten.
     */
    public void resourceChanged(IResourceChangeEvent event) {

      IResourceDelta root = event.getDelta();
      IResourceDelta[] projectDeltas = root.getAffectedChildren();
      for (int i = 0; i < projectDeltas.length; i++) {
        IResourceDelta delta = projectDeltas[i];
        IResource resource = delta.getResource();

        if (delta.getKind() == IResourceDelta.ADDED)
          newProject = (IProject) resource;
      }
    }

    /**
     * Stays null until a resourceChanged event with an added top-level child has been received.
     */
    public IProject getNewProject() {
      return newProject;
    }
  }


  public boolean performFinish() {

    // The project is fetched and checked only on the first call; a later call after a failed run
    // reuses it and skips the target warning.
    if (newProject == null) {
      newProject = getNewProject();
      if (newProject == null) return false;

      IBuildSpecAccessor buildSpec;

      buildSpec = (IBuildSpecAccessor) newProject.getAdapter
        (IBuildSpecAccessor.class);

      String activeBuildSpec = buildSpec.getDefaultBuildSpec();

      // The warning only informs the user; setup goes on whatever the build spec is.
      if (! SupportedTargets.includes(activeBuildSpec))
        displayInfo("Unsupported Target",
          "Warning: " +  activeBuildSpec + " is not recognized as a supported SysaNix target.\n"
                    +  "Before you build, you may need to change the active build spec.");
    }

    // Step order matters: the .gpr path is recorded before the file is written, and the main body
    // comes last. An early return leaves later steps undone and earlier ones in place, and because
    // execute still returns normally, performFinish reports true and the wizard closes.
    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
      protected void execute(IProgressMonitor monitor) throws CoreException {

        // Add GNATbench nature
        try {
          GNATbenchProjectNature.addNature(newProject);
        }
        catch (CoreException ex) {
          displayError("Create New Ada Project", "Adding nature failed");
          GNATbenchCorePlugin.getDefault().logError(null, ex);
          return;
        }

        // set the root project
        if (! setGPRproperties()) return;

        // create the .gpr file
        if (! createGPRfile(newProject.getName(), AdaMain.unitName())) return;

        // setup the project
        if (! setupProject(newProject, AdaMain.unitName())) return;

        // create the main file if createFile field is true
        if (AdaMain.createFile()) {
          if (! createMainFile(AdaMain.unitName())) return;
        }
      }
    };

    // Run the operation in the wizard container to report progress
    try {
      // Passing fork false runs the operation in the calling UI thread, where the helpers open
      // their error dialogs; true makes it cancelable.
      getContainer().run(false, true, op);
    }
    catch (InterruptedException ex) {
      // Returning false on cancellation keeps the wizard open.
      return false;
    }
    catch (InvocationTargetException ex) {
      displayError("Create New Ada Project", "Project creation failed");
      GNATbenchCorePlugin.getDefault().logError(null, ex);

      return false;
    }

    return true;
  }

  protected boolean setGPRproperties() {
    
    // Marks the project as a root project and stores a path relative to it, for example
    // "hello.gpr" for project "hello", the same name createGPRfile writes. This step always
    // returns true.
    GPRProject.setRootProject (newProject, true);

    String projPath = newProject.getName() + ".gpr";

    GPRProject.setGPRPath (newProject, projPath);

    return true;
  }

  // Create directories needed for this GNAT project
  protected boolean setupProject(IProject project, String mainUnitName) {

    // The folder comes from the field newProject, not the parameter project, which is used only in
    // the error text. Creating a folder that already exists throws, so this step fails on a rerun.
    IFolder objDir = newProject.getFolder(new Path(ObjDir));
    try {
      objDir.create(true, true, null);
    }
    catch (CoreException ex) {
      this.displayError("Create GNAT Project",
                        "Creating object direcory for project "
                        + project.getName() + " failed");
      GNATbenchCorePlugin.getDefault().logError(null, ex);
      return false;
    }

    objDir = newProject.getFolder(new Path(ProdObjDir));
    try {
      objDir.create(true, true, null);
    }
    catch (CoreException ex) {
      this.displayError("Create GNAT Project",
                        "Creating object direcory for project "
                        + project.getName() + " failed");
      GNATbenchCorePlugin.getDefault().logError(null, ex);
      return false;
    }

    return true;
  }

  // Create gpr file for the new project
  protected boolean createGPRfile(String projectName, String mainUnitName) {

    String projFileName = projectName + ".gpr";
    IFile projFile = newProject.getFile(new Path(projFileName));
    // An existing .gpr file is left untouched and still counts as success.
    if (! projFile.exists()) {

      // The external BUILD variable, defaulting to "Debug", selects the object folder and
      // switches. Main is the lower-cased unit name plus ".adb", for example "Hello_World" gives
      // "hello_world.adb", the same file createMainFile writes.
      String newGPRfile = "project " + projectName + " is\n"
                        + "\n"
                        + "\ttype Mode_Type is (\"Production\", \"Debug\");\n"
                        + "\tMode : Mode_Type := external (\"BUILD\", \"Debug\");\n"
                        + "\n"
                        + "\tfor Main use (\"" + mainUnitName.toLowerCase() + ".adb\");\n"
                        + "\n"
                        + "\tcase Mode is\n"
                        + "\t\twhen \"Debug\" =>\n"
                        + "\t\t\tfor Object_Dir use \"debug_objs\";\n"
                        + "\t\twhen \"Production\" =>\n"
                        + "\t\t\tfor Object_Dir use \"production_objs\";\n"
                        + "\tend case;\n"
                        + "\n"
                        + "\tpackage Compiler is\n"
                        + "\t\tcase Mode is\n"
                        + "\t\t\twhen \"Debug\" =>\n"
                        + "\t\t\t\tfor Default_Switches (\"Ada\") use\n"
                        + "\t\t\t\t\t\t(\"-g\", \"-gnato\", \"-fstack-check\");\n"
                        + "\t\t\twhen \"Production\" =>\n"
                        + "\t\t\t\tfor Default_Switches (\"Ada\") use (\"-O2\");\n"
                        + "\t\tend case;\n"
                        + "\tend Compiler;\n"
                        + "\n"
                        + "\tpackage Builder is\n"
                        + "\t\tcase Mode is\n"
                        + "\t\t\twhen \"Debug\" =>\n"
                        + "\t\t\t\tfor Default_Switches (\"Ada\") use\n"
                        + "\t\t\t\t\t\t(\"-g\");\n"
                        + "\t\t\twhen \"Production\" =>\n"
                        + "\t\t\t\tnull;\n"
                        + "\t\tend case;\n"
                        + "\tend Builder;\n"
                        + "\n"
                        + "end " + projectName + ";";

      try {
        projFile.create(new StringBufferInputStream(newGPRfile),
                        true,
                        null);
      }
      catch (CoreException ex) {
        this.displayError("Create GNAT project",
                          "Adding project file '"
                          + projFileName
                          + "' to project "
                          + projectName
                          + " failed");
        GNATbenchCorePlugin.getDefault().logError(null, ex);
        return false;
      }
    }

    return true;
  }

  // Create main file for the new project
  protected boolean createMainFile(String mainUnitName) {

    // Only the file name is lower-cased, so unit "Hello" gives hello.adb containing "procedure
    // Hello".
    String mainFileName = mainUnitName.toLowerCase() + ".adb";
    IFile mainFile = newProject.getFile(new Path(mainFileName));
    if (! mainFile.exists()) {

      String newMainContent = "procedure " + mainUnitName + " is\n"
                            + "begin\n"
                            + "   null; -- remove this null statement and enter your code here\n"
                            + "end " + mainUnitName + ";";
      try {
        mainFile.create(new StringBufferInputStream(newMainContent),
                        true,
                        null);
      }
      catch (CoreException ex) {
        this.displayError("Create GNAT project",
                          "Adding main program file '"
                          + mainFileName
                          + "' to project "
                          + newProject.getName()
                          + " failed");
        GNATbenchCorePlugin.getDefault().logError(null, ex);
        return false;
      }
    }

    return true;
  }

  /**
   * No workbench or selection is kept; the page and getNewProject supply everything needed.
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {}

  protected void displayInfo(String title, String msg) {
    // Both dialogs are parented to the wizard's shell and block until the user dismisses them.
    MessageDialog.openInformation(this.getShell(), title, msg);
  }

  protected void displayError(String title, String msg) {
    MessageDialog.openError(this.getShell(), title, msg);
  }
}
