package com.sysanix.gnatbench.core;

import com.sysanix.gnatbench.core.adaeditor.AbstractAdaEditor;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.core.adaeditor.AdaPartitionScanner;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.preferences.AdaPreferencePage;
import com.sysanix.gnatbench.core.preferences.IGNATbenchPreferencesProvider;
import com.sysanix.gnatbench.core.toolchain.IGNATbenchToolChain;
import com.sysanix.gnatbench.library.Language.Indent_Parameters;
import com.sysanix.gnatbench.library.LibrarySemaphore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

////////////////////////////////////////////////////////////////////////////////
/**
 * The main plugin class to be used in the desktop.
 */
////////////////////////////////////////////////////////////////////////////////

public class GNATbenchCorePlugin extends AbstractUIPlugin
{
  ////////////////////////////////////////////////////////////
  // Singleton requirement
  ////////////////////////////////////////////////////////////
  private static GNATbenchCorePlugin plugin;
  private ResourceBundle             resourceBundle;
  /**
   * Maps an Eclipse path to the cached AdaDocumentBuffer for files read from disk; the same key is
   * used by getDocumentBuffer and removeBuffer.
   */
  private HashMap                    fBuffers          = new HashMap();
  private AdaPartitionScanner        fPartitionScanner;
  /**
   * Holds the registered open editors; duplicates are allowed, so each registerEditor call needs
   * its own unregisterEditor call.
   */
  private LinkedList                 fEditors          = new LinkedList();
  /**
   * This is the name under which getDocumentBuffer registers the Ada partitioner on each document.
   */
  public static final String         ADA_PARTITIONING  = "__ada_gnatbench_partitioning";
  public static final String         ADA_LOCATION_MARKER = "com.sysanix.gnatbench.core.AdaLocationMarker";
  public static final String         ADA_ERROR_MARKER  = "com.sysanix.gnatbench.core.AdaErrorMarker";
  public static final String         GPR_ERROR_MARKER  = "com.sysanix.gnatbench.core.GPRErrorMarker";
  public static final String         ADA_IMPORT_MARKER = "com.sysanix.gnatbench.core.ImportedResourceMarker";
  /**
   * getId() is static and returns a literal, so it can run during class initialization, before any
   * instance exists.
   */
  public static final Status         OK_STATUS         = new Status(IStatus.OK,
                                                                     getId(),
                                                                     IStatus.OK,
                                                                     "",
                                                                     null);

  ////////////////////////////////////////////////////////////
  // public class constructor
  ////////////////////////////////////////////////////////////
  public GNATbenchCorePlugin()
  {
    // This is set first, so getDefault() already returns this instance while the rest of the
    // constructor runs.
    plugin = this;
    //
    // GNATbench initialization
    //
    int semDepth = LibrarySemaphore.startGPSWork();
    // The depth returned by startGPSWork is handed back in the finally block, so the semaphore is
    // released even if a setter throws.
    try
    {
      // These are fixed indentation settings; nothing here reads them from the preference store.
      fIndentParams = new Indent_Parameters();
      fIndentParams.Indent_Level(3);
      fIndentParams.Indent_Continue(2);
      fIndentParams.Indent_Conditional(1);
      fIndentParams.Indent_Record(3);
      fIndentParams.Indent_Decl(0);
      fIndentParams.Tab_Width(8);
      fIndentParams.Indent_Case_Extra(0);
      fIndentParams.Casing_Policy(0);
      fIndentParams.Reserved_Casing(0);
      fIndentParams.Ident_Casing(0);
      fIndentParams.Format_Operators(false);
      fIndentParams.Use_Tabs(false);
      fIndentParams.Align_On_Colons(false);
      fIndentParams.Align_On_Arrows(false);
      fIndentParams.Align_Decl_On_Colon(false);
      fIndentParams.Indent_Comments(true);
      fIndentParams.Stick_Comments(false);
    }
    finally
    {
      LibrarySemaphore.stopGPSWork(semDepth);
    }

    try
    {
      // On a missing bundle the field stays null, so callers of getResourceBundle must handle
      // null.
      resourceBundle = ResourceBundle
          .getBundle("com.eclipse.sysanix.gnatbench.core.GnatbenchPluginResources");
    }
    catch (MissingResourceException x)
    {
      resourceBundle = null;
    }

    // Add a monitor for changes in the resources
    ResourcesPlugin.getWorkspace().addResourceChangeListener(
        new GPRResourceSpy());
  }

