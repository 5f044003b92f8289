/*
 * Stand-in for Wind River Workbench's Real Time Process project wizard (a whole host program, not
 * served here): a plain new-project wizard with one page, the project name, its location and the
 * name of its build spec, that creates and opens the workspace project with the stand-in Wind
 * River nature and writes its .wrproject: a build spec list holding that one spec, also named as
 * the default, and an empty build tool list.
 */
package com.windriver.ide.ui.project.wizards;

import com.windriver.ide.core.project.WRProjectAdapterFactory;
import com.windriver.ide.core.project.WRProjectNature;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class WRRealTimeProcessProjectWizard extends Wizard implements INewWizard {

  /**
   * The project page with a field for the build spec name: letters, digits and underscores, for
   * example "SIMPENTIUMgnu_RTP".
   */
  static class RTPProjectPage extends WizardNewProjectCreationPage {

    private Text buildSpec;

    RTPProjectPage () {
      super ("RTPProjectPage");
    }

    public void createControl (Composite parent) {
      super.createControl (parent);

      Composite specComp = new Composite ((Composite) getControl (), SWT.NONE);
      specComp.setLayout (new GridLayout (2, false));
      specComp.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
      new Label (specComp, SWT.NONE).setText ("Build spec:");
      buildSpec = new Text (specComp, SWT.SINGLE | SWT.BORDER);
      buildSpec.setLayoutData (new GridData (GridData.FILL_HORIZONTAL));
      buildSpec.addModifyListener (e -> setPageComplete (validatePage ()));
      setPageComplete (validatePage ());
    }

    String buildSpecName () {
      return buildSpec.getText ().trim ();
    }

    protected boolean validatePage () {
      // The base page checks its fields while it is being built, before the build spec field
      if (! super.validatePage () || buildSpec == null) {
        return false;
      }
      if (buildSpecName ().isEmpty ()) {
        setMessage ("Enter the name of the build spec.");
        return false;
      }
      if (! buildSpecName ().matches ("\\w+")) {
        setErrorMessage ("Build spec names hold only letters, digits and underscores.");
        return false;
      }
      return true;
    }
  }

  private RTPProjectPage mainPage;

  public WRRealTimeProcessProjectWizard () {
    setWindowTitle ("New Real Time Process Project");
  }

  /**
   * The selection is not used: the page alone names the project and its location.
   */
  public void init (IWorkbench workbench, IStructuredSelection selection) {
  }

  public void addPages () {
    mainPage = new RTPProjectPage ();
    mainPage.setTitle ("Real Time Process Project");
    mainPage.setDescription ("Create a new Real Time Process project.");
    addPage (mainPage);
  }

  /**
   * Creates and opens the project named on the page, at the location chosen there, in one
   * workspace operation. A failure is shown and keeps the wizard open.
   */
  public boolean performFinish () {
    final IProject project = mainPage.getProjectHandle ();
    final String spec = mainPage.buildSpecName ();
    final IProjectDescription description =
      ResourcesPlugin.getWorkspace ().newProjectDescription (project.getName ());

    if (! mainPage.useDefaults ()) {
      description.setLocationURI (mainPage.getLocationURI ());
    }
    description.setNatureIds (new String [] { WRProjectNature.NATURE_ID });

    String wrproject =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<wrxml>\n"
      + "  <properties root=\"1\" type=\"RealTimeProcessProject\"/>\n"
      + "  <attributes>\n"
      + "    <mapAttribute>\n"
      + "      <listAttribute key=\"BLD::Info|Tools\"/>\n"
      + "      <stringAttribute key=\"" + WRProjectAdapterFactory.DEFAULT_SPEC_KEY
      + "\" value=\"" + spec + "\"/>\n"
      + "      <listAttribute key=\"BLD::Info|specs\">\n"
      + "        <stringAttribute value=\"" + spec + "\"/>\n"
      + "      </listAttribute>\n"
      + "    </mapAttribute>\n"
      + "  </attributes>\n"
      + "</wrxml>\n";

    try {
      ResourcesPlugin.getWorkspace ().run (monitor -> {
        project.create (description, null);
        project.open (null);
        project.getFile (".wrproject").create
          (new ByteArrayInputStream (wrproject.getBytes (StandardCharsets.UTF_8)), true, null);
      }, null);
    }
    catch (CoreException ex) {
      MessageDialog.openError (getShell (), "New Real Time Process Project",
                               ex.getStatus ().getMessage ());
      return false;
    }

    return true;
  }
}
