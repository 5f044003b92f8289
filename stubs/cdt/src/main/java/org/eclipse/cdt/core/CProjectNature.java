/*
 * Stand-in for CDT's C project nature (CDT is not served by any registry here): a plain nature,
 * org.eclipse.cdt.core.cnature, that the stand-in C Project wizard gives the projects it creates.
 * It installs no builder.
 */
package org.eclipse.cdt.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class CProjectNature implements IProjectNature {

	public static final String C_NATURE_ID = "org.eclipse.cdt.core.cnature";

	private IProject project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
