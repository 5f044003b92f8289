/*
 * Static entry points into a native entity cross-reference store, covering declaration lookup,
 * next body, renaming and instantiation links, call graphs, type relations, parameters and full
 * names. Each public method turns its wrapper arguments into int[] handles, with a null argument
 * becoming AdaAccess.nullAccess. It passes these, with the remaining arguments, to a private
 * native method of the same name plus _JNI. Lookups with no return value report through
 * out-parameters such as Entity_Information_Record.Ref and IntegerRef. For iterators and arrays, a
 * null handle coming back gives null, and any other handle gives a new wrapper marked as its
 * owner.
 */
package com.sysanix.gnatbench.library.Entities.Queries;

import com.sysanix.gnatbench.library.Entities.Entities_Database;
import com.sysanix.gnatbench.library.Entities.Entity_Information_Array;
import com.sysanix.gnatbench.library.Entities.Entity_Information_Record;
import com.sysanix.gnatbench.library.Entities.Entity_Reference;
import com.sysanix.gnatbench.library.Entities.File_Error_Reporter_Record;
import com.sysanix.gnatbench.library.Entities.File_Location;
import com.sysanix.gnatbench.library.Entities.LI_Handler_Record;
import com.sysanix.gnatbench.library.Entities.Source_File_Record;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;
import com.sysanix.jni.IntegerRef;

public class Queries_Package {

	/**
	 * Nothing is returned: the found entity reaches the caller only through the Entity holder and
	 * the status code only through Status, so the caller reads both holders after the call.
	 */
	public static void Find_Declaration(Entities_Database Db, Virtual_File File_Name,
			AdaString Entity_Name, int Line, int Column,
			Entity_Information_Record.Ref Entity, IntegerRef Status,
			boolean Check_Decl_Only) {
		final Entities_Database Db_Copy = Db;
		// A null Db is sent as AdaAccess.nullAccess rather than a Java null, so the native side
		// always receives an int[] handle; Entity_Name is handled the same way below.
		final int[] Access_Of_Db = (Db_Copy == null) ? AdaAccess.nullAccess : Db_Copy.getAccess();
		final AdaString Entity_Name_Copy = Entity_Name;
		final int[] Access_Of_Entity_Name = (Entity_Name_Copy == null) ? AdaAccess.nullAccess : Entity_Name_Copy.getAccess();
		Find_Declaration_JNI(Access_Of_Db,File_Name,Access_Of_Entity_Name,Line,Column,Entity,Status,Check_Decl_Only);
	}

	/**
	 * Same lookup with an extra Closest_Ref argument, which, like Db and Entity_Name, crosses only
	 * as its int[] handle, so a null Closest_Ref becomes AdaAccess.nullAccess.
	 */
	public static void Find_Declaration(Entities_Database Db, Virtual_File File_Name,
			AdaString Entity_Name, int Line, int Column,
			Entity_Information_Record.Ref Entity, Entity_Reference Closest_Ref,
			IntegerRef Status, boolean Check_Decl_Only) {
		final Entities_Database Db_Copy = Db;
		final int[] Access_Of_Db = (Db_Copy == null) ? AdaAccess.nullAccess : Db_Copy.getAccess();
		final AdaString Entity_Name_Copy = Entity_Name;
		final int[] Access_Of_Entity_Name = (Entity_Name_Copy == null) ? AdaAccess.nullAccess : Entity_Name_Copy.getAccess();
		final Entity_Reference Closest_Ref_Copy = Closest_Ref;
		final int[] Access_Of_Closest_Ref = (Closest_Ref_Copy == null) ? AdaAccess.nullAccess : Closest_Ref_Copy.getAccess();
		Find_Declaration_JNI(Access_Of_Db,File_Name,Access_Of_Entity_Name,Line,Column,Entity,Access_Of_Closest_Ref,Status,Check_Decl_Only);
	}

