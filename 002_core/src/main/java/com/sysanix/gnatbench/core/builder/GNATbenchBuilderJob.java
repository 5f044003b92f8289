/*
 * Runs a build command for one project as a workspace job and streams its output into the
 * project's build console. The environment is the system environment with the project's scenario
 * variables laid over it. The command is launched in the project directory, and two threads read
 * stderr and stdout, echoing each line to the console. After the process and both readers finish,
 * the job prints a completion line, then passes the project's source files and the stderr lines to
 * every listener class registered on the plug-in's buildListener extension point.
 */
package com.sysanix.gnatbench.core.builder;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.core.gpswrappers.ScenarioVariable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * This class provides a Job for building the project. The command parameter
 * is the command line of the builder to run.
 */
public class GNATbenchBuilderJob extends WorkspaceJob {
	
	String command;
	IProject project;
	BuildConsole console;
		
	public GNATbenchBuilderJob(String command, IProject project) {
		super("Ada build [" + project.getName() + "]");
		this.project = project;
		this.command = command;
		// The console is found by name, so jobs for projects with the same name write to the same
		// console.
		console = BuildConsoleManager.findConsole("Ada build [" + project.getName() + "]");
	}
	
	/**
	 * Drains one process stream line by line on its own thread, so the child process is not left
	 * blocked on a full output pipe.
	 */
	static class ConsolePrinter extends Thread
    {
        InputStream is;
        ArrayList rawMessages;
        final GNATbenchBuilderJob job;    
        
        ConsolePrinter(GNATbenchBuilderJob job, InputStream is)
        {
        	this.job = job;
            rawMessages = new ArrayList();
            this.is = is;
        }
        
        public String[] getMessages() {
        	// No output gives one empty string instead of an empty array; read this only after the
        	// thread has been joined, because run() fills rawMessages.
        	if (rawMessages.isEmpty()) return new String[]{""};
        	rawMessages.trimToSize();
        	String[] result = new String[rawMessages.size()];
        	int index = 0;
        	for (Iterator iter = rawMessages.iterator(); iter.hasNext(); ) {
        		String element = (String) iter.next();
        		result[index] = element;
        		index++;
        	}
        	return result;
        }
    
        public void run()
        {
            try
            {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line=null;
                // Each line goes to the console with its newline restored and is stored without
                // it.
                while ( (line=br.readLine()) != null) {
                	job.console.print(line + "\n");
                	rawMessages.add(line);
                }
            } catch (IOException e) {
            	GNATbenchCorePlugin.getDefault().logError(null, e);
            }
        }
    }
    
	public IStatus runInWorkspace(IProgressMonitor monitor) {
		// the project location is the working directory of the builder
		File workingDir = project.getLocation().toFile();
		
		// get the environment variables as "name=value" strings
		String env[];
		try {
			// Any failure here, including one while loading scenario variables, ends the job with
			// an error status before anything is launched.
			env = environment(project, monitor);
		} catch (Throwable e) {
			return new Status(IStatus.ERROR,GNATbenchCorePlugin.getId(), Status.OK, "Could not get environment for command '" + command + "'", null);
		}
		
		// clear old build log
		console.clearConsole();
		// launch the command
		Process proc;		
		try {
			// exec with a single string splits the command on whitespace, and a non-null env array
			// replaces the child's whole environment, which is why the system variables are copied
			// in first.
			proc= Runtime.getRuntime().exec(command, env, workingDir);
		} catch (IOException e) {
	    	GNATbenchCorePlugin.getDefault().logError(null, e);
	    	return new Status(IStatus.ERROR,GNATbenchCorePlugin.getId(), Status.OK, "Could not execute command '" + command + "'", null);
	    }
		
		// collect the log of the command, and write it out to the Builder Console
		final ConsolePrinter errorMessages= new ConsolePrinter(this, proc.getErrorStream());
        final ConsolePrinter normalMessages = new ConsolePrinter(this, proc.getInputStream());
        
        // start the rawmessage extraction threads
        errorMessages.start();
        // Both readers run at the same time, so neither stream can fill up while the other is
        // being read.
        normalMessages.start();
 
        // wait for the command to finish
        try {
			// Joining the readers after waitFor ensures every output line has reached the console
			// and rawMessages before getMessages is called.
			proc.waitFor();
			errorMessages.join();
			normalMessages.join();
		} catch (InterruptedException e) {
	    	GNATbenchCorePlugin.getDefault().logError(null, e);
	    	return new Status(IStatus.ERROR, GNATbenchCorePlugin.getId(), Status.OK, "Could not await process completion", null);
		}
        
        // Print out a message indicating that we're finished.
    	printCompletionMsg();

        // signal that the build is finished
    	signalCompilationCompleted(project, compiledFiles(project, monitor), errorMessages.getMessages(), monitor);

        // The status is OK whatever the command's exit code; build problems reach listeners only
        // through the stderr lines.
        return new Status(Status.OK, GNATbenchCorePlugin.getId(), Status.OK, "", null);
	}
	
