package com.sysanix.gnatbench.core;

import com.sysanix.gnatbench.core.adaeditor.AdaEditorToolPreferencesProvider;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.library.ALI_Parser.ALI_Parser_Package;
import com.sysanix.gnatbench.library.Entities.Entities_Database;
import com.sysanix.gnatbench.library.Entities.Entities_Package;
import com.sysanix.gnatbench.library.Entities.LI_Handler_Record;
import com.sysanix.gnatbench.library.Language.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.Language.Tree.Database.Construct_Database;
import com.sysanix.gnatbench.library.Language.Tree.Database.Structured_File;
import com.sysanix.gnatbench.library.Language.Tree.Tree_Language;
import com.sysanix.gnatbench.library.Language_Handlers.Language_Handler_Record;
import com.sysanix.gnatbench.library.Language_Handlers.Language_Handlers_Package;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.Projects.Registry.Project_Registry;
import com.sysanix.gnatbench.library.Projects.Registry.Registry_Package;
import com.sysanix.gnatbench.library.VFS.File_Array;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaException;
import com.sysanix.jni.AdaString;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.WorkbenchJob;

/**
 * The class GNATbenchKernel is a helper used to make some initialization
 * related to the SysaNix library. This class is used to load a default
 * project, create the unique construct database and to reload its contents
 * on demand. 
 *
 */
public class GNATbenchKernel
{
  
  // ----- data -----

  private static GNATbenchKernel fgDefault;
  
  
  /**
   * The project registry. Stores all the view of GPS.
   */
  Project_Registry fProjectRegistry;
  
  /**
   * The entities database. Contains all the cross references between all
   * the Ada entities.
   */
  private Entities_Database fEntitiesDatabase;
  
  /**
   * The language handler. Used to determine the language of a file.
   */
  public Language_Handler_Record fLanguageHandler;
  
  
 
  // ----- methods -----
  
  /**
   * Initialize the construct database with the sources of the root project
   * and the predefined projects.
   */
  private void initialize()
  {
    // Every call into the library is made between startGPSWork and stopGPSWork, and the depth it
    // returns must be handed back in the finally block. The same pairing is used throughout this
    // class.
    int semDep = LibrarySemaphore.startGPSWork();
    
    try
    {
      fProjectRegistry = new Project_Registry();
      // The construct database is created first because the jobs scheduled further down clear it
      // and fill it.
      fConstructDatabase = new Construct_Database();
      
      Registry_Package.Initialize();
      
      fEntitiesDatabase = Entities_Package.Create(fProjectRegistry);
      
      Language_Handler_Record.Ref langRef =
          new Language_Handler_Record.Ref();
      
      Language_Handlers_Package.Create_Handler(langRef);
      
      fLanguageHandler = langRef.ref;
      
      fEntitiesDatabase.Register_Language_Handler(fLanguageHandler);
      
      fLanguageHandler.Set_Registry(fProjectRegistry);
      
      fProjectRegistry.Load_Empty_Project();
      
      LI_Handler_Record li_handler = ALI_Parser_Package
        .Create_ALI_Handler(fEntitiesDatabase, fProjectRegistry);
      
      fLanguageHandler.Register_Language(
          Ada_Package.Ada_Lang(),
          com.sysanix.gnatbench.library.Language.Tree.Ada.Ada_Package.Ada_Tree_Lang(),
          li_handler);
      
      fProjectRegistry.Register_Default_Language_Extension(
          new AdaString("Ada"), new AdaString(".ads"), new AdaString(".adb"));

      // This also schedules a predefined-path job, which later reloads the construct database.
      fullWorkspaceRecompute();
      
      recomputePredefinedPaths();
   }
    finally
    {
      LibrarySemaphore.stopGPSWork(semDep);
    }
  }

  /**
   * Return the unique instance of the gnatbench kernel. If the kernel is not
   * initialized, initialize it before returning.
   * 
   * @return return the unique instance of the gnatbench kernel.
   */
  public static synchronized GNATbenchKernel getDefault()
  {
    // fgDefault is assigned before initialize() runs, so a call to getDefault() made on this same
    // thread during initialization gets the half-built instance back instead of recursing, because
    // synchronized is reentrant.
    if (fgDefault == null)
    {
      fgDefault = new GNATbenchKernel();
      GNATbenchKernel.fgDefault.initialize();
    }
    
    return GNATbenchKernel.fgDefault;
  }
  
