package com.sysanix.gnatbench.core;

import com.sysanix.gnatbench.core.builder.GNATbenchProjectNature;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.library.Language.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaString;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * This class is used to detect changes in the workspace (projects creation,
 * modification, etc.) If a structural change is detected, a full workspace
 * recompute is triggered (see GNATbenchKernel.fullWorkspaceRecompute).
 * 
 */
public class GPRResourceSpy implements IResourceChangeListener,
		IResourceDeltaVisitor {

	public GPRResourceSpy() {
		super();
	}

	/**
	 *  Indicates if a full workspace recompute must be triggered, based on a 
	 *  flag.
	 */
	protected boolean shouldRecomputeProjects;

	/**
	 * Static, so one switch covers every instance; it is read and written only under the class
	 * lock, through the two accessors below.
	 */
	private static boolean fActivated = true;

	/**
	 * Activate this GPRResourceSpy
	 * 
	 */
	public static synchronized void setActivated(boolean flag){
		fActivated = flag;
	}
	
	/**
	 * Test if this GPRResourceSpy is activated or not
	 */
	public static synchronized boolean isActivated(){
		return fActivated;
	}

	/**
	 * Reacts to resource changes in the workspace
	 */
	public void resourceChanged(IResourceChangeEvent event) {

		// if the spy is not activated, do nothing
		if (!isActivated()){
			return;
		}

		// Reset for each event so that a value left by an earlier event cannot trigger a second
		// recompute. The handlers below only ever set it to true.
		shouldRecomputeProjects = false;

		// check on the kind of event we're reacting to
		switch (event.getType()) {

		case IResourceChangeEvent.POST_CHANGE:

			// Do a simple sweep for all deltas contained in event.

			try {

				// Walks the whole delta tree. visit() and the handle methods only raise the flag,
				// and the recompute runs once after the sweep.
				event.getDelta().accept(this);

			} catch (Exception e) {
				// A failure mid-sweep is logged, and the flag keeps whatever value it had reached,
				// so a partial sweep can still recompute.
				GNATbenchCorePlugin.getDefault().logError(null, e);
			}

			break;

		// Falls through, so closing and deleting a project are handled alike.
		case IResourceChangeEvent.PRE_CLOSE:

		case IResourceChangeEvent.PRE_DELETE:

			// the resource is a project (workspace global event)
			if (event.getResource() instanceof IProject) {
				IProject project = (IProject) event.getResource();
				try {
					if (project.hasNature(GNATbenchProjectNature.NATURE_ID)) {
						// The project is deactivated here, before the recompute that runs at the
						// end of this method.
						shouldRecomputeProjects = true;
						
						// deactivate this project
						GPRProject.setActive(project, false);
					}
				} catch (CoreException e) {
					GNATbenchCorePlugin.getDefault().logError(null, e);
				}
			} else {
				try {
					event.getDelta().accept(this);

				} catch (Exception e) {
					GNATbenchCorePlugin.getDefault().logError(null, e);
				}
			}

			break;

		default:
			break;
		}

		if (shouldRecomputeProjects) {
			// This gives at most one full recompute per event, however many resources changed.
			GNATbenchKernel.getDefault().fullWorkspaceRecompute();
			shouldRecomputeProjects = false;
		}
	}

	/**
	 * Visitor pattern: 
	 * 	- IResourceDelta.accept(this) will call this method with the 
	 * 	IResourceDelta it contains.
	 * 	- If IResourceDelta is not leaf, it will call accept(this) on all its
	 * 	children (thanks to the boolean value returned by this method).
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {

		int flags = delta.getFlags();
		int kind = delta.getKind();

		// optimization: reject uninteresting events asap
		if ((kind & (IResourceDelta.ADDED | IResourceDelta.REMOVED)) == 0
				&& (flags & ~IResourceDelta.MARKERS) == 0) {
			return true;
		}

		// get the project corresponding to this event
		IResource resource = delta.getResource();
		IProject prj = null;
		if (resource instanceof IFile) {
			prj = resource.getProject();
		} else if (resource instanceof IProject) {
			prj = (IProject) resource;
		}

		// Folders and the workspace root leave prj null and go on to the checks below.
		if (prj != null) {
			// if project is not open or does not have gnat nature, do nothing
			if (!prj.isOpen() || !prj.hasNature(GNATbenchProjectNature.NATURE_ID)){
				// Returning false prunes the subtree, so nothing under a closed or non-GNAT
				// project is examined.
				return false;
			}
		}

		// Removed resources skip the marker lookup and are always handled.
		if ((kind & IResourceDelta.REMOVED) == 0) {
			try {
				// DEPTH_ZERO checks only this resource. If it carries the marker, it and its
				// subtree are left out.
				IMarker[] markers = resource.findMarkers(
						"com.sysanix.gnatbench.core.ImportedResourceMarker",
						false, IResource.DEPTH_ZERO);
				if (markers.length > 0) {
					// don't recompute if marker exists
					return false;
				}
			} catch (CoreException e) {
				// A failed lookup also prunes this resource and its children.
				return false;
			}
		}

		// detect addition, deletion or change of a source file or project
		switch (kind) {

		// detect addition of a file or project
		case IResourceDelta.ADDED:

			switch (resource.getType()) {
			case IResource.FILE:
				handleFileExistence(resource);
				break;
			case IResource.PROJECT:
				handleNewProject(resource);
				break;
			default:
				break;
			}
			break;

		// detect deletion of a file
		case IResourceDelta.REMOVED:

			switch (resource.getType()) {
			case IResource.FILE:

				handleFileExistence(resource);
				break;

			default:
				break;
			}

			break;

		case IResourceDelta.CHANGED:

			int type = resource.getType();
			switch (type) {
			case IResource.FILE:

				handleFileChange(resource);
				break;

			case IResource.PROJECT:

				// the project has been opened
				if ((delta.getFlags() & IResourceDelta.OPEN) != 0) {

					if (((IProject) resource).isOpen()) {

						handleNewProject(resource);

					}
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

		// Children of folders and projects are visited as well.
		return true; // visit the children as well for dir types
	}

	/**
	 * Handles new or deleted resources. If resource is gpr, a recompute of the
	 * workspace is necessary. Else, just call the appropriate handler methods.
	 */
	protected void handleFileExistence(IResource resource) {

		String extension = resource.getFileExtension();
		if (extension != null) {

			if (extension.equalsIgnoreCase("gpr")) {

				// Adding or removing any .gpr file, matched without regard to case, triggers a
				// recompute. A name with no extension is ignored.
				shouldRecomputeProjects = true;

			} else if (extension.equalsIgnoreCase("ads")
					|| extension.equalsIgnoreCase("adb")) {

				// ignore binder files, named "b~" or "b__"
				if (!resource.getName().startsWith("b~")
						&& !resource.getName().startsWith("b__")) {
					shouldRecomputeProjects = true;
				}
			}
		}
	}

	/**
	 * Handles change of gpr or ada resource
	 * @param resource
	 */
	protected void handleFileChange(IResource resource) {

		if (resource.getFileExtension() != null) {
			// A changed .gpr file recomputes everything. Other changed files only have their
			// constructs reloaded and never set the flag.
			if (resource.getFileExtension().equalsIgnoreCase("gpr")) {

				shouldRecomputeProjects = true;

			} else if (resource instanceof IFile) {

				// Start and stop must pair. The finally releases the semaphore even if the
				// language lookup throws.
				int semDep = LibrarySemaphore.startGPSWork();

				try {
					// get file VF
					Virtual_File file = VFS_Package.Create(new AdaString(
							resource.getLocation().toOSString()));

					Language_Root lang = GNATbenchKernel.getDefault().fLanguageHandler.Get_Language_From_File_Language(file, false);

					// Only files whose language is Ada are reloaded.
					if(lang.equals(Ada_Package.Ada_Lang())){
						
						GNATbenchKernel.getDefault().reloadConstructFile(file);
					}
					
				} finally {
					
					LibrarySemaphore.stopGPSWork(semDep);
				}
			}
		}
	}

	/**
	 * Handles creation of new project resource
	 * @param resource
	 */
	protected void handleNewProject(IResource resource) {

		IProject project = (IProject) resource;

		if (!project.isOpen()) {
			return;
		}

		try {

			if (project.hasNature(GNATbenchProjectNature.NATURE_ID)) {				

				// Only a root project is activated and causes a recompute; other GNAT projects are
				// left as they are.
				if (GPRProject.isRootProject(project)) {					
					
					GPRProject.setActive(project, true);
					shouldRecomputeProjects = true;
				}
			}

		} catch (CoreException e) {

			GNATbenchCorePlugin.getDefault().logError(null, e);
		}		
	}
}