	/**
	 * Takes a Source_File_Record instead of a Virtual_File; Source and Handler are given to native
	 * code as the Java objects themselves, while Db, Entity_Name and Closest_Ref go only as
	 * handles.
	 */
	public static void Find_Declaration(Entities_Database Db, Source_File_Record Source,
			AdaString Entity_Name, int Line, int Column,
			Entity_Information_Record.Ref Entity, Entity_Reference Closest_Ref,
			IntegerRef Status, boolean Check_Decl_Only, LI_Handler_Record Handler) {
		final Entities_Database Db_Copy = Db;
		final int[] Access_Of_Db = (Db_Copy == null) ? AdaAccess.nullAccess : Db_Copy.getAccess();
		final AdaString Entity_Name_Copy = Entity_Name;
		final int[] Access_Of_Entity_Name = (Entity_Name_Copy == null) ? AdaAccess.nullAccess : Entity_Name_Copy.getAccess();
		final Entity_Reference Closest_Ref_Copy = Closest_Ref;
		final int[] Access_Of_Closest_Ref = (Closest_Ref_Copy == null) ? AdaAccess.nullAccess : Closest_Ref_Copy.getAccess();
		Find_Declaration_JNI(Access_Of_Db,Source,Access_Of_Entity_Name,Line,Column,Entity,Access_Of_Closest_Ref,Status,Check_Decl_Only,Handler);
	}

	/**
	 * Entity is passed as the Java object, whereas both File_Location arguments go only as int[]
	 * handles; No_Location_If_First is forwarded unchanged.
	 */
	public static void Find_Next_Body(Entity_Information_Record Entity,
			File_Location Current_Location, File_Location Location,
			boolean No_Location_If_First) {
		final File_Location Current_Location_Copy = Current_Location;
		final int[] Access_Of_Current_Location = (Current_Location_Copy == null) ? AdaAccess.nullAccess : Current_Location_Copy.getAccess();
		final File_Location Location_Copy = Location;
		final int[] Access_Of_Location = (Location_Copy == null) ? AdaAccess.nullAccess : Location_Copy.getAccess();
		Find_Next_Body_JNI(Entity,Access_Of_Current_Location,Access_Of_Location,No_Location_If_First);
	}

	/**
	 * The iterator is handed over inside its Ref holder, not reduced to a handle.
	 */
	public static void Destroy_Entity_Reference_Iterator(
			Entity_Reference_Iterator.Ref Iter) {
		Destroy_Entity_Reference_Iterator_JNI(Iter);
	}

	public static Entity_Information_Record Renaming_Of(
			Entity_Information_Record Entity) {
		return Renaming_Of_JNI(Entity);
	}

	public static Entity_Information_Record Is_Instantiation_Of(
			Entity_Information_Record Entity) {
		return Is_Instantiation_Of_JNI(Entity);
	}

	/**
	 * Wraps the returned handle; a null handle yields null, so callers must test the result before
	 * calling Next or Get on it.
	 */
	public static Subprogram_Iterator Get_Subprogram_Parameters(
			Entity_Information_Record Subprogram,
			File_Error_Reporter_Record File_Has_No_LI_Report) {
		final int[] Access_Of_Result = Get_Subprogram_Parameters_JNI(
			Subprogram,File_Has_No_LI_Report);
		final Subprogram_Iterator Result = (AdaAccess.isNull(Access_Of_Result)) ? null : new Subprogram_Iterator(new AdaAccess(Access_Of_Result));
		// Marking the wrapper as owner makes its finalize release the native iterator under the
		// library semaphore; a Subprogram_Iterator built with the handle constructor alone does
		// not set this flag.
		if (Result != null)
			Result.isOwned = true;
		return Result;
	}

	/**
	 * Each call builds a new AdaString around the handle the native side returns for Kind, with no
	 * null check on that handle.
	 */
	public static AdaString Image(int Kind) {
		final AdaString Result = new AdaString(Image_JNI(Kind));
		return Result;
	}

	public static boolean Is_Parameter(Entity_Information_Record Entity) {
		return Is_Parameter_JNI(Entity);
	}

	public static void Destroy(Dependency_Iterator.Ref Iter) {
		Destroy_JNI(Iter);
	}

	/**
	 * Passes only the database handle, so with a null Db the native side receives
	 * AdaAccess.nullAccess.
	 */
	public static void Compute_All_Call_Graphs(Entities_Database Db) {
		final Entities_Database Db_Copy = Db;
		final int[] Access_Of_Db = (Db_Copy == null) ? AdaAccess.nullAccess : Db_Copy.getAccess();
		Compute_All_Call_Graphs_JNI(Access_Of_Db);
	}

