/*
 * Adapts a native replace-text callback to the Java Replace_Text_Callback type. The constructor
 * keeps the int[] handle, and each call to the body forwards Line, First, Last and the replacement
 * text, together with that handle, to one native method.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_3640
   extends
      Replace_Text_Callback
{
   /**
    * This is the raw handle taken from the source AdaAccess, shared by reference rather than
    * copied, and passed first to the native call.
    */
   int[]
      adaAccess;


   public Id_JNI_3640( AdaAccess
                          sourceAccess)
   {
      this.adaAccess =
         sourceAccess.fAcc;
   }


   public void Replace_Text_Callback_Body
               ( int
                    Line
               , int
                    First
               , int
                    Last
               , AdaString
                    Replace)
   {
      AdaString
         replaceValue =
            Replace;

      int[]
         replaceAccess;
      // A null Replace reaches the native side as AdaAccess.nullAccess, not as an exception.
      if( replaceValue == null)
      {
         replaceAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         replaceAccess =
            replaceValue.getAccess();
      }

      Replace_Text_Callback_Body_JNI( adaAccess,
                                      Line,
                                      First,
                                      Last,
                                      replaceAccess);
   }


   private native void Replace_Text_Callback_Body_JNI
                       ( int[]
                            callback
                       , int
                            line
                       , int
                            first
                       , int
                            last
                       , int[]
                            replace);
}
