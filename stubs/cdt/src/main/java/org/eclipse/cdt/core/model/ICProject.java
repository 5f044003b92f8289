/*
 * Stand-in for CDT's ICProject (CDT is not served by any registry here): the C/C++ project
 * element, with only the member that the cdt part calls.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;

public interface ICProject {

	/**
	 * Returns the workspace project that this C/C++ project element wraps.
	 */
	IProject getProject();
}
