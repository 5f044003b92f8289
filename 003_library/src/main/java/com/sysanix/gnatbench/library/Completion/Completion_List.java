/*
 * Wraps a native completion list handle and exposes its completed string and an iterator over its
 * entries. The Java wrapper owns handles it creates itself; finalize frees owned handles inside
 * the LibrarySemaphore bracket, and Free releases early and clears ownership.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Completion_List extends AdaObject
{
	public boolean equals(Object Right)
	{
		if (Right == null || this.getClass() != Right.getClass())
			return false;
		return equals_JNI(this.getAccess(), ((AdaObject) Right).getAccess());
	}

	private native boolean equals_JNI(int[] A, int[] B);

	public Completion_List ()
	{
		super(new AdaAccess(null));
		adaAccess = Completion_List_JNI();
		isOwned = true;
	}
	private native int[] Completion_List_JNI();

	public Completion_List (AdaAccess access)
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

	public void Free ()
	{
		Free_JNI (this.getAccess());
		isOwned = false;
	}
	private native void Free_JNI (int[] This);

	public AdaString Get_Completed_String ()
	{
		// Unlike First, no null-access check is made here: the returned access is always wrapped
		// in a new AdaString.
		AdaString returnValue =
			new AdaString (Get_Completed_String_JNI (this.getAccess()));
		return returnValue;
	}
	private native int[] Get_Completed_String_JNI (int[] This);

	public Completion_Iterator First ()
	{
		int[] access = First_JNI (this.getAccess());
		Completion_Iterator returnValue;

		// A null access from native code becomes Java null; any real iterator is marked owned so
		// that its finalizer frees it.
		if (AdaAccess.isNull(access))
		{
			returnValue = null;
		}
		else
		{
			returnValue = new Completion_Iterator(new AdaAccess(access));
		}

		if (returnValue != null)
			returnValue.isOwned = true;
		return returnValue;
	}
	private native int[] First_JNI (int[] This);
}
