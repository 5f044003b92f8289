/*
 * Wraps a native Ada language descriptor for Java. Each public method turns its wrapper arguments
 * into int[] access handles, using AdaAccess.nullAccess for a null argument, calls the matching
 * native method, and wraps any returned handle back into a Java object. The private *_JNI_Callback
 * methods run the same path backwards: they rebuild wrappers from raw handles, dispatch to the
 * public method on the given lang, and return the result's handle. Only an instance made by the
 * no-argument constructor sets isOwned, which lets finalize free its native object inside the
 * library semaphore.
 */
package com.sysanix.gnatbench.library.Language.Ada;

import com.sysanix.gnatbench.library.Case_Handling.Casing_Exceptions;
import com.sysanix.gnatbench.library.Language.Construct_List;
import com.sysanix.gnatbench.library.Language.Entity_Callback;
import com.sysanix.gnatbench.library.Language.Explorer_Categories;
import com.sysanix.gnatbench.library.Language.Indent_Parameters;
import com.sysanix.gnatbench.library.Language.Language_Context;
import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.Language.Project_Field_Array;
import com.sysanix.gnatbench.library.Language.Replace_Text_Callback;
import com.sysanix.gnatbench.library.Language.Simple_Construct_Information;
import com.sysanix.gnatbench.library.Language.Source_Location;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.System.Regpat.Pattern_Matcher;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.BooleanRef;

/**
 * Each instance keeps its native handle in the inherited adaAccess field, and the inherited
 * isOwned flag decides whether finalize releases it.
 */
public class Ada_Language extends Language_Root
{
    public boolean equals(
        final Object rightValue_in)
    {
        // A null rightValue_in is unequal, so equals(null) returns false.
        // Only objects of exactly the same runtime class reach the native comparison, so a
        // subclass instance never compares equal.
        if (rightValue_in == null || this.getClass() != rightValue_in.getClass())
        {
            return false;
        }
        else
        {
		    // Both objects are handed to native code, so equality is decided by comparing the
		    // underlying native values, not by Java identity.
		    boolean tmpResult = equals_JNI(this,
		        (AdaObject)rightValue_in);

		    return tmpResult;
        }
    }

	public Ada_Language()
	{
		// The superclass must be built before any native call can run, so it gets an empty
		// placeholder access that the next line replaces.
		super(new AdaAccess(null));

	    // Ada_Language_JNI creates a fresh native object for this wrapper, and marking it owned
	    // makes finalize free it when the wrapper is collected.
	    adaAccess = Ada_Language_JNI();
	    isOwned = true;
	}

