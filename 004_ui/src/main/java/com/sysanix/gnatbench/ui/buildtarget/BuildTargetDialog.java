/*
 * Shows the targets of a container's Makefile in a two-column, single-selection table sorted by
 * name, and records the chosen one. The container given to the constructor is the viewer input,
 * and the content provider turns it into target rows. Selecting a row enables OK. OK or a double
 * click stores the selected target, which getTarget returns after the dialog closes.
 */
package com.sysanix.gnatbench.ui.buildtarget;

import com.sysanix.gnatbench.core.make.IMakefileTarget;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The "Build Target" dialog: lists the targets of the project's Makefile with their descriptions
 * and returns the one chosen.
 */
public class BuildTargetDialog extends Dialog {

    /**
     * Given to the viewer as its input; the content provider derives the rows from it.
     */
    private IContainer fContainer;

    private TableViewer fViewer;

    /**
     * The chosen target; stays null until OK is pressed with a target selected.
     */
    private IMakefileTarget fTarget = null;

    private static class TargetLabelProvider extends LabelProvider
        implements ITableLabelProvider
    {
        /**
         * No column shows an icon.
         */
        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }

        /**
         * The sorter compares this text, the target name.
         */
        public String getText(Object element) {
            return ((IMakefileTarget) element).getName();
        }

        /**
         * Column 0 shows the name and column 1 the comment lines above the rule.
         */
        public String getColumnText(Object element, int columnIndex) {
            IMakefileTarget target = (IMakefileTarget) element;
            if (columnIndex == 0) {
                return target.getName();
            }
            // A target without a description shows an empty cell; trim drops the surrounding
            // whitespace, such as a trailing line end.
            return (target.getDescription() == null) ? "" : target.getDescription().trim();
        }
    }

    public BuildTargetDialog(Shell shell, IContainer container) {
        super(shell);
        fContainer = container;
        // RESIZE is added to the default style so the user can enlarge the shell, and the table
        // grows with it through FILL_BOTH.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Build Target");
    }

    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        // SINGLE limits the selection to one row, so okPressed's getFirstElement is the whole
        // choice.
        fViewer = new TableViewer(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION
                | SWT.V_SCROLL);
        Table table = fViewer.getTable();
        table.setHeaderVisible(true);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = 200;
        // These hints size the table when it opens: the columns take 120 + 320 = 440 of the 450
        // pixels, so no horizontal scrolling is needed.
        gd.widthHint = 450;
        table.setLayoutData(gd);

        TableColumn name = new TableColumn(table, SWT.NONE);
        name.setText("Target");
        name.setWidth(120);
        TableColumn description = new TableColumn(table, SWT.NONE);
        description.setText("Description");
        description.setWidth(320);

        fViewer.setContentProvider(new MakefileContentProvider());
        fViewer.setLabelProvider(new TargetLabelProvider());
        // Makefile.targets() comes in no particular order, so the names are sorted.
        fViewer.setComparator(new ViewerComparator());
        // Set last, so the first fill already uses the providers and the name order.
        fViewer.setInput(fContainer);

        fViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Keeps OK enabled exactly while a row is selected. The OK button exists here
                // because selection events only come after the button bar is built.
                getButton(IDialogConstants.OK_ID).setEnabled(!event.getSelection().isEmpty());
            }
        });
        // A double click chooses the target at once.
        fViewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                okPressed();
            }
        });

        return composite;
    }

    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // No row is selected when the dialog opens, so OK starts disabled.
        getButton(IDialogConstants.OK_ID).setEnabled(false);
    }

    protected void okPressed() {
        IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
        // Takes the single selected row.
        fTarget = (IMakefileTarget) selection.getFirstElement();
        super.okPressed();
    }

    /**
     * Returns null after Cancel, or when the dialog is closed without choosing.
     */
    public IMakefileTarget getTarget() {
        return fTarget;
    }
}
