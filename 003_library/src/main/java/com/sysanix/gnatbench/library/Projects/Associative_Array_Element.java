package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.Prj.Variable_Value;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

	/**
	 * Class implementing types from package Projects, so can be used in the
	 * JNI calls.
	 * 
	 * This is a generic type to represent an element of an associative array.
	 * It is indexed by an integer.
	 */
	public class Associative_Array_Element extends AdaObject {
		/**
		 * The equality operator for the object.
		 */
		public boolean equals(Object Right) {
			final Associative_Array_Element Left = this;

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
		public Associative_Array_Element(AdaAccess access) {
			// Wrapping an existing access leaves isOwned unset, so finalize will not free that
			// element.
			this.adaAccess = access.fAcc;
		}

		/**
		 * Returns an Ada access to a newly created Ada object.
		 */
		private native int[] Associative_Array_Element_JNI ();

		/**
		 * A constructor that calls Ada code to instantiate a Java object.
		 */
		public Associative_Array_Element () {
			// A null access is supplied first because the Ada element is created only by the
			// native call below.
			super(new AdaAccess(null));
			this.adaAccess = Associative_Array_Element_JNI();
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

		public final int Index() {
			final Associative_Array_Element Element = this;
			final int[] elementAccess =
				(Element == null) ? AdaAccess.nullAccess : Element.getAccess();

			final int returnValue = Index_JNI(elementAccess);
			return returnValue;
		}
		private native int Index_JNI(
			int[] elementAccess);

		public final void Index(int Value) {
			final Associative_Array_Element Element = this;
			final int[] elementAccess =
				(Element == null) ? AdaAccess.nullAccess : Element.getAccess();

			Index_JNI(elementAccess, Value);
		}
		private native void Index_JNI(
			int[] elementAccess,
			int index);

		/**
		 * A null access yields null; otherwise a new unowned Variable_Value wrapper is made on
		 * every call, so two calls give distinct but equal objects.
		 */
		public final Variable_Value Value() {
			final Associative_Array_Element Element = this;
			final int[] elementAccess =
				(Element == null) ? AdaAccess.nullAccess : Element.getAccess();

			final int[] returnValueAccess = Value_JNI(elementAccess);
			final Variable_Value returnValue =
				(AdaAccess.isNull(returnValueAccess)) ?
					null :
					new Variable_Value(new AdaAccess(returnValueAccess));
			return returnValue;
		}
		private native int[] Value_JNI(
			int[] elementAccess);

		/**
		 * A null value is stored in Ada as the null access.
		 */
		public final void Value(Variable_Value Value) {
			final Associative_Array_Element Element = this;
			final int[] elementAccess =
				(Element == null) ? AdaAccess.nullAccess : Element.getAccess();
			final int[] valueAccess =
				(Value == null) ? AdaAccess.nullAccess : Value.getAccess();

			Value_JNI(elementAccess, valueAccess);
		}
		private native void Value_JNI(
			int[] elementAccess,
			int[] valueAccess);
	}