	/**
	 * Ref crosses only as its handle, and the caller entity comes back as a Java object with no
	 * further wrapping.
	 */
	public static Entity_Information_Record Get_Caller(Entity_Reference Ref) {
		final Entity_Reference Ref_Copy = Ref;
		final int[] Access_Of_Ref = (Ref_Copy == null) ? AdaAccess.nullAccess : Ref_Copy.getAccess();
		return Get_Caller_JNI(Access_Of_Ref);
	}

	/**
	 * Same pattern as Get_Subprogram_Parameters: a null handle gives null, otherwise a
	 * Calls_Iterator flagged as owner of the native iterator.
	 */
	public static Calls_Iterator Get_All_Called_Entities(
			Entity_Information_Record Entity) {
		final int[] Access_Of_Result = Get_All_Called_Entities_JNI(Entity);
		final Calls_Iterator Result = (AdaAccess.isNull(Access_Of_Result)) ? null : new Calls_Iterator(new AdaAccess(Access_Of_Result));
		if (Result != null)
			Result.isOwned = true;
		return Result;
	}

	/**
	 * Loc is reduced to a handle while Entity is passed as the object, and the native boolean is
	 * returned unchanged.
	 */
	public static boolean In_Range(File_Location Loc,
			Entity_Information_Record Entity) {
		final File_Location Loc_Copy = Loc;
		final int[] Access_Of_Loc = (Loc_Copy == null) ? AdaAccess.nullAccess : Loc_Copy.getAccess();
		return In_Range_JNI(Access_Of_Loc,Entity);
	}

	public static boolean Is_Discriminant(Entity_Information_Record Discr,
			 Entity_Information_Record Entity) {
		return Is_Discriminant_JNI(Discr,Entity);
	}

	/**
	 * Unlike the iterator and array results, a new AdaString is returned whatever handle comes
	 * back; a null Separator is sent as AdaAccess.nullAccess.
	 */
	public static AdaString Get_Full_Name(Entity_Information_Record Entity,
			AdaString Separator) {
		final AdaString Separator_Copy = Separator;
		final int[] Access_Of_Separator = (Separator_Copy == null) ? AdaAccess.nullAccess : Separator_Copy.getAccess();
		final AdaString Result = new AdaString(Get_Full_Name_JNI(Entity,Access_Of_Separator));
		return Result;
	}

	/**
	 * This method and the four after it pass Entity unchanged and return whatever
	 * Entity_Information_Record the native side gives, with no wrapping or checks.
	 */
	public static Entity_Information_Record Get_Variable_Type(
			Entity_Information_Record Entity) {
		return Get_Variable_Type_JNI(Entity);
	}

	public static Entity_Information_Record Array_Contents_Type(
			Entity_Information_Record Entity) {
		return Array_Contents_Type_JNI(Entity);
	}

	public static Entity_Information_Record Pointed_Type(
			Entity_Information_Record Entity) {
		return Pointed_Type_JNI(Entity);
	}

	public static Entity_Information_Record Overriden_Entity(
			Entity_Information_Record Entity) {
		return Overriden_Entity_JNI(Entity);
	}

	public static Entity_Information_Record Returned_Type(
			Entity_Information_Record Entity) {
		return Returned_Type_JNI(Entity);
	}

	public static boolean Is_Subtype(Entity_Information_Record Entity) {
		return Is_Subtype_JNI(Entity);
	}

	/**
	 * Recursive is forwarded unchanged; a null handle gives null, and any other handle becomes an
	 * Entity_Information_Array marked as owner.
	 */
	public static Entity_Information_Array Get_Parent_Types(
			Entity_Information_Record Entity, boolean Recursive) {
		final int[] Access_Of_Result = Get_Parent_Types_JNI(Entity,Recursive);
		final Entity_Information_Array Result = (AdaAccess.isNull(Access_Of_Result)) ? null : new Entity_Information_Array(new AdaAccess(Access_Of_Result));
		if (Result != null)
			Result.isOwned = true;
		return Result;
	}

	/**
	 * Force_Load_Xrefs is forwarded unchanged, and the package entity is returned as the native
	 * side gives it.
	 */
	public static Entity_Information_Record Get_Parent_Package(
			Entity_Information_Record Pkg, boolean Force_Load_Xrefs) {
		return Get_Parent_Package_JNI(Pkg,Force_Load_Xrefs);
	}

