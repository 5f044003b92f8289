package com.sysanix.gnatbench.ui.projectexplorer;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.library.Projects.Project_Type;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * This is a project representation in the project explorer, it reflects the
 * organization of a GPR project.
 * 
 */
public class ProjectNode extends TreeParent implements IAdaptable {

  /**
   * True if represent the root project
   */
  private boolean           isRoot   = false;

  /**
   * The underlying GPRProject
   */
  private GPRProject        project;

  /**
   * True if this node children are computed.<br>
   * <br>
   * If not computed, we answer yes to hasChildren to allow a new refreshing. 
   */
  private boolean           computed = false;

  /**
   * True if this node representing a closed project
   */
  private boolean           closed   = false;

  public ProjectNode(Project_Type project) throws GNATbenchCoreException {
    super();
    this.project = new GPRProject(project, "");
    setName(this.project.getName());
  }

  /**
   * Create the root project node.
   * 
   * @throws GNATbenchCoreException
   */
  public ProjectNode() throws GNATbenchCoreException {
    super();
    this.isRoot = true;
    this.project = GPRProject.getRoot();
    setName(project.getName());
  }

  /**
   * Get the project's dependencies.
   * 
   * @return A list of ProjectNode {@link GPRProject#getDependencies(boolean)}
   * @throws GNATbenchCoreException
   */
  private LinkedList dependencies() throws GNATbenchCoreException {
    LinkedList result = new LinkedList();
    Project_Type[] list = project.getDependencies(false);
    for (int j = 0; j < list.length; j++) {
      // Each dependency gets a fresh node, and its children are computed lazily on its own
      // expansion.
      result.add(new ProjectNode(list[j]));
    }
    return result;
  }

  public boolean hasChildren() {
    
    if (closed) {
      return false;
    } else {
      // A closed project never offers children. Until it is computed, an open one always says it
      // has children so the tree shows it as expandable.
      return computed ? super.hasChildren() : true;
    }
  }

  /**
   * Create source directories and source files children.<br>
   * <br>
   * Use GPRProject#getSourceDirectories and GPRProject#getSourcesList.
   * 
   * @throws GNATbenchCoreException
   */
  private void insertSources(LinkedList sourceDirectories)
    throws GNATbenchCoreException {
    LinkedList sourceDirNodes = new LinkedList();

    // Insert source directories:
    for (Iterator iter = sourceDirectories.iterator(); iter.hasNext();) {
      
      // Compute the display name:
      Path path = new Path((String) iter.next());
      // Counts the leading segments shared with the project file's path so the label is relative
      // to the project's location. For example, /work/app/src against /work/app/app.gpr shares 2
      // segments and gives "src". Dropping the device strips any drive letter.
      int segs = path.matchingFirstSegments(new Path(project.getFile()
                                                            .getPath()));
      IPath label = path.removeFirstSegments(segs).setDevice(null);
      SourceDirectoryNode node;
      // A source directory that is the project file's own directory leaves an empty label and is
      // shown as ".".
      if (label.toString().equals("")) {
        node = new SourceDirectoryNode(path, ".");
      } else {
        node = new SourceDirectoryNode(path, label.toString());
      }
      sourceDirNodes.add(node);
      addChild(node);
    }

    // get list of sources and sort them by full path (i.e by group)
    String[] sourceFiles = project.getSourcesList(false);

    // A null comparator sorts the strings in natural order. This keeps files of the same directory
    // next to each other, so the directory lookup below usually hits the cached node.
    Arrays.sort(sourceFiles, null);

    // Insert source files:
    SourceDirectoryNode currentDirectoryNode = (SourceDirectoryNode) sourceDirNodes
                                                                                   .getFirst();
    // sourceDirNodes must not be empty here, or getFirst throws. costlyCompute only calls this
    // method with a non-empty list.
    for (int k = 0; k < sourceFiles.length; k++) {
      SourceFileNode file = new SourceFileNode(sourceFiles[k]);
      // No waste of time if the directory is equals to the previous one.
      if (!file.getDir().equals(currentDirectoryNode.getDir())) {
        // This is a linear search, and it runs only when the directory changes. If no directory
        // matches, the loop ends on the last node and the file is added there.
        for (Iterator iter1 = sourceDirNodes.iterator(); iter1.hasNext();) {
          currentDirectoryNode = (SourceDirectoryNode) iter1.next();
          if (file.getDir().equals(currentDirectoryNode.getDir())) {
            break;
          }
        }
      }
      currentDirectoryNode.addChild(file);
    }
  }

