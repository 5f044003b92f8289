/*
 * Wraps a native attribute set as an indexed collection of booleans, read and written through
 * natives. The no-argument constructor allocates a native set and owns it, while the AdaAccess
 * constructor wraps an existing handle without taking ownership. finalize frees only owned
 * handles, inside a pair of LibrarySemaphore calls.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Entity_Attributes 
    extends AdaObject {
 /**
  * Two instances are equal when both are Entity_Attributes and the native comparison of their
  * handles agrees. Null or any other class gives false.
  */
 public boolean equals(Object Right) {
  Entity_Attributes lhs = this;
  if (Right == null || getClass() != Right.getClass()) {
   return(false);
  } else {
   return(
    equals_JNI(  (lhs==null)?AdaAccess.nullAccess:lhs.getAccess(),((AdaObject)Right==null)?AdaAccess.nullAccess:((AdaObject)Right).getAccess()
    ));
  }
 }
 private native boolean  equals_JNI(int[] left, int[] right);
 public Entity_Attributes() {
  // The placeholder AdaAccess only satisfies the super constructor, and the native allocation on
  // the next step replaces adaAccess.
  super(new AdaAccess(null));
  super.adaAccess=Entity_Attributes_JNI(
   );
  isOwned = true;
 }
 public Entity_Attributes(AdaAccess access) {
  adaAccess = access.fAcc;
 }
 private native int[]  Entity_Attributes_JNI();
 public void finalize() {
  if(isOwned) {
   // The depth returned by startGPSWork is given back to stopGPSWork in finally, so the semaphore
   // is released even if adaFree throws.
   int semDepth = LibrarySemaphore.startGPSWork();
   try {
    adaFree(adaAccess);
   } finally {
    LibrarySemaphore.stopGPSWork(semDepth);
   }
  }
 }
 private static native void adaFree(int[] cpp_ptr);
 
 
 /**
  * Index goes to native code unchecked here, and First and Last report the index bounds.
  */
 public final boolean Get_Element_At( int Index)
      {
  boolean result;
  result = ( Get_Element_At_JNI(  (this==null)?AdaAccess.nullAccess:this.getAccess(), Index
	  ) )
	;
  return result;
 }
 
 
 
 
 public final void Set_Element_At( int Index, boolean Value)
      {
  Set_Element_At_JNI(  (this==null)?AdaAccess.nullAccess:this.getAccess(), Index, Value
	  );
 }
 public final int First()
      {
  int result;
  result = ( First_JNI(  (this==null)?AdaAccess.nullAccess:this.getAccess()
	  ) )
	;
  return result;
 }
 public final int Last()
      {
  int result;
  result = ( Last_JNI(  (this==null)?AdaAccess.nullAccess:this.getAccess()
	  ) )
	;
  return result;
 }
 public final int Length()
      {
  int result;
  result = ( Length_JNI(  (this==null)?AdaAccess.nullAccess:this.getAccess()
	  ) )
	;
  return result;
 }
 
 
 private native boolean Get_Element_At_JNI(int[] This,
   int Index
  );

 
 private native void Set_Element_At_JNI(int[] This,
   int Index,
   boolean Value
  );

 private native int First_JNI(int[] This
  );

 private native int Last_JNI(int[] This
  );

 private native int Length_JNI(int[] This
  );

}
