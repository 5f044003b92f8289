package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaSimpleConstruct;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;

import java.util.Iterator;

/**
 * Search tree node for a file with matches; its children are the outermost constructs holding
 * them.
 */
public class FileNode extends SearchNode {
    private AdaFile fAdaFile;
    private String fName;

    public FileNode(AdaFile file, SearchNode parent) {
        super(parent);

        fAdaFile = file;
        // The last segment of the Eclipse path, as AdaSearchResult compares it, e.g. "a.adb" for
        // "/proj/src/a.adb".
        String[] path = file.getEclipsePath().split("\\\\|/");
        // Splits on either separator, so both "/proj/src/a.adb" and "C:\src\a.adb" give "a.adb".
        fName = path[path.length - 1];
    }

    public AdaFile getAdaFile() {
        return fAdaFile;
    }

    public String getName() {
        return fName;
    }

    /**
     * Returns the child node of the given construct, or null if there is none yet.
     */
    public ConstructNode getConstructChild(AdaSimpleConstruct c,
                                           IAdaConstructFilterProvider filter) {
        // Every child of a file node is a ConstructNode, as the cast requires. Constructs match by
        // equals rather than identity, so an equal construct finds the existing node.
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            ConstructNode child = (ConstructNode) iter.next();

            if (child.getConstruct().equals(c)) {
                return child;
            }
        }

        return null;
    }

    public String toString() {
        return fName;
    }
}
