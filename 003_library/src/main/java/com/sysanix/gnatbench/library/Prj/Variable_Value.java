package com.sysanix.gnatbench.library.Prj;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

	/**
	 * Class implementing types from package Prj, so can be used in the JNI
	 * calls.
	 * 
	 * Variable_Value provides a simple encapsulation of the value of a variable
	 * in a project file.
	 */
	public class Variable_Value extends AdaObject {
		/**
		 * The equality operator for the object.
		 */
		public boolean equals(Object Right) {
			final Variable_Value Left = this;

			// Only objects of the exact same runtime class are compared; subclasses never equal
			// their parent type.
			if (Right == null || this.getClass() != Right.getClass()) {
				return false;
			}

			/* Construct access to the extended type. */
			final int[] leftAccess =
				(Left == null) ? AdaAccess.nullAccess : Left.getAccess();
			final int[] rightAccess =
				(Right == null) ? AdaAccess.nullAccess : ((AdaObject)Right).getAccess();

			// Equality is decided by Ada code on the two accesses, not by comparing the Java
			// references.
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
		public Variable_Value(AdaAccess access) {
			// Objects built from an existing access do not set isOwned, so finalize never frees an
			// Ada record they merely point at.
			this.adaAccess = access.fAcc;
		}

		/**
		 * Returns an Ada access to a newly created Ada object, based on
		 * the given parameters.
		 */
		private native int[] Variable_Value_JNI (
			int Kind
		);

		/**
		 * A constructor that calls Ada code to instantiate a Java object.
		 */
		public Variable_Value (int Kind) {
			// The superclass is given a null access first because the real access only exists
			// after the native allocation below.
			super(new AdaAccess(null));
			this.adaAccess = Variable_Value_JNI(Kind);
			// Marking the object owned makes finalize free the Ada record; set it only where this
			// object created the record.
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
				// The free runs under the library semaphore, and the depth returned here must be
				// handed back in the finally block even if the free throws.
				final int semDepth = LibrarySemaphore.startGPSWork();
				try {
					adaFree(this.adaAccess);
				} finally {
					LibrarySemaphore.stopGPSWork(semDepth);
				}
			}
		}

		/**
		 * Reads the Project field of the Ada record; the null check on this can never be true and
		 * only mirrors the shared wrapper pattern.
		 */
		public final int Project() {
			final Variable_Value Var = this;
			final int[] varAccess =
				(Var == null) ? AdaAccess.nullAccess : Var.getAccess();

			final int returnValue = Project_JNI(varAccess);
			return returnValue;
		}
		private native int Project_JNI(
			int[] varAccess);

		/**
		 * Writes the Project field directly into the Ada record, so the change is visible to every
		 * Java wrapper of the same access.
		 */
		public final void Project(int Value) {
			final Variable_Value Var = this;
			final int[] varAccess =
				(Var == null) ? AdaAccess.nullAccess : Var.getAccess();

			Project_JNI(varAccess, Value);
		}
		private native void Project_JNI(
			int[] varAccess,
			int value);

		public final int Location() {
			final Variable_Value Var = this;
			final int[] varAccess =
				(Var == null) ? AdaAccess.nullAccess : Var.getAccess();

			final int returnValue = Location_JNI(varAccess);
			return returnValue;
		}
		private native int Location_JNI(
			int[] varAccess);

		public final void Location(int Value) {
			final Variable_Value Var = this;
			final int[] varAccess =
				(Var == null) ? AdaAccess.nullAccess : Var.getAccess();

			Location_JNI(varAccess, Value);
		}
		private native void Location_JNI(
			int[] varAccess,
			int value);

		/**
		 * Default is read from and written to the Ada record rather than cached in Java.
		 */
		public final boolean Default() {
			final Variable_Value Var = this;
			final int[] varAccess =
				(Var == null) ? AdaAccess.nullAccess : Var.getAccess();

			final boolean returnValue = Default_JNI(varAccess);
			return returnValue;
		}
		private native boolean Default_JNI(
			int[] varAccess);

		public final void Default(boolean Value) {
			final Variable_Value Var = this;
			final int[] varAccess =
				(Var == null) ? AdaAccess.nullAccess : Var.getAccess();

			Default_JNI(varAccess, Value);
		}
		private native void Default_JNI(
			int[] varAccess,
			boolean value);
	}