	/**
	 * Wraps an existing native handle; isOwned is not set here, so finalize frees nothing for such
	 * an instance unless another path sets the flag.
	 */
	public Ada_Language(
        AdaAccess access)
	{
		super(access);
	}
	public void finalize()
	{
		if (isOwned)
		{
			// The depth returned by startGPSWork is passed back to stopGPSWork in the finally
			// block, so the semaphore is released even if adaFree throws.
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

	public  boolean Is_Simple_Type(
		final AdaString str)
	{
		// A null str becomes AdaAccess.nullAccess, so native code receives an empty handle rather
		// than a Java null; every public method converts its arguments this way.
		int[] strAccess = (str == null)
			?
				AdaAccess.nullAccess :
				str.getAccess();

		boolean tmpResult = Is_Simple_Type_JNI(this,
		    strAccess);

		return tmpResult;
	}

	public  AdaString Keywords_String()
	{
        int[] tmpAccessResult = Keywords_String_JNI(this);

        // An empty handle from native code becomes null rather than a wrapper around nothing;
        // unlike Explorer_Regexps, the string is not marked owned.
        AdaString tmpResult = AdaAccess.isNull(tmpAccessResult) ?
            null :
            new AdaString(tmpAccessResult);

		return tmpResult;
	}
	public  Pattern_Matcher Keywords_Pattern()
	{
        int[] tmpAccessResult = Keywords_Pattern_JNI(this);

        // The same empty-to-null mapping applies, and the matcher wrapper is likewise left
        // unowned.
        Pattern_Matcher tmpResult = AdaAccess.isNull(tmpAccessResult) ?
            null :
            new Pattern_Matcher(
                new AdaAccess(tmpAccessResult));

		return tmpResult;
	}

	public  Language_Context Get_Language_Context()
	{
        int[] tmpAccessResult = Get_Language_Context_JNI(this);

        Language_Context tmpResult = AdaAccess.isNull(tmpAccessResult) ?
            null :
            new Language_Context(
                new AdaAccess(tmpAccessResult));

		return tmpResult;
	}

    public Explorer_Categories Explorer_Regexps()
    {
        int[] tmpAccessResult =
            Explorer_Regexps_JNI(this);

        // Unlike Keywords_Pattern and Get_Language_Context, this result is flagged as owned below,
        // so the caller's wrapper takes ownership of the native categories.
        Explorer_Categories tmpOwnedResult = AdaAccess.isNull(tmpAccessResult) ?
            null :
            new Explorer_Categories(
                new AdaAccess(tmpAccessResult));

        Explorer_Categories tmpResult = tmpOwnedResult;

        // A null access yields null. Otherwise the returned wrapper owns the native value.
        if (tmpResult != null)
        {
            tmpResult.isOwned = true;
        }

        return tmpResult;
    }

	public  boolean Is_System_File(
		final AdaString File_Name)
	{
		int[] File_Name_Access = (File_Name == null)
			?
				AdaAccess.nullAccess :
				File_Name.getAccess();

		boolean tmpResult = Is_System_File_JNI(this,
		    File_Name_Access);

		return tmpResult;
	}

	public  AdaString Dereference_Name(
		final AdaString Name)
	{
		int[] Name_Access = (Name == null)
			?
				AdaAccess.nullAccess :
				Name.getAccess();

		// The native result is wrapped without an empty check, so this method never returns null
		// even for an empty handle; Array_Item_Name, Record_Field_Name and Get_Name do the same.
		AdaString tmpResult = new AdaString(
		    Dereference_Name_JNI(this,
		        Name_Access));

		return tmpResult;
	}

	public  AdaString Array_Item_Name(
		final AdaString Name, final AdaString Index)
	{
		int[] Name_Access = (Name == null)
			?
				AdaAccess.nullAccess :
				Name.getAccess();
		int[] Index_Access = (Index == null)
			?
				AdaAccess.nullAccess :
				Index.getAccess();


		// Name and Index are converted separately, so either one may be null on its own and reach
		// native code as nullAccess.
		AdaString tmpResult = new AdaString(
		    Array_Item_Name_JNI(this,
		        Name_Access, Index_Access));

		return tmpResult;
	}

	public  AdaString Record_Field_Name(
		final AdaString Name, final AdaString Field)
	{
		int[] Name_Access = (Name == null)
			?
				AdaAccess.nullAccess :
				Name.getAccess();
		int[] Field_Access = (Field == null)
			?
				AdaAccess.nullAccess :
				Field.getAccess();


		AdaString tmpResult = new AdaString(
		    Record_Field_Name_JNI(this,
		        Name_Access, Field_Access));

		return tmpResult;
	}

    public  Project_Field_Array Get_Project_Fields()
    {
        int[] tmpAccessResult =
            Get_Project_Fields_JNI(this);

        Project_Field_Array tmpOwnedResult = AdaAccess.isNull(tmpAccessResult) ?
            null :
            new Project_Field_Array(
                new AdaAccess(tmpAccessResult));

        Project_Field_Array tmpResult = tmpOwnedResult;

        // A null access yields null. Otherwise the caller receives an owning wrapper.
        if (tmpResult != null)
        {
            tmpResult.isOwned = true;
        }

        return tmpResult;
    }
    
    public void Parse_Constructs(
        final AdaString Buffer, final Construct_List Result)
    {
        int[] Buffer_Access = (Buffer == null)
            ?
            AdaAccess.nullAccess :
            Buffer.getAccess();
        int[] Result_Access = (Result == null)
            ?
            AdaAccess.nullAccess :
            Result.getAccess();

        // Only Buffer and Result are turned into handles; a null Result reaches native code as
        // nullAccess, and nothing is returned here.
        Parse_Constructs_JNI(this,
            Buffer_Access, Result_Access);
    }

    public void Format_Buffer(
        final AdaString Buffer, final Replace_Text_Callback Replace,
        final int From, final int To, final Indent_Parameters Indent_Params,
        final int Indent_Offset, final Casing_Exceptions Case_Exceptions)
    {
        int[] Buffer_Access = (Buffer == null)
            ?
            AdaAccess.nullAccess :
            Buffer.getAccess();
        int[] Indent_Params_Access = (Indent_Params == null)
            ?
            AdaAccess.nullAccess :
            Indent_Params.getAccess();
        int[] Case_Exceptions_Access = (Case_Exceptions == null)
            ?
            AdaAccess.nullAccess :
            Case_Exceptions.getAccess();
        
        // Replace is forwarded as the Java callback object itself rather than as a handle, while
        // From, To and Indent_Offset pass through unchanged with no range check here.
        Format_Buffer_JNI(this,
            Buffer_Access, Replace, From, To,
            Indent_Params_Access, Indent_Offset,
            Case_Exceptions_Access);
    }

    public void Parse_Entities(
        final AdaString Buffer, final Entity_Callback Callback)
    {
        int[] Buffer_Access = (Buffer == null)
            ?
            AdaAccess.nullAccess :
            Buffer.getAccess();
        
        // Callback goes across as a Java object; only Buffer is converted to a handle.
        Parse_Entities_JNI(this,
            Buffer_Access, Callback);
    }

    public void Get_Referenced_Entity(AdaString Buffer_in,
        Simple_Construct_Information Construct_in, Source_Location Sloc_Start_in,
        Source_Location Sloc_End_in, BooleanRef Success_out, int From_Index_in)
    {
        int[] Buffer_in_Access = (Buffer_in == null)
            ?
            AdaAccess.nullAccess :
            Buffer_in.getAccess();
        int[] Construct_in_Access = (Construct_in == null)
            ?
            AdaAccess.nullAccess :
            Construct_in.getAccess();
        int[] Sloc_Start_in_Access = (Sloc_Start_in == null)
            ?
            AdaAccess.nullAccess :
            Sloc_Start_in.getAccess();
        int[] Sloc_End_in_Access = (Sloc_End_in == null)
            ?
            AdaAccess.nullAccess :
            Sloc_End_in.getAccess();

        // The method returns nothing, so the outcome can only be seen through Success_out, which
        // is forwarded as the object itself; From_Index_in passes through unchanged.
        Get_Referenced_Entity_JNI(this, Buffer_in_Access,
            Construct_in_Access, Sloc_Start_in_Access, Sloc_End_in_Access,
            Success_out, From_Index_in);
    }

    public AdaString Get_Name()
    {
    	return new AdaString(Get_Name_JNI(this));
    }
    
    
	/**
	 * Reverse of Is_Simple_Type: the raw handle is wrapped and the call goes through lang, so an
	 * override in a subclass of Ada_Language is what answers.
	 */
	private boolean Is_Simple_Type_JNI_Callback(
		final Ada_Language lang, final int[] str)
	{
		boolean tmpResult = lang.Is_Simple_Type(
		    new AdaString(str));
		
		return tmpResult;
	}
	
	private int[] Keywords_String_JNI_Callback(
	    final Ada_Language lang)
	{
	    AdaString tmpObject = lang.Keywords_String();
	    
	    // A null result maps back to AdaAccess.nullAccess, mirroring how the public methods treat
	    // null arguments.
	    int[] tmpResult = tmpObject == null ?
	        AdaAccess.nullAccess :
	        tmpObject.getAccess();
	        
        return tmpResult;
	}
	
	private int[] Keywords_Pattern_JNI_Callback(
	    final Ada_Language lang)
	{
	    Pattern_Matcher tmpObject = lang.Keywords_Pattern();
	    
	    int[] tmpResult = tmpObject == null ?
	        AdaAccess.nullAccess :
	        tmpObject.getAccess();
	        
        return tmpResult;
	}
	
	private int[] Get_Language_Context_JNI_Callback(
	    final Ada_Language lang)
	{
	    Language_Context tmpObject = lang.Get_Language_Context();
	    
	    int[] tmpResult = tmpObject == null ?
	        AdaAccess.nullAccess :
	        tmpObject.getAccess();
	        
        return tmpResult;
	}

    private int[] Explorer_Regexps_JNI_Callback(
        final Ada_Language lang)
    {
        Explorer_Categories tmpObject = lang.Explorer_Regexps();

        // Same null-to-nullAccess mapping; only the handle leaves this method, not the wrapper.
        int[] tmpResult = (tmpObject == null)
            ?
                AdaAccess.nullAccess :
                tmpObject.getAccess();

        return tmpResult;
    }

    private boolean Is_System_File_JNI_Callback(
        final Ada_Language lang, final int[] File_Name)
    {
        // A wrapper is built even around an empty handle, so Is_System_File then passes that
        // wrapper's access rather than substituting nullAccess.
        boolean tmpResult = lang.Is_System_File(
            new AdaString(File_Name));

        return tmpResult;
    }

    private int[] Dereference_Name_JNI_Callback(
        final Ada_Language lang, final int[] Name)
    {
        AdaString tmpObject = lang.Dereference_Name(
            new AdaString(Name));

        int[] tmpResult = (tmpObject == null)
            ?
                AdaAccess.nullAccess :
                tmpObject.getAccess();

        return tmpResult;
    }

    private int[] Array_Item_Name_JNI_Callback(
        final Ada_Language lang, final int[] Name, final int[] Index)
    {
        // Both raw handles are wrapped unconditionally before the call, Name first and then Index.
        AdaString tmpObject = lang.Array_Item_Name(
            new AdaString(Name),
            new AdaString(Index));

        int[] tmpResult = (tmpObject == null)
            ?
                AdaAccess.nullAccess :
                tmpObject.getAccess();

        return tmpResult;
    }

    private int[] Record_Field_Name_JNI_Callback(
        final Ada_Language lang, final int[] Name, final int[] Field)
    {
        AdaString tmpObject = lang.Record_Field_Name(
            new AdaString(Name),
            new AdaString(Field));

        int[] tmpResult = (tmpObject == null) ?
            AdaAccess.nullAccess :
            tmpObject.getAccess();

        return tmpResult;
    }

    private int[] Get_Project_Fields_JNI_Callback(
        final Ada_Language lang)
    {
        Project_Field_Array tmpObject =
            lang.Get_Project_Fields();

        int[] tmpResult;
        // Written as if/else, but this is the same mapping: a null array yields nullAccess,
        // otherwise the array's own access.
        if (tmpObject == null)
        {
            tmpResult = AdaAccess.nullAccess;
        }
        else
        {
            tmpResult = tmpObject.getAccess();
        }

        return tmpResult;
    }
    
    private void Parse_Constructs_JNI_Callback(
        final Ada_Language lang, final int[] Buffer, final int[] Result)
    {
        // Buffer is always wrapped, but Result becomes a wrapper only for a non-empty handle, so
        // lang sees null when the handle is empty.
        int[] tmpResultAccess = Result;
        Construct_List tmpResult =
            (AdaAccess.isNull(tmpResultAccess)) ?
                null :
                new Construct_List(new AdaAccess(tmpResultAccess));
        
        lang.Parse_Constructs(
            new AdaString(Buffer), tmpResult);
        
        // A null Result access has no wrapper and is skipped. The flag is set only after
        // Parse_Constructs returns, so an exception from that call leaves the wrapper unowned.
        if (tmpResult != null) tmpResult.isOwned = true;
    }
    
    private void Format_Buffer_JNI_Callback(
        final Ada_Language lang, final int[] Buffer,
        final Replace_Text_Callback Replace, final int From, 
        final int To, final int[] Indent_Params, final int Indent_Offset, 
        final int[] Case_Exceptions)
    {
        int[] indentPrams = Indent_Params;
        // Each optional handle is wrapped only when non-empty, while Replace, From, To and
        // Indent_Offset are forwarded untouched.
        Indent_Parameters tmpIndentParams =
            (AdaAccess.isNull(indentPrams)) ?
                null :
                new Indent_Parameters(new AdaAccess(indentPrams));
        
        int[] caseExceptions = Case_Exceptions;
        Casing_Exceptions tmpCaseExceptions =
            (AdaAccess.isNull(caseExceptions)) ?
                null :
                new Casing_Exceptions(
                    new AdaAccess(caseExceptions));
        
        lang.Format_Buffer(
            new AdaString(Buffer), Replace,
            From, To, tmpIndentParams, Indent_Offset,
            tmpCaseExceptions);
        
        // A null access has no wrapper and is skipped.
        if (tmpIndentParams != null) tmpIndentParams.isOwned = true;
        if (tmpCaseExceptions != null) tmpCaseExceptions.isOwned = true;
    }

    private void Parse_Entities_JNI_Callback(
        final Ada_Language lang, final int[] Buffer,
        final Entity_Callback Callback)
    {
        // Nothing needs ownership marking here: only Buffer is converted, and the callback object
        // is forwarded as it is.
        lang.Parse_Entities(
            new AdaString(Buffer), Callback);
    }
    
    private void Get_Referenced_Entity_JNI_Callback(
        final Ada_Language lang, final int[] Buffer,
        final int[] Construct, final int[] Sloc_Start,
        final int[] Sloc_End, final BooleanRef Success_out,
        final int From_Index)
    {
        // Construct and both locations are optional, so an empty handle yields null for lang,
        // whereas Buffer is always wrapped.
        int[] construct = Construct;
        Simple_Construct_Information constructData =
            AdaAccess.isNull(construct) ?
                null :
                new Simple_Construct_Information(
                    new AdaAccess(construct));
     
        int[] sloc_Start = Sloc_Start;
        Source_Location tmpSloc_Start =
            AdaAccess.isNull(sloc_Start) ?
                null :
                new Source_Location(new AdaAccess(sloc_Start));
        
        int[] sloc_End = Sloc_End;
        Source_Location tmpSloc_End =
            AdaAccess.isNull(sloc_End) ?
                null :
                new Source_Location(new AdaAccess(sloc_End));
        
        lang.Get_Referenced_Entity(
            new AdaString(Buffer),
            constructData,
            tmpSloc_Start,
            tmpSloc_End,
            Success_out,
            From_Index);
        
        // Ownership is marked only after the call; a null access has no wrapper and is skipped.
        if (constructData != null) constructData.isOwned = true;
        if (tmpSloc_Start != null) tmpSloc_Start.isOwned = true;
        if (tmpSloc_End != null) tmpSloc_End.isOwned = true;
    }

    
	private int[] Get_Name_JNI_Callback(
		    final Ada_Language lang)
		{
			    // The base Get_Name never returns null, so this check matters only for an override
			    // that does.
			    AdaString tmpObject = lang.Get_Name();

			    int[] tmpResult = tmpObject == null ?
				        AdaAccess.nullAccess :
				        tmpObject.getAccess();

				    return tmpResult;
		}

	/**
	 * These native entry points take the Java objects and raw int[] handles built above; adaFree
	 * is static and needs only the handle.
	 */
	private native boolean equals_JNI(
	    Object leftvalue_in, Object rightvalue_in);
	private native int[] Ada_Language_JNI();

	private static native void adaFree(
		int[] access);

	private native boolean Is_Simple_Type_JNI(
		Ada_Language ada_Language_in, int[] str_in);
	private native int[] Keywords_String_JNI(
	    Ada_Language ada_language_in);
	private native int[] Keywords_Pattern_JNI(
	    Ada_Language ada_language_in);
	private native int[] Get_Language_Context_JNI(
	    Ada_Language ada_language_in);
	private native int[] Explorer_Regexps_JNI(
        Ada_Language ada_language_in);

	private native boolean Is_System_File_JNI(
	    Ada_Language ada_language_in, int[] file_name_in);
	private native int[] Dereference_Name_JNI(
        Ada_Language ada_language_in, int[] name_in);
	private native int[] Array_Item_Name_JNI(
	    Ada_Language ada_language_in, int[] name_in, int[] index_in);
	private native int[] Record_Field_Name_JNI(
	    Ada_Language ada_language_in, int[] name_in, int[] field_in);
	private native int[] Get_Project_Fields_JNI(
	    Ada_Language ada_language_in);
	
	private native void Parse_Constructs_JNI(
	    Ada_Language ada_language_in, int[] buffer_in, int[] result_in);
	private native void Format_Buffer_JNI(
	    Ada_Language ada_language_in, int[] buffer_in,
	    Replace_Text_Callback replace_in, int from_in, int to_in,
	    int[] indent_params_in, int indent_offset_in, int[] case_exceptions);
	private native void Parse_Entities_JNI(Ada_Language ada_laguage_in,
	    int[] buffer_in, Entity_Callback callback_in);
	/**
	 * success_out is the same BooleanRef object the caller passed in, so nothing is copied on the
	 * Java side.
	 */
	private native void Get_Referenced_Entity_JNI(Ada_Language language_in,
	    int[] buffer_in, int[] construct_in, int[] sloc_start_in,
	    int[] sloc_end_in, BooleanRef success_out, int from_index);	
	    
	private native int[] Get_Name_JNI(
		    Ada_Language ada_language_in);

}