  /**
   * 
   * Reload the construct file indicated by the file parameter.
   * 
   * @param file The construct file to reload in the construct database.
   */
  public synchronized void reloadConstructFile(Virtual_File file)
  {
    int semDep = LibrarySemaphore.startGPSWork();
    try {
      Structured_File structuredFile = fConstructDatabase.Get_Or_Create(file, 
          com.sysanix.gnatbench.library.Language.Tree.Ada.Ada_Package.Ada_Tree_Lang());
      structuredFile.Update_Contents();      
    }
    finally
    {
      LibrarySemaphore.stopGPSWork(semDep);
    }
  }
  
  /**
   * Job used to load the construct database.
   */
  private Job fConstructLoadJob;
  
  /**
   * The unique construct database.
   */
  public Construct_Database fConstructDatabase;
  
  /**
   * 
   * Cancel the construct Load job.
   */
  public synchronized void interruptConstructDatabaseLoad(){
    if (fConstructLoadJob != null) {
      fConstructLoadJob.cancel();
    }
  }
  
  /**
   * 
   * Reload the construct database from scratch.
   */
  public synchronized void reloadConstructDatabase(){
    
    /* cancel previous job. It must be cancelable */
    if (fConstructLoadJob != null) {
      
      // Cancelling only asks the job to stop. The new job joins the old one before it clears the
      // database.
      fConstructLoadJob.cancel();
    }
    
    // The preference is checked after cancelling, so turning code assist off still stops a load
    // that is already running.
    if (!GNATbenchCorePlugin.getDefault().getPreferenceStore().getBoolean(
        AdaEditorToolPreferencesProvider.PREF_TOOLS_CODE_ASSIST))
      /* do not load it */{
      return;              
    }
    
    // The old job is kept in a final local so the new job can join it once the field has been
    // overwritten.
    final Job oldConstructLoadJob = fConstructLoadJob;
    
    fConstructLoadJob = new Job("loading construct database "){
      
        
        private void loadFiles(File_Array files, IProgressMonitor monitor){
          // Here the semaphore is held only while the first index is read. Inside the loop it is
          // taken once per file, so other library work can run between files, and a cancel takes
          // effect after at most one file.
          int semDepth = LibrarySemaphore.startGPSWork();
          
          int i;
          
          try {
            i = files.First();
          } finally
          {
            LibrarySemaphore.stopGPSWork(semDepth);
          }
          
          while (!monitor.isCanceled())
            {
              semDepth = LibrarySemaphore.startGPSWork();
              try {
            
                // Cancellation is checked again after the semaphore is taken, because waiting for
                // it can take a while. The loop runs from First() to Last() inclusive.
                if (i > files.Last() || monitor.isCanceled()){
                  break;
                }
                Virtual_File file = files.Get_Element_At(i);
                
                monitor.subTask(file.Full_Name(false).toString());
                Language_Root lang = fLanguageHandler.Get_Language_From_File_Language(file, false);
                // Only files whose language is Ada are added to the construct database. Other
                // files are skipped.
                if (lang.equals(Ada_Package.Ada_Lang())) {
                  Tree_Language tree_lang = fLanguageHandler.Get_Tree_Language_From_File(file, false);
                  fConstructDatabase.Get_Or_Create(file, tree_lang);            
                }
              }
            
              finally{
              
                LibrarySemaphore.stopGPSWork(semDepth);
              }
                       
            // Every element adds one unit of work, whether or not it is Ada, so the total matches
            // the count passed to beginTask.
            i++;
            monitor.worked(1);
            }
        }      
        
        protected IStatus run(IProgressMonitor monitor) {
          
          // The previous load must finish before Clear, otherwise its Get_Or_Create calls would
          // mix with this load. If the wait is interrupted, the error is logged and the load goes
          // ahead.
          if (oldConstructLoadJob != null){
            try {
              oldConstructLoadJob.join();
            } catch (InterruptedException e) {
              GNATbenchCorePlugin.getDefault().logError(null, e);
            }
          }
          
          // When the job is cancelled before this point, the database is left as it was and is not
          // cleared.
          if (monitor.isCanceled()) {
            return GNATbenchCorePlugin.OK_STATUS;
          }
          
          int semDepth = LibrarySemaphore.startGPSWork();
          
          File_Array prjFiles = null;
          File_Array stdFiles = null;
          try {
            // After Clear, a load that is cancelled halfway leaves the database only partly
            // filled.
            fConstructDatabase.Clear();
            prjFiles = fProjectRegistry.Get_Root_Project().Get_Source_Files(true);
            stdFiles = fProjectRegistry.Get_Predefined_Source_Files();
            // The total work is the sum of both lists. For example, 120 project sources and 800
            // predefined sources give 920 units.
            monitor.beginTask("Parse Ada Files", prjFiles.Length() + stdFiles.Length());          
          } catch (AdaException e){
            throw e;
          }
          finally
          {
            LibrarySemaphore.stopGPSWork(semDepth);
          }
          
          if (!monitor.isCanceled()){
            loadFiles(prjFiles, monitor);
          }
          if (!monitor.isCanceled()){
            loadFiles(stdFiles, monitor);
          }
          semDepth = LibrarySemaphore.startGPSWork();
          
          try {
            // Both arrays are released here, also when loading was cancelled.
            VFS_Package.Unchecked_Free((File_Array.Ref) prjFiles.NewObjectRef());
            VFS_Package.Unchecked_Free((File_Array.Ref) stdFiles.NewObjectRef());
          }
          finally 
          {
            LibrarySemaphore.stopGPSWork(semDepth);          
          }
            
          monitor.done();
          return GNATbenchCorePlugin.OK_STATUS;
        }
        
    };
    fConstructLoadJob.schedule();
  }
    
  
    
