package com.sysanix.gnatbench.library.Projects;

import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaAccess;
import com.sysanix.jni.AdaObject;

	/**
	 * Class implementing types from package Projects, so can be used in the
	 * JNI calls.
	 * 
	 * A Registry is where all the data for a set of project files will be
	 * loaded in memory.
	 */
	public abstract class Abstract_Registry extends AdaObject {
		/**
		 * The equality operator for the object.
		 */
		public boolean equals(Object Right) {
			final Abstract_Registry Left = this;

			// Only objects of the exact same runtime class are compared, so a registry and a
			// subclass wrapper never compare equal.
			if (Right == null || this.getClass() != Right.getClass()) {
				return false;
			}

			// Unlike the other wrappers, the Java objects themselves are passed to Ada instead of
			// their accesses.
			final boolean returnValue = equals_JNI(Left, (AdaObject)Right);
			return returnValue;
		}

		/**
		 * Implements the equals method using JNI calls.
		 */
		private native boolean equals_JNI(Object leftOp, Object rightOp);

		/**
		 * Constructs a java object based on an Ada access to the correspondent
		 * Ada record.
		 */
		public Abstract_Registry(AdaAccess access) {
			// Wrapping an existing access leaves isOwned unset, so finalize will not free that
			// registry.
			this.adaAccess = access.fAcc;
		}

		/**
		 * Returns an Ada access to a newly created Ada object.
		 */
		private native int[] Abstract_Registry_JNI ();

		/**
		 * A constructor that calls Ada code to instantiate a Java object.
		 */
		public Abstract_Registry () {
			// A null access is supplied first because the Ada registry is only created by the
			// native call below.
			super(new AdaAccess(null));
			this.adaAccess = Abstract_Registry_JNI();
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
