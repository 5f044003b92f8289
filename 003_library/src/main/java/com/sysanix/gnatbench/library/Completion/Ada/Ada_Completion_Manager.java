/*
 * Wraps a native Ada completion manager for Java through JNI, keeping its int[] handle in
 * adaAccess and an isOwned flag. The default constructor allocates a new native manager and owns
 * it, while the AdaAccess constructor only wraps an existing handle. Get_Initial_Completion_List
 * turns its context into a handle, calls native code and wraps the returned handle as an owned
 * Completion_List. The callback lets native code run the Java method, and finalize frees owned
 * managers inside a LibrarySemaphore bracket.
 */
package com.sysanix.gnatbench.library.Completion.Ada;

import com.sysanix.gnatbench.library.Completion.Completion_Context;
import com.sysanix.gnatbench.library.Completion.Completion_List;
import com.sysanix.gnatbench.library.Completion.Completion_Manager;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/** This package provides a  management of completion analyser.
 *
 *  A  completion  manager is  used  within  source editors  in  order to,  get
 *  possible  completions  for  the entity  at  the  given  position, save  the
 *  possible completions in.
 */
public class Ada_Completion_Manager extends Completion_Manager {
	@Override
    public boolean equals(Object Right) {
		// Instances of different classes never compare equal; a null Right returns false here.
		if (Right == null || this.getClass() != Right.getClass()) { return false; }
		// The class check above means the cast cannot fail; equality itself is decided by native
		// code.
		boolean result = equals_JNI(this, (AdaObject)Right);
		return result;
	}
    private native boolean equals_JNI(Object left, Object right);
	
	/**
	 * Default constructor
	 */
	public Ada_Completion_Manager() {
		// The superclass gets an empty handle first; the next line replaces it with the native
		// allocation, and isOwned lets finalize free it.
		super(new AdaAccess(null));
		adaAccess = Ada_Completion_Manager_JNI();
		isOwned = true;
	}
	private native int[] Ada_Completion_Manager_JNI();
	
	public Ada_Completion_Manager(AdaAccess access) {
		super(access);
	}
	
	/**
	 * Finalizer
	 */
	@Override
	public void finalize() {
		if (isOwned) {
			// startGPSWork returns a depth that stopGPSWork must get back; the finally block
			// closes the bracket even if adaFree throws.
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(this.adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}
	private static native void adaFree(int[] access);
	
    public Completion_List Get_Initial_Completion_List(
			Completion_Context Context,
			boolean End_Is_Partial) {
		int[] contextAccess = null;
		if (Context == null) {
			contextAccess = AdaAccess.nullAccess;
        } else {
			contextAccess = Context.getAccess();
		}
		int[] ptr = Get_Initial_Completion_List_JNI(this, contextAccess, End_Is_Partial);
		// A null native handle becomes a Java null; otherwise the new list is marked owned so its
		// finalizer frees it.
		Completion_List result = (AdaAccess.isNull(ptr) ? null : new Completion_List(new AdaAccess(ptr)));
		if (result != null) {
			result.isOwned = true;
		}
		return result;
    }
	@SuppressWarnings("unused")
	private int[] Get_Initial_Completion_List_JNI_Callback(
				Ada_Completion_Manager Manager,
				int[] Context,
				boolean End_Is_Partial) {
		Completion_Context context = (AdaAccess.isNull(Context) ? null : new Completion_Context(new AdaAccess(Context)));
		Completion_List value = Manager.Get_Initial_Completion_List(context, End_Is_Partial);
		int[] ptr = (value == null ? AdaAccess.nullAccess : value.getAccess());
		// The temporary context wrapper is marked owned only after the call returns.
		if (context != null) {
			context.isOwned = true;
		}
		return ptr;
	}
	private native int[] Get_Initial_Completion_List_JNI(
				Ada_Completion_Manager Manager,
				int[] Context,
				boolean End_Is_Partial);

}