	/**
	 * Mirrors Get_Parent_Types, with the same null and ownership handling for the returned array.
	 */
	public static Entity_Information_Array Get_Child_Types(
			Entity_Information_Record Entity, boolean Recursive) {
		final int[] Access_Of_Result = Get_Child_Types_JNI(Entity,Recursive);
		final Entity_Information_Array Result = (AdaAccess.isNull(Access_Of_Result)) ? null : new Entity_Information_Array(new AdaAccess(Access_Of_Result));
		if (Result != null)
			Result.isOwned = true;
		return Result;
	}

	/**
	 * Native counterparts of the public methods: each takes an int[] handle wherever its public
	 * method took a wrapper such as Entities_Database, AdaString, Entity_Reference or
	 * File_Location, and keeps the public parameter order.
	 */
	private static native void Find_Declaration_JNI(int[] Db, Virtual_File File_Name,
			int[] Entity_Name, int Line, int Column,
			Entity_Information_Record.Ref Entity, IntegerRef Status,
			boolean Check_Decl_Only);

	private static native void Find_Declaration_JNI(int[] Db, Virtual_File File_Name,
			int[] Entity_Name, int Line, int Column,
			Entity_Information_Record.Ref Entity, int[] Closest_Ref,
			IntegerRef Status, boolean Check_Decl_Only);

	private static native void Find_Declaration_JNI(int[] Db, Source_File_Record Source,
			int[] Entity_Name, int Line, int Column,
			Entity_Information_Record.Ref Entity, int[] Closest_Ref,
			IntegerRef Status, boolean Check_Decl_Only,
			LI_Handler_Record Handler);

	private static native void Find_Next_Body_JNI(Entity_Information_Record Entity,
			int[] Current_Location, int[] Location,
			boolean No_Location_If_First);

	private static native void Destroy_Entity_Reference_Iterator_JNI(
			Entity_Reference_Iterator.Ref Iter);

	private static native Entity_Information_Record Renaming_Of_JNI(
			Entity_Information_Record Entity);

	private static native Entity_Information_Record Is_Instantiation_Of_JNI(
			Entity_Information_Record Entity);

	/**
	 * Returns a raw handle; Get_Subprogram_Parameters decides between null and an owned
	 * Subprogram_Iterator.
	 */
	private static native int[] Get_Subprogram_Parameters_JNI(
			Entity_Information_Record Subprogram,
			File_Error_Reporter_Record File_Has_No_LI_Report);

	private static native int[] Image_JNI(int Kind);

	private static native boolean Is_Parameter_JNI(Entity_Information_Record Entity);

	private static native void Destroy_JNI(Dependency_Iterator.Ref Iter);

	private static native void Compute_All_Call_Graphs_JNI(int[] Db);

	private static native Entity_Information_Record Get_Caller_JNI(int[] Ref);

	private static native int[] Get_All_Called_Entities_JNI(
			Entity_Information_Record Entity);

	private static native boolean In_Range_JNI(int[] Loc,
			Entity_Information_Record Entity);

	private static native boolean Is_Discriminant_JNI(Entity_Information_Record Discr,
			 Entity_Information_Record Entity);

	/**
	 * Returns a string handle that Get_Full_Name wraps in a new AdaString.
	 */
	private static native int[] Get_Full_Name_JNI(Entity_Information_Record Entity,
			int[] Separator);

	private static native Entity_Information_Record Get_Variable_Type_JNI(
			Entity_Information_Record Entity);

	private static native Entity_Information_Record Array_Contents_Type_JNI(
			Entity_Information_Record Entity);

	private static native Entity_Information_Record Pointed_Type_JNI(
			Entity_Information_Record Entity);

	private static native Entity_Information_Record Overriden_Entity_JNI(
			Entity_Information_Record Entity);

	private static native Entity_Information_Record Returned_Type_JNI(
			Entity_Information_Record Entity);

	private static native boolean Is_Subtype_JNI(Entity_Information_Record Entity);

	private static native int[] Get_Parent_Types_JNI(Entity_Information_Record Entity,
			boolean Recursive);

	private static native Entity_Information_Record Get_Parent_Package_JNI(
			Entity_Information_Record Pkg, boolean Force_Load_Xrefs);

	/**
	 * Returns the raw array handle; Get_Child_Types sets ownership on the wrapper it builds.
	 */
	private static native int[] Get_Child_Types_JNI(Entity_Information_Record Entity,
			boolean Recursive);

}
