package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.preferences.AdaPreferencePage;
import com.sysanix.gnatbench.core.preferences.IGNATbenchPreferencesProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;

/**
 * Concrete preference provider for the auto casing preferences.
 *
 */
public class AdaAutoCasingPreferenceProvider
    implements IGNATbenchPreferencesProvider
{
    /**
     * Full ID of the preference that determines the casing applied to Ada
     * identifiers.
     */
    public static final String PREF_CODINGSTYLE_AUTOCASING_IDENTIFIERS =
        GNATbenchUIPlugin.getId() +
        ".preferences.codingstyle.autocasing.identifiers";

    /**
     * Full ID of the preference that determines the casing applied to Ada
     * keywords.
     */
    public static final String PREF_CODINGSTYLE_AUTOCASING_KEYWORDS =
        GNATbenchUIPlugin.getId() +
        ".preferences.codingstyle.autocasing.keywords";

    /**
     * Preference value indicating that no casing is to be 
     * applied
     */    
    public static final String VAL_AUTOCASING_NONE = "none";

    /**
     * Preference value indicating that lowercase is to be applied
     */
    public static final String VAL_AUTOCASING_LOWER = "lower";
    
    /**
     * Preference value indicating that UPPERCASE is to be applied
     */
    public static final String VAL_AUTOCASING_UPPER = "upper";
    
    /**
     * Preference value indicating that Mixed_Case is to be applied
     */
    public static final String VAL_AUTOCASING_MIXED = "mixed";  
    
    /**
     * Preference value indicating that Smart_CASE is to be applied
     */
    public static final String VAL_AUTOCASING_SMART = "smart";
    
   /**
     * Label and value pairs for the auto casing preference radio 
     * box groups
     */
    private static final String[][] VALUES_PREF_CODINGSTYLE_AUTOCASING = {
        { "none", VAL_AUTOCASING_NONE },
        { "lower_case", VAL_AUTOCASING_LOWER },
        { "UPPER_CASE", VAL_AUTOCASING_UPPER },
        { "Mixed_Case", VAL_AUTOCASING_MIXED },
        { "Smart_CASE", VAL_AUTOCASING_SMART }
    };    

    /**
     * Two radio groups, identifiers and keywords, each offering the five styles on one row.
     */
    public void createPreferenceFields(AdaPreferencePage page)
    {
        // Add the preference for automatic autocasing of identifiers
        RadioGroupFieldEditor fieldAutoCasingIdentifiers = 
            new RadioGroupFieldEditor(
                PREF_CODINGSTYLE_AUTOCASING_IDENTIFIERS,
                "Identifiers casing", 
                5, 
                VALUES_PREF_CODINGSTYLE_AUTOCASING, 
                page.getFieldEditorParent());                             
        page.addField(fieldAutoCasingIdentifiers);         

        // Add the preference for automatic autocasing of keywords
        RadioGroupFieldEditor fieldAutoCasingKeywords = 
            new RadioGroupFieldEditor(
                PREF_CODINGSTYLE_AUTOCASING_KEYWORDS,
                "Keywords casing",
                5, 
                VALUES_PREF_CODINGSTYLE_AUTOCASING, 
                page.getFieldEditorParent());        
        
        page.addField(fieldAutoCasingKeywords);           
    }

    public void initializeDefaultPreferences(IPreferenceStore store)
    {
        // Defaults: lowercase keywords and smart casing for identifiers.
        store.setDefault(
            PREF_CODINGSTYLE_AUTOCASING_KEYWORDS, VAL_AUTOCASING_LOWER);            
        store.setDefault(
            PREF_CODINGSTYLE_AUTOCASING_IDENTIFIERS, VAL_AUTOCASING_SMART);
    }
    
}
