/*
 * Shows the Ada constructs of the editor's AdaAnalyzer as an outline tree and keeps the tree and
 * the editor in step. ContentProvider listens to the analyzer and refreshes the viewer as
 * constructs are added, removed or modified. Category 22 constructs are collected under a separate
 * WithDeclarations node that is placed first in the tree. Five toolbar toggles set the page's
 * flags and reload the provider; those flags shape the filter built by getFilter and the sorting
 * and grouping done by the provider. Selecting a tree node moves the editor to that construct, and
 * when linking is on, key and mouse releases in the editor select the matching node.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaAnalyzer;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructCutFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.analyzer.IAdaAnalyzerListener;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;
import com.sysanix.gnatbench.core.browsing.AdaCodeBrowser;
import com.sysanix.gnatbench.core.browsing.IAdaEntitySelectionProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.browsing.AdaActionReferences;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class AdaContentOutlinePage extends ContentOutlinePage implements
		KeyListener, MouseListener, IAdaEntitySelectionProvider {

	/**
	 * Toolbar toggle that copies its checked state into fDoSort on each run, then reloads the
	 * provider so nodes are rebuilt with or without ConstructComparator ordering.
	 */
	private static class SortAction extends Action {
		final AdaContentOutlinePage outline;

		public SortAction(AdaContentOutlinePage outline) {
			super("Sort", AS_CHECK_BOX);
			this.outline = outline;
		}

		public ImageDescriptor getImageDescriptor() {
			return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
					"alphab_sort_co.gif");
		}

		public void run() {
			super.run();
			outline.fDoSort = this.isChecked();
			outline.fContentProvider.reload();
		}

		public String getToolTipText() {
			return "Sort";
		}
	}

	/**
	 * Toggle for grouping: its state goes to fDoGroup, which makes the provider use main parents
	 * and children and the label provider add the star prefix, then the provider reloads.
	 */
	private static class GroupAction extends Action {
		final AdaContentOutlinePage outline;

		public GroupAction(AdaContentOutlinePage outline) {
			super("Group Partial Entities", AS_CHECK_BOX);
			this.outline = outline;
		}

		public ImageDescriptor getImageDescriptor() {
			return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
					"group_action.gif");
		}

		public void run() {
			outline.fDoGroup = this.isChecked();
			outline.fContentProvider.reload();
		}

		public String getToolTipText() {
			return "Group Partial Entities";
		}
	}

	private static class LinkEditorAction extends Action {
		final AdaContentOutlinePage outline;

		public LinkEditorAction(AdaContentOutlinePage outline) {
			super("Link With Editor", AS_CHECK_BOX);
			this.outline = outline;
		}

		public ImageDescriptor getImageDescriptor() {
			return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
					"synced.gif");
		}

		/**
		 * Turning linking on selects the construct under the caret at once, instead of waiting for
		 * the next key or mouse release in the editor.
		 */
		public void run() {
			outline.fLinkedWithEditor = this.isChecked();
			outline.focusEditor();
		}

		public String getToolTipText() {
			return "Link With Editor";
		}
	}

	private static class HidePrivateAction extends Action {

		final AdaContentOutlinePage outline;

		public HidePrivateAction(AdaContentOutlinePage outline) {
			super("Hide Non-Public Entities", AS_CHECK_BOX);
			this.outline = outline;
		}

		public ImageDescriptor getImageDescriptor() {
			return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
					"methpub_obj.gif");
		}

		public void run() {
			super.run();
			// Sets the flag that getFilter reads, then reloads so the roots and children are
			// fetched again through the rebuilt filter.
			outline.fHidePrivate = this.isChecked();
			outline.fContentProvider.reload();
		}

		public String getToolTipText() {
			return "Hide Non-Public Entities";
		}

	}

	private static class HideFieldsAction extends Action {

		final AdaContentOutlinePage outline;

		public HideFieldsAction(AdaContentOutlinePage outline) {
			super("Hide Fields and Variables", AS_CHECK_BOX);
			this.outline = outline;
		}

		public ImageDescriptor getImageDescriptor() {
			return GNATbenchUIPlugin.getDefault().getImageDescriptor("/img/",
					"fields_co.gif");
		}

		public void run() {
			super.run();
			// The reload is needed because the provider's cached roots only change when they are
			// fetched again with the new filter.
			outline.fHideFields = this.isChecked();
			outline.fContentProvider.reload();
		}

		public String getToolTipText() {
			return "Hide Fields and Variables";
		}

	}

	/**
	 * Registry key for the icon of the WithDeclarations node; the constructor registers this icon
	 * if it is not already present.
	 */
	private static final String ICON_WITH_LIST = "icon_with_list";

	AdaEditor fEditor;
	
	private boolean fHidePrivate = false;
	private boolean fDoSort = false;
	private boolean fDoGroup = false;
	private boolean fHideFields = false;
	private boolean fLinkedWithEditor = false;
	private ContentProvider fContentProvider;
	private TreeViewer fViewer;
	/**
	 * Cleared only while focusEditor sets the selection itself, so FollowSelection does not move
	 * the editor in response to that programmatic change.
	 */
	private boolean fFocusOutline = true;

	/**
	 * Orders constructs for the Sort toggle, first by the rank from getCategoryOrder, then by
	 * visibility, then by name. For example, a category 12 construct (rank 2) comes before a
	 * category 5 one (rank 4). Any category outside the listed ranges, such as 2, gets rank 0 and
	 * comes first.
	 */
	private class ConstructComparator implements Comparator {

		public int getCategoryOrder(int cat) {
			if (cat == 1) {
				return 1;
			}
			if (cat >= 3 && cat <= 10) {
				return 4;
			}
			if (cat >= 11 && cat <= 15) {
				return 2;
			}
			if (cat == 16) {
				return 3;
			}
			return 0;
		}

		public int compare(Object arg0, Object arg1) {
			AdaConstruct c0 = (AdaConstruct) arg0;
			AdaConstruct c1 = (AdaConstruct) arg1;
			int cat0 = getCategoryOrder(c0.getCategory());
			int cat1 = getCategoryOrder(c1.getCategory());
			// When rank and visibility are both equal, names are compared with String.compareTo,
			// so the ordering is case-sensitive.
			if (cat0 == cat1 && c0.getVisibility() == c1.getVisibility()) {
				return ((AdaConstruct) arg0).getName().compareTo(
						((AdaConstruct) arg1).getName());
			}
			// Within one rank, the higher visibility value sorts first: visibilities 2 against 1
			// give -1.
			if (cat0 == cat1) {
				if (c0.getVisibility() > c1.getVisibility())
					return -1;
				return 1;
			}
			if (cat0 > cat1)
				return 1;
			return -1;
		}
	}

	/**
	 * Tree node that holds the category 22 constructs. It also listens to the analyzer itself and
	 * supplies a filter that accepts only category 22, so its list is filled apart from the main
	 * roots.
	 */
	class WithDeclarations implements IAdaAnalyzerListener {

		private LinkedList fWith = new LinkedList();

		private WithDeclarations() {
		}

		public void add(AdaConstruct o) {
			fWith.add(o);
		}

		public String toString() {
			return "with declarations";
		}

		public Object[] getChildren() {
			return fWith.toArray();
		}

		public void elementAdded(AdaConstruct element) {
			fWith.add(element);
			// Going from zero to one child must make the node appear. getElements includes it only
			// while hasChildren is true, so refreshing this node alone would not show it.
			if (fWith.size() == 1)
				fContentProvider.reload(); // If there are no elements yet,
			// content provider does not refresh
			else
				fViewer.refresh(this, false);
		}

		public void elementRemoved(AdaConstruct element) {
			fWith.remove(element);
			// Dropping to zero children must take the node off the top level, and only a reload of
			// the roots does that.
			if (fWith.size() == 0)
				fContentProvider.reload(); // If there are no elements anymore,
			// content provider does not refresh
			else
				fViewer.refresh(this, false);
		}

		public void elementModified(AdaConstruct element) {

		}

		/**
		 * Replaces the whole list with the given roots; inputChanged calls this on every set or
		 * reload of the input.
		 */
		public void setRoots(AdaConstruct[] roots) {
			fWith.clear();
			for (int i = 0; i < roots.length; i++) {
				fWith.add(roots[i]);
			}
		}

		public boolean hasChildren() {
			if (fWith.size() > 0)
				return true;
			return false;
		}

		public AdaConstructFilter getFilter() {
			return new AdaConstructCutFilter() {
				public boolean simpleFilter(AdaConstruct obj) {
					if (obj.getCategory() == 22)
						return true;
					return false;
				}
			};
		}

	}

	/**
	 * Label provider that createControl wraps in the workbench decorator. It never notifies
	 * listeners, so changed labels show only when the tree is refreshed.
	 */
	private class LabelProvider implements ILabelProvider {

		public Image getImage(Object element) {
			Image image = null;

			if (element instanceof AdaConstruct) {
				AdaConstruct adaElement = (AdaConstruct) element;
				return adaElement.getImage();
			} else if (element instanceof WithDeclarations) {
				image = GNATbenchUIPlugin.getDefault().getImage(ICON_WITH_LIST);
			}

			return image;
		}

		public String getText(Object element) {
			// With grouping on, constructs that have parts are marked: one whose getNbParts is 1
			// shows as "* " followed by its usual text.
			if (fDoGroup && element instanceof AdaConstruct) {
				if (((AdaConstruct) element).getNbParts() > 0)
					return new StringBuffer("* ").append(element.toString())
							.toString();
				else
					return element.toString();
			}
			return element.toString();
		}

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

	}

	/**
	 * Feeds the tree from the analyzer. Each query passes this provider, whose getFilter builds a
	 * filter from the current toggles, so a toggle takes effect only when nodes are fetched again.
	 */
	private class ContentProvider implements ITreeContentProvider,
			IAdaAnalyzerListener {

		/**
		 * Snapshot of the top-level constructs. It is null until an analyzer input is set and is
		 * fetched again whenever a top-level element is added or removed.
		 */
		private AdaConstruct[] fRoots = null;
		private AdaAnalyzer fAnalyzer;
		private WithDeclarations fWith = new WithDeclarations();
		
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof AdaConstruct) {
				Object[] constructs;
				// Grouping merges partial entities, so main children are used instead of raw
				// children.
				if (fDoGroup)
					constructs = ((AdaConstruct) parentElement)
							.getAllMainChildren(this);
				else
					constructs = ((AdaConstruct) parentElement)
							.getChildren(this);
				if (fDoSort)
					Arrays.sort(constructs, new ConstructComparator());
				return constructs;
			} else if (parentElement instanceof WithDeclarations) {
				if (!fDoSort)
					return ((WithDeclarations) parentElement).getChildren();
				Object[] constructs = ((WithDeclarations) parentElement)
						.getChildren();
				Arrays.sort(constructs, new ConstructComparator());
				return constructs;
			}
			return null;
		}

		public Object getParent(Object element) {
			if (element instanceof AdaConstruct) {
				AdaConstruct construct = (AdaConstruct) element;
				// Category 22 constructs sit under the WithDeclarations node, so that node is
				// reported as their parent when the tree expands or reveals them.
				if (construct.getCategory() == 22)
					return fWith;
				if (!fDoGroup)
					return ((AdaConstruct) element).getParent(this);
				else
					return ((AdaConstruct) element).getMainParent(this);
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			if (element instanceof AdaConstruct) {
				if (fDoGroup) {
					if (((AdaConstruct) element).getAllMainChildren(this).length > 0)
						return true;
					return false;
				} else
					return ((AdaConstruct) element).hasChildren(this);
			} else if (element instanceof WithDeclarations) {
				return ((WithDeclarations) element).hasChildren();
			}
			return false;
		}

		public Object[] getElements(Object inputElement) {
			if (fRoots != null) {
				// The WithDeclarations node is placed first only while it has children. For
				// example, three roots and one with-construct give four elements, with the node at
				// index 0.
				if (fWith.hasChildren()) {
					Object[] elements = new Object[fRoots.length + 1];
					elements[0] = fWith;
					for (int i = 0; i < fRoots.length; i++) {
						elements[i + 1] = fRoots[i];
					}
					return elements;
				} else {
					return fRoots;
				}
			}
			return new Object[0];
		}

		public void dispose() {

		}

		/**
		 * Moves both listeners from the old analyzer to the new one and fetches the roots again.
		 * reload passes the same analyzer as both old and new input, which removes and re-adds the
		 * listeners and refetches the roots under the current filter.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (oldInput != null && oldInput instanceof AdaAnalyzer) {
				((AdaAnalyzer) oldInput).removeAdaAnalyzerListener(this);
				((AdaAnalyzer) oldInput).removeAdaAnalyzerListener(fWith);
				fRoots = null;
				fAnalyzer = null;
			}
			if (newInput != null && newInput instanceof AdaAnalyzer) {
				((AdaAnalyzer) newInput).addAdaAnalyzerListener(this);
				((AdaAnalyzer) newInput).addAdaAnalyzerListener(fWith);
				fRoots = ((AdaAnalyzer) newInput).getRoots(this);
				fWith.setRoots(((AdaAnalyzer) newInput).getRoots(fWith));
				fAnalyzer = (AdaAnalyzer) newInput;
			}
		}

		public void elementAdded(AdaConstruct element) {
			// Redraw is suspended so the tree repaints only once, after the refresh.
			fViewer.getControl().setRedraw(false);
			if (element.getCategory() == 22) {
				fWith.add(element);
				fViewer.refresh(fWith, false);
			} else {
				// A parentless element is at the top level, and fRoots is a snapshot, so the roots
				// must be fetched again before the full refresh can show the element.
				if (element.getParent(this) == null) {
					fRoots = fAnalyzer.getRoots(this);
					fViewer.refresh();
				} else
					fViewer.refresh(element.getParent(this), false);
			}
			fViewer.getControl().setRedraw(true);
		}

		public void elementRemoved(AdaConstruct element) {
			fViewer.getControl().setRedraw(false);
			if (element.getParent(this) == null) {
				fRoots = fAnalyzer.getRoots(this);
				fViewer.refresh();
			} else {
				fViewer.refresh(element.getParent(this), false);
			}
			fViewer.getControl().setRedraw(true);
		}

		public void elementModified(AdaConstruct element) {
			if (element.getParent(this) != null) {
				fViewer.refresh(element.getParent(this));
			} else {
				fViewer.refresh();
			}
		}

		/**
		 * With no analyzer set, inputChanged does nothing and this only refreshes an empty tree.
		 */
		public void reload() {
			inputChanged(fViewer, fAnalyzer, fAnalyzer);
			fViewer.refresh();
		}
		
		public AdaConstructFilter getFilter() {
			return AdaContentOutlinePage.this.getFilter(false);
		}

	}

	/**
	 * Moves the editor to the construct selected in the tree, then gives keyboard focus back to
	 * the tree.
	 */
	private class FollowSelection implements ISelectionChangedListener {

		public void focus() {
			StructuredSelection selection = (StructuredSelection) fViewer
					.getSelection();
			Object selected = selection.getFirstElement();
			if (selected instanceof AdaConstruct) {
				AdaConstruct element = (AdaConstruct) selected;
				// The editor is looked up by the construct's own file at position 1,1, so it may
				// be a different editor from this page's fEditor.
				AdaLocation location = AdaLocation.fromGPS(element
						.getLocation().getAdaFile(), 1, 1);
				AdaEditor editor = (AdaEditor) GNATbenchCorePlugin.getDefault()
						.getEditor(location);
				int offsetFocus = element.getOffsetEntity();
				
				// When grouping partial entities, if the editor already shows
				// one part of the selected entity, jump to the next visible part.
				if (fDoGroup) {
					int offset = editor.getSourceViewerPublic()
						.getSelectedRange().x;
					AdaConstruct currentElement = null; // This will be the construct
					// with the matching offset
					if (offset == offsetFocus)
						currentElement = element;
					else if (element.getPart1() != null
							&& element.getPart1().getOffsetEntity() == offset)
						currentElement = element.getPart1();
					else if (element.getPart2() != null
							&& element.getPart2().getOffsetEntity() == offset)
						currentElement = element.getPart2();
					// Starting from the part after the one at the caret, getNextPart is followed
					// until the outline's filter accepts a part, and that part is selected
					// instead.
					if (currentElement != null) {
						AdaConstructFilter filter = getFilter(false);
						element = currentElement.getNextPart();
						while (true) {
							if (filter.simpleFilter(element))
								break;
							element = element.getNextPart();
						}
					}
				}
				// Selects the construct's whole name, starting at its entity offset.
				editor.selectAndReveal(element.getOffsetEntity(), element
						.getName().length());
			}
			// Keeps keyboard focus in the outline after the editor's selection changes.
			fViewer.getControl().forceFocus();
		}

		public void selectionChanged(SelectionChangedEvent  event) {
			if (fFocusOutline)
				focus();
		}

	}

	/**
	 * Adds the with-list icon to the plugin's image registry only when it is missing, so several
	 * outline pages share one image.
	 */
	public AdaContentOutlinePage(AdaEditor editor) {
		super();
		fEditor = editor;
		if (GNATbenchUIPlugin.getDefault().getImage(ICON_WITH_LIST) == null)
			GNATbenchUIPlugin.getDefault().addImage(ICON_WITH_LIST, "/img/",
					"impc_obj.gif");
	}

	/**
	 * Order matters here: the content provider is set before setInput, because inputChanged
	 * registers the analyzer listeners and loads the roots. fViewer is assigned only after
	 * setInput.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		fContentProvider = new ContentProvider();
		TreeViewer viewer = getTreeViewer();
		viewer.setContentProvider(fContentProvider);
		viewer.setLabelProvider(new DecoratingLabelProvider(
				new LabelProvider(), GNATbenchUIPlugin.getDefault()
						.getWorkbench().getDecoratorManager()
						.getLabelDecorator()));
		FollowSelection follower = new FollowSelection();
		viewer.addSelectionChangedListener(follower);
		viewer.setInput(fEditor.getAnalyzer());
		fViewer = viewer;
		// Key and mouse releases in the editor text call focusEditor, so the tree follows the
		// caret while linking is on.
		this.fEditor.getSourceViewerPublic().getTextWidget().addKeyListener(
				this);
		this.fEditor.getSourceViewerPublic().getTextWidget().addMouseListener(
				this);
		MenuManager baseManager = new MenuManager();
		final MenuManager referencesManager = new MenuManager("References");
		Menu menu = baseManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		baseManager.add(referencesManager);
		// Adds the References actions from a UI job, and only when the Content Outline view and
		// its site are found. Both the project and workspace actions go into the submenu, but only
		// the workspace action is registered with the key binding service.
		UIJob bindingsJob = new UIJob("Defining bindings") {
			public IStatus runInUIThread(IProgressMonitor monitor) {
				IViewPart view = getSite().getPage().findView(
						"org.eclipse.ui.views.ContentOutline");
				if (view != null && view.getSite() != null) {
					Action action = new AdaActionReferences(
							AdaEditorMessages.getResourceBundle(),
							"AdaReferencesInProject.", fEditor,
							AdaContentOutlinePage.this,
							AdaCodeBrowser.SCOPE_PROJECT);
					referencesManager.add(action);
					action = new AdaActionReferences(AdaEditorMessages
							.getResourceBundle(),
							"AdaReferencesInWorkspace.", fEditor,
							AdaContentOutlinePage.this,
							AdaCodeBrowser.SCOPE_WORKSPACE);
					referencesManager.add(action);
					view.getSite().getKeyBindingService().registerAction(action);
					view.getSite().getKeyBindingService().setScopes(new String[] {
							GNATbenchCorePlugin.getId() + ".adaEditorContext" });
				}
				return new Status(Status.OK, GNATbenchUIPlugin.getId(),
						Status.OK, "", null);
			}
		};
		bindingsJob.schedule();
	}

	/**
	 * Adds the five toggles; each starts unchecked, which matches the false defaults of their
	 * flags.
	 */
	public void setActionBars(IActionBars actionBars) {
		super.setActionBars(actionBars);
		actionBars.getToolBarManager().add(new SortAction(this));
		actionBars.getToolBarManager().add(new GroupAction(this));
		actionBars.getToolBarManager().add(new HideFieldsAction(this));
		actionBars.getToolBarManager().add(new HidePrivateAction(this));
		actionBars.getToolBarManager().add(new LinkEditorAction(this));
	}

	public void dispose() {
		// The editor's viewer or widget may already be gone, so the listeners are removed only
		// from a live text widget.
		if (fEditor.getSourceViewerPublic() != null) {
			StyledText text = fEditor.getSourceViewerPublic().getTextWidget();
			if (text != null && !text.isDisposed()) {
				text.removeKeyListener(this);
				text.removeMouseListener(this);
			}
		}
		super.dispose();
	}

	public void keyPressed(KeyEvent e) {

	}

	public void keyReleased(KeyEvent e) {
		focusEditor();
	}

	/**
	 * Selects and expands the tree node for the construct at the editor's current location, using
	 * the filter that also accepts category 22. fDoGroup is cleared during the lookup and restored
	 * afterward. With grouping on, the construct found is then replaced by its main construct.
	 */
	public void focusEditor() {
		if (fLinkedWithEditor) {
			boolean doGroup = fDoGroup;
			fDoGroup = false;
			AdaConstruct element = fEditor.getAnalyzer().getConstructAt(
					fEditor.getCurrentLocation(),
					new IAdaConstructFilterProvider() {
						public AdaConstructFilter getFilter() {							
							return AdaContentOutlinePage.this.getFilter(true);
						}

					});

			fDoGroup = doGroup;
			if (element == null)
				return;
			if (fDoGroup)
				element = element.getMainConstruct();
			if (element != null) {
				// fFocusOutline is cleared around setSelection so that FollowSelection does not
				// jump the editor back to the construct.
				fFocusOutline = false;
				fViewer.setSelection(new StructuredSelection(element));
				fFocusOutline = true;
				fViewer.expandToLevel(element, 0);
			}
		}
	}

	public void mouseDoubleClick(MouseEvent e) {

	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
		focusEditor();
	}

	/**
	 * Builds a new filter from the toggles. It starts from the base filter, with or without
	 * category 22, then wraps it in PrivateFilter and FieldsFilter when those toggles are checked,
	 * with FieldsFilter outermost.
	 */
	public AdaConstructFilter getFilter(boolean includeWith) {
		AdaConstructFilter filter;
		if (includeWith)
			filter = new BaseAndWithFilter(this);
		else
			filter = new BaseFilter(this);
		
		if (fHidePrivate)
			filter = new PrivateFilter(this, filter);
		if (fHideFields)
			filter = new FieldsFilter(this, filter);
		return filter;
	}

	/**
	 * Returns null when nothing is selected or when the WithDeclarations node is selected.
	 */
	public AdaEntityReference getEntitySelected() {
		StructuredSelection selection = (StructuredSelection) getSelection();
		Object o = selection.getFirstElement();
		if (o instanceof AdaConstruct) {
			AdaConstruct construct = (AdaConstruct) o;
			return new AdaEntityReference(fEditor.getDocumentBuffer(),
					construct);
		} 
		return null;
	}

}
