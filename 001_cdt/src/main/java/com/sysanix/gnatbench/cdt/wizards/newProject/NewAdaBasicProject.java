/*
 * Writes a single-configuration GNAT project file for a new project and creates its object folder.
 * createGPRfile builds the .gpr text from the project name, main unit name, builder name and the
 * Ada 2005 choice on configPage. It writes the file only if none of that name exists yet.
 * setupProject creates the "objs" folder that the file names as Object_Dir. Both methods report
 * failures through displayError and the plugin log, and both return true.
 */
package com.sysanix.gnatbench.cdt.wizards.newProject;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import java.io.StringBufferInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/*********************************
 *** Create a basic GNAT Project
 *********************************/

public class NewAdaBasicProject extends AbstractNewAdaProject
{
	// Project Creation Details

	protected boolean createGPRfile(String projectName, String mainUnitName,
									String builderName) {
		String projFileName = projectName + ".gpr";
		IFile file = newProject.getFile(new Path(projFileName));

		// Checking Ada 2005 gives "-gnat05", otherwise "-gnat95"; the result becomes the last
		// compiler switch.
		String languageChoice = (configPage.useAda2005())? "-gnat05" :"-gnat95";

		// gprmake, in any letter case, is written as gnatmake in the IDE Compiler_Command. Any
		// other builder name is written as given.
		String builderNameforIDE = (builderName.equalsIgnoreCase("gprmake")?
									"gnatmake" : builderName);

		// An existing file of that name is left as it is. For project "Demo" with builder gprmake,
		// the new text also contains for Languages use ("Ada","C") and names gnatmake as
		// Compiler_Command.
		if (!file.exists())
		{
			// Main is the unit name in lower case plus ".adb": "Hello" gives "hello.adb". Object_Dir
			// "objs" must match the folder that setupProject creates.
			String newGPRfile =
				"project "+ projectName + " is\n" +
				"\n" +
				"\tfor Main use (\"" + mainUnitName.toLowerCase() + ".adb\");\n" +
				"\n" +
				((builderName.equalsIgnoreCase("gprmake"))?
						"\tfor Languages use (\"Ada\",\"C\");\n" +
						"\n" :
						"") +
				"\tfor Exec_Dir use \".\";\n" +
				"\n" +
				"\tfor Object_Dir use \"objs\";\n" +
				"\n" +
				"\tpackage Compiler is\n" +
				"\t\tfor Default_Switches (\"Ada\") use\n" +
				"\t\t\t\t(\"-g\", \"-gnato\", \"-gnatwa\", \"-fstack-check\", \""
                                                + languageChoice + "\");\n" +
				"\tend Compiler;\n" +
				"\n" +
				"\tpackage Builder is\n" +
				"\t\tfor Default_Switches (\"Ada\") use (\"-g\", \"-gnatQ\");\n" +
				"\tend Builder;\n" +
				"\n" +
				"\tpackage IDE is\n" +
				"\t\tfor Compiler_Command(\"Ada\") use \"" +
                                                builderNameforIDE + "\";\n" +
				"\tend IDE;\n" +
				"\n" +
				"end "+ projectName + ";";

			try {
					// The true argument is IFile.create's force flag.
					file.create(new StringBufferInputStream(newGPRfile), true, null);
			} catch (CoreException e) {
				displayError("Create GNAT project","Adding project file '" +
							 projFileName + "' to project " + projectName +
							 " failed");
				GNATbenchCorePlugin.getDefault().logError(null, e);
			}
		}

                return true;
	}

	@Override
	protected boolean setupProject(IProject project, String mainUnitName,
								   String builderName) {
		// The folder is created in the newProject field; the project parameter is used only in the
		// error message.
		IFolder folder = newProject.getFolder(new Path("objs"));
		try {
			folder.create(true, true, null);
		}
		catch (CoreException e) {
			displayError("Create GNAT Project","Creating object direcory for project " +
						 project.getName() + " failed");
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}

		return true;
	}
}
