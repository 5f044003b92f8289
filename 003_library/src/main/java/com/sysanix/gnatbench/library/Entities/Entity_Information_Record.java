/*
 * Wraps a native entity record through a handle held in adaAccess; each public method hands this
 * object, plus its arguments, to a private native method. Object arguments such as File_Location
 * or Entity_Instantiation are passed as int[] handles, with null becoming AdaAccess.nullAccess,
 * while entity arguments go across as Java objects. Getters that get back an int[] handle turn a
 * null handle into null and otherwise build the matching wrapper; most of them mark that wrapper
 * owned so it releases its native record. Setters build the links between entities: kind,
 * attributes, scope end, type, returned type, renaming, overriding, calls and references. Only an
 * object that owns its record frees it, in finalize, between LibrarySemaphore.startGPSWork and
 * stopGPSWork.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.IntegerRef;
import com.sysanix.jni.ObjectRef;

/**
 * Contains all of the information about a specific entity including declaration
 * location, kind, use references, text representation, etc.
 */
public class Entity_Information_Record extends AdaObject {
    /**
     * The native code decides equality once null and objects of a different runtime class are
     * ruled out.
     */
    public boolean equals(java.lang.Object obj) {
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance, and it keeps the cast below from failing.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        return equals_JNI(this, ((AdaObject) obj));
    }


    /**
     * Creates a new native record. The superclass first gets an AdaAccess with a null handle, then
     * adaAccess is replaced by the handle that native construction returns, and isOwned makes
     * finalize free it.
     */
    public Entity_Information_Record() {
        super(new AdaAccess((int[]) null));
        adaAccess = Entity_Information_Record_JNI();
        this.isOwned = true;
    }

    /** Constructor for when package requires access to this type */
    public Entity_Information_Record(
        AdaAccess accIn)
    {
        // Adopts a handle that already exists without building a new record; this constructor does
        // not set isOwned, so the code that makes the wrapper decides ownership, as the getters
        // below do.
        super();
        adaAccess = accIn.fAcc;
    }

    /**
     * Only an owned object frees its native record. The depth that startGPSWork returns is given
     * back to stopGPSWork in a finally block, so the semaphore is released even when adaFree
     * throws.
     */
    public void finalize() {
        if (this.isOwned) {
		    int semDepth = LibrarySemaphore.startGPSWork();
            try {
                adaFree(this.adaAccess);
            } finally {
               LibrarySemaphore.stopGPSWork(semDepth);
            }
        }
    }

    /** Holder used for passing an object by reference. */
    public static class Ref implements ObjectRef {
        /** Reference to the actual value. */
        public Entity_Information_Record ref;
        /** Sets the object reference value. */
        public void setValue(java.lang.Object r) {
            // The cast throws ClassCastException for any object that is not an
            // Entity_Information_Record, and a null goes through unchanged.
            ref = (Entity_Information_Record) r;
        }
        /** Retrieves the object reference value. */
        public java.lang.Object getValue() {
            return this.ref;
        }
    }

    /** Creates a new object reference. */
    public ObjectRef NewObjectRef() {
        // The holder comes back already pointing at this object, so a by-reference call starts
        // with this value in it.
        Ref ref = new Ref();
        ref.setValue(this);
        return ref;
    }

    //   Called before using the entity.

    public void Ref() {
        // Passes this object to the native side and returns nothing.
        Ref_JNI(this);
    }

    //   Retrieves the location at which the current scope of the entity
    //   ends, and the kind of that end of scope.

    public void Get_End_Of_Scope(
        File_Location Location,
        IntegerRef Kind)
    {
        // A null Location is sent as nullAccess. Kind is an IntegerRef holder, so the native call
        // can give the kind back through it next to the location.
        int[] Location_acc;
        if (Location == null) {
            Location_acc = AdaAccess.nullAccess;
        } else {
            Location_acc = Location.getAccess();
        }

        Get_End_Of_Scope_JNI(this, Location_acc, Kind);
    }

    //   Returns the name of the entity, or null if there is none.

    public AdaString Get_Name() {
        // The AdaString wrapper is not marked owned here, unlike the results of the other
        // handle-returning getters in this class.
        int[] result_acc = Get_Name_JNI(this);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new AdaString(result_acc);
        }

