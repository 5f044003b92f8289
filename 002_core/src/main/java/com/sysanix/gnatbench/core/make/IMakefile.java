package com.sysanix.gnatbench.core.make;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Represent a project Makefile.
 * It is made of a project and an associated Makefile.
 */
public interface IMakefile extends IAdaptable {
    /**
     * Macro name exposed as a shared constant; nothing in this interface reads it.
     */
    public static final String GPR_MACRO_NAME = "GPRPATH";
    /**
     * File name looked up directly under the project location when targets are read.
     */
    public static final String MAKEFILE_NAME = "Makefile";
    /**
     * Returns all the targets of the given Makefile.
     * @return the targets of the given Makefile.
     */
    public IMakefileTarget[] targets();
    /**
     * Returns the target that corresponds to the given name.
     * @param name the name of the target to return.
     * @return the target that corresponds to the given name.
     */
    public IMakefileTarget target(String name);
    /**
     * Returns the associated project.
     * @return the associated project.
     */
    public IProject project();
}