  public Image image() {
    if (closed) {
      return PlatformUI.getWorkbench()
                       .getSharedImages()
                       .getImage(
                                 "IMG_OBJ_PROJECT_CLOSED");
    } else {
      return PlatformUI.getWorkbench()
                       .getSharedImages()
                       .getImage(
                                 "IMG_OBJ_PROJECT");
    }
  }

  public boolean needsCompute() {
    return !computed;
  }
  
  /**
   *  Compute the children nodes.<br>
   *  <br>
   * Compute the source directories and souces if necessary.<br>
   * Compute the dependencies and insert them as children.
   * 
   * {@inheritDoc}
   */
  public void costlyCompute() {
    if (computed) {
      return;
    }
    // The flag is set before the work starts. A failure is logged, and the node keeps whatever
    // children were added, with no retry until refresh() clears the flag.
    computed = true;
    try {
      // The root node lists only its dependencies, never its own sources.
      if (!isRoot) {
        LinkedList sourceDirectories = project.getSourceDirectories(false);
        // Do not try to insert sources if project does not contain any
        if (!sourceDirectories.isEmpty()) {
          insertSources(sourceDirectories);
        }
      }
      LinkedList subs = dependencies();
      for (Iterator iter = subs.iterator(); iter.hasNext();) {
        this.addChild((ProjectNode) iter.next());
      }
    } catch (GNATbenchCoreException e) {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
    return;
  }

  /**
   * Get the project represented by the node.
   * 
   * @return the underlying GPRProject
   */
  public GPRProject getProject() {
    return this.project;
  }

  public Object getAdapter(Class adapter) {
    Object ret = super.getAdapter(adapter);
    if (ret != null) {
      return ret;
    }
    Class c = IProject.class;
    // This matches when the requested type is IProject or one of its supertypes. The Eclipse
    // project is found by the GPR project name, and a lookup failure is logged and answered with
    // null.
    if (adapter.isAssignableFrom(c)) {
      try {
        ret = GPRProject.getEclipseProjectForGPRName(project.getName());
        return ret;
      } catch (GNATbenchCoreException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
        return null;
      } catch (CoreException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * Reinitializes the node and removes its children.<br>
   * <br>
   * The GPRProject does not get recreated.
   */
  public void refresh() {
    // The children are copied first, so that removing them does not disturb the collection being
    // walked.
    Object[] child = children.toArray();

    // Clearing the flag makes the next expansion rebuild the children from the project.
    computed = false;
    for (int j = 0; j < child.length; j++) {
      removeChild((TreeObject) child[j]);
    }
  }

  /**
   * Given a project, recursively search for a ProjectNode with the matching
   * project, and reinitialize and remove child elements of whose parent it is
   * 
   * @param project IProject matching the node to be removed
   */

  public void refresh(IProject project) {

    // If the project of this node does not match the one passed,
    // Recursively call refresh on all children
    if (!this.project.getProject().equals(project)) {
      // Only ProjectNode children are searched. Search stops at the first matching node, and its
      // subtree is cleared rather than searched.
      Object[] child = children.toArray();
      for (int j = 0; j < child.length; j++) {
        if (child[j] instanceof ProjectNode) {
          ((ProjectNode) child[j]).refresh(project);
        }
      }
    }
    // Otherwise, simply fully refresh the ProjectNode
    else {
      refresh();
    }

  }

  /**
   * Mark the node as closed and refresh
   */
  public void close() {
    // The flag is set before refresh(), so hasChildren() answers false and the emptied node is not
    // recomputed.
    closed = true;
    refresh();
  }

  /**
   * Mark the node as opened and refresh
   */
  public void open() {
    closed = false;
    refresh();
  }

}
