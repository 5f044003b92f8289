/*
 * Builds a tree of search results in which each node adds itself to its parent's children on
 * construction and holds its own list of MatchTag hits. show and hide act only on this node's own
 * matches, not on its children. dispose tears down a subtree and prunes ancestors left with no
 * children.
 */
package com.sysanix.gnatbench.ui.browsing;

import java.util.Iterator;
import java.util.LinkedList;

public class SearchNode {
    private SearchNode fParent;
    private LinkedList fChildren = new LinkedList();
    protected LinkedList fMatches = new LinkedList();
    
    private boolean fInDispose = false;
    
    public SearchNode(SearchNode parent) {
    	fParent = parent;
        
        if (fParent != null)
			fParent.fChildren.add(this);
    }
    
    public SearchNode getParent() {
    	return fParent;
    }

    
    /**
     * Children are disposed first, and while this node is disposing, its removeChild ignores their
     * requests, so the list is not changed during the iteration. A parent whose last child is
     * removed is disposed too, so disposing the only child of a project node also disposes that
     * project node.
     */
    public void dispose() {
		if (fInDispose)
			return;
		else
			fInDispose = true;
		
		Iterator iter = fChildren.iterator();
		while (iter.hasNext()) {
			SearchNode element = (SearchNode) iter.next();
			element.dispose();
		}
		
		if (fParent != null) {
			fParent.removeChild(this);

			if (fParent.getChildren().size() == 0)
				fParent.dispose();
		}
		
		fInDispose = false;
        
        hide();
    }
    
    /**
     * 
     * NB: This routine is only called from this class, so there is
     * 		no check to ensure it isn't called publicly
     */
    private void removeChild(SearchNode node) {
		if (fInDispose)
			return;
		
		fChildren.remove(node);
    }
    
    public LinkedList getChildren() {
    	return fChildren;
    }
    
    public void addMatch(MatchTag match) {
    	fMatches.add(match);
    }
    
    public void hide() {
    	Iterator iter = fMatches.iterator();
		while (iter.hasNext()) {
			MatchTag element = (MatchTag) iter.next();
			element.hide();
		}
    }

    public void show() {
    	Iterator iter = fMatches.iterator();
		while (iter.hasNext()) {
			MatchTag element = (MatchTag) iter.next();
			element.show();
		}    	
    }
    
    public MatchTag getMatchAt(int offset) {
		Iterator iter = fMatches.iterator();
		while (iter.hasNext()) {
			MatchTag element = (MatchTag) iter.next();
			if (element.getOffset() == offset)
				return(element);
		}
		
		// Unable to locate item
		return null;
    }
    
    
    public LinkedList getMatches() {
    	return fMatches;
    }
}
