package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Thin JNI wrapper over a native calls iterator; the Java object only holds the native access
 * handle and forwards each call.
 */
@SuppressWarnings("unused")
public class Calls_Iterator extends AdaObject {
	@Override
	public boolean equals(Object Right) {
		// Two iterators are equal only when their classes match and the native side compares their
		// handles equal; a null Right is unequal.
		return (Right == null || this.getClass() != Right.getClass()) ? false : equals_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess(),(Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
	}
	private native boolean equals_JNI(int[] l, int[] r);

	/**
	 * A fresh native iterator is allocated and owned here, so finalize frees it.
	 */
	public Calls_Iterator(){
		super(new AdaAccess(null));
		adaAccess = Calls_Iterator_JNI();
		isOwned = true;
	}
	private native int[] Calls_Iterator_JNI();

	/**
	 * Wraps an existing handle without taking ownership, so finalize leaves it alone.
	 */
	public Calls_Iterator(AdaAccess acc){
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
		// The native free runs inside the library semaphore, and the finally block releases the
		// same depth even if the free throws.
		int semDepth = LibrarySemaphore.startGPSWork();
		try {
			adaFree(adaAccess);
		} finally {
			LibrarySemaphore.stopGPSWork(semDepth);
		}
	}

	private static native void adaFree(int[] acc);

	/**
	 * Return true if the iterator is at the end of the list of references
	 * @return boolean
	 */
	public boolean At_End(){
		return At_End_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native boolean At_End_JNI(int[] o);

	
	/**
	 * Return the location of the current calls. Valid only if [At_End] returns
	 * False
	 * @return Entity_Information_Record
	 */
	public Entity_Information_Record Get(){
		return Get_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native Entity_Information_Record Get_JNI(int[] o);

	
	/**
	 * Move the iterator to point to the next location
	 */
	public void Next(){
		Next_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Next_JNI(int[] o);

	
	/**
	 * Free any allocated memory
	 */
	public void Destroy(){
		Destroy_JNI((this == null) ? AdaAccess.nullAccess : this.getAccess());
	}
	private native void Destroy_JNI(int[] o);

	} // end Calls_Iterator


//  end Calls_Iterator;
