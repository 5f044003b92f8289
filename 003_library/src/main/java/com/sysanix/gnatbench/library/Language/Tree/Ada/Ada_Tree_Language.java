package com.sysanix.gnatbench.library.Language.Tree.Ada;

import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.Language.Simple_Construct_Information;
import com.sysanix.gnatbench.library.Language.Tree.Composite_Identifier;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree_Iterator;
import com.sysanix.gnatbench.library.Language.Tree.Tree_Language;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Tree-based language extension commodity implementation for Ada.
*/
public class Ada_Tree_Language extends Tree_Language
{

    @Override
    public boolean equals (Object Right)
    {
        // A null Right is unequal. Equality of same-class objects is decided on the Ada side.
        if (Right == null || getClass() != Right.getClass())
            return false;
        return equals_JNI (this, (AdaObject)Right);
    }


    /**
     * Creates a new instance, allocated on the Ada side and owned by this object.
    */

    public Ada_Tree_Language ()
    {
        // The superclass needs an access at construction time, so a null placeholder is passed and
        // replaced by the freshly allocated Ada object below.
        super (new AdaAccess (null));
        adaAccess = Ada_Tree_Language_JNI ();
        // Only instances built here or marked later free their Ada memory; the access-based
        // constructor leaves the object unowned.
        isOwned = true;
    }

    /**
     * Internal use constructor, used to instantiate a type from the private part.
     *
     * @param access the memory address on the Ada side.
    */
    public Ada_Tree_Language (AdaAccess access)
    {
        super (access);
    }


    /**
     * Java finalizer, forward finalization to GNAT Runtime.
    */

    @Override public void finalize()
    {
       // Unowned wrappers only view memory owned elsewhere, so freeing them would release it
       // twice.
       if (!isOwned)
          return;
       // The Ada free runs inside the library semaphore, and the depth is restored in finally so
       // an exception from adaFree cannot leave it held.
       int semDepth = LibrarySemaphore.startGPSWork();
       try
       {
          adaFree (adaAccess);
       }
       finally
       {
          LibrarySemaphore.stopGPSWork(semDepth);
       }
    }


    /**
     * Returns the language for this tree language instance.
     * @return the access to the language instance.
     */
    public Language_Root Get_Language ()
    {
        Language_Root result = Get_Language_JNI (this);
        return result;
    }


    /**
     * Should return the parent tree for the left tree, based on the right tree.
     * If the trees have nothing in common, return null.
     * If the left tree is a part of the right tree, return the right tree.
     * If the right tree is a part of the left tree, return the left tree.
     * If both trees are the same, return any of the parameters.
     * In the other cases, return a new parent tree based on the two parameters.
     * @param Left_Tree the left tree for the comparison.
     * @param Right_Tree the right tree for the comparison.
     * @return A parent tree, or null, following the above rules (as a native value).
     */
    public int Get_Parent_Tree (Construct_Tree Left_Tree, Construct_Tree Right_Tree)
    {
        // A null tree is passed on as the null access, so the native side sees "no tree" rather
        // than a Java exception.
        int[] lAdaAccess = Left_Tree == null ? AdaAccess.nullAccess : Left_Tree.getAccess();
        int[] rAdaAccess = Right_Tree == null ? AdaAccess.nullAccess : Right_Tree.getAccess();
        // The result is a raw native value rather than a wrapped tree, so callers must not expect
        // ownership or a Java object.
        int result = Get_Parent_Tree_JNI (this, lAdaAccess, rAdaAccess);
        return result;
    }


    /**
     * Returns "public part" of the tree, such as the languages with clear
     *   distinction between the public features and "private stuff" like
     *   body and implementation details.
     *
     * @param Full_Tree      the complete tree from which to get the public part
     * @param Can_Free_Input if true and if the function is able to return a different
     *   tree, then the input tree can be freed
     * @return the tree corresponding to the public part for the given tree
    */
    public Construct_Tree Get_Public_Tree (Construct_Tree Full_Tree, boolean Can_Free_Input)
    {
        int[] fAdaAccess = Full_Tree == null ? AdaAccess.nullAccess : Full_Tree.getAccess();
        int[] result0 = Get_Public_Tree_JNI (this, fAdaAccess, Can_Free_Input);
        // A null access from the Ada side maps to a null Java result, while any other result is a
        // new wrapper that owns its tree and frees it when finalized.
        Construct_Tree result = AdaAccess.isNull (result0) ? null : new Construct_Tree (new AdaAccess(result0));
        if (result != null)
            result.isOwned = true;
        return result;
    }


