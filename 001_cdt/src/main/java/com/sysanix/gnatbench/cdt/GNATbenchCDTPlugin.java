package com.sysanix.gnatbench.cdt;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.progress.UIJob;
import org.osgi.framework.BundleContext;

/**
 * The main plug-in class to be used in the desktop.
 */
public class GNATbenchCDTPlugin extends AbstractUIPlugin {
	// -------------------------------------------------------------------------
	// Instance Data
	// -------------------------------------------------------------------------

	private static GNATbenchCDTPlugin plugin;

	/**
	 * Stays null until the deferred UI job in start() has run, so getImage and addImage fail if
	 * called before that job completes.
	 */
	protected ImageRegistry fImageRegistry;

	// Resource bundle.

	protected ResourceBundle resourceBundle;

	// -------------------------------------------------------------------------
	// GNATbenchCDTPlugin Constructor
	// -------------------------------------------------------------------------

	/**
	 * The constructor.
	 */
	public GNATbenchCDTPlugin() {
		super();
		// The last constructed instance becomes the shared one returned by getDefault(); the field
		// is only ever set here.
		plugin = this;
		// Attempt to open our resource bundle.

		try {
			resourceBundle = ResourceBundle
					.getBundle("com.eclipse.sysanix.gnatbench.cdt.GnatbenchPluginResources");
		} catch (MissingResourceException e) {
			// A missing bundle is not an error: callers of getResourceBundle must handle null.
			resourceBundle = null;
		}
	}

	// -------------------------------------------------------------------------
	// Get
	// -------------------------------------------------------------------------

	/**
	 * Returns the shared instance.
	 */
	public static GNATbenchCDTPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the plugin's resource bundle, or null if it is missing.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	// -------------------------------------------------------------------------
	// Startup
	// -------------------------------------------------------------------------
	/**
	 * Start the plugin.
	 * 
	 * Mostly we use this to load images in a deferred fashion.
	 */

	public void start(BundleContext context) throws Exception {

		// The superclass must start first so that getBundle() is usable when the images are later
		// resolved.
		super.start(context);

		// Defer image loading to a UI job.

		UIJob loadingJob = new UIJob("loading CDT images") {

			// Runs on the UI thread because creating SWT images requires a display.
			public IStatus runInUIThread(IProgressMonitor monitor) {

				// Create the image registry.

				fImageRegistry = new ImageRegistry();

				// Both images resolve relative to the bundle's img/ folder; the keys are the
				// constants declared at the end of the class.
				addImage(NEW_ADA_PROJ, "img/", "newada_app.gif");

				addImage(NEW_BASIC_FILES, "img/", "new_basic_file.gif");

				// Always reports OK, even when an image failed to load.
				return new Status(IStatus.OK, GNATbenchUIPlugin.getId(),
						Status.OK, "", null);
			}
		};

		// Returns at once; plug-in start does not wait for the images to be registered.
		loadingJob.schedule();
	}

	// -------------------------------------------------------------------------
	// Whole load methods
	// -------------------------------------------------------------------------
	/**
	 * Add an image to our project image registry
	 */
	public void addImage(String imageName, String path,
			String imageResourceName) {

		// A descriptor that could not be resolved returns null from getImageDescriptor, so
		// createImage throws instead of registering an empty entry.
		fImageRegistry.put(imageName, createImage(path, imageResourceName));

	}

	/**
	 * Get an image in the registry by name.
	 */
	public Image getImage(String imageName) {
		// Returns null for an unknown key, and fails if the loading job has not yet created the
		// registry.
		return fImageRegistry.get(imageName);
	}

	/**
	 * Load the descriptor of an individual image
	 */
	public ImageDescriptor getImageDescriptor(String baseURL, String gifName) {
		URL base;
		try {
			// Resolves gifName against the bundle entry for baseURL, e.g. "img/" plus
			// "newada_app.gif".
			base = new URL(getBundle().getEntry(baseURL), gifName);
		} catch (MalformedURLException e) {
			GNATbenchCorePlugin.getDefault().logError(null, e);

			// Callers receive null after the error is logged and must check for it.
			return null;
		}

		return ImageDescriptor.createFromURL(base);
	}

	/**
	 * Load an individual image
	 */
	private Image createImage(String baseURL, String gifName) {

		// Dereferences the descriptor without a null check.
		return getImageDescriptor(baseURL, gifName).createImage();

	}

	// -------------------------------------------------------------------------
	// Image keys
	// -------------------------------------------------------------------------

	public static final String NEW_ADA_PROJ = "new_ada_project";

	/**
	 * Image registry keys; they must match the names used in the loading job.
	 */
	public static final String NEW_BASIC_FILES = "new_basic_files";

}
