/*
 * Adapts a native entity callback to the Java Entity_Callback type. The constructor keeps the
 * int[] handle from the given AdaAccess. Entity_Callback_Body turns both Source_Location arguments
 * into handles and forwards them to a native method with the entity number and partial flag. It
 * returns that method's boolean unchanged.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.jni.AdaAccess;

public class Id_JNI_3691
   extends
      Entity_Callback
{
   /**
    * Assigned from sourceAccess.fAcc without copying the array, so this field and the source
    * AdaAccess share one int[].
    */
   int[]
      adaAccess;


   public Id_JNI_3691( AdaAccess
                          sourceAccess)
   {
      this.adaAccess =
         sourceAccess.fAcc;
   }


   public boolean Entity_Callback_Body
                  ( int
                       Entity
                  , Source_Location
                       Sloc_Start
                  , Source_Location
                       Sloc_End
                  , boolean
                       Partial_Entity)
   {
      Source_Location
         startValue =
            Sloc_Start;

      int[]
         startAccess;
      // Start and end are converted separately, so either may be null and is then sent as
      // AdaAccess.nullAccess while the other keeps its real handle.
      if( startValue == null)
      {
         startAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         startAccess =
            startValue.getAccess();
      }

      Source_Location
         endValue =
            Sloc_End;

      int[]
         endAccess;
      if( endValue == null)
      {
         endAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         endAccess =
            endValue.getAccess();
      }

      // The native boolean is returned as is, with no further Java-side logic.
      boolean
         result =
            Entity_Callback_Body_JNI( adaAccess,
                                      Entity,
                                      startAccess,
                                      endAccess,
                                      Partial_Entity);


      return
         result;
   }


   private native boolean Entity_Callback_Body_JNI
                          ( int[]
                               callback
                          , int
                               entity
                          , int[]
                               slocStart
                          , int[]
                               slocEnd
                          , boolean
                               partialEntity);
}
