package com.sysanix.gnatbench.library.Completion.Expression_Parser;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

/**
 * Java view of a native token record reached through JNI by its int[] handle. The default
 * constructor allocates a new native record and owns it; the AdaAccess constructor copies
 * access.fAcc and leaves isOwned unset. Each getter and setter reads or writes one int field of
 * the native record through the handle, and equals compares two tokens by handle in native code.
 * Owned records are freed by finalize inside a LibrarySemaphore bracket, or earlier by Free, which
 * clears isOwned so finalize skips the release.
 */
public class Token_Record extends AdaObject {
	/*
	 * Equals operator
	 * 
	 * @param  Right   the right-hand-side argument
	 * @return boolean the result of the comparison
	 */
	@Override
	public boolean equals(Object Right) {
		// Tokens of different classes are never equal; a null Right is unequal.
		if (Right == null || this.getClass() != Right.getClass()) { return false; }
		int[] leftAccess = (this == null ? AdaAccess.nullAccess : ((AdaObject) this).getAccess());
		int[] rightAccess = (((AdaObject)Right) == null ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess());
		// Equality is decided by native code from the two handles, not by Java identity.
		boolean result = equals_JNI(leftAccess, rightAccess);
		return result;
	}
	private native boolean equals_JNI(int[] left, int[] right);
	
	
	/**
	 * Default constructor
	 */
	public Token_Record() {
		super(new AdaAccess(null));
		// Replaces the empty handle passed to the superclass with a new native record; isOwned
		// makes finalize free it.
		adaAccess = Token_Record_JNI();
		isOwned = true;
	}
	private native int[] Token_Record_JNI();
	
	
	
	public Token_Record(AdaAccess access) {
		adaAccess = access.fAcc;
	}
	
	/**
	 * Finalizer
	 */
	public void finalize() {
		if (isOwned) {
			// The depth from startGPSWork goes back to stopGPSWork in the finally block, so the
			// bracket closes even if adaFree throws.
			int semDepth = LibrarySemaphore.startGPSWork();
			try {
				adaFree(this.adaAccess);
			} finally {
				LibrarySemaphore.stopGPSWork(semDepth);
			}
		}
	}
	private static native void adaFree(int[] access);
	
	
	
	// Structure attributes
	
    public final int Tok_Type() {
		// Getters and setters share a name and differ only by the Value argument; each call goes
		// straight to native code with no caching on the Java side.
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		int result = Tok_Type_JNI(access);
		return result;
    } 
    private native int Tok_Type_JNI(int[] This);
    
    public final void Tok_Type(int Value) {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		Tok_Type_JNI(access, Value);
    }
    private native void Tok_Type_JNI(int[] This, int Value);
	
    public final int Number_Of_Parameters() {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		int result = Number_Of_Parameters_JNI(access);
		return result;
    } 
    private native int Number_Of_Parameters_JNI(int[] This);
    
    public final void Number_Of_Parameters(int Value) {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		Number_Of_Parameters_JNI(access, Value);
    }
    private native void Number_Of_Parameters_JNI(int[] This, int Value);
	
    /**
     * Token_Name_First and Token_Name_Last are plain ints with no range check here.
     */
    public final int Token_Name_First() {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		int result = Token_Name_First_JNI(access);
		return result;
    } 
    private native int Token_Name_First_JNI(int[] This);
    
    public final void Token_Name_First(int Value) {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		Token_Name_First_JNI(access, Value);
    }
    private native void Token_Name_First_JNI(int[] This, int Value);
	
    public final int Token_Name_Last() {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		int result = Token_Name_Last_JNI(access);
		return result;
    } 
    private native int Token_Name_Last_JNI(int[] This);
    
    public final void Token_Name_Last(int Value) {
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		Token_Name_Last_JNI(access, Value);
    }
    private native void Token_Name_Last_JNI(int[] This, int Value);
    
	// Functions
	
    public void Free() {
		// Free releases native memory directly; the record is then no longer owned, so finalize
		// does not free it again.
		int[] access = (this == null ? AdaAccess.nullAccess : this.getAccess());
		Free_JNI(access);
		isOwned = false;
    }
	private native void Free_JNI(int[] This);

}
