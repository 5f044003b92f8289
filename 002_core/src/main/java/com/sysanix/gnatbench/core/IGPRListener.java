package com.sysanix.gnatbench.core;

/**
 * An interface for classes that would need to be notified of changes in the
 * workspace's valid structure.
 */
public interface IGPRListener {

	/**
	 * Called whenever GNATbench detects a change in the workspace, be it in
	 * gpr or adb/ads files.
	 */
	public void workspaceRecomputed();

}