  /**
   * @return the project registry.
   */
  public Project_Registry getProjectRegistry()
  {
    return fProjectRegistry;
  }
  
  /**
   * @return the entities database.
   */
  public Entities_Database getEntitiesDatabase()
  {
    return fEntitiesDatabase;
  }
  
  /**
   * The root project. The whole registry is considered as a single project
   * in gnatbench. The default project is considered as one of its dependency
   * project. 
   */
  private GPRProject fWorkspaceProject;
  
  /**
   * Return the root project.
   * 
   * @return the root project.
   */
  public GPRProject getWorkspaceProject() {
    return fWorkspaceProject;
  }
  
  /**
   * Update the Ada predefined paths. This method compute the paths in another
   * thread to avoid be waiting when the predefined paths is modified.
   */
  public void recomputePredefinedPaths()
  {
    final Job loadPathJob = new Job("Load Ada Predefined Paths") {
      protected IStatus run(final IProgressMonitor monitor)
      {
        computePredefinedPaths();
       
        // The reload comes after the new paths are set, so the predefined source list it reads
        // reflects them.
        reloadConstructDatabase();
        
        return new Status(IStatus.OK, GNATbenchCorePlugin.getId(),
                          IStatus.OK, "", null);
      }
    };
    
    // The WorkbenchJob runs on the UI thread and only schedules loadPathJob. Running gnatls and
    // reloading the construct database happen in the background job.
    WorkbenchJob displayLoadPathJob = new WorkbenchJob("Load Ada Predefined Paths") {

      public IStatus runInUIThread(IProgressMonitor monitor)
      {
        loadPathJob.schedule();
        
        return new Status(IStatus.OK, GNATbenchCorePlugin.getId(),
            IStatus.OK, "", null);
      }
    };
    
    displayLoadPathJob.schedule();
  }
 
