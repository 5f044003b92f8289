/*
 * Wraps a native Ada array of Construct_Tree_Iterator values, reached through the int[] handle
 * inherited from AdaObject. Each method passes that handle to a matching native call. Reads wrap a
 * non-null result in a new iterator, and writes pass the iterator's handle or nullAccess.
 * Instances built from bounds own their storage and free it during finalization inside the GPS
 * semaphore.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Construct_Tree_Iterator_Array extends AdaObject {
	public boolean equals(Object Right) {

		// Both objects must have the same runtime class; only then does the native side compare
		// the two handles.
		if (Right == null || getClass() != Right.getClass()) {
			return false;
		}

		return equals_JNI(getAccess(), ((AdaObject) Right).getAccess());
	}

	private native boolean equals_JNI(int[] access_Left, int[] access_Right);

	public Construct_Tree_Iterator_Array(int First_1, int Last_1) {
		super(new AdaAccess(null));
		// The handle returned by the native allocation replaces the one given to super, and
		// isOwned marks it for freeing in finalize.
		adaAccess = Construct_Tree_Iterator_Array_JNI(First_1, Last_1);
		isOwned = true;
	}

	private native int[] Construct_Tree_Iterator_Array_JNI(int First_1,
			int Last_1);

	/**
	 * Initialize using the passed access
	 */
	public Construct_Tree_Iterator_Array(AdaAccess access) {
		adaAccess = access.fAcc;
	}

	// override finalization method
	@Override
	public void finalize() {
		if (isOwned) {
			// adaFree must run inside the semaphore, and finally releases it at the recorded depth
			// even if freeing throws.
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	// if owned (isOwned==true), this method must be executed but in the GPS
	// semaphore
	private static native void adaFree(int[] adaAccess);

	// Get_Element_At
	public final Construct_Tree_Iterator Get_Element_At(int Index_1) {
		int[] result = Get_Element_At_JNI(getAccess(), Index_1);

		return AdaAccess.isNull(result) ? null
				: new Construct_Tree_Iterator(new AdaAccess(result));
	}

	private native int[] Get_Element_At_JNI(int[] access_Z, int Index_1);

	// Set_Element_At
	public final void Set_Element_At(int Index_1, Construct_Tree_Iterator Value) {
		Set_Element_At_JNI(getAccess(),
				Index_1, Value != null ? Value.getAccess() : AdaAccess.nullAccess);
	}

	private native void Set_Element_At_JNI(int[] access_Z, int Index_1,
			int[] Value_Access);

	// First
	public final int First() {
		int result = First_JNI(getAccess());

		return result;
	}

	private native int First_JNI(int[] access_Z);

	// Last
	public final int Last() {
		int result = Last_JNI(getAccess());

		return result;
	}

	private native int Last_JNI(int[] access_Z);

	// Length
	public final int Length() {
		int result = Length_JNI(getAccess());

		return result;
	}

	private native int Length_JNI(int[] access_Z);

}
