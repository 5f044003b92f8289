package com.sysanix.gnatbench.ui.compiler;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.builder.GNATbenchBuilderJob;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.core.toolchain.IGNATbenchToolChain;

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
     * Returns, for example, "gnatmake -c -u -f -P/work/app/app.gpr main.adb": the compile command
     * of the project's toolchain for this file only, even when it is up to date, with the
     * project's switches and source directories.
     */
    static String compileCommand(IFile file) {
        IProject project = file.getProject();
        String gprPath = GPRProject.getGPROSPath(project);
        IGNATbenchToolChain toolChain = GNATbenchCorePlugin.getToolChain(project);

        // Without a toolchain, plain "gnatmake -c" is used. The trim keeps a single space before "
        // -u -f".
        StringBuffer command = new StringBuffer(toolChain == null ? "gnatmake -c"
                : toolChain.compileCommand(project).trim()).append(" -u -f");
        // A null or empty project path leaves out -P.
        if ((gprPath != null) && !gprPath.equals("")) {
            command.append(" -P").append(gprPath);
        }
        return command.append(" ").append(file.getName()).toString();
    }

    /**
     * Only the compiled file has its old markers replaced.
     */
    protected AdaFile[] compiledFiles(IProject project, IProgressMonitor monitor) {
        // A new AdaFile for the one compiled file, whatever the project or monitor.
        return new AdaFile[] { new AdaFile(fFile) };
    }
}
