package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.File_Error_Reporter_Record;
import com.sysanix.gnatbench.library.Entities.Source_File_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.ObjectRef;

/**
 * Output a list of files that indirectly depend on the file represented by an
 * iterator
 */
@SuppressWarnings("unused")
public class Dependency_Iterator extends AdaObject {
	@Override
	public boolean equals(Object Right) {
		// Classes must match before the handles are compared natively; a null Right is unequal.
		return (Right == null || this.getClass() != Right.getClass()) ? false : equals_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),(Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
	}
	private native boolean equals_JNI(int[] l, int[] r);

	/**
	 * Owns the new native iterator, so finalize frees it.
	 */
	public Dependency_Iterator(){
		super(new AdaAccess(null));
		adaAccess = Dependency_Iterator_JNI();
		isOwned = true;
	}
	private native int[] Dependency_Iterator_JNI();

	/**
	 * Borrowed handle, never freed by this object.
	 */
	public Dependency_Iterator(AdaAccess acc){
		adaAccess = acc.fAcc;
	}

/**
 *      * When the iterator has ben used, you need to release it so that the    
 *           * memory is reclaimed.                                                 
 *                */                                                                 
                   @Override                                                          
				             public void finalize(){                                            
				                if (!isOwned)                                                      
				                               return;                                                    
				                               	// Freeing happens inside the library semaphore; the
				                               	// depth returned here must be handed back to
				                               	// stopGPSWork.
				                               	int semDepth = LibrarySemaphore.startGPSWork();
				                              	try {
				              	                  adaFree(adaAccess);
				              	              } finally {
				              	            	  LibrarySemaphore.stopGPSWork(semDepth);
				              	              }                                                  
				      					}                                                  

	private static native void adaFree(int[] acc);

	/**
	 * Start a crawl of dependencies from the given file or directory
	 * @param File_Has_No_LI_Report : File_Error_Reporter_Record
	 * @param Include_Self : boolean
	 * @param Single_Source_File : boolean
	 */
	public void Find_Ancestor_Dependencies(Source_File_Record File, File_Error_Reporter_Record File_Has_No_LI_Report, boolean Include_Self, boolean Single_Source_File){
		// File, reporter and flags are passed to the native side as they are; only the iterator
		// handle is converted.
		Find_Ancestor_Dependencies_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),File,File_Has_No_LI_Report,Include_Self,Single_Source_File);
	}
	private native void Find_Ancestor_Dependencies_JNI(int[] o,Source_File_Record File, File_Error_Reporter_Record File_Has_No_LI_Report, boolean Include_Self, boolean Single_Source_File);

	
	/**
	 * Return whether the iterator has reached its end
	 * @return boolean
	 */
	public boolean At_End(){
		return At_End_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native boolean At_End_JNI(int[] o);

	
	/**
	 * Move to the next reference, if any.
	 */
	public void Next(){
		Next_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Next_JNI(int[] o);

	
	/**
	 * Get the reference for the current location (if any)
	 * @return Source_File_Record
	 */
	public Source_File_Record Get(){
		return Get_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native Source_File_Record Get_JNI(int[] o);

	
	/**
	 * Check if the current file listed is an explicit dependency of the 
	 * Fhd iterator, rather than a one computed indirectly. A dependency is 
	 * explicit in the following situations:
	 * 
	 * -- for an Ada compilation unit, if an explicit "with" clause on the unit
	 * exists,
	 * 
	 * -- for C or C++ compilation unit, if an explicit '#include' of the header
	 * file exists.
	 * 
	 * An indirect dependency is one which is not immediate, but exists
	 * through another file.
	 * @return boolean
	 */
	public boolean Is_Explicit(){
		// Meaningful only while At_End is false, since it describes the current file.
		return Is_Explicit_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native boolean Is_Explicit_JNI(int[] o);

	
	/**
	 * Free any allocated memory
	 */
	public void Destroy(){
		Destroy_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Destroy_JNI(int[] o);

	/**
	 * Mutable holder of an iterator, used where the native layer fills in an object reference.
	 */
	static public class Ref implements ObjectRef {
		public Dependency_Iterator ref;
		
		public void setValue(Object r){
			ref = (Dependency_Iterator)r;
		}
		
		public Object getValue(){
			return ref;
		}
	}
	
	/**
	 * Returns a holder already pointing at this iterator.
	 */
	public ObjectRef NewObjectRef(){
		Ref ref = new Ref();
		ref.setValue(this);
		return ref;
	}
	
	/**
	 * Return the current progress
	 * @return int
	 */
	public int Get_Current_Progress(){
		// Together with Get_Total_Progress it gives a fraction, for example 3 of 12 files done;
		// the native side sets both values.
		return Get_Current_Progress_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native int Get_Current_Progress_JNI(int[] o);

	/**
	 * Return the total progress
	 * @return int
	 */
	public int Get_Total_Progress(){
		return Get_Total_Progress_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native int Get_Total_Progress_JNI(int[] o);

			}              // end Dependency_Iterator


//  end Dependency_Iterator;
