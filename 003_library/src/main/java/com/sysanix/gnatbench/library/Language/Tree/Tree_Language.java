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
	 * Equality is decided on the Ada side, and only between objects of the exact same runtime
	 * class; a subclass instance never equals its parent. There is no hashCode override to match.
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
	 * Creates a fresh Ada object through JNI; this wrapper owns it, so finalize will free it.
	 */
	public Tree_Language()
	{
		// The superclass is given a null access first because the real handle only exists after
		// the native constructor runs.
		super(new AdaAccess(null));
		adaAccess = Tree_Language_JNI();
		isOwned = true;
	}

	/**
	 * Wraps an existing Ada object without taking ownership; isOwned stays as the superclass
	 * leaves it, so finalize frees nothing unless a caller sets it.
	 */
	public Tree_Language(final AdaAccess adaAccess)
	{
		this.adaAccess = adaAccess.fAcc;
	}

	/**
	 * Frees the Ada object only when this wrapper owns it, holding the library semaphore so the
	 * free does not overlap other library work. The depth from startGPSWork must be passed back to
	 * stopGPSWork even if the free throws.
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

	/**
	 * Subclasses supply the language; native code reaches it through Get_Language_JNI_Callback.
	 */
	public abstract Language_Root Get_Language();

	/**
	 * Invoked from native code, which is why it looks unused from Java.
	 */
	private Language_Root Get_Language_JNI_Callback(final Tree_Language Tree)
	{
		final Language_Root result = Tree.Get_Language();
		return result;
	}

	/**
	 * A null tree is sent to Ada as AdaAccess.nullAccess, the same convention every wrapper below
	 * uses.
	 */
	public int Get_Parent_Tree(Construct_Tree Left_Tree, Construct_Tree Right_Tree)
	{

		final int[] adaAccess_912trees = (Left_Tree==null)?AdaAccess.nullAccess:Left_Tree.getAccess();
		final int[] adaAccess_933trees = (Right_Tree==null)?AdaAccess.nullAccess:Right_Tree.getAccess();
		final int result = Get_Parent_Tree_JNI(this, adaAccess_912trees, adaAccess_933trees);
		return result;
	}

	/**
	 * Entry point for native code calling Lang's override. The trees are wrapped only for the
	 * duration of the call. They are marked owned afterwards, so once the wrappers are collected
	 * their finalizers free the Ada trees.
	 */
	private int Get_Parent_Tree_JNI_Callback(final Tree_Language Lang, final int[] Left_Tree, final int[] Right_Tree)
	{
		Construct_Tree temp_912trees;
		if (AdaAccess.isNull(Left_Tree))
			temp_912trees = null;
		else
			temp_912trees = new Construct_Tree(new AdaAccess(Left_Tree));

		Construct_Tree temp_933trees;
		if (AdaAccess.isNull(Right_Tree))
			temp_933trees = null;
		else
			temp_933trees = new Construct_Tree(new AdaAccess(Right_Tree));

		final int result = Lang.Get_Parent_Tree(temp_912trees, temp_933trees);
		// Ownership is set only after the override returns, so anything the override does to these
		// wrappers happens while they are not yet owned.
		if (temp_912trees!=null) temp_912trees.isOwned = true;
		if (temp_933trees!=null) temp_933trees.isOwned = true;
		return result;
	}

	/**
	 * The returned tree is always marked owned, so the Java wrapper frees it. Free_Tree is passed
	 * through unchanged.
	 */
	public Construct_Tree Get_Public_Tree(Construct_Tree Full_Tree, boolean Free_Tree)
	{

		final int[] adaAccess_961full_tree = (Full_Tree==null)?AdaAccess.nullAccess:Full_Tree.getAccess();
		final int[] adaAccess = Get_Public_Tree_JNI(this, adaAccess_961full_tree, Free_Tree);
		final Construct_Tree result;
		if (AdaAccess.isNull(adaAccess))
			result = null;
		else
			result = new Construct_Tree(new AdaAccess(adaAccess));

		// A null result stays null; only a real handle gets ownership.
		if (result!=null) result.isOwned = true;
		return result;
	}

	/**
	 * Unlike the other callbacks, Full_Tree is never marked owned here, so its wrapper will not
	 * free the Ada tree.
	 */
	private int[] Get_Public_Tree_JNI_Callback(final Tree_Language Lang, final int[] Full_Tree, final boolean Free_Tree)
	{
		Construct_Tree temp_961full_tree;
		if (AdaAccess.isNull(Full_Tree))
			temp_961full_tree = null;
		else
			temp_961full_tree = new Construct_Tree(new AdaAccess(Full_Tree));

		// The returned handle goes back to Ada while the Java wrapper still exists. If that
		// wrapper is owned, its finalizer can also free the same Ada object.
		final Construct_Tree result = Lang.Get_Public_Tree(temp_961full_tree, Free_Tree);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		return returnValue;
	}

	public Construct_Tree_Iterator Get_Unit_Construct(Construct_Tree Tree)
	{

		final int[] adaAccess_1116tree = (Tree==null)?AdaAccess.nullAccess:Tree.getAccess();
		final int[] adaAccess = Get_Unit_Construct_JNI(this, adaAccess_1116tree);
		final Construct_Tree_Iterator result;
		if (AdaAccess.isNull(adaAccess))
			result = null;
		else
			result = new Construct_Tree_Iterator(new AdaAccess(adaAccess));

		if (result!=null) result.isOwned = true;
		return result;
	}

	/**
	 * The iterator handle returned to Ada is not marked owned by this method; the input tree is.
	 */
	private int[] Get_Unit_Construct_JNI_Callback(final Tree_Language Lang, final int[] Tree)
	{
		Construct_Tree temp_1116tree;
		if (AdaAccess.isNull(Tree))
			temp_1116tree = null;
		else
			temp_1116tree = new Construct_Tree(new AdaAccess(Tree));

		final Construct_Tree_Iterator result = Lang.Get_Unit_Construct(temp_1116tree);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (temp_1116tree!=null) temp_1116tree.isOwned = true;
		return returnValue;
	}

	public Composite_Identifier Get_Unit_Name(Construct_Tree Tree)
	{

		final int[] adaAccess_1144tree = (Tree==null)?AdaAccess.nullAccess:Tree.getAccess();
		final int[] adaAccess = Get_Unit_Name_JNI(this, adaAccess_1144tree);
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
		Construct_Tree temp_1144tree;
		if (AdaAccess.isNull(Tree))
			temp_1144tree = null;
		else
			temp_1144tree = new Construct_Tree(new AdaAccess(Tree));

		final Composite_Identifier result = Lang.Get_Unit_Name(temp_1144tree);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (temp_1144tree!=null) temp_1144tree.isOwned = true;
		return returnValue;
	}

	/**
	 * The native result is always wrapped, even if it is a null access.
	 */
	public AdaString Get_Name_Index(Simple_Construct_Information Construct)
	{

		final int[] adaAccess_1179construct = (Construct==null)?AdaAccess.nullAccess:Construct.getAccess();
		final AdaString result = new AdaString(Get_Name_Index_JNI(this, adaAccess_1179construct));
		return result;
	}

	private int[] Get_Name_Index_JNI_Callback(final Tree_Language Lang, final int[] Construct)
	{
		Simple_Construct_Information temp_1179construct;
		if (AdaAccess.isNull(Construct))
			temp_1179construct = null;
		else
			temp_1179construct = new Simple_Construct_Information(new AdaAccess(Construct));

		// A null result from the override is returned to Ada as nullAccess.
		final AdaString result = Lang.Get_Name_Index(temp_1179construct);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (temp_1179construct!=null) temp_1179construct.isOwned = true;
		return returnValue;
	}

	public int Compare_Entities(Construct_Tree_Iterator Left_Iter, Construct_Tree_Iterator Right_Iter, Construct_Tree Left_Tree, Construct_Tree Right_Tree, AdaString Left_Buffer, AdaString Right_Buffer)
	{

		final int[] adaAccess_1218left_iter = (Left_Iter==null)?AdaAccess.nullAccess:Left_Iter.getAccess();
		final int[] adaAccess_1230right_iter = (Right_Iter==null)?AdaAccess.nullAccess:Right_Iter.getAccess();
		final int[] adaAccess_1242left_tree = (Left_Tree==null)?AdaAccess.nullAccess:Left_Tree.getAccess();
		final int[] adaAccess_1267right_tree = (Right_Tree==null)?AdaAccess.nullAccess:Right_Tree.getAccess();
		final int[] adaAccess_1292left_buffer = (Left_Buffer==null)?AdaAccess.nullAccess:Left_Buffer.getAccess();
		final int[] adaAccess_1292right_buffer = (Right_Buffer==null)?AdaAccess.nullAccess:Right_Buffer.getAccess();
		final int result = Compare_Entities_JNI(this, adaAccess_1218left_iter, adaAccess_1230right_iter, adaAccess_1242left_tree, adaAccess_1267right_tree, adaAccess_1292left_buffer, adaAccess_1292right_buffer);
		return result;
	}

	/**
	 * Both buffers are wrapped directly from their raw access, not through new AdaAccess, and are
	 * never marked owned. Only the iterators and trees get ownership.
	 */
	private int Compare_Entities_JNI_Callback(final Tree_Language Lang, final int[] Left_Iter, final int[] Right_Iter, final int[] Left_Tree, final int[] Right_Tree, final int[] Left_Buffer, final int[] Right_Buffer)
	{
		Construct_Tree_Iterator temp_1218left_iter;
		if (AdaAccess.isNull(Left_Iter))
			temp_1218left_iter = null;
		else
			temp_1218left_iter = new Construct_Tree_Iterator(new AdaAccess(Left_Iter));

		Construct_Tree_Iterator temp_1230right_iter;
		if (AdaAccess.isNull(Right_Iter))
			temp_1230right_iter = null;
		else
			temp_1230right_iter = new Construct_Tree_Iterator(new AdaAccess(Right_Iter));

		Construct_Tree temp_1242left_tree;
		if (AdaAccess.isNull(Left_Tree))
			temp_1242left_tree = null;
		else
			temp_1242left_tree = new Construct_Tree(new AdaAccess(Left_Tree));

		Construct_Tree temp_1267right_tree;
		if (AdaAccess.isNull(Right_Tree))
			temp_1267right_tree = null;
		else
			temp_1267right_tree = new Construct_Tree(new AdaAccess(Right_Tree));

		AdaString temp_1292left_buffer;
		if (AdaAccess.isNull(Left_Buffer))
			temp_1292left_buffer = null;
		else
			temp_1292left_buffer = new AdaString(Left_Buffer);

		AdaString temp_1292right_buffer;
		if (AdaAccess.isNull(Right_Buffer))
			temp_1292right_buffer = null;
		else
			temp_1292right_buffer = new AdaString(Right_Buffer);

		final int result = Lang.Compare_Entities(temp_1218left_iter, temp_1230right_iter, temp_1242left_tree, temp_1267right_tree, temp_1292left_buffer, temp_1292right_buffer);
		if (temp_1218left_iter!=null) temp_1218left_iter.isOwned = true;
		if (temp_1230right_iter!=null) temp_1230right_iter.isOwned = true;
		if (temp_1242left_tree!=null) temp_1242left_tree.isOwned = true;
		if (temp_1267right_tree!=null) temp_1267right_tree.isOwned = true;
		return result;
	}

	/**
	 * The result string is built from the native access with no null check, as in Get_Name_Index.
	 */
	public AdaString Get_Documentation(AdaString Buffer, Construct_Tree Tree, Construct_Tree_Iterator Node)
	{

		final int[] adaAccess_1299buffer = (Buffer==null)?AdaAccess.nullAccess:Buffer.getAccess();
		final int[] adaAccess_1315tree = (Tree==null)?AdaAccess.nullAccess:Tree.getAccess();
		final int[] adaAccess_1333node = (Node==null)?AdaAccess.nullAccess:Node.getAccess();
		final AdaString result = new AdaString(Get_Documentation_JNI(this, adaAccess_1299buffer, adaAccess_1315tree, adaAccess_1333node));
		return result;
	}

	private int[] Get_Documentation_JNI_Callback(final Tree_Language Lang, final int[] Buffer, final int[] Tree, final int[] Node)
	{
		Construct_Tree temp_1315tree;
		if (AdaAccess.isNull(Tree))
			temp_1315tree = null;
		else
			temp_1315tree = new Construct_Tree(new AdaAccess(Tree));

		Construct_Tree_Iterator temp_1333node;
		if (AdaAccess.isNull(Node))
			temp_1333node = null;
		else
			temp_1333node = new Construct_Tree_Iterator(new AdaAccess(Node));

		// The buffer is wrapped without a null check, unlike the tree and node, so a null access
		// reaches the override inside an AdaString.
		final AdaString result = Lang.Get_Documentation(new AdaString(Buffer), temp_1315tree, temp_1333node);
		final int[] returnValue;
		if (result==null)
			returnValue = AdaAccess.nullAccess;
		else
			returnValue = result.getAccess();

		if (temp_1315tree!=null) temp_1315tree.isOwned = true;
		if (temp_1333node!=null) temp_1333node.isOwned = true;
		return returnValue;
	}

	/**
	 * Native entry points. The callbacks above are the reverse direction, letting Ada call
	 * overrides of these methods.
	 */
	private native int[] Get_Unit_Construct_JNI(final Tree_Language Lang, final int[] Tree);

	private native boolean equals_JNI(final Object Left, final Object Right);

	private native int[] Tree_Language_JNI();

	/**
	 * Static, so it needs no live wrapper. finalize calls it while holding the library semaphore.
	 */
	private static native void adaFree(final int[] adaAccess);

	private native Language_Root Get_Language_JNI(final Tree_Language Tree);

	private native int Get_Parent_Tree_JNI(final Tree_Language Tree, final int[] Left_Tree, final int[] Right_Tree);

	private native int[] Get_Public_Tree_JNI(final Tree_Language Tree, final int[] Full_Tree, final boolean Free_Tree);

	private native int[] Get_Unit_Name_JNI(final Tree_Language Tree, final int[] Complete_Tree);

	private native int[] Get_Name_Index_JNI(final Tree_Language Tree, final int[] Construct);

	private native int Compare_Entities_JNI(final Tree_Language Tree, final int[] Left_Iter, final int[] Right_Iter, final int[] Left_Tree, final int[] Right_Tree, final int[] Left_Buffer, final int[] Right_Buffer);

	private native int[] Get_Documentation_JNI(final Tree_Language Lang, final int[] Buffer, final int[] Tree, final int[] Node);
}
