package com.sysanix.gnatbench.ui.projectexplorer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;

/**
 * A node of the project explorer tree. Children that are costly to find, such as the sources of
 * a project or the constructs of a file, are computed only when the node is first expanded.
 */
public abstract class TreeObject implements IAdaptable {

  /**
   * The label of the node.
   */
  private String     name;

  /**
   * Null for a root node and after removeChild. TreeParent.addChild sets it, so build trees
   * through addChild rather than setParent alone.
   */
  private TreeParent parent;

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setParent(TreeParent parent) {
    this.parent = parent;
  }

  public TreeParent getParent() {
    return parent;
  }

  public String toString() {
    // The label doubles as the text of the node, so a node whose name was never set gives null
    // here.
    return getName();
  }

  /**
   * The icon of the node.
   */
  public abstract Image image();

  /**
   * True while costlyCompute has children left to add.
   */
  public abstract boolean needsCompute();

  /**
   * Adds the children of the node; the view calls it before the first expansion.
   */
  public abstract void costlyCompute();

  /**
   * Called when the node is double clicked in the view. Nodes that stand for a place in a source
   * open it; the others are expanded by the view.
   */
  public void onDoubleClick() {
  }

  /**
   * Subclasses answer the adapters of their own resource after the registered adapter
   * factories.
   */
  public Object getAdapter(Class adapter) {
    // Null when no registered adapter factory adapts this node to the type.
    return Platform.getAdapterManager().getAdapter(this, adapter);
  }
}
