package com.sysanix.gnatbench.core.analyzer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A construct of a document buffer, as its analyzer found it, placed in the
 * tree of the buffer's constructs. Views see the tree through a filter (see
 * IAdaConstructFilterProvider): the children and parent of a construct are
 * the nearest ones the filter shows.
 * 
 * An entity declared in several parts in the same file (a package spec and
 * its body, a subprogram declaration and its body, a private type and its
 * full view) has one construct per part; the parts are linked, and the first
 * of them in the file is the main construct of the entity.
 * 
 * A construct keeps its identity across analyses as long as it is found
 * again, so views may key their data on it.
 */
public class AdaConstruct extends AdaSimpleConstruct {

	private String fProfile;
	private boolean fIsDeclaration;
	private int fOffsetBegin, fOffsetEntity, fOffsetEnd;

	/**
	 * Set by nest and merge; null for a top-level construct.
	 */
	AdaConstruct fParent = null;
	List fChildren = new ArrayList();

	/**
	 * All the parts of the entity, this one included, in the order of the
	 * file.
	 */
	List fParts;

	/**
	 * A new construct is its own only part until linkParts runs.
	 */
	AdaConstruct(AdaFile file) {
		super(file);
		fParts = new ArrayList();
		fParts.add(this);
	}

	/**
	 * Sets every value of the construct. Returns true if any of them changed.
	 */
	boolean set(int category, int visibility, boolean isDeclaration,
			String name, String profile, int[] lines, int[] columns,
			int[] offsets) {
		// Offsets are not compared, so text typed on an earlier line shifts them without reporting
		// a change. name and profile must not be null.
		boolean changed = fCategory != category || fVisibility != visibility
				|| fIsDeclaration != isDeclaration || !name.equals(fName)
				|| !profile.equals(fProfile) || fLineBegin != lines[0]
				|| fLineEntity != lines[1] || fLineEnd != lines[2]
				|| fColumnBegin != columns[0] || fColumnEntity != columns[1]
				|| fColumnEnd != columns[2];
		fCategory = category;
		fVisibility = visibility;
		fIsDeclaration = isDeclaration;
		fName = name;
		fProfile = profile;
		fLineBegin = lines[0];
		fLineEntity = lines[1];
		fLineEnd = lines[2];
		fColumnBegin = columns[0];
		fColumnEntity = columns[1];
		fColumnEnd = columns[2];
		fOffsetBegin = offsets[0];
		fOffsetEntity = offsets[1];
		fOffsetEnd = offsets[2];
		return changed;
	}

	/**
	 * The profile of a subprogram, e.g. "(X : Integer) return Boolean"; empty
	 * for other constructs.
	 */
	public String getProfile() {
		return fProfile;
	}

	public boolean isDeclaration() {
		return fIsDeclaration;
	}

	/**
	 * Offset in the buffer of the first character of the construct.
	 */
	public int getOffsetBegin() {
		return fOffsetBegin;
	}

	/**
	 * Offset in the buffer of the construct's name.
	 */
	public int getOffsetEntity() {
		return fOffsetEntity;
	}

	/**
	 * Offset in the buffer of the last character of the construct.
	 */
	public int getOffsetEnd() {
		return fOffsetEnd;
	}

	static AdaConstructFilter filterOf(IAdaConstructFilterProvider provider) {
		return provider == null ? null : provider.getFilter();
	}

	/**
	 * Adds to result the constructs of the list that the filter shows, and in
	 * the place of those it hides without cutting, their own shown children.
	 */
	static void collectVisible(List constructs, AdaConstructFilter filter,
			List result) {
		for (Iterator iter = constructs.iterator(); iter.hasNext();) {
			AdaConstruct construct = (AdaConstruct) iter.next();
			// A null filter shows everything and is never asked about cuts.
			if (filter == null || filter.filter(construct)) {
				result.add(construct);
			} else if (!filter.cuts(construct)) {
				collectVisible(construct.fChildren, filter, result);
			}
		}
	}

	static AdaConstruct[] visible(List constructs, AdaConstructFilter filter) {
		List result = new ArrayList();
		collectVisible(constructs, filter, result);
		return (AdaConstruct[]) result.toArray(new AdaConstruct[result.size()]);
	}

