/*
 * Edits two settings of a project in a property page: the path of its GNAT project file and
 * whether it is a root project of the workspace. createContents fills the widgets from the values
 * GPRProject holds for the project, and the Browse button can replace the path with a chosen .gpr
 * file. performOk writes both values back through GPRProject and then asks the kernel for a full
 * workspace recompute. Both methods find the project through getProject, so the page works for any
 * element that is an IProject or adapts to one.
 */
package com.sysanix.gnatbench.ui;

import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Page for the GNATbench page in the project properties dialog: the GNAT project file of the
 * project and whether it is a root of the workspace project.
 */
public class GNATbenchProperties extends PropertyPage {

    private Text fGPRPath;

    private Button fRootProject;

    /**
     * Locate the project we are supposed to operate on. Subclasses unwrap the elements of their
     * own project models.
     */
    protected IProject getProject() {
        if (getElement() instanceof IProject) {
            return (IProject) getElement();
        }
        return (IProject) getElement().getAdapter(IProject.class);
    }

    /**
     * Three columns put the label, the path field and the Browse button on one row; the checkbox
     * below spans all three.
     */
    protected Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        composite.setLayout(layout);

        IProject project = getProject();

        Label label = new Label(composite, SWT.NONE);
        label.setText("GNAT project file:");

        fGPRPath = new Text(composite, SWT.SINGLE | SWT.BORDER);
        fGPRPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        String path = GPRProject.getGPRPath(project);
        // A project with no stored path shows an empty field.
        fGPRPath.setText(path == null ? "" : path);

        Button browse = new Button(composite, SWT.PUSH);
        browse.setText("Browse...");
        browse.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
                dialog.setFilterExtensions(new String[] { "*.gpr" });
                // The dialog starts in the project's folder on disk and lists only .gpr files.
                dialog.setFilterPath(getProject().getLocation().toOSString());
                String result = dialog.open();
                // open returns null when the dialog is cancelled, which leaves the field as it
                // was.
                if (result != null) {
                    fGPRPath.setText(result);
                }
            }
        });

        fRootProject = new Button(composite, SWT.CHECK);
        fRootProject.setText("Root project of the workspace");
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        fRootProject.setLayoutData(gd);
        fRootProject.setSelection(GPRProject.isRootProject(project));

        return composite;
    }

    /**
     * Stores the settings on the project and recomputes the workspace project, which reads them.
     */
    public boolean performOk() {
        IProject project = getProject();
        // Blanks around the typed path are trimmed before it is stored; an empty field passes an
        // empty string.
        GPRProject.setGPRPath(project, fGPRPath.getText().trim());
        GPRProject.setRootProject(project, fRootProject.getSelection());
        GNATbenchKernel.getDefault().fullWorkspaceRecompute();
        // Returning true lets the dialog close with the new values applied.
        return true;
    }
}
