package com.sysanix.gnatbench.ui.builder;

import com.sysanix.gnatbench.core.make.MakefileTarget;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.actions.ActionDelegate;

/**
 * Action that invokes a named make target on the selected project.
 */
public abstract class AbstractJobBuilderAction extends ActionDelegate
implements IObjectActionDelegate, IWorkbenchWindowActionDelegate {

    /**
     * The current project.
     */
    private IProject project = null;

    /**
     * In a subclass, return the name of the make target associated with the
     * action.
     */
    protected abstract String targetName();

    /**
     * The target runs only after a project has been seen in some selection; before that, run does
     * nothing.
     */
    public void run(IAction action) {
        if (project != null) {
            new MakefileTarget(project, targetName(), null).invoke(null);
        }
    }

    /**
     * Only the first element of a structured selection is checked, and a non-project element
     * leaves the previous project in place.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Enable the action if a project is selected now or was selected before.
        boolean enabled = (project != null);

        // Look for a valid project in the current selection.
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection)selection;
            Object obj = sel.getFirstElement();
            if (obj instanceof IProject) {
                project = (IProject)obj;
                enabled = true;
            }
        }

        action.setEnabled(enabled);
    }

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void init(IWorkbenchWindow window) {
    }
}
