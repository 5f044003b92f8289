/*
 * Displays an AdaSearchResult either as a flat table of matching nodes or as a tree whose roots
 * depend on the checked grouping action (project, file or package). One SearchContentProvider
 * serves both viewers. It reads fDisplayMode, which configureTableViewer or configureTreeViewer
 * sets, so a configure method has to run before fillToolbar and before content is fetched. The
 * group actions share fCurrentGroupMode and refresh the viewer when clicked. Double-click and
 * match navigation open an Ada editor at the node's location, and previous/next navigation also
 * moves focus to the match itself.
 */
package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;

import java.util.LinkedList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;
import org.eclipse.search.ui.text.Match;
import org.eclipse.search.ui.text.MatchEvent;
import org.eclipse.search.ui.text.RemoveAllEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 *  SearchView is a custom view features table and tree viewers ,
 * double click to open the corresponding source file and occurrence ,
 * group by project/file/package ,
 */
public class AdaSearchView extends AbstractTextSearchViewPage {

  /**
   * Possible values of fDisplayMode. Any other value, including the initial 0 before a viewer is
   * configured, makes getElements return nothing and isRootNode return false for parented nodes.
   */
  public static final int DISPLAY_TABLE = 1;
  public static final int DISPLAY_TREE = 2;

  /**
   * Only the class of this action matters, because getElements and isRootNode test it with
   * instanceof. It stays null until fillToolbar runs in tree mode. The group actions are created
   * at that same point, so their run methods always find a previous mode to uncheck.
   */
  private Action fCurrentGroupMode = null;
  private int fDisplayMode;

  private static class ProjectGroup extends Action {
    final AdaSearchView searchView;

    public ProjectGroup(AdaSearchView searchView) {
      super("Group By Project", Action.AS_CHECK_BOX);
      this.searchView = searchView;
      setToolTipText("Group By Project");
    }

    public ImageDescriptor getImageDescriptor() {
      return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/", "prj_mode.gif");
    }

    /**
     * Unchecks the old mode before making this action current, so exactly one button stays
     * checked. The refresh makes getElements rebuild the roots for the new grouping.
     */
    public void run() {
      this.searchView.fCurrentGroupMode.setChecked(false);
      this.searchView.fCurrentGroupMode = this;
      this.searchView.fCurrentGroupMode.setChecked(true);
      this.searchView.getViewer().refresh();
    }
  }

  private static class FileGroup extends Action {
    final AdaSearchView searchView;

    public FileGroup(AdaSearchView searchView) {
      super("Group By File", Action.AS_CHECK_BOX);
      this.searchView = searchView;
      setToolTipText("Group By File");
    }

    public ImageDescriptor getImageDescriptor() {
      return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/", "file_mode.gif");
    }

    public void run() {
      this.searchView.fCurrentGroupMode.setChecked(false);
      this.searchView.fCurrentGroupMode = this;
      this.searchView.fCurrentGroupMode.setChecked(true);
      this.searchView.getViewer().refresh();
    }
  }

  private static class PackageGroup extends Action {
    final AdaSearchView searchView;

    public PackageGroup(AdaSearchView searchView) {
      super("Group By Package", Action.AS_CHECK_BOX);
      this.searchView = searchView;
      setToolTipText("Group By Package");
    }

    public ImageDescriptor getImageDescriptor() {
      return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/", "package_mode.gif");
    }

    public void run() {
      this.searchView.fCurrentGroupMode.setChecked(false);
      this.searchView.fCurrentGroupMode = this;
      this.searchView.fCurrentGroupMode.setChecked(true);
      this.searchView.getViewer().refresh();
    }
  }

  /**
   * One shared instance feeds whichever viewer is configured. It also listens to the current
   * result so that removed matches refresh the view.
   */
  private class SearchContentProvider implements ITreeContentProvider, ISearchResultListener {
    private AdaSearchResult fResults;

    public Object[] getChildren(Object parentElement) {
      if (parentElement instanceof SearchNode) {
        LinkedList children = ((SearchNode) parentElement).getChildren();
        Object[] result = children.toArray();
        return result;
      }

      return new Object[0];
    }

