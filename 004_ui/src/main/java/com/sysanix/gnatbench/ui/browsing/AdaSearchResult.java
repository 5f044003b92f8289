/*
 * Holds the results of an Ada reference search as a tree of project, folder, file and construct
 * nodes, built from a location iterator. setResults walks the iterator. For each location it opens
 * the file's construct tree under the library semaphore and climbs to an enclosing construct. It
 * then creates any missing ancestor nodes and records a MatchTag in fMatches and a Match on the
 * construct node in the base class. The root node and fMatches are shared by the removal methods,
 * the node-collecting getters and the show/hide jobs, and each of those jobs waits for the one
 * scheduled before it.
 */
package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaConstructFilter;
import com.sysanix.gnatbench.core.analyzer.AdaConstructPassTroughFilter;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.analyzer.AdaSimpleConstruct;
import com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider;
import com.sysanix.gnatbench.core.browsing.AdaCodeBrowser;
import com.sysanix.gnatbench.library.Language.Tree.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree_Iterator;
import com.sysanix.gnatbench.library.Language.Tree.Database.Structured_File;
import com.sysanix.gnatbench.library.Language.Tree.Tree_Package;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.jni.AdaString;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.IEditorMatchAdapter;
import org.eclipse.search.ui.text.IFileMatchAdapter;
import org.eclipse.search.ui.text.Match;

/**
 * An <code>ISearchResult</code> to hold the result from a call to the plugin's native search engine.
 */
