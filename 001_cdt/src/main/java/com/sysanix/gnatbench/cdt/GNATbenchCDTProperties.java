package com.sysanix.gnatbench.cdt;

import com.sysanix.gnatbench.ui.GNATbenchProperties;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;

/**
 * Page for the GNATbench page in the project properties dialog.
 */

public class GNATbenchCDTProperties extends GNATbenchProperties {
	// -------------------------------------------------------------------------
	// Project retrieval
	// -------------------------------------------------------------------------

	/**
	 * Locate the project we are supposed to operate on, also when the element
	 * is a CDT project.
	 * 
	 */
	protected IProject getProject() {

		// A CDT project element wraps the workspace project, so it is unwrapped before use.
		if (getElement() instanceof ICProject) {
			return ((ICProject) getElement()).getProject();
		} else {
			// Any other element falls back to the generic lookup in the parent page.
			return super.getProject();
		}
	}

}