    /**
     * Lays scenario variables over the system variables, so a scenario variable with the same name
     * as a system one replaces it. It returns "name=value" strings in map order; for example,
     * PATH=/usr/bin plus scenario BUILD=debug gives those two strings in hash order. It returns
     * null when the system listing fails or the merged map is empty.
     */
    protected String[] environment(IProject project, IProgressMonitor monitor) throws GNATbenchCoreException {
        String[] result = null;
        Map allVars = null;
        try {
            allVars = systemEnvVars();
        } catch (Throwable e) {
        	GNATbenchCorePlugin.getDefault().logError(null, e);
            return null;
        }
        GPRProject gprProject = GPRProject.getGPRFor(project);
    	gprProject.loadScenarioVariables();
        ScenarioVariable[] scenarioVars = gprProject.getScenarioVariables();
        for (int k = 0; k < scenarioVars.length; k++)
        	allVars.put(scenarioVars[k].getName(), scenarioVars[k].getValue());
        
        int mapsize = allVars.size();
        
        if ( mapsize != 0) {
            result = new String[mapsize];
        }
        Iterator entries = allVars.entrySet().iterator();
        for ( int k = 0; k < mapsize; k++)  {
            Map.Entry entry = (Map.Entry) entries.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            result[k] = key + "=" + value;
        }
        return result;
    }	
	
    /**
     * Splits each line of the listing at its first '=', so "A=b=c" gives key "A" and value "b=c";
     * lines with no '=' are skipped.
     */
    protected Map systemEnvVars() throws Throwable {
        // Get all environment variables by running the shell's
        // environment listing command.
        String command = null;
        Process proc = null;
        Map result = new HashMap();
        String OS = System.getProperty("os.name").toLowerCase();
        // Windows 9x is tested before the NT family; any other os.name is treated as Unix-like and
        // listed with env.
        if( isWindows95(OS)) {
            command = "command.com /c set";
        } else if (isWindowsNTcompatible(OS)) {
            command = "cmd.exe /c set";
        } else { //unix, linux, and osx
            command = "env";
        }
  
        proc= Runtime.getRuntime().exec(command);
        InputStreamReader isr = new InputStreamReader(proc.getInputStream());
        BufferedReader br=new BufferedReader(isr);
        String line=null;

        while ( (line=br.readLine()) != null) {
            int idx = line.indexOf('=');
            // skip lines that are not "name=value" pairs
            if (idx < 0)
                continue;
            String key = line.substring(0,idx);
            String value = line.substring(idx+1);
            result.put(key, value);
        }

        return result;
    }

    /**
     * Returns null if the project's source list cannot be obtained; otherwise it returns one
     * AdaFile per source path, resolved with no project.
     */
    protected AdaFile[] compiledFiles(IProject project, IProgressMonitor monitor) {
    	String[] sources;
    	try {
			GPRProject gprProject = GPRProject.getGPRFor(project);
			sources = gprProject.getSourcesList(true);
		} catch (Exception e) {
			return null;
		}
        AdaFile[] result = new AdaFile[sources.length];
        for (int i = 0; i < sources.length; i++)
            result[i] = AdaFile.fromOSPath(null, sources[i]);
        return result;
    }
    
    /**
     * For each listener element, the class is loaded from the contributing bundle and a new
     * instance is created for this call. A class that cannot be loaded or instantiated is logged
     * and skipped, and the remaining listeners still run.
     */
    protected void signalCompilationCompleted(IProject project, AdaFile[] compiledFiles, String[] errors, IProgressMonitor monitor) {
		IExtensionRegistry er = Platform.getExtensionRegistry();
		IExtensionPoint ep = er.getExtensionPoint(GNATbenchCorePlugin.getId(), "buildListener");
		IExtension[] extensions = ep.getExtensions();
		if (extensions.length == 0) return;
		
		for (int extInd = 0; extInd < extensions.length; extInd++) {
			IConfigurationElement[] elements = extensions[extInd].getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				if (elements[i].getName().equals("listener")) {
					try {
					    Bundle bundle = Platform.getBundle(extensions[extInd].getNamespace());
					    IGNATbenchBuildListener builderListener = (IGNATbenchBuildListener)bundle.loadClass(elements[i].getAttribute("class")).newInstance();
						builderListener.compilationCompleted(project, compiledFiles, errors, monitor);
					} catch (InvalidRegistryObjectException e) {
						GNATbenchCorePlugin.getDefault().logError(null, e);
					} catch (InstantiationException e) {
						GNATbenchCorePlugin.getDefault().logError(null, e);
					} catch (IllegalAccessException e) {
						GNATbenchCorePlugin.getDefault().logError(null, e);
					} catch (ClassNotFoundException e) {
						GNATbenchCorePlugin.getDefault().logError(null, e);
					}
				}
			}
		}
    }
    
    /**
     * The caller has already lowercased os.name, so plain substring tests match values such as
     * "windows 2000" or "windows xp".
     */
    protected boolean isWindowsNTcompatible(String OS) {
        if (OS.indexOf("nt") > -1) {
            return true;
        }
        if (OS.indexOf("windows 2000") > -1) {
            return true;
        }
        if (OS.indexOf("windows xp") > -1) {
            return true;
        }
        return false;
    }

    /**
     * Matches names such as "windows 95" or "windows 98" through the "windows 9" prefix.
     */
    protected boolean isWindows95(String OS) {
        if (OS.indexOf("windows 9") > -1) {
            return true;
        }
        return false;
    }
    
    protected void printCompletionMsg() {
    	// Uses a medium date style with a full time style, so the completion line carries the full
    	// time including its zone.
    	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL);
    	String now = df.format(new Date());
    	console.print("Ada builder for [" + project.getName() + "] completed " + now + ".");
    }
}
