package com.sysanix.gnatbench.ui.builder;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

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
 * Menu or toolbar action that runs the workspace builder of the selected project with the build
 * kind given by buildKind.
 */
public abstract class AbstractIncrementalBuilderAction extends ActionDelegate
implements IObjectActionDelegate, IWorkbenchWindowActionDelegate {
    
    /**
     * The current project.
     */
    protected IProject project = null;
    
    /**
     * Returns an IncrementalProjectBuilder build kind constant.
     */
    protected abstract int buildKind();
    
    /**
     * Perform steps required before every build.
     * <p>
     * It is not necessary for subclasses to override this method.
     * 
     * @param target the project being built
     * @return true iff the build can proceed
     */
    protected boolean preBuildSteps(IProject target) {
        return true;
    }
    
    /**
     * Perform steps required after every build.
     * <p>
     * It is not necessary for subclasses to override this method.
     * 
     * @param target the project being built
     */
    protected void postBuildSteps(IProject target) {
    }
    
    public void run(IAction action) {        
        if (project != null) {
            try {
                // When preBuildSteps returns false, the build and the post-build steps are both
                // skipped.
                boolean OK = preBuildSteps(project);
                if (OK) {
                    // With no progress monitor, this call runs synchronously on the calling
                    // thread.
                    project.build(buildKind(), null);
                    postBuildSteps(project);
                }
            } catch(Exception e) {
                GNATbenchCorePlugin.getDefault().logError(null, e);
            }
        }
    }
    

    /**
     * The last project stays selected after the selection moves to something else, so the action
     * stays enabled.
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Enable the action if a project is selected now or was selected before.
        boolean enabled = project != null;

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
