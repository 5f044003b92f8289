/*
 * Wraps a native Ada array of int elements, created through JNI with bounds First_1 to Last_1 and
 * reached by an int[] handle. Reads and writes go by index through Get_Element_At and
 * Set_Element_At. First, Last and Length report the bounds as the native side holds them, and
 * indexes are passed through unchanged, so their valid range is the native one. Only the bounds
 * constructor marks the object owned, and finalize frees owned handles under the library
 * semaphore.
 */
package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Name_Id_Array extends AdaObject
{

public boolean equals(Object Right)
{
	Name_Id_Array Left = this;
	// getClass equality means a subclass instance never equals this one; for the same class the
	// handles are then compared natively.
	if (Right == null || Left.getClass() != Right.getClass())
	{
		return false;
	}
	return equals_JNI((((Left)==null) ? AdaAccess.nullAccess : ((AdaObject) Left).getAccess()),
			(((AdaObject)Right)==null) ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
}


/*
 * Constructor with C binding
 */
public Name_Id_Array(int First_1, int Last_1)
{
	super(new AdaAccess(null));

	this.adaAccess = Name_Id_Array_JNI(First_1, Last_1);
	this.isOwned = true;
}


public Name_Id_Array(AdaAccess adaObj)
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
		// stopGPSWork sits in finally so the semaphore is released even if adaFree throws.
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



final public int Get_Element_At(int Index_1)
{
	Name_Id_Array Self = this;
	return Get_Element_At_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Index_1);
}


final public void Set_Element_At(int Index_1, int Value)
{
	Name_Id_Array Self = this;
	Set_Element_At_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Index_1, Value);
}


final public int First()
{
	Name_Id_Array Self = this;
	return First_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


final public int Last()
{
	Name_Id_Array Self = this;
	return Last_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


final public int Length()
{
	Name_Id_Array Self = this;
	return Length_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}





/*
 * Ada bindings for commands provided by Name_Id_Array
 */
private native boolean equals_JNI(int[] Left, int[] Right);





private native int[] Name_Id_Array_JNI(int First_1, int Last_1);
private static native void adaFree(int[] cPtr);
private native int Get_Element_At_JNI(int[] Self, int Index_1);
private native void Set_Element_At_JNI(int[] Self, int Index_1, int Value);
private native int First_JNI(int[] Self);
private native int Last_JNI(int[] Self);
private native int Length_JNI(int[] Self);

}
