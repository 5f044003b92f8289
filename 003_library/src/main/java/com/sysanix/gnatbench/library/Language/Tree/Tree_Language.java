/*
 * Wraps a native Ada Tree_Language object for Java. Each public method turns its Java wrapper
 * arguments into int[] handles, calls a native method, and rewraps a non-null returned handle as
 * an owned Java object. The private *_JNI_Callback methods work the other way: they rebuild
 * wrappers from incoming handles, call the Java method on the given language object, and return
 * its result as a handle. The isOwned flag, inherited from AdaObject, decides whether finalize
 * frees the native object, and finalize holds the library semaphore while it does so.
 */
package com.sysanix.gnatbench.library.Language.Tree;

import com.sysanix.gnatbench.library.Language.Language_Root;
import com.sysanix.gnatbench.library.Language.Simple_Construct_Information;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;
import com.sysanix.jni.AdaString;

/**
 * Ada class Language.Tree.Tree_Language
 *
 * WARNING: modifying the content of this file is an extremely error-prone
 * operation. Be sure you know what you are doing.
 */
public abstract class Tree_Language extends AdaObject
{
	/**
	 * Objects of different runtime classes are never equal, even if they wrap the same native
	 * object. For two objects of the same class, the native comparison of both gives the answer.
	 */
	public boolean equals(Object Right)
	{
		// A null Right is unequal, so equals(null) returns false.
		if (Right == null || this.getClass() != Right.getClass())
			return false;
		else
		{
			boolean result;
			final AdaObject adaObject = (AdaObject)Right;
			result = equals_JNI(this, adaObject);
			return result;
		}
	}

	/**
	 * Allocates a new native object. The super call gets a placeholder access built from null;
	 * adaAccess is then replaced by the handle from Tree_Language_JNI and marked owned, so
	 * finalize will free it.
	 */
	public Tree_Language()
	{
		super(new AdaAccess(null));
		adaAccess = Tree_Language_JNI();
		isOwned = true;
	}

	/**
	 * Wraps an existing native handle but does not set isOwned here, so this wrapper frees the
	 * object only if something marks it owned.
	 */
	public Tree_Language(final AdaAccess adaAccess)
	{
		this.adaAccess = adaAccess.fAcc;
	}

