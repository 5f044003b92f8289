package com.sysanix.gnatbench.ui.projectexplorer;

import java.util.ArrayList;

/**
 * A project explorer node that holds children.
 */
public abstract class TreeParent extends TreeObject {

  /**
   * The children, in the order they were added.
   */
  protected ArrayList children = new ArrayList();

  /**
   * The child is not taken from its previous parent's list, so moving a node needs removeChild on
   * the old parent first.
   */
  public void addChild(TreeObject child) {
    children.add(child);
    child.setParent(this);
  }

  public void removeChild(TreeObject child) {
    children.remove(child);
    child.setParent(null);
  }

  public TreeObject[] getChildren() {
    // A new array, so editing it leaves the children unchanged.
    return (TreeObject[]) children.toArray(new TreeObject[children.size()]);
  }

  public boolean hasChildren() {
    return children.size() > 0;
  }
}
