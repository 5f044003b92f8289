/*
 * Wraps a native Ada array of Scenario_Variable elements, created through JNI with bounds First_1
 * to Last_1 and reached by an int[] handle. Get_Element_At wraps the handle it gets back in a new
 * Scenario_Variable without marking it owned, and Set_Element_At passes a wrapper's handle in.
 * First, Last and Length query the bounds natively. Owned arrays, those from the bounds
 * constructor, are freed in finalize between startGPSWork and stopGPSWork.
 */
package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Scenario_Variable_Array extends AdaObject
{

public boolean equals(Object Right)
{
	Scenario_Variable_Array Left = this;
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
public Scenario_Variable_Array(int First_1, int Last_1)
{
	super(new AdaAccess(null));

	this.adaAccess = Scenario_Variable_Array_JNI(First_1, Last_1);
	this.isOwned = true;
}


public Scenario_Variable_Array(AdaAccess adaObj)
{
	// Adopts an existing handle; isOwned is not set here, unlike the bounds constructor.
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



final public Scenario_Variable Get_Element_At(int Index_1)
{
	Scenario_Variable_Array Self = this;
	int[] Get_Element_At__acc = Get_Element_At_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Index_1);
	// A null element handle yields null instead of a wrapper around an empty handle.
	Scenario_Variable Get_Element_At__retres = AdaAccess.isNull(Get_Element_At__acc) ? null : new Scenario_Variable(new AdaAccess(Get_Element_At__acc));
	return Get_Element_At__retres;
}


final public  void Set_Element_At(int Index_1, Scenario_Variable Value)
{
	Scenario_Variable_Array Self = this;
	// A null Value becomes AdaAccess.nullAccess, so the native side receives an empty handle.
	Set_Element_At_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()), Index_1, (((AdaObject)Value)==null) ? AdaAccess.nullAccess : ((AdaObject) Value).getAccess());
}


final public int First()
{
	Scenario_Variable_Array Self = this;
	// Self is this and so never null; the ternary always takes getAccess().
	return First_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


final public int Last()
{
	Scenario_Variable_Array Self = this;
	return Last_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


final public int Length()
{
	Scenario_Variable_Array Self = this;
	return Length_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}





/*
 * Ada bindings for commands provided by Scenario_Variable_Array
 */
private native boolean equals_JNI(int[] Left, int[] Right);





private native int[] Scenario_Variable_Array_JNI(int First_1, int Last_1);
private static native void adaFree(int[] cPtr);
private native int[] Get_Element_At_JNI(int[] Self, int Index_1);
private native  void Set_Element_At_JNI(int[] Self, int Index_1, int[] Value);
private native int First_JNI(int[] Self);
private native int Last_JNI(int[] Self);
private native int Length_JNI(int[] Self);

}