    public Object getParent(Object element) {
      if (element instanceof SearchNode) {
        return ((SearchNode) element).getParent();
      }

      return null;
    }

    /**
     * Project, folder and file nodes report children without counting them. Every other element
     * must be a SearchNode, and it has children only if its list is non-empty.
     */
    public boolean hasChildren(Object element) {
      if ((element instanceof FileNode) ||
          (element instanceof FolderNode) ||
          (element instanceof ProjectNode))
        return true;

      SearchNode n = (SearchNode) element;
      if (n.getChildren().size() > 0)
        return true;
      return false;
    }

    /**
     * Also records the input as fResults. In table mode the roots are the matching nodes. In tree
     * mode they depend on the group mode: with PackageGroup checked, the roots are
     * getPackageNodes(). Tree mode with no group mode yet yields an empty array.
     */
    public Object[] getElements(Object inputElement) {
      fResults = ((AdaSearchResult) inputElement);

      if (fDisplayMode == DISPLAY_TABLE) {
        Object[] r = fResults.getMatchingNodes().toArray();
        return r;
      } else if (fDisplayMode == DISPLAY_TREE) {

        if (fCurrentGroupMode instanceof FileGroup) {
          return fResults.getFileNodes().toArray();
        } else if (fCurrentGroupMode instanceof ProjectGroup) {
          return fResults.getProjectNodes().toArray();
        } else if (fCurrentGroupMode instanceof PackageGroup) {
          return fResults.getPackageNodes().toArray();
        }

      }

      return new Object[0];
    }

    /**
     * Clears the held result's contents rather than just dropping the reference. The page's clear
     * and dispose both come through here.
     */
    public void dispose() {
      if (fResults != null)
        fResults.clear();
    }

    /**
     * The old result is detached and hidden before the new one is attached, so the old result can
     * no longer refresh this viewer. Input that is not an AdaSearchResult, such as the null set by
     * clear, leaves no result held.
     */
    public void inputChanged(Viewer viewer, Object oldInput,
                             Object newInput) {

      if (fResults != null) {
        fResults.removeListener(this);
        fResults.hide();
      }

      if (newInput instanceof AdaSearchResult) {
        this.fResults = ((AdaSearchResult) newInput);
        this.fResults.show();
        this.fResults.addListener(this);
      } else
        this.fResults = null;
    }

    /**
     * Only MatchEvents of kind REMOVED trigger a refresh here. Additions and RemoveAllEvent do
     * nothing in this listener.
     */
    public void searchResultChanged(SearchResultEvent e) {
      if (e instanceof MatchEvent) {
        MatchEvent evt = (MatchEvent) e;
        if (evt.getKind() == MatchEvent.REMOVED) {
          fViewer.refresh();
        }
      } else if (e instanceof RemoveAllEvent) {
      }
    }

  }

  /**
   *  Associates each search node with an icon and a text
   */
  private class SearchLabelProvider implements ILabelProvider {

    private static final String ICON_FOLDER = "icon_folder";
    private static final String ICON_FILE = "icon_file";
    private static final String ICON_MATCH = "icon_search";
    private static final String ICON_PROJECT = "icon_project";

    /**
     * Registers the four icons in the plugin's image registry once. Only ICON_FOLDER is checked,
     * since all four are added together.
     */
    public SearchLabelProvider() {

      if (GNATbenchUIPlugin.getDefault().getImage(ICON_FOLDER) == null) {
        GNATbenchUIPlugin.getDefault().addImage(ICON_FOLDER, "/img/", "fldr_obj.gif");
        GNATbenchUIPlugin.getDefault().addImage(ICON_FILE, "/img/", "file_obj.gif");
        GNATbenchUIPlugin.getDefault().addImage(ICON_MATCH, "/img/", "searchm_obj.gif");
        GNATbenchUIPlugin.getDefault().addImage(ICON_PROJECT, "/img/", "prj_obj.gif");
      }

    }

