package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaPartitionScanner;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;
import com.sysanix.gnatbench.ui.codeassist.AdaCompletionProcessor;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IAutoEditStrategy;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;

/**
 * Joins the Ada editor features to its source viewer: highlighting, completion, the error hover,
 * and indentation and casing while typing.
 */
public class AdaSourceViewerConfiguration extends TextSourceViewerConfiguration {

	private AdaEditor fEditor;

	public AdaSourceViewerConfiguration(AdaEditor editor, IPreferenceStore store) {
		super(store);
		fEditor = editor;
	}

	/**
	 * The partitioning that AbstractAdaEditor installs on the document.
	 */
	public String getConfiguredDocumentPartitioning(ISourceViewer sourceViewer) {
		return GNATbenchCorePlugin.ADA_PARTITIONING;
	}

	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		// The default type comes first, then the Ada partition types; e.g. three partition types
		// give an array of four.
		String[] types = new String[AdaPartitionScanner.ADA_PARTITION_TYPES.length + 1];
		types[0] = IDocument.DEFAULT_CONTENT_TYPE;
		System.arraycopy(AdaPartitionScanner.ADA_PARTITION_TYPES, 0, types, 1,
				AdaPartitionScanner.ADA_PARTITION_TYPES.length);
		return types;
	}

	/**
	 * The plug-in's one scanner colours every partition.
	 */
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();
		// Must match the document's partitioning, or the partition types are not found.
		reconciler.setDocumentPartitioning(getConfiguredDocumentPartitioning(sourceViewer));

		String[] types = getConfiguredContentTypes(sourceViewer);
		for (int i = 0; i < types.length; i++) {
			// One damager-repairer per type, all over the same scanner; each serves as both
			// damager and repairer.
			DefaultDamagerRepairer dr = new DefaultDamagerRepairer(
					GNATbenchUIPlugin.getDefault().getCodeScanner());
			reconciler.setDamager(dr, types[i]);
			reconciler.setRepairer(dr, types[i]);
		}
		return reconciler;
	}

	/**
	 * Completion is offered in code only, not in comments or strings.
	 */
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		ContentAssistant assistant = new ContentAssistant();
		assistant.setDocumentPartitioning(getConfiguredDocumentPartitioning(sourceViewer));
		// Registered for the default type only, which is what keeps completion out of comments and
		// strings.
		assistant.setContentAssistProcessor(new AdaCompletionProcessor(fEditor),
				IDocument.DEFAULT_CONTENT_TYPE);
		assistant.enableAutoActivation(true);
		// Auto activation waits 500 ms; which characters trigger it is up to the processor.
		assistant.setAutoActivationDelay(500);
		// The documentation of a proposal is shown with its line breaks.
		assistant.setInformationControlCreator(getInformationControlCreator(sourceViewer));
		return assistant;
	}

	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		return new AdaAnnotationHover();
	}

	/**
	 * Typed code is indented and recased; comments and strings are left as typed.
	 */
	public IAutoEditStrategy[] getAutoEditStrategies(ISourceViewer sourceViewer,
			String contentType) {
		if (IDocument.DEFAULT_CONTENT_TYPE.equals(contentType)) {
			// Read when the viewer is configured, after the first input has set the strategy;
			// later inputs swap it in AdaEditor.doSetInput.
			return new IAutoEditStrategy[] { fEditor.getAutoEditStrategy() };
		}
		return super.getAutoEditStrategies(sourceViewer, contentType);
	}
}
