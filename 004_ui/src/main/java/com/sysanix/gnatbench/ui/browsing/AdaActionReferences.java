package com.sysanix.gnatbench.ui.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.browsing.AdaCodeBrowser;
import com.sysanix.gnatbench.core.browsing.IAdaEntitySelectionProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;

import java.io.IOException;
import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * AdaActionReferences is the editor action that shows the list of all the
 * references to the selected entity in the Search Result View.
 *
 */
public class AdaActionReferences extends TextEditorAction {

    /**
     * The editor is kept here because each query is built with it.
     */
    private AdaEditor fEditor;
    private IAdaEntitySelectionProvider fSelectionProvider;

    /**
     * The scope of the search
     */
    private int fScope;

    public AdaActionReferences(ResourceBundle bundle, String prefix,
            AdaEditor editor, IAdaEntitySelectionProvider selectionProvider,
            int scope) {
        super(bundle, prefix, editor);
        // This id ties the action to the command of its scope (1: project, 2: workspace), so key
        // bindings for that command invoke it.
        setActionDefinitionId(GNATbenchUIPlugin.getId() + (scope == AdaCodeBrowser.SCOPE_WORKSPACE
                ? ".AdaReferencesInWorkspace" : ".AdaReferencesInProject")); //$NON-NLS-1$ //$NON-NLS-2$
        setImageDescriptor(GNATbenchUIPlugin.getDefault().getImageDescriptor(
                "/img/", "search_ref_obj.gif")); //$NON-NLS-1$ //$NON-NLS-2$
        fEditor = editor;
        fSelectionProvider = selectionProvider;
        // The scope goes unchanged to each query.
        fScope = scope;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.ui.texteditor.TextEditorAction#run()
     */
    public void run() {
        // Get the selected entity, nothing to do if there is none
        AdaEntityReference entity = fSelectionProvider.getEntitySelected();

        // With no entity selected the action does nothing, not even opening the search view.
        if (entity != null) {
            //activate the search result view
            NewSearchUI.activateSearchResultView();

            // The view is activated before the query is built. If construction fails, the view
            // stays open with no new results.
            try {
                // The IOException comes from building the query; running it in the background does
                // not throw it here.
                NewSearchUI.runQueryInBackground(new AdaQueryAllReferences(
                                                     entity,
                                                     fEditor,
                                                     fScope));
            } catch (IOException ex) {
                // The error is only logged, with no message, and run returns normally.
                GNATbenchCorePlugin.getDefault().logError(null, ex);
            }
        }
    }

    /*
     * (non-JavaDoc)
     * see org.eclipse.jface.action.IAction#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

    /*
     * (non-JavaDoc)
     * see org.eclipse.ui.IActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    /*
     * (non-JavaDoc)
     * see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
    }

    /*
     * (non-JavaDoc)
     * see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
    }
}
