/*
 * Workbench-window action that ignores the selection and window, and on run calls GPS.launchGPS
 * with the kernel's workspace project, the script name "open_gps.py" and a null third argument.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.GPS;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class AdaActionEditInGPSDelegate
	implements IWorkbenchWindowActionDelegate
{
	public void dispose()                  { }
	public void init(IWorkbenchWindow res) { }
	
	public void run(final IAction action) {
		
		GPS.launchGPS(GNATbenchKernel.getDefault().getWorkspaceProject(), "open_gps.py", null);

	}
	
	public void selectionChanged(final IAction action, final ISelection sel) { }
}
