package com.sysanix.gnatbench.library.Language.Tree.Ada;

import com.sysanix.gnatbench.library.Language.Tree.Composite_Identifier;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Cell_Access;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree_Iterator;
import com.sysanix.gnatbench.library.Language.Tree.Construct_Tree_Iterator_Array;
import com.sysanix.gnatbench.library.Language.Tree.Tree_Language;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

/**
 * Native bindings for the Ada construct tree operations.
 */
public class Ada_Package
{
    /**
     * This corresponds to Null_Ada_Construct_Tree function declared in
     * Ada construct tree Ada package.
     *
     * @return an Ada_Construct_Tree wrapping the access value returned by the
     * native side, or null if that access is null.
     */
    public static Ada_Construct_Tree Null_Ada_Construct_Tree( )
    {
        Ada_Construct_Tree Null_Ada_Construct_Tree;

        // The native side reports the null tree as an access value; a null access maps to a Java
        // null rather than to a wrapper around nothing.
        int[ ] Null_Ada_Construct_Tree_Access = Null_Ada_Construct_Tree_JNI( );

        // A wrapper is built only for a non-null access, so callers can test the result against
        // null instead of inspecting the access.
        if ( AdaAccess.isNull(
                    Null_Ada_Construct_Tree_Access
                ))
            Null_Ada_Construct_Tree = null;
        else
            // Construct the object for Null_Ada_Construct_Tree
            Null_Ada_Construct_Tree =
                new Ada_Construct_Tree(
                    new AdaAccess(
                        Null_Ada_Construct_Tree_Access
                    ));

        return Null_Ada_Construct_Tree;
    }

    /**
     * This corresponds to Free method declared in
     * the Ada construct tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The auxiliary Ada tree data associated with Tree, which
     * must be freed.
     */
    public static void Free(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree )
    {

        int[ ] Tree_Access;

        // A missing Tree is sent as the null access rather than throwing, so the native Free
        // decides what freeing against no tree means.
        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        // Ada_Tree is released on the native side, but this Java wrapper is not cleared or marked,
        // so it must not be used or freed again after this call.
        Free_JNI(
            Tree_Access,
            Ada_Tree_Access
        );
    }

