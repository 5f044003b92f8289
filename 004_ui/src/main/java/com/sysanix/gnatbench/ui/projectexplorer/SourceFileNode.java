package com.sysanix.gnatbench.ui.projectexplorer;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructCutFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PartInitException;

/**
 * This node represent a source file.
 * 
 */
public class SourceFileNode extends TreeParent implements IAdaptable {

  /**
   * File and path to find the source
   */
  Path               path;
  /**
   * True if the children of the node have been computed.
   */
  boolean            computed = false;

  /**
   * The represented file.
   */
  AdaLocation        location;

  public SourceFileNode(String fullPath) {
    super();
    path = new Path(fullPath);
    setName(path.lastSegment());
    // The location points at the start of the file (0, 0) and is used to find or open its editor.
    location = AdaLocation.fromEclipse(AdaFile.fromOSPath(null,
                                                          path.toString()), 0,
                                       0);
  }

  /**
   * Get the node directory.
   * 
   * @return a Path object representing a file directory.
   */
  public Path getDir() {
    // Dropping the file name gives the directory. insertSources compares it with
    // SourceDirectoryNode.getDir() by equality, so both must be built the same way for grouping to
    // work.
    return (Path) path.removeLastSegments(1);
  }

  /**
   * Get the full path of the represented file.
   * 
   * @return A Path object to find the source file.
   */
  public Path getFullPath() {
    return path;
  }

  public void onDoubleClick() {
    try {
      AdaEditor ed = (AdaEditor) GNATbenchCorePlugin.getDefault().getEditor(
                                                                            location);
      // If an editor is already open, it is reopened at its current location so the cursor stays
      // where it was.
      if (ed == null) {
        GNATbenchUIPlugin.getDefault().openEditor(location);
      } else {
        GNATbenchUIPlugin.getDefault().openEditor(ed.getCurrentLocation());
      }
    } catch (PartInitException e) {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }

  }

  public boolean hasChildren() {
    /*
     * We always answer that we have children
     * until the children have been computed, so that the tree
     * allows the node to be expanded.
     * Once the children are computed, computed becomes true
     * and we return the hasChildren value of super class to return
     * the correct value relative to the search of ada elements in this file.
     * 
     * So the first time we say it has children, then we check if they exists
     */
    return computed ? super.hasChildren() : true;
  }

  /**
   * Filter to retrieve the ada elements from the parsed file. Constructs of
   * categories 22 and 23 are cut.
   */
  static IAdaConstructFilterProvider fileFilter = new IAdaConstructFilterProvider() {

                                                  public AdaConstructFilter getFilter() {
                                                    return new AdaConstructCutFilter() {
                                                      public boolean simpleFilter(AdaConstruct construct) {
                                                        int category = construct
                                                                                .getCategory();
                                                        // Constructs of these two categories are left out of
                                                        // the tree, and all others are kept. A new filter
                                                        // object is made on each getFilter() call.
                                                        if (category == 22
                                                            || category == 23) {
                                                          return false;
                                                        }
                                                        return true;
                                                      }
                                                    };
                                                  }
                                                };

  public Image image() {
    ImageDescriptor desc = GNATbenchUIPlugin.getDefault()
                                            .getWorkbench()
                                            .getEditorRegistry()
                                            .getImageDescriptor(
                                                                path.toString());
    // The SWT Image is shared through the plugin image registry, which disposes it with the plugin.
    ImageRegistry reg = GNATbenchUIPlugin.getDefault().getImageRegistry();
    String key = SourceFileNode.class.getName() + ":" + path.lastSegment();
    Image img = reg.get(key);
    if (img == null) {
      reg.put(key, desc);
      img = reg.get(key);
    }
    return img;

  }

  public boolean needsCompute() {
    return !computed;
  }

  /*
   * Add the first level of the AdaFile AST that the analyzer contains
   */
  public void costlyCompute() {

    // Unlike ProjectNode, the flag is set only after all roots are added. If this throws, the node
    // stays uncomputed and is retried on the next expansion.
    AdaDocumentBuffer buffer = GNATbenchCorePlugin.getDefault()
                                                  .getDocumentBuffer(location);
    // Only the top-level constructs that pass fileFilter are added, in the order the analyzer
    // returns them.
    AdaConstruct[] constructs = buffer.getAnalyzer().getRoots(fileFilter);
    for (int k = 0; k < constructs.length; k++) {
      EntityNode entity = new EntityNode(constructs[k]);
      this.addChild(entity);
    }
    computed = true;

  }

  public Object getAdapter(Class adapter) {
    Object ret = super.getAdapter(adapter);
    if (ret != null) {
      return ret;
    }
    Class c = IFile.class;
    // This matches when the requested type is IFile or one of its supertypes, and answers with the
    // file behind the Ada location.
    if (adapter.isAssignableFrom(c)) {
      return location.getAdaFile().getFile();
    } else {
      return null;
    }
  }
}
