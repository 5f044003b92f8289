package com.sysanix.gnatbench.core.adaeditor;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.editors.text.ILocationProvider;

/**
 * This class represents an external resource to be edited.
 * 
 */
public class AdaFileEditorInput implements IEditorInput, ILocationProvider {

	/**
	 * The File object associated with this object.
	 */
	private File fFile = null;

	/**
	 * The project where this file is located.
	 */
	private IProject fProject;

	/**
	 * The constructor.
	 * 
	 * @param file
	 *            The initial file.
	 */
	public AdaFileEditorInput(File file, IProject project) {
	
		fFile = file;
		fProject = project;
	}

	/**
	 * Overrides equals. Returns true if the given object is a AdaFileEditorInput
	 * corresponding to the same file.
	 */
	public boolean equals(Object object) {
		
		// Equality is by absolute path only; the project is not compared.
		if (!(object instanceof AdaFileEditorInput)) {
			
			return false;
		}

		AdaFileEditorInput input = (AdaFileEditorInput) object;
		return fFile.getAbsolutePath().equals(input.fFile.getAbsolutePath());
	}

	/**
	 * Implements the exists method. Always returns false.
	 */
	public boolean exists() {
	
		return false;
	}

	/**
	 * Returns the image descriptor for this object.
	 */
	public ImageDescriptor getImageDescriptor() {
	
		return null;
	}

	/**
	 * Getter for the name of this input: the absolute path of the
	 * associated external file.
	 */
	public String getName() {
	
		return fFile.getAbsolutePath();
	}

	/**
	 * Getter for one element that can be saved.
	 */
	public IPersistableElement getPersistable() {
	
		return null;
	}

	/**
	 * Getter for a text used to describe this editor input.
	 */
	public String getToolTipText() {

		return fFile.getAbsolutePath();
	}

	/**
	 * Getter an object associated with this editor input.
	 */
	public Object getAdapter(Class adapter) {
		
		Class c = ILocationProvider.class;

		// Only ILocationProvider is served, by this object itself; every other adapter gives null.
		if (adapter.equals(c)) {
			
			return this;
		}
		
		return null;
	}

	/**
	 * Returns the path associated with this file.
	 * 
	 * @return This path is in its OS representation.
	 */
	public String getPath() {

		// A null file gives "" here but null from getPath(Object).
		if (fFile == null) {
			
			return "";
		}
		
		return fFile.getAbsolutePath();
	}

	/**
	 * Returns a Path object based on the os representation.
	 */
	public IPath getPath(Object element) {
		
		if (fFile == null) {
			
			return null;
		}
			
		// The element argument is ignored; the result is always this input's own file.
		return new Path(fFile.getAbsolutePath());
	}

	/**
	 * Returns the project associated with this input.
	 */
	public IProject getProject() {
		
		return fProject;
	}
}