public class AdaSearchResult extends AbstractTextSearchResult
implements IAdaConstructFilterProvider {
    private ISearchQuery fQuery;
    private String fLabel;
    private String fSearchString;
    /**
     * Root of the result tree, with a null parent; project and folder nodes hang directly below
     * it, which is where getProjectNodes stops climbing.
     */
    private SearchNode fRoot = new SearchNode(null);
    /**
     * Every MatchTag added by setResults, in arrival order; getLabel reports its size, and the
     * node getters and the show/hide jobs iterate it.
     */
    LinkedList fMatches = new LinkedList();
    /**
     * Most recently scheduled show or hide job; the next job scheduled joins it before running.
     */
    private Job fChangeStateJob;

    public AdaSearchResult(AdaQueryAllReferences aAdaQuery,
                           String label,
                           String searchString) {
        this.fQuery = aAdaQuery;
        this.fLabel = label;
        this.fSearchString = searchString;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchResult#getEditorMatchAdapter()
     */
    public IEditorMatchAdapter getEditorMatchAdapter() {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchResult#getFileMatchAdapter()
     */
    public IFileMatchAdapter getFileMatchAdapter() {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchResult#getLabel()
     */
    public String getLabel() {
        // For example, "Ada references for "Foo"" with three tags gives "Ada references for "Foo"
        // (3 matches)".
        return fLabel + " (" + fMatches.size() + " matches)";
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchResult#getTooltip()
     */
    public String getTooltip() {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchResult#getImageDescriptor()
     */
    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchResult#getQuery()
     */
    public ISearchQuery getQuery() {
        return fQuery;
    }

    /**
     * Add a set of results from a list of <code>AdaLocation</code>
     */
    public void setResults(AdaCodeBrowser.LocationIterator results, IProgressMonitor monitor) {
        // The monitor is given the iterator's total, and each pass reports only the difference
        // from the last reading: going from 10 to 25 calls worked(15).
        monitor.beginTask("analyzing results", results.totalProgress());
        int currentProgress = 0;

        while (!results.atEnd()) {
            int newProgress = results.currentProgress();
            monitor.worked(newProgress - currentProgress);
            currentProgress = newProgress;

            // Cancellation is checked after the progress update but before the current location is
            // handled, so that location is dropped and the loop ends; monitor.done below still
            // runs.
            if (monitor.isCanceled()) {
                break;
            }

            AdaLocation location = results.current();

            // Null locations add nothing, but the iterator still advances at the bottom of the
            // loop.
            if (location != null) {
                // The depth returned here must be handed back to stopGPSWork; the finally block
                // does this even if a native call throws.
                int semDepth = LibrarySemaphore.startGPSWork();
                try {
                    Structured_File file =
                        GNATbenchKernel.getDefault().fConstructDatabase
                            .Get_Or_Create(VFS_Package.Create(new AdaString(
                                    location.getAdaFile().getOSPath())),
                                           Ada_Package.Ada_Tree_Lang());
                    Construct_Tree tree = file.Get_Full_Tree();
                    // The iterator is placed at the location's line and column and is the starting
                    // point from which getOrCreateConstructNode climbs.
                    Construct_Tree_Iterator iter =
                        tree.Get_Iterator_At(location.getGPSLine(),
                                             location.getGPSColumn(),
                                             0,
                                             3,
                                             Tree_Package.Null_Category_Array());

                    int offset = 0;

                    // The offset is the location's column plus the offset where its line starts in
                    // the file: a line starting at 120 with column 5 gives 125.
                    offset = location.getGPSColumn()
                        + GNATbenchKernel.getDefault().fConstructDatabase
                                         .Get_Or_Create(
                                             VFS_Package.Create(new AdaString(
                                                 location.getAdaFile().getOSPath())),
                                             Ada_Package.Ada_Tree_Lang())
                                         .Get_Offset_Of_Line(location
                                             .getGPSLine());

                    // Creating the node also creates its missing construct, file, folder and
                    // project ancestors, so the match is always attached inside a complete path
                    // from the root.
                    ConstructNode node = getOrCreateConstructNode(iter, tree, location);
                    MatchTag match = new MatchTag(
                            location, getSearchString(), offset, node);
                    node.addMatch(match);
                    // The framework Match uses the construct node as its element, so a removal in
                    // the Search view arrives in removeMatch or removeMatches with that node.
                    addMatch(new Match(node, offset, location.getLength()));
                    match.show();

                    // The node getters are synchronized on this and iterate fMatches, so the
                    // append takes the same lock.
                    synchronized (this) {
                        fMatches.add(match);
                    }
                } finally {
                    LibrarySemaphore
                        .stopGPSWork(semDepth);
                }
            }

            // Advancing sits outside the null check so that every location, including a null one,
            // moves the loop forward.
            results.next();
        }

        monitor.done();
    }

    /**
     * Returns the <code>ConstructNode</code> of the enclosing construct at the given iterator.
     * Creates it, along with its parent nodes, if it doesn't exist yet in the result tree.
     */
    private ConstructNode getOrCreateConstructNode(Construct_Tree_Iterator it, Construct_Tree tree, AdaLocation loc) {
        // Climb up to the first construct with a category below 25
        while  (!it.equals(Tree_Package.Null_Construct_Tree_Iterator())) {
            if (it.Get_Construct().Category() < 25) {
                break;
            } else {
                it = tree.Get_Parent_Scope(it);
            }
        }

        // The parent scope of the construct reached by the climb decides where the node hangs:
        // under another construct node or, at the top, under the file node.
        Construct_Tree_Iterator parent = tree.Get_Parent_Scope(it);

        ConstructNode node;

        AdaSimpleConstruct newConstruct = new AdaSimpleConstruct(it.Get_Construct(), loc.getAdaFile());

        if (!parent.equals(Tree_Package.Null_Construct_Tree_Iterator())) {
            // Recursing on the parent first builds the chain top-down, so the outermost construct
            // is attached to the file node before inner ones are attached to it.
            ConstructNode parentNode = getOrCreateConstructNode(parent, tree, loc);        
            // This result is passed along as the IAdaConstructFilterProvider. A null answer means
            // no existing child matches, so several matches in one construct share a single node.
            node = parentNode.getConstructChild(newConstruct, this);

            if (node == null) {
                node = new ConstructNode(parentNode, newConstruct);
            }
        } else {

            FileNode fileNode = getOrCreateFileNode(loc);
            node = fileNode.getConstructChild(newConstruct, this);

            if (node == null) {
                node = new ConstructNode(fileNode, newConstruct);
            }
        }

        return node;
    }

    /**
     * Clear the result tree
     */
    public void clear() {
        // Disposing the root tears down the whole node tree; emptying fMatches resets the count
        // shown by getLabel.
        fRoot.dispose();
        fMatches.clear();
    }

    /**
     * Return the search string
     */
    public String getSearchString() {
        return fSearchString;
    }

    /**
     * Return the file node corresponding to the searched <code>AdaLocation</code>, or create one if it
     * doesn't exist yet in the result tree. This method also manages the creation of project nodes (if
     * this is the first entry in this project) and folder nodes (corresponding to the path to the given
     * file)
     */
    private FileNode getOrCreateFileNode(AdaLocation location) {
        String filePath = location.getAdaFile().getEclipsePath();
        IProject baseProject = location.getAdaFile().getProject();

        // The path is split on either slash or backslash: "/proj/src/a.adb" gives "", "proj",
        // "src", "a.adb"; empty segments are skipped and the last one is the file name.
        String[] path = filePath.split("\\\\|/");

        LinkedList currentFolders = fRoot.getChildren();
        SearchNode lastNode = fRoot;

        // Only the folder segments are walked. The first segment with no matching child becomes a
        // ProjectNode named after the project, not after the segment. Once a project node is found
        // or created, baseProject is null and later segments match or create folders only. With
        // project "proj", "/proj/src/a.adb" yields project "proj" and folder "src".
        for (int currentFolderId = 0; currentFolderId < path.length - 1;
             currentFolderId++) {
            if (!path[currentFolderId].equals("")) {
                boolean found = false;

                for (Iterator iter = currentFolders.iterator(); iter.hasNext();) {
                    Object next = iter.next();

                    if (next instanceof FolderNode) {
                        FolderNode folder = (FolderNode) next;

                        if (folder.getName().equals(path[currentFolderId])) {
                            found = true;
                            lastNode = folder;

                            break;
                        }
                    } else if (next instanceof ProjectNode && baseProject != null) {
                        ProjectNode project = (ProjectNode) next;

                        // If the project is found, clear the base project so
                        // that we don't create a new project node
                        if (project.getName()
                                   .equals(baseProject.getName())) {
                            found = true;
                            baseProject = null;
                            lastNode = project;

                            break;
                        }
                    }
                }

                if (!found) {
                    if (baseProject != null) {
                        lastNode = new ProjectNode(baseProject.getName(),
                                                   lastNode);
                        baseProject = null;
                    } else {
                        lastNode = new FolderNode(path[currentFolderId],
                                                  lastNode);
                    }
                }

                currentFolders = lastNode.getChildren();
            }
        }

        // Under the last folder, an existing file node with the same name is reused; otherwise a
        // new one is attached there.
        for (Iterator iter = lastNode.getChildren().iterator();
             iter.hasNext();) {
            Object element = iter.next();

            if (element instanceof FileNode && ((FileNode) element).getName()
                                                            .equals(path[path.length -
                    1])) {
                return (FileNode) element;
            }
        }

        FileNode file = new FileNode(location.getAdaFile(), lastNode);

        return file;
    }

    /**
     * Refresh GNATBench annotations for all matching files
     */
    public void refreshAnnotations() {
        // One refresh is done per distinct file node reachable from fMatches, not per match.
        LinkedList files = getFileNodes();

        for (Iterator iter = files.iterator(); iter.hasNext();) {
            FileNode element = (FileNode) iter.next();
            GNATbenchUIPlugin.getDefault().refreshAnnotations(element.getAdaFile()
                                                                        .getFile());
        }
    }

    /**
     * Updates the results view when a <code>SearchNode</code> is removed from outside the Search view.
     */
    public void removeMatch(Match match) {
        // When the Search view removes a match whose element is a tree node, that node's tags
        // leave fMatches and the node is disposed before the base class drops the Match, keeping
        // the label count and node getters in step.
        if (match.getElement() instanceof SearchNode) {
            SearchNode node = (SearchNode) match.getElement();

            for (Iterator iter = node.getMatches().iterator();
                 iter.hasNext();) {
                MatchTag element = (MatchTag) iter.next();
                fMatches.remove(element);
            }

            node.dispose();
        }

        super.removeMatch(match);
    }

    /**
     * Updates the results view when a <code>SearchNode</code> is removed from outside the Search view.
     */
    public void removeMatches(Match[] matches) {
        // Same handling as removeMatch, applied to each element of the array before the base class
        // removes them all.
        for (int i = 0; i < matches.length; i++) {
            if (matches[i].getElement() instanceof SearchNode) {
                SearchNode node = (SearchNode) matches[i].getElement();

                for (Iterator iter = node.getMatches().iterator();
                     iter.hasNext();) {
                    MatchTag element = (MatchTag) iter.next();
                    fMatches.remove(element);
                }

                node.dispose();
            }
        }

        super.removeMatches(matches);
    }

    /**
     * Create and schedule a new <code>Job</code> that will change the state of the matches contained in this result
     * holder, by revealing them
     */
    public synchronized void show() {
        // The method is synchronized so that reading and replacing fChangeStateJob happen
        // together. The new job joins the previous one, so show and hide requests take effect in
        // the order they were made.
        final Job previousJob = fChangeStateJob;

        fChangeStateJob = new Job("Show matches") {
            protected IStatus run(IProgressMonitor monitor) {
                if (previousJob != null) {
                    try {
                        previousJob.join();
                    } catch (InterruptedException e) {
                        // An interrupted wait is logged, and the matches are shown anyway.
                        GNATbenchCorePlugin.getDefault()
                                           .logError(null, e);
                    }
                }

                for (Iterator iter = fMatches.iterator(); iter.hasNext();) {
                    MatchTag element = (MatchTag) iter.next();
                    element.show();
                }

                return new Status(Status.OK, GNATbenchCorePlugin.getId(), 0,
                                  "", //$NON-NLS-1$
                                  null);
            }
        };

        fChangeStateJob.schedule();
    }

    /**
     * Create and schedule a new <code>Job</code> that will change the state of the matches contained in this result
     * holder, by hiding them
     */
    public synchronized void hide() {
        // Mirrors show: the job is chained after the previous state job and hides every tag.
        final Job previousJob = fChangeStateJob;

        fChangeStateJob = new Job("Hide matches") {
            protected IStatus run(IProgressMonitor monitor) {
                if (previousJob != null) {
                    try {
                        previousJob.join();
                    } catch (InterruptedException e) {
                        GNATbenchCorePlugin.getDefault()
                                           .logError(null, e);
                    }
                }

                for (Iterator iter = fMatches.iterator(); iter.hasNext();) {
                    MatchTag element = (MatchTag) iter.next();
                    element.hide();
                }

                return new Status(Status.OK, GNATbenchCorePlugin.getId(), 0,
                                  "", //$NON-NLS-1$
                                  null);
            }
        };

        fChangeStateJob.schedule();
    }

    /* (non-Javadoc)
     * @see com.sysanix.gnatbench.core.analyzer.IAdaConstructFilterProvider#getFilter()
     */
    public AdaConstructFilter getFilter() {
        return new AdaConstructPassTroughFilter() {
            public boolean simpleFilter(AdaConstruct construct) {
                int category = construct.getCategory();

                // Constructs with categories 1 to 17, 19, 22 or 23 pass; any other category, such
                // as 18 or 20, is rejected.
                if ((category >= 1 && category <= 17) ||
                    category == 22 ||
                    category == 23 ||
                    category == 19) {
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    public synchronized LinkedList getProjectNodes() {
        LinkedList result = new LinkedList();

        for (Iterator iter = fMatches.iterator(); iter.hasNext();) {
            MatchTag element = (MatchTag) iter.next();

            SearchNode current = element.getNode();

            // Climbs until the node whose parent is the root, which is the top project or folder
            // node; construct, file, folder, project gives the project node.
            while (current.getParent() != null &&
                       current.getParent() != fRoot) {
                current = current.getParent();
            }

            // contains is checked so that each top node appears once, in order of first match.
            if (!result.contains(current)) {
                result.add(current);
            }
        }

        return result;
    }

    public synchronized LinkedList getFileNodes() {
        LinkedList result = new LinkedList();

        for (Iterator iter = fMatches.iterator(); iter.hasNext();) {
            MatchTag element = (MatchTag) iter.next();

            SearchNode current = element.getNode();

            // Climbs to the first FileNode above the tag's node; if there is none, the walk ends
            // at the node that has no parent.
            while (current.getParent() != null && !(current instanceof FileNode)) {
                current = current.getParent();
            }

            if (!result.contains(current)) {
                result.add(current);
            }
        }

        return result;
    }

    public synchronized LinkedList getPackageNodes() {
        LinkedList result = new LinkedList();

        for (Iterator iter = fMatches.iterator(); iter.hasNext();) {
            MatchTag element = (MatchTag) iter.next();

            SearchNode current = element.getNode();

            // Climbs while the parent is still a construct, ending at the outermost construct
            // node, which sits directly under a file node.
            while (current.getParent() != null &&
                       current.getParent() instanceof ConstructNode) {
                current = current.getParent();
            }

            if (!result.contains(current)) {
                result.add(current);
            }
        }

        return result;
    }    

    public synchronized LinkedList getMatchingNodes() {
        LinkedList result = new LinkedList();

        for (Iterator iter = fMatches.iterator(); iter.hasNext();) {
            MatchTag element = (MatchTag) iter.next();

            // Each distinct construct node holding at least one tag is returned once, in order of
            // its first tag.
            SearchNode current = element.getNode();

            if (!result.contains(current)) {
                result.add(current);
            }
        }

        return result;
    }    
}
