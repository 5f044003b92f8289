package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.preferences.AdaPreferencePage;
import com.sysanix.gnatbench.core.preferences.IGNATbenchPreferencesProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;

/**
 * Concrete preference provider for the auto indent preference.
 *
 */
public class AdaAutoIndentPreferencesProvider
    implements IGNATbenchPreferencesProvider
{
    /**
     * Full ID of the preference that determines how new lines are
     * indented.
     */
    public static final String PREF_CODINGSTYLE_AUTOINDENT =
        GNATbenchUIPlugin.getId() +
        ".preferences.codingstyle.autoindent";

    /**
     * Preference value indicating that new lines are not indented
     */
    public static final String VAL_AUTOINDENT_NONE = "none";

    /**
     * Preference value indicating that new lines keep the indentation of
     * the previous line
     */
    public static final String VAL_AUTOINDENT_SIMPLE = "simple";

    /**
     * Preference value indicating that new lines are indented by the Ada
     * formatter
     */
    public static final String VAL_AUTOINDENT_EXTENDED = "extended";

    /**
     * Label and value pairs for the auto indent preference radio box group
     */
    private static final String[][] VALUES_PREF_CODINGSTYLE_AUTOINDENT = {
        { "None", VAL_AUTOINDENT_NONE },
        { "Simple", VAL_AUTOINDENT_SIMPLE },
        { "Extended", VAL_AUTOINDENT_EXTENDED }
    };

    /**
     * One radio group offering the three indentation styles on one row.
     */
    public void createPreferenceFields(AdaPreferencePage page)
    {
        // The stored value is the second entry of each pair, e.g. "simple". The first entry is
        // only the label. The 3 is the number of columns.
        RadioGroupFieldEditor fieldAutoIndent =
            new RadioGroupFieldEditor(
                PREF_CODINGSTYLE_AUTOINDENT,
                "Auto indentation",
                3,
                VALUES_PREF_CODINGSTYLE_AUTOINDENT,
                page.getFieldEditorParent());
        page.addField(fieldAutoIndent);
    }

    /**
     * The default must be one of the VAL_ values, or no radio button starts checked.
     */
    public void initializeDefaultPreferences(IPreferenceStore store)
    {
        // Default: new lines are indented by the Ada formatter.
        store.setDefault(
            PREF_CODINGSTYLE_AUTOINDENT, VAL_AUTOINDENT_EXTENDED);
    }

}
