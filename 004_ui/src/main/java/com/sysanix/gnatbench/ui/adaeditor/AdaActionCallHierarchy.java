package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.browsing.AdaCallTree;

import java.util.ResourceBundle;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Shows the call hierarchy of the entity under the caret in the call hierarchy view.
 */
public class AdaActionCallHierarchy extends TextEditorAction
{
	/**
	 * Id of the call hierarchy view, AdaCallTree.
	 */
	public static final String CALL_TREE_VIEW_ID = GNATbenchUIPlugin.getId()
		+ ".browsing.AdaCallTree";

	private AdaEditor fEditor;

	public AdaActionCallHierarchy(ResourceBundle bundle, String prefix, AdaEditor editor)
	{
		super(bundle, prefix, editor);
		fEditor = editor;
	}

	public void run()
	{
		AdaEntityReference entity = fEditor.getEntitySelected();

		// Nothing is shown when the caret is on no entity.
		if (entity == null) return;

		try
		{
			// showView opens the view or brings it forward; the cast holds only while the id names
			// AdaCallTree.
			AdaCallTree view = (AdaCallTree) fEditor.getSite().getPage().showView(CALL_TREE_VIEW_ID);
			view.setRootEntity(entity);
		}
		catch (PartInitException e)
		{
			// A view that fails to open is logged and the action does nothing more.
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}
	}
}
