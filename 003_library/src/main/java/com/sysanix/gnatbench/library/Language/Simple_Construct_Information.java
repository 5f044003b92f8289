/*
 * Wraps a construct record held on the native side and reached through an int[] handle. Each field
 * is exposed as a getter and setter pair that passes the handle to a native call. An object built
 * with no arguments gets a fresh native record and owns it, so finalize frees that record under
 * the library semaphore. An object built from an existing handle only wraps that handle. Name,
 * location and attribute fields cross the boundary as handles of their own wrapper types, with
 * null mapped to and from a null handle.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Simple_Construct_Information extends AdaObject {

	/**
	 * Rejects null and any object of a different runtime class, so a subclass instance never
	 * equals a base instance. Otherwise the native side compares the two handles.
	 */
	@Override
	public boolean equals(Object Right) {
		if (Right == null || this.getClass() != Right.getClass()) { return false; }
		return this.equals_JNI(getAccess(), ((AdaObject)Right).getAccess());
	}
	/** Returns a new Simple_Construct_Information. */
	public Simple_Construct_Information() {
		// The superclass first gets an empty access, because the real handle only exists once the
		// native constructor on the next step returns.
		super(new AdaAccess(null));

		adaAccess = this.Simple_Construct_Information_JNI();
		// This flag makes finalize free the record; the handle-taking constructor below does not
		// set it.
		isOwned = true;
	}

	/**
	 * Wraps an existing native record by copying its raw handle without claiming ownership.
	 */
	public Simple_Construct_Information(AdaAccess access) {
		adaAccess = access.fAcc;
	}

	@Override
	public void finalize() {
		if (isOwned) {
			// startGPSWork returns a nesting depth that must go back to stopGPSWork. The finally
			// block hands it back even if adaFree throws, so the semaphore is not left held.
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	private native boolean equals_JNI(int[] Left, int[] Right);

	private native int[] Simple_Construct_Information_JNI();

	private static native void adaFree(int[] access);

	/**
	 * The category comes back as the raw int code from the native record, with no translation on
	 * this side.
	 */
	public final int Category() {
		return Category_JNI(getAccess());
	}

	public final void Category(int Value) {
		Category_JNI(getAccess(), Value);
	}

	private native int Category_JNI(int[] adaAccess);

	private native void Category_JNI(int[] adaAccess, int Value);

	public final boolean Is_Declaration() {
		return Is_Declaration_JNI(getAccess());
	}

	public final void Is_Declaration(boolean Value) {
		Is_Declaration_JNI(getAccess(), Value);
	}

	private native boolean Is_Declaration_JNI(int[] adaAccess);

	private native void Is_Declaration_JNI(int[] adaAccess, boolean Value);

	public final int Visibility() {
		return Visibility_JNI(getAccess());
	}

	public final void Visibility(int Value) {
		Visibility_JNI(getAccess(), Value);
	}

	private native int Visibility_JNI(int[] adaAccess);

	private native void Visibility_JNI(int[] adaAccess, int Value);

	public final AdaString Name() {
		int[] tmpAcc = Name_JNI(getAccess());
		// A null handle from the native getter becomes a Java null rather than a wrapper around
		// nothing. Unlike the location getters, this passes the raw int[] straight to the
		// AdaString constructor.
		AdaString tmpObj = !AdaAccess.isNull(tmpAcc) ? new AdaString(tmpAcc) : null;
		return tmpObj;
	}

	public final void Name(AdaString Value) {
		// A Java null is sent as AdaAccess.nullAccess, so the native setter always receives an
		// array. Every object-valued setter in this class uses the same mapping.
		Name_JNI(getAccess(), Value != null ? Value.getAccess()
				: AdaAccess.nullAccess);
	}

	private native int[] Name_JNI(int[] adaAccess);

	private native void Name_JNI(int[] adaAccess, int[] Value);

	public final Source_Location Sloc_Start() {
		int[] tmpAcc = Sloc_Start_JNI(getAccess());
		// The handle is wrapped through the AdaAccess constructor, which does not mark the new
		// Source_Location as owner, so its finalize skips adaFree.
		Source_Location tmpObj = !AdaAccess.isNull(tmpAcc) ? new Source_Location(
				new AdaAccess(tmpAcc))
				: null;
		return tmpObj;
	}

	public final void Sloc_Start(Source_Location Value) {
		Sloc_Start_JNI(getAccess(), Value != null ? Value.getAccess()
				: AdaAccess.nullAccess);
	}

	private native int[] Sloc_Start_JNI(int[] adaAccess);

	private native void Sloc_Start_JNI(int[] adaAccess, int[] Value);

	public final Source_Location Sloc_Entity() {
		int[] tmpAcc = Sloc_Entity_JNI(getAccess());
		Source_Location tmpObj = !AdaAccess.isNull(tmpAcc) ? new Source_Location(
				new AdaAccess(tmpAcc))
				: null;
		return tmpObj;
	}

	public final void Sloc_Entity(Source_Location Value) {
		Sloc_Entity_JNI(getAccess(), Value != null ? Value.getAccess()
				: AdaAccess.nullAccess);
	}

	private native int[] Sloc_Entity_JNI(int[] adaAccess);

	private native void Sloc_Entity_JNI(int[] adaAccess, int[] Value);

	public final Source_Location Sloc_End() {
		int[] tmpAcc = Sloc_End_JNI(getAccess());
		Source_Location tmpObj = !AdaAccess.isNull(tmpAcc) ? new Source_Location(
				new AdaAccess(tmpAcc))
				: null;
		return tmpObj;
	}

	public final void Sloc_End(Source_Location Value) {
		Sloc_End_JNI(getAccess(), Value != null ? Value.getAccess()
				: AdaAccess.nullAccess);
	}

	private native int[] Sloc_End_JNI(int[] adaAccess);

	private native void Sloc_End_JNI(int[] adaAccess, int[] Value);

	public final Construct_Attribute_Map Attributes() {
		int[] tmpAcc = Attributes_JNI(getAccess());
		// Applies the same null-to-null mapping as the location getters to the attribute map
		// handle.
		Construct_Attribute_Map tmpObj = !AdaAccess.isNull(tmpAcc) ? new Construct_Attribute_Map(
				new AdaAccess(tmpAcc))
				: null;
		return tmpObj;
	}

	public final void Attributes(Construct_Attribute_Map Value) {
		Attributes_JNI(getAccess(), Value != null ? Value.getAccess()
				: AdaAccess.nullAccess);
	}

	private native int[] Attributes_JNI(int[] adaAccess);

	private native void Attributes_JNI(int[] adaAccess, int[] Value);

}
