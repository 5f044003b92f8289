/*
 * Abstract base for completion managers whose work is split between Java and native code. Java
 * calls go to native methods that receive the manager object itself. The private callbacks let
 * native code call back into the Java methods, so a subclass's Get_Initial_Completion_List, or any
 * override of Create_Context or Register_Resolver, answers native requests. Handles cross the
 * boundary as int arrays, with AdaAccess.nullAccess standing for Java null in both directions.
 * Contexts and lists wrapped here are marked owned once they are returned.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.ObjectRef;

public abstract class Completion_Manager extends AdaObject
{
	public boolean equals(Object Right)
	{
		if (Right == null || this.getClass() != Right.getClass())
			return false;
		// Unlike the other wrappers, the native comparison receives the Java objects rather than
		// their access arrays.
		return equals_JNI((AdaObject) this, (AdaObject) Right);
	}

	private native boolean equals_JNI(Object A, Object B);

	public Completion_Manager ()
	{
		super(new AdaAccess(null));
		adaAccess = Completion_Manager_JNI();
		isOwned = true;
	}
	private native int[] Completion_Manager_JNI();

	public Completion_Manager (AdaAccess access)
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

	public void Register_Resolver (Completion_Resolver Resolver)
	{
		Register_Resolver_JNI (this, Resolver);
	}
	private native void Register_Resolver_JNI (Completion_Manager This,
											   Completion_Resolver Resolver);

	public Completion_Context Create_Context (
		AdaString Buffer, int Offset)
	{
		AdaString Buffer_Ref = Buffer;
		int[] Buffer_Access;

		// A null Buffer is sent as AdaAccess.nullAccess, so Create_Context(null, 5) passes
		// nullAccess and offset 5. A null result access comes back as Java null, and a real
		// context is marked owned.
		if (Buffer_Ref == null)
			Buffer_Access = AdaAccess.nullAccess;
		else
			Buffer_Access = Buffer_Ref.getAccess();
		int[] access = Create_Context_JNI (this, Buffer_Access, Offset);
		Completion_Context returnValue;

		if (AdaAccess.isNull(access))
		{
			returnValue = null;
		}
		else
		{
			returnValue = new Completion_Context(new AdaAccess(access));
		}

		if (returnValue != null)
			returnValue.isOwned = true;
		return returnValue;
	}
	private native int[] Create_Context_JNI (Completion_Manager This, int[]
		Buffer, int Offset);

	/**
	 * Mutable holder implementing ObjectRef around a manager; NewObjectRef fills it with this, and
	 * Completion_Package.Free_Manager takes such a holder.
	 */
	public static class Ref implements ObjectRef {
		
		public Completion_Manager ref;

		public void setValue(Object r) {
			ref = (Completion_Manager)r;
		}
		
		public Object getValue() {
			return ref;
		}
	
	}

	public ObjectRef NewObjectRef() {
		Ref returnValue = new Ref();
		returnValue.setValue(this);
		return returnValue;
	}

	public abstract Completion_List Get_Initial_Completion_List (
		Completion_Context Context, boolean End_Is_Partial);

	private native int[] Get_Initial_Completion_List_JNI (
		Completion_Manager This, int[] Context, boolean End_Is_Partial);

	// Invoked from native code
	private void Register_Resolver_JNI_Callback (
		Completion_Manager Manager, Completion_Resolver Resolver)
	{
		Manager.Register_Resolver (Resolver);
	}

	// Invoked from native code; buffer and result travel as raw accesses
	private int[] Create_Context_JNI_Callback (
		Completion_Manager Manager, int[] Buffer, int Offset)
	{
		AdaString Buffer_Value;

		if (AdaAccess.isNull(Buffer))
			Buffer_Value = null;
		else
			Buffer_Value = new AdaString(Buffer);

		Completion_Context Context = Manager.Create_Context (Buffer_Value,
			Offset);

		if (Context == null)
			return AdaAccess.nullAccess;
		else
			return Context.getAccess();
	}

	// Invoked from native code; context and result travel as raw accesses
	private int[] Get_Initial_Completion_List_JNI_Callback (
		Completion_Manager Manager, int[] Context, boolean End_Is_Partial)
	{
		Completion_Context Context_Value;

		if (AdaAccess.isNull(Context))
			Context_Value = null;
		else
			Context_Value = new Completion_Context(new AdaAccess(Context));

		Completion_List List = Manager.Get_Initial_Completion_List (
			Context_Value, End_Is_Partial);
		int[] returnValue;

		if (List == null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = List.getAccess();

		// The context wrapped for this call is marked owned only after the subclass has returned,
		// so its finalizer frees that handle later.
		if (Context_Value != null)
			Context_Value.isOwned = true;
		return returnValue;
	}
}
