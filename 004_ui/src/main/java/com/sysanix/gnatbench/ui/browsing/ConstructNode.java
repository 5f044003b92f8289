package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.analyzer.AdaSimpleConstruct;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;

import java.util.Iterator;
import java.util.LinkedList;

/**
 *  A tree node that corresponds to a globally visible construct
 * in the Ada framework, and has extra information about the
 * corresponding entity
 */
public class ConstructNode extends SearchNode {
  AdaSimpleConstruct fConstruct;

  public ConstructNode(SearchNode parent, AdaSimpleConstruct c) {
    super(parent);
    fConstruct = c;
  }

  /**
   *  Return the given immediate child which corresponds to
   * the given construct (or null if not found)
   */
  public ConstructNode getConstructChild(AdaSimpleConstruct c,
                                         IAdaConstructFilterProvider filter) {
    // Every child must be a ConstructNode or the cast fails. The first child equal to the
    // construct is returned.
    LinkedList list = this.getChildren();
    Iterator iter = list.iterator();

    while (iter.hasNext()) {
      ConstructNode cnext = (ConstructNode) iter.next();

      if (cnext.fConstruct.equals(c)) {
        return cnext;
      }
    }

    return null;
  }

  public AdaSimpleConstruct getConstruct() {
    return fConstruct;
  }

  public String toString() {
    // With matches, the text looks like "Foo (3 matches)"; otherwise it is the construct's own
    // text.
    if (fMatches.size() > 0) {
      return fConstruct.toString() + " (" + fMatches.size() + " matches)";
    } else {
      return fConstruct.toString();
    }
  }
}
