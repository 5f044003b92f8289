package com.sysanix.gnatbench.core.browsing;

import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;

/**
 * Provides an Ada entity to code browsing operations
 */
public interface IAdaEntitySelectionProvider {
	
	/**
	 * Returns an AdaEntityReference corresponding to the entity selected by the
	 * IAdaEntitySelectionProvider.
	 */
	AdaEntityReference getEntitySelected();
}
