/*
 * Builds cross-reference results for an Ada entity by querying the entity library. It offers an
 * iterator over every real reference to the entity and lists of call sites grouped by caller or by
 * callee. Every call into the library sits between LibrarySemaphore.startGPSWork and stopGPSWork,
 * and the depth returned by the start call is handed back in a finally block, so the library is
 * held only for one query or one iteration step. Library file locations become AdaLocation values
 * resolved against the project of the starting reference, with their length set to the length of
 * the entity's name.
 */
package com.sysanix.gnatbench.core.browsing;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.gpswrappers.Entity;
import com.sysanix.gnatbench.library.Entities.Entities_Package;
import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.Entities.File_Location;
import com.sysanix.gnatbench.library.Entities.Queries.Calls_Iterator;
import com.sysanix.gnatbench.library.Entities.Queries.Entity_Reference_Iterator;
import com.sysanix.gnatbench.library.Entities.Queries.Queries_Package;
import com.sysanix.gnatbench.library.LibrarySemaphore;

import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This code provides utilities to construct cross-referencing data
 */
public class AdaCodeBrowser {
	
	/**
	 * Constants for scoping code browsing operations
	 */
	public static final int SCOPE_PROJECT = 1;
	/**
	 * getLocations compares only against SCOPE_WORKSPACE, so SCOPE_PROJECT and any other value
	 * both lead to project scoping.
	 */
	public static final int SCOPE_WORKSPACE = 2;
	
	/**
	 * Iterator for AdaLocations, used to keep track of the output of the
	 * "Locations" code browsing operation.
	 */
	public static class LocationIterator {
		/**
		 * Library iterator over the real references of the entity; every read and advance goes
		 * through it under the semaphore.
		 */
		Entity_Reference_Iterator fIter;
		Entity fEntity;
		AdaEntityReference fReference;
		/**
		 * Project that results are restricted to, or null for no restriction; only next() consults
		 * it.
		 */
		IProject fProject;
		
