package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.Entities.Entity_Reference;
import com.sysanix.gnatbench.library.Entities.File_Error_Reporter_Record;
import com.sysanix.gnatbench.library.Entities.Reference_Kind_Filter;
import com.sysanix.gnatbench.library.Entities.Source_File_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.ObjectRef;

/**
 * Entity reference iterators to the declaration of a subprogram
 */
@SuppressWarnings("unused")
public class Entity_Reference_Iterator extends AdaObject {
	@Override
	public boolean equals(Object Right) {
		// Equal only for the same class and natively equal handles; a null Right is unequal.
		return (Right == null || this.getClass() != Right.getClass()) ? false : equals_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),(Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
	}
	private native boolean equals_JNI(int[] l, int[] r);

	/**
	 * Owns the new native iterator; finalize frees it.
	 */
	public Entity_Reference_Iterator(){
		super(new AdaAccess(null));
		adaAccess = Entity_Reference_Iterator_JNI();
		isOwned = true;
	}
	private native int[] Entity_Reference_Iterator_JNI();

	/**
	 * Borrowed handle; this object never frees it.
	 */
	public Entity_Reference_Iterator(AdaAccess acc){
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
		// The native free runs inside the library semaphore, and the finally block always restores
		// the depth.
		int semDepth = LibrarySemaphore.startGPSWork();
		try {
			adaFree(adaAccess);
		} finally {
			LibrarySemaphore.stopGPSWork(semDepth);
		}
	}
	
	private static native void adaFree(int[] acc);

	/**
	 * Initialize the iterator with a given entity. The Filter can be used
	 *      to restrict the type of references to look for
	 * @param File_Has_No_LI_Report : Line_Information.File_Error_Reporter
	 * @param Include_Overriding : boolean
	 */
	public void Find_All_References(Entity_Information_Record Entity, File_Error_Reporter_Record File_Has_No_LI_Report, Source_File_Record In_File, Entity_Information_Record In_Scope, Reference_Kind_Filter Filter, boolean Include_Overriding){
		// A null Filter becomes the null access; the other records go to the native side
		// unchanged.
		Find_All_References_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),Entity,File_Has_No_LI_Report,In_File,In_Scope,(Filter == null) ? AdaAccess.nullAccess : Filter.getAccess(),Include_Overriding);
	}
	private native void Find_All_References_JNI(int[] o, Entity_Information_Record Entity, File_Error_Reporter_Record File_Has_No_LI_Report, Source_File_Record In_File, Entity_Information_Record In_Scope, int[] Filter, boolean Include_Overriding);

	
	/**
	 * Return True if the iterator is at the end of the list of references
	 * @return boolean
	 */
	public boolean At_End(){
		return At_End_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native boolean At_End_JNI(int[] o);

	
	/**
	 * Go to next reference.
	 */
	public void Next(){
		Next_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Next_JNI(int[] o);

	
	/**
	 * Return the current reference
	 * @return Entity_Reference
	 */
	public Entity_Reference Get(){
		// The native side returns a raw handle; a null handle maps to a null result.
		int[] _Get = Get_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
		Entity_Reference _tmpGet = (AdaAccess.isNull(_Get)) ? null : new Entity_Reference(new AdaAccess(_Get));
		Entity_Reference _ptrGet = _tmpGet;
		// The caller's wrapper takes ownership, so its own finalize frees the reference copy.
		if (_ptrGet != null)
			_ptrGet.isOwned = true;
		return _ptrGet;
	}
	private native int[] Get_JNI(int[] o);

	
	/**
	 * Return the entity to which the current reference refers to
	 * @return Entity_Information_Record
	 */
	public Entity_Information_Record Get_Entity(){
		return Get_Entity_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native Entity_Information_Record Get_Entity_JNI(int[] o);

	
	/**
	 * Free any memory allocated for the iterator
	 */
	public void Destroy(){
		Destroy_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Destroy_JNI(int[] o);

	/**
	 * Mutable holder of an iterator, used where the native layer fills in an object reference.
	 */
	static public class Ref implements ObjectRef {
		public Entity_Reference_Iterator ref;
		
		public void setValue(Object r){
			ref = (Entity_Reference_Iterator)r;
		}
		
		public Object getValue(){
			return ref;
		}
	}
	
	/**
	 * Returns a holder already set to this iterator.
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
		// Paired with Get_Total_Progress for progress reporting, for example 5 of 20; the native
		// side sets both values.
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

}       // end Entity_Reference_Iterator

		 
//  end Entity_Reference_Iterator;
