package com.sysanix.gnatbench.core.analyzer;

/**
 * A filter whose rejected constructs are hidden with all their children.
 */
public abstract class AdaConstructCutFilter extends AdaConstructFilter {

	public AdaConstructCutFilter() {
		super();
	}

	public AdaConstructCutFilter(AdaConstructFilter filter) {
		super(filter);
	}

	/**
	 * Makes collectVisible skip the whole subtree of a rejected construct.
	 */
	protected boolean cutsChildren() {
		return true;
	}
}
