package com.sysanix.gnatbench.core.analyzer;

/**
 * A filter whose rejected constructs are hidden alone: their children are
 * shown in their place.
 */
public abstract class AdaConstructPassTroughFilter extends AdaConstructFilter {

	public AdaConstructPassTroughFilter() {
		super();
	}

	public AdaConstructPassTroughFilter(AdaConstructFilter filter) {
		super(filter);
	}

	/**
	 * Rejected constructs are skipped, but collectVisible still looks into their children.
	 */
	protected boolean cutsChildren() {
		return false;
	}
}
