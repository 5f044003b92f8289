package com.sysanix.gnatbench.core.analyzer;

/**
 * Builds construct trees for the tests, as the analyzer places the constructs it reads from the
 * engine.
 */
public class ConstructTrees {

	/** A construct of the category and visibility, added as the last child of parent if any. */
	public static AdaConstruct add(AdaConstruct parent, String name, int category, int visibility) {
		AdaConstruct construct = new AdaConstruct(null);
		construct.set(category, visibility, true, name, "", new int[3], new int[3], new int[3]);
		// A null parent gives a root. Otherwise both links are set, so navigating up and down sees
		// the same tree.
		if (parent != null) {
			construct.fParent = parent;
			parent.fChildren.add(construct);
		}
		return construct;
	}
}