    /*
     *  @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object element) {
      if (element instanceof FolderNode) {
        return GNATbenchUIPlugin.getDefault().getImage(ICON_FOLDER);
      } else if (element instanceof FileNode) {
        return GNATbenchUIPlugin.getDefault().getImage(ICON_FILE);
      } else if (element instanceof ProjectNode) {
        return GNATbenchUIPlugin.getDefault().getImage(ICON_PROJECT);
      } else if (element instanceof ConstructNode) {
        return ((ConstructNode) element).getConstruct().getImage();
      }
      return null;
    }

    /*
     *  @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element) {
      // Root nodes carry a location suffix. A construct shows its text plus its file's OS path. A
      // file shows its name plus the directory part of its path: the regex strips everything after
      // the last slash or backslash, so "src/pkg/main.adb" becomes "main.adb - src/pkg/". Non-root
      // files show only the name.
      if (element instanceof SearchNode) {
        if (AdaSearchView.this.isRootNode((SearchNode) element)) {
          if (element instanceof ConstructNode) {
            ConstructNode construct = (ConstructNode) element;
            return element.toString() + " - " +
                   construct.getConstruct().getLocation().getAdaFile().getOSPath();
          } else if (element instanceof FileNode) {
            FileNode file = (FileNode) element;

            return file.getName() + " - " + file.getAdaFile().getOSPath().replaceAll("[^\\\\/]*$", "");
          }
        }

        if (element instanceof FileNode)
          return ((FileNode) element).getName();
      }

      return element.toString();
    }

    public void addListener(ILabelProviderListener listener) {
    }

    public void dispose() {
    }

    public boolean isLabelProperty(Object e, String s) {
      return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }
  }

  /**
   * Installed on both table and tree viewers, so either can open files or constructs on
   * double-click.
   */
  private class DoubleClick implements IDoubleClickListener {
    public void doubleClick(DoubleClickEvent event) {

      AdaSearchView.this.jumpToSelection();

    }
  }

  /**
   * Whichever viewer was configured most recently. jumpToSelection reads its selection, clear
   * resets its input, and the content provider refreshes it.
   */
  private SearchContentProvider fContentProvider = null;
  private StructuredViewer fViewer = null;

  public AdaSearchView() {
    fContentProvider = new SearchContentProvider();
  }

  /**
   * Refreshes the whole viewer rather than just the changed objects.
   */
  protected void elementsChanged(Object[] objects) {
    if (getViewer() instanceof StructuredViewer) {
      StructuredViewer viewer = (StructuredViewer) getViewer();
      viewer.refresh();
    }
  }

  /**
   * The result is cleared first; setting the input to null then makes inputChanged hide the result
   * and detach the listener.
   */
  protected void clear() {
    fContentProvider.dispose();

    if (fViewer != null) {
      fViewer.refresh();
      fViewer.setInput(null);
    }
  }

  public void dispose() {
    fContentProvider.dispose();
  }

  /**
   *  Tree viewer configuration
   */
  protected void configureTreeViewer(TreeViewer viewer) {
    // Set before the providers are installed, because getElements, isRootNode and fillToolbar all
    // branch on it.
    fDisplayMode = DISPLAY_TREE;
    // label provider

    viewer.setLabelProvider(new SearchLabelProvider());

    // content provider

    viewer.setContentProvider(fContentProvider);

    // listeners

    viewer.addDoubleClickListener(new DoubleClick());

    // set the new viewer

    this.fViewer = viewer;
  }

  /**
   *  Table viewer configuration
   */
  protected void configureTableViewer(TableViewer viewer) {
    fDisplayMode = DISPLAY_TABLE;
    // label provider

    viewer.setLabelProvider(new SearchLabelProvider());

    // content provider

    viewer.setContentProvider(fContentProvider);

    // listeners

    viewer.addDoubleClickListener(new DoubleClick());

    // set the new viewer

    this.fViewer = viewer;
  }

  /**
   * The base class moves the current match; jumpToMatch then opens the editor at the new match.
   */
  public void gotoNextMatch() {
    super.gotoNextMatch();
    jumpToMatch();
  }

  public void gotoPreviousMatch() {
    super.gotoPreviousMatch();
    jumpToMatch();
  }

