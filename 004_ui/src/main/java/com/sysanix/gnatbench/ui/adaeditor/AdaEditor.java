package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AbstractAdaEditor;
import com.sysanix.gnatbench.core.analyzer.AdaAnalyzer;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.browsing.AdaCodeBrowser;
import com.sysanix.gnatbench.core.browsing.IAdaEntitySelectionProvider;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.browsing.AdaActionReferences;
import com.sysanix.gnatbench.ui.browsing.AdaXrefsHyperlinks;
import com.sysanix.gnatbench.ui.codingstyle.AdaActionIndent;
import com.sysanix.gnatbench.ui.codingstyle.AdaMainAutoEditStrategy;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewerExtension2;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.projection.ProjectionSupport;
import org.eclipse.jface.text.source.projection.ProjectionViewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.AbstractMarkerAnnotationModel;
import org.eclipse.ui.texteditor.ContentAssistAction;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The Ada editor. It joins the Ada features to the text editor: highlighting, completion,
 * folding, the outline, hyperlinks to declarations, indentation and casing while typing, error
 * hovers, and the editor actions.
 * 
 */
public class AdaEditor extends AbstractAdaEditor implements IAdaEntitySelectionProvider {

	/**
	 * Id of the editor context menu, to which other plug-ins may contribute.
	 */
	public static final String EDITOR_CONTEXT_MENU_ID = "#AdaEditorContext";

	/**
	 * Id of the ruler context menu.
	 */
	public static final String RULER_CONTEXT_MENU_ID = "#AdaRulerContext";

	/**
	 * The outline page, created on the first request of the outline view.
	 */
	private AdaContentOutlinePage fOutlinePage;

	/**
	 * Keeps the folding annotations in step with the constructs of the analyzer.
	 */
	private AdaBlocFolding fFolding = new AdaBlocFolding();

	/**
	 * Null until createPartControl, so getAdapter checks it before use.
	 */
	private ProjectionSupport fProjectionSupport;

	/**
	 * Ctrl+click navigation to declarations and bodies.
	 */
	private AdaXrefsHyperlinks fHyperlinks = new AdaXrefsHyperlinks(this);

	/**
	 * The analyzer the folding listens to; it changes with the input.
	 */
	private AdaAnalyzer fAnalyzer;

	/**
	 * The edit strategy of the current document buffer.
	 */
	private AdaMainAutoEditStrategy fAutoEditStrategy;

	/**
	 * The constructor.
	 */
	public AdaEditor() {

		super();
		// Must be set before the part control is created, because the viewer is configured from it
		// then.
		setSourceViewerConfiguration(new AdaSourceViewerConfiguration(this,
				getPreferenceStore()));
		setEditorContextMenuId(EDITOR_CONTEXT_MENU_ID);
		setRulerContextMenuId(RULER_CONTEXT_MENU_ID);
		// The same context as the outline page registers, so both share the key bindings.
		setKeyBindingScopes(new String[] { GNATbenchCorePlugin.getId() + ".adaEditorContext" });
	}

