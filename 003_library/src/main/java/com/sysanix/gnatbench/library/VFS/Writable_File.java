package com.sysanix.gnatbench.library.VFS;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

// Writable_File
public class Writable_File extends AdaObject {

   /**
    * A null or any other class is unequal. Otherwise the two Ada access values are compared
    * natively.
    */
   public boolean equals(Object Right) {
      if (Right == null) return false;
      if (this.getClass() != Right.getClass()) return false;
      else return equals_JNI(
         (this == null) 
         ? AdaAccess.nullAccess 
         : getAccess(),
         ((AdaObject) Right == null) 
         ? AdaAccess.nullAccess 
         : ((AdaObject) Right).getAccess()
      );
   }
   private native boolean equals_JNI(
      int[]      left ,
      int[]      right
   );

   // Writable_File null constructor
   public Writable_File() {
      // allocate default sized Ada side object
      super(new AdaAccess(null));
      // The native call allocates a new Ada Writable_File, which this wrapper owns.
      adaAccess = Writable_File_JNI();
      isOwned = true;
   }

   // Writable_File constructor
   public Writable_File(
      AdaAccess fAcc
   ) {
      // called when setting up type derived as out or access type
      adaAccess = fAcc.fAcc;
   }
   private native int[] Writable_File_JNI();

   /**
    * Only owned handles are freed. The semaphore depth is restored in the finally block, so it is
    * released even if adaFree throws.
    */
   public void finalize() {
      if (this.isOwned) {
         int semDepth = LibrarySemaphore.startGPSWork();
         try {
            adaFree(adaAccess);
         } finally {
            LibrarySemaphore.stopGPSWork(semDepth);
         }
      }
   }
   private static native void adaFree(int[] adaAccess);

   // Write - Writes the string Str to the file
   public void Write(
      AdaString                Str     ,
      boolean                  As_UTF8 
   ) {
      // A null Str is passed to the native side as the null access value.
      AdaString Str_var = Str;
      // As_UTF8 is forwarded with the string to choose how it is written.
      Write_JNI(
         (this == null) 
         ? AdaAccess.nullAccess 
         : getAccess(),
         (Str_var == null) 
         ? AdaAccess.nullAccess 
         : Str_var.getAccess(),
         As_UTF8
      );
   }
   private native void Write_JNI(
      int[]      File    ,
      int[]      Str     ,
      boolean                  As_UTF8 
   );

   // Close - Closes the file immediately, causing all its contents
   // to be flushed.
   public void Close(
   ) {
      Close_JNI(
         (this == null) 
         ? AdaAccess.nullAccess 
         : getAccess()
      );
   }
   private native void Close_JNI(
      int[]      File
   );

}

// Writable_File end!
