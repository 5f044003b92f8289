package com.sysanix.gnatbench.core.builder;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The nature of GNATbench projects. Configuring it installs the GNATbench
 * builder on the project, then lets every contribution declared on the
 * GNATbench "natureContribution" extension point configure the project.
 * 
 * @see IGNATbenchProjectNatureContribution
 */
public class GNATbenchProjectNature implements IProjectNature {

	/**
	 * The core plug-in id followed by ".GNATbenchNature"; hasNature and setNatureIds compare
	 * against this exact string.
	 */
	public static final String NATURE_ID = GNATbenchCorePlugin.getId()
			+ ".GNATbenchNature";

	private IProject fProject;

	/**
	 * Adds the GNATbench nature to the project, if it does not have it yet;
	 * the platform then configures it.
	 */
	public static void addNature(IProject project) throws CoreException {
		// Returning early keeps the nature from being listed twice in the description.
		if (project.hasNature(NATURE_ID)) {
			return;
		}

		IProjectDescription description = project.getDescription();
		String[] natures = description.getNatureIds();
		// The existing natures keep their order and the GNATbench nature goes last.
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = NATURE_ID;
		description.setNatureIds(newNatures);
		// Until this call the change exists only in the local description object.
		project.setDescription(description, null);
	}

	public void configure() throws CoreException {
		IProjectDescription description = fProject.getDescription();
		ICommand[] commands = description.getBuildSpec();
		boolean found = false;

		// The whole spec is scanned so that a builder already present is not added again when
		// configure runs more than once.
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getBuilderName().equals(
					GNATbenchIncrementalBuilder.BUILDER_ID)) {
				found = true;
			}
		}

		// The builder is appended, so builders already in the spec run before it.
		if (!found) {
			ICommand command = description.newCommand();
			command.setBuilderName(GNATbenchIncrementalBuilder.BUILDER_ID);
			ICommand[] newCommands = new ICommand[commands.length + 1];
			System.arraycopy(commands, 0, newCommands, 0, commands.length);
			newCommands[commands.length] = command;
			description.setBuildSpec(newCommands);
			fProject.setDescription(description, null);
		}

		// Contributions run on every configure, even when the builder was already in the spec.
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(GNATbenchCorePlugin.getId(),
						"natureContribution");
		for (int i = 0; i < elements.length; i++) {
			// A contribution that fails to load is logged and the others still
			// run. One given for a nature only configures projects with it.
			String nature = elements[i].getAttribute("natureId");
			try {
				// A contribution with no natureId configures every GNATbench project. Only
				// CoreException is caught; a class of another type ends configure with
				// ClassCastException.
				if (nature == null || fProject.hasNature(nature))
					((IGNATbenchProjectNatureContribution) elements[i]
							.createExecutableExtension("class")).configure(fProject);
			} catch (CoreException e) {
				GNATbenchCorePlugin.getDefault().logError(null, e);
			}
		}
	}

	/**
	 * Removes the GNATbench builder from the project.
	 */
	public void deconfigure() throws CoreException {
		IProjectDescription description = fProject.getDescription();
		ICommand[] commands = description.getBuildSpec();

		// Only the first GNATbench builder entry is removed. With no such entry the description is
		// never set.
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getBuilderName().equals(
					GNATbenchIncrementalBuilder.BUILDER_ID)) {
				// With four commands and the builder at index 1, entries 0, 2 and 3 go into a
				// three-slot array.
				ICommand[] newCommands = new ICommand[commands.length - 1];
				System.arraycopy(commands, 0, newCommands, 0, i);
				System.arraycopy(commands, i + 1, newCommands, i,
						commands.length - i - 1);
				description.setBuildSpec(newCommands);
				fProject.setDescription(description, null);
				return;
			}
		}
	}

	public IProject getProject() {
		return fProject;
	}

	public void setProject(IProject project) {
		fProject = project;
	}
}
