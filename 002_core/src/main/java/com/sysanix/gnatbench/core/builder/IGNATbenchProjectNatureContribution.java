package com.sysanix.gnatbench.core.builder;

import org.eclipse.core.resources.IProject;

/**
 * Implementations of this interface programmatically configure a project.
 */
public interface IGNATbenchProjectNatureContribution {

	/**
	 * Programmatically configure the given project.
	 * @param project - The project to configure.
	 */
	public void configure(IProject project);

}
