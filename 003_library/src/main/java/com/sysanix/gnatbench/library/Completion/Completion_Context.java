/*
 * Wraps a native completion context handle. The no-argument constructor allocates a handle through
 * native code and owns it, while the AdaAccess constructor adopts a handle that already exists.
 * Each query passes the raw access array to a native method. Finalize frees the handle only while
 * isOwned is set, and Free releases it early and clears that flag.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Completion_Context extends AdaObject
{
	public boolean equals(Object Right)
	{
		if (Right == null || this.getClass() != Right.getClass())
			return false;
		return equals_JNI(this.getAccess(), ((AdaObject) Right).getAccess());
	}

	private native boolean equals_JNI(int[] A, int[] B);

	public Completion_Context ()
	{
		super(new AdaAccess(null));
		adaAccess = Completion_Context_JNI();
		isOwned = true;
	}
	private native int[] Completion_Context_JNI();

	public Completion_Context (AdaAccess access)
	{
		adaAccess = access.fAcc;
	}

	/**
	 * Frees only owned handles; the depth from startGPSWork is handed back to stopGPSWork in the
	 * finally block, so the bracket is closed even when adaFree throws.
	 */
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

	public AdaString Get_Buffer ()
	{
		int[] access = Get_Buffer_JNI (this.getAccess());
		AdaString returnValue;

		if (AdaAccess.isNull(access))
		{
			returnValue = null;
		}
		else
		{
			returnValue = new AdaString(access);
		}

		return returnValue;
	}
	private native int[] Get_Buffer_JNI (int[] This);

	public int Get_Completion_Offset ()
	{
		return Get_Completion_Offset_JNI (this.getAccess());
	}
	private native int Get_Completion_Offset_JNI (int[] This);
}
