/*
 * Builds a shell command that starts GPS on a project's GPR file with a Python script loaded from
 * the plugin's src/python directory, then runs it as a process. The launch command comes from the
 * preference store. The project path is read while holding the library semaphore. The method
 * returns the started process, or null after logging if the path lookup or the launch fails.
 */
package com.sysanix.gnatbench.core;

import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaString;

import java.io.IOException;

import org.eclipse.core.runtime.Platform;

/**
 * Class used for an interface with GPS.
 * 
 */
public class GPS {

	/**
	 * On Windows the whole command is wrapped as cmd /c "..." so the shell parses the quoted
	 * project and script paths.
	 */
	final private static String WIN32_SHELL_PROLOGUE = "cmd /c \"";

	final private static String WIN32_SHELL_EPILOGUE = "\"";

	public static Process launchGPS(
			GPRProject project,
			String pythonFile,
			String extraArgs) {

		Process GPSProcess = null;

		// This String object may be set by the user. If GPS is installed
		// standard then this String should be set to "gps".

		String launchCommand = GNATbenchCorePlugin.getDefault()
				.getPreferenceStore().getString(
						GPSPreferencesProvider.PREF_GPS_LAUNCH_COMMAND);

		String commandGPS = null;

		// The depth returned here must be handed back to stopGPSWork; the finally block releases
		// it even on the early return below.
		int semDepth = LibrarySemaphore.startGPSWork();		
		
		try{
			// For example, a launch command of gps and a script x.py give gps -P "<gpr path>"
			// --load=python:"<plugin path>src/python/x.py".
			commandGPS = new StringBuffer(String.valueOf(launchCommand))
			.append(" -P \"")
			.append(
					project.getGPRProject()
							.Project_Path(new AdaString(""))
							.Full_Name(false))
			.append("\" --load=python:\"")
			.append(GNATbenchCorePlugin.getDefault().getPluginPath())
			.append("src/python/")
			.append(pythonFile)
			.append("\"")
			.toString();
		
		} catch (GNATbenchCoreException e) {
			
			GNATbenchCorePlugin.getDefault().logError(
					null,
					e);
			
			return null;
			
		} finally{
			LibrarySemaphore.stopGPSWork(semDepth);
		}
								
		if (extraArgs != null) {
			commandGPS = new StringBuffer(commandGPS).append(" ").append(
					extraArgs).toString();
		}

		try {

			if (Platform.getOS().equals(Platform.OS_WIN32)) {

				GPSProcess = Runtime.getRuntime().exec(
						new StringBuffer(WIN32_SHELL_PROLOGUE).append(
								commandGPS).append(WIN32_SHELL_EPILOGUE)
								.toString());

			} else {
				
				// Elsewhere sh -c receives the full command as a single argument, so the shell
				// handles the quotes embedded in it.
				GPSProcess = Runtime
						.getRuntime()
						.exec(
								new String[] { "sh", "-c",
										commandGPS });
			}

		} catch (IOException e) {

			GNATbenchCorePlugin.getDefault().logError(
					null,
					e);

			return null;
		}

		return GPSProcess;
	}
}
