package com.sysanix.gnatbench.ui.projectexplorer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * This node will store a set of source files
 */
public class SourceDirectoryNode extends TreeParent {

  /**
   * Path to find the source containing folder
   */
  private Path path;

  public SourceDirectoryNode(Path path,String label) {
    super();
    this.path = path;
    setName(label);
  }

  /**
   * Get the directory path
   * 
   * @return A Path object representation of a file path.
   */
  public Path getDir() {
    return this.path;
  }

  public Image image() {
    return PlatformUI.getWorkbench().getSharedImages().getImage(
                                                                "IMG_OBJ_FOLDER");
  }

  /**
   * Children are added by ProjectNode when it builds its sources, so there is nothing to compute
   * here.
   */
  public boolean needsCompute() {
    return false;
  }

  public void costlyCompute() {
    return;
  }

  public Object getAdapter(Class adapter) {
    Object ret = super.getAdapter(adapter);
    if (ret != null) {
      return ret;
    }
    Class c = IFolder.class;
    if (adapter.isAssignableFrom(c)) {
      IWorkspace workspace= ResourcesPlugin.getWorkspace();   
      // The path is a file system location mapped into the workspace. The folder handle is
      // returned whether or not it exists; null if the location is not a folder in the workspace.
      IContainer container = workspace.getRoot().getContainerForLocation(path);
      IFolder f = (container instanceof IFolder) ? (IFolder) container : null;
      return f;
    } else {
      return null;
    }
  }

  /**
   * Reinitialize node and remove children.
   */
  public void refresh() {
    // The children are copied before removal. needsCompute() is false, so this node does not
    // rebuild the removed files itself.
    Object[] child = children.toArray();
    for (int j = 0; j < child.length; j++) {
      removeChild((TreeObject) child[j]);
    }
  }

}
