/*
 * Wraps a Virtual_File so that callers can read a file's full OS path. The constructors build it
 * from an existing Virtual_File, an IPath or an AdaFile, and fromGPSName resolves a bare file name
 * through the kernel's project registry. Library calls sit between LibrarySemaphore start and stop
 * in a try/finally, so the returned depth is handed back even when a call throws.
 */
package com.sysanix.gnatbench.core.gpswrappers;

import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Projects.Projects_Package;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaString;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Wrapper for GPS files, giving GNATbench users a way to access file
 * information.
 */
public class File {

	private Virtual_File fVirtualFile;

	public File(IProject project, Virtual_File virtualFile) {
		fVirtualFile = virtualFile;
	}

	public File(IProject project, IPath path) {
		
		int depth = LibrarySemaphore.startGPSWork();
		try {
			fVirtualFile = VFS_Package.Create(new AdaString(path.toOSString()));
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	public File(AdaFile file) {
		// Converts the AdaFile's OS path to a Path and goes through the IPath constructor.
		this(file.getProject(), new Path(file.getOSPath()));
	}

	/**
	 * Return the full path name of the file.
	 * @return The OS path to this file.
	 */
	public String getPath() {
		
		int depth = LibrarySemaphore.startGPSWork();
		try {
			return fVirtualFile.Full_Name(false).toString();
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	public static File fromGPSName(IProject project, String name) {
		// A null name gives null before the semaphore is taken.
		if (name == null) {
			return null;
		}
		
		int depth = LibrarySemaphore.startGPSWork();
		try {
			// Resolves the name to a full path through the project registry, passing No_Project,
			// and builds the Virtual_File from that path.
			AdaString fullName = GNATbenchKernel.getDefault()
					.getProjectRegistry().Get_Full_Path_From_File_Func(
							new AdaString(name), true, false,
							Projects_Package.No_Project());
			Virtual_File file = VFS_Package.Create_From_Base(fullName);
			return new File(project, file);
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

}
