package com.sysanix.gnatbench.ui.projectexplorer;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.IGPRListener;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the workspace GNAT project tree: the root project, the projects it imports, their source
 * directories and files, and the constructs of each file.
 */
public class ProjectExplorerView extends ViewPart implements IGPRListener,
    DisposeListener {

  private TreeViewer fViewer;

  private Display    fDisplay;

  /**
   * The viewer input; it only holds the root project node, which the content provider returns as
   * the single top element.
   */
  private Object[]   fRoots = new Object[0];

  /**
   * Children are computed on the first request, so a node is only analyzed when it is expanded.
   */
  private static class ContentProvider implements ITreeContentProvider {

    public Object[] getElements(Object inputElement) {
      // The input is always the Object array that update passes.
      return (Object[]) inputElement;
    }

    public Object[] getChildren(Object parentElement) {
      if (parentElement instanceof TreeParent) {
        TreeParent parent = (TreeParent) parentElement;
        if (parent.needsCompute()) {
          // Expensive analysis runs on the first request only. needsCompute guards against adding
          // children twice.
          parent.costlyCompute();
        }
        return parent.getChildren();
      }
      // Leaves have no children.
      return new Object[0];
    }

    public Object getParent(Object element) {
      // Every element is a TreeObject; any other type fails this cast.
      return ((TreeObject) element).getParent();
    }

    public boolean hasChildren(Object element) {
      if (element instanceof TreeParent) {
        return ((TreeParent) element).hasChildren();
      }
      return false;
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
  }

  private static class NodeLabelProvider extends LabelProvider {

    public String getText(Object element) {
      return ((TreeObject) element).getName();
    }

    public Image getImage(Object element) {
      return ((TreeObject) element).image();
    }
  }

  public ProjectExplorerView() {
    super();
    // Registered before any control exists, hence the null display check in workspaceRecomputed.
    // It is removed in widgetDisposed.
    GNATbenchKernel.getDefault().addGPRListener(this);
  }

  public void createPartControl(Composite parent) {
    fDisplay = parent.getDisplay();

    fViewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
    fViewer.setContentProvider(new ContentProvider());
    fViewer.setLabelProvider(new NodeLabelProvider());

    // Files and constructs open their editor; other nodes expand or collapse.
    fViewer.addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        Object element = ((StructuredSelection) event.getSelection())
                                                                       .getFirstElement();
        if (element instanceof SourceFileNode || element instanceof EntityNode) {
          ((TreeObject) element).onDoubleClick();
        } else if (element != null) {
          // Other nodes toggle their expansion. An empty selection does nothing.
          fViewer.setExpandedState(element, !fViewer.getExpandedState(element));
        }
      }
    });

    // Nodes adapt to their project, folder or file, so resource contributions apply to them.
    MenuManager menuManager = new MenuManager();
    // Other plug-ins place their menu items at MB_ADDITIONS.
    menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
    fViewer.getControl().setMenu(menuManager.createContextMenu(fViewer.getControl()));
    getSite().registerContextMenu(menuManager, fViewer);
    // Lets other views and actions see the selected node.
    getSite().setSelectionProvider(fViewer);

    // Unregisters the GPR listener when the control goes, so a closed view gets no more
    // notifications.
    parent.addDisposeListener(this);

    update();
  }

  /**
   * Rebuilds the tree from the root of the workspace project.
   */
  public void update() {
    try {
      // A new ProjectNode each time, so all previously computed children are dropped.
      fRoots = new Object[] { new ProjectNode() };
    } catch (GNATbenchCoreException e) {
      GNATbenchCorePlugin.getDefault().logError(null, e);
      // An empty input shows an empty tree rather than the stale one.
      fRoots = new Object[0];
    }
    fViewer.setInput(fRoots);
  }

  public void setFocus() {
    fViewer.getControl().setFocus();
  }

  public void workspaceRecomputed() {
    // The notification may arrive off the UI thread, and before the control exists.
    if (fDisplay == null) {
      return;
    }
    fDisplay.asyncExec(new Runnable() {
      public void run() {
        // The view may have been closed by the time this runs.
        if (!fViewer.getControl().isDisposed()) {
          update();
        }
      }
    });
  }

  public void widgetDisposed(DisposeEvent e) {
    GNATbenchKernel.getDefault().removeGPRListener(this);
  }
}
