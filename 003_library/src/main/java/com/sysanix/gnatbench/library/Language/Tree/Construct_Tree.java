/*
 * Wraps a native construct tree held behind an access array and sends each query to a private
 * native method, passing the tree's access plus the access of each iterator argument. The
 * navigation methods (First, Last, Next, Prev, Get_Parent_Scope, Get_Last_Child, Get_Iterator_At)
 * each turn the returned array into a new Construct_Tree_Iterator that owns its native object.
 * When the native side returns a null access, they return null instead. Null Java arguments are
 * sent as AdaAccess.nullAccess rather than rejected. A tree made by the no-argument constructor is
 * released either through Free or later by finalize, and isOwned keeps a tree freed through Free
 * from being freed again by finalize.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Construct_Tree extends AdaObject
{
    @Override
    public boolean equals(Object Right)
    {
        // Null and objects of a different runtime class are rejected in Java before any native
        // call. Otherwise equals_JNI compares the two native accesses, so equality is decided on
        // the native side rather than by Java reference identity.
        return Right != null && getClass() == Right.getClass() &&
               equals_JNI(this      ==null?AdaAccess.nullAccess:((AdaObject)this      ).getAccess(),
                          (AdaObject)Right==null?AdaAccess.nullAccess:((AdaObject)Right).getAccess());
    }
    private native boolean equals_JNI
       (int[] Left,
        int[] Right);

    public  Construct_Tree()
    {
        // The superclass first gets an empty access, and the real one comes from
        // Construct_Tree_JNI on the next line. Setting isOwned makes finalize release it unless
        // Free has already cleared the flag.
        super(new AdaAccess((int[])null));
        adaAccess = Construct_Tree_JNI();
        isOwned = true;
    }

    private native int[] Construct_Tree_JNI
        ();

    // Wraps an existing native object without taking ownership of it.
    public Construct_Tree(AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    // Releases the native object only when this wrapper owns it.
    public void finalize()
    {
        if (isOwned == true)
        {
            // The depth returned by startGPSWork is handed back to stopGPSWork in the finally
            // block, so the pairing holds even if adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();
            try
            {
                adaFree(adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    private static native void adaFree
        (int[] adaAccess);

    /**
     * Frees the tree's contents natively and clears isOwned, so finalize no longer calls adaFree
     * on the same access again.
     */
    public  void Free()
    {
        Free_JNI(this==null?AdaAccess.nullAccess:this.getAccess());
        isOwned = false;
    }

    private native void Free_JNI
        (int[] Tree);

    public  Construct_Tree_Iterator First()
    {
        // Every iterator-returning method follows this pattern: a null native access yields null,
        // so callers must check the result before using it. A non-null access becomes a fresh
        // wrapper around that access.
        int[] first_Access = First_JNI(this==null?AdaAccess.nullAccess:this.getAccess());
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(first_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(first_Access));
        }
        // Marking the returned iterator owned makes its own finalize call adaFree on that access,
        // separately from this tree's lifetime.
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] First_JNI
        (int[] Tree);

    public  Construct_Tree_Iterator Last()
    {
        int[] last_Access = Last_JNI(this==null?AdaAccess.nullAccess:this.getAccess());
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(last_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(last_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Last_JNI
        (int[] Tree);

    public  Construct_Tree_Iterator Get_Parent_Scope
            (Construct_Tree_Iterator Iter)
    {
        // The iterator is resolved against this tree, and a null Iter is passed as nullAccess.
        // Whatever the native side returns then decides whether the result is null.
        int[] get_Parent_Scope_Access = Get_Parent_Scope_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                                             Iter==null?AdaAccess.nullAccess:Iter.getAccess());
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(get_Parent_Scope_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(get_Parent_Scope_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Get_Parent_Scope_JNI
        (int[] Tree,
         int[] Iter);

    public  Construct_Tree_Iterator Get_Iterator_At
            (int  Line,
             int  Line_Offset,
             int  From_Type,
             int  Position,
             Category_Array Categories_Seeked)
    {
        // All four position values are forwarded as raw ints, and a null Categories_Seeked is sent
        // as nullAccess instead of a category array.
        int[] get_Iterator_At_Access = Get_Iterator_At_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                                           Line,
                                                           Line_Offset,
                                                           From_Type,
                                                           Position,
                                                           Categories_Seeked==null?AdaAccess.nullAccess:Categories_Seeked.getAccess());
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(get_Iterator_At_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(get_Iterator_At_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Get_Iterator_At_JNI
        (int[] Tree,
         int  Line,
         int  Line_Offset,
         int  From_Type,
         int  Position,
         int[] Categories_Seeked);

    public  Construct_Tree_Iterator Next
            (Construct_Tree_Iterator Iter,
             int Scope_Policy)
    {
        // Scope_Policy is forwarded unchanged as an int, and its values are interpreted only by
        // Next_JNI.
        int[] next_Access = Next_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                     Iter==null?AdaAccess.nullAccess:Iter.getAccess(),
                                     Scope_Policy);
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(next_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(next_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Next_JNI
        (int[] Tree,
         int[] Iter,
         int Scope_Policy);

    public  Construct_Tree_Iterator Prev
            (Construct_Tree_Iterator Iter,
             int Scope_Policy)
    {
        // Mirrors Next with Prev_JNI, using the same Scope_Policy forwarding and the same
        // null-or-owned result handling.
        int[] prev_Access = Prev_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                     Iter==null?AdaAccess.nullAccess:Iter.getAccess(),
                                     Scope_Policy);
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(prev_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(prev_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Prev_JNI
        (int[] Tree,
         int[] Iter,
         int Scope_Policy);

    public  Construct_Tree_Iterator Get_Last_Child
            (Construct_Tree_Iterator Iter)
    {
        // A null native access, for example when Iter has no last child, gives null rather than an
        // empty iterator.
        int[] get_Last_Child_Access = Get_Last_Child_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                                         Iter==null?AdaAccess.nullAccess:Iter.getAccess());
        Construct_Tree_Iterator result;
        if (AdaAccess.isNull(get_Last_Child_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Tree_Iterator(new AdaAccess(get_Last_Child_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] Get_Last_Child_JNI
        (int[] Tree,
         int[] Iter);

    public  boolean Is_Same_Entity
            (Construct_Tree_Iterator Iter1,
             Construct_Tree_Iterator Iter2)
    {
        // Both iterators are compared natively in the context of this tree, unlike
        // Construct_Tree_Iterator.equals, which compares two accesses without any tree.
        boolean result = Is_Same_Entity_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                            Iter1==null?AdaAccess.nullAccess:Iter1.getAccess(),
                                            Iter2==null?AdaAccess.nullAccess:Iter2.getAccess());
        return result;
    }

    private native boolean Is_Same_Entity_JNI
        (int[] Tree,
         int[] Iter1,
         int[] Iter2);

    /**
     * The three Encloses overloads differ only in how the inner position is given: another
     * iterator, a line and line-offset pair, or a single offset. Each calls its own Encloses_JNI
     * overload, which Java picks by argument types, so those native signatures must stay distinct.
     */
    public  boolean Encloses
            (Construct_Tree_Iterator Scope,
             Construct_Tree_Iterator Iter)
    {
        boolean result = Encloses_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                      Scope==null?AdaAccess.nullAccess:Scope.getAccess(),
                                      Iter==null?AdaAccess.nullAccess:Iter.getAccess());
        return result;
    }

    private native boolean Encloses_JNI
        (int[] Tree,
         int[] Scope,
         int[] Iter);

    public  boolean Encloses
            (Construct_Tree_Iterator Scope,
             int  Line,
             int  Line_Offset)
    {
        // Line and Line_Offset are passed as two ints, which selects the four-parameter
        // Encloses_JNI.
        boolean result = Encloses_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                      Scope==null?AdaAccess.nullAccess:Scope.getAccess(),
                                      Line,
                                      Line_Offset);
        return result;
    }

    private native boolean Encloses_JNI
        (int[] Tree,
         int[] Scope,
         int  Line,
         int  Line_Offset);

    public  boolean Encloses
            (Construct_Tree_Iterator Scope,
             int  Offset)
    {
        // The single int Offset selects the three-parameter Encloses_JNI whose last parameter is
        // an int, not the iterator variant.
        boolean result = Encloses_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                      Scope==null?AdaAccess.nullAccess:Scope.getAccess(),
                                      Offset);
        return result;
    }

    private native boolean Encloses_JNI
        (int[] Tree,
         int[] Scope,
         int  Offset);

    public  AdaString Get_Full_Name
            (Construct_Tree_Iterator It)
    {
        // Unlike the iterator-returning methods, this wraps the native array without a null check,
        // so the result is always a non-null AdaString object.
        AdaString result = 
            new AdaString(Get_Full_Name_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                            It==null?AdaAccess.nullAccess:It.getAccess()));
        return result;
    }

    private native int[] Get_Full_Name_JNI
        (int[] Tree,
         int[] It);

    public  Construct_Cell_Access To_Construct_Access
            (Construct_Tree_Iterator Iterator)
    {
        // Returns an owned Construct_Cell_Access built from the access returned for Iterator, or
        // null when the native side returns a null access.
        int[] to_Construct_Access_Access = To_Construct_Access_JNI(this==null?AdaAccess.nullAccess:this.getAccess(),
                                                                   Iterator==null?AdaAccess.nullAccess:Iterator.getAccess());
        Construct_Cell_Access result;
        if (AdaAccess.isNull(to_Construct_Access_Access))
        {
            result = null;
        }
        else
        {
            result = new Construct_Cell_Access(new AdaAccess(to_Construct_Access_Access));
        }
        if (result != null) result.isOwned = true;
        return result;
    }

    private native int[] To_Construct_Access_JNI
        (int[] Tree,
         int[] Iterator);
}
