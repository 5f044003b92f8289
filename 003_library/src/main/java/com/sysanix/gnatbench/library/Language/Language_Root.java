/*
 * Wraps an Ada language object for Java. Each instance holds an Ada access array, and its concrete
 * methods forward to native calls, turning each wrapper argument into its access, or into the null
 * access when the argument is null. Subclasses implement the abstract queries, and private
 * callback methods run the reverse trip: they take a Language_Root and raw access arrays, wrap the
 * arrays in Java objects, call the matching public method on that instance and return the result's
 * access. An object or wrapper marked owned frees its Ada object when finalized, and that free
 * runs inside the library semaphore.
 */
package com.sysanix.gnatbench.library.Language;

import com.sysanix.gnatbench.library.Case_Handling.Casing_Exceptions;
import com.sysanix.gnatbench.library.LibrarySemaphore;

/**
 * <p>
 * Ada package Language.Language_Root
 * </p>
 */
public abstract class Language_Root extends com.sysanix.jni.AdaObject
{

    /**
     * Two instances are equal only when both have the same runtime class and the native comparison
     * of their Ada objects agrees. The cast to AdaObject cannot fail because the class check has
     * already passed.
     */
    @Override()
    public boolean equals(final Object Right)
    {
        // A null or an object of a different class is rejected in Java before any native call. So
        // two different subclasses never compare equal, even when they wrap the same Ada object.
        if (Right == null || getClass() != Right.getClass())
        {
            return false;
        }

        final boolean result = equals_JNI(this,
            (com.sysanix.jni.AdaObject) Right);

        return result;
    }

    /**
     * Create an new Ada object, with ownership
     */
    public Language_Root()
    {
        // The language requires the superclass call first, so it gets an access built from null.
        // The access from the native allocation then replaces it.
        super(new com.sysanix.jni.AdaAccess(null));

        adaAccess = Language_Root_JNI();
        // Setting isOwned is what makes finalize free this Ada object. The access-taking
        // constructor below does not touch the flag.
        isOwned = true;

    }

    /**
     * Create an new Ada object, without ownership
     */
    public Language_Root(final com.sysanix.jni.AdaAccess access)
    {
        // Wraps an existing Ada object by taking the array reference held in access.fAcc. isOwned
        // is not set here, so this constructor alone does not make finalize free anything.
        adaAccess = access.fAcc;

    }

