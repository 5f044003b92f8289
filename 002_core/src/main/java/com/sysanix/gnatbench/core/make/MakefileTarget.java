package com.sysanix.gnatbench.core.make;

import com.sysanix.gnatbench.core.builder.GNATbenchBuilderJob;
import com.sysanix.gnatbench.core.builder.GNATbenchIncrementalBuilder;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;

/**
 * A target of a project Makefile. Invoking it runs make on the target in the
 * project's folder, with the project's GPR file in the GPRPATH macro, as a
 * build job whose output goes to the project's build console.
 */
public class MakefileTarget extends PlatformObject implements IMakefileTarget {
    /** The project whose Makefile holds the target. */
    private IProject project;
    /** The name of the target. */
    private String name;
    /** The comment lines that precede the target in the Makefile. */
    private String description;

    /**
     * Create a target of the project's Makefile.
     * @param project the related project.
     * @param name the name of the target.
     * @param description the description of the target, or null.
     */
    public MakefileTarget(IProject project, String name, String description) {
        this.project = project;
        this.name = name;
        // A null description is stored as "", so getDescription never returns null.
        this.description = (description == null) ? "" : description;
    }

    /**
     * Return the name of the target.
     * @return the name of the target.
     */
    public String getName() {
        return name;
    }

    /**
     * Return the description of the target.
     * @return the description of the target.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Return the make command line that builds the target.
     * @param makeArgs arguments passed to make, or null.
     * @return the command line.
     */
    String command(String[] makeArgs) {
        // The order is make, the macro, the caller's arguments, then the target. With /p/prj.gpr
        // and "-k" this gives "make GPRPATH=/p/prj.gpr -k build".
        StringBuffer command = new StringBuffer("make");
        String gprPath = GPRProject.getGPROSPath(project);
        // Without a GPR file the Makefile's own value of the macro is used.
        if (gprPath != null && gprPath.length() > 0) {
            command.append(" " + IMakefile.GPR_MACRO_NAME + "=" + gprPath);
        }
        if (makeArgs != null) {
            for (int k = 0; k < makeArgs.length; k++) {
                // Each argument is added as it is, after one space, without any quoting.
                command.append(" " + makeArgs[k]);
            }
        }
        command.append(" " + name);
        return command.toString();
    }

    /**
     * Invoke the target in a build job; the project is refreshed when the job
     * succeeds.
     * @param makeArgs arguments passed to make, or null.
     * @return false if the project has no Makefile, true once the job is
     *         scheduled.
     */
    public boolean invoke(String[] makeArgs) {
        // The only Makefile looked for is the one named IMakefile.MAKEFILE_NAME at the project
        // root.
        if (!project.getFile(IMakefile.MAKEFILE_NAME).exists()) {
            return false;
        }
        GNATbenchBuilderJob job = new GNATbenchBuilderJob(command(makeArgs),
            project);
        job.addJobChangeListener(
            new GNATbenchIncrementalBuilder.JobCompleteAdapter(project));
        // schedule returns at once, so true means only that the job is queued, not that make
        // succeeded.
        job.schedule();
        return true;
    }
}
