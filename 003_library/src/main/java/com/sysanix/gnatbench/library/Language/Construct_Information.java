/*
 * Wraps a native record describing one construct: its category, declaration flag, visibility,
 * name, profile, three source locations, attribute map and links to a previous and a next record.
 * Each property has a getter and a setter of the same name, and both pass this object's access
 * array to a matching native method. Getters that return objects wrap the returned access in a new
 * non-owning wrapper, or return null when the native side gives back a null access. Setters send
 * AdaAccess.nullAccess for a null argument. Only instances made by the no-argument constructor own
 * and free their native record.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

public class Construct_Information extends AdaObject
{
    /**
     * Borrowing constructor: isOwned stays unset, so finalize leaves the native record alive; Prev
     * and Next build their results this way.
     */
    public Construct_Information (AdaAccess access)
    {
        adaAccess = access.fAcc;
    }

    /**
     * Owning constructor: the native call allocates a fresh record, and isOwned makes finalize
     * free it.
     */
    public Construct_Information ()
    {
        super(new AdaAccess(null));
        adaAccess = Construct_Information_JNI ();
        isOwned = true;
    }

    public void finalize ()
    {
        if (isOwned)
        {
            // The semaphore depth is passed back in finally, so the work bracket is closed even if
            // adaFree throws.
            int semDepth = LibrarySemaphore.startGPSWork();

            try
            {
                adaFree (adaAccess);
            }
            finally
            {
                LibrarySemaphore.stopGPSWork (semDepth);
            }
        }
    }

    /**
     * Category and Visibility travel as plain ints, and this class does not interpret their
     * values.
     */
    public final int Category ()
    {
        int result;

        result = Category_JNI (this == null? AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    public final void Category (int Value)
    {
        Category_JNI (this == null? AdaAccess.nullAccess:this.getAccess(), Value);
    }

    public final boolean Is_Declaration ()
    {
        boolean result;

        result = Is_Declaration_JNI (this == null? AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    public final void Is_Declaration (boolean Value)
    {
        Is_Declaration_JNI (this == null? AdaAccess.nullAccess:this.getAccess(), Value);
    }

    public final int Visibility ()
    {
        int result;

        result = Visibility_JNI (this == null? AdaAccess.nullAccess:this.getAccess());
        return result;
    }

    public final void Visibility (int Value)
    {
        Visibility_JNI (this == null? AdaAccess.nullAccess:this.getAccess(), Value);
    }

    public final AdaString Name ()
    {
        AdaString result;

        int[] acc = Name_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        // A null native access becomes a Java null rather than an AdaString wrapping nothing;
        // otherwise each call returns a new AdaString around the returned access.
        result = AdaAccess.isNull(acc) ? null : new AdaString (acc);
        return result;
    }

    public final void Name (AdaString Value)
    {
        // A null Value is sent as AdaAccess.nullAccess, so the native side receives an explicit
        // null access instead of a Java null.
        Name_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                  Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    public final AdaString Profile ()
    {
        AdaString result;

        int[] acc = Profile_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        result = AdaAccess.isNull(acc) ? null : new AdaString (acc);
        return result;
    }

    public final void Profile (AdaString Value)
    {
        Profile_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                     Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    /**
     * Sloc_Start, Sloc_Entity and Sloc_End follow the same pattern, each returning a new
     * Source_Location or null.
     */
    public final Source_Location Sloc_Start ()
    {
        Source_Location result;

        int[] acc = Sloc_Start_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        result = AdaAccess.isNull(acc) ? null : new Source_Location (new AdaAccess (acc));
        return result;
    }

    public final void Sloc_Start (Source_Location Value)
    {
        Sloc_Start_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                        Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    public final Source_Location Sloc_Entity ()
    {
        Source_Location result;

        int[] acc = Sloc_Entity_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        result = AdaAccess.isNull(acc) ? null : new Source_Location (new AdaAccess (acc));
        return result;
    }

    public final void Sloc_Entity (Source_Location Value)
    {
        Sloc_Entity_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                         Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    public final Source_Location Sloc_End ()
    {
        Source_Location result;

        int[] acc = Sloc_End_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        result = AdaAccess.isNull(acc) ? null : new Source_Location (new AdaAccess (acc));
        return result;
    }

    public final void Sloc_End (Source_Location Value)
    {
        Sloc_End_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                      Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    /**
     * Each call builds a fresh borrowing wrapper, so two calls return distinct Java objects for
     * the same record; compare them with equals, not ==.
     */
    public final Construct_Information Prev ()
    {
        Construct_Information result;

        int[] acc = Prev_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        // Because the returned neighbour comes from the borrowing constructor, its own finalize
        // never frees it, so dropping it leaves the native record intact.
        result = AdaAccess.isNull(acc) ? null : new Construct_Information (new AdaAccess(acc));
        return result;
    }

    public final void Prev (Construct_Information Value)
    {
        Prev_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                  Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    public final Construct_Information Next ()
    {
        Construct_Information result;

        int[] acc = Next_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        result = AdaAccess.isNull(acc) ? null : new Construct_Information (new AdaAccess(acc));
        return result;
    }

    public final void Next (Construct_Information Value)
    {
        Next_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                  Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    public final Construct_Attribute_Map Attributes ()
    {
        Construct_Attribute_Map result;

        int[] acc = Attributes_JNI (this == null? AdaAccess.nullAccess:this.getAccess());

        // The map comes from Construct_Attribute_Map's borrowing constructor, so its finalize
        // never frees it; a null native access gives null.
        result = AdaAccess.isNull(acc) ? null
                 : new Construct_Attribute_Map (new AdaAccess(acc));

        return result;
    }

    public final void Attributes (Construct_Attribute_Map Value)
    {
        Attributes_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                        Value == null? AdaAccess.nullAccess:Value.getAccess());
    }

    /**
     * Forwards this record's access, Simple's access (nullAccess when Simple is null) and
     * Full_Copy unchanged to one native call; nothing is returned to Java.
     */
    public void To_Simple_Construct_Information (Simple_Construct_Information Simple, boolean Full_Copy)
    {
        To_Simple_Construct_Information_JNI (this == null? AdaAccess.nullAccess:this.getAccess(),
                                             Simple == null? AdaAccess.nullAccess:Simple.getAccess(),
                                             Full_Copy);
    }

    /**
     * Null or a different runtime class gives false without a native call; otherwise equality is
     * decided natively from the two access arrays.
     */
    public boolean equals (Object Right)
    {
        boolean result;

        if (Right == null || this.getClass() != Right.getClass())
            return false;

        result = equals_JNI (this == null? AdaAccess.nullAccess:((AdaObject)this).getAccess(),
                             (AdaObject)Right == null? AdaAccess.nullAccess:((AdaObject)Right).getAccess());
        return result;
    }

    /**
     * Each native method takes the receiver's access array first; each setter reuses its getter's
     * name with an extra value parameter, which Java overloading allows.
     */
    private native boolean equals_JNI (int[] Left, int[] Right);
    private native int[] Construct_Information_JNI ();
    private native static void adaFree (int[] ptr);
    private native int Category_JNI (int[] adaAcc);
    private native void Category_JNI (int[] adaAcc, int value);
    private native boolean Is_Declaration_JNI (int[] adaAcc);
    private native void Is_Declaration_JNI (int[] adaAcc, boolean value);
    private native int Visibility_JNI (int[] adaAcc);
    private native void Visibility_JNI (int[] adaAcc, int value);
    private native int[] Name_JNI (int[] adaAcc);
    private native void Name_JNI (int[] adaAcc, int[] value);
    private native int[] Profile_JNI (int[] adaAcc);
    private native void Profile_JNI (int[] adaAcc, int[] value);
    private native int[] Sloc_Start_JNI (int[] adaAcc);
    private native void Sloc_Start_JNI (int[] adaAcc, int[] value);
    private native int[] Sloc_Entity_JNI (int[] adaAcc);
    private native void Sloc_Entity_JNI (int[] adaAcc, int[] value);
    private native int[] Sloc_End_JNI (int[] adaAcc);
    private native void Sloc_End_JNI (int[] adaAcc, int[] value);
    private native int[] Prev_JNI (int[] adaAcc);
    private native void Prev_JNI (int[] adaAcc, int[] value);
    private native int[] Next_JNI (int[] adaAcc);
    private native void Next_JNI (int[] adaAcc, int[] value);
    private native int[] Attributes_JNI (int[] adaAcc);
    private native void Attributes_JNI (int[] adaAcc, int[] value);
    private native void To_Simple_Construct_Information_JNI (int[] adaAcc, int[] Simple,
                                                             boolean Full_Copy);
}
