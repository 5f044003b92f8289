package com.sysanix.gnatbench.core.gpswrappers;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.builder.GNATbenchProjectNature;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Output.Output_Proc;
import com.sysanix.gnatbench.library.Prj.PP.Write_Char_Ap;
import com.sysanix.gnatbench.library.Prj.PP.Write_Eol_Ap;
import com.sysanix.gnatbench.library.Prj.PP.Write_Str_Ap;
import com.sysanix.gnatbench.library.Projects.Editor.Editor_Package;
import com.sysanix.gnatbench.library.Projects.Error_Report;
import com.sysanix.gnatbench.library.Projects.Imported_Project_Iterator;
import com.sysanix.gnatbench.library.Projects.Project_Type;
import com.sysanix.gnatbench.library.Projects.Projects_Package;
import com.sysanix.gnatbench.library.Projects.Registry.Registry_Package;
import com.sysanix.gnatbench.library.Projects.Scenario_Variable_Array;
import com.sysanix.gnatbench.library.System.OS_Lib.Argument_List;
import com.sysanix.gnatbench.library.System.Strings.String_List;
import com.sysanix.gnatbench.library.VFS.File_Array;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaString;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class wraps GPS' implementation of GPR files.
 * 
 * This class makes heavily use of the "timestamps". The project registry on
 * GPS' side can be recomputed and invalidate the GPR reference held on
 * GNATbench' side. Every created instance of this class holds the "timestamp"
 * current when it was created. Most methods of this class refuse to process
 * when the current instance's timestamp doesn't match the "timestamp" of the
 * project registry. In that case, GNATbenchCoreException is thrown and has to
 * be handled in the Eclipse part.
 */
public class GPRProject {

    // Scenario variables.
    ScenarioVariable [] fScenarioVariables;

    // Pure GPR facilities.
    private Project_Type fGPR;

    // This instance's timestamp.
    private int fTimestamp;

    // LinkedList of messages amassed during a Recompute operation.
    LinkedList fGPRErrors = new LinkedList ();


    /*************************************************************************
     * Timestamps related calls.  These functions are protected by ensuring that
     * the caller is protected with a mutex.
     *************************************************************************/

    // Static timestamp.
    private static int fgTimestamp = 0;

    /**
     * Increment the timestamp. This shall be done after any call to GPS where
     * the registry gets recomputed.
     */
    public static void incrementTimestamp () throws GNATbenchCoreException
    {
        // The counter is a plain static int with no other synchronisation. Every read and write
        // relies on the caller holding the library semaphore.
        if (!LibrarySemaphore.isProtected ())
            throw new GNATbenchCoreException ("Call is not protected.");
        // Every wrapper created before this increment now fails checkTimestamp and must be
        // obtained again.
        fgTimestamp += 1;
    }

    /**
     * Get the current timestamp.
     */
    private static int getTimestamp () throws GNATbenchCoreException
    {
        if (!LibrarySemaphore.isProtected ())
            throw new GNATbenchCoreException ("Call is not protected.");
        return fgTimestamp;
    }

    /**
     * Check if the current instance of the GPR is Up-To-Date.
     */
    public void checkTimestamp ()
        throws GNATbenchCoreException
    {
        if (!LibrarySemaphore.isProtected ())
            throw new GNATbenchCoreException ("Call is not protected.");

        // This is the only staleness check. Any recomputation that did not call incrementTimestamp
        // leaves old wrappers looking valid.
        if (fTimestamp != fgTimestamp) {
            throw new GNATbenchCoreException
                ("GPR reference is older than the project registry.");
        }
    }

    // Associated Eclipse IProject.
    IProject fEclipseProject;


