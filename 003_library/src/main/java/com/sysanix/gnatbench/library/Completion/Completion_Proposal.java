/*
 * Wraps a native completion proposal in a Java object that holds the proposal's access array, and
 * lets calls run in both directions. The public methods forward to private native calls and pass
 * this. The *_JNI_Callback methods go the other way: each calls the Java method on a given
 * proposal and turns AdaString or File_Location results into access arrays. Only objects built
 * with the no-argument constructor allocate native storage and mark it owned, and finalize frees
 * owned storage while the library semaphore is held.
 */
package com.sysanix.gnatbench.library.Completion;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Subclasses supply the six abstract methods: Get_Completion, Get_Category, Get_Visibility,
 * Get_Composition, Get_Number_Of_Parameters and Free. The other methods are implemented here over
 * native calls.
 */
public abstract class Completion_Proposal extends AdaObject
{
   /**
    * Wraps an existing native object by copying the given fAcc array into adaAccess. Unlike the
    * no-argument constructor, it does not set isOwned here.
    */
   public Completion_Proposal(AdaAccess access)
   {
      adaAccess = access.fAcc;
   }
   public boolean equals(Object Right)
   {
      // Objects of different runtime classes are never equal, which includes a base wrapper and a
      // subclass wrapper. For two objects of the same class, equals_JNI decides natively.
      if (Right == null || getClass() != Right.getClass())
         return false;

      boolean result = equals_JNI(this, (AdaObject) Right);

      return result;
   }

   public Completion_Proposal()
   {
      // Starts from a null access and then replaces adaAccess with a fresh native allocation. It
      // marks that allocation owned so finalize will release it.
      super(new AdaAccess(null));
      adaAccess = Completion_Proposal_JNI();
      isOwned = true;
   }

   public void finalize()
   {
      if (!isOwned)
         return;

      // The native free runs between startGPSWork and stopGPSWork. The depth returned by the start
      // must be handed back to the stop, and the finally block does this even when adaFree throws.
      int semDepth = LibrarySemaphore.startGPSWork();
      try {
         adaFree(adaAccess);
      } finally {
         LibrarySemaphore.stopGPSWork(semDepth);
      }  
   }

   public Completion_Resolver Get_Resolver()
   {
      Completion_Proposal self = this;

      Completion_Resolver _result = Get_Resolver_JNI(self);

      return _result;
   }

   public abstract AdaString Get_Completion();

   public AdaString Get_Label()
   {
      Completion_Proposal self = this;

      // Each call builds a new AdaString around the array returned by native code. Get_Id and
      // Get_Documentation follow the same pattern.
      AdaString _result = new AdaString(Get_Label_JNI(self));

      return _result;
   }

   public AdaString Get_Id()
   {
      Completion_Proposal self = this;

      AdaString _result = new AdaString(Get_Id_JNI(self));

      return _result;
   }

   public int Get_Caret_Offset()
   {
      Completion_Proposal self = this;

      int _result = Get_Caret_Offset_JNI(self);

      return _result;
   }

   public AdaString Get_Documentation()
   {
      Completion_Proposal self = this;

      AdaString _result = new AdaString(Get_Documentation_JNI(self));

      return _result;
   }

   public File_Location Get_Location()
   {
      Completion_Proposal self = this;

      File_Location _result = null;

      int[] _access;
      _access = Get_Location_JNI(self);
      // A null access gives a null result. Otherwise the new wrapper is marked owned, so
      // File_Location's finalize frees the native location when the wrapper is collected.
      if (AdaAccess.isNull(_access)) {
         _result = null;
      } else {
         _result = new File_Location(new AdaAccess(_access));
      }
      if (_result != null) {
         _result.isOwned = true;
      }

      return _result;
   }

   public abstract int Get_Category();

   public abstract int Get_Visibility();

   public abstract void Get_Composition(AdaString Identifier, int Offset, boolean Is_Partial, Completion_List Result);

   public abstract int Get_Number_Of_Parameters();

   public void Append_Expression(int Number_Of_Parameters)
   {
      Completion_Proposal self = this;

      Append_Expression_JNI(self, Number_Of_Parameters);
   }

   public boolean Is_Valid()
   {
      Completion_Proposal self = this;

      boolean _result = Is_Valid_JNI(self);

      return _result;
   }

   public abstract void Free();

   /**
    * Calls Get_Resolver on the given proposal. Unless a subclass overrides it, that leads straight
    * back to Get_Resolver_JNI.
    */
   private Completion_Resolver Get_Resolver_JNI_Callback(Completion_Proposal Proposal)
   {
      Completion_Resolver _result = Proposal.Get_Resolver();

      return _result;
   }

