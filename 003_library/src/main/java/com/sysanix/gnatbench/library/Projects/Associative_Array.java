package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

	/**
	 * Class implementing types from package Projects, so can be used in the
	 * JNI calls.
	 * 
	 * This is a generic type to represent an associative array.
	 */
	public class Associative_Array extends AdaObject {
		/**
		 * The equality operator for the object.
		 */
		public boolean equals(Object Right) {
			final Associative_Array Left = this;

			// Only objects of the exact same runtime class are compared; equality is then decided
			// by Ada on the two accesses.
			if (Right == null || this.getClass() != Right.getClass()) {
				return false;
			}

			/* Construct access to the extended type. */
			final int[] leftAccess =
				(Left == null) ? AdaAccess.nullAccess : Left.getAccess();
			final int[] rightAccess =
				(Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess();

			final boolean returnValue = equals_JNI(leftAccess, rightAccess);
			return returnValue;
		}

		/**
		 * Implements the equals method using JNI calls.
		 */
		private native boolean equals_JNI(
			int[] leftAccess,
			int[] rightAccess);

		/**
		 * Constructs a java object based on an Ada access to the correspondent
		 * Ada record.
		 */
		public Associative_Array(AdaAccess access) {
			// Wrapping an existing access leaves isOwned unset, so finalize will not free that
			// array.
			this.adaAccess = access.fAcc;
		}

		/**
		 * Returns an Ada access to a newly created Ada object, based on
		 * the given parameters.
		 */
		private native int[] Associative_Array_JNI (
			int first,
			int last
		);

		/**
		 * A constructor that calls Ada code to instantiate a Java object.
		 */
		public Associative_Array (int first, int last) {
			// A null access is supplied first because the Ada array is created only by the native
			// call below.
			super(new AdaAccess(null));
			// The bounds first and last are passed to Ada to size the new array; Length presumably
			// reports the count Ada derives from them.
			this.adaAccess = Associative_Array_JNI(first, last);
			this.isOwned = true;
		}

		/**
		 * Calls Ada code to free the Ada object associated with this Java
		 * object.
		 */
		private static native void adaFree(int[] adaAccess);

		/**
		 * Overriden java's finalize method. Should this object own its Ada
		 * record, it explicitly frees the Ada access, along with the
		 * correspondent Ada object.
		 */
		public void finalize() {
			if (this.isOwned) {
				final int semDepth = LibrarySemaphore.startGPSWork();
				// The semaphore depth must be returned in the finally block even when the free
				// throws.
				try {
					adaFree(this.adaAccess);
				} finally {
					LibrarySemaphore.stopGPSWork(semDepth);
				}
			}
		}

		/**
		 * A null access from Ada yields null, and any other result is wrapped without ownership,
		 * so it is never freed by this wrapper.
		 */
		public final Associative_Array_Element Get_Element_At(int Index) {
			final Associative_Array Table = this;
			final int[] tableAccess =
				(Table == null) ? AdaAccess.nullAccess : Table.getAccess();

			final int[] returnValueAccess =
				Get_Element_At_JNI(tableAccess, Index);
			final Associative_Array_Element returnValue =
				(AdaAccess.isNull(returnValueAccess)) ?
					null :
					new Associative_Array_Element(new AdaAccess(returnValueAccess));
			return returnValue;
		}
		private native int[] Get_Element_At_JNI(
			int[] tableAccess,
			int index);

		/**
		 * A null element is stored in Ada as the null access.
		 */
		public final void Set_Element_At(int Index,
										 Associative_Array_Element Value) {
			final Associative_Array Table = this;
			final int[] tableAccess =
				(Table == null) ? AdaAccess.nullAccess : Table.getAccess();
			final int[] valueAccess =
				(Value == null) ? AdaAccess.nullAccess : Value.getAccess();

			Set_Element_At_JNI(tableAccess, Index, valueAccess);
		}
		private native void Set_Element_At_JNI(
			int[] tableAccess,
			int index,
			int[] valueAccess);

		/**
		 * First, Last and Length are always read from the Ada record, so they follow any change
		 * made on the Ada side.
		 */
		public final int First() {
			final Associative_Array Table = this;
			final int[] tableAccess =
				(Table == null) ? AdaAccess.nullAccess : Table.getAccess();

			final int returnValue = First_JNI(tableAccess);
			return returnValue;
		}
		private native int First_JNI(
			int[] tableAccess);

		public final int Last() {
			final Associative_Array Table = this;
			final int[] tableAccess =
				(Table == null) ? AdaAccess.nullAccess : Table.getAccess();

			final int returnValue = Last_JNI(tableAccess);
			return returnValue;
		}
		private native int Last_JNI(
			int[] tableAccess);

		public final int Length() {
			final Associative_Array Table = this;
			final int[] tableAccess =
				(Table == null) ? AdaAccess.nullAccess : Table.getAccess();

			final int returnValue = Length_JNI(tableAccess);
			return returnValue;
		}
		private native int Length_JNI(
			int[] tableAccess);
	}
