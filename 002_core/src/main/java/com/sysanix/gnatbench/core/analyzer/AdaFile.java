package com.sysanix.gnatbench.core.analyzer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * An Ada source file, either a workspace resource or an external file known
 * only by its path in the file system.
 */
public class AdaFile {

	/**
	 * The workspace resource, or null for an external file.
	 */
	private IFile fFile;

	/**
	 * The project the file is used from; may be null for an external file.
	 */
	private IProject fProject;

	/**
	 * The path of the file in the file system.
	 */
	private String fOSPath;

	/**
	 * Wraps a workspace file.
	 */
	public AdaFile(IFile file) {
		fFile = file;
		fProject = file.getProject();
		// getLocation is null when the file system location of a resource cannot be determined.
		// The workspace path stands in for it then.
		fOSPath = file.getLocation() != null ? file.getLocation().toOSString()
				: file.getFullPath().toOSString();
	}

	private AdaFile(IProject project, String osPath) {
		fProject = project;
		fOSPath = osPath;
	}

	/**
	 * Returns the file at the given file system path: the workspace resource
	 * when one maps to it, an external file of the given project otherwise.
	 */
	public static AdaFile fromOSPath(IProject project, String osPath) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(new Path(osPath));

		// getFileForLocation may return a handle to a file that does not exist in the workspace,
		// so existence is checked too.
		if (file != null && file.exists()) {
			return new AdaFile(file);
		}

		return new AdaFile(project, osPath);
	}

	/**
	 * Returns the file at the given workspace path.
	 */
	public static AdaFile fromEclipsePath(String eclipsePath) {
		// getFile always returns a handle, whether the file exists or not.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
				new Path(eclipsePath));

		if (file.exists()) {
			return new AdaFile(file);
		}

		// Storage outside the workspace: its full path is all there is.
		return new AdaFile(null, eclipsePath);
	}

	/**
	 * Returns the workspace resource, or null for an external file.
	 */
	public IFile getFile() {
		return fFile;
	}

	public IProject getProject() {
		return fProject;
	}

	/**
	 * Returns the path of the file in the file system.
	 */
	public String getOSPath() {
		return fOSPath;
	}

	/**
	 * Returns the workspace path of the file. An external file has none and
	 * gives its file system path, so the result always identifies the file.
	 */
	public String getEclipsePath() {
		if (fFile != null) {
			return fFile.getFullPath().toString();
		}
		return fOSPath;
	}

	public boolean equals(Object o) {
		if (!(o instanceof AdaFile)) {
			return false;
		}
		// A workspace file compares by its workspace path and an external one by its OS path. Two
		// such files for the same disk file are therefore not equal.
		return getEclipsePath().equals(((AdaFile) o).getEclipsePath());
	}

	public int hashCode() {
		return getEclipsePath().hashCode();
	}

	public String toString() {
		return getEclipsePath();
	}
}
