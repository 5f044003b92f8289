/*
 * Runs an all-references search for one Ada entity as an Eclipse search query. The constructor
 * builds the result holder and a code browser up front. run asks AdaCodeBrowser for the entity's
 * locations within the stored scope, then passes that iterator and the progress monitor to the
 * result, which fills its tree. The query cannot be rerun, may run in the background, and keeps
 * the editor it was started from for callers.
 */
package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.browsing.AdaCodeBrowser;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;

/**
 * Implementation of <code>ISearchQuery</code> looking for the locations of a given
 * <code>AdaEntityReference</code>
 */
public class AdaQueryAllReferences implements ISearchQuery {
    private AdaEntityReference fReference;
    private AdaSearchResult fSearchResults;
    private AdaEditor fEditor;
    private AdaCodeBrowser fBrowser;
    private int fScope;

    /**
     * Create a new <code>AdaQuery</code> with a given starting reference and a given search scope.
     */
    public AdaQueryAllReferences(AdaEntityReference reference,
                                 AdaEditor editor,
                                 int scope) throws IOException {
        fReference = reference;
        // The result gets two strings: a label with the entity name in quotes, and the bare name
        // as its search string, which is later attached to every match tag.
        fSearchResults = new AdaSearchResult(this,
                                             "Ada references for " +
                                             "\"" + reference.getName() + "\"",
                                             reference.getName());
        fEditor = editor;
        fBrowser = new AdaCodeBrowser();
        fScope = scope;
    }

    public IStatus run(IProgressMonitor monitor)
    throws OperationCanceledException
    {
        // setResults drives the monitor itself and stops early on cancellation; run still calls
        // done and reports an OK status in either case.
        fSearchResults.setResults(
                AdaCodeBrowser.getLocations(fReference, fScope, monitor), monitor);
        monitor.done();
        return new Status(Status.OK, GNATbenchUIPlugin.getId(), 0, "", null); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchQuery#getLabel()
     */
    public String getLabel() {
        return "Ada search for " + fReference.getName();
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchQuery#canRerun()
     */
    public boolean canRerun() {
        // Returning false keeps the search framework from offering to rerun this query.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchQuery#canRunInBackground()
     */
    public boolean canRunInBackground() {
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.search.ui.ISearchQuery#getSearchResult()
     */
    public ISearchResult getSearchResult() {
        return fSearchResults;
    }

    /**
     * @return Returns the editor.
     */
    public AdaEditor getEditor() {
        return fEditor;
    }
}
