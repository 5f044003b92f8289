/*
 * Lets the user prune the call hierarchy history of an AdaCallTree. The constructor copies the
 * tree's history into fShown, and the table displays that list. Remove moves each selected entry
 * from fShown to fRemoved and redraws the table. Afterwards the caller reads getRemoved and
 * decides what to drop.
 */
package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.analyzer.AdaConstruct;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lists the history of the call hierarchy view and lets entries be removed. The history itself
 * is left alone: the view drops the entries of getRemoved when the dialog closes with OK.
 */
public class AdaCallTreeHistoryDialog extends Dialog {

    /**
     * The entries still shown, in history order.
     */
    private LinkedList fShown;

    /**
     * Entries taken out with Remove, in the order they were removed; it stays empty if nothing was
     * removed.
     */
    private LinkedList fRemoved = new LinkedList();

    private TableViewer fViewer;

    public AdaCallTreeHistoryDialog(Shell shell, AdaCallTree tree) {
        super(shell);
        // A new LinkedList copies the history, so removing rows never changes the list the tree
        // returned.
        fShown = new LinkedList(tree.getHistory());
        // RESIZE is added to the default shell style so the list can be enlarged.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Call Hierarchy History");
    }

    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        ((GridLayout) composite.getLayout()).numColumns = 2;

        // MULTI selection lets several entries be removed with one click.
        fViewer = new TableViewer(composite, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // Preferred size of the list; FILL_BOTH lets it grow with the dialog.
        gd.heightHint = 200;
        gd.widthHint = 350;
        fViewer.getTable().setLayoutData(gd);
        fViewer.setContentProvider(new ArrayContentProvider());
        // The same label as the history menu of the view: name and profile.
        fViewer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                AdaConstruct construct = (AdaConstruct) element;
                return construct.getName() + construct.getProfile();
            }

            public Image getImage(Object element) {
                return ((AdaConstruct) element).getImage();
            }
        });
        // The table shows fShown itself, so a refresh after a removal shows the shorter list.
        fViewer.setInput(fShown);

        final Button remove = new Button(composite, SWT.PUSH);
        remove.setText("Remove");
        remove.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        // Disabled until a row is selected; the selection listener below turns it on and off.
        remove.setEnabled(false);
        remove.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
                for (Iterator iter = selection.iterator(); iter.hasNext();) {
                    Object element = iter.next();
                    // LinkedList.remove(Object) drops the first entry equal to the element.
                    fShown.remove(element);
                    fRemoved.add(element);
                }
                fViewer.refresh();
            }
        });
        fViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // An empty selection, such as after the selected rows were removed, disables the
                // button again.
                remove.setEnabled(!event.getSelection().isEmpty());
            }
        });

        return composite;
    }

    /**
     * Returns the entries removed in the dialog.
     */
    public LinkedList getRemoved() {
        // Returns the dialog's own list, not a copy.
        return fRemoved;
    }
}
