/*
 * Groups static entry points that have no receiver: null constants for the completion types,
 * integer values named after completion scopes, and release of manager and resolver holders. Each
 * method forwards to its native counterpart. The methods that return wrapped handles turn a null
 * access into Java null and otherwise wrap the handle without setting isOwned.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.jni.AdaAccess;

public class Completion_Package
{
	public static Completion_List Null_Completion_List ()
	{
		int[] access = Null_Completion_List_JNI();
		Completion_List returnValue;

		if (AdaAccess.isNull(access))
		{
			returnValue = null;
		}
		else
		{
			returnValue = new Completion_List(new AdaAccess(access));
		}

		return returnValue;
	}
	private static native int[] Null_Completion_List_JNI();

	public static void Free (Completion_Resolver.Ref Resolver)
	{
		Free_JNI (Resolver);
	}
	private static native void Free_JNI (Completion_Resolver.Ref Resolver);

	/**
	 * These four methods pass the integers produced by native code through unchanged, with no
	 * processing on the Java side.
	 */
	public static int All_Visible_Packages ()
	{
		return All_Visible_Packages_JNI();
	}
	private static native int All_Visible_Packages_JNI();

	public static int All_Visible_Entities ()
	{
		return All_Visible_Entities_JNI();
	}
	private static native int All_Visible_Entities_JNI();

	public static int All_Accessible_Units ()
	{
		return All_Accessible_Units_JNI();
	}
	private static native int All_Accessible_Units_JNI();

	public static int Everything ()
	{
		return Everything_JNI();
	}
	private static native int Everything_JNI();

	public static void Free_Manager (Completion_Manager.Ref This)
	{
		Free_Manager_JNI (This);
	}
	private static native void Free_Manager_JNI (
		Completion_Manager.Ref This);

	public static File_Location Null_File_Location ()
	{
		int[] access = Null_File_Location_JNI();
		File_Location returnValue;

		if (AdaAccess.isNull(access))
		{
			returnValue = null;
		}
		else
		{
			returnValue = new File_Location(new AdaAccess(access));
		}

		return returnValue;
	}
	private static native int[] Null_File_Location_JNI();

	public static Completion_Proposal Null_Completion_Proposal ()
	{
		// The native method builds the Completion_Proposal object itself, so unlike the other null
		// constants no access check or wrapping happens here.
		return Null_Completion_Proposal_JNI();
	}
	private static native Completion_Proposal Null_Completion_Proposal_JNI();

	public static Completion_Iterator Null_Completion_Iterator ()
	{
		int[] access = Null_Completion_Iterator_JNI();
		Completion_Iterator returnValue;

		if (AdaAccess.isNull(access))
		{
			returnValue = null;
		}
		else
		{
			returnValue = new Completion_Iterator(new AdaAccess(access));
		}

		return returnValue;
	}
	private static native int[] Null_Completion_Iterator_JNI();

}
