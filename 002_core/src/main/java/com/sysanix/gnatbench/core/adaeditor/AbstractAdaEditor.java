package com.sysanix.gnatbench.core.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * Abstract class for Ada editors. Contains elements common to all Ada editors.
 * 
 */
public abstract class AbstractAdaEditor extends TextEditor {

	/**
	 * The constructor.
	 */
	public AbstractAdaEditor() {

		// Registration happens during construction, before any input is set, so the plugin can see
		// this editor with no project, location or document yet. dispose() undoes it.
		GNATbenchCorePlugin.getDefault().registerEditor(this);
	}

	/**
	 * IProject attribute.
	 */
	private IProject fProject;

	/**
	 * The base location of the resource open in this editor. This resource
	 * may be an external file, in which case an AdaFileEditorInput is used.
	 */
	private AdaLocation fBaseLocation;

	/**
	 * Getter for fProject.
	 */
	public IProject getProject() {

		return fProject;
	}

	/**
	 * Getter for the base location of the Ada file associated with this
	 * editor part.
	 */
	public AdaLocation getBaseLocation() {

		return fBaseLocation;
	}

	/**
	 * An IDocument object.
	 */
	private IDocument fDocument = null;

	/**
	 * An ADADocumentBuffer object.
	 */
	private AdaDocumentBuffer fDocumentBuffer = null;

	/**
	 * Getter for the associated document.
	 */
	public IDocument getDocument() {
		
		return fDocument;
	}

	/**
	 * Getter for the associated document buffer.
	 */
	public AdaDocumentBuffer getDocumentBuffer() {
		
		return fDocumentBuffer;
	}

	/**
	 * Overrides the doSetInput method.
	 */
	public void doSetInput(IEditorInput input) throws CoreException {
	
		super.doSetInput(input);
		
		// If we have an external file, we fetch its location in the filesystem.
		
		if (input instanceof AdaFileEditorInput) {
			
			AdaFileEditorInput adaFileInput = (AdaFileEditorInput) input;
			// GPS coordinates start at line 1, column 1, and Eclipse ones at line 0, column 0.
			// Both here point at the start of the file.
			fBaseLocation = AdaLocation.fromGPS(AdaFile.fromOSPath(
					adaFileInput.getProject(),
					adaFileInput.getPath().toString()),
					1,
					1);

			fProject = adaFileInput.getProject();
			
		} else if (input instanceof IFileEditorInput) {
			
			IFileEditorInput fileInput = (IFileEditorInput) input;
			fBaseLocation = AdaLocation.fromEclipse(
					new AdaFile(fileInput.getFile()),
					0,
					0);

			fProject = fileInput.getFile().getProject();

		} else if (input instanceof IPathEditorInput) {
			
			IPathEditorInput pathInput = (IPathEditorInput) input;
			// No project is known for a plain path, so null is passed and fProject is not set for
			// path or storage inputs.
			AdaFile adaFile = AdaFile.fromOSPath(null, pathInput
					.getPath().toOSString());
			fBaseLocation = AdaLocation.fromEclipse(adaFile, 0, 0);

		} else if (input instanceof IURIEditorInput) {
			
			// A file opened from outside the workspace: handled as a plain path.
			AdaFile adaFile = AdaFile.fromOSPath(null, new File(
					((IURIEditorInput) input).getURI()).getPath());
			fBaseLocation = AdaLocation.fromEclipse(adaFile, 0, 0);

		} else if (input instanceof IStorageEditorInput) {
			
			IStorageEditorInput storageInput = (IStorageEditorInput) input;
			AdaFile adaFile = AdaFile.fromEclipsePath(storageInput.getStorage()
					.getFullPath().toOSString());
			fBaseLocation = AdaLocation.fromEclipse(adaFile, 0, 0);
			
		}

		fDocument = getDocumentProvider().getDocument(input);
		
		// A new buffer is made on every input change. It registers itself on the document and
		// parses at once.
		fDocumentBuffer = new AdaDocumentBuffer(fDocument, fBaseLocation);

		// Here add a partition scanner for the document so that we don't
		// take comments and strings into account.

		IDocumentExtension3 extension3 = (IDocumentExtension3) fDocument;

		IDocumentPartitioner partitioner = new FastPartitioner(
				GNATbenchCorePlugin.getDefault().getPartitionScanner(),
				AdaPartitionScanner.ADA_PARTITION_TYPES);

		// This partitioning name must match the one getCaracOffset queries in AdaDocumentBuffer.
		extension3.setDocumentPartitioner(
				"__ada_gnatbench_partitioning",
				partitioner);

		partitioner.connect(fDocument);

		// If a document buffer exists already for this source file, we erase
		// it.

		GNATbenchCorePlugin.getDefault().removeBuffer(getBaseLocation());
	}

	@Override
	public void dispose() {
		
		// The superclass is disposed first, then the editor is unregistered from the plugin.
		super.dispose();
		
		GNATbenchCorePlugin.getDefault().unregisterEditor(this);
	}
}
