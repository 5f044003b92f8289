/*
 * Reacts to finished compilations in three steps. It first deletes the Ada error markers on every
 * compiled file. It then turns each compiler output line that looks like a located diagnostic into
 * a CompilerMessage. Finally it brings the Problems view forward if any such line was seen. After
 * markers are deleted, any open editor for the affected resource refreshes its annotations.
 */
package com.sysanix.gnatbench.ui.builder;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.builder.IGNATbenchBuildListener;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;
import com.sysanix.gnatbench.ui.compiler.CompilerMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class GNATbenchBuildAnnotate implements IGNATbenchBuildListener {

    final String noteworthy = "(.*?):([0-9]+):([0-9]+:)? ((warning: )?.*)";

    public void compilationCompleted(IProject project, AdaFile[] compiledFiles,
            String[] messages, IProgressMonitor monitor) {
        boolean showUI = false;
        // Null entries in the compiled file list are skipped.
        for (int i = 0; i < compiledFiles.length; i++) {
            if (compiledFiles[i] != null) {
                cleanMarkers(compiledFiles[i].getFile());

            }
        }

        for (int k = 0; k < messages.length; k++) {
            // A cancel stops handling further messages, but the view still opens if earlier lines
            // matched.
            if (monitor.isCanceled()) {
                break;
            }
            if (Pattern.matches(noteworthy, messages[k])) {
                showUI = true;
                new CompilerMessage(project, messages[k], k);
            }
        }

        if (showUI) {
            showProblemsView();
        }
    }

    // clean up markers and turn annotation off when done
    public void cleanMarkers(IFile file) {
        try {

            // find markers for this resource, including subtypes, at infinite depth
            IMarker[] markers = file.findMarkers(
                    "com.sysanix.gnatbench.core.AdaErrorMarker", true,
                    IResource.DEPTH_INFINITE);

            // turn annotations off
            HashMap resourceMap = new HashMap();
            // The map works as a set, so each resource's editor is refreshed once, however many
            // markers it had.
            for (int i = 0; i < markers.length; i++) {
                resourceMap.put(markers[i].getResource(), null);
                markers[i].delete();
            }
            Iterator iter = resourceMap.keySet().iterator();
            while (iter.hasNext()) {
                IResource resource = (IResource) iter.next();

                AdaEditor editor = (AdaEditor) GNATbenchCorePlugin.getDefault()
                        .getEditor((IFile) resource);
                if (editor != null) {
                    editor.updateAnnotations();
                }
            }

        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault().logError(null, e);
        }

    }

    protected void showProblemsView() {
        // Opening a view must happen on the UI thread, so the work is posted to the display and
        // this method returns without waiting.
        PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
            public void run() {
                try {
                    IWorkbenchWindow window = PlatformUI.getWorkbench()
                            .getActiveWorkbenchWindow();
                    IWorkbenchPage p = window.getActivePage();
                    p.showView(IPageLayout.ID_PROBLEM_VIEW);
                } catch (PartInitException e) {
                    GNATbenchCorePlugin.getDefault().logError(null, e);
                }
            }
        });
    }
}
