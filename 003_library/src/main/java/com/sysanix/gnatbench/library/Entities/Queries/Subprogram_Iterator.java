/*
 * Java handle for a native iterator over subprogram parameters: Next, Get and Get_Type each pass
 * the object's own handle to native code, and equals compares two handles natively. Objects made
 * by the no-argument constructor, or marked as owner by whoever created them, free the native
 * iterator on finalization.
 */
package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Subprogram_Iterator extends AdaObject {

	/**
	 * Returns false for null or for an object of another runtime class; otherwise the result rests
	 * on the native comparison of the two handles, not on Java identity.
	 */
	@Override
	public boolean equals(Object Right) {
		final Object This = this;
		if (Right == null)
			return false;
		final Class<?> rightType = Right.getClass();
		if (getClass() != rightType)
			return false;
		final int[] Access_Of_This = (This == null) ? AdaAccess.nullAccess : ((AdaObject)This).getAccess();
		final int[] Access_Of_Right = (Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess();
		return equals_JNI(Access_Of_This,Access_Of_Right);
	}

	/**
	 * Obtains a fresh native iterator and owns it, so finalize will free it.
	 */
	public Subprogram_Iterator() {
		super(new AdaAccess(null));
		this.adaAccess = Subprogram_Iterator_JNI();
		isOwned = true;
	}

	/**
	 * Adopts an existing handle without setting isOwned, leaving ownership to the creator.
	 */
	public Subprogram_Iterator(AdaAccess adaAccess) {
		this.adaAccess = adaAccess.fAcc;
	}

	@Override
	public void finalize() {
		if (isOwned) {
			// The native object is released while holding the library lock
			final int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	public void Next() {
		final Subprogram_Iterator This_Copy = this;
		final int[] Access_Of_This = (This_Copy == null) ? AdaAccess.nullAccess : This_Copy.getAccess();
		Next_JNI(Access_Of_This);
	}

	/**
	 * The parameter reaches the caller only through the Parameter holder.
	 */
	public void Get(Entity_Information_Record.Ref Parameter) {
		final Subprogram_Iterator This_Copy = this;
		final int[] Access_Of_This = (This_Copy == null) ? AdaAccess.nullAccess : This_Copy.getAccess();
		Get_JNI(Access_Of_This,Parameter);
	}

	public int Get_Type() {
		final Subprogram_Iterator This_Copy = this;
		final int[] Access_Of_This = (This_Copy == null) ? AdaAccess.nullAccess : This_Copy.getAccess();
		return Get_Type_JNI(Access_Of_This);
	}

	private native boolean equals_JNI(int[] Left, int[] Right);

	private native int[] Subprogram_Iterator_JNI();

	private static native void adaFree(int[] Access);

	private native void Next_JNI(int[] This);

	private native void Get_JNI(int[] This, Entity_Information_Record.Ref Parameter);

	private native int Get_Type_JNI(int[] This);

}
