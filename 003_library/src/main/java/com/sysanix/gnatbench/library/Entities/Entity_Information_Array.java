/*
 * Wraps a native array of entity records whose index bounds are set at construction. The (First,
 * Last) constructor allocates the native array and owns it, while the AdaAccess constructor only
 * wraps an existing handle. Elements cross the native boundary as Entity_Information_Record
 * objects. finalize frees owned arrays between LibrarySemaphore start and stop calls.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

public class Entity_Information_Array 
    extends AdaObject {
 /**
  * Once the classes match, equality is decided by native comparison of the two handles. Null or
  * another class gives false.
  */
 public boolean equals(Object Right) {
  Entity_Information_Array lhs = this;
  if (Right == null || getClass() != Right.getClass()) {
   return(false);
  } else {
   return(
    equals_JNI(  (lhs==null)?AdaAccess.nullAccess:lhs.getAccess(),((AdaObject)Right==null)?AdaAccess.nullAccess:((AdaObject)Right).getAccess()
    ));
  }
 }
 private native boolean  equals_JNI(int[] left, int[] right);
 /**
  * First and Last are passed to the native allocation as given. The null AdaAccess handed to super
  * is then replaced by the new handle.
  */
 public Entity_Information_Array(int First, int Last) {
  super(new AdaAccess(null));
  super.adaAccess=Entity_Information_Array_JNI(
   First, Last);
  isOwned = true;
 }
 public Entity_Information_Array(AdaAccess access) {
  adaAccess = access.fAcc;
 }
 private native int[]  Entity_Information_Array_JNI(
  int First, int Last   );

 public void finalize() {
  if(isOwned) {
   int semDepth = LibrarySemaphore.startGPSWork();
   try {
    // Runs only when the array is owned, so an array wrapped from an existing handle is never
    // released here.
    adaFree(adaAccess);
   } finally {
    LibrarySemaphore.stopGPSWork(semDepth);
   }
  }
 }
 private static native void adaFree(int[] cpp_ptr);
 
 
 public final Entity_Information_Record Get_Element_At( int Index)
      {
  Entity_Information_Record result;
  result = ( Get_Element_At_JNI(  (this==null)?AdaAccess.nullAccess:this.getAccess(), Index
	  ) )
	;
  return result;
 }
 /**
  * Value goes to native code as a Java object, with no null mapping, and Index is not checked on
  * the Java side.
  */
 public final void Set_Element_At( int Index, Entity_Information_Record Value)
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
 
 
 private native Entity_Information_Record Get_Element_At_JNI(int[] This,
   int Index
  );

 
 private native void Set_Element_At_JNI(int[] This,
   int Index,
   Entity_Information_Record Value
  );

 private native int First_JNI(int[] This
  );

 private native int Last_JNI(int[] This
  );

 private native int Length_JNI(int[] This
  );

}
