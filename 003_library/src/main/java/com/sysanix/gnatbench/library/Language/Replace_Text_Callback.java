/*
 * Delivers replace-text requests to Java: a subclass implements the body, and a private routine
 * adapts the raw handle before dispatch.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.jni.AdaString;

public abstract class Replace_Text_Callback {
   
   public abstract void Replace_Text_Callback_Body
    (int Line,
     int First,
     int Last,
     AdaString Replace);
   
   // Callback routine
   private void Replace_Text_Callback_Body_JNI_Callback
    (int Line,
     int First,
     int Last,
     int[] Replace) {
      // The int[] handle becomes a new AdaString; Line, First and Last pass through unchanged.
      Replace_Text_Callback_Body
       (Line,
        First,
        Last,
        new AdaString(Replace));
   }
   
}
