package com.sysanix.gnatbench.core.builder;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.ui.progress.UIJob;

/**
 * Job to update the output of a BuildConsole. This class is used to perform
 * the update in the GUI thread.
 */
final class ConsoleUpdateJob extends UIJob {
	final BuildConsole console;
	
	ConsoleUpdateJob(BuildConsole console, String name) {
		super(name);
		this.console = console;
	}
	
	/**
	 * Runs on the UI thread, where the console document may be changed. It appends pending text at
	 * the end, or sets it when the document is empty. A BadLocationException is only logged, and
	 * the status is always OK.
	 */
	public IStatus runInUIThread(IProgressMonitor monitor) {
		// get all the text waiting in the console's waiting queue
		try {
			if (console.getDocument().getLength() != 0)
				console.getDocument().replace(console.getDocument().getLength(), 0, console.getWaitingText());
			else
				console.getDocument().set(console.getWaitingText());
		} catch (BadLocationException e) {
			GNATbenchCorePlugin.getDefault().logError(null, e);
	    }		
		return new Status(Status.OK,GNATbenchCorePlugin.getId(), Status.OK, "", null);
	}
}
