/*
 * Wraps a native language object, giving Java access to its name, keyword text and pattern, a
 * simple-type test, builders for dereference, array-item and record-field names, project fields
 * and language context. Each public method turns its AdaString arguments into int[] handles, using
 * AdaAccess.nullAccess for null. It then calls a private native method with this object and wraps
 * the int[] handle that comes back in a Java type. The handle given at construction is held by
 * Language_Root, not here.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Id_JNI_2036
   extends
      Language_Root
{
   /**
    * Keeps no state of its own: the handle goes to Language_Root, and each native call below
    * receives this object rather than a raw handle.
    */
   public Id_JNI_2036( AdaAccess
                          sourceAccess)
   {
      super( sourceAccess);
   }


   public AdaString Get_Name()
   {
      // The returned handle is wrapped without a null test, unlike Keywords_String, so the caller
      // gets a new AdaString object whenever the constructor returns.
      AdaString
         Self =
            new AdaString( Get_Name_JNI( this));


      return
         Self;
   }


   public boolean Is_Simple_Type
                   ( AdaString
                        Str)
   {
      AdaString
         strValue =
            Str;

      int[]
         strAccess;
      // A null Str is sent as AdaAccess.nullAccess, so the native side gets a null handle instead
      // of the call failing on getAccess.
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

      boolean
         Self =
            Is_Simple_Type_JNI( this,
                                strAccess);


      return
         Self;
   }


   public AdaString Keywords_String()
   {
      int[]
         keywordsAccess =
            Keywords_String_JNI( this);

      AdaString
         keywords;
      // A null handle from the native side becomes a Java null rather than an AdaString wrapping
      // nothing, so callers must test the result.
      if( AdaAccess.isNull( keywordsAccess))
      {
         keywords =
            null;
      }
      else
      {
         keywords =
            new AdaString( keywordsAccess);
      }

      AdaString
         result =
            keywords;


      return
         result;
   }


   public Pattern_Matcher Keywords_Pattern()
   {
      int[]
         patternAccess =
            Keywords_Pattern_JNI( this);

      Pattern_Matcher
         matcher;
      // This uses the same null mapping as Keywords_String, except that a non-null handle is
      // rewrapped in a new AdaAccess for the Pattern_Matcher constructor.
      if( AdaAccess.isNull( patternAccess))
      {
         matcher =
            null;
      }
      else
      {
         matcher =
            new Pattern_Matcher
                 ( new AdaAccess( patternAccess));
      }

      Pattern_Matcher
         result =
            matcher;


      return
         result;
   }


   public AdaString Dereference_Name
                   ( AdaString
                        Name)
   {
      AdaString
         nameValue =
            Name;

      int[]
         nameAccess;
      if( nameValue == null)
      {
         nameAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         nameAccess =
            nameValue.getAccess();
      }

      // As in Get_Name, the result is wrapped without a null check, while Name follows the
      // nullAccess rule above.
      AdaString
         Self =
            new AdaString( Dereference_Name_JNI( this,
                                                 nameAccess));


      return
         Self;
   }


   public AdaString Array_Item_Name
                   ( AdaString
                        Name
                   , AdaString
                        Index)
   {
      AdaString
         nameValue =
            Name;

      int[]
         nameAccess;
      // Name and Index are converted one after the other, so either may be null alone; with Name
      // set and Index null, the native call gets a real handle and then nullAccess.
      if( nameValue == null)
      {
         nameAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         nameAccess =
            nameValue.getAccess();
      }

      AdaString
         indexValue =
            Index;

      int[]
         indexAccess;
      if( indexValue == null)
      {
         indexAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         indexAccess =
            indexValue.getAccess();
      }

      AdaString
         Self =
            new AdaString( Array_Item_Name_JNI( this,
                                                nameAccess,
                                                indexAccess));


      return
         Self;
   }


   public AdaString Record_Field_Name
                   ( AdaString
                        Name
                   , AdaString
                        Field)
   {
      AdaString
         nameValue =
            Name;

      int[]
         nameAccess;
      // Name and Field are converted separately, in the order of the native parameters.
      if( nameValue == null)
      {
         nameAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         nameAccess =
            nameValue.getAccess();
      }

      AdaString
         fieldValue =
            Field;

      int[]
         fieldAccess;
      if( fieldValue == null)
      {
         fieldAccess =
            AdaAccess.nullAccess;
      }
      else
      {
         fieldAccess =
            fieldValue.getAccess();
      }

      AdaString
         Self =
            new AdaString( Record_Field_Name_JNI( this,
                                                  nameAccess,
                                                  fieldAccess));


      return
         Self;
   }


   public Project_Field_Array Get_Project_Fields()
   {
      int[]
         fieldsAccess =
            Get_Project_Fields_JNI( this);

      Project_Field_Array
         fields;
      if( AdaAccess.isNull( fieldsAccess))
      {
         fields =
            null;
      }
      else
      {
         fields =
            new Project_Field_Array
                 ( new AdaAccess( fieldsAccess));
      }

      Project_Field_Array
         fieldsValue =
            fields;

      Project_Field_Array
         result =
            fieldsValue;
      // This is the only method here that sets isOwned on its result, and the null test keeps a
      // null array from being touched.
      if( fieldsValue != null)
      {
         fieldsValue.isOwned =
            true;
      }


      return
         result;
   }


   public Language_Context Get_Language_Context()
   {
      int[]
         contextAccess =
            Get_Language_Context_JNI( this);

      Language_Context
         context;
      // Context handles get the same null check and AdaAccess rewrap as the keyword pattern.
      if( AdaAccess.isNull( contextAccess))
      {
         context =
            null;
      }
      else
      {
         context =
            new Language_Context
                 ( new AdaAccess( contextAccess));
      }

      Language_Context
         result =
            context;


      return
         result;
   }


   /**
    * Every native method takes the Java object as self, and arguments travel as int[] handles; all
    * return int[] handles except the boolean simple-type test.
    */
   private native int[] Get_Name_JNI
                        ( Language_Root
                             self);


   private native boolean Is_Simple_Type_JNI
                          ( Language_Root
                               self
                          , int[]
                               str);


   private native int[] Keywords_String_JNI
                        ( Language_Root
                             self);


   private native int[] Keywords_Pattern_JNI
                        ( Language_Root
                             self);


   private native int[] Dereference_Name_JNI
                        ( Language_Root
                             self
                        , int[]
                             name);


   private native int[] Array_Item_Name_JNI
                        ( Language_Root
                             self
                        , int[]
                             name
                        , int[]
                             index);


   private native int[] Record_Field_Name_JNI
                        ( Language_Root
                             self
                        , int[]
                             name
                        , int[]
                             field);


   private native int[] Get_Project_Fields_JNI
                        ( Language_Root
                             self);


   private native int[] Get_Language_Context_JNI
                        ( Language_Root
                             self);
}
