/*
 * Adapts a native entry-making function to the Java Make_Entry_Func type. The constructor keeps
 * the native handle. Make_Entry_Func_Body turns the string and the match array into handles and
 * calls the native body with them. It then wraps the returned handle as a new AdaString.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.System.Regpat.Match_Array;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_4046
   extends
      Make_Entry_Func
{
   /**
    * This handle is passed as the callback argument of each native call and is shared with the
    * source AdaAccess, not copied.
    */
   int[]
      adaAccess;


   public Id_JNI_4046( AdaAccess
                          sourceAccess)
   {
      this.adaAccess =
         sourceAccess.fAcc;
   }


   public AdaString Make_Entry_Func_Body
                    ( AdaString
                         Str
                    , Match_Array
                         Matched)
   {
      AdaString
         strValue =
            Str;

      int[]
         strAccess;
      if( strValue == null)
      {
         strAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         strAccess =
            strValue.getAccess();
      }

      Match_Array
         matchedValue =
            Matched;

      int[]
         matchedAccess;
      // A null Matched, like a null Str, is sent as AdaAccess.nullAccess, so each argument may be
      // null independently.
      if( matchedValue == null)
      {
         matchedAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         matchedAccess =
            matchedValue.getAccess();
      }

      // The returned handle is not null-checked, so the method returns a new AdaString wrapper
      // whatever handle comes back.
      AdaString
         result =
            new AdaString( Make_Entry_Func_Body_JNI( adaAccess,
                                                     strAccess,
                                                     matchedAccess));


      return
         result;
   }


   private native int[] Make_Entry_Func_Body_JNI
                        ( int[]
                             callback
                        , int[]
                             str
                        , int[]
                             matched);
}
