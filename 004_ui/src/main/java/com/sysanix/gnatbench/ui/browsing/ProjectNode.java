/*
 * A search-tree node that stands for a project and is shown in the tree by its name.
 */
package com.sysanix.gnatbench.ui.browsing;

public class ProjectNode extends SearchNode {
    String fName;
    
    public ProjectNode(String Name, SearchNode parent) {
    	super(parent);
        
    	fName = Name;
    }
    
    public String toString() {
        return fName;
    }
    
    public String getName() {
    	return fName;
    }
}
