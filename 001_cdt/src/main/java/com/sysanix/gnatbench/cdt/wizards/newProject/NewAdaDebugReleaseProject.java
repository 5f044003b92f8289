/*
 * Writes a GNAT project file with Debug and Release build modes and creates one object folder per
 * mode. The file declares a build mode read from the external BUILD value, defaulting to Debug,
 * and selects Object_Dir, compiler switches and builder switches by that mode. createGPRfile
 * writes the file only when none of that name exists. setupProject creates the debug_objs and
 * release_objs folders named in it. Failures are shown with displayError and logged, and both
 * methods still return true.
 */
package com.sysanix.gnatbench.cdt.wizards.newProject;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import java.io.StringBufferInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/********************************
 *** Create a Debug and Release GNAT Project
 ********************************/

public class NewAdaDebugReleaseProject extends AbstractNewAdaProject
{
	// Project Creation Details

	protected boolean createGPRfile(String projectName, String mainUnitName, String builderName) {

		String projFileName = projectName + ".gpr";
		IFile file = newProject.getFile(new Path(projFileName));

		// The language switch is appended to the compiler switches of both modes.
		String languageChoice = (configPage.useAda2005())? "-gnat05" :"-gnat95";

		String builderNameforIDE =
			(builderName.equalsIgnoreCase("gprmake")? "gnatmake" : builderName);

		// An existing project file of that name is kept, and nothing is written.
		if (!file.exists())
		{
			// Example: with BUILD=Release the compiler uses "-O2" plus the language switch and
			// writes objects to release_objs. With BUILD unset, Debug applies: "-g", "-gnato",
			// "-gnatwa", "-fstack-check" and the language switch, with objects in debug_objs.
			String newGPRfile =
				"project "+ projectName + " is\n" +
				"\n" +
				"\ttype Build_Modes is (\"Release\", \"Debug\");\n" +
				"\tMode : Build_Modes := external (\"BUILD\", \"Debug\");\n" +
				"\n" +
				"\tfor Main use (\"" + mainUnitName.toLowerCase() + ".adb\");\n" +
				"\n" +
				"\tfor Exec_Dir use \".\";\n" +
				"\n" +
				"\tcase Mode is\n" +
				"\t\twhen \"Debug\" =>\n" +
				"\t\t\tfor Object_Dir use \"debug_objs\";\n" +
				"\t\twhen \"Release\" =>\n" +
				"\t\t\tfor Object_Dir use \"release_objs\";\n" +
				"\tend case;\n" +
				"\n" +
				"\tpackage Compiler is\n" +
				"\t\tcase Mode is\n" +
				"\t\t\twhen \"Debug\" =>\n" +
				"\t\t\t\tfor Default_Switches (\"Ada\") use\n" +
				"\t\t\t\t\t\t(\"-g\", \"-gnato\", \"-gnatwa\", \"-fstack-check\", \"" +
                                                languageChoice + "\");\n" +
				"\t\t\twhen \"Release\" =>\n" +
				"\t\t\t\tfor Default_Switches (\"Ada\") use (\"-O2\", \""
                                                + languageChoice + "\");\n" +
				"\t\tend case;\n" +
				"\tend Compiler;\n" +
				"\n" +
				"\tpackage Builder is\n" +
				"\t\tcase Mode is\n" +
				"\t\t\twhen \"Debug\" =>\n" +
				"\t\t\t\tfor Default_Switches (\"Ada\") use (\"-g\");\n" +
				"\t\t\twhen \"Release\" =>\n" +
				"\t\t\t\tfor Default_Switches (\"Ada\") use (\"\");\n" +
				"\t\tend case;\n" +
				"\tend Builder;\n" +
				"\n" +
				"\tpackage IDE is\n" +
				"\t\tfor Compiler_Command(\"Ada\") use \"" + builderNameforIDE + "\";\n" +
				"\tend IDE;\n" +
				"\n" +
				"end "+ projectName + ";";

			try {
				file.create(new StringBufferInputStream(newGPRfile), true, null);
			} catch (CoreException e) {
				displayError("Create GNAT project",
								   "Inserting project file '" + projFileName + "' to project " +
									projectName + " failed");
				GNATbenchCorePlugin.getDefault().logError(null, e);
			}
		}

                return true;
	}

	@Override
	protected boolean setupProject(IProject project, String mainUnitName, String builderName) {
		// These folder names must match the Object_Dir values in the generated case statement.
		IFolder debugFolder = newProject.getFolder(new Path("debug_objs"));

		try {
			debugFolder.create(true, true, null);
		}
		catch (CoreException e) {
			displayError("Create GNAT project",
							   "Inserting debug object dir to project " + project.getName() +
								" failed");
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}

		// The release folder is still attempted when the debug folder fails, because each create
		// has its own try block.
		IFolder releaseFolder = newProject.getFolder(new Path("release_objs"));
		try {
			releaseFolder.create(true, true, null);
		}
		catch (CoreException e) {
			displayError("Create GNAT project",
							   "Inserting release object dir to project " + project.getName() +
								" failed");
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}

		return true;
	}
}
