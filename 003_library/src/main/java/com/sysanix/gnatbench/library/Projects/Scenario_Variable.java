/*
 * Wraps a native Ada scenario variable held by an int[] handle and queried through JNI.
 * External_Reference_Of, Value_Of and External_Default each build a new AdaString from the native
 * result on every call. Set_Value writes a value back, and Enum_Values_Of asks the native side for
 * the allowed values using a registry. Objects from the no-argument constructor own their handle
 * and free it in finalize under the library semaphore; those built from an AdaAccess do not set
 * isOwned.
 */
package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.System.Strings.String_List;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Scenario_Variable extends AdaObject
{

public boolean equals(Object Right)
{
	Scenario_Variable Left = this;
	// A null Right is unequal.
	if (Right == null || Left.getClass() != Right.getClass())
	{
		return false;
	}
	// Right is known non-null here, so both sides pass their own handles for the native
	// comparison.
	return equals_JNI((((Left)==null) ? AdaAccess.nullAccess : ((AdaObject) Left).getAccess()),
			(((AdaObject)Right)==null) ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
}


/*
 * Constructor with C binding
 */
public Scenario_Variable()
{
	super(new AdaAccess(null));

	this.adaAccess = Scenario_Variable_JNI();
	this.isOwned = true;
}


public Scenario_Variable(AdaAccess adaObj)
{
	this.adaAccess = adaObj.fAcc;
}


/*
 * Deallocation function when this object is collected
 */
public void finalize()
{
	if (isOwned)
	{
		int semHandle = LibrarySemaphore.startGPSWork();
		try
		{
			adaFree(adaAccess);
		}
		finally
		{
			LibrarySemaphore.stopGPSWork(semHandle);
		}
	}
}



public AdaString External_Reference_Of()
{
	Scenario_Variable Self = this;
	// Each call wraps a fresh native result, so two calls give two distinct AdaString objects.
	return new AdaString(External_Reference_Of_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess())));
}


public AdaString Value_Of()
{
	Scenario_Variable Self = this;
	return new AdaString(Value_Of_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess())));
}


public  String_List Enum_Values_Of(Abstract_Registry Reg)
{
	Scenario_Variable Self = this;
	// Reg is handed to native code as the Java object itself, not as an unwrapped handle.
	int[] Enum_Values_Of__acc = Enum_Values_Of_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Reg);
	// A null handle gives null; a non-null list is marked owned so its own finalize frees it.
	String_List Enum_Values_Of__retres = AdaAccess.isNull(Enum_Values_Of__acc) ? null : new String_List(new AdaAccess(Enum_Values_Of__acc));
	if (Enum_Values_Of__retres != null)
	{
		Enum_Values_Of__retres.isOwned = true;
	}
	return Enum_Values_Of__retres;
}


public  void Set_Value(AdaString Value)
{
	Scenario_Variable Self = this;
	Set_Value_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), ((Value)==null) ? AdaAccess.nullAccess : Value.getAccess());
}


public AdaString External_Default()
{
	Scenario_Variable Self = this;
	return new AdaString(External_Default_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess())));
}





/*
 * Ada bindings for commands provided by Scenario_Variable
 */
private native boolean equals_JNI(int[] Left, int[] Right);





private native int[] Scenario_Variable_JNI();
private static native void adaFree(int[] cPtr);
private native int[] External_Reference_Of_JNI(int[] Self);
private native int[] Value_Of_JNI(int[] Self);
private native int[] Enum_Values_Of_JNI(int[] Self, Abstract_Registry Reg);
private native  void Set_Value_JNI(int[] Self, int[] Value);
private native int[] External_Default_JNI(int[] Self);

}