		/**
		 * The reference search runs at construction time, so the returned iterator is already
		 * positioned on the first reference the library yields.
		 */
		LocationIterator(AdaEntityReference reference, IProject project) {
			fReference = reference;
			fProject = project;
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				Entity entity = new Entity(reference);
				fIter = new Entity_Reference_Iterator();
				fIter.Find_All_References
			    (entity.fEntityInformation, null, null, null, Entities_Package.Real_References_Filter(), false);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);			
			}
		}
		
		public AdaLocation current() {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
 				File_Location loc = fIter.Get().Get_Location();
				// A reference with no file gives null, so a caller must handle a null location
				// even while atEnd() is false.
				if (loc.Get_File() == null) return null;
                // The OS path is resolved against the project of the starting reference, and the
                // library's line and column become the AdaLocation position.
                AdaLocation location = AdaLocation.fromGPS(AdaFile.fromOSPath(fReference.getLocation().getAdaFile().getProject(), loc.Get_File().Get_Filename().Full_Name(true).toString()), loc.Get_Line(), loc.Get_Column());
                // The highlighted length is the searched name's length; for example, a reference
                // to Put marks 3 characters at each hit.
                location.setLength(fReference.getName().length());
                return location;
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}		
		
		/**
		 * Advances one reference; when a project is set, it recurses until it reaches a reference
		 * in that project, the end, or a reference with no file (current() returned null). Each
		 * recursive call takes the semaphore again, and the nested starts are paired through the
		 * returned depth.
		 */
		public void next() {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				fIter.Next();
				// With no project (workspace scope), every reference is kept.
				if (fProject == null)
					return;
				// Checked before current(), which reads fIter.Get() and so is called only while a
				// reference remains.
				if (atEnd())
					return;
				AdaLocation loc = current();
				if (loc != null)
					if (!loc.getAdaFile().getProject().equals(fProject))
						next();
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
		
		public boolean atEnd() {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				return fIter.At_End();
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
		
		/**
		 * Total and current progress come straight from the library iterator, so a caller can
		 * compare the two to drive a progress monitor.
		 */
		public int totalProgress() {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				return fIter.Get_Total_Progress();
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
		
		public int currentProgress() {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				return fIter.Get_Current_Progress();
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}		
	}
	
	/**
	 * Returns a list of references to a given symbol, scoped to the given
	 * scope. These locations can be traversed with the returned iterator
	 */
	public static LocationIterator getLocations(AdaEntityReference reference, int scope, IProgressMonitor progressMonitor) {
		// Workspace scope passes a null project so that nothing is filtered; any other value
		// restricts results to the project of the file holding the reference.
		if (scope == SCOPE_WORKSPACE)
			return new LocationIterator(reference, null);
		IProject thisProject = reference.getLocation().getAdaFile().getProject();
		return new LocationIterator(reference, thisProject);
	}
	
	/**
	 * Provides either the calls or callers of an entity. The returned data is
	 * in the form of a list of lists of AdaEntityReferences found at the call
	 * sites. For instance, if mainline calls bar and baz,
	 * getCalls(mainline_reference, false) would return one list per called
	 * entity: ((bar_reference), (baz_reference)). If foo is called from within
	 * mainline and from within function2, getCalls(foo_reference, true) will
	 * return one list per caller, holding the call sites of foo in mainline
	 * and in function2.
	 */
	public static LinkedList getCalls(AdaEntityReference reference, boolean calledBy, IProgressMonitor progressMonitor) {
		// Each element is a LinkedList of AdaEntityReference, one list per group.
		LinkedList referencesResult = new LinkedList();
		Entity entity = new Entity(reference);

		// Callers: walks every reference to the entity and groups consecutive kept references by
		// their enclosing caller. A new group starts whenever the caller's declaration line,
		// column or file differs from the previous caller's. For example, references in A, A, B
		// give ((a1, a2), (b1)), and A, B, A gives three groups.
		if (calledBy) {
			Entity_Information_Record lastCaller = null;
			LinkedList occurences = new LinkedList();
			// The semaphore is released after setup and taken once per loop step, so other library
			// users can run between steps.
			int semDepth = LibrarySemaphore.startGPSWork();
			Entity_Reference_Iterator iter;
			try {
				iter = new Entity_Reference_Iterator();
				iter.Find_All_References(entity.fEntityInformation, null, null, null, 
					    Entities_Package.Real_References_Filter(), false);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}		
			while (true) {
				semDepth = LibrarySemaphore.startGPSWork();
				try {
					if (iter.At_End()) break;
					// References whose kind does not belong in a call graph are skipped without
					// starting or closing a group.
					if (!Entities_Package.Show_In_Call_Graph(iter.Get().Get_Kind())) {
						iter.Next();
						continue;
					}
					File_Location loc = iter.Get().Get_Location();
					Entity_Information_Record caller = Queries_Package.Get_Caller(iter.Get());
					// References with no file or no enclosing caller are dropped before they can
					// affect grouping.
					if (loc.Get_File() == null) {iter.Next(); continue;}
					if (caller == null) {iter.Next(); continue;}
					if (lastCaller == null) {
						lastCaller = caller;
					} else if (lastCaller.Get_Declaration_Of().Line() != caller.Get_Declaration_Of().Line() ||
							lastCaller.Get_Declaration_Of().Column() != caller.Get_Declaration_Of().Column() ||
							!lastCaller.Get_Declaration_Of().File().Get_Filename().Full_Name(true).toString().
							equals(caller.Get_Declaration_Of().File().Get_Filename().Full_Name(true).toString())) {
						// The finished group is closed only when the caller changes; the last
						// group is added after the loop.
						referencesResult.add(occurences);
						occurences = new LinkedList();
						lastCaller = caller;
					}
	                AdaLocation location = AdaLocation.fromGPS(AdaFile.fromOSPath(reference.getLocation().getAdaFile().getProject(), loc.Get_File().Get_Filename().Full_Name(true).toString()), loc.Get_Line(), loc.Get_Column());
	                location.setLength(reference.getName().length());
	                // The location is turned back into an entity through the document buffer, so
	                // each list holds editor-level references rather than raw locations.
	                AdaEntityReference entityRef = GNATbenchCorePlugin.getDefault().getDocumentBuffer(location).getEntity(location);
					occurences.add(entityRef);
					iter.Next();
				} finally {
					LibrarySemaphore.stopGPSWork(semDepth);
				}				
			}
			// lastCaller stays null only when no reference was kept, so an entity with no callers
			// yields an empty list rather than one empty group.
			if (lastCaller != null)
				referencesResult.add(occurences);
			return referencesResult;
		} else {
			// Callees: for each entity the library reports as called, searches that callee's
			// references with this entity passed as the fourth argument. It keeps the references
			// that show in a call graph, sit on subprograms, and whose enclosing caller is this
			// entity.
			int semDepth = LibrarySemaphore.startGPSWork();
			Calls_Iterator iter;
			try {
				iter = Queries_Package.Get_All_Called_Entities(entity.fEntityInformation);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
			while (true) {
				semDepth = LibrarySemaphore.startGPSWork();
				try {
					if (iter.At_End()) break;
					Entity_Information_Record info = iter.Get();
					Entity_Reference_Iterator refs = new Entity_Reference_Iterator();
					refs.Find_All_References(info, null, null, entity.fEntityInformation, 
						    Entities_Package.Real_References_Filter(), false);
					LinkedList occurences = new LinkedList();
					while (!refs.At_End()) {
						if (!refs.Get().equals(Entities_Package.No_Entity_Reference()) &&
								Entities_Package.Show_In_Call_Graph(refs.Get().Get_Kind()) &&
								refs.Get_Entity().Is_Subprogram()) {
							// Keeps only references whose enclosing caller is exactly this
							// entity's information record.
							if (Queries_Package.Get_Caller(refs.Get()).equals(entity.fEntityInformation)) {
								File_Location loc = refs.Get().Get_Location();
				                AdaLocation location = AdaLocation.fromGPS(AdaFile.fromOSPath(reference.getLocation().getAdaFile().getProject(), loc.Get_File().Get_Filename().Full_Name(true).toString()), loc.Get_Line(), loc.Get_Column());
				                location.setLength(reference.getName().length());
				                AdaEntityReference entityRef = GNATbenchCorePlugin.getDefault().getDocumentBuffer(location).getEntity(location);
								occurences.add(entityRef);
							}
						}
						refs.Next();
					}
					// A group is added for every callee even when none of its references passed
					// the checks, so the result can contain empty lists.
					referencesResult.add(occurences);
					iter.Next();
				} finally {
					LibrarySemaphore.stopGPSWork(semDepth);
				}				
			}
			return referencesResult;
		}		
	}
}
