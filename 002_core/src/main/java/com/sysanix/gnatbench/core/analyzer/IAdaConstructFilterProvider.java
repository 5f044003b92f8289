package com.sysanix.gnatbench.core.analyzer;

/**
 * Gives the filter that decides which constructs a view of the analyzer's
 * tree shows.
 */
public interface IAdaConstructFilterProvider {

	/**
	 * Returns the filter to apply; may be a new object on each call.
	 */
	public AdaConstructFilter getFilter();
}