	/**
	 * Only owned wrappers free their native object. The depth returned by startGPSWork must be
	 * passed back to stopGPSWork, and the finally block does this even if adaFree throws, so the
	 * start and stop calls stay paired.
	 */
	public void finalize()
	{
		if (isOwned)
		{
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

	public abstract Language_Root Get_Language();

	/**
	 * Calls Tree's own override rather than this object's, so the result comes from whichever
	 * language object is passed in.
	 */
	private Language_Root Get_Language_JNI_Callback(final Tree_Language Tree)
	{
		final Language_Root result = Tree.Get_Language();
		return result;
	}

	public int Get_Parent_Tree(Construct_Tree Left_Tree, Construct_Tree Right_Tree)
	{

		// A Java null is sent as AdaAccess.nullAccess. Every wrapper argument in this class is
		// converted the same way before a native call.
		final int[] lTree_Access = (Left_Tree==null)?AdaAccess.nullAccess:Left_Tree.getAccess();
		final int[] rTree_Access = (Right_Tree==null)?AdaAccess.nullAccess:Right_Tree.getAccess();
		final int result = Get_Parent_Tree_JNI(this, lTree_Access, rTree_Access);
		return result;
	}

	/**
	 * Null handles become null wrappers and other handles get new wrappers; the wrappers are
	 * marked owned only after Lang's Get_Parent_Tree returns. For example, with Left_Tree as
	 * nullAccess and Right_Tree as a live handle, the override sees (null, wrapper) and only the
	 * right wrapper is marked owned.
	 */
	private int Get_Parent_Tree_JNI_Callback(final Tree_Language Lang, final int[] Left_Tree, final int[] Right_Tree)
	{
		Construct_Tree lConstruct_Tree;
		if (AdaAccess.isNull(Left_Tree))
			lConstruct_Tree = null;
		else
			lConstruct_Tree = new Construct_Tree(new AdaAccess(Left_Tree));

		Construct_Tree rConstruct_Tree;
		if (AdaAccess.isNull(Right_Tree))
			rConstruct_Tree = null;
		else
			rConstruct_Tree = new Construct_Tree(new AdaAccess(Right_Tree));

		final int result = Lang.Get_Parent_Tree(lConstruct_Tree, rConstruct_Tree);
		if (lConstruct_Tree!=null) lConstruct_Tree.isOwned = true;
		if (rConstruct_Tree!=null) rConstruct_Tree.isOwned = true;
		return result;
	}

	/**
	 * Free_Tree is passed through unchanged to the native call. A null returned handle gives null;
	 * otherwise the new Construct_Tree is marked owned, so its caller holds the returned tree.
	 */
	public Construct_Tree Get_Public_Tree(Construct_Tree Full_Tree, boolean Free_Tree)
	{

		final int[] fTree_Access = (Full_Tree==null)?AdaAccess.nullAccess:Full_Tree.getAccess();
		final int[] adaAccess = Get_Public_Tree_JNI(this, fTree_Access, Free_Tree);
		final Construct_Tree result;
		if (AdaAccess.isNull(adaAccess))
			result = null;
		else
			result = new Construct_Tree(new AdaAccess(adaAccess));

		if (result!=null) result.isOwned = true;
		return result;
	}

	private int[] Get_Public_Tree_JNI_Callback(final Tree_Language Lang, final int[] Full_Tree, final boolean Free_Tree)
	{
		Construct_Tree fConstruct_Tree;
		if (AdaAccess.isNull(Full_Tree))
			fConstruct_Tree = null;
		else
			fConstruct_Tree = new Construct_Tree(new AdaAccess(Full_Tree));

		// The Full_Tree wrapper is not marked owned here. A null result from the override goes
		// back as nullAccess; otherwise the result's own handle is returned.
		final Construct_Tree result = Lang.Get_Public_Tree(fConstruct_Tree, Free_Tree);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		return returnValue;
	}

	public Construct_Tree_Iterator Get_Unit_Construct(Construct_Tree Tree)
	{

		final int[] tTree_Access = (Tree==null)?AdaAccess.nullAccess:Tree.getAccess();
		// Follows the same pattern as Get_Public_Tree: a null handle in return gives null, and any
		// other handle is wrapped as an owned iterator.
		final int[] adaAccess = Get_Unit_Construct_JNI(this, tTree_Access);
		final Construct_Tree_Iterator result;
		if (AdaAccess.isNull(adaAccess))
			result = null;
		else
			result = new Construct_Tree_Iterator(new AdaAccess(adaAccess));

		if (result!=null) result.isOwned = true;
		return result;
	}

	private int[] Get_Unit_Construct_JNI_Callback(final Tree_Language Lang, final int[] Tree)
	{
		Construct_Tree tConstruct_Tree;
		if (AdaAccess.isNull(Tree))
			tConstruct_Tree = null;
		else
			tConstruct_Tree = new Construct_Tree(new AdaAccess(Tree));

		// The iterator's handle is returned as it is. The Tree wrapper is marked owned only after
		// the override has used it.
		final Construct_Tree_Iterator result = Lang.Get_Unit_Construct(tConstruct_Tree);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (tConstruct_Tree!=null) tConstruct_Tree.isOwned = true;
		return returnValue;
	}

	public Composite_Identifier Get_Unit_Name(Construct_Tree Tree)
	{

		final int[] tTree_Access = (Tree==null)?AdaAccess.nullAccess:Tree.getAccess();
		// Returns null for a null handle; any other handle is wrapped as an owned
		// Composite_Identifier.
		final int[] adaAccess = Get_Unit_Name_JNI(this, tTree_Access);
		final Composite_Identifier result;
		if (AdaAccess.isNull(adaAccess))
			result = null;
		else
			result = new Composite_Identifier(new AdaAccess(adaAccess));

		if (result!=null) result.isOwned = true;
		return result;
	}

	private int[] Get_Unit_Name_JNI_Callback(final Tree_Language Lang, final int[] Tree)
	{
		Construct_Tree tConstruct_Tree;
		if (AdaAccess.isNull(Tree))
			tConstruct_Tree = null;
		else
			tConstruct_Tree = new Construct_Tree(new AdaAccess(Tree));

		// Converts handles the same way as the Get_Unit_Construct callback: a null result becomes
		// nullAccess, and the tree wrapper is marked owned afterwards.
		final Composite_Identifier result = Lang.Get_Unit_Name(tConstruct_Tree);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (tConstruct_Tree!=null) tConstruct_Tree.isOwned = true;
		return returnValue;
	}

	public AdaString Get_Name_Index(Simple_Construct_Information Construct)
	{

		final int[] cConstruct_Access = (Construct==null)?AdaAccess.nullAccess:Construct.getAccess();
		// The native result is wrapped with no null check, and AdaString is built straight from
		// the int[] rather than through AdaAccess. So this method never returns null, unlike the
		// methods that return trees, iterators or identifiers.
		final AdaString result = new AdaString(Get_Name_Index_JNI(this, cConstruct_Access));
		return result;
	}

	private int[] Get_Name_Index_JNI_Callback(final Tree_Language Lang, final int[] Construct)
	{
		Simple_Construct_Information cSimple_Construct_Information;
		if (AdaAccess.isNull(Construct))
			cSimple_Construct_Information = null;
		else
			cSimple_Construct_Information = new Simple_Construct_Information(new AdaAccess(Construct));

		// A null AdaString from the override becomes nullAccess. The construct wrapper is marked
		// owned once the call is done.
		final AdaString result = Lang.Get_Name_Index(cSimple_Construct_Information);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (cSimple_Construct_Information!=null) cSimple_Construct_Information.isOwned = true;
		return returnValue;
	}

	public int Compare_Entities(Construct_Tree_Iterator Left_Iter, Construct_Tree_Iterator Right_Iter, Construct_Tree Left_Tree, Construct_Tree Right_Tree, AdaString Left_Buffer, AdaString Right_Buffer)
	{

		// Each of the six arguments is mapped to nullAccess on its own, so Compare_Entities(a,
		// null, ...) sends a real handle first and nullAccess second. The order is left and right
		// iterator, then tree, then buffer.
		final int[] lIter_Access = (Left_Iter==null)?AdaAccess.nullAccess:Left_Iter.getAccess();
		final int[] rIter_Access = (Right_Iter==null)?AdaAccess.nullAccess:Right_Iter.getAccess();
		final int[] lTree_Access = (Left_Tree==null)?AdaAccess.nullAccess:Left_Tree.getAccess();
		final int[] rTree_Access = (Right_Tree==null)?AdaAccess.nullAccess:Right_Tree.getAccess();
		final int[] lBuffer_Access = (Left_Buffer==null)?AdaAccess.nullAccess:Left_Buffer.getAccess();
		final int[] rBuffer_Access = (Right_Buffer==null)?AdaAccess.nullAccess:Right_Buffer.getAccess();
		final int result = Compare_Entities_JNI(this, lIter_Access, rIter_Access, lTree_Access, rTree_Access, lBuffer_Access, rBuffer_Access);
		return result;
	}

	private int Compare_Entities_JNI_Callback(final Tree_Language Lang, final int[] Left_Iter, final int[] Right_Iter, final int[] Left_Tree, final int[] Right_Tree, final int[] Left_Buffer, final int[] Right_Buffer)
	{
		Construct_Tree_Iterator lConstruct_Tree_Iterator;
		if (AdaAccess.isNull(Left_Iter))
			lConstruct_Tree_Iterator = null;
		else
			lConstruct_Tree_Iterator = new Construct_Tree_Iterator(new AdaAccess(Left_Iter));

		Construct_Tree_Iterator rConstruct_Tree_Iterator;
		if (AdaAccess.isNull(Right_Iter))
			rConstruct_Tree_Iterator = null;
		else
			rConstruct_Tree_Iterator = new Construct_Tree_Iterator(new AdaAccess(Right_Iter));

		Construct_Tree lConstruct_Tree;
		if (AdaAccess.isNull(Left_Tree))
			lConstruct_Tree = null;
		else
			lConstruct_Tree = new Construct_Tree(new AdaAccess(Left_Tree));

		Construct_Tree rConstruct_Tree;
		if (AdaAccess.isNull(Right_Tree))
			rConstruct_Tree = null;
		else
			rConstruct_Tree = new Construct_Tree(new AdaAccess(Right_Tree));

		// The buffers are wrapped directly as AdaString from the handle. Unlike the iterators and
		// trees, they are not marked owned after the call.
		AdaString lAdaString;
		if (AdaAccess.isNull(Left_Buffer))
			lAdaString = null;
		else
			lAdaString = new AdaString(Left_Buffer);

		AdaString rAdaString;
		if (AdaAccess.isNull(Right_Buffer))
			rAdaString = null;
		else
			rAdaString = new AdaString(Right_Buffer);

		final int result = Lang.Compare_Entities(lConstruct_Tree_Iterator, rConstruct_Tree_Iterator, lConstruct_Tree, rConstruct_Tree, lAdaString, rAdaString);
		if (lConstruct_Tree_Iterator!=null) lConstruct_Tree_Iterator.isOwned = true;
		if (rConstruct_Tree_Iterator!=null) rConstruct_Tree_Iterator.isOwned = true;
		if (lConstruct_Tree!=null) lConstruct_Tree.isOwned = true;
		if (rConstruct_Tree!=null) rConstruct_Tree.isOwned = true;
		return result;
	}

	public AdaString Get_Documentation(AdaString Buffer, Construct_Tree Tree, Construct_Tree_Iterator Node)
	{

		final int[] bBuffer_Access = (Buffer==null)?AdaAccess.nullAccess:Buffer.getAccess();
		final int[] tTree_Access = (Tree==null)?AdaAccess.nullAccess:Tree.getAccess();
		final int[] nNode_Access = (Node==null)?AdaAccess.nullAccess:Node.getAccess();
		// Like Get_Name_Index, this wraps the native result without a null check, so it always
		// returns an AdaString object.
		final AdaString result = new AdaString(Get_Documentation_JNI(this, bBuffer_Access, tTree_Access, nNode_Access));
		return result;
	}

	private int[] Get_Documentation_JNI_Callback(final Tree_Language Lang, final int[] Buffer, final int[] Tree, final int[] Node)
	{
		Construct_Tree tConstruct_Tree;
		if (AdaAccess.isNull(Tree))
			tConstruct_Tree = null;
		else
			tConstruct_Tree = new Construct_Tree(new AdaAccess(Tree));

		Construct_Tree_Iterator nConstruct_Tree_Iterator;
		if (AdaAccess.isNull(Node))
			nConstruct_Tree_Iterator = null;
		else
			nConstruct_Tree_Iterator = new Construct_Tree_Iterator(new AdaAccess(Node));

		// Buffer is wrapped without a null check, so even nullAccess reaches the override as a
		// non-null AdaString. Tree and Node get the usual null mapping and are marked owned after
		// the call.
		final AdaString result = Lang.Get_Documentation(new AdaString(Buffer), tConstruct_Tree, nConstruct_Tree_Iterator);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (tConstruct_Tree!=null) tConstruct_Tree.isOwned = true;
		if (nConstruct_Tree_Iterator!=null) nConstruct_Tree_Iterator.isOwned = true;
		return returnValue;
	}

	/**
	 * Each native entry point takes the language object as an explicit parameter and passes every
	 * Ada object as an int[] handle. Only adaFree is static, because it needs nothing but the
	 * handle.
	 */
	private native int[] Get_Unit_Construct_JNI(final Tree_Language Lang, final int[] Tree);

	private native boolean equals_JNI(final Object Left, final Object Right);

	private native int[] Tree_Language_JNI();

	private static native void adaFree(final int[] adaAccess);

	private native Language_Root Get_Language_JNI(final Tree_Language Tree);

	private native int Get_Parent_Tree_JNI(final Tree_Language Tree, final int[] Left_Tree, final int[] Right_Tree);

	private native int[] Get_Public_Tree_JNI(final Tree_Language Tree, final int[] Full_Tree, final boolean Free_Tree);

	private native int[] Get_Unit_Name_JNI(final Tree_Language Tree, final int[] Complete_Tree);

	private native int[] Get_Name_Index_JNI(final Tree_Language Tree, final int[] Construct);

	private native int Compare_Entities_JNI(final Tree_Language Tree, final int[] Left_Iter, final int[] Right_Iter, final int[] Left_Tree, final int[] Right_Tree, final int[] Left_Buffer, final int[] Right_Buffer);

	private native int[] Get_Documentation_JNI(final Tree_Language Lang, final int[] Buffer, final int[] Tree, final int[] Node);
}
