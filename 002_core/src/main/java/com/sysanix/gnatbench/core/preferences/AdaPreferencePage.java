package com.sysanix.gnatbench.core.preferences;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A GNATbench preference page. Its fields are made by the providers declared
 * on the GNATbench "preference" extension point whose "pageId" is the id the
 * page is declared with.
 * 
 * @see IGNATbenchPreferencesProvider
 */
public class AdaPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage, IExecutableExtension {

	/**
	 * The id of the page in its declaration.
	 */
	private String fId;

	public AdaPreferencePage() {
		// GRID lays the field editors out in columns that are shared by every field of the page.
		super(GRID);
		setPreferenceStore(GNATbenchCorePlugin.getDefault()
				.getPreferenceStore());
	}

	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) {
		// The platform calls this before the page's controls are made. The providers' pageId
		// values are matched against this id.
		fId = config.getAttribute("id");
	}

	/**
	 * Returns the id the page is declared with.
	 */
	public String getId() {
		return fId;
	}

	public void init(IWorkbench workbench) {
	}

	protected void createFieldEditors() {
		GNATbenchCorePlugin.getDefault().createPreferenceFields(this);
	}

	/**
	 * Adds a field of a provider to the page.
	 */
	public void addField(FieldEditor editor) {
		// This override only turns the protected method into a public one, so that providers can
		// add their editors to the page.
		super.addField(editor);
	}

	/**
	 * Returns the parent of the fields of the page.
	 */
	public Composite getFieldEditorParent() {
		// Made public so that providers can create their editors on this parent.
		return super.getFieldEditorParent();
	}
}