  /**
   * The match element is a SearchNode whose MatchTag is found by the match offset. After opening
   * the tag's location, a marker (if any) gives a location updated for edits. Without a marker,
   * the editor searches near the stored location for the tag's name. Only an AdaEditor gets
   * focused. Open failures are logged.
   */
  public void jumpToMatch() {
    Match m = getCurrentMatch();

    if (m == null)
      return;

    SearchNode n = (SearchNode) m.getElement();
    MatchTag mtag = n.getMatchAt(m.getOffset());
    AdaLocation loc = mtag.getLocation();

    try {

      IEditorPart part = GNATbenchUIPlugin.getDefault().openEditor(loc);

      if (part instanceof AdaEditor) {
        AdaEditor ee = (AdaEditor) part;

        if (mtag.getMarker() != null) {
          loc = ee.getUpdatedLocation(mtag.getMarker());
        } else {
          // Try to give a more accurate location

          loc = ee.getDocumentBuffer().getClosestLocation(loc, mtag.getName());
        }

        // The length is always the name's length.

        loc.setLength(mtag.getName().length());
        // Length is set to the name's length first, so a match on "Put" highlights 3 characters.
        ee.focus(loc);
        setFocus();
      }
    } catch (PartInitException e) {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
  }

  public void jumpToSelection() {
    StructuredSelection sel = (StructuredSelection) fViewer.getSelection();
    Object n = sel.getFirstElement();

    if ((n instanceof FileNode)) {
      FileNode file = (FileNode) n;
      AdaLocation loc = AdaLocation.fromEclipse(file.getAdaFile(), 0, 0);

      try {

        GNATbenchUIPlugin.getDefault().openEditor(loc);
      } catch (PartInitException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
        return;
      }
    } else if (n instanceof ConstructNode) {
      ConstructNode cn = (ConstructNode) n;
      AdaLocation l = cn.getConstruct().getLocation();

      try {

        GNATbenchUIPlugin.getDefault().openEditor(l);
      } catch (PartInitException e) {
        GNATbenchCorePlugin.getDefault().logError(null, e);
        return;
      }
    }
  }

  /**
   * Folder and project opens go to the default handling. Files and constructs return without
   * action here, leaving their navigation to the double-click listener.
   */
  protected void handleOpen(OpenEvent event) {
    StructuredSelection selection = (StructuredSelection) event.getSelection();

    // trigger the normal open if we open a folder or a project

    // otherwise, override this event to put the users to the right place

    if (selection.getFirstElement() instanceof FolderNode ||
        selection.getFirstElement() instanceof ProjectNode) {
      super.handleOpen(event);
    } else
      return;
  }

  /**
   *  Fills the tool bar ...
   */
  protected void fillToolbar(IToolBarManager tbm) {
    // The grouping buttons exist only in tree mode, so configureTreeViewer must have run already.
    // Package grouping is created first and checked, making it the default. All three actions are
    // added to the "group.viewerSetup" group after a separator.
    super.fillToolbar(tbm);

    if (fDisplayMode == DISPLAY_TREE) {
      // mode selection

      this.fCurrentGroupMode = new PackageGroup(this);
      fCurrentGroupMode.setChecked(true);

      tbm.appendToGroup("group.viewerSetup", new Separator());
      tbm.appendToGroup("group.viewerSetup", new ProjectGroup(this));
      tbm.appendToGroup("group.viewerSetup", new FileGroup(this));
      tbm.appendToGroup("group.viewerSetup", fCurrentGroupMode);

    }

  }

  /*
   *  Whether the node is displayed at the top level of the current mode
   */
  private boolean isRootNode(SearchNode n) {
    // A node without a parent is always a root, and in table mode every node is. In tree mode the
    // root type follows the grouping: file nodes, project nodes, or a construct whose parent is
    // not a construct. So under package grouping, a construct under a file node counts as a root,
    // but constructs nested inside it do not.
    if (n.getParent() == null)
      return true;

    if (fDisplayMode == DISPLAY_TABLE) {
      return true;
    } else if (fDisplayMode == DISPLAY_TREE) {
      if (fCurrentGroupMode instanceof FileGroup) {
        return (n instanceof FileNode);
      } else if (fCurrentGroupMode instanceof ProjectGroup) {
        return (n instanceof ProjectNode);
      } else if (fCurrentGroupMode instanceof PackageGroup) {
        if ((n instanceof ConstructNode) && !(n.getParent() instanceof ConstructNode))
          return true;
        return false;
      }
    }

    return false;
  }
}
