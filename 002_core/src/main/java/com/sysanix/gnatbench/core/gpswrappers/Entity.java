/*
 * Resolves an Ada entity, given its file, name, line and column, to the locations of its
 * declaration and body through the kernel's entities database. Each constructor turns its input
 * into a Virtual_File and passes it to initialize. initialize runs the query and fills the spec,
 * body and validity fields that the getters read. Every library call sits between
 * LibrarySemaphore.startGPSWork and stopGPSWork in a try/finally that passes back the returned
 * depth, so the bracket is released even when a call throws. initialize opens its own bracket
 * inside its caller's, so the brackets nest.
 */
package com.sysanix.gnatbench.core.gpswrappers;

import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.Entities.Entity_Reference;
import com.sysanix.gnatbench.library.Entities.File_Location;
import com.sysanix.gnatbench.library.Entities.Queries.Queries_Package;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.IntegerRef;

import org.eclipse.core.resources.IProject;

/**
 * Offers a wrapper for GPS Entities.
 */
public class Entity {
	
	/**
	 * Each location stays null when it is not found, and both stay null when the declaration
	 * lookup fails.
	 */
	private AdaLocation fSpec = null, fBody = null;
	private IProject fProject = null;
	/**
	 * Set only by initialize, and true only when Find_Declaration returned an entity.
	 */
	private boolean fIsValid = false;
	public String fName;
	public Entity_Information_Record fEntityInformation;

	
	public Entity(IProject project, String OSPath, String name, int line,
			int column) {
		
		int depth = LibrarySemaphore.startGPSWork();
		try {
			Virtual_File file = VFS_Package.Create_From_Base(new AdaString(
					OSPath));
			initialize(project, file, name, line, column);
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	public Entity(AdaEntityReference reference) {
		this(reference.getLocation().getAdaFile().getProject(), reference
				.getLocation().getAdaFile().getOSPath(), reference.getName(),
				reference.getLocation().getGPSLine(), reference.getLocation()
						.getGPSColumn());
		
		int depth = LibrarySemaphore.startGPSWork();
		try {
			Virtual_File file = VFS_Package.Create(new AdaString(reference
					.getLocation().getAdaFile().getOSPath()));
			initialize(reference.getLocation().getAdaFile().getProject(), file,
					reference.getName(), reference.getLocation().getGPSLine(),
					reference.getLocation().getGPSColumn());
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	/**
	 * Only the file path comes from the construct's location; the line and column come from its
	 * entity position.
	 */
	public Entity(IProject project, AdaConstruct construct) {
		int depth = LibrarySemaphore.startGPSWork();
		try {
			Virtual_File file = VFS_Package.Create(new AdaString(construct
					.getLocation().getAdaFile().getOSPath()));
			initialize(project, file, construct.getName(), construct
					.getLineEntity(), construct.getColumnEntity());
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	private void initialize(IProject project, Virtual_File file, String name,
			int line, int column) {
		
		int depth = LibrarySemaphore.startGPSWork();
		try {
			fProject = project;
			Entity_Information_Record.Ref refEntityInformation = new Entity_Information_Record.Ref();
			Entity_Reference closestRef = new Entity_Reference();
			IntegerRef status = new IntegerRef(0);

			// Looks up the declaration of the entity named at the given position and stores it in
			// refEntityInformation.ref, which is null when nothing matches.
			Queries_Package.Find_Declaration(GNATbenchKernel.getDefault()
					.getEntitiesDatabase(), file, new AdaString(name), line,
					column, refEntityInformation, closestRef, status, false);
			if (refEntityInformation.ref == null) {
				fIsValid = false;
				// This early return leaves fEntityInformation, fName, fSpec and fBody null, so
				// every getter below returns null for this entity.
				return;
			} else {
				fIsValid = true;
			}
			fEntityInformation = refEntityInformation.ref;
			fName = name;

			File_Location declarationLocation = fEntityInformation
					.Get_Declaration_Of();
			File_Location bodyLocation = new File_Location();
			// Searches for the next body starting from the declaration and writes the result into
			// bodyLocation, which otherwise keeps its default fields.
			Queries_Package.Find_Next_Body(fEntityInformation,
					declarationLocation, bodyLocation, false);

			// Maps the declaration's full file path to an AdaFile of this project and builds a
			// location from the GPS line and column.
			fSpec = AdaLocation.fromGPS(AdaFile.fromOSPath(fProject,
					declarationLocation.File().Get_Filename().Full_Name(false)
							.toString()), declarationLocation.Line(),
					declarationLocation.Column());

			// A column of 0 means that no body was found.
			if (bodyLocation.Column() != 0) {
				fBody = AdaLocation.fromGPS(AdaFile.fromOSPath(fProject,
						bodyLocation.File().Get_Filename().Full_Name(false)
								.toString()), bodyLocation.Line(), bodyLocation
						.Column());
			}

			if (fSpec != null) {
				// Each found location spans the entity name; for example, the name "Put_Line"
				// gives a length of 8.
				fSpec.setLength(fName.length());
			}
			if (fBody != null) {
				fBody.setLength(fName.length());
			}
		} finally {
			LibrarySemaphore.stopGPSWork(depth);
		}
	}

	public AdaLocation getSpec() {
		return fSpec;
	}

	public AdaLocation getBody() {
		return fBody;
	}

	/**
	 * Return the body location of the entity, or its specification location
	 * if there is no body.
	 * 
	 * @return The location to use for navigation.
	 */
	public AdaLocation getBodyOrElseSpec() {
		if (fBody != null) {
			return fBody;
		} else {
			return fSpec;
		}
	}

	/**
	 * Works like getBodyOrElseSpec but prefers the declaration, and returns null when neither
	 * location was found.
	 */
	public AdaLocation getSpecOrElseBody() {
		if (fSpec != null) {
			return fSpec;
		} else {
			return fBody;
		}
	}

	/**
	 * Retrieve the name of the entity being represented.
	 * 
	 * @return String The name associated with this entity.
	 */
	public String getName() {
		return fName;
	}

	/**
	 * False when the declaration lookup found nothing, in which case every location getter returns
	 * null.
	 */
	public boolean isValid() {
		return fIsValid;
	}
}
