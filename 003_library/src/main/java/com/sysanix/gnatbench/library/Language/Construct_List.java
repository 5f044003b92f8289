/*
 * Wraps a native list of construct records held behind an AdaAccess handle, and exposes its first,
 * current and last entries as Construct_Information wrappers that can be read or replaced. A list
 * made by the no-argument constructor is allocated natively and owned by its wrapper. A list made
 * from an existing handle is not marked as owned. Only an owned list is released in finalize, and
 * that release runs under the library semaphore.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Construct_List extends AdaObject {
	/**
	 * Objects of different runtime classes are never equal. For two objects of the same class, the
	 * native side compares their handles.
	 */
	public boolean equals(Object aRight) {
		if (aRight == null || Construct_List.this.getClass() != aRight.getClass()) return false;
		return equals_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess(), ((AdaObject)aRight) == null ? AdaAccess.nullAccess : ((AdaObject)aRight).getAccess());
	}

	public Construct_List() {
		// The superclass starts with an empty handle, which is then replaced by the newly
		// allocated native list.
		super(new AdaAccess((int[])null));
		adaAccess = Construct_List_JNI();
		isOwned = true;
	}

	/**
	 * Adopts an existing handle without setting isOwned, so the native list belongs to whoever
	 * supplied the handle.
	 */
	public Construct_List(AdaAccess f_Acc) {
		adaAccess = f_Acc.fAcc;
	}

	public void finalize() {
		if (isOwned) {
			// The depth returned here is handed back in the finally block, so the semaphore is
			// released even if adaFree throws.
			final int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	public final Construct_Information First() {
		// A null native handle comes back as null. Any other handle gets a fresh wrapper on each
		// call, so two calls give distinct Java objects and == cannot compare them.
		int[] result = First_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess());
		return AdaAccess.isNull(result) ? null : new Construct_Information(new AdaAccess(result));
	}

	public final void First(Construct_Information aValue) {
		// A null aValue is passed to the native side as nullAccess.
		First_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess(), ((AdaObject)(aValue)) == null ? AdaAccess.nullAccess : ((AdaObject)(aValue)).getAccess());
	}

	public final Construct_Information Current() {
		int[] result = Current_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess());
		return AdaAccess.isNull(result) ? null : new Construct_Information(new AdaAccess(result));
	}

	public final void Current(Construct_Information aValue) {
		Current_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess(), ((AdaObject)(aValue)) == null ? AdaAccess.nullAccess : ((AdaObject)(aValue)).getAccess());
	}

	public final Construct_Information Last() {
		int[] result = Last_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess());
		return AdaAccess.isNull(result) ? null : new Construct_Information(new AdaAccess(result));
	}

	public final void Last(Construct_Information aValue) {
		Last_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess(), ((AdaObject)(aValue)) == null ? AdaAccess.nullAccess : ((AdaObject)(aValue)).getAccess());
	}

	/**
	 * Frees natively on request and clears ownership, so finalize does not release the list a
	 * second time.
	 */
	public void Free() {
		Free_JNI(Construct_List.this == null ? AdaAccess.nullAccess : ((AdaObject)Construct_List.this).getAccess());
		isOwned = false;
	}

	private native boolean equals_JNI(int[] left, int[] aRight);
	private native int[] Construct_List_JNI();
	private static native void adaFree(int[] adaAccess);
	private native int[] First_JNI(int[] aThis);
	private native void First_JNI(int[] aThis, int[] aValue);
	private native int[] Current_JNI(int[] aThis);
	private native void Current_JNI(int[] aThis, int[] aValue);
	private native int[] Last_JNI(int[] aThis);
	private native void Last_JNI(int[] aThis, int[] aValue);
	private native void Free_JNI(int[] aThis);
}
