/*
 * Wraps a native Ada iterator over imported projects, reached through JNI by an int[] handle held
 * in adaAccess. A caller reads Current, tests Is_Limited_With and advances with Next, and each of
 * these calls acts on the same native handle. Current hands back a new Project_Type that owns its
 * handle. Instances made by the no-argument constructor own their handle and free it in finalize.
 */
package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Imported_Project_Iterator extends AdaObject
{

public boolean equals(Object Right)
{
	Imported_Project_Iterator Left = this;
	if (Right == null || Left.getClass() != Right.getClass())
	{
		return false;
	}
	// Compares the two native handles through Ada, not Java identity. A null Right is unequal.
	return equals_JNI((((Left)==null) ? AdaAccess.nullAccess : ((AdaObject) Left).getAccess()),
			(((AdaObject)Right)==null) ? AdaAccess.nullAccess : ((AdaObject) Right).getAccess());
}


/*
 * Constructor with C binding
 */
public Imported_Project_Iterator()
{
	// The handle passed up is empty; the real one is set next from the native constructor and
	// marked owned so finalize frees it.
	super(new AdaAccess(null));

	this.adaAccess = Imported_Project_Iterator_JNI();
	this.isOwned = true;
}


public Imported_Project_Iterator(AdaAccess adaObj)
{
	// Adopts an existing handle without setting isOwned here.
	this.adaAccess = adaObj.fAcc;
}


/*
 * Deallocation function when this object is collected
 */
public void finalize()
{
	if (isOwned)
	{
		// The free runs between startGPSWork and stopGPSWork, and finally releases the semaphore
		// handle even if adaFree throws.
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



public Project_Type Current()
{
	Imported_Project_Iterator Self = this;
	int[] Current__acc = Current_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
	// A null native handle gives null; otherwise the result is marked owned so its own finalize
	// frees it.
	Project_Type Current__retres = AdaAccess.isNull(Current__acc) ? null : new Project_Type(new AdaAccess(Current__acc));
	if (Current__retres != null)
	{
		Current__retres.isOwned = true;
	}
	return Current__retres;
}


public  void Next()
{
	Imported_Project_Iterator Self = this;
	Next_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}


public  boolean Is_Limited_With()
{
	Imported_Project_Iterator Self = this;
	return Is_Limited_With_JNI((((Self)==null) ? AdaAccess.nullAccess : ((AdaObject) Self).getAccess()));
}





/*
 * Ada bindings for commands provided by Imported_Project_Iterator
 */
private native boolean equals_JNI(int[] Left, int[] Right);





private native int[] Imported_Project_Iterator_JNI();
private static native void adaFree(int[] cPtr);
private native int[] Current_JNI(int[] Self);
private native  void Next_JNI(int[] Self);
private native  boolean Is_Limited_With_JNI(int[] Self);

}
