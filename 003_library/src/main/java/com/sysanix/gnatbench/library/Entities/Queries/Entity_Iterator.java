package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.Entities.File_Error_Reporter_Record;
import com.sysanix.gnatbench.library.Entities.Source_File_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Compute the list of entities that are declared in a given file.
 */
@SuppressWarnings("unused")
public class Entity_Iterator extends AdaObject {
	@Override
	public boolean equals(Object Right) {
		// Equal only for the same class and handles the native side judges equal; a null Right
		// is unequal.
		return (Right == null || this.getClass() != Right.getClass()) ? false : equals_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),(Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
	}
	private native boolean equals_JNI(int[] l, int[] r);

	/**
	 * Owns the new native iterator; finalize frees it.
	 */
	public Entity_Iterator(){
		super(new AdaAccess(null));
		adaAccess = Entity_Iterator_JNI();
		isOwned = true;
	}
	private native int[] Entity_Iterator_JNI();

	/**
	 * Borrowed handle; finalize skips it because isOwned stays false.
	 */
	public Entity_Iterator(AdaAccess acc){
		adaAccess = acc.fAcc;
	}

	/**
	 * When the iterator has ben used, you need to release it so that the
	 * memory is reclaimed. 
	 */
	@Override
	public void finalize(){
		if (!isOwned)
			return;
		// The free runs inside the library semaphore, and the finally block always restores the
		// depth.
		int semDepth = LibrarySemaphore.startGPSWork();
		try {
			adaFree(adaAccess);
		} finally {
			LibrarySemaphore.stopGPSWork(semDepth);
		}
	}
	
	private static native void adaFree(int[] acc);

	/**
	 * Start searching for entities in the given file.
	 * @param File : Source_File_Record
	 * @param File_Has_No_LI_Report : Line_Information.File_Error_Reporter
	 * @param Name : Unbounded_String
	 */
	public void Find_All_Entities_In_File(Source_File_Record File, File_Error_Reporter_Record File_Has_No_LI_Report, AdaString Name){
		// A null Name becomes the null access, so the native side receives the null handle for it.
		Find_All_Entities_In_File_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),File,File_Has_No_LI_Report,(Name == null) ? AdaAccess.nullAccess : Name.getAccess());
	}
	private native void Find_All_Entities_In_File_JNI(int[] o, Source_File_Record File, File_Error_Reporter_Record File_Has_No_LI_Report, int[] Name);

	
	/**
	 * Return true at the end of the loop
	 * @return boolean
	 */
	public boolean At_End(){
		return At_End_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native boolean At_End_JNI(int[] o);

	
	/**
	 * Return the current entity (valid only if [At_End] returns false)
	 * @return Entity_Information_Record
	 */
	public Entity_Information_Record Get(){
		// Call this only after At_End has returned false.
		return Get_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native Entity_Information_Record Get_JNI(int[] o);

	
	/**
	 * Go to the next entity
	 */
	public void Next(){
		Next_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Next_JNI(int[] o);

	
	/**
	 * Free any memory associated with the iterator
	 */
	public void Destroy(){
		Destroy_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Destroy_JNI(int[] o);

}			// end Entity_Iterator


//  end Entity_Iterator;
