package com.sysanix.gnatbench.core.preferences;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Defines extensions' interface to hold preferences specific to a particular
 * toolchain.
 **/
public interface IGNATbenchPreferencesProvider {
    /**
     * Called to allow the provider to initialize the active toolchain's
     * preferences.
     * 
     * @param store
     *            the GNATbench preferences store.
     */
    public void initializeDefaultPreferences(IPreferenceStore store);

    /**
     * Called to allow the extension to provide a set of additional fields
     * associated to the specific active toolchain.
     * 
     * @param mainPage
     *            the base (i.e. parent) GNATbench preference page
     *            serving as the context for creating the group of active
     *            toolchain specific fields.
     */
    public void createPreferenceFields(AdaPreferencePage mainPage);
}