    /**
     * Create a wrapper for the given GPS project.
     */
    public GPRProject(Project_Type gpr, String name)
        throws GNATbenchCoreException
    {
        // startGPSWork returns a nesting depth, and stopGPSWork gets it back in the finally block,
        // so nested calls from other methods of this class unwind correctly even when an exception
        // is thrown.
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            // Set the timestamp.
            fTimestamp = getTimestamp ();

            fGPR = gpr;

            // An empty name, as passed by getRoot, leaves fEclipseProject null. That makes marker
            // clean-up cover the whole workspace.
            if (!name.equals ("")) {
                // Get the Eclipse project associated with the name of the GPR.
                try {
                    // The match is made on the file's base name, ignoring case, not on the full
                    // path. If two projects share a base name, the first one in the workspace
                    // wins.
                    fEclipseProject = getEclipseProjectForGPRName (name);
                } catch (CoreException e) {
                    // A lookup failure is only logged, so the wrapper is still built, with
                    // fEclipseProject left null.
                    GNATbenchCorePlugin.getDefault ().logError (null, e);
                }
            }
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get the associated IProject.
     */
    public IProject getProject () { return fEclipseProject; }

    /**
     * Get the list of source directories.
     * 
     * @param recursive if true, return the source paths of all imported projects as well.
     * @return list of source directories as strings.
     */
    public LinkedList getSourceDirectories (boolean recursive)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            LinkedList result = new LinkedList ();
            String_List directories;

            // Get the source directories.
            directories = fGPR.Source_Dirs (recursive, false);

            // Return an empty linkedlist if no source directories.
            if (directories.Length () <= 0) return result;
            
            // Add the source directories to the result.
            for (int i = directories.First (); i <= directories.Last (); i++)
                result.add (directories.Get_Element_At (i).toString ());
            return result;

        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get the list of sources.
     * 
     * @param recursive if true, return the sources of all imported projects as well.
     * @return list of source as strings.
     */
    public String[] getSourcesList (boolean recursive)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            File_Array prjFiles = fGPR.Get_Source_Files (recursive);
            // The result is indexed from 0 through fileInd, while the library array may start at
            // any First index.
            String[] result = new String[prjFiles.Length ()];

            // Fill resulting list.
            int fileInd = 0;
            for (int i = prjFiles.First (); i <= prjFiles.Last (); i++) {
                // Get the full name of the GPS file.
                result[fileInd] = prjFiles.Get_Element_At (i).Full_Name (false).toString ();
                fileInd++;
            }

            // Free prjFiles.
            VFS_Package.Unchecked_Free ((File_Array.Ref) prjFiles.NewObjectRef ());

            return result;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get the list of object directories.
     * 
     * @param recursive if true, return the object paths of all imported projects as well.
     * @return list of object directories as strings.
     */
    public LinkedList getObjectDirectories (boolean recursive)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // Initialize temp variables.
            LinkedList result = new LinkedList ();

            // Get the object path.
            String directory = fGPR.Object_Path (recursive, false).toString ();
            result.add (directory);

            return result;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get the associated GPR file.
     */
    public File getFile () throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // Passing an empty AdaString as the host argument asks for the project's own path.
            return new File (getProject (),
                             fGPR.Project_Path (new AdaString ("")));

        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get the GPR name.
     */
    public String getName () throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            return fGPR.Project_Name_String ().toString ();
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Return an array of scenario variables.
     */
    public ScenarioVariable[] getScenarioVariables ()
        throws GNATbenchCoreException {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // This returns the array cached by loadScenarioVariables. It is null until that method
            // has run, and it is not refreshed automatically.
            return fScenarioVariables;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Load the array of scenario variables. Need to be called whenever a change
     * happen with the project.
     */
    public void loadScenarioVariables () throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            Scenario_Variable_Array vars;
            ScenarioVariable[] variables;

            vars = fGPR.Find_Scenario_Variables (true);
            variables = new ScenarioVariable[vars.Length ()];

            for (int i = vars.First (); i <= vars.Last (); i++) {
                String_List values;
                String[] possibleValues;

                // The possible values are resolved against the kernel's current registry, not
                // against this wrapper's project alone.
                values = vars.Get_Element_At (i).
                    Enum_Values_Of (GNATbenchKernel.getDefault ().
                                    getProjectRegistry ());
                possibleValues = new String[values.Length ()];

                for (int j = values.First (); j <= values.Last (); j++)
                    possibleValues[j - values.First ()] =
                        values.Get_Element_At (j).toString ();

                variables[i - vars.First ()] =
                    new ScenarioVariable
                    (
                        this,
                        vars.Get_Element_At (i).External_Reference_Of ().
                            toString (),
                        vars.Get_Element_At (i).Value_Of ().toString (),
                        possibleValues
                        );
            }

            fScenarioVariables = variables;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Returns the dependencies of the GPR file as a list of project types.
     */
    public Project_Type[] getDependencies (boolean recursive)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // The second argument is the inverse of recursive, so a non-recursive call asks for
            // direct imports only.
            Imported_Project_Iterator it = fGPR.Start (true, !recursive, true);
            int size = 0;
            // The iterator is walked twice: once to size the array and once to fill it. Both walks
            // must use the same Start arguments, or the counts will not match.
            while (!it.Current ().equals (Projects_Package.No_Project ()))
            {
                size++;
                it.Next ();
            }

            // Restart the iteration to fill the result.
            it = fGPR.Start (true, !recursive, true);        

            Project_Type[] result = new Project_Type[size]; 
            for (int i = 0; !it.Current ().equals (Projects_Package.No_Project ()); i++)
            {
                result[i] = it.Current ();
                it.Next ();
            }
            return result;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Return an abstractor object for the given Project or null if there is not 
     * one. 
     */
    public static GPRProject getGPRFor (IProject project)
    {
        String projectPath = getGPROSPath (project);

        // Both null (no property set) and "" (closed project or lookup error) mean the project has
        // no GPR.
        if ((projectPath == null) || (projectPath.equals (""))) return null;

        return getProjectFromPath (projectPath);
    }

    /**
     * Return the Eclipse project with the given GPS absolute path.
     * 
     * @param gprName a String representing the GPS absolute path of the searched project.
     * 
     * @return project matching the path.
     */
    public static IProject getEclipseProjectForGPRPath (String gprName) throws CoreException
    {
        IProject[] projects =
            ResourcesPlugin.getWorkspace().getRoot().getProjects ();

        for (int i = 0; i < projects.length; i++)
        {
            String propertyPath =
                GPRProject.getGPROSPath (projects[i]);
            // This compares the exact string, so it only matches paths in the form that
            // getGPROSPath returns.
            if (gprName.equals (propertyPath)) {
                return projects[i];
            }
        }
        return null;
    }


    /**
     * Return the Eclipse project with the searched name.
     * 
     * @param gprName a String representing the Name of the searched project.
     * 
     * @return project matching the name.
     */
    public static IProject getEclipseProjectForGPRName (String gprName) throws CoreException
    {
        IProject[] projects =
            ResourcesPlugin.getWorkspace().getRoot().getProjects ();

        for (int i = 0; i < projects.length; i++)
        {
            String propertyPath =
                GPRProject.getGPROSPath (projects[i]);
            // Projects with no gprName property are skipped. A gprName that does not end in a
            // simple ".gpr" name is compared whole.
            if (propertyPath != null 
                    && extractNameFromPath (gprName).toLowerCase().equals(
                            extractNameFromPath (propertyPath).toLowerCase())) {
                return projects[i];
            }
        }
        return null;
    }
    
    /**
     * Return an abstractor object for the given Project identified by its name.
     */
    public static GPRProject getProjectFromName (String name)
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            Project_Type prj =
                GNATbenchKernel.getDefault ().getProjectRegistry ().
                    Get_Project_From_Name
                    (Editor_Package.Get_String_Name_Id (new AdaString (name)));
            // This takes the semaphore again, nested inside the one already held here.
            return new GPRProject (prj, name);
        } catch (GNATbenchCoreException e) {
            // A stale or failed construction is logged and reported as null to the caller.
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }

        return null;
    }

