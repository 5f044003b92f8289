/*
 * Wraps a native completion iterator handle, created either directly or, already owned, by
 * Completion_List.First. Next, At_End and Is_Valid pass the handle to native code, and
 * Get_Proposal returns a proposal whose Java object is marked owned. Ownership follows the same
 * rule as the other wrappers: finalize frees only while isOwned is set, and Free clears it after
 * releasing the handle.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Completion_Iterator extends AdaObject
{
	public boolean equals(Object Right)
	{
		if (Right == null || this.getClass() != Right.getClass())
			return false;
		return equals_JNI(this.getAccess(), ((AdaObject) Right).getAccess());
	}

	private native boolean equals_JNI(int[] A, int[] B);

	public Completion_Iterator ()
	{
		super(new AdaAccess(null));
		adaAccess = Completion_Iterator_JNI();
		isOwned = true;
	}
	private native int[] Completion_Iterator_JNI();

	/**
	 * Adopts an existing handle without setting isOwned; callers such as Completion_List.First set
	 * it when they take ownership.
	 */
	public Completion_Iterator (AdaAccess access)
	{
		adaAccess = access.fAcc;
	}

	public void finalize ()
	{
		if (isOwned)
		{
			int semDepth = LibrarySemaphore.startGPSWork();
			try
			{
				adaFree(adaAccess);
			}
			finally
			{
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}

	private static native void adaFree (int[] access);

	public void Next ()
	{
		Next_JNI (this.getAccess());
	}
	private native void Next_JNI (int[] This);

	public Completion_Proposal Get_Proposal ()
	{
		Completion_Proposal returnValue =
			Get_Proposal_JNI (this.getAccess());
		returnValue.isOwned = true;
		return returnValue;
	}
	private native Completion_Proposal Get_Proposal_JNI (int[] This);

	public void Free ()
	{
		Free_JNI (this.getAccess());
		isOwned = false;
	}
	private native void Free_JNI (int[] This);

	public boolean At_End ()
	{
		return At_End_JNI (this.getAccess());
	}
	private native boolean At_End_JNI (int[] This);

	public boolean Is_Valid ()
	{
		return Is_Valid_JNI (this.getAccess());
	}
	private native boolean Is_Valid_JNI (int[] This);
}
