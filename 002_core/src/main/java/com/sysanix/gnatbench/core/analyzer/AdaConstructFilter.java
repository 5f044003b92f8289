package com.sysanix.gnatbench.core.analyzer;

/**
 * Decides which constructs of a tree are shown. A filter may wrap another
 * one: a construct is shown when both accept it. What becomes of the
 * children of a rejected construct depends on the filter that rejects it: a
 * cut filter hides them with it, a pass-through filter shows them in its
 * place.
 * 
 * @see AdaConstructCutFilter
 * @see AdaConstructPassTroughFilter
 */
public abstract class AdaConstructFilter {

	/**
	 * The wrapped filter, or null.
	 */
	private AdaConstructFilter fFilter;

	public AdaConstructFilter() {
		this(null);
	}

	public AdaConstructFilter(AdaConstructFilter filter) {
		fFilter = filter;
	}

	/**
	 * The rule of this filter alone.
	 */
	public abstract boolean simpleFilter(AdaConstruct construct);

	/**
	 * Whether a construct that simpleFilter rejects takes its children along.
	 */
	protected abstract boolean cutsChildren();

	/**
	 * Returns true if the construct is shown.
	 */
	public boolean filter(AdaConstruct construct) {
		// The wrapped filter is asked only when simpleFilter accepts.
		return simpleFilter(construct)
				&& (fFilter == null || fFilter.filter(construct));
	}

	/**
	 * Returns true if the children of the construct are hidden with it.
	 */
	public boolean cuts(AdaConstruct construct) {
		// A construct is cut when any cutting filter in the chain rejects it, even if other
		// filters in the chain only pass through.
		if (cutsChildren() && !simpleFilter(construct)) {
			return true;
		}
		return fFilter != null && fFilter.cuts(construct);
	}
}
