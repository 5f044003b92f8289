/*
 * Serves as the UI plug-in's singleton and shared helper for the rest of the UI code: the
 * constructor stores the instance returned by getDefault, loads an optional resource bundle and
 * subscribes to theme property changes. Images are built from bundle-relative paths and cached in
 * the plug-in's image registry. Editor helpers open Ada locations, refresh annotations and widgets
 * of open AdaEditor instances, and clear error markers after a build. The lazily created syntax
 * scanner is shared and refreshed when matching theme properties change. pushTime and popTime must
 * be called in matching pairs, and showEclipse needs an earlier hideEclipse.
 */
package com.sysanix.gnatbench.ui;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AbstractAdaEditor;
import com.sysanix.gnatbench.core.adaeditor.AdaFileEditorInput;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;
import com.sysanix.gnatbench.ui.adaeditor.AdaSyntaxHighlighting;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This class controls all aspects of the plug-in's lifecycle.
 */
public class GNATbenchUIPlugin extends AbstractUIPlugin implements
        IPropertyChangeListener {

    // Class instance variables, constants, and static variables
    private static GNATbenchUIPlugin plugin;

    /**
     * Null when the bundle cannot be found, in which case getResourceString hands back keys
     * unchanged.
     */
    private ResourceBundle resourceBundle;

    /**
     * Created on the first call to getCodeScanner and shared by every caller afterward;
     * propertyChange ignores events until it exists.
     */
    private AdaSyntaxHighlighting codeScanner;

    // Ada location marker attributes
    public static final String LOCATION_MARKER_TEXT = "AdaLocationMarker.Text";

    public static final String LOCATION_MARKER_COLUMN = "AdaLocationMarker.Column";

    // Ada Error Marker attributes
    public static final String ERROR_MARKER_NUMBER = "AdaErrorMarker.Number";

    // Hidden Shell to use to hide all eclipse windows.
    private Shell fHiddenShell;

    public static final String GENERIC_ERROR_ICON = "generic_error_message";

    /**
     * Stack of start times in milliseconds used by pushTime and popTime; the most recent push sits
     * at the end.
     */
    private LinkedList fTimes = new LinkedList();

    /**
     * The constructor.
     */
    public GNATbenchUIPlugin() {
        super();

        // Set before anything else so getDefault returns this instance from here on.
        plugin = this;

        try {
            resourceBundle = ResourceBundle
                    .getBundle("com.eclipse.sysanix.gnatbench.ui.GNATbenchPluginResources");
        } catch (MissingResourceException x) {
            // A missing bundle is tolerated; getResourceString checks for null before using it.
            resourceBundle = null;
        }

        // Add ourselves as a property change listener for theme changes
        PlatformUI.getWorkbench().getThemeManager().getCurrentTheme()
                .addPropertyChangeListener(this);

    }

    public void addImage(String key, String basePath, String name) {
        // The image is built once here and then held by the registry, which getImage reads back
        // with the same key.
        getImageRegistry().put(key, createImage(basePath, name));
    }

    public Image getImage(String key) {
        return getImageRegistry().get(key);
    }

    /**
     * Helper method to get the ImageDescriptor from a base path/name pair.
     */
    public ImageDescriptor getImageDescriptor(String basePath, String name) {
        URL baseURL;
        try {
            // The name is resolved relative to the bundle entry for basePath, so basePath "icons/"
            // with name "err.gif" yields the URL of icons/err.gif inside the plug-in.
            baseURL = new URL(getBundle().getEntry(basePath), name);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        return ImageDescriptor.createFromURL(baseURL);
    }

    private Image createImage(String basePath, String name) {
        return getImageDescriptor(basePath, name).createImage();
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /**
     * Returns the shared instance.
     */
    public static GNATbenchUIPlugin getDefault() {
        return plugin;
    }

    /**
     * Get an arbitrary resource string from the plugin bundle
     */
    public static String getResourceString(String key) {
        ResourceBundle bundle = GNATbenchUIPlugin.getDefault()
                .getResourceBundle();
        try {
            // Falls back to the key itself, so getResourceString("title") returns "title" when
            // there is no bundle or no such entry.
            return (bundle != null) ? bundle.getString(key) : key;
        }

        catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the plugin's resource bundle.
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    public AdaSyntaxHighlighting getCodeScanner() {
        if (codeScanner == null)
            codeScanner = new AdaSyntaxHighlighting();
        return codeScanner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Only properties whose name contains "com.sysanix" are handled, and only after the
        // scanner has been created.
        if ((event.getProperty().indexOf("com.sysanix") != -1)
                && (codeScanner != null)) {
            codeScanner.updateFromPreferences();
        }
    }

    public IEditorPart openEditor(AdaLocation location)
            throws PartInitException {
        if (location == null)
            return null;

        // thePath is only used when the location has no existing workspace file.
        Path thePath = new Path(location.getAdaFile().getOSPath());
        IFile theFile = location.getAdaFile().getFile();
        IEditorPart newEditor = null;

        IEditorDescriptor editorDesc = getWorkbench().getEditorRegistry()
                .getDefaultEditor(location.getAdaFile().getOSPath());

        // Workspace files open through IDE with the default editor registered for the file name;
        // anything else must exist on disk and is wrapped in an AdaFileEditorInput tied to the Ada
        // file's project.
        if ((theFile != null) && theFile.exists()) {
            newEditor = IDE.openEditor(PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage(), theFile,
                    editorDesc.getId());
        } else {
            File f = new File(thePath.toOSString());
            // Returns null rather than opening an editor on a file that is not on disk.
            if (!f.exists())
                return null;

            AdaFileEditorInput input = new AdaFileEditorInput(thePath.toFile(),
                    location.getAdaFile().getProject());

            newEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                    .getActivePage().openEditor(input, editorDesc.getId());
        }

        // Only an AdaEditor is moved to the location; other editors are returned as opened.
        if (newEditor instanceof AdaEditor)
            ((AdaEditor) newEditor).focus(location);

        return newEditor;
    }

    public IMarker createMarker(AdaFile adaFile, String markerType) {
        try {
            IFile file = adaFile.getFile();
            // Without an IFile no marker can be created, so null is returned, just as after a
            // CoreException.
            if (file == null)
                return null;

            return file.createMarker(markerType);
        } catch (CoreException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void refreshAnnotations(IFile file) {
        if (file == null)
            return;

        AbstractAdaEditor editor = GNATbenchCorePlugin.getDefault().getEditor(
                file);
        if ((editor == null) || !(editor instanceof AdaEditor))
            return;

        AdaEditor adaEditor = (AdaEditor) editor;
        // The editor found for the file is only updated if it is still showing that same file.
        if (file.equals(adaEditor.getFile()))
            adaEditor.updateAnnotations();
    }

    public void refreshEditors() {
        IWorkbenchPage page = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();

        if (page == null)
            return;

        IEditorReference[] editors = page.getEditorReferences();
        for (int i = 0; i < editors.length; i++) {
            // Passing false avoids restoring editors that have not been materialized; those give
            // null and are skipped by the instanceof test.
            IEditorPart editor = editors[i].getEditor(false);
            if (editor instanceof AdaEditor)
                ((AdaEditor) editor).refreshWidget();
        }
    }

    public void pushTime() {
        // Each push must be matched by a later popTime; nested pairs are timed innermost first.
        fTimes.add(new Long((new java.util.Date()).getTime()));
    }

    public void popTime(String label) {
        long timeSpent;
        // Takes the most recent start, so push, push, pop "B", pop "A" reports the inner span and
        // then the outer span that includes it; calling popTime with no pending push throws
        // NoSuchElementException from getLast.
        Long lastTime = (Long) fTimes.getLast();

        fTimes.removeLast();
        timeSpent = (new java.util.Date()).getTime() - lastTime.longValue();

        // The reported duration is in milliseconds.
        System.out.println(label + ": " + timeSpent);
    }

    public static String getId() {
        return "com.sysanix.gnatbench.ui";
    }

    /**
     * Returns the active Ada editor, or null if there is none.
     */
    public AdaEditor getActiveEditor() {
        IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow();
        if (workbenchWindow == null) {
            return null;
        }

        IWorkbenchPage page = workbenchWindow.getActivePage();
        if (page == null) {
            return null;
        }

        IEditorPart editor = page.getActiveEditor();
        if ((editor != null) && (editor instanceof AdaEditor))
            return (AdaEditor) editor;

        return null;
    }

    public void hideEclipse() {
        // Remembers the shell that was active so showEclipse can make that same shell visible
        // again; showEclipse before any hideEclipse has no shell to show.
        fHiddenShell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
        fHiddenShell.setVisible(false);
    }

    public void showEclipse() {
        fHiddenShell.setVisible(true);
    }

    public String getPluginPath() {
        try {
            // asLocalURL resolves the bundle root to a local file URL, and only its path part is
            // kept.
            String path = Platform.asLocalURL(
                    getBundle().getEntry("/")).getPath();
            // On Windows the path starts with a slash before the drive letter, so
            // "/C:/plugins/ui/" becomes "C:/plugins/ui/".
            if (!Platform.getOS().equals(Platform.OS_WIN32))
                return path;
            else
                return path.substring(1);
        } catch (IOException e) {
            GNATbenchCorePlugin.getDefault().logError(null, e);
        }

        // An empty string means the path could not be resolved; the error has already been logged.
        return "";
    }

    public void cleanLastCompilation(IProject project) {
        IMarker[] markers;
        try {
            // The true and DEPTH_INFINITE arguments include subtypes of the error marker and search
            // the whole project tree.
            markers = project.findMarkers(
                    "com.sysanix.gnatbench.core.AdaErrorMarker", true, IResource.DEPTH_INFINITE);
            // Used as a set of resources so each file is refreshed once, however many markers it
            // had.
            HashMap resourceMap = new HashMap();
            for (int i = 0; i < markers.length; i++) {
                resourceMap.put(markers[i].getResource(), null);
                markers[i].delete();
            }

            // Annotations are refreshed only after every marker is deleted, so editors no longer
            // show the removed errors; files without an open editor are skipped.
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
}