   /**
    * Runs Get_Completion on Proposal and returns the string's access array, with a null string
    * becoming AdaAccess.nullAccess. The label, id, documentation and location callbacks below
    * convert their results the same way.
    */
   private int[] Get_Completion_JNI_Callback(Completion_Proposal Proposal)
   {
      AdaString _result = Proposal.Get_Completion();

      return _result == null ? AdaAccess.nullAccess : _result.getAccess();
   }

   private int[] Get_Label_JNI_Callback(Completion_Proposal Proposal)
   {
      AdaString _result = Proposal.Get_Label();

      return _result == null ? AdaAccess.nullAccess : _result.getAccess();
   }

   private int[] Get_Id_JNI_Callback(Completion_Proposal Proposal)
   {
      AdaString _result = Proposal.Get_Id();

      return _result == null ? AdaAccess.nullAccess : _result.getAccess();
   }

   private int Get_Caret_Offset_JNI_Callback(Completion_Proposal Proposal)
   {
      int _result = Proposal.Get_Caret_Offset();

      return _result;
   }

   private int[] Get_Documentation_JNI_Callback(Completion_Proposal Proposal)
   {
      AdaString _result = Proposal.Get_Documentation();

      return _result == null ? AdaAccess.nullAccess : _result.getAccess();
   }

   private int[] Get_Location_JNI_Callback(Completion_Proposal Proposal)
   {
      File_Location _result = Proposal.Get_Location();

      return _result == null ? AdaAccess.nullAccess : _result.getAccess();
   }

   private int Get_Category_JNI_Callback(Completion_Proposal Proposal)
   {
      int _result = Proposal.Get_Category();

      return _result;
   }

   private int Get_Visibility_JNI_Callback(Completion_Proposal Proposal)
   {
      int _result = Proposal.Get_Visibility();

      return _result;
   }

   /**
    * Wraps Result in a Completion_List only when its access is not null, and passes the identifier
    * as a new AdaString. It sets isOwned on the list only after Get_Composition has returned.
    */
   private void Get_Composition_JNI_Callback(Completion_Proposal Proposal,
                                             int[] Identifier,
                                             int Offset,
                                             boolean Is_Partial,
                                             int[] Result)
   {
      Completion_List _result = null;

      if (AdaAccess.isNull(Result)) {
         _result = null;
      } else {
         _result = new Completion_List(new AdaAccess(Result));
      }

      Proposal.Get_Composition(new AdaString(Identifier), Offset, Is_Partial, _result);

      if (_result != null) {
         _result.isOwned = true;
      }
   }

   private int Get_Number_Of_Parameters_JNI_Callback(Completion_Proposal Proposal)
   {
      int _result = Proposal.Get_Number_Of_Parameters();

      return _result;
   }

   private void Append_Expression_JNI_Callback(Completion_Proposal Proposal, int Number_Of_Parameters)
   {
      Proposal.Append_Expression(Number_Of_Parameters);
   }

   private boolean Is_Valid_JNI_Callback(Completion_Proposal Proposal)
   {
      boolean _result = Proposal.Is_Valid();

      return _result;
   }

   private void Free_JNI_Callback(Completion_Proposal Proposal)
   {
      Proposal.Free();
   }

   /**
    * Each native entry point takes the proposal or the access arrays explicitly. adaFree is static
    * and needs only the access array.
    */
   private native boolean equals_JNI(Object Left, Object Right);
   private native int[] Completion_Proposal_JNI();
   private static native void adaFree(int[] Access);
   private native Completion_Resolver Get_Resolver_JNI(Completion_Proposal Proposal);
   private native int[] Get_Completion_JNI(Completion_Proposal Proposal);
   private native int[] Get_Label_JNI(Completion_Proposal Proposal);
   private native int[] Get_Id_JNI(Completion_Proposal Proposal);
   private native int Get_Caret_Offset_JNI(Completion_Proposal Proposal);
   private native int[] Get_Documentation_JNI(Completion_Proposal Proposal);
   private native int[] Get_Location_JNI(Completion_Proposal Proposal);
   private native int Get_Category_JNI(Completion_Proposal Proposal);
   private native int Get_Visibility_JNI(Completion_Proposal Proposal);
   private native void Get_Composition_JNI(Completion_Proposal Proposal,
                                           int[] Identifier,
                                           int Offset,
                                           boolean Is_Partial,
                                           int[] Result);
   private native int Get_Number_Of_Parameters_JNI(Completion_Proposal Proposal);
   private native void Append_Expression_JNI(Completion_Proposal Proposal, int Number_Of_Parameters);
   private native boolean Is_Valid_JNI(Completion_Proposal Proposal);
   private native void Free_JNI(Completion_Proposal Proposal);
}
