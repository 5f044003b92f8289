/*
 * Stand-in for CDT's C/C++ model of projects (CDT is not served by any registry here): adapts a
 * project with the stand-in C nature to ICProject, a platform object that wraps the project, as
 * the elements that property pages are given are adaptable.
 */
package org.eclipse.cdt.core;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.PlatformObject;

public class CProjectAdapterFactory implements IAdapterFactory {

	static class CProjectElement extends PlatformObject implements ICProject {

		private final IProject project;

		CProjectElement(IProject project) {
			this.project = project;
		}

		public IProject getProject() {
			return project;
		}
	}

	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		IProject project = (IProject) adaptableObject;

		try {
			if (adapterType != ICProject.class || !project.isAccessible()
					|| !project.hasNature(CProjectNature.C_NATURE_ID)) {
				return null;
			}
		} catch (CoreException e) {
			return null;
		}
		return adapterType.cast(new CProjectElement(project));
	}

	public Class<?>[] getAdapterList() {
		return new Class<?>[] { ICProject.class };
	}
}
