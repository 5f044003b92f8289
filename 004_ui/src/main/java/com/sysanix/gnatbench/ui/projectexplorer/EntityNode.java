package com.sysanix.gnatbench.ui.projectexplorer;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PartInitException;

/**
 * This node represents an Ada construct of a source file; its children are the constructs it
 * encloses.
 */
public class EntityNode extends TreeParent {

  /**
   * The represented construct.
   */
  private AdaConstruct construct;

  /**
   * True once the enclosed constructs have been added.
   */
  private boolean      computed = false;

  public EntityNode(AdaConstruct construct) {
    super();
    this.construct = construct;
    // The label is fixed at creation from the construct's toString.
    setName(construct.toString());
  }

  public Image image() {
    return construct.getImage();
  }

  /**
   * Until computed, answer yes so that the tree lets the node be expanded, as SourceFileNode does.
   */
  public boolean hasChildren() {
    return computed ? super.hasChildren() : true;
  }

  public boolean needsCompute() {
    return !computed;
  }

  /**
   * Adds the enclosed constructs, with the same filter as the file level.
   */
  public void costlyCompute() {
    // Uses the same filter as the file level, so both levels show the same kinds of constructs.
    AdaConstruct[] constructs = construct.getChildren(SourceFileNode.fileFilter);
    for (int k = 0; k < constructs.length; k++) {
      addChild(new EntityNode(constructs[k]));
    }
    // Set after the children are added. Computing again would add them twice, so callers check
    // needsCompute first.
    computed = true;
  }

  /**
   * Opens the editor at the construct.
   */
  public void onDoubleClick() {
    try {
      // A failure to open is only logged.
      GNATbenchUIPlugin.getDefault().openEditor(construct.getLocation());
    } catch (PartInitException e) {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
  }
}
