package com.sysanix.gnatbench.ui.adaeditor;

import java.util.ResourceBundle;

/**
 * Holds the labels, tool tips and descriptions of the Ada editor actions, read by
 * TextEditorAction under a key prefix such as "AdaToggleComment.".
 */
public class AdaEditorMessages {

	private static final String RESOURCE_BUNDLE =
		"com.sysanix.gnatbench.ui.adaeditor.AdaEditorMessages";

	/**
	 * Loaded once, when the class is first used; a missing bundle makes that initialisation fail.
	 */
	private static ResourceBundle fgResourceBundle =
		ResourceBundle.getBundle(RESOURCE_BUNDLE);

	private AdaEditorMessages() {
	}

	public static ResourceBundle getResourceBundle() {
		return fgResourceBundle;
	}
}