  /**
   * Compute the predefined path for the workspace project and update the
   * registry of the kernel.
   */
  final void computePredefinedPaths()
  {
    String gnatls = null;
    
    try
    {
      gnatls = getGNATLS(getWorkspaceProject());
      
      // Runtime.exec(String) splits the command on whitespace, so the gnatls setting may carry
      // extra arguments.
      Process GNATLSProcess = Runtime
          .getRuntime()
          .exec(gnatls + " -v");

      StringBuffer buffer = new StringBuffer();

      // date will be used by the following while to handle timeout
      long date = Calendar.getInstance().getTimeInMillis();
      while (true)
      {
        try
        {
          // exitValue throws IllegalThreadStateException while the process is still running. This
          // loop polls until the process exits or 10000 ms have passed, without sleeping between
          // polls.
          GNATLSProcess.exitValue();
        }
        catch (IllegalThreadStateException e)
        { // the program has not terminated
          long currentDate = Calendar.getInstance().getTimeInMillis();
          // keep waiting for at most 10 seconds, then read what is available
          if (currentDate - date <= 10000)
          {
            continue;
          }
        }
        // either completed or timed out
        break;
      }

      // read the output of the process
      while (GNATLSProcess.getErrorStream().available() > 0)
      {
        // Only bytes that are already available are read, and each byte becomes one char. If the
        // process timed out, the output may be incomplete. Standard error is read before standard
        // output.
        buffer.append((char) GNATLSProcess.getErrorStream().read());
      }
      while (GNATLSProcess.getInputStream().available() > 0)
      {
        buffer.append((char) GNATLSProcess.getInputStream().read());
      }

      String[] lines = buffer.toString().split("\\n");

      Pattern p_version = Pattern.compile("^GNATLS (.*)$");

      // Remove delimiters to set whatever Systems
      for (int i = 0; i < lines.length; i++)
      {
        // Removes the carriage returns that CRLF output leaves behind after the split on "\n".
        lines[i] = lines[i].replaceAll("\\n", "").replaceAll("\\r", "");
      }

      // let's catch the version
      int lineNumber;
      // lineNumber carries over from one loop to the next. If no "GNATLS" line is found, it equals
      // lines.length and no paths are set at all.
      for (lineNumber = 0; lineNumber < lines.length; lineNumber++)
      {
        Matcher m_version = p_version.matcher(lines[lineNumber]);
        if (m_version.matches())
        {
          // ignore the version
          m_version.group(1);
          lineNumber++;
          break;
        }
      }

      // let's catch the source search path
      for (; lineNumber < lines.length; lineNumber++)
      {
        // The section headers must match exactly. Leading or trailing spaces on a header make that
        // section be missed.
        if (lines[lineNumber].equals("Source Search Path:"))
        {
          lineNumber++;
          break;
        }
      }

      /*
       * We do not want this method called from various threads to clash in
       * calls to the predefined directories
       */
      int semDepth = LibrarySemaphore.startGPSWork();
      try {
      // all directories are to be set in this block
      for (; lineNumber < lines.length; lineNumber++)
      {
        if (lines[lineNumber].equals("Object Search Path:"))
        {
          lineNumber++;
          break;
        }
        // "<Current_Directory>" entries, whatever their spacing, and blank lines are skipped.
        // Leading spaces are stripped from the remaining entries, but trailing ones are kept.
        if (lines[lineNumber].replaceAll(" ", "").equals(
            "<Current_Directory>")
            || lines[lineNumber].equals(""))
        {
          continue;
        }
        String path = lines[lineNumber].replaceAll("^ *", "");     
        fProjectRegistry.Set_Predefined_Source_Path(new AdaString(path));
      }

      // then catch the object search path
      for (; lineNumber < lines.length; lineNumber++)
      {
        if (lines[lineNumber].equals("Project Search Path:"))
        {
          lineNumber++;
          break;
        }
        if (lines[lineNumber].replaceAll(" ", "").equals(
            "<Current_Directory>")
            || lines[lineNumber].equals(""))
        {
          continue;
        }
        String path = lines[lineNumber].replaceAll("^ *", "");
        fProjectRegistry.Set_Predefined_Object_Path(new AdaString(path));
      }   
      } finally
      {
        LibrarySemaphore.stopGPSWork(semDepth);
      }
      GNATLSProcess.destroy();
    }
    catch (IOException e)
    {
      GNATbenchCorePlugin.getDefault().logError(null, e);
      String message;
      final String finalMessage;
      // An empty command, from an unset preference or from the conflict case in getGNATLS, is
      // reported here as "not set".
      if (gnatls == null || gnatls.equals(""))
      {
        message = "The 'gnatls' command preference is not set.\n\n";
      }
      else
      {
        message = "The 'gnatls' command \""
          + gnatls + "\" cannot be launched.\n\n";
      }
      message += "The command name should be based on your installed compiler,\n"
        + "e.g., powerpc-wrs-vxworks-gnatls or powerpc-elf-gnatls.\n\n" + 
        "You can set this command name in the" +
        "\"External Commands\"\npage of the Ada preferences.";
      finalMessage = message;
      // This method runs in a background job, so the dialog is opened on the UI thread through
      // asyncExec.
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          new MessageDialog(null, "Computing Ada Paths",
              null, finalMessage, MessageDialog.INFORMATION,
              new String[] { "Ok" }, 0).open();
        }});
    }
    catch (GNATbenchCoreException e)
    {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
  }
  
  /**
   * Update the workspace and the predefined paths from scratch. Calling this
   * method will update the project registry.
   */
  public void fullWorkspaceRecompute()
  {
    int semDepth = LibrarySemaphore.startGPSWork();
    try
    {
      // The timestamp is incremented before the registry is reloaded.
      GPRProject.incrementTimestamp();
      fProjectRegistry.Load_Empty_Project();
      // Errors from Recompute_View are only logged. They do not stop the recompute.
      fProjectRegistry.Recompute_View(new Error_Report()
      {
        public void Error_Report_Body(AdaString Msg)
        {
          GNATbenchCorePlugin.getDefault().logError(Msg.toString(), null);
        }
      }
      );
      fWorkspaceProject = GPRProject.getRoot();
      IProject[] tabProject = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      fWorkspaceProject = GPRProject.getRoot();
      for (int i = 0; i < tabProject.length; i++)
      {
        // Only workspace projects that isRootProject accepts become dependencies of the workspace
        // project.
        if (GPRProject.isRootProject(tabProject[i]))
        {
         fWorkspaceProject.addDependency(tabProject[i]);
        }
      }
      fWorkspaceProject.recompute();
      // This only schedules jobs. The listeners below are notified before the predefined paths and
      // the construct database have been updated.
      recomputePredefinedPaths();
      
      Iterator iter =  fGPRListeners.iterator();
      while(iter.hasNext()){
        IGPRListener element = (IGPRListener)iter.next();
        element.workspaceRecomputed();
      }
    }
    catch (GNATbenchCoreException e)
    {
      GNATbenchCorePlugin.getDefault().logError(null, e);
    }
    finally
    {
      LibrarySemaphore.stopGPSWork(semDepth);
    }
  }
  
  private LinkedList fGPRListeners = new LinkedList();
  
  /**
   * Add a listener for workspace queries. The listener will be called if the
   * GPS workspace changed. 
   * 
   * @param listener the listener to be added.
   */
  public void addGPRListener(IGPRListener listener){
    // The list accepts duplicates. A listener added twice is notified twice, and removeGPRListener
    // removes only one of the entries.
    fGPRListeners.add(listener);
  }
  
  /**
   * Remove a listener. No method of the given listener will be called after
   * calling this method.
   * 
   * @param listener the listener to be removed.
   */
  public void removeGPRListener(IGPRListener listener){
    fGPRListeners.remove(listener);
  }
  
  /**
   * Get the gnatls command. The command is set in the
   * GPSPreferencesProvider.PREF_GNATLS_LAUNCH_COMMAND GNATbench
   * preference. The command can be overriden by the attribute Gnatlist in the
   * package Ide in a gpr file. If two dependency projects give different
   * commands, an error is displayed and an empty string is returned.
   */
  public static String getGNATLS(GPRProject prj) throws GNATbenchCoreException{
    String gnatls = null;
    Project_Type[] deps = prj.getDependencies(false);
    // A Gnatlist value on the root project wins outright, and the dependencies are not checked.
    String extractedGnatls = prj.getAttributeValue("Gnatlist", "Ide", ""); //$NON-NLS-1$ //$NON-NLS-2$
    if (extractedGnatls != null && !extractedGnatls.equals("")) //$NON-NLS-1$
    {
      return extractedGnatls;
    }
    // Dependencies without Gnatlist are ignored. The ones that set it must all agree: "a" and "a"
    // gives "a", while "a" and "b" shows a dialog and returns "".
    for (int j = 0; j < deps.length; j++)
    {
      extractedGnatls = new GPRProject(deps[j], deps[j]
          .Project_Name_String().toString()).getAttributeValue(
          "Gnatlist", "Ide", ""); //$NON-NLS-1$ //$NON-NLS-2$
      if (extractedGnatls == null || extractedGnatls.equals("")) //$NON-NLS-1$
      {
        continue;
      }
      if (gnatls == null)
      {
        gnatls = extractedGnatls;
      }
      else if (!gnatls.equals(extractedGnatls))
      { // two different gnatls commands are given within the GPFs,
        // The user must correct its mistakes;
        final String toolchain1 = gnatls;
        final String toolchain2 = extractedGnatls;
        Display.getDefault().asyncExec(new Runnable() {
          public void run() {
            new MessageDialog(null, "Computing Ada Paths",
                null, "Inconsistency between the toolchains \""
                    + toolchain1 + "\" and "
                    + "\"" + toolchain2 + "\" given by"
                    + " two different projects. "
                    + "A workspace must"
                    + " have only one consistent "
                    + "toolchain set among projects."
                    , MessageDialog.ERROR,
                new String[] { "Ok" }, 0).open();
          }});

        return ""; //$NON-NLS-1$
      }
    }

    // The preference is the fallback only when no project sets Gnatlist.
    if (gnatls == null || gnatls.equals("")) //$NON-NLS-1$
    {
      gnatls = GNATbenchCorePlugin.getDefault().getPreferenceStore().getString(
          GPSPreferencesProvider.PREF_GNATLS_LAUNCH_COMMAND);
    }
    
    return gnatls;
  }
}