	/**
	 * The children of the construct that the provider's filter shows.
	 */
	public AdaConstruct[] getChildren(IAdaConstructFilterProvider provider) {
		return visible(fChildren, filterOf(provider));
	}

	public boolean hasChildren(IAdaConstructFilterProvider provider) {
		return getChildren(provider).length > 0;
	}

	/**
	 * The nearest enclosing construct that the provider's filter shows, or
	 * null if there is none. A null provider shows all constructs.
	 */
	public AdaConstruct getParent(IAdaConstructFilterProvider provider) {
		AdaConstructFilter filter = filterOf(provider);
		AdaConstruct parent = fParent;
		while (parent != null && filter != null && !filter.filter(parent)) {
			parent = parent.fParent;
		}
		return parent;
	}

	/**
	 * The first part of the entity in the file.
	 */
	public AdaConstruct getMainConstruct() {
		// fParts is never empty; the constructor and linkParts always put the construct itself in
		// it.
		return (AdaConstruct) fParts.get(0);
	}

	/**
	 * The number of parts of the entity besides this one.
	 */
	public int getNbParts() {
		return fParts.size() - 1;
	}

	/**
	 * rank counts only the other parts. With parts [A, B, C], rank 0 of B is A and rank 1 is C.
	 */
	private AdaConstruct getOtherPart(int rank) {
		int seen = 0;
		for (Iterator iter = fParts.iterator(); iter.hasNext();) {
			AdaConstruct part = (AdaConstruct) iter.next();
			// Because of the short-circuit &&, seen is incremented only for parts other than this
			// one.
			if (part != this && seen++ == rank) {
				return part;
			}
		}
		return null;
	}

	/**
	 * The first other part of the entity, or null.
	 */
	public AdaConstruct getPart1() {
		return getOtherPart(0);
	}

	/**
	 * The second other part of the entity, or null.
	 */
	public AdaConstruct getPart2() {
		return getOtherPart(1);
	}

	/**
	 * The part that follows this one in the file; after the last part comes
	 * the first one again, so a construct of one part gives itself.
	 */
	public AdaConstruct getNextPart() {
		// For example, with three parts, the third one's next is at index (2 + 1) % 3 = 0, the
		// first part.
		return (AdaConstruct) fParts.get((fParts.indexOf(this) + 1)
				% fParts.size());
	}

	/**
	 * The main construct of the parent, when parts are grouped.
	 */
	public AdaConstruct getMainParent(IAdaConstructFilterProvider provider) {
		AdaConstruct parent = getParent(provider);
		return parent == null ? null : parent.getMainConstruct();
	}

	/**
	 * The shown children of all the parts of the entity, each given by its
	 * main construct, once.
	 */
	public AdaConstruct[] getAllMainChildren(IAdaConstructFilterProvider provider) {
		AdaConstructFilter filter = filterOf(provider);
		// A child entity with parts under several parts of this entity appears once, through its
		// main construct, in first-seen order.
		List result = new LinkedList();
		for (Iterator iter = fParts.iterator(); iter.hasNext();) {
			AdaConstruct[] children = visible(
					((AdaConstruct) iter.next()).fChildren, filter);
			for (int i = 0; i < children.length; i++) {
				AdaConstruct main = children[i].getMainConstruct();
				if (!result.contains(main)) {
					result.add(main);
				}
			}
		}
		return (AdaConstruct[]) result.toArray(new AdaConstruct[result.size()]);
	}

	/**
	 * Constructs of an analysis are told apart by identity.
	 */
	public boolean equals(Object o) {
		// Identity overrides the value equality of AdaSimpleConstruct. Two constructs from
		// different parses stay distinct, and contains and remove in the lists find exactly this
		// object.
		return this == o;
	}

	public int hashCode() {
		return System.identityHashCode(this);
	}

	public String toString() {
		// fProfile stays null until the first call to set.
		if (fProfile == null || fProfile.length() == 0) {
			return fName;
		}
		return fName + " " + fProfile;
	}
}
