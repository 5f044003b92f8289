package com.sysanix.gnatbench.core.analyzer;

/**
 * Told of the changes that a new analysis of a buffer brings to its
 * construct tree. Only the constructs that pass the listener's filter are
 * reported; an added or removed construct stands for its whole subtree. The
 * calls are made in the UI thread.
 */
public interface IAdaAnalyzerListener extends IAdaConstructFilterProvider {

	/**
	 * For an added subtree this is called once, with its root construct, and not again for each of
	 * the descendants.
	 */
	public void elementAdded(AdaConstruct element);

	public void elementRemoved(AdaConstruct element);

	/**
	 * The construct is still there but its place or its text changed.
	 */
	public void elementModified(AdaConstruct element);
}
