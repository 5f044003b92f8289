/*
 * Exposes entity-database operations as static Java methods. Each one forwards its arguments to a
 * matching private native function and adapts the result. Handle-returning natives give an int[],
 * which is checked with AdaAccess.isNull; a non-null handle is wrapped in a new typed object
 * through an AdaAccess, and a null one becomes null. Boolean and int natives are returned
 * unchanged. AdaObject arguments go across as their raw handle, with null mapped to
 * AdaAccess.nullAccess, while Ref-typed arguments and the record from Get_Or_Create cross as Java
 * objects. Only Create marks its result as owned.
 */
package com.sysanix.gnatbench.library.Entities;

import com.sysanix.gnatbench.library.Projects.Registry.Project_Registry;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaString;

public class Entities_Package {

 
 /**
  * Builds a new database for the given registry, and the registry object is handed to native code
  * as it is.
  */
 public static Entities_Database Create(Project_Registry Registry)
      {
  Entities_Database result;
  int[] access = Create_JNI(  Registry
	  );
  // A non-null handle becomes an Entities_Database. The step after the existing comment then sets
  // isOwned, which no other method in this class does, so only the object returned here is marked
  // as owned by its Java wrapper.
  result = ( AdaAccess.isNull( access ) ) ? null : new Entities_Database(
	    new AdaAccess(  access ) )
	;
  // If the native call returns a null handle, result is null here and null is returned.
  if (result != null) result.isOwned = true;
  return result;
 }
 /**
  * Returns the native value for the unresolved entity kind, or null when the handle is null. The
  * wrapper is left without isOwned set.
  */
 public static E_Kind Unresolved_Entity_Kind()
      {
  E_Kind result;
  int[] access = Unresolved_Entity_Kind_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new E_Kind(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 public static boolean Is_Container( int Kind)
      {
  boolean result;
  result = ( Is_Container_JNI(  Kind
	  ) )
	;
  return result;
 }
 /**
  * Converts an attribute set to its string form, and a null Attr reaches native code as
  * AdaAccess.nullAccess. The returned int[] goes straight into an AdaString, with no isNull check
  * like the one the handle factories use.
  */
 public static AdaString Attributes_To_String( Entity_Attributes Attr)
      {
  AdaString result;
  result = new AdaString(  Attributes_To_String_JNI(  (Attr==null)?AdaAccess.nullAccess:Attr.getAccess()
	  ) )
	;
  return result;
 }
 
 
 /**
  * Does the same as Attributes_To_String but for an int kind code, with the same direct AdaString
  * wrapping.
  */
 public static AdaString Kind_To_String( int Kind)
      {
  AdaString result;
  result = new AdaString(  Kind_To_String_JNI(  Kind
	  ) )
	;
  return result;
 }
 
 
 /**
  * Returns a filter built by native code. This method and the read and write variants below share
  * the null-handle-to-null pattern and leave isOwned unset.
  */
 public static Reference_Kind_Filter Real_References_Filter()
      {
  Reference_Kind_Filter result;
  int[] access = Real_References_Filter_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new Reference_Kind_Filter(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 public static Reference_Kind_Filter Read_Reference_Filter()
      {
  Reference_Kind_Filter result;
  int[] access = Read_Reference_Filter_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new Reference_Kind_Filter(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 public static Reference_Kind_Filter Write_Reference_Filter()
      {
  Reference_Kind_Filter result;
  int[] access = Write_Reference_Filter_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new Reference_Kind_Filter(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 /**
  * Is_Container, the Is_*_Reference predicates and Show_In_Call_Graph each pass an int kind to
  * native code and return its answer unchanged. The class keeps no state, so these may be called
  * in any order.
  */
 public static boolean Is_End_Reference( int Kind)
      {
  boolean result;
  result = ( Is_End_Reference_JNI(  Kind
	  ) )
	;
  return result;
 }
 public static boolean Is_Real_Reference( int Kind)
      {
  boolean result;
  result = ( Is_Real_Reference_JNI(  Kind
	  ) )
	;
  return result;
 }
 public static boolean Is_Parameter_Reference( int Kind)
      {
  boolean result;
  result = ( Is_Parameter_Reference_JNI(  Kind
	  ) )
	;
  return result;
 }
 public static boolean Is_Read_Reference( int Kind)
      {
  boolean result;
  result = ( Is_Read_Reference_JNI(  Kind
	  ) )
	;
  return result;
 }
 public static boolean Is_Write_Reference( int Kind)
      {
  boolean result;
  result = ( Is_Write_Reference_JNI(  Kind
	  ) )
	;
  return result;
 }
 public static boolean Show_In_Call_Graph( int Kind)
      {
  boolean result;
  result = ( Show_In_Call_Graph_JNI(  Kind
	  ) )
	;
  return result;
 }
 
 
 
 /**
  * Passes the Ref to native code as a Java object, with no null mapping as AdaObject arguments
  * get. Unref_Source_File, Unref_Entity_Information, Free and Destroy below do the same.
  */
 public static void Unref_LI_Fil( LI_File_Record.Ref LI)
      {
  Unref_LI_Fil_JNI(  LI
	  );
 }
 
 
 
 public static void Unref_Source_File( Source_File_Record.Ref F)
      {
  Unref_Source_File_JNI(  F
	  );
 }
 /**
  * Returns the native "no location" value. No_Instantiation, No_Entity_Reference and
  * Null_LI_Entities_Iterator follow the same unowned wrapping.
  */
 public static File_Location No_File_Location()
      {
  File_Location result;
  int[] access = No_File_Location_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new File_Location(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 public static Entity_Instantiation No_Instantiation()
      {
  Entity_Instantiation result;
  int[] access = No_Instantiation_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new Entity_Instantiation(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 
 
 public static void Unref_Entity_Information( Entity_Information_Record.Ref Entity)
      {
  Unref_Entity_Information_JNI(  Entity
	  );
 }
 /**
  * Predefined_Line and Predefined_Column return plain ints straight from native code.
  */
 public static int Predefined_Line()
      {
  int result;
  result = ( Predefined_Line_JNI(  ) )
	;
  return result;
 }
 public static int Predefined_Column()
      {
  int result;
  result = ( Predefined_Column_JNI(  ) )
	;
  return result;
 }
 
 
 /**
  * A null Name becomes AdaAccess.nullAccess, while File, Line, Column and Allow_Create go across
  * as given. The native call returns an Entity_Information_Record directly, so no AdaAccess
  * wrapping or isOwned marking happens here.
  */
 public static Entity_Information_Record Get_Or_Create( AdaString Name, Source_File_Record File, int Line, int Column, boolean Allow_Create)
      {
  Entity_Information_Record result;
  result =Get_Or_Create_JNI(  (Name==null)?AdaAccess.nullAccess:Name.getAccess(), File, Line, Column, Allow_Create
	  )
	;
  return result;
 }
 public static Entity_Reference No_Entity_Reference()
      {
  Entity_Reference result;
  int[] access = No_Entity_Reference_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new Entity_Reference(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 
 
 public static void Free( LI_Handler_Iterator.Ref LI)
      {
  Free_JNI(  LI
	  );
 }
 
 
 public static void Destroy( LI_Handler_Record.Ref Handler)
      {
  Destroy_JNI(  Handler
	  );
 }
 public static LI_Entities_Iterator Null_LI_Entities_Iterator()
      {
  LI_Entities_Iterator result;
  int[] access = Null_LI_Entities_Iterator_JNI(  );
  result = ( AdaAccess.isNull( access ) ) ? null : new LI_Entities_Iterator(
	    new AdaAccess(  access ) )
	;
  
  return result;
 }
 
 
 /**
  * Each public method above calls exactly one of these natives. Handle results come back as int[]
  * and handle arguments go in as int[].
  */
 private native static int[] Create_JNI(
   Project_Registry Registry);
 private native static int[] Unresolved_Entity_Kind_JNI();
 private native static boolean Is_Container_JNI(
   int Kind);
 private native static int[] Attributes_To_String_JNI(
   int[] Attr);
 private native static int[] Kind_To_String_JNI(
   int Kind);
 private native static int[] Real_References_Filter_JNI();
 private native static int[] Read_Reference_Filter_JNI();
 private native static int[] Write_Reference_Filter_JNI();
 private native static boolean Is_End_Reference_JNI(
   int Kind);
 private native static boolean Is_Real_Reference_JNI(
   int Kind);
 private native static boolean Is_Parameter_Reference_JNI(
   int Kind);
 private native static boolean Is_Read_Reference_JNI(
   int Kind);
 private native static boolean Is_Write_Reference_JNI(
   int Kind);
 private native static boolean Show_In_Call_Graph_JNI(
   int Kind);
 private native static void Unref_LI_Fil_JNI(
   LI_File_Record.Ref LI);
 private native static void Unref_Source_File_JNI(
   Source_File_Record.Ref F);
 private native static int[] No_File_Location_JNI();
 private native static int[] No_Instantiation_JNI();
 private native static void Unref_Entity_Information_JNI(
   Entity_Information_Record.Ref Entity);
 private native static int Predefined_Line_JNI();
 private native static int Predefined_Column_JNI();
 private native static Entity_Information_Record Get_Or_Create_JNI(
   int[] Name, Source_File_Record File, int Line, int Column, boolean Allow_Create);
 private native static int[] No_Entity_Reference_JNI();
 private native static void Free_JNI(
   LI_Handler_Iterator.Ref LI);
 private native static void Destroy_JNI(
   LI_Handler_Record.Ref Handler);
 private native static int[] Null_LI_Entities_Iterator_JNI();

}