    /**
     * Only owned objects free their Ada object. The depth returned by startGPSWork is handed back
     * to stopGPSWork in the finally block, so the semaphore is released even if adaFree throws.
     */
    @Override()
    public void finalize()
    {
        if (isOwned)
        {
            /* Freeing the Ada object is done inside the library semaphore. */
            final int semDepth = LibrarySemaphore.startGPSWork();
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

    /**
     * A mutable holder that lets a Language_Root travel where an ObjectRef is expected. setValue
     * casts, so storing an object of another type throws ClassCastException, while null is stored
     * as null.
     */
    public static class Ref implements com.sysanix.jni.ObjectRef
    {
        public Language_Root ref;

        @Override()
        public void setValue(final Object r)
        {
            ref = (Language_Root) r;
        }

        @Override()
        public Object getValue()
        {
            return ref;
        }
    }

    /**
     * Each call creates a separate holder pre-filled with this instance. Calling setValue on one
     * holder changes neither other holders nor this object.
     */
    public com.sysanix.jni.ObjectRef NewObjectRef()
    {
        final Ref ref = new Ref();
        ref.setValue(this);
        return ref;
    };

    /**
     * Abstract queries are supplied by subclasses. The callback methods further down call them on
     * a given instance and convert the returned wrapper to its access, sending the null access
     * when the result is null.
     */
    public abstract com.sysanix.jni.AdaString Get_Name();

    public abstract boolean Is_Simple_Type(
        final com.sysanix.jni.AdaString Type_Name);

    /**
     * Buffer is reduced to its access and First is passed unchanged, so a First of 5 reaches
     * native as 5. The two IntegerRef holders are handed over as the caller's own objects, so
     * whatever the native side stores in them is seen by the caller.
     */
    public void Looking_At(final com.sysanix.jni.AdaString Buffer,
        final int First, final com.sysanix.jni.IntegerRef Entity,
        final com.sysanix.jni.IntegerRef Next_Char)
    {
        Looking_At_JNI(this,
            (Buffer == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Buffer.getAccess()), First, Entity, Next_Char);
    }

    public abstract com.sysanix.jni.AdaString Keywords_String();

    public abstract com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher Keywords_Pattern();

    /**
     * The character travels as its int code, unchanged, and the answer is the native result as is.
     */
    public boolean Is_Word_Char(final int Char)
    {
        final boolean result = Is_Word_Char_JNI(this, Char);

        return result;
    }

    /**
     * A null Entity becomes the null access instead of failing in Java. The answer is the native
     * result.
     */
    public boolean Can_Tooltip_On_Entity(
        final com.sysanix.jni.AdaString Entity)
    {
        final boolean result = Can_Tooltip_On_Entity_JNI(this,
            (Entity == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Entity.getAccess()));

        return result;
    }

    public abstract com.sysanix.jni.AdaString Dereference_Name(
        final com.sysanix.jni.AdaString Name);

    public abstract com.sysanix.jni.AdaString Array_Item_Name(
        final com.sysanix.jni.AdaString Name,
        final com.sysanix.jni.AdaString Index);

    public abstract com.sysanix.jni.AdaString Record_Field_Name(
        final com.sysanix.jni.AdaString Name,
        final com.sysanix.jni.AdaString Field);

    public abstract Project_Field_Array Get_Project_Fields();

    public abstract Language_Context Get_Language_Context();

    /**
     * Params is passed by access, so the native side works on the caller's Indent_Parameters
     * object itself. Indent_Style is handed over as the caller's IntegerRef object.
     */
    public void Get_Indentation_Parameters(
        final Indent_Parameters Params,
        final com.sysanix.jni.IntegerRef Indent_Style)
    {
        Get_Indentation_Parameters_JNI(this,
            (Params == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Params.getAccess()),
            Indent_Style);
    }

    /**
     * Mirrors the getter, except that Indent_Style goes in as a plain int value rather than a
     * holder.
     */
    public void Set_Indentation_Parameters(
        final Indent_Parameters Params,
        final int Indent_Style)
    {
        Set_Indentation_Parameters_JNI(this,
            (Params == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Params.getAccess()),
            Indent_Style);
    }

    /**
     * Builds a Java Character_Set over the access the native call returns. A null access yields
     * null, and a non-null wrapper is marked owned, so from then on the returned wrapper answers
     * for the Ada set.
     */
    public com.sysanix.gnatbench.library.Ada.Strings.Maps.Character_Set Word_Character_Set()
    {
        final int[] setAccess = Word_Character_Set_JNI(this);

        final com.sysanix.gnatbench.library.Ada.Strings.Maps.Character_Set setResult;

        // isNull is checked before wrapping, so this method never returns a wrapper that holds a
        // null access.
        if (com.sysanix.jni.AdaAccess.isNull(setAccess))
        {
            setResult = null;
        }
        else
        {
            setResult = new com.sysanix.gnatbench.library.Ada.Strings.Maps.Character_Set(
                new com.sysanix.jni.AdaAccess(setAccess));
        }
        final com.sysanix.gnatbench.library.Ada.Strings.Maps.Character_Set setOwned = setResult;
        if (setOwned != null)
        {
            setOwned.isOwned = true;
        }
        return setOwned;
    }

    /**
     * Block is passed by access and both flags pass through unchanged. The returned access is
     * wrapped directly in a new AdaString, with no null check and no ownership flag applied here.
     */
    public com.sysanix.jni.AdaString Comment_Block(
        final com.sysanix.jni.AdaString Block, final boolean Comment,
        final boolean Clean)
    {
        final com.sysanix.jni.AdaString result = new com.sysanix.jni.AdaString(
            Comment_Block_JNI(this,
                (Block == null
                    ? com.sysanix.jni.AdaAccess.nullAccess
                    : Block.getAccess()),
                Comment, Clean));

        return result;
    }

    /**
     * Buffer and Result both go by access, so the native side works on the caller's Construct_List
     * object. A null Result arrives as the null access.
     */
    public void Parse_Constructs(final com.sysanix.jni.AdaString Buffer,
        final Construct_List Result)
    {
        Parse_Constructs_JNI(this,
            (Buffer == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Buffer.getAccess()),
            (Result == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Result.getAccess()));
    }

    /**
     * The Replace callback is passed as the Java object itself, while Buffer, Indent_Params and
     * Case_Exceptions are reduced to accesses. The integers go unchanged, so From 10, To 20 and
     * Indent_Offset 3 reach native as 10, 20 and 3.
     */
    public void Format_Buffer(
        final com.sysanix.jni.AdaString Buffer,
        final Replace_Text_Callback Replace, final int From, final int To,
        final Indent_Parameters Indent_Params, final int Indent_Offset,
        final Casing_Exceptions Case_Exceptions)
    {
        Format_Buffer_JNI(this,
            (Buffer == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Buffer.getAccess()),
            Replace, From, To,
            (Indent_Params == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Indent_Params.getAccess()),
            Indent_Offset,
            (Case_Exceptions == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Case_Exceptions.getAccess()));
    }

    /**
     * As with Replace in Format_Buffer, Callback is passed as a Java object, and only Buffer is
     * converted to an access.
     */
    public void Parse_Entities(final com.sysanix.jni.AdaString Buffer,
        final Entity_Callback Callback)
    {
        Parse_Entities_JNI(this,
            (Buffer == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Buffer.getAccess()),
            Callback);
    }

    /**
     * The four wrappers are each reduced to an access, or to the null access when null. The
     * BooleanRef holder and From_Index are passed as they are.
     */
    public void Get_Referenced_Entity(
        final com.sysanix.jni.AdaString Buffer,
        final Simple_Construct_Information Construct,
        final Source_Location Sloc_Start, final Source_Location Sloc_End,
        final com.sysanix.jni.BooleanRef Success, final int From_Index)
    {
        Get_Referenced_Entity_JNI(this,
            (Buffer == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Buffer.getAccess()),
            (Construct == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Construct.getAccess()),
            (Sloc_Start == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Sloc_Start.getAccess()),
            (Sloc_End == null ? com.sysanix.jni.AdaAccess.nullAccess
                : Sloc_End.getAccess()),
            Success, From_Index);
    }

    /**
     * Follows the same steps as Word_Character_Set: a null access yields null, otherwise an
     * Explorer_Categories wrapper is returned, marked owned.
     */
    public Explorer_Categories Explorer_Regexps()
    {
        final int[] categoriesAccess = Explorer_Regexps_JNI(this);

        final Explorer_Categories categoriesResult;

        if (com.sysanix.jni.AdaAccess.isNull(categoriesAccess))
        {
            categoriesResult = null;
        }
        else
        {
            categoriesResult = new Explorer_Categories(
                new com.sysanix.jni.AdaAccess(categoriesAccess));
        }
        final Explorer_Categories categoriesOwned = categoriesResult;
        if (categoriesOwned != null)
        {
            categoriesOwned.isOwned = true;
        }
        return categoriesOwned;
    }

    /**
     * File_Name goes by access, and the answer is the native result unchanged.
     */
    public boolean Is_System_File(final com.sysanix.jni.AdaString File_Name)
    {
        final boolean result = Is_System_File_JNI(this,
            (File_Name == null ? com.sysanix.jni.AdaAccess.nullAccess
                : File_Name.getAccess()));

        return result;
    }

    /**
     * Calls Get_Name on Lang, not on this, so the instance passed in decides which subclass
     * answers. The result's access is returned, or the null access for a null result.
     */
    private int[] Get_Name_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final com.sysanix.jni.AdaString callbackResult = Lang.Get_Name();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Wraps the raw Str array in an AdaString before asking Lang. The boolean answer passes
     * through untouched.
     */
    private boolean Is_Simple_Type_JNI_Callback(final Language_Root Lang,
        final int[] Str)
    {
        final boolean result;

        final com.sysanix.jni.AdaString Str_str = new com.sysanix.jni.AdaString(
            Str);

        final boolean callbackResult = Lang.Is_Simple_Type(Str_str);

        result = callbackResult;

        return result;
    }

    /**
     * Wraps Buffer and calls the public Looking_At on Lang, passing the same IntegerRef holders.
     * If Lang does not override Looking_At, that call reaches Looking_At_JNI again with the
     * wrapper's access.
     */
    private void Looking_At_JNI_Callback(final Language_Root Lang,
        final int[] Buffer, final int First,
        final com.sysanix.jni.IntegerRef Entity,
        final com.sysanix.jni.IntegerRef Next_Char)
    {

        final com.sysanix.jni.AdaString Buffer_str = new com.sysanix.jni.AdaString(
            Buffer);

        Lang.Looking_At(Buffer_str, First, Entity, Next_Char);
    }

    /**
     * Returns the access of Lang's keyword string, so a null result becomes nullAccess rather than
     * a Java null.
     */
    private int[] Keywords_String_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final com.sysanix.jni.AdaString callbackResult = Lang.Keywords_String();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Takes the same steps as the Keywords_String callback, converting a Pattern_Matcher result to
     * its access.
     */
    private int[] Keywords_Pattern_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher callbackResult = Lang
            .Keywords_Pattern();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Delegates to Lang.Is_Word_Char. If Lang does not override it, this leads to the native
     * Is_Word_Char_JNI with the same char code.
     */
    private boolean Is_Word_Char_JNI_Callback(final Language_Root Lang,
        final int Char)
    {
        final boolean result;

        final boolean callbackResult = Lang.Is_Word_Char(Char);

        result = callbackResult;

        return result;
    }

    /**
     * Wraps the entity array before calling Lang, and returns the boolean answer as given.
     */
    private boolean Can_Tooltip_On_Entity_JNI_Callback(final Language_Root Lang,
        final int[] Entity)
    {
        final boolean result;

        final com.sysanix.jni.AdaString Entity_str = new com.sysanix.jni.AdaString(
            Entity);

        final boolean callbackResult = Lang.Can_Tooltip_On_Entity(Entity_str);

        result = callbackResult;

        return result;
    }

    /**
     * Name arrives as a raw array and is wrapped before the call. A null result from
     * Dereference_Name becomes nullAccess.
     */
    private int[] Dereference_Name_JNI_Callback(final Language_Root Lang,
        final int[] Name)
    {
        final int[] result;

        final com.sysanix.jni.AdaString Name_str = new com.sysanix.jni.AdaString(
            Name);

        final com.sysanix.jni.AdaString callbackResult = Lang
            .Dereference_Name(Name_str);

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Both arrays are wrapped and passed in order, Name then Index, and the formatted name is
     * returned as its access.
     */
    private int[] Array_Item_Name_JNI_Callback(final Language_Root Lang,
        final int[] Name, final int[] Index)
    {
        final int[] result;

        final com.sysanix.jni.AdaString Name_str = new com.sysanix.jni.AdaString(
            Name);

        final com.sysanix.jni.AdaString Index_str = new com.sysanix.jni.AdaString(
            Index);

        final com.sysanix.jni.AdaString callbackResult = Lang
            .Array_Item_Name(Name_str, Index_str);

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Same steps as the array-item callback, with Field as the second argument.
     */
    private int[] Record_Field_Name_JNI_Callback(final Language_Root Lang,
        final int[] Name, final int[] Field)
    {
        final int[] result;

        final com.sysanix.jni.AdaString Name_str = new com.sysanix.jni.AdaString(
            Name);

        final com.sysanix.jni.AdaString Field_str = new com.sysanix.jni.AdaString(
            Field);

        final com.sysanix.jni.AdaString callbackResult = Lang
            .Record_Field_Name(Name_str, Field_str);

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * The project fields object, and the language context in the next callback, are returned as
     * their accesses, with null mapped to nullAccess.
     */
    private int[] Get_Project_Fields_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final Project_Field_Array callbackResult = Lang
            .Get_Project_Fields();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    private int[] Get_Language_Context_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final Language_Context callbackResult = Lang
            .Get_Language_Context();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Params is wrapped only when its access is non-null, and Lang's getter receives that wrapper
     * together with the IntegerRef holder passed in.
     */
    private void Get_Indentation_Parameters_JNI_Callback(
        final Language_Root Lang, final int[] Params,
        final com.sysanix.jni.IntegerRef Indent_Style)
    {

        final int[] Params_access = Params;
        final Indent_Parameters Params_obj;
        if (com.sysanix.jni.AdaAccess.isNull(Params_access))
        {
            Params_obj = null;
        }
        else
        {
            Params_obj = new Indent_Parameters(
                new com.sysanix.jni.AdaAccess(Params_access));
        }

        final Indent_Parameters Params_ref = Params_obj;

        Lang.Get_Indentation_Parameters(Params_ref, Indent_Style);
        // The wrapper is marked owned only after the Java implementation returns. From then on,
        // its finalize frees the Ada parameters; a null access has no wrapper.
        if (Params_ref != null)
            Params_ref.isOwned = true;
    }

    /**
     * Same order as the getter callback: wrap Params when it is non-null, call Lang, then mark the
     * wrapper owned only after the call returns.
     */
    private void Set_Indentation_Parameters_JNI_Callback(
        final Language_Root Lang, final int[] Params,
        final int Indent_Style)
    {

        final int[] Params_access = Params;
        final Indent_Parameters Params_obj;
        if (com.sysanix.jni.AdaAccess.isNull(Params_access))
        {
            Params_obj = null;
        }
        else
        {
            Params_obj = new Indent_Parameters(
                new com.sysanix.jni.AdaAccess(Params_access));
        }

        final Indent_Parameters Params_ref = Params_obj;

        Lang.Set_Indentation_Parameters(Params_ref, Indent_Style);
        if (Params_ref != null)
            Params_ref.isOwned = true;
    }

    /**
     * Without an override, Lang's Word_Character_Set returns a new wrapper already marked owned.
     * Only that wrapper's access is returned here.
     */
    private int[] Word_Character_Set_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final com.sysanix.gnatbench.library.Ada.Strings.Maps.Character_Set callbackResult = Lang
            .Word_Character_Set();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Comment and Clean pass through unchanged, and the processed block is returned as an access.
     */
    private int[] Comment_Block_JNI_Callback(final Language_Root Lang,
        final int[] Block, final boolean Comment,
        final boolean Clean)
    {
        final int[] result;

        final com.sysanix.jni.AdaString Block_str = new com.sysanix.jni.AdaString(
            Block);

        final com.sysanix.jni.AdaString callbackResult = Lang
            .Comment_Block(Block_str, Comment, Clean);

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Buffer is wrapped whatever its access holds, while Result is wrapped only for a non-null
     * access. So Lang.Parse_Constructs may receive a null Construct_List but never a null buffer
     * wrapper.
     */
    private void Parse_Constructs_JNI_Callback(final Language_Root Lang,
        final int[] Buffer, final int[] Result)
    {
        final com.sysanix.jni.AdaString Buffer_str = new com.sysanix.jni.AdaString(
            Buffer);

        final int[] Result_access = Result;
        final Construct_List Result_list;
        if (com.sysanix.jni.AdaAccess.isNull(Result_access))
        {
            Result_list = null;
        }
        else
        {
            Result_list = new Construct_List(
                new com.sysanix.jni.AdaAccess(Result_access));
        }

        Lang.Parse_Constructs(Buffer_str, Result_list);
        if (Result_list != null)
            Result_list.isOwned = true;
    }

    /**
     * Builds two optional wrappers with the same null check and forwards Replace as the object
     * received.
     */
    private void Format_Buffer_JNI_Callback(final Language_Root Lang,
        final int[] Buffer, final Replace_Text_Callback Replace,
        final int From, final int To, final int[] Indent_Params,
        final int Indent_Offset, final int[] Case_Exceptions)
    {
        final com.sysanix.jni.AdaString Buffer_str = new com.sysanix.jni.AdaString(
            Buffer);

        final int[] Indent_Params_access = Indent_Params;
        final Indent_Parameters Indent_Params_list;
        if (com.sysanix.jni.AdaAccess.isNull(Indent_Params_access))
        {
            Indent_Params_list = null;
        }
        else
        {
            Indent_Params_list = new Indent_Parameters(
                new com.sysanix.jni.AdaAccess(Indent_Params_access));
        }

        final int[] Case_Exceptions_access = Case_Exceptions;
        final Casing_Exceptions Case_Exceptions_list;
        if (com.sysanix.jni.AdaAccess.isNull(Case_Exceptions_access))
        {
            Case_Exceptions_list = null;
        }
        else
        {
            Case_Exceptions_list = new Casing_Exceptions(
                new com.sysanix.jni.AdaAccess(Case_Exceptions_access));
        }

        Lang.Format_Buffer(Buffer_str, Replace, From, To, Indent_Params_list,
            Indent_Offset, Case_Exceptions_list);
        // Both wrappers become owned only after Lang.Format_Buffer has returned, and each null one
        // is skipped.
        if (Indent_Params_list != null)
            Indent_Params_list.isOwned = true;
        if (Case_Exceptions_list != null)
            Case_Exceptions_list.isOwned = true;
    }

    /**
     * Only Buffer needs wrapping, because Callback is already a Java object.
     */
    private void Parse_Entities_JNI_Callback(final Language_Root Lang,
        final int[] Buffer, final Entity_Callback Callback)
    {
        final com.sysanix.jni.AdaString Buffer_str = new com.sysanix.jni.AdaString(
            Buffer);

        Lang.Parse_Entities(Buffer_str, Callback);
    }

    /**
     * Creates three optional wrappers in turn (the construct, then the start and end locations),
     * each null when its access is null.
     */
    private void Get_Referenced_Entity_JNI_Callback(final Language_Root Lang,
        final int[] Buffer, final int[] Construct,
        final int[] Sloc_Start, final int[] Sloc_End,
        final com.sysanix.jni.BooleanRef Success, final int From_Index)
    {
        final com.sysanix.jni.AdaString Buffer_str = new com.sysanix.jni.AdaString(
            Buffer);

        final int[] Construct_access = Construct;
        final Simple_Construct_Information Construct_list;
        if (com.sysanix.jni.AdaAccess.isNull(Construct_access))
        {
            Construct_list = null;
        }
        else
        {
            Construct_list = new Simple_Construct_Information(
                new com.sysanix.jni.AdaAccess(Construct_access));
        }

        final int[] Sloc_Start_access = Sloc_Start;
        final Source_Location Sloc_Start_list;
        if (com.sysanix.jni.AdaAccess.isNull(Sloc_Start_access))
        {
            Sloc_Start_list = null;
        }
        else
        {
            Sloc_Start_list = new Source_Location(
                new com.sysanix.jni.AdaAccess(Sloc_Start_access));
        }

        final int[] Sloc_End_access = Sloc_End;
        final Source_Location Sloc_End_list;
        if (com.sysanix.jni.AdaAccess.isNull(Sloc_End_access))
        {
            Sloc_End_list = null;
        }
        else
        {
            Sloc_End_list = new Source_Location(
                new com.sysanix.jni.AdaAccess(Sloc_End_access));
        }

        Lang.Get_Referenced_Entity(Buffer_str, Construct_list, Sloc_Start_list,
            Sloc_End_list, Success, From_Index);
        // Once Lang returns, each wrapper that was created is marked owned. Success and From_Index
        // were passed straight through.
        if (Construct_list != null)
            Construct_list.isOwned = true;
        if (Sloc_Start_list != null)
            Sloc_Start_list.isOwned = true;
        if (Sloc_End_list != null)
            Sloc_End_list.isOwned = true;
    }

    /**
     * Returns the access of the Explorer_Categories that Lang produces, or nullAccess when it is
     * null.
     */
    private int[] Explorer_Regexps_JNI_Callback(final Language_Root Lang)
    {
        final int[] result;

        final Explorer_Categories callbackResult = Lang
            .Explorer_Regexps();

        result = (callbackResult == null ? com.sysanix.jni.AdaAccess.nullAccess
            : callbackResult.getAccess());

        return result;
    }

    /**
     * Wraps the file name and returns Lang's boolean verdict unchanged.
     */
    private boolean Is_System_File_JNI_Callback(final Language_Root Lang,
        final int[] File_Name)
    {
        final boolean result;

        final com.sysanix.jni.AdaString File_Name_str = new com.sysanix.jni.AdaString(
            File_Name);

        final boolean callbackResult = Lang
            .Is_System_File(File_Name_str);

        result = callbackResult;

        return result;
    }

    /**
     * Native entry points take the language object and their arguments as raw access arrays,
     * holder objects or Java callback objects.
     */
    private native boolean equals_JNI(Object Left, Object Right);

    private native int[] Language_Root_JNI();

    /**
     * Static, it receives only the access array to release; finalize calls it with this object's
     * access.
     */
    private static native void adaFree(int[] Access);

    private native int[] Get_Name_JNI(Language_Root Lang);

    private native boolean Is_Simple_Type_JNI(Language_Root Lang,
        int[] Type_Name);

    private native void Looking_At_JNI(Language_Root Lang, int[] Buffer,
        int First, com.sysanix.jni.IntegerRef Entity,
        com.sysanix.jni.IntegerRef Next_Char);

    private native int[] Keywords_String_JNI(Language_Root Lang);

    private native int[] Keywords_Pattern_JNI(Language_Root Lang);

    private native boolean Is_Word_Char_JNI(Language_Root Lang, int Char);

    private native boolean Can_Tooltip_On_Entity_JNI(Language_Root Lang,
        int[] Entity);

    private native int[] Dereference_Name_JNI(Language_Root Lang,
        int[] Name);

    private native int[] Array_Item_Name_JNI(Language_Root Lang,
        int[] Name, int[] Index);

    private native int[] Record_Field_Name_JNI(Language_Root Lang,
        int[] Name, int[] Field);

    private native int[] Get_Project_Fields_JNI(Language_Root Lang);

    private native int[] Get_Language_Context_JNI(Language_Root Lang);

    private native void Get_Indentation_Parameters_JNI(Language_Root Lang,
        int[] Params, com.sysanix.jni.IntegerRef Indent_Style);

    private native void Set_Indentation_Parameters_JNI(Language_Root Lang,
        int[] Params, int Indent_Style);

    private native int[] Word_Character_Set_JNI(Language_Root Lang);

    private native int[] Comment_Block_JNI(Language_Root Lang,
        int[] Block, boolean Comment, boolean Clean);

    private native void Parse_Constructs_JNI(Language_Root Lang,
        int[] Buffer, int[] Result);

    /**
     * Replace is declared as the Java callback type itself, matching how Format_Buffer passes it
     * without conversion.
     */
    private native void Format_Buffer_JNI(Language_Root Lang,
        int[] Buffer, Replace_Text_Callback Replace, int From, int To,
        int[] Indent_Params, int Indent_Offset, int[] Case_Exceptions);

    private native void Parse_Entities_JNI(Language_Root Lang,
        int[] Buffer, Entity_Callback Callback);

    private native void Get_Referenced_Entity_JNI(Language_Root Lang,
        int[] Buffer, int[] Construct, int[] Sloc_Start, int[] Sloc_End,
        com.sysanix.jni.BooleanRef Success, int From_Index);

    private native int[] Explorer_Regexps_JNI(Language_Root Lang);

    private native boolean Is_System_File_JNI(Language_Root Lang,
        int[] File_Name);

};
