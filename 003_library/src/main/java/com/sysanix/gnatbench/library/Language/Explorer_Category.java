/*
 * Wraps a native record describing one explorer category. The record holds an integer category
 * code, a Pattern_Matcher, a position index and a Make_Entry_Func. Each field has an overloaded
 * pair of methods: the no-argument form reads the field, and the one-argument form writes it. A
 * record allocated by the no-argument constructor is owned and freed in finalize under the library
 * semaphore. A record adopted from a handle is not marked as owned.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Explorer_Category extends AdaObject {
	public boolean equals(Object aRight) {
		if (aRight == null || Explorer_Category.this.getClass() != aRight.getClass()) return false;
		return equals_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess(), ((AdaObject)aRight) == null ? AdaAccess.nullAccess : ((AdaObject)aRight).getAccess());
	}

	public Explorer_Category() {
		// The superclass gets an empty handle first, which the native allocation below then
		// replaces.
		super(new AdaAccess((int[])null));
		adaAccess = Explorer_Category_JNI();
		isOwned = true;
	}

	/**
	 * Leaves isOwned unset, so the adopted record is not freed by this wrapper.
	 */
	public Explorer_Category(AdaAccess f_Acc) {
		adaAccess = f_Acc.fAcc;
	}

	public void finalize() {
		if (isOwned) {
			// The depth from startGPSWork is handed back in finally, so the semaphore stays
			// balanced if adaFree throws.
			final int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	public final int Category() {
		return Category_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess());
	}

	public final void Category(int aValue) {
		Category_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess(), aValue);
	}

	public final Pattern_Matcher Regexp() {
		// A null native handle yields null. Any other handle is wrapped in a new Pattern_Matcher
		// on each call, so repeated reads return distinct Java objects.
		int[] result = Regexp_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess());
		return AdaAccess.isNull(result) ? null : new Pattern_Matcher(new AdaAccess(result));
	}

	public final void Regexp(Pattern_Matcher aValue) {
		// Only the matcher's handle is passed, or nullAccess for null, and this record holds no
		// reference to the Java Pattern_Matcher.
		Regexp_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess(), ((AdaObject)(aValue)) == null ? AdaAccess.nullAccess : ((AdaObject)(aValue)).getAccess());
	}

	public final int Position_Index() {
		return Position_Index_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess());
	}

	public final void Position_Index(int aValue) {
		Position_Index_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess(), aValue);
	}

	public final Make_Entry_Func Make_Entry() {
		// Unlike Regexp, the function object crosses the native boundary as a Java object rather
		// than as an int[] handle.
		return Make_Entry_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess());
	}

	public final void Make_Entry(Make_Entry_Func aValue) {
		// aValue is passed as is, with no null-to-nullAccess conversion as in the other setters.
		Make_Entry_JNI(Explorer_Category.this == null ? AdaAccess.nullAccess : ((AdaObject)Explorer_Category.this).getAccess(), aValue);
	}

	private native boolean equals_JNI(int[] left, int[] aRight);
	private native int[] Explorer_Category_JNI();
	private static native void adaFree(int[] adaAccess);
	private native int Category_JNI(int[] aThis);
	private native void Category_JNI(int[] aThis, int aValue);
	private native int[] Regexp_JNI(int[] aThis);
	private native void Regexp_JNI(int[] aThis, int[] aValue);
	private native int Position_Index_JNI(int[] aThis);
	private native void Position_Index_JNI(int[] aThis, int aValue);
	private native Make_Entry_Func Make_Entry_JNI(int[] aThis);
	private native void Make_Entry_JNI(int[] aThis, Make_Entry_Func aValue);
}
