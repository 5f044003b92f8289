package com.sysanix.gnatbench.library.Language;

import com.sysanix.jni.AdaAccess;

public abstract class Entity_Callback {
	abstract public boolean Entity_Callback_Body(int Entity, Source_Location Sloc_Start, Source_Location Sloc_End, boolean Partial_Entity);

	/* Called from native code */
	private boolean Entity_Callback_Body_JNI_Callback(int Entity, int[] Sloc_Start, int[] Sloc_End, boolean Partial_Entity) {
		Source_Location startTmp = (AdaAccess.isNull(Sloc_Start) ? null : new Source_Location(new AdaAccess(Sloc_Start)));
		Source_Location endTmp = (AdaAccess.isNull(Sloc_End) ? null : new Source_Location(new AdaAccess(Sloc_End)));
		boolean ret = Entity_Callback_Body(Entity, startTmp, endTmp, Partial_Entity);
		// Ownership is granted only after the user callback returns. A null location is skipped
		// here, and a wrapper kept by the callback is later freed by its finalizer.
		if (startTmp != null) startTmp.isOwned = true;
		if (endTmp != null) endTmp.isOwned = true;
		return ret;
	}

}