  /**
   * This method is called upon plug-in activation
   */
  public void start(BundleContext context) throws Exception
  {
    // The bundle is started before the kernel is created.
    super.start(context);
    // The kernel's jobs read the preferences from several threads at once, and a default scope
    // read by two threads at once is seen empty by one of them while the other sets it: the
    // defaults (initializeDefaultPreferences) are set here, before the kernel starts.
    getPreferenceStore().getDefaultString(GPSPreferencesProvider.PREF_GNATLS_LAUNCH_COMMAND);
    // Instantiate the GNATbench kernel
    GNATbenchKernel.getDefault();
  }

  private Indent_Parameters fIndentParams;

  public Indent_Parameters getIndentParameters()
  {
    return fIndentParams;
  }

  ////////////////////////////////////////////////////////////
  // Publics
  ////////////////////////////////////////////////////////////
  /** Get the default instance of this class. */
  public static GNATbenchCorePlugin getDefault()
  {
    return plugin;
  }

  /**
   * Returns the plugin's resource bundle,
   */
  public ResourceBundle getResourceBundle()
  {
    return resourceBundle;
  }

  /** Reports an error message; currently does nothing.
   * @param error the error message.
   */
  public void notifyError(final String error)
  {
    notifyError(error, null);
  }

  /** Reports an error message and the exception it triggered; currently
   * does nothing.
   * @param error the error message.
   * @param e the exception to report.
   */
  public void notifyError(final String error, Exception e)
  {
  }
  
  /**
   * Returns the toolchain contributed on the GNATbench "toolchain" extension point for the
   * project: the one whose nature the project has, else one contributed for every project; null
   * when none applies.
   */
  public static IGNATbenchToolChain getToolChain(IProject project)
  {
    IGNATbenchToolChain result = null;
    IConfigurationElement[] elements = Platform.getExtensionRegistry()
        .getConfigurationElementsFor(getId(), "toolchain");
    for (int i = 0; i < elements.length; i++)
    {
      String nature = elements[i].getAttribute("natureId");
      try
      {
        if (nature != null && project.hasNature(nature))
          return (IGNATbenchToolChain) elements[i].createExecutableExtension("class");
        if (nature == null && result == null)
          result = (IGNATbenchToolChain) elements[i].createExecutableExtension("class");
      }
      catch (CoreException e)
      {
        getDefault().logError(null, e);
      }
    }
    return result;
  }

  /** Returns the Plugin's id */
  public static String getId()
  {
    return "com.sysanix.gnatbench.core";
  }

  /**
   * Returns the absolute path of the plugin installation directory.
   */
  public String getPluginPath()
  {
    try
    {
      // A local file URL path on Windows looks like "/C:/dir/", so dropping the first character
      // gives "C:/dir/".
      String path = Platform.asLocalURL(getBundle().getEntry("/")).getPath();
      // On Windows, remove the first '/' character
      if (Platform.getOS().equals(Platform.OS_WIN32))
        return path.substring(1);

      return path;
    }
    catch (IOException e)
    {
      getDefault().logError(null, e);
      // On failure the caller gets an empty string, never null.
      return "";
    }
  }

