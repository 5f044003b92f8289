package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

	/**
	 * Class implementing types from package Projects, so can be used in the
	 * JNI calls.
	 * 
	 * A Attribute_Pkg corresponds to a Project package in a project file.
	 */
	public class Attribute_Pkg extends AdaObject {
		/**
		 * The equality operator for the object.
		 */
		public boolean equals(Object Right) {
			final Attribute_Pkg Left = this;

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
		public Attribute_Pkg(AdaAccess access) {
			// This is the only constructor, and it never sets isOwned, so finalize frees nothing
			// unless a subclass sets it.
			this.adaAccess = access.fAcc;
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
				// The semaphore depth is restored in the finally block so a failing free does not
				// leave the library locked.
				final int semDepth = LibrarySemaphore.startGPSWork();
				try {
					adaFree(this.adaAccess);
				} finally {
					LibrarySemaphore.stopGPSWork(semDepth);
				}
			}
		}
	}
