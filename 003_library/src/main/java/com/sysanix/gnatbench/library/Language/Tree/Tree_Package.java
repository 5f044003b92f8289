/*
 * Static bridge to native construct-tree routines. Each public method turns its Java arguments
 * into access arrays, passing AdaAccess.nullAccess for a null argument, and calls a private native
 * counterpart. When a native call returns an access, the method wraps it in a new Java handle, or
 * returns null if that access is null. Handles built by the To_Construct_Tree and
 * To_Composite_Identifier conversions are marked isOwned. The Null_ accessors leave that flag
 * unset.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.Language.Construct_Information;
import com.sysanix.gnatbench.library.Language.Construct_List;
import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Tree_Package
{
  /**
   * Checks if a construct is included in the scope of another construct
   * @param Scope - A construct that may encompass an other
   * @param Item - A construct that may be contained in the first one
   */

  public static boolean Contains
  (
    Construct_Information Scope,
    Construct_Information Item
  )
  {
    // A null Scope or Item is sent to the native side as nullAccess, so neither argument throws
    // here.
    boolean result =
      Contains_JNI
      (
        ((Scope == null) ? AdaAccess.nullAccess : Scope.getAccess()),
        ((Item == null) ? AdaAccess.nullAccess : Item.getAccess())
      );
    return result;
  }

  private static native boolean Contains_JNI
  (
    int[] Scope,
    int[] Item
  );

  public static Construct_Tree Null_Construct_Tree()
  {
    int[] access = Null_Construct_Tree_JNI();
    // A null access yields a Java null rather than a handle that wraps nothing.
    Construct_Tree result =
    (AdaAccess.isNull(access) ? null : new Construct_Tree(new AdaAccess(access)));
    return result;
  }

  private static native int[] Null_Construct_Tree_JNI();

  public static Construct_Tree To_Construct_Tree
  (
    Construct_List List,
    boolean Free_List
  )
  {
    int[] access =
      To_Construct_Tree_JNI
      (
        ((List == null) ? AdaAccess.nullAccess : List.getAccess()),
        Free_List
      );
    Construct_Tree result =
    (AdaAccess.isNull(access) ? null : new Construct_Tree(new AdaAccess(access)));
    if( result != null )
    {
      // Only handles produced by a conversion are marked as owned; Null_Construct_Tree leaves the
      // flag unset on its result.
      result.isOwned = true;
    }
    return result;
  }

  private static native int[] To_Construct_Tree_JNI
  (
    int[] List,
    boolean Free_List
  );

  public static Construct_Tree To_Construct_Tree
  (
    AdaString Buffer,
    Language_Root Lang
  )
  {
    // Only Buffer is reduced to an access; Lang is handed to the native side as the Java object
    // itself, so a null Lang reaches it as null.
    int[] access =
      To_Construct_Tree_JNI
      (
        ((Buffer == null) ? AdaAccess.nullAccess : Buffer.getAccess()),
        Lang
      );
    Construct_Tree result =
    (AdaAccess.isNull(access) ? null : new Construct_Tree(new AdaAccess(access)));
    if( result != null )
    {
      // Marked owned just like the result of the list-based overload.
      result.isOwned = true;
    }
    return result;
  }

  private static native int[] To_Construct_Tree_JNI
  (
    int[] Buffer,
    Language_Root Lang
  );

  public static Construct_Tree_Iterator Null_Construct_Tree_Iterator()
  {
    int[] access = Null_Construct_Tree_Iterator_JNI();
    Construct_Tree_Iterator result =
    (AdaAccess.isNull(access) ? null : new Construct_Tree_Iterator(new AdaAccess(access)));
    return result;
  }

  private static native int[] Null_Construct_Tree_Iterator_JNI();

  public static Category_Array Null_Category_Array()
  {
    int[] access = Null_Category_Array_JNI();
    Category_Array result =
    (AdaAccess.isNull(access) ? null : new Category_Array(new AdaAccess(access)));
    return result;
  }

  private static native int[] Null_Category_Array_JNI();

  /**
   * This overload takes an existing array and returns nothing; a null Value is sent as nullAccess.
   */
  public static void Null_Category_Array(Category_Array Value)
  {
    Null_Category_Array_JNI
    (
      ((Value == null) ? AdaAccess.nullAccess : Value.getAccess())
    );
  }

  private static native void Null_Category_Array_JNI
  (
    int[] Value
  );

  public static Construct_Cell_Access Null_Construct_Cell_Access()
  {
    int[] access = Null_Construct_Cell_Access_JNI();
    Construct_Cell_Access result =
    (AdaAccess.isNull(access) ? null : new Construct_Cell_Access(new AdaAccess(access)));
    return result;
  }

  private static native int[] Null_Construct_Cell_Access_JNI();

  public static void Free
  (
    Composite_Identifier.Ref This
  )
  {
    // The Ref object is passed through as is, not converted to an access array.
    Free_JNI
    (
      This
    );
  }

  private static native void Free_JNI
  (
    Composite_Identifier.Ref This
  );

  public static Composite_Identifier To_Composite_Identifier
  (
    AdaString Identifier
  )
  {
    int[] access =
      To_Composite_Identifier_JNI
      (
        ((Identifier == null) ? AdaAccess.nullAccess : Identifier.getAccess())
      );
    Composite_Identifier result =
    (AdaAccess.isNull(access) ? null : new Composite_Identifier(new AdaAccess(access)));
    if( result != null )
    {
      // The identifier built from the string is marked owned, as with the tree conversions.
      result.isOwned = true;
    }
    return result;
  }

  private static native int[] To_Composite_Identifier_JNI
  (
    int[] Identifier
  );

  public static Construct_Tree_Iterator_Array Null_Construct_Tree_Iterator_Array()
  {
    int[] access = Null_Construct_Tree_Iterator_Array_JNI();
    Construct_Tree_Iterator_Array result =
    (AdaAccess.isNull(access) ? null : new Construct_Tree_Iterator_Array(new AdaAccess(access)));
    return result;
  }

  private static native int[] Null_Construct_Tree_Iterator_Array_JNI();

  public static Tree_Language Unknown_Tree_Lang()
  {
    // The native call returns the Tree_Language object directly, so there is no null-access check
    // and no ownership flag is set here.
    Tree_Language result = Unknown_Tree_Lang_JNI();
    return result;
  }
  private static native Tree_Language Unknown_Tree_Lang_JNI();
}
