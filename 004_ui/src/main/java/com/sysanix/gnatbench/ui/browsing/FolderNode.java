package com.sysanix.gnatbench.ui.browsing;

/**
 * Search tree node for one folder of the path leading to a file with matches.
 */
public class FolderNode extends SearchNode {
    String fName;

    public FolderNode(String name, SearchNode parent) {
        super(parent);

        // One path segment, shown as the node's label.
        fName = name;
    }

    public String toString() {
        return fName;
    }

    public String getName() {
        return fName;
    }
}