	/**
	 * A projection viewer, so that constructs can be folded.
	 */
	protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles) {

		// createPartControl and installFolding cast the viewer to ProjectionViewer, so it must
		// stay one.
		ISourceViewer viewer = new ProjectionViewer(parent, ruler, getOverviewRuler(),
				isOverviewRulerVisible(), styles);
		getSourceViewerDecorationSupport(viewer);
		return viewer;
	}

	public void createPartControl(Composite parent) {

		super.createPartControl(parent);

		ProjectionViewer viewer = (ProjectionViewer) getSourceViewer();
		fProjectionSupport = new ProjectionSupport(viewer, getAnnotationAccess(),
				getSharedColors());
		fProjectionSupport.install();
		// Turns projection on; installFolding runs after this, once the viewer has its projection
		// annotation model.
		viewer.doOperation(ProjectionViewer.TOGGLE);

		StyledText text = viewer.getTextWidget();
		// Both listeners are needed: moves show the link under the mouse, clicks follow it.
		text.addMouseListener(fHyperlinks);
		text.addMouseMoveListener(fHyperlinks);

		installFolding();
	}

	/**
	 * Makes the folding follow the analyzer of the current document buffer.
	 */
	private void installFolding() {

		ProjectionViewer viewer = (ProjectionViewer) getSourceViewer();

		// The previous buffer's analyzer must stop feeding the folding, or it would fold the new
		// document from old constructs.
		if (fAnalyzer != null)
			fAnalyzer.removeAdaAnalyzerListener(fFolding);

		fAnalyzer = getAnalyzer();
		// The model and document are set before listening, so the first event already has them.
		fFolding.setAnnotationModel(viewer.getProjectionAnnotationModel());
		fFolding.setDocument(getDocument());
		fAnalyzer.addAdaAnalyzerListener(fFolding);
		// The listener is added before the roots are read, so a change made between the two is not
		// lost.
		fFolding.setRoots(fAnalyzer.getRoots(fFolding));
	}

	/**
	 * A new input brings a new document buffer: the edit strategy and the folding move to it.
	 */
	public void doSetInput(IEditorInput input) throws CoreException {

		// Runs first, so getDocumentBuffer below returns the buffer of the new input.
		super.doSetInput(input);

		AdaMainAutoEditStrategy oldStrategy = fAutoEditStrategy;
		fAutoEditStrategy = new AdaMainAutoEditStrategy(getDocumentBuffer());

		// On the first input the viewer does not exist yet; its configuration asks for the
		// strategy when it is created.
		ISourceViewer viewer = getSourceViewer();
		if (viewer instanceof ITextViewerExtension2) {
			ITextViewerExtension2 extension = (ITextViewerExtension2) viewer;
			// The old buffer's strategy is removed so only one strategy edits typed code;
			// prepending makes it run before the other default strategies.
			extension.removeAutoEditStrategy(oldStrategy, IDocument.DEFAULT_CONTENT_TYPE);
			extension.prependAutoEditStrategy(fAutoEditStrategy, IDocument.DEFAULT_CONTENT_TYPE);
			// Folding moves to the new analyzer here; for the first input createPartControl
			// installs it instead.
			installFolding();
		}
	}

	/**
	 * The edit strategy of the current document buffer.
	 */
	public AdaMainAutoEditStrategy getAutoEditStrategy() {

		return fAutoEditStrategy;
	}

	protected void createActions() {

		super.createActions();
		ResourceBundle bundle = AdaEditorMessages.getResourceBundle();

		IAction action = new ContentAssistAction(bundle, "ContentAssistProposal.", this);
		action.setActionDefinitionId(ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS);
		setAction("ContentAssistProposal", action);

		// Each definition id lets a key binding reach the action; the bundle prefix gives its
		// label and tool tip.
		action = new AdaActionCompileFile(bundle, "AdaCompileFile.", this);
		action.setActionDefinitionId(GNATbenchUIPlugin.getId() + ".AdaCompileFile");
		setAction("AdaCompileFile", action);

		action = new AdaActionToggleComment(bundle, "AdaToggleComment.", this);
		action.setActionDefinitionId(GNATbenchUIPlugin.getId() + ".AdaToggleComment");
		setAction("AdaToggleComment", action);

		action = new AdaActionGenerateBody(bundle, "AdaGenerateBody.", this);
		action.setActionDefinitionId(GNATbenchUIPlugin.getId() + ".AdaGenerateBody");
		setAction("AdaGenerateBody", action);

		action = new AdaActionIndent(bundle, "AdaIndent.", this);
		action.setActionDefinitionId(GNATbenchUIPlugin.getId() + ".AdaIndent");
		setAction("AdaIndent", action);

		action = new AdaActionCallHierarchy(bundle, "AdaCallHierarchy.", this);
		action.setActionDefinitionId(GNATbenchUIPlugin.getId() + ".AdaCallHierarchy");
		setAction("AdaCallHierarchy", action);

		// No definition id is set, so the two reference actions are bound to no command.
		action = new AdaActionReferences(bundle, "AdaReferencesInProject.", this, this, AdaCodeBrowser.SCOPE_PROJECT);
		setAction("AdaReferencesInProject", action);

		action = new AdaActionReferences(bundle, "AdaReferencesInWorkspace.", this, this, AdaCodeBrowser.SCOPE_WORKSPACE);
		setAction("AdaReferencesInWorkspace", action);
	}

	protected void editorContextMenuAboutToShow(IMenuManager menu) {

		super.editorContextMenuAboutToShow(menu);

		String group = ITextEditorActionConstants.GROUP_EDIT;
		addAction(menu, group, "AdaToggleComment");
		addAction(menu, group, "AdaIndent");
		addAction(menu, group, "AdaGenerateBody");
		addAction(menu, group, "AdaCompileFile");
		addAction(menu, group, "AdaCallHierarchy");

		// The References submenu shares the edit group, after the five actions above.
		MenuManager references = new MenuManager("References");
		references.add(getAction("AdaReferencesInProject"));
		references.add(getAction("AdaReferencesInWorkspace"));
		menu.appendToGroup(group, references);
	}

	/**
	 * The outline page and the folding support, then the text editor's adapters.
	 */
	public Object getAdapter(Class required) {

		if (IContentOutlinePage.class.equals(required)) {
			if (fOutlinePage == null)
				fOutlinePage = new AdaContentOutlinePage(this);
			// One page is created and then returned for every later request.
			return fOutlinePage;
		}

		if (fProjectionSupport != null) {
			// The projection support answers first, for adapters such as the projection annotation
			// model.
			Object adapter = fProjectionSupport.getAdapter(getSourceViewer(), required);
			if (adapter != null)
				return adapter;
		}

		return super.getAdapter(required);
	}

	/**
	 * Public access to the source viewer, for the actions and features of this plug-in.
	 */
	public ISourceViewer getSourceViewerPublic() {

		return getSourceViewer();
	}

	/**
	 * The workspace file shown, or null for a file outside the workspace.
	 */
	public IFile getFile() {

		if (getEditorInput() instanceof IFileEditorInput)
			return ((IFileEditorInput) getEditorInput()).getFile();

		// Inputs that are not workspace file inputs are resolved through the base location.
		return getBaseLocation().getAdaFile().getFile();
	}

	/**
	 * The analyzer of the current document buffer.
	 */
	public AdaAnalyzer getAnalyzer() {

		return getDocumentBuffer().getAnalyzer();
	}

	/**
	 * Selects and reveals the given location, over its length.
	 */
	public void focus(AdaLocation location) {

		// The location is turned into a document offset of the current buffer.
		selectAndReveal(getDocumentBuffer().getOffset(location), location.getLength());
	}

	/**
	 * The location of the caret.
	 */
	public AdaLocation getCurrentLocation() {

		// x is the start of the selection, which is the caret when nothing is selected.
		return locationOf(getSourceViewer().getSelectedRange().x);
	}

	/**
	 * The entity under the caret, for the references and call hierarchy actions.
	 */
	public AdaEntityReference getEntitySelected() {

		return getDocumentBuffer().getEntity(getSourceViewer().getSelectedRange().x);
	}

	/**
	 * The current location of a marker of this file: the annotation model moves marker positions
	 * as the text is edited. Without such a model the marker's own start is used.
	 */
	public AdaLocation getUpdatedLocation(IMarker marker) {

		IAnnotationModel model = getDocumentProvider().getAnnotationModel(getEditorInput());
		if (model instanceof AbstractMarkerAnnotationModel) {
			Position position = ((AbstractMarkerAnnotationModel) model).getMarkerPosition(marker);
			// The model may track no position for this marker; then the marker's attributes are
			// used.
			if (position != null) {
				AdaLocation location = locationOf(position.getOffset());
				location.setLength(position.getLength());
				return location;
			}
		}

		// Missing attributes read as 0; e.g. start 10 and end 25 give a location at offset 10 of
		// length 15.
		AdaLocation location = locationOf(marker.getAttribute(IMarker.CHAR_START, 0));
		location.setLength(marker.getAttribute(IMarker.CHAR_END, 0)
				- marker.getAttribute(IMarker.CHAR_START, 0));
		return location;
	}

	/**
	 * Turns a document offset into a location of this file.
	 */
	private AdaLocation locationOf(int offset) {

		IDocument document = getDocument();
		int line = 0;
		int column = 0;
		try {
			line = document.getLineOfOffset(offset);
			// Both are 0-based; e.g. offset 57 on a line starting at offset 50 is column 7.
			column = offset - document.getLineOffset(line);
		} catch (BadLocationException e) {
			GNATbenchCorePlugin.getDefault().logError(null, e);
		}
		return AdaLocation.fromEclipse(getBaseLocation().getAdaFile(), line, column);
	}

	/**
	 * Makes the annotations match the markers of the file, after markers were created or deleted.
	 * Callers run in jobs, so the model is updated on the display thread.
	 */
	public void updateAnnotations() {

		// Without a live text widget there is no display to post to, so nothing is done.
		if (getSourceViewer() == null || getSourceViewer().getTextWidget() == null
				|| getSourceViewer().getTextWidget().isDisposed())
			return;

		getSourceViewer().getTextWidget().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// The editor may have closed before the runnable runs; then there is no document
				// provider.
				if (getDocumentProvider() == null)
					return;
				IAnnotationModel model = getDocumentProvider().getAnnotationModel(
						getEditorInput());
				if (model instanceof AbstractMarkerAnnotationModel)
					((AbstractMarkerAnnotationModel) model).resetMarkers();
			}
		});
	}

	/**
	 * Draws the text again, e.g. after the syntax colours changed.
	 */
	public void refreshWidget() {

		if (getSourceViewer() != null)
			getSourceViewer().invalidateTextPresentation();
	}

	@Override
	public void dispose() {

		// Detaches the folding from the analyzer, which outlives this editor's viewer.
		if (fAnalyzer != null)
			fAnalyzer.removeAdaAnalyzerListener(fFolding);

		super.dispose();
	}
}
