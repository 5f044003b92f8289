package com.sysanix.gnatbench.cdt;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.core.toolchain.IGNATbenchToolChain;

import org.eclipse.core.resources.IProject;

/**
 * Allows to work with the default native compiler.
 * 
 */
public class GNATbenchNativeToolChain implements IGNATbenchToolChain {
	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------

	/**
	 * Creates a native toolchain.
	 * 
	 */
	public GNATbenchNativeToolChain() {
		// Do nothing.
	}

	// -------------------------------------------------------------------------
	// Compiler Queries
	// -------------------------------------------------------------------------
	/**
	 * Get the name of the compiler.
	 * 
	 * @param project
	 *            project to obtain the settings from
	 * @return name of the compiler.
	 */
	public String name(IProject project) {
		// The name and the build command are both the bare compiler command.
		return compilerFromProject(project);
	}

	/**
	 * Returns the full build command to invoke in order to build the project.
	 * 
	 * @param project
	 *            project to obtain the settings from
	 * @return full command to be used.
	 */
	public String buildCommand(IProject project) {
		return compilerFromProject(project);
	}

	/**
	 * Returns the full compile command to invoke in order to compile a file.
	 * 
	 * @param project
	 *            project to obtain the settings from
	 * @return full compile command to be used.
	 */
	public String compileCommand(IProject project) {
		// Appends a compile-only switch, e.g. "gnatmake" becomes "gnatmake -c ".
		return new StringBuffer(compilerFromProject(project)).append(" -c ")
				.toString();
	}

	// -------------------------------------------------------------------------
	// Compiler setup
	// -------------------------------------------------------------------------
	/**
	 * Get the name of the native compiler, defaulting to gnatmake.
	 * 
	 * @param project
	 *            project to obtain the settings from
	 * @return name of the native compiler.
	 */
	protected String compilerFromProject(IProject project) {
		String compilerName = null;

		// Uses the project's GPR wrapper; the value below is read from it.
		GPRProject gprProject = GPRProject.getGPRFor(project);

		try {
			// Reads the compiler_command attribute of the IDE package for the ada language.
			compilerName = gprProject.getAttributeValue("compiler_command",
					"IDE", "ada");
		} catch (GNATbenchCoreException e) {
			// A read failure is only logged and then treated like an absent attribute.
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}

		if (compilerName == null) {
			// Falls back to gnatmake when the attribute is unset or could not be read.
			return "gnatmake";
		} else {
			return compilerName;
		}
	}
}
