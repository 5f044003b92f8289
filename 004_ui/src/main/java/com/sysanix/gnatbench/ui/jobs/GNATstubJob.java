package com.sysanix.gnatbench.ui.jobs;

import com.sysanix.gnatbench.core.builder.BuildConsole;
import com.sysanix.gnatbench.core.builder.BuildConsoleManager;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Runs gnatstub on a package spec to write the body file next to it.
 */
public class GNATstubJob extends Job {

    private String fDirectory;
    private String fSpecFile;
    private String fBodyFile;
    private IProject fProject;

    /**
     * @param directory the directory of the spec, where gnatstub runs and writes the body.
     * @param specFile the spec file name, e.g. "pkg.ads".
     * @param bodyFile the body file name to write, e.g. "pkg.adb".
     * @param project the project of the spec, whose GNAT project file gives the source path.
     */
    public GNATstubJob(String directory, String specFile, String bodyFile,
            IProject project) {
        super("Generating body " + bodyFile);
        fDirectory = directory;
        fSpecFile = specFile;
        fBodyFile = bodyFile;
        fProject = project;
    }

    /**
     * Returns the command line, for example
     * {"gnatstub", "-f", "-P/work/app/app.gpr", "-o", "pkg.adb", "pkg.ads"}: -f overwrites a
     * body that the user agreed to replace.
     */
    String[] command() {
        ArrayList command = new ArrayList();
        command.add("gnatstub");
        command.add("-f");
        String gprPath = GPRProject.getGPROSPath(fProject);
        if ((gprPath != null) && !gprPath.equals("")) {
            command.add("-P" + gprPath);
        }
        command.add("-o");
        // -o names the body to write. The spec comes last as the file to process.
        command.add(fBodyFile);
        command.add(fSpecFile);
        return (String[]) command.toArray(new String[command.size()]);
    }

    protected IStatus run(IProgressMonitor monitor) {
        BuildConsole console = BuildConsoleManager.findConsole("Ada build ["
                + fProject.getName() + "]");
        // Cleared like a build's start, as the last build's completion line has no line end.
        console.clearConsole();
        StringBuffer output = new StringBuffer();
        int exitValue;

        try {
            // An argument array rather than one string, so each argument stays whole even with
            // spaces.
            ProcessBuilder builder = new ProcessBuilder(command());
            // Runs in the spec's directory, where the plain file names resolve and the body is
            // written.
            builder.directory(new File(fDirectory));
            // Merges stderr into stdout so one loop drains both, and the process cannot block on
            // an unread pipe.
            builder.redirectErrorStream(true);
            Process process = builder.start();

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line;
            // Read to the end before waitFor, so gnatstub never waits on a full output pipe.
            while ((line = reader.readLine()) != null) {
                console.print(line + "\n");
                // Kept so a failure status can carry the whole output.
                output.append(line).append("\n");
            }
            exitValue = process.waitFor();
        } catch (IOException e) {
            // Also reached when gnatstub cannot be started, e.g. when it is not on the path.
            return new Status(IStatus.ERROR, GNATbenchUIPlugin.getId(), 0,
                    "Could not run gnatstub", e);
        } catch (InterruptedException e) {
            return new Status(IStatus.ERROR, GNATbenchUIPlugin.getId(), 0,
                    "gnatstub was interrupted", e);
        }

        // A failure shows gnatstub's own messages to the user.
        if (exitValue != 0) {
            // The exit value becomes the status code.
            return new Status(IStatus.ERROR, GNATbenchUIPlugin.getId(), exitValue,
                    "gnatstub failed on " + fSpecFile + ":\n" + output, null);
        }
        return new Status(IStatus.OK, GNATbenchUIPlugin.getId(), 0, "", null);
    }
}
