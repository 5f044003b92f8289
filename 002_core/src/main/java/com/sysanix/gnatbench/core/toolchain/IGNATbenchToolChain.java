package com.sysanix.gnatbench.core.toolchain;

import org.eclipse.core.resources.IProject;

/**
 * Defines the interface for handling toolchain-specific aspects of the
 * development environment.
 */

public interface IGNATbenchToolChain {
    /**
     * Returns a human-readable string containing the user-friendly name of the
     * toolchain.
     * 
     * @param project
     *            the project, or project context, that the name refers to.
     */
    public String name(IProject project);

    /**
     * Returns a string containing an external (make-like) command for building
     * the entire active project.
     * 
     * @param project
     *            the project, or project context, that the command refers to.
     */
    public String buildCommand(IProject project);

    /**
     * Returns a string that contains an external (make-like) command for
     * compiling in a single pass a set of source files.
     * 
     * @param project
     *            the project, or project context, that the command refers to.
     */
    public String compileCommand(IProject project);
}