    /**
     * This corresponds to Generate_Ada_Construct_Tree function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree from which the Ada tree data is generated
     * @param Buffer The buffer that contains the source of Tree
     * @return The created Ada_Construct_Tree, or null
     */
    public static Ada_Construct_Tree Generate_Ada_Construct_Tree(
        Construct_Tree Tree,
        AdaString Buffer )
    {

        Ada_Construct_Tree Return_Value;

        int[ ] Tree_Access;

        // Each object argument is lowered to its raw access, with null sent as the null access;
        // every method here follows the same rule.
        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Buffer_Access;

        if ( Buffer == null )
            Buffer_Access = AdaAccess.nullAccess;
        else
            Buffer_Access = Buffer.getAccess( );

        // Tree and Buffer are passed as accesses only, so Buffer has to describe the same source
        // that Tree was built from for the result to match.
        int[ ] Generate_Ada_Construct_Tree_Access =
            Generate_Ada_Construct_Tree_JNI(
                Tree_Access,
                Buffer_Access
            );

        // A null access from the native generator is the failure case and gives a Java null
        // instead of an empty wrapper.
        if ( AdaAccess.isNull(
                    Generate_Ada_Construct_Tree_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Generate_Ada_Construct_Tree
            Return_Value =
                new Ada_Construct_Tree(
                    new AdaAccess(
                        Generate_Ada_Construct_Tree_Access
                    ));

        // Only the generated Ada tree is marked as owned; the wrapper returned by
        // Null_Ada_Construct_Tree is left unowned, since that value is shared and must not be
        // released by its holder.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Generate_Ada_Construct_Trees function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Spec_Tree The spec Construct_Tree
     * @param Body_Tree The body Construct_Tree of the spec
     * @param Spec_Buffer The unit source of spec
     * @param Body_Buffer The unit source of body
     * @param Spec_Ada_Tree The spec Ada_Construct_Tree
     * @param Body_Ada_Tree The body Ada_Construct_Tree
     */
    public static void Generate_Ada_Construct_Trees(
        Construct_Tree Spec_Tree,
        Construct_Tree Body_Tree,
        AdaString Spec_Buffer,
        AdaString Body_Buffer,
        Ada_Construct_Tree Spec_Ada_Tree,
        Ada_Construct_Tree Body_Ada_Tree )
    {

        int[ ] Spec_Tree_Access;

        if ( Spec_Tree == null )
            Spec_Tree_Access = AdaAccess.nullAccess;
        else
            Spec_Tree_Access = Spec_Tree.getAccess( );

        int[ ] Body_Tree_Access;

        if ( Body_Tree == null )
            Body_Tree_Access = AdaAccess.nullAccess;
        else
            Body_Tree_Access = Body_Tree.getAccess( );

        int[ ] Spec_Buffer_Access;

        if ( Spec_Buffer == null )
            Spec_Buffer_Access = AdaAccess.nullAccess;
        else
            Spec_Buffer_Access = Spec_Buffer.getAccess( );

        int[ ] Body_Buffer_Access;

        if ( Body_Buffer == null )
            Body_Buffer_Access = AdaAccess.nullAccess;
        else
            Body_Buffer_Access = Body_Buffer.getAccess( );

        int[ ] Spec_Ada_Tree_Access;

        if ( Spec_Ada_Tree == null )
            Spec_Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Spec_Ada_Tree_Access = Spec_Ada_Tree.getAccess( );

        int[ ] Body_Ada_Tree_Access;

        if ( Body_Ada_Tree == null )
            Body_Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Body_Ada_Tree_Access = Body_Ada_Tree.getAccess( );

        // Spec_Ada_Tree and Body_Ada_Tree are passed in as existing objects and are filled on the
        // native side; this method returns nothing and creates no new wrappers.
        Generate_Ada_Construct_Trees_JNI(
            Spec_Tree_Access,
            Body_Tree_Access,
            Spec_Buffer_Access,
            Body_Buffer_Access,
            Spec_Ada_Tree_Access,
            Body_Ada_Tree_Access
        );
    }

    /**
     * This corresponds to Get_Spec function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Iter Construct_Tree_Iterator of which its spec is found
     * @return The spec of the entity which is pointed by Iter, or null
     */
    public static Construct_Cell_Access Get_Spec(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree,
        Construct_Tree_Iterator Iter )
    {

        Construct_Cell_Access Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Iter_Access;

        if ( Iter == null )
            Iter_Access = AdaAccess.nullAccess;
        else
            Iter_Access = Iter.getAccess( );

        // The three accesses are passed in this fixed order; it must match the parameter order of
        // Get_Spec_JNI.
        int[ ] Get_Spec_Access =
            Get_Spec_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Iter_Access
            );

        // No spec found comes back as a null access and is returned as null.
        if ( AdaAccess.isNull(
                    Get_Spec_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Spec
            Return_Value =
                new Construct_Cell_Access(
                    new AdaAccess(
                        Get_Spec_Access
                    ));

        // Marks the returned cell as owned by the Java wrapper, so the caller holds its own handle
        // on it rather than a view that depends on the lifetime of Tree or Ada_Tree.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Get_First_Body function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Iter Construct_Tree_Iterator of which its body is found
     * @return The body of the entity which is pointed by Iter, or null
     */
    public static Construct_Cell_Access Get_First_Body(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree,
        Construct_Tree_Iterator Iter )
    {

        Construct_Cell_Access Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Iter_Access;

        if ( Iter == null )
            Iter_Access = AdaAccess.nullAccess;
        else
            Iter_Access = Iter.getAccess( );

        int[ ] Get_First_Body_Access =
            Get_First_Body_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Iter_Access
            );

        // No body found comes back as a null access and is returned as null.
        if ( AdaAccess.isNull(
                    Get_First_Body_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_First_Body
            Return_Value =
                new Construct_Cell_Access(
                    new AdaAccess(
                        Get_First_Body_Access
                    ));

        // Same ownership rule as Get_Spec: a non-null body cell handed back here is owned by the
        // caller's wrapper.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Get_Second_Body function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Iter Construct_Tree_Iterator of which its body is found
     * @return The second body of the entity which is pointed by Iter, or null
     */
    public static Construct_Cell_Access Get_Second_Body(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree,
        Construct_Tree_Iterator Iter )
    {

        Construct_Cell_Access Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Iter_Access;

        if ( Iter == null )
            Iter_Access = AdaAccess.nullAccess;
        else
            Iter_Access = Iter.getAccess( );

        int[ ] Get_Second_Body_Access =
            Get_Second_Body_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Iter_Access
            );

        // An entity with no second body gets a null access here and so a Java null.
        if ( AdaAccess.isNull(
                    Get_Second_Body_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Second_Body
            Return_Value =
                new Construct_Cell_Access(
                    new AdaAccess(
                        Get_Second_Body_Access
                    ));

        // Same ownership rule as Get_First_Body: the second body, when present, is owned by the
        // returned wrapper.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Get_Most_Complete_View function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Iter Construct_Tree_Iterator of which its most complete view is
     * found
     * @return The most complete version of Iter, or null
     */
    public static Construct_Cell_Access Get_Most_Complete_View(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree,
        Construct_Tree_Iterator Iter )
    {

        Construct_Cell_Access Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Iter_Access;

        if ( Iter == null )
            Iter_Access = AdaAccess.nullAccess;
        else
            Iter_Access = Iter.getAccess( );

        int[ ] Get_Most_Complete_View_Access =
            Get_Most_Complete_View_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Iter_Access
            );

        // A null access, for example when no view is found, yields null rather than a wrapper.
        if ( AdaAccess.isNull(
                    Get_Most_Complete_View_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Most_Complete_View
            Return_Value =
                new Construct_Cell_Access(
                    new AdaAccess(
                        Get_Most_Complete_View_Access
                    ));

        // Owned like the other cell lookups, so the returned view stays tied to the caller's
        // wrapper rather than to Iter.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Is_Most_Complete_View function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Iter Construct_Tree_Iterator that is examined
     * @return true if Iter is the most complete view
     */
    public static boolean Is_Most_Complete_View(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree,
        Construct_Tree_Iterator Iter )
    {

        boolean Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Iter_Access;

        if ( Iter == null )
            Iter_Access = AdaAccess.nullAccess;
        else
            Iter_Access = Iter.getAccess( );

        // Boolean results cross the native boundary directly, so there is no null case and no
        // ownership flag here.
        Return_Value =
            Is_Most_Complete_View_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Iter_Access
            );

        return Return_Value;
    }

    /**
     * This corresponds to Is_First_Occurence function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Iter Construct_Tree_Iterator that is examined
     * @return true if Iter is the first occurence
     */
    public static boolean Is_First_Occurence(
        Construct_Tree Tree,
        Ada_Construct_Tree Ada_Tree,
        Construct_Tree_Iterator Iter )
    {

        boolean Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Iter_Access;

        if ( Iter == null )
            Iter_Access = AdaAccess.nullAccess;
        else
            Iter_Access = Iter.getAccess( );

        Return_Value =
            Is_First_Occurence_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Iter_Access
            );

        return Return_Value;
    }

    /**
     * This corresponds to Get_Visible_Constructs function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree is defined
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Offset Location from which the visibility is computed
     * @param Name Name of the constructs to look for
     * @param Use_Wise Passed through to the native call
     * @param Is_Partial Passed through to the native call
     * @return The visible constructs, or null
     */
    public static Construct_Tree_Iterator_Array
        Get_Visible_Constructs(
            Construct_Tree Tree,
            Ada_Construct_Tree Ada_Tree,
            int Offset,
            AdaString Name,
            boolean Use_Wise,
            boolean Is_Partial )
    {

        Construct_Tree_Iterator_Array Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Name_Access;

        if ( Name == null )
            Name_Access = AdaAccess.nullAccess;
        else
            Name_Access = Name.getAccess( );

        // Offset is a plain int sent unchanged; no range check is made on the Java side, so an
        // out-of-range value is left to the native side to handle.
        int[ ] Get_Visible_Constructs_Access =
            Get_Visible_Constructs_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Offset,
                Name_Access,
                Use_Wise,
                Is_Partial
            );

        // An empty or failed lookup arrives as the null access and is returned as null; callers
        // must check for null before iterating.
        if ( AdaAccess.isNull(
                    Get_Visible_Constructs_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Visible_Constructs
            Return_Value =
                new Construct_Tree_Iterator_Array(
                    new AdaAccess(
                        Get_Visible_Constructs_Access
                    ));

        // The iterator array is marked owned so that the one wrapper that receives it is
        // responsible for it; do not hand the same native access to a second wrapper.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Get_Visible_Constructs function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree is defined
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param From The iterator from which the visibility is computed
     * @param Name Name of the constructs to look for
     * @param Use_Wise Passed through to the native call
     * @param Is_Partial Passed through to the native call
     * @return The visible constructs, or null
     */
    public static Construct_Tree_Iterator_Array
        Get_Visible_Constructs(
            Construct_Tree Tree,
            Ada_Construct_Tree Ada_Tree,
            Construct_Tree_Iterator From,
            AdaString Name,
            boolean Use_Wise,
            boolean Is_Partial )
    {

        Construct_Tree_Iterator_Array Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] From_Access;

        if ( From == null )
            From_Access = AdaAccess.nullAccess;
        else
            From_Access = From.getAccess( );

        int[ ] Name_Access;

        if ( Name == null )
            Name_Access = AdaAccess.nullAccess;
        else
            Name_Access = Name.getAccess( );

        // Overload resolution picks the native method by argument types: here From is an int[]
        // access, while the first overload passes Offset as an int.
        int[ ] Get_Visible_Constructs_Access =
            Get_Visible_Constructs_JNI(
                Tree_Access,
                Ada_Tree_Access,
                From_Access,
                Name_Access,
                Use_Wise,
                Is_Partial
            );

        if ( AdaAccess.isNull(
                    Get_Visible_Constructs_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Visible_Constructs
            Return_Value =
                new Construct_Tree_Iterator_Array(
                    new AdaAccess(
                        Get_Visible_Constructs_Access
                    ));

        // Same ownership rule as the offset-based overload: the returned array belongs to this
        // wrapper alone.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Get_Visible_Constructs function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Start_Entity Location from which the visibility is computed
     * @param Id Composite identifier of the constructs to look for
     * @param Use_Wise Passed through to the native call
     * @return The visible constructs, or null
     */
    public static Construct_Tree_Iterator_Array
        Get_Visible_Constructs(
            Construct_Tree Tree,
            Ada_Construct_Tree Ada_Tree,
            Construct_Tree_Iterator Start_Entity,
            Composite_Identifier Id,
            boolean Use_Wise )
    {

        Construct_Tree_Iterator_Array Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Start_Entity_Access;

        if ( Start_Entity == null )
            Start_Entity_Access = AdaAccess.nullAccess;
        else
            Start_Entity_Access = Start_Entity.getAccess( );

        int[ ] Id_Access;

        if ( Id == null )
            Id_Access = AdaAccess.nullAccess;
        else
            Id_Access = Id.getAccess( );

        // This native overload takes five arguments and no Is_Partial flag, and is distinguished
        // from the Offset variant by Start_Entity being an int[].
        int[ ] Get_Visible_Constructs_Access =
            Get_Visible_Constructs_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Start_Entity_Access,
                Id_Access,
                Use_Wise
            );

        if ( AdaAccess.isNull(
                    Get_Visible_Constructs_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Visible_Constructs
            Return_Value =
                new Construct_Tree_Iterator_Array(
                    new AdaAccess(
                        Get_Visible_Constructs_Access
                    ));

        // The array built from a composite identifier is owned by the returned wrapper, exactly
        // like the name-based overloads.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Get_Visible_Constructs function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The Construct_Tree on which the auxiliary Ada_Tree data
     * belong
     * @param Ada_Tree The aux Ada tree data which is associated with Tree
     * @param Offset Location from which the visibility is computed
     * @param Id Composite identifier of the constructs to look for
     * @param Use_Wise Passed through to the native call
     * @return The visible constructs, or null
     */
    public static Construct_Tree_Iterator_Array
        Get_Visible_Constructs(
            Construct_Tree Tree,
            Ada_Construct_Tree Ada_Tree,
            int Offset,
            Composite_Identifier Id,
            boolean Use_Wise )
    {

        Construct_Tree_Iterator_Array Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] Ada_Tree_Access;

        if ( Ada_Tree == null )
            Ada_Tree_Access = AdaAccess.nullAccess;
        else
            Ada_Tree_Access = Ada_Tree.getAccess( );

        int[ ] Id_Access;

        if ( Id == null )
            Id_Access = AdaAccess.nullAccess;
        else
            Id_Access = Id.getAccess( );

        // Like the Start_Entity overload there is no Is_Partial flag; Offset is passed as a plain
        // int.
        int[ ] Get_Visible_Constructs_Access =
            Get_Visible_Constructs_JNI(
                Tree_Access,
                Ada_Tree_Access,
                Offset,
                Id_Access,
                Use_Wise
            );

        if ( AdaAccess.isNull(
                    Get_Visible_Constructs_Access
                ))
            Return_Value = null;
        else
            // Construct the object for Get_Visible_Constructs
            Return_Value =
                new Construct_Tree_Iterator_Array(
                    new AdaAccess(
                        Get_Visible_Constructs_Access
                    ));

        // Ownership is marked here too, so all four Get_Visible_Constructs overloads hand back
        // arrays with the same lifetime rule.
        if ( Return_Value != null )
            Return_Value.isOwned = true;
        return Return_Value;
    }

    /**
     * This corresponds to Is_Enum_Type function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Tree The tree
     * @param It The iterator that is examined
     * @return true if It denotes an enumerated type
     */
    public static boolean Is_Enum_Type(
        Construct_Tree Tree,
        Construct_Tree_Iterator It )
    {

        boolean Return_Value;

        int[ ] Tree_Access;

        if ( Tree == null )
            Tree_Access = AdaAccess.nullAccess;
        else
            Tree_Access = Tree.getAccess( );

        int[ ] It_Access;

        if ( It == null )
            It_Access = AdaAccess.nullAccess;
        else
            It_Access = It.getAccess( );

        // Unlike the view queries, this query needs no Ada_Tree, only the construct tree and the
        // iterator.
        Return_Value =
            Is_Enum_Type_JNI(
                Tree_Access,
                It_Access
            );

        return Return_Value;
    }

    /**
     * This corresponds to Ada_Tree_Lang function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @return the Ada tree language
     */
    public static Tree_Language Ada_Tree_Lang( )
    {

        Tree_Language Return_Value;

        // The native side returns a Tree_Language object directly, not an access, so there is no
        // null-access check or wrapper built here.
        Return_Value =
            Ada_Tree_Lang_JNI( );

        return Return_Value;
    }

    /**
     * This corresponds to Is_Body_Of function declared in
     * Ada_Construct_Tree Ada package.
     *
     * @param Body_Tree The Construct_Tree of the body
     * @param Spec_Tree The Construct_Tree of the spec
     * @return true if Body_Tree is the body of Spec_Tree
     */
    public static boolean Is_Body_Of(
        Construct_Tree Body_Tree,
        Construct_Tree Spec_Tree )
    {

        boolean Return_Value;

        int[ ] Body_Tree_Access;

        if ( Body_Tree == null )
            Body_Tree_Access = AdaAccess.nullAccess;
        else
            Body_Tree_Access = Body_Tree.getAccess( );

        int[ ] Spec_Tree_Access;

        if ( Spec_Tree == null )
            Spec_Tree_Access = AdaAccess.nullAccess;
        else
            Spec_Tree_Access = Spec_Tree.getAccess( );

        // Argument order matters here, body first and then spec; swapping them changes the
        // question being asked.
        Return_Value =
            Is_Body_Of_JNI(
                Body_Tree_Access,
                Spec_Tree_Access
            );

        return Return_Value;
    }


    /**
     * All native entry points take and return accesses as int[]; their Java names and signatures
     * have to stay in step with the native library, or linking fails at the first call.
     */
    private static native int[ ] Null_Ada_Construct_Tree_JNI( );
    private static native void Free_JNI( int[ ] Tree, int[ ] Ada_Tree );
    private static native int[ ] Generate_Ada_Construct_Tree_JNI( int[ ] Tree, int[ ] Buffer );
    private static native void Generate_Ada_Construct_Trees_JNI(
        int[ ] Spec_Tree,
        int[ ] Body_Tree,
        int[ ] Spec_Buffer,
        int[ ] Body_Buffer,
        int[ ] Spec_Ada_Tree,
        int[ ] Body_Ada_Tree );
    private static native int[ ] Get_Spec_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Iter );
    private static native int[ ] Get_First_Body_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Iter );
    private static native int[ ] Get_Second_Body_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Iter );
    private static native int[ ] Get_Most_Complete_View_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Iter );
    private static native boolean Is_Most_Complete_View_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Iter );
    private static native boolean Is_First_Occurence_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Iter );
    /**
     * The four Get_Visible_Constructs_JNI overloads differ only in parameter types (int against
     * int[]) and in whether Is_Partial is present; keep these distinct so overload resolution
     * stays unambiguous.
     */
    private static native int[ ] Get_Visible_Constructs_JNI( int[ ] Tree, int[ ] Ada_Tree, int Offset, int[ ] Name, boolean Use_Wise, boolean Is_Partial );
    private static native int[ ] Get_Visible_Constructs_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] From, int[ ] Name, boolean Use_Wise, boolean Is_Partial );
    private static native int[ ] Get_Visible_Constructs_JNI( int[ ] Tree, int[ ] Ada_Tree, int[ ] Start_Entity, int[ ] Id, boolean Use_Wise );
    private static native int[ ] Get_Visible_Constructs_JNI( int[ ] Tree, int[ ] Ada_Tree, int Offset, int[ ] Id, boolean Use_Wise );
    private static native boolean Is_Enum_Type_JNI( int[ ] Tree, int[ ] It );
    private static native Tree_Language Ada_Tree_Lang_JNI( );
    private static native boolean Is_Body_Of_JNI( int[ ] Body_Tree, int[ ] Spec_Tree );

}
