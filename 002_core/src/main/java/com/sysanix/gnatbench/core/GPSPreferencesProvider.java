/*
 * Declares the preference keys for the GPS launch command and the gnatls command, each prefixed
 * with the core plugin id. It sets their defaults to gps and gnatls and adds a text field for each
 * key to the Ada preference page. While building those fields it also registers a listener on the
 * page's preference store. When the gnatls key changes, the listener asks the kernel to recompute
 * its predefined paths. The GPS command needs no listener, because the launch code reads it from
 * the store each time it starts GPS.
 */
package com.sysanix.gnatbench.core;

import com.sysanix.gnatbench.core.preferences.AdaPreferencePage;
import com.sysanix.gnatbench.core.preferences.IGNATbenchPreferencesProvider;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class GPSPreferencesProvider implements IGNATbenchPreferencesProvider {

	// GPS launch command

	// Preference key for the GPS launch command
	public final static String PREF_GPS_LAUNCH_COMMAND = new StringBuffer(
			GNATbenchCorePlugin.getId()).append(
			".preferences.gps.lauchcommand").toString();

	// GNATLS launch command

	// Preference key for the gnatls command
	public final static String PREF_GNATLS_LAUNCH_COMMAND = new StringBuffer(
			GNATbenchCorePlugin.getId()).append(
			".preferences.gnatls.command").toString();
	
	// Default values
	private final static String DEFAULT_PREF_GPS_LAUCH_COMMAND = "gps";
	private final static String DEFAULT_PREF_GNATLS_LAUNCH_COMMAND = "gnatls";
 
	
	/**
	 * Constructor.
	 */
	public GPSPreferencesProvider() {
		super();
	}

	/**
	 * Overrides the method provided by IGNATbenchPreferencesProvider.
	 */
	public void createPreferenceFields(AdaPreferencePage adaPreferencePage) {
	
		// This key is the one the GPS launcher reads, so whatever is entered here becomes the
		// start of the shell command line.
		adaPreferencePage.addField(
				new StringFieldEditor(
						GPSPreferencesProvider.PREF_GPS_LAUNCH_COMMAND,
						"GPS command",
						adaPreferencePage.getFieldEditorParent()));
		
		adaPreferencePage.addField(
				new StringFieldEditor(
						GPSPreferencesProvider.PREF_GNATLS_LAUNCH_COMMAND,
						"gnatls command",
						adaPreferencePage.getFieldEditorParent()));
		
		adaPreferencePage.getPreferenceStore().addPropertyChangeListener(new IPropertyChangeListener(){

			public void propertyChange(PropertyChangeEvent event) {
			
				// Only the property key is compared, so any store change to the gnatls key
				// triggers a recompute, not just edits made on this page.
				if(event.getProperty().equals(PREF_GNATLS_LAUNCH_COMMAND)){
					// gnatls command has been modified
					GNATbenchKernel.getDefault().recomputePredefinedPaths();
				}
			}
			
		});
	}

	public void initializeDefaultPreferences(IPreferenceStore preferenceStore) {
	
		// These values go into the store's default layer, so getString returns them until the user
		// saves a value of their own.
		preferenceStore.setDefault(
				PREF_GPS_LAUNCH_COMMAND,
				DEFAULT_PREF_GPS_LAUCH_COMMAND);
		
		preferenceStore.setDefault(
				PREF_GNATLS_LAUNCH_COMMAND,
				DEFAULT_PREF_GNATLS_LAUNCH_COMMAND);
		
	}
}