    /**
     * Return an abstractor object for the given Project path identified by its path.
     */
    public static GPRProject getProjectFromPath (String path)
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            // Extract the last segment of the path.
            IPath eclipsePath = new Path (path);
            String projectName = eclipsePath.lastSegment ();
    
            // Remove the .gpr ending.
            projectName = projectName.substring (0, projectName.length () - 4);
    
            // Replace - by . to generate the GPS project name.
            projectName = projectName.replaceAll ("-", ".");
            
            return GPRProject.getProjectFromName (projectName);
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }


    /**
     * Remove the given dependency.
     */
    public void removeDependency (String path) throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // getProjectFromPath can return null, which would fail on the next line.
            GPRProject removedProject = getProjectFromPath (path);
            Editor_Package.Remove_Imported_Project (fGPR, removedProject.getGPRProject ());
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Remove the given dependency.
     */
    public void removeDependency (Project_Type project) throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            Editor_Package.Remove_Imported_Project (fGPR, project);
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Add a dependency to the project in project_path.
     * 
     * @param project Eclipse project to add as a dependency.
     */
    public void addDependency (IProject project)
        throws GNATbenchCoreException
    {
        String path = getGPROSPath (project);
        // Nothing is added for a project with no GPR or one marked inactive.
        if (path == null || path.equals ("") || !isActive (project)) return;

        addDependency (getGPROSPath (project));
    }

    /**
     * Add a dependency to the project in project_path.
     * 
     * @param gprProjectPath the project path to add as a dependency.
     * @throws GNATbenchCoreException
     */
    public void addDependency (String gprProjectPath)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            Virtual_File projectLocation = VFS_Package.
                Create (new AdaString (gprProjectPath));

            // Clear errors.
            fGPRErrors.clear ();

            // Add dependency to GPS.
            Editor_Package.Add_Imported_Project_By_File
            (
                GNATbenchKernel.getDefault ().
                    getProjectRegistry ().Get_Root_Project (),
                fGPR,
                projectLocation,
                new Output_Proc ()
                {
                    public void Output_Proc_Body (AdaString S)
                    {
                        fGPRErrors.add (S.toString ());
                    }
                },
                false, false
            );

            // The errors are collected synchronously by the callback; markers are updated later by
            // a background job.
            analyzeGPRErrors ();
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Recomputes the project registry and reports errors as markers.
     */
    public void recompute () throws GNATbenchCoreException
    {
        // Interrupt the database construction.
        GNATbenchKernel.getDefault ().interruptConstructDatabaseLoad ();

        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // Clear errors.
            fGPRErrors.clear ();

            // Recompute_View rebuilds the registry. This method does not call incrementTimestamp,
            // so that is left to the caller.
            GNATbenchKernel.getDefault ().getProjectRegistry ().Recompute_View
            (
                new Error_Report ()
                {
                    public void Error_Report_Body (AdaString Msg)
                    {
                        fGPRErrors.add (Msg.toString ());
                    }
                }
            );

            analyzeGPRErrors ();
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Associate the path in project.
     * 
     * @param project the Eclipse project to map with the GPRPath.
     * @param path the GPR path.
     */
    public static void setGPRPath (IProject project, String path)
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            QualifiedName name =
                new QualifiedName (GNATbenchCorePlugin.getId (), "gprName");
            try {
                project.setPersistentProperty (name, path);
            } catch (CoreException e) {
                GNATbenchCorePlugin.getDefault ().logError (null, e);
            }
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get the GPR path associated with the given project.
     * 
     * @param project the Eclipse project to map with the GPRPath.
     *
     * @return the (potential empty) GPR path.
     */
    public static String getGPRPath (IProject project)
    {
        QualifiedName name =
            new QualifiedName (GNATbenchCorePlugin.getId (), "gprName");
        try {
            return project.getPersistentProperty (name);
        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        }
        // "" is returned only when reading fails; a missing property returns null.
        return "";
    }

    /**
     * Set whether or not to use the project for computing the GPR.
     * 
     * @param project the Eclipse project to set activation state.
     * @param active the activation state.
     */
    public static void setActive (IProject project, boolean active)
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            QualifiedName name =
                new QualifiedName (GNATbenchCorePlugin.getId (), "isActive");
            try {
                project.setPersistentProperty
                (name, Boolean.valueOf (active).toString ());
            } catch (CoreException e) {
                GNATbenchCorePlugin.getDefault ().logError (null, e);
            }
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Get whether or not to use the project for computing the GPR.
     * 
     * @param project the Eclipse project to get activation state.
     * @return true if active.
     */
    public static boolean isActive (IProject project)
    {
        QualifiedName name =
            new QualifiedName (GNATbenchCorePlugin.getId (), "isActive");

        try {
            String prop =
                project.getPersistentProperty (name);

            // Set a default value to true.
            if (prop == null) return true;

            // Boolean.valueOf treats anything other than a case-insensitive "true" as false.
            return Boolean.valueOf (prop).booleanValue ();
        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        }

        return true;
    }

    /**
     * Get the associated GPS path with this project. We try to resolve it as an
     * IResource reference's location.
     * 
     * @param project
     *            the Eclipse project to map with the GPRPath.
     * 
     * @return the (potential empty) GPR path.
     */
    public static String getGPROSPath (IProject project)
    {
        // A closed project reports "" rather than null, because persistent properties cannot be
        // read on it.
        if (!project.isOpen ()) return "";
        QualifiedName name =
            new QualifiedName (GNATbenchCorePlugin.getId (), "gprName");
        try {
            String path =
                project.getPersistentProperty (name);

            if (path == null) return null;

            // Try to find a reference of this name in the Eclipse file system.
            IPath gprPath = new Path (path);
            // The stored value is first tried as a path relative to the project. If no such file
            // exists, the raw value is returned, which may already be an absolute OS path.
            IFile file = project.getFile (gprPath);

            // If we found the file, we return its local location.
            if ((file != null) && file.exists ())
                return file.getLocation ().toOSString ();

            // Otherwise, we return the name verbatim.
            return path;
        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        }

        return "";
    }

    /**
     * Returns true if prj is the root project.
     */
    public static boolean isRootProject (IProject prj)
    {
        QualifiedName name =
            new QualifiedName (GNATbenchCorePlugin.getId (), "isRootProject");

        try {
            String prop =
                prj.getPersistentProperty (name);

            // Only the exact string "TRUE" counts as root; a missing property or a read error
            // means false.
            if ((prop != null) && prop.equals ("TRUE")) return true;
        } catch (CoreException e) {
            return false;
        }

        return false;
    }

    /**
     * Set or unset prj as the root project.
     */
    public static void setRootProject (IProject prj, boolean isRoot)
    {
        QualifiedName name =
            new QualifiedName (GNATbenchCorePlugin.getId (), "isRootProject");

        try {
            if (isRoot)
                prj.setPersistentProperty (name, "TRUE");
            else 
                prj.setPersistentProperty (name, "FALSE");
        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        }
    }

    /**
     * Return the root project.
     */
    public static GPRProject getRoot ()
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            return new GPRProject
            (GNATbenchKernel.getDefault ().
                getProjectRegistry ().Get_Root_Project (), "");
        } catch (GNATbenchCoreException e) {
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
        return null;
    }

    /**
     * Extract the GPS project name from the given path.
     * 
     * @param path the GPR path.
     * @return the GPS name, or the path itself if it does not match.
     */
    public static String extractNameFromPath (String path)
    {
        Pattern namePattern =
            Pattern.compile ("[\\\\/]?([a-zA-Z0-9_]+)\\.gpr$");
        Matcher matcher = namePattern.matcher (path);
        if (matcher.find ()) return matcher.group (1);
        return path;
    }

    /**
     * Returns the list of values of an attribute in this gpr file.
     */
    public String[] getAttributeAsList (String attributeName,
                                        String packageName, String indexName)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            Argument_List list =
                fGPR.Get_Attribute_Value
                (Projects_Package.Build (new AdaString (packageName),
                        new AdaString (attributeName)),
                 new AdaString (indexName));
            // The size is computed from the bounds, so an empty list (Last = First - 1) gives a
            // zero-length array.
            String[] result = new String[list.Last () - list.First () + 1];

            for (int i = list.First (); i <= list.Last (); i++)
                result[i - list.First ()] = list.Get_Element_At (i).toString ();

            return result;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }
    
    /**
     * Returns the value of an attribute in this gpr file.
     */
    public String getAttributeValue (String attributeName, String packageName,
                                     String indexName)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            Argument_List list =
                fGPR.Get_Attribute_Value
                (Projects_Package.Build (new AdaString (packageName),
                        new AdaString (attributeName)),
                 new AdaString (indexName));
            
            // A missing attribute returns null; for a list attribute, only the first element is
            // returned.
            if (list.Length() == 0) return null;

            return list.Get_Element_At (list.First()).toString ();
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Return GPRProject.fGPR.
     */
    public Project_Type getGPRProject ()
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            return fGPR;
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Set the attribute value in the GPR.
     */
    public void setAttributeValue (String attributeName, String packageName,
                                   String indexName, String value)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            Editor_Package.Update_Attribute_Value_In_Scenario
            (
                fGPR,
                Projects_Package.No_Scenario (),
                Projects_Package.Build (new AdaString (packageName),
                       new AdaString (attributeName)),
                new AdaString (value),
                new AdaString (indexName)
            );
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Set the attribute value in the GPR set as a list.
     */
    public void setAttributeValue (String attributeName, String packageName,
                                   String indexName, String [] values)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            // If the array is empty, delete the attribute.
            if (values.length == 0)
            {
                Editor_Package.Delete_Attribute
                (
                    fGPR,
                    Projects_Package.No_Scenario (),
                    Projects_Package.Build (new AdaString (packageName),
                            new AdaString (attributeName)),
                    new AdaString (indexName)
                );

                return;
            }

            // Convert the String[] to an Argument_List.
            Argument_List valuesList = new Argument_List (1, values.length);
            for (int i = 0; i < values.length; i++)
            {
                AdaString name = new AdaString (values [i]);
                // Ownership of each string is marked false because the list holds it; the wrapper
                // is not meant to release it on its own.
                name.isOwned = false;
                valuesList.Set_Element_At (i + 1, name);
            }

            Editor_Package.Update_Attribute_Value_In_Scenario
            (
                fGPR,
                Projects_Package.No_Scenario (),
                Projects_Package.Build (new AdaString (packageName),
                       new AdaString (attributeName)),
                valuesList,
                new AdaString (indexName),
                false
            );
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Update the GPR error messages.
     */
    private void analyzeGPRErrors ()
    {
        // The list is copied because the job runs later, while fGPRErrors may be cleared and
        // refilled by the next addDependency or recompute.
        final LinkedList messages = (LinkedList) fGPRErrors.clone ();
        
        Job job = new Job ("Update GPR Messages")
        {
            protected IStatus run (IProgressMonitor monitor)
            {
                WorkspaceModifyOperation op = new WorkspaceModifyOperation ()
                {
                    protected void execute (IProgressMonitor monitor)
                        throws CoreException, InvocationTargetException,
                        InterruptedException
                    {
                        try {
                            // Marker changes run inside a WorkspaceModifyOperation so they are
                            // applied as one workspace operation, away from the caller's thread.
                            analyzeGPRErrorsInternal (messages);
                        } catch (GNATbenchCoreException e) {
                            // Ignored: the GPR reference is no longer valid.
                        }
                    }
                };
                
                try {
                    // A null monitor is passed, so this operation reports no progress.
                    op.run (null);
                } catch (InvocationTargetException e) {
                    GNATbenchCorePlugin.getDefault ().logError (null, e);
                } catch (InterruptedException e) {
                    GNATbenchCorePlugin.getDefault ().logError (null, e);
                }
                return GNATbenchCorePlugin.OK_STATUS;
            }
        };
        job.schedule ();
    }
    
    final void analyzeGPRErrorsInternal (final LinkedList messages)
        throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            IMarker markers[];
            // Delete previous markers.
            if (fEclipseProject == null)
                markers = ResourcesPlugin.
                getWorkspace ().getRoot ().findMarkers
                ("com.sysanix.gnatbench.core.GPRErrorMarker",
                 false, IResource.DEPTH_INFINITE);
            else
                markers = fEclipseProject.
                findMarkers
                ("com.sysanix.gnatbench.core.GPRErrorMarker",
                 false, IResource.DEPTH_INFINITE);

            for (int i = 0; i < markers.length; i++)
            {
                IProject prj = markers [i].getResource ().getProject ();
                
                // A marker on a GNATbench project is deleted only when that project's GPR view is
                // complete. Markers on projects without the nature, or with no project at all, are
                // always deleted.
                if ((prj != null) && prj.hasNature (GNATbenchProjectNature.NATURE_ID))
                {
                    GPRProject gpr = getGPRFor (prj);
                    // getGPRProject checks the timestamp and may throw GNATbenchCoreException,
                    // which ends the whole marker update.
                    if ((gpr != null) && gpr.getGPRProject ().View_Is_Complete ())
                        markers[i].delete ();
                } else
                    markers [i].delete ();
            }

            // Create markers.
            Iterator iter = messages.iterator ();
            while (iter.hasNext ())
            {
                String msg = (String) iter.next ();

                // Messages about a project with no Ada sources are dropped on purpose, so such
                // projects never get a marker.
                if (msg.indexOf ("empty: Warning: there are no Ada source", 0) != -1)
                    continue;

                // Replace carriage returns.
                msg = msg.replaceAll ("\n", "");
                msg = msg.replaceAll ("\r", "");

                // Generate marker.
                String [] parts = msg.split (":");
                if (parts.length < 2) continue;

                // getProjectFromName returns null when the wrapper cannot be built, so gpsPrj may
                // be null here.
                GPRProject gpsPrj = GPRProject.getProjectFromName (parts[0]);
                try
                {
                    IMarker marker;
                    IProject prj = gpsPrj.getProject ();
                    if (prj != null)
                        marker = prj.createMarker
                        ("com.sysanix.gnatbench.core.GPRErrorMarker");
                    else 
                        marker = ResourcesPlugin.
                            getWorkspace ().
                            getRoot ().
                            createMarker
                            ("com.sysanix.gnatbench.core.GPRErrorMarker");
                    marker.setAttribute (IMarker.MESSAGE, msg);
                    // Severity is chosen by a case-insensitive search for "warning" anywhere in
                    // the text; every other message becomes an error.
                    if (msg.toLowerCase ().indexOf ("warning") != -1)
                        marker.setAttribute
                        (IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
                    else
                        marker.setAttribute
                            (IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
                } catch (CoreException e) {
                    GNATbenchCorePlugin.getDefault ().logError (null, e);
                }
            }


        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault ().logError (null, e);
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }

    /**
     * Save the in-memory GPR to the given IFile. Overwrite the previous content of the file.
     */
    public void save (IFile file) throws GNATbenchCoreException
    {
        int semDepth = LibrarySemaphore.startGPSWork ();

        try {
            checkTimestamp ();

            final StringBuffer buf = new StringBuffer ();
            // The in-memory project is printed into a buffer using callbacks, with 3 as the
            // printer's integer argument. Each line ends with "\n" whatever the platform.
            Registry_Package.Pretty_Print (fGPR, 3, false, new Write_Char_Ap ()
            {
                public void Write_Char_Ap_Body (char C)
                {
                    buf.append (C);
                }
            },
                          new Write_Eol_Ap ()
                          {
                              public void Write_Eol_Ap_Body ()
                              {
                                  buf.append ("\n");
                              }
                          },
                          new Write_Str_Ap ()
                          {
                              public void Write_Str_Ap_Body (AdaString S)
                              {
                                  buf.append (S.toString ());
                              }
                          });
            try
            {
                InputStream input =
                    new ByteArrayInputStream (buf.toString ().getBytes ());
                if (file.exists ())
                    file.setContents (input, IResource.FORCE, null);
                else
                    file.create (input, true, null);

            } catch (CoreException e) {
                GNATbenchCorePlugin.getDefault ().logError ("", e);
            }
        } finally {
            LibrarySemaphore.stopGPSWork (semDepth);
        }
    }
}
