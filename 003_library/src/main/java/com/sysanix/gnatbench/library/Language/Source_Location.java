/*
 * Wraps a native source position reached through an int[] handle and exposes line, column and
 * index as int getter and setter pairs that forward the handle to native calls. A no-argument
 * instance allocates and owns its native record, then frees it in finalize under the library
 * semaphore. An instance built from an AdaAccess only wraps the given handle.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Source_Location extends AdaObject {

	@Override
	public boolean equals(Object Right) {
		// Two locations are equal when their runtime classes match and the native comparison of
		// their handles agrees.
		if (Right == null || this.getClass() != Right.getClass()) { return false; }
		return this.equals_JNI(getAccess(), ((AdaObject)Right).getAccess());
	}
	/** Returns a new Source_Location. */
	public Source_Location() {
		super(new AdaAccess(null));

		adaAccess = this.Source_Location_JNI();
		isOwned = true;
	}

	public Source_Location(AdaAccess access) {
		// The location getters of Simple_Construct_Information use this constructor, which leaves
		// ownership unclaimed.
		adaAccess = access.fAcc;
	}

	@Override
	public void finalize() {
		if (isOwned) {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	private native boolean equals_JNI(int[] Left, int[] Right);

	private native int[] Source_Location_JNI();

	private static native void adaFree(int[] access);

	public final int Line() {
		return Line_JNI(getAccess());
	}

	public final void Line(int Value) {
		Line_JNI(getAccess(), Value);
	}

	private native int Line_JNI(int[] adaAccess);

	private native void Line_JNI(int[] adaAccess, int Value);

	public final int Column() {
		return Column_JNI(getAccess());
	}

	public final void Column(int Value) {
		Column_JNI(getAccess(), Value);
	}

	private native int Column_JNI(int[] adaAccess);

	private native void Column_JNI(int[] adaAccess, int Value);

	public final int Index() {
		return Index_JNI(getAccess());
	}

	public final void Index(int Value) {
		Index_JNI(getAccess(), Value);
	}

	private native int Index_JNI(int[] adaAccess);

	private native void Index_JNI(int[] adaAccess, int Value);

}
