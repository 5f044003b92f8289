/*
 * Runs the Build Target command for a project selected in the workbench. selectionChanged records
 * the first selected element when it is a project and enables or disables the action to match. run
 * then opens a BuildTargetDialog on that project under the active window's shell. When the user
 * confirms with OK and the dialog returns a target, run invokes that makefile target.
 */
package com.sysanix.gnatbench.ui.buildtarget;

import com.sysanix.gnatbench.core.make.IMakefileTarget;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;

/**
 * This is the action delegate for the "Build Target" command.  It brings up the
 * Build Target dialog.
 *
 */
public class BuildTargetAction
    extends ActionDelegate
    implements IObjectActionDelegate, IWorkbenchWindowActionDelegate
{

    /**
     * Set by selectionChanged and kept when a later selection holds no project, so run uses the
     * last project seen; run does nothing while this is still null.
     */
    private IContainer container;


    public BuildTargetAction()
    {
        super();
    }

    // Invoked when the action is run
    public void run(IAction action)
    {
        if (container != null) {
            BuildTargetDialog dialog =
                new BuildTargetDialog(getShell(), container);
            if (dialog.open() == IDialogConstants.OK_ID) {
                // If a target was chosen, invoke it
                IMakefileTarget target = dialog.getTarget();
                if (target != null) {
                    target.invoke(null);
                }
            }
        }
    }

    public void selectionChanged(IAction action, ISelection selection)
    {
        boolean enabled = false;
        if (selection instanceof IStructuredSelection) {
            // Retrieve the selected project
            IStructuredSelection sel = (IStructuredSelection)selection;
            Object obj = sel.getFirstElement();
            if (obj instanceof IProject) {
                container = (IProject)obj;
                enabled = true;
            }
        }
        // The action is enabled only when the first selected element is a project. Anything else,
        // including a selection that is not structured, disables it.
        action.setEnabled(enabled);
    }

    protected Shell getShell()
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        return workbench.getActiveWorkbenchWindow().getShell();
    }

    public void init(IWorkbenchWindow window) {}

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {}

}
