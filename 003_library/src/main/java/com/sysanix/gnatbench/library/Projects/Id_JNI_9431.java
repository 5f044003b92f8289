package com.sysanix.gnatbench.library.Projects;

import com.sysanix.jni.AdaAccess;

public class Id_JNI_9431 extends Abstract_Registry {
	/**
	 * Constructs a java object based on an Ada access to the correspondent Ada
	 * record.
	 */
	public Id_JNI_9431(AdaAccess access) {
		// All state comes from the parent, so this wrapper does not own the registry and never
		// frees it.
		super(access);
	}
}
