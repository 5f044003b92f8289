package com.sysanix.gnatbench.ui.compiler;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.builder.GNATbenchBuilderJob;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Compiles one Ada file of a project with the project's compiler. The output goes to the
 * project's build console, and the build listeners turn its messages into markers on that file.
 */
public class CompileAdaFilesJob extends GNATbenchBuilderJob {

    private IFile fFile;

    public CompileAdaFilesJob(IFile file) {
        super(compileCommand(file), file.getProject());
        fFile = file;
    }

    /**
     * Returns, for example, "gnatmake -c -u -f -P/work/app/app.gpr main.adb": compile only this
     * file, even when it is up to date, with the project's switches and source directories.
     */
    static String compileCommand(IFile file) {
        IProject project = file.getProject();
        String compiler = null;
        String gprPath = GPRProject.getGPROSPath(project);
        GPRProject gprProject = GPRProject.getGPRFor(project);

        // The IDE package of the project may name another compiler, e.g. a cross one.
        if (gprProject != null) {
            try {
                compiler = gprProject.getAttributeValue("compiler_command", "IDE", "ada");
            } catch (GNATbenchCoreException e) {
                GNATbenchCorePlugin.getDefault().logError(null, e);
            }
        }
        if (compiler == null) {
            compiler = "gnatmake";
        }

        StringBuffer command = new StringBuffer(compiler).append(" -c -u -f");
        if ((gprPath != null) && !gprPath.equals("")) {
            command.append(" -P").append(gprPath);
        }
        return command.append(" ").append(file.getName()).toString();
    }

    /**
     * Only the compiled file has its old markers replaced.
     */
    protected AdaFile[] compiledFiles(IProject project, IProgressMonitor monitor) {
        return new AdaFile[] { new AdaFile(fFile) };
    }
}