  /**
   * Waits the given amount of time by scheduling an empty job with that
   * delay and joining it.
   */
  public void delay (int milisec)
  {
    // The job does nothing. schedule(milisec) postpones its start, and join() blocks the calling
    // thread until it has run.
    Job j = new Job ("delay job")
    {
      protected IStatus run(IProgressMonitor monitor)
      {
        return new Status(IStatus.OK, getId(), IStatus.OK, "", null);
      }
    };
    j.schedule(milisec);
    try
    {
      j.join();
    }
    catch (InterruptedException e)
    {
      // An interruption ends the wait early and is only logged.
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
  }

  /** Local method to retrieve a document buffer for the given location */
  public AdaDocumentBuffer getDocumentBuffer (AdaLocation location)
  {
    // An open editor wins over the cache, so its current, possibly unsaved, content is used.
    AbstractAdaEditor editor = getEditor(location);
    if (editor != null)
      return editor.getDocumentBuffer();

    AdaDocumentBuffer buffer = (AdaDocumentBuffer)fBuffers
        .get(location.getAdaFile().getEclipsePath());

    if (buffer != null)
      return buffer;

    // If reading fails, this empty document has no partitioner, yet it is still cached below until
    // removeBuffer is called.
    Document document = new Document();
    try (FileInputStream fileInput = new FileInputStream(location.getAdaFile()
          .getOSPath()))
    {
      String result = "";
      byte[] byteBuffer = new byte[2048];
      int nbRed = 0;

      // read() returns -1 at end of file. Each chunk of up to 2048 bytes is decoded with the
      // platform default charset.
      while ((nbRed = fileInput.read(byteBuffer)) > 0)
        result += new String(byteBuffer, 0, nbRed);

      document.set(result);
      // setup document partitionner
      IDocumentPartitioner partitionner = new FastPartitioner
          (getPartitionScanner(), AdaPartitionScanner.ADA_PARTITION_TYPES);
      // The text is set before the partitioner connects, so the partitions are computed on the
      // full content.
      document.setDocumentPartitioner(ADA_PARTITIONING, partitionner);
      partitionner.connect(document);
    }
    catch (FileNotFoundException e)
    {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
    catch (IOException e)
    {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }

    buffer = new AdaDocumentBuffer(document, location);
    // Later calls for the same Eclipse path return this buffer without rereading the file.
    fBuffers.put(location.getAdaFile().getEclipsePath(), buffer);

    return buffer;
  }

  /** Local method to retrieve an editor on the given location */
  public AbstractAdaEditor getEditor (AdaLocation location)
  {
    // This is a linear scan in which the first editor on the same Eclipse path wins.
    Iterator iter = fEditors.iterator();
    AbstractAdaEditor editor;
    while (iter.hasNext())
    {
      editor = (AbstractAdaEditor)iter.next();
      if (location.getAdaFile().getEclipsePath()
          .equals(editor.getBaseLocation().getAdaFile().getEclipsePath()))
        return editor;
    }
    return null;
  }

  /** Local method to retrieve an editor on the given file */
  public AbstractAdaEditor getEditor (IFile file)
  {
    Iterator iter = fEditors.iterator();
    AbstractAdaEditor editor;
    while (iter.hasNext())
    {
      editor = (AbstractAdaEditor)iter.next();
      if (file.equals(editor.getBaseLocation().getAdaFile().getFile()))
        return editor;
    }
    return null;
  }

  /** Local method to get the partition scanner */
  public AdaPartitionScanner getPartitionScanner ()
  {
    // The scanner is created lazily and shared by every document partitioner.
    if (fPartitionScanner == null)
      fPartitionScanner = new AdaPartitionScanner();
    return fPartitionScanner;
  }

  /** Forgets the cached document buffer of the given location */
  public void removeBuffer (AdaLocation location)
  {
    // After removal, the next getDocumentBuffer call rereads the file from disk.
    fBuffers.remove(location.getAdaFile().getEclipsePath());
  }

  /** Registers an open Ada editor */
  public void registerEditor (AbstractAdaEditor editor)
  {
    fEditors.add(editor);
  }
  /** Unregisters an Ada editor */
  public void unregisterEditor (AbstractAdaEditor editor)
  {
    fEditors.remove(editor);
  }

  /**
   * Initializes the default preferences through every provider declared
   * on the GNATbench "preference" extension point.
   * @param store the preference store to fill.
   */
   protected void initializeDefaultPreferences(IPreferenceStore store) 
  {        
    // Get the extension point registry for this plugin
    IExtensionRegistry er = Platform.getExtensionRegistry();
    // Set the extension point
    IExtensionPoint ep = er.getExtensionPoint(getId(), "preference");
    // Get all the extensions
    IExtension[] extensions = ep.getExtensions();  
    // With no contributions, the store is left without GNATbench defaults.
    if(extensions.length == 0)
    return;

    // For all the extensions that have extended this extension point 
    for(int extInd = 0; extInd < extensions.length; extInd++)
    {           
      IConfigurationElement[] elements = extensions[extInd].getConfigurationElements();
      for(int i = 0; i<elements.length; i++)
      {
        if (elements[i].getName().equals("provider"))
        {
          IGNATbenchPreferencesProvider preferenceProvider = null;
          try 
          {
            // The contributor's own bundle loads the provider class, so classes outside this
            // plugin resolve.
            Bundle bundle = Platform.getBundle(extensions[extInd].getNamespace());
            // This will set the provider object
            preferenceProvider = (IGNATbenchPreferencesProvider)
            bundle.loadClass(elements[i].getAttribute("class")).newInstance();
            preferenceProvider.initializeDefaultPreferences(store); //set default preferences using store object.
          } 
          catch (InvalidRegistryObjectException e) 
          {
            // A provider that fails to load is logged and skipped, and the remaining providers
            // still run.
            logError(null, e);
          } 
          catch (InstantiationException e) 
          {
            logError(null, e);
          } 
          catch (IllegalAccessException e) 
          {
            logError(null, e);
          } 
          catch (ClassNotFoundException e) 
          {
            logError(null, e);
          }
        }
      }
    }
  }

  /**
   * Creates the preference fields of the given page through every provider
   * declared on the GNATbench "preference" extension point whose "pageId"
   * matches the page's id.
   * @param page  Provides methods associated with constructing Ada preferences pages.
   */

  public void createPreferenceFields(AdaPreferencePage page) 
  {
    // Get the extension point registry for this plugin
    IExtensionRegistry er = Platform.getExtensionRegistry();
    // Set the extension point
    IExtensionPoint ep = er.getExtensionPoint(getId(), "preference");
    // Get all the extensions
    IExtension[] extensions = ep.getExtensions();  
    if(extensions.length == 0)
      return;

    // For all the extensions that have extended this extension point 
    for(int extInd = 0; extInd < extensions.length; extInd++)
    {           
      IConfigurationElement[] elements = extensions[extInd].getConfigurationElements();
      for(int i = 0; i<elements.length; i++)
      {
        if (elements[i].getName().equals("provider"))
        {
          IGNATbenchPreferencesProvider preferenceProvider = null;
          try 
          {
            Bundle bundle = Platform.getBundle(extensions[extInd].getNamespace());
           
            // Only providers whose pageId equals the page's id are instantiated; the others are
            // never loaded.
            String id = elements[i].getAttribute("pageId");
            
            if(id.equals(page.getId())) // checking for the page that we're constructing
            {       
              // This will set the provider object
              preferenceProvider = (IGNATbenchPreferencesProvider)
              bundle.loadClass(elements[i].getAttribute("class")).newInstance();
              
              preferenceProvider.createPreferenceFields(page); // create the provider's fields on the page
            }
          } 
          catch (InvalidRegistryObjectException e) 
          {
            // A failing provider is logged and the loop continues with the next element.
            logError(null, e);
          } 
          catch (InstantiationException e) 
          {
            logError(null, e);
          } 
          catch (IllegalAccessException e) 
          {
            logError(null, e);
          } 
          catch (ClassNotFoundException e) 
          {
            logError(null, e);
          }
        }
      }
    }
  }

  /** Logs an error with the given message and exception in the plugin log */
  public void logError (String message, Throwable exception)
  {
    // When both arguments are null, nothing is logged.
    if (message == null && exception == null)
      return;
    // A placeholder text is used so that the status always carries a message.
    if (message == null)
      message = "UnexpectedException";
    // The severity is ERROR while the status code is OK.
    getLog().log(new Status(IStatus.ERROR, getId(), IStatus.OK, message,
                            exception));
  }
}
