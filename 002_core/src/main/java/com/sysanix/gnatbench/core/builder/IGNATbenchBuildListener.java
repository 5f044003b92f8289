package com.sysanix.gnatbench.core.builder;

import com.sysanix.gnatbench.core.analyzer.AdaFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementations are told when a project compilation has finished. The callback returns nothing,
 * so a listener cannot change the outcome.
 */
public interface IGNATbenchBuildListener {

	/**
	 * Callback for when a compilation is completed on a project.
	 * @param project - The IProject being built.
	 * @param files - The AdaFiles concerned by the compilation.
	 * @param arguments - The compilation arguments.
	 * @param monitor - The progress monitor.
	 */
	public void compilationCompleted(IProject project, AdaFile[] files,
			String[] arguments, IProgressMonitor monitor);

}