    /**
     * Searches for the top-level construct in the given tree.
     * @param Tree the tree to be searched
     * @return the tree_iterator pointing to the tree
    */
    public Construct_Tree_Iterator Get_Unit_Construct (Construct_Tree Tree)
    {
        int[] tAdaAccess = Tree == null ? AdaAccess.nullAccess : Tree.getAccess();
        int[] result0 = Get_Unit_Construct_JNI (this, tAdaAccess);
        // The returned iterator is owned by the wrapper, so the Ada copy is released by the Java
        // finalizer.
        Construct_Tree_Iterator result = AdaAccess.isNull (result0) ? null : new Construct_Tree_Iterator (new AdaAccess(result0));
        if (result != null)
            result.isOwned = true;
        return result;
    }


    /**
     * Computes the name of the unit for the current tree, not necessarily
     *   the name of the actual file.
     * @param Tree the tree to compute the name of
     * @return the expanded name of the unit as iterators on the tree
    */
    public Composite_Identifier Get_Unit_Name (Construct_Tree Tree)
    {
        int[] tAdaAccess = Tree == null ? AdaAccess.nullAccess : Tree.getAccess();
        int[] result0 = Get_Unit_Name_JNI (this, tAdaAccess);
        // As above, a null access gives null, otherwise a wrapper that owns the identifier.
        Composite_Identifier result = AdaAccess.isNull (result0) ? null : new Composite_Identifier (new AdaAccess(result0));
        if (result != null)
            result.isOwned = true;
        return result;
    }


    /**
     * Return the name used to index a given construct and its local scope.
     * @param Construct the construct from which to get the name index from
     * @return the name index.
    */
    public AdaString Get_Name_Index (Simple_Construct_Information Construct)
    {
        int[] cAdaAccess = Construct == null ? AdaAccess.nullAccess : Construct.getAccess();
        // Unlike the tree results, a null access is not mapped to null; an AdaString wrapper is
        // always returned.
        AdaString result = new AdaString (Get_Name_Index_JNI (this, cAdaAccess));
        return result;
    }


    /**
     * Should compare two entities and return a value reflecting if the two entities
     * should be associated together in the DB.
     *
     * @param Left_Iter iterator on the left entity
     * @param Right_Iter iterator on the right entity
     * @param Left_Tree left tree
     * @param Right_Tree right tree
     * @param Left_Buffer left buffer instance
     * @param Right_Buffer right buffer instance
     * @return 0 if the two entities are not related at all
     *   >0 if Right_Iter is a body or other partial entity for Left_Iter, the returned value is a percentage of the confidence level 
     *   <0 if Left_Iter is a body or other partial entity of Right_Iter
     */
    public int Compare_Entities
       (
            Construct_Tree_Iterator Left_Iter,
            Construct_Tree_Iterator Right_Iter,
            Construct_Tree Left_Tree,
            Construct_Tree Right_Tree,
            AdaString Left_Buffer,
            AdaString Right_Buffer
       )
    {
        int[] lAdaAccess = Left_Iter == null ? AdaAccess.nullAccess : Left_Iter.getAccess();
        int[] rAdaAccess = Right_Iter == null ? AdaAccess.nullAccess : Right_Iter.getAccess();
        int[] lAdaAccess0 = Left_Tree == null ? AdaAccess.nullAccess : Left_Tree.getAccess();
        int[] rAdaAccess0 = Right_Tree == null ? AdaAccess.nullAccess : Right_Tree.getAccess();
        int[] lAdaAccess1 = Left_Buffer == null ? AdaAccess.nullAccess : Left_Buffer.getAccess();
        int[] rAdaAccess1 = Right_Buffer == null ? AdaAccess.nullAccess : Right_Buffer.getAccess();
        int result = Compare_Entities_JNI (this, lAdaAccess, rAdaAccess, lAdaAccess0, rAdaAccess0, lAdaAccess1, rAdaAccess1);
        return result;
    }


    /**
     * Returns the comments around the Node as documentation.
     *
     * @param Buffer A data buffer that can be used to perform string operation, already initialized.
     * @param Tree The tree from which the search will be performed.
     * @param Node An iterator on the tree, pointing to the construct to get documentation about.
     * @return The documentation as an AdaString.
     */
    public AdaString Get_Documentation
       (
            AdaString Buffer,
            Construct_Tree Tree,
            Construct_Tree_Iterator Node
       )
    {
        int[] bAdaAccess = Buffer == null ? AdaAccess.nullAccess : Buffer.getAccess();
        int[] tAdaAccess = Tree == null ? AdaAccess.nullAccess : Tree.getAccess();
        int[] nAdaAccess = Node == null ? AdaAccess.nullAccess : Node.getAccess();
        // An AdaString wrapper is always returned here, even when the native result is the null
        // access.
        AdaString result = new AdaString (Get_Documentation_JNI (this, bAdaAccess, tAdaAccess, nAdaAccess));
        return result;
    }


