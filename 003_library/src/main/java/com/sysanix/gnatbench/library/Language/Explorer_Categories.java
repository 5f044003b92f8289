/*
 * Wraps a native indexed array of Explorer_Category entries whose bounds are set when it is
 * allocated. Elements are read and written by index, and First, Last and Length are all answered
 * by the native side. The bounds constructor allocates the array and owns it. The handle
 * constructor only adopts a handle, and finalize frees the array only when it is owned.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Explorer_Categories extends AdaObject {
	public boolean equals(Object aRight) {
		if (aRight == null || Explorer_Categories.this.getClass() != aRight.getClass()) return false;
		return equals_JNI(Explorer_Categories.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Categories.this).getAccess(), ((AdaObject)aRight) == null ? AdaAccess.nullAccess : ((AdaObject)aRight).getAccess());
	}

	/**
	 * Both bounds go straight to the native allocation, and no check between them is done in Java.
	 */
	public Explorer_Categories(int First_1, int Last_1) {
		super(new AdaAccess((int[])null));
		adaAccess = Explorer_Categories_JNI(First_1, Last_1);
		isOwned = true;
	}

	/**
	 * Does not set isOwned, so finalize will not free an adopted array.
	 */
	public Explorer_Categories(AdaAccess f_Acc) {
		adaAccess = f_Acc.fAcc;
	}

	public void finalize() {
		if (isOwned) {
			// The semaphore depth is restored in finally, whether or not adaFree succeeds.
			final int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	public final Explorer_Category Get_Element_At(int aIndex) {
		// aIndex is not checked in Java. A null slot handle yields null, and any other handle gets
		// a new wrapper on each call.
		int[] result = Get_Element_At_JNI(Explorer_Categories.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Categories.this).getAccess(), aIndex);
		return AdaAccess.isNull(result) ? null : new Explorer_Category(new AdaAccess(result));
	}

	public final void Set_Element_At(int aIndex, Explorer_Category aValue) {
		// A null aValue is sent as nullAccess. Only the element's handle crosses to native code,
		// and this array keeps no reference to the Java object.
		Set_Element_At_JNI(Explorer_Categories.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Categories.this).getAccess(), aIndex, ((AdaObject)(aValue)) == null ? AdaAccess.nullAccess : ((AdaObject)(aValue)).getAccess());
	}

	public final int First() {
		return First_JNI(Explorer_Categories.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Categories.this).getAccess());
	}

	public final int Last() {
		return Last_JNI(Explorer_Categories.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Categories.this).getAccess());
	}

	public final int Length() {
		return Length_JNI(Explorer_Categories.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Categories.this).getAccess());
	}

	private native boolean equals_JNI(int[] left, int[] aRight);
	private native int[] Explorer_Categories_JNI(int aFirst, int aLast);
	private static native void adaFree(int[] adaAccess);
	private native int[] Get_Element_At_JNI(int[] aThis, int aIndex1);
	private native void Set_Element_At_JNI(int[] aThis, int aIndex1, int[] aValue);
	private native int First_JNI(int[] aThis);
	private native int Last_JNI(int[] aThis);
	private native int Length_JNI(int[] aThis);
}
