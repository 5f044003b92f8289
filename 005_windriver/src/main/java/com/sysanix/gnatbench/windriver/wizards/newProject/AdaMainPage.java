package com.sysanix.gnatbench.windriver.wizards.newProject;

import com.sysanix.gnatbench.core.utils.SyntaxUtils;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that collects the name of the Ada main subprogram unit, which the .gpr file names as
 * Main, and whether the file holding it is generated. The name is trimmed text and stays "" until
 * its widget is edited.
 */
public class AdaMainPage extends WizardPage {

  private String mainUnitName = "";

  private Button createMainFile; // Create the main unit file

  public AdaMainPage(String pageName) {
    super(pageName);
    setTitle(pageName);
    setDescription("Configure the Ada main subprogram of the project");
  }

  public String unitName() {
    return mainUnitName;
  }

  public boolean createFile() {
    // Valid only after createControl has built the checkbox. Before that the field is null.
    return createMainFile.getSelection();
  }

  /**
   * Complete only while this page is showing and a valid Ada identifier is entered, so Finish waits
   * until the page has been visited.
   */
  public boolean isPageComplete() {
    return isCurrentPage() && SyntaxUtils.isAdaIdentifier(mainUnitName);
  }

  public void createControl(Composite parent) {
    Composite baseComp = new Composite(parent, SWT.NONE);
    setControl(baseComp);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    baseComp.setLayout(layout);

    createMainFile = new Button(baseComp, SWT.CHECK);
    createMainFile.setText("Generate file containing Ada main subprogram");
    createMainFile.setSelection(true);
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    createMainFile.setLayoutData(gd);

    Label mainUnitLabel = new Label(baseComp, SWT.NONE);
    mainUnitLabel.setText("Name of the Ada main subprogram unit (not the file name):");
    gd = new GridData();
    gd.horizontalSpan = 2;
    gd.verticalIndent = 5;
    mainUnitLabel.setLayoutData(gd);

    final Text unitNameWidget = new Text(baseComp, SWT.SINGLE | SWT.BORDER);
    unitNameWidget.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        // Trimmed before storing, so surrounding spaces neither fail the identifier check nor end
        // up in unitName.
        mainUnitName = unitNameWidget.getText().trim();

        // A blank name shows no error, but the page stays incomplete.
        if (mainUnitName.equals("") || SyntaxUtils.isAdaIdentifier(mainUnitName))
          setErrorMessage(null);
        else
          setErrorMessage("Main subprogram names must conform to Ada identifier rules");

        // Buttons are refreshed only while this page shows, since isPageComplete is false on any
        // other page.
        if (isCurrentPage()) getContainer().updateButtons();
      }
    });
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    unitNameWidget.setLayoutData(gd);
  }
}
