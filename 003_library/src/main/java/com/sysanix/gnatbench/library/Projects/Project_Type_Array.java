/*
 * Wraps a native Ada array of Project_Type elements, created through JNI with bounds First_1 to
 * Last_1 and held by an int[] handle. Get_Element_At turns each element's handle into a fresh
 * Project_Type wrapper, and Set_Element_At stores a wrapper's handle back. First, Last and Length
 * read the bounds from the native side. The bounds constructor marks the array owned so finalize
 * frees it under the library semaphore.
 */
package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Project_Type_Array extends AdaObject
{

public boolean equals(Object Right)
{
	Project_Type_Array Left = this;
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
public Project_Type_Array(int First_1, int Last_1)
{
	super(new AdaAccess(null));

	// Owned from creation; the AdaAccess constructor below adopts a handle and does not set
	// isOwned.
	this.adaAccess = Project_Type_Array_JNI(First_1, Last_1);
	this.isOwned = true;
}


public Project_Type_Array(AdaAccess adaObj)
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
		// The semaphore is held for the free and released in finally even if adaFree throws.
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



final public Project_Type Get_Element_At(int Index_1)
{
	Project_Type_Array Self = this;
	int[] Get_Element_At__acc = Get_Element_At_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Index_1);
	// A null handle gives null; unlike Imported_Project_Iterator.Current, the wrapper is not
	// marked owned here.
	Project_Type Get_Element_At__retres = AdaAccess.isNull(Get_Element_At__acc) ? null : new Project_Type(new AdaAccess(Get_Element_At__acc));
	return Get_Element_At__retres;
}


final public  void Set_Element_At(int Index_1, Project_Type Value)
{
	Project_Type_Array Self = this;
	// A null Value is sent as AdaAccess.nullAccess rather than raising a NullPointerException.
	Set_Element_At_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Index_1, (((AdaObject)Value)==null) ? AdaAccess.nullAccess : ((AdaObject) Value).getAccess());
}


final public int First()
{
	Project_Type_Array Self = this;
	return First_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


final public int Last()
{
	Project_Type_Array Self = this;
	return Last_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


final public int Length()
{
	Project_Type_Array Self = this;
	return Length_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}





/*
 * Ada bindings for commands provided by Project_Type_Array
 */
private native boolean equals_JNI(int[] Left, int[] Right);





private native int[] Project_Type_Array_JNI(int First_1, int Last_1);
private static native void adaFree(int[] cPtr);
private native int[] Get_Element_At_JNI(int[] Self, int Index_1);
private native  void Set_Element_At_JNI(int[] Self, int Index_1, int[] Value);
private native int First_JNI(int[] Self);
private native int Last_JNI(int[] Self);
private native int Length_JNI(int[] Self);

}
