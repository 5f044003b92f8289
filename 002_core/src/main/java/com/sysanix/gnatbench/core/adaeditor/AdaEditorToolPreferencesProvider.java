package com.sysanix.gnatbench.core.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.preferences.AdaPreferencePage;
import com.sysanix.gnatbench.core.preferences.IGNATbenchPreferencesProvider;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Preferences of the Ada editor's tools.
 */
public class AdaEditorToolPreferencesProvider implements
		IGNATbenchPreferencesProvider {

	// Preference key for code assist, which needs the construct database to
	// be loaded
	public final static String PREF_TOOLS_CODE_ASSIST = new StringBuffer(
			GNATbenchCorePlugin.getId()).append(
			".preferences.tools.codeassist").toString();

	/**
	 * Adds the single check box. Its key is the one given a default in
	 * initializeDefaultPreferences; without that default the box would start unchecked.
	 */
	public void createPreferenceFields(AdaPreferencePage page) {

		page.addField(new BooleanFieldEditor(PREF_TOOLS_CODE_ASSIST,
				"Enable code assist", page.getFieldEditorParent()));
	}

	/**
	 * Code assist is on until the user turns it off.
	 */
	public void initializeDefaultPreferences(IPreferenceStore store) {

		// This default applies only while the user has stored no value of their own.
		store.setDefault(PREF_TOOLS_CODE_ASSIST, true);
	}
}