    private Language_Root Get_Language_JNI_Callback (Ada_Tree_Language Tree)
    {
        // This forwards to the public method, which itself calls the native side again.
        Language_Root result = Tree.Get_Language ();
        return result;
    }


    private int Get_Parent_Tree_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Left_Tree,
            int[] Right_Tree
       )
    {
        Construct_Tree lConstruct_Tree = AdaAccess.isNull(Left_Tree) ? null : new Construct_Tree(new AdaAccess(Left_Tree));
        Construct_Tree rConstruct_Tree = AdaAccess.isNull(Right_Tree) ? null : new Construct_Tree(new AdaAccess(Right_Tree));
        int result = Lang.Get_Parent_Tree (lConstruct_Tree, rConstruct_Tree);
        // The Ada side drives these callbacks; marking the wrappers owned after the Java call
        // hands the wrapped trees to the Java finalizer for release. A null argument has no
        // wrapper, since the wrappers above are only built for non-null accesses, and is skipped.
        if (lConstruct_Tree != null) lConstruct_Tree.isOwned = true;
        if (rConstruct_Tree != null) rConstruct_Tree.isOwned = true;
        return result;
    }


    private int[] Get_Public_Tree_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Full_Tree,
            boolean Can_Free_Input
       )
    {
        // The input tree is not marked owned here; Can_Free_Input is passed on so the Ada side
        // decides whether it may be freed.
        Construct_Tree fConstruct_Tree = AdaAccess.isNull(Full_Tree) ? null : new Construct_Tree(new AdaAccess(Full_Tree));
        Construct_Tree result0 = Lang.Get_Public_Tree (fConstruct_Tree, Can_Free_Input);
        // Only the raw access is returned; the Java wrapper built by Get_Public_Tree is left
        // owned, so both sides end up referring to one Ada tree.
        int[] result0adaAccess = result0 == null ? AdaAccess.nullAccess : result0.getAccess();
        int[] result = result0adaAccess;
        return result;
    }


    private int[] Get_Unit_Construct_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Tree
       )
    {
        Construct_Tree tConstruct_Tree = AdaAccess.isNull(Tree) ? null : new Construct_Tree(new AdaAccess(Tree));
        Construct_Tree_Iterator result0 = Lang.Get_Unit_Construct (tConstruct_Tree);
        int[] result0adaAccess = result0 == null ? AdaAccess.nullAccess : result0.getAccess();
        int[] result = result0adaAccess;
        // The iterator handed back shares only its access with the Ada side; the tree wrapper
        // becomes owned after the call.
        if (tConstruct_Tree != null) tConstruct_Tree.isOwned = true;
        return result;
    }


    private int[] Get_Unit_Name_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Tree
       )
    {
        Construct_Tree tConstruct_Tree = AdaAccess.isNull(Tree) ? null : new Construct_Tree(new AdaAccess(Tree));
        Composite_Identifier result0 = Lang.Get_Unit_Name (tConstruct_Tree);
        int[] result0adaAccess = result0 == null ? AdaAccess.nullAccess : result0.getAccess();
        int[] result = result0adaAccess;
        // As in the unit construct callback, the tree wrapper becomes owned only after the Java
        // call has returned.
        if (tConstruct_Tree != null) tConstruct_Tree.isOwned = true;
        return result;
    }


    private int[] Get_Name_Index_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Construct
       )
    {
        Simple_Construct_Information cSimple_Construct_Information = AdaAccess.isNull(Construct) ? null : new Simple_Construct_Information(new AdaAccess(Construct));
        AdaString result0 = Lang.Get_Name_Index (cSimple_Construct_Information);
        int[] result0adaAccess = result0 == null ? AdaAccess.nullAccess : result0.getAccess();
        int[] result = result0adaAccess;
        // Ownership is set after Get_Name_Index has run, so the construct is only taken over once
        // the Java side has finished using it.
        if (cSimple_Construct_Information != null) cSimple_Construct_Information.isOwned = true;
        return result;
    }


    private int Compare_Entities_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Left_Iter,
            int[] Right_Iter,
            int[] Left_Tree,
            int[] Right_Tree,
            int[] Left_Buffer,
            int[] Right_Buffer
       )
    {
        Construct_Tree_Iterator lConstruct_Tree_Iterator = AdaAccess.isNull(Left_Iter) ? null : new Construct_Tree_Iterator(new AdaAccess(Left_Iter));
        Construct_Tree_Iterator rConstruct_Tree_Iterator = AdaAccess.isNull(Right_Iter) ? null : new Construct_Tree_Iterator(new AdaAccess(Right_Iter));
        Construct_Tree lConstruct_Tree = AdaAccess.isNull(Left_Tree) ? null : new Construct_Tree(new AdaAccess(Left_Tree));
        Construct_Tree rConstruct_Tree = AdaAccess.isNull(Right_Tree) ? null : new Construct_Tree(new AdaAccess(Right_Tree));
        AdaString lAdaString = AdaAccess.isNull(Left_Buffer) ? null : new AdaString(Left_Buffer);
        AdaString rAdaString = AdaAccess.isNull(Right_Buffer) ? null : new AdaString(Right_Buffer);
        int result = Lang.Compare_Entities (lConstruct_Tree_Iterator, rConstruct_Tree_Iterator, lConstruct_Tree, rConstruct_Tree, lAdaString, rAdaString);
        // The non-null wrappers become owned only after Compare_Entities returns, so the call itself
        // runs on unowned views. The two buffer strings are never marked, and their ownership
        // follows AdaString itself.
        if (lConstruct_Tree_Iterator != null) lConstruct_Tree_Iterator.isOwned = true;
        if (rConstruct_Tree_Iterator != null) rConstruct_Tree_Iterator.isOwned = true;
        if (lConstruct_Tree != null) lConstruct_Tree.isOwned = true;
        if (rConstruct_Tree != null) rConstruct_Tree.isOwned = true;
        return result;
    }


    private int[] Get_Documentation_JNI_Callback
       (
            Ada_Tree_Language Lang,
            int[] Buffer,
            int[] Tree,
            int[] Node
       )
    {
        Construct_Tree tConstruct_Tree = AdaAccess.isNull(Tree) ? null : new Construct_Tree(new AdaAccess(Tree));
        Construct_Tree_Iterator nConstruct_Tree_Iterator = AdaAccess.isNull(Node) ? null : new Construct_Tree_Iterator(new AdaAccess(Node));
        AdaString result0 = Lang.Get_Documentation (new AdaString (Buffer), tConstruct_Tree, nConstruct_Tree_Iterator);
        int[] result0adaAccess = result0 == null ? AdaAccess.nullAccess : result0.getAccess();
        int[] result = result0adaAccess;
        // The buffer wrapper built in the call is never marked owned; only the tree and the node
        // iterator are.
        if (tConstruct_Tree != null) tConstruct_Tree.isOwned = true;
        if (nConstruct_Tree_Iterator != null) nConstruct_Tree_Iterator.isOwned = true;
        return result;
    }


    private native boolean equals_JNI (Object left, Object right);

    /**
     * Allocates the Ada-side object for the no-argument constructor.
    */
    private native int[] Ada_Tree_Language_JNI ();


    private static native void adaFree (int[] AdaAccess);


    private native Language_Root Get_Language_JNI (Ada_Tree_Language Tree);


    private native int Get_Parent_Tree_JNI
       (
            Ada_Tree_Language Lang,
            int[] Left_Tree,
            int[] Right_Tree
       );


    private native int[] Get_Public_Tree_JNI
       (
            Ada_Tree_Language Lang,
            int[] Full_Tree,
            boolean Can_Free_Input
       );


    private native int[] Get_Unit_Construct_JNI
       (
            Ada_Tree_Language Lang,
            int[] Tree
       );


    private native int[] Get_Unit_Name_JNI
       (
            Ada_Tree_Language Lang,
            int[] Tree
       );


    private native int[] Get_Name_Index_JNI
       (
            Ada_Tree_Language Lang,
            int[] Construct
       );


    private native int Compare_Entities_JNI
       (
            Ada_Tree_Language Lang,
            int[] Left_Iter,
            int[] Right_Iter,
            int[] Left_Tree,
            int[] Right_Tree,
            int[] Left_Buffer,
            int[] Right_Buffer
       );


    private native int[] Get_Documentation_JNI
       (
            Ada_Tree_Language Lang,
            int[] Buffer,
            int[] Tree,
            int[] Node
       );
}