        return (AdaString) result;
    }

    //   Returns the point at which the entity is declared.

    public File_Location Get_Declaration_Of() {
        // A null handle means there is no declaration and yields null. Otherwise the new
        // File_Location is flagged isOwned, so this wrapper takes on the native location.
        int[] result_acc = Get_Declaration_Of_JNI(this);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new File_Location(new AdaAccess(result_acc));
        }

        if (result != null) {
            result.isOwned = true;
        }

        return (File_Location) result;
    }


    /**
     * This follows the same pattern as Get_Declaration_Of: null for a null handle, otherwise an
     * owned E_Kind wrapper.
     */
    public E_Kind Get_Kind() {
        int[] result_acc = Get_Kind_JNI(this);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new E_Kind(new AdaAccess(result_acc));
        }

        if (result != null) {
            result.isOwned = true;
        }

        return (E_Kind) result;
    }


    /**
     * The result is null for a null handle, otherwise an owned Entity_Attributes wrapper.
     */
    public Entity_Attributes Get_Attributes() {
        int[] result_acc = Get_Attributes_JNI(this);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new Entity_Attributes(new AdaAccess(result_acc));
        }

        if (result != null) {
            result.isOwned = true;
        }

        return (Entity_Attributes) result;
    }


    //   Returns the type returned by this entity, if any.

    public Entity_Information_Record Get_Returned_Type() {
        // The native call returns a Java object directly, so no handle check or ownership flag is
        // applied here.
        return Get_Returned_Type_JNI(this);
    }

    //   Returns the type of the entity, that is the type of a variable
    //   for instance.

    public Entity_Information_Record Get_Type_Of() {
        return Get_Type_Of_JNI(this);
    }

    /**
     * The answer comes straight from the native side.
     */
    public boolean Is_Predefined_Entity() {
        return Is_Predefined_Entity_JNI(this);
    }

    //   Returns the type this entity is a primitive operation of,
    //   or null if it is no primitive operation.

    public Entity_Information_Record Is_Primitive_Operation_Of() {
        return Is_Primitive_Operation_Of_JNI(this);
    }

    /**
     * A null Kind is sent as nullAccess rather than as a Java null.
     */
    public void Set_Kind(
        E_Kind Kind)
    {
        int[] Kind_acc;
        if (Kind == null) {
            Kind_acc = AdaAccess.nullAccess;
        } else {
            Kind_acc = Kind.getAccess();
        }

        Set_Kind_JNI(this, Kind_acc);
    }


    /**
     * A null Attributes is sent as nullAccess.
     */
    public void Set_Attributes(
        Entity_Attributes Attributes)
    {
        int[] Attributes_acc;
        if (Attributes == null) {
            Attributes_acc = AdaAccess.nullAccess;
        } else {
            Attributes_acc = Attributes.getAccess();
        }

        Set_Attributes_JNI(this, Attributes_acc);
    }


    /**
     * Here Kind is a plain int going in, unlike the IntegerRef used to read it back in
     * Get_End_Of_Scope. A null Location becomes nullAccess.
     */
    public void Set_End_Of_Scope(
        File_Location Location,
        int           Kind)
    {
        int[] Location_acc;
        if (Location == null) {
            Location_acc = AdaAccess.nullAccess;
        } else {
            Location_acc = Location.getAccess();
        }

        Set_End_Of_Scope_JNI(this, Location_acc, Kind);
    }

    /**
     * The entity argument goes across as a Java object, not a handle, so a null is passed through
     * as it is.
     */
    public void Set_Is_Renaming_Of(
        Entity_Information_Record Renaming_Of)
    {
        Set_Is_Renaming_Of_JNI(this, Renaming_Of);
    }

    public void Set_Overriden_Entity(
        Entity_Information_Record Overriden)
    {
        Set_Overriden_Entity_JNI(this, Overriden);
    }

    public void Set_Is_Instantiation(
        Entity_Information_Record Of_Generic)
    {
        Set_Is_Instantiation_JNI(this, Of_Generic);
    }

    /**
     * Each optional handle argument is mapped on its own. For example, Add_Reference(loc, k, null)
     * sends loc's handle, k and nullAccess.
     */
    public void Add_Reference(
        File_Location             Location,
        int                       Kind,
        Entity_Instantiation      From_Instantiation_At)
    {
        int[] Location_acc;
        if (Location == null) {
            Location_acc = AdaAccess.nullAccess;
        } else {
            Location_acc = Location.getAccess();
        }

        int[] From_Instantiation_At_acc;
        if (From_Instantiation_At == null) {
            From_Instantiation_At_acc = AdaAccess.nullAccess;
        } else {
            From_Instantiation_At_acc = From_Instantiation_At.getAccess();
        }

        Add_Reference_JNI(this, Location_acc, Kind, From_Instantiation_At_acc);
    }

    //   Marks the "called" as being called by "this".

    public void Add_Called(
        Entity_Information_Record Called)
    {
        Add_Called_JNI(this, Called);
    }

    //    Mark "this" as called at the point it was declared.

    public void Set_Caller_At_Declaration(
        Entity_Information_Record Caller)
    {
        Set_Caller_At_Declaration_JNI(this, Caller);
    }

    //    Indicate that this entity is of type "Is_Of_Type"

    public void Set_Type_Of(
        Entity_Information_Record Is_Of_Type,
        boolean                   Is_Subtype)
    {
        // Is_Subtype is forwarded unchanged together with the target type.
        Set_Type_Of_JNI(this, Is_Of_Type, Is_Subtype);
    }

    //    Add Primitive subprogram

    public void Add_Primitive_Subprogram(
        Entity_Information_Record Primitive)
    {
        Add_Primitive_Subprogram_JNI(this, Primitive);
    }

    //    Marks "this" (typically an access or pointer type) as pointing
    //    to "Points_To"

    public void Set_Pointed_Type(
        Entity_Information_Record Points_To)
    {
        Set_Pointed_Type_JNI(this, Points_To);
    }

    public void Set_Returned_Type(
        Entity_Information_Record Returns)
    {
        Set_Returned_Type_JNI(this, Returns);
    }


    /**
     * The native side gives the boolean result with no wrapping.
     */
    public boolean Is_Subprogram() {
        return Is_Subprogram_JNI(this);
    }

    //    Returns the declaration of "this" stored in a reference

    public Entity_Reference Declaration_As_Reference() {
        // A null handle yields null. Otherwise the Entity_Reference wrapper is marked owned, so it
        // frees that native reference.
        int[] result_acc = Declaration_As_Reference_JNI(this);

        AdaObject result;
        if (AdaAccess.isNull(result_acc))
        {
            result = (AdaObject) null;
        }
        else
        {
            result = new Entity_Reference(new AdaAccess(result_acc));
        }

        if (result != null) {
            result.isOwned = true;
        }

        return (Entity_Reference) result;
    }


    /**
     * This takes Java objects, while the sibling classes' equals_JNI takes raw int[] handles.
     */
    private native boolean equals_JNI(
        java.lang.Object this_obj, java.lang.Object other);


    private native int[] Entity_Information_Record_JNI();
    /**
     * This is static and takes only the raw handle, because finalize calls it with adaAccess
     * rather than with the object.
     */
    private static native void adaFree(int[] access);

    private native void Ref_JNI(
        Entity_Information_Record self);

    private native void Get_End_Of_Scope_JNI(
        Entity_Information_Record self,
        int[]                     Location,
        IntegerRef                Kind);

    private native int[] Get_Name_JNI(
        Entity_Information_Record self);

    private native int[] Get_Declaration_Of_JNI(
        Entity_Information_Record self);

    private native int[] Get_Kind_JNI(
        Entity_Information_Record self);

    private native int[] Get_Attributes_JNI(
        Entity_Information_Record self);

    /**
     * These native methods return wrapper objects themselves, unlike the int[]-returning ones that
     * the Java code wraps.
     */
    private native Entity_Information_Record Get_Returned_Type_JNI(
        Entity_Information_Record self);

    private native Entity_Information_Record Get_Type_Of_JNI(
        Entity_Information_Record self);

    private native boolean Is_Predefined_Entity_JNI(
        Entity_Information_Record self);

    private native Entity_Information_Record Is_Primitive_Operation_Of_JNI(
        Entity_Information_Record self);

    private native void Set_Kind_JNI(
        Entity_Information_Record self,
        int[]                     Kind);

    private native void Set_Attributes_JNI(
        Entity_Information_Record self,
        int[]                     Attributes);

    private native void Set_End_Of_Scope_JNI(
        Entity_Information_Record self,
        int[]                     Location,
        int                       Kind);

    private native void Set_Is_Renaming_Of_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Renaming_Of);

    private native void Set_Overriden_Entity_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Overriden);

    private native void Set_Is_Instantiation_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Of_Generic);

    private native void Add_Reference_JNI(
        Entity_Information_Record self,
        int[]                     Location,
        int                       Kind,
        int[]                     From_Instantiation_At);

    private native void Add_Called_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Called);

    private native void Set_Caller_At_Declaration_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Caller);

    private native void Set_Type_Of_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Is_Of_Type,
        boolean                   Is_Subtype);

    private native void Add_Primitive_Subprogram_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Primitive);

    private native void Set_Pointed_Type_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Points_To);

    private native void Set_Returned_Type_JNI(
        Entity_Information_Record self,
        Entity_Information_Record Returns);

    private native boolean Is_Subprogram_JNI(
        Entity_Information_Record self);

    private native int[] Declaration_As_Reference_JNI(
        Entity_Information_Record self);
}
