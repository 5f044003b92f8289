/*
 * Wraps a native construct-based completion resolver through JNI, keeping its handle in adaAccess
 * and an isOwned flag that finalize checks before freeing it under LibrarySemaphore.
 * Get_Possibilities turns the identifier, context and result list into handles, using nullAccess
 * for any null, and hands them with Is_Partial, Offset and Filter to native code; it returns
 * nothing. The _JNI_Callback methods let native code call back into the Java Get_Possibilities and
 * Free, rebuilding Java wrappers from raw handles.
 */
package com.sysanix.gnatbench.library.Completion.Ada.Constructs_Extractor;

import com.sysanix.gnatbench.library.Completion.Completion_Context;
import com.sysanix.gnatbench.library.Completion.Completion_List;
import com.sysanix.gnatbench.library.Completion.Completion_Resolver;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/** Use the constructs extractor to resolve completion requests.
 * 
 *  This is the constructs extractor concrete instance of the completion
 *  resolver.  It  will use the  constructs extractor to  get the possible
 *  completions.
 */
public class Construct_Completion_Resolver extends Completion_Resolver {
	@Override
    public boolean equals(Object Right) {
		// Objects of different classes are never equal; a null Right is unequal.
		if (Right == null || this.getClass() != Right.getClass()) { return false; }
		boolean result = equals_JNI(this, (AdaObject)Right);
		return result;
	}
    private native boolean equals_JNI(Object left, Object right);
	
	/**
	 * Default constructor
	 */
	public Construct_Completion_Resolver() {
		super(new AdaAccess(null));
		// Replaces the empty handle given to the superclass with a new native resolver and marks
		// it owned for finalize.
		adaAccess = Construct_Completion_Resolver_JNI();
		isOwned = true;
	}
	private native int[] Construct_Completion_Resolver_JNI();
	
	/**
	 * Wraps an existing handle; this constructor does not set isOwned.
	 */
	public Construct_Completion_Resolver(AdaAccess access) {
		super(access);
	}
	
	/**
	 * Finalizer
	 */
	@Override
	public void finalize() {
		if (isOwned) {
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(this.adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}
	private static native void adaFree(int[] access);
	
    public void Get_Possibilities(
			AdaString Identifier,
			boolean Is_Partial,
			Completion_Context Context,
			int Offset,
			int Filter,
			Completion_List Result) {
		// Each reference argument is converted the same way: null becomes AdaAccess.nullAccess,
		// anything else its own handle.
		int[] identifierAccess = null;
		if (Identifier == null) {
			identifierAccess = AdaAccess.nullAccess;
        } else {
			identifierAccess = Identifier.getAccess();
		}
		int[] contextAccess = null;
		if (Context == null) {
			contextAccess = AdaAccess.nullAccess;
        } else {
			contextAccess = Context.getAccess();
		}
		int[] resultAccess = null;
		if (Result == null) {
			resultAccess = AdaAccess.nullAccess;
        } else {
			resultAccess = Result.getAccess();
		}
		Get_Possibilities_JNI(
				this,
				identifierAccess,
				Is_Partial,
				contextAccess,
				Offset,
				Filter,
				resultAccess);
    }
	@SuppressWarnings("unused")
	private void Get_Possibilities_JNI_Callback(
				Construct_Completion_Resolver Resolver,
				int[] Identifier,
				boolean Is_Partial,
				int[] Context,
				int Offset,
				int Filter,
				int[] Result) {
		// Null handles give null context and result wrappers, so the Java method sees null rather
		// than an empty object.
		Completion_Context context = (AdaAccess.isNull(Context) ? null : new Completion_Context(new AdaAccess(Context)));
		Completion_List result = (AdaAccess.isNull(Result) ? null : new Completion_List(new AdaAccess(Result)));
		// The identifier is wrapped in an AdaString unconditionally, even when its handle is null.
		Resolver.Get_Possibilities(new AdaString(Identifier), Is_Partial, context, Offset, Filter, result);
		if (context != null) {
			context.isOwned = true;
		}
		// Both wrappers are marked owned only after the call returns.
		if (result != null) {
			result.isOwned = true;
		}
	}
	private native void Get_Possibilities_JNI(
				Construct_Completion_Resolver Resolver,
				int[] Identifier,
				boolean Is_Partial,
				int[] Context,
				int Offset,
				int Filter,
				int[] Result);
	/**
	 * Free passes this object to native code and leaves isOwned unchanged.
	 */
	public void Free() {
		Free_JNI(this);
	}
	@SuppressWarnings("unused")
	private void Free_JNI_Callback(Construct_Completion_Resolver This) {
		This.Free();
	}
	private native void Free_JNI(Construct_Completion_Resolver This);

}
