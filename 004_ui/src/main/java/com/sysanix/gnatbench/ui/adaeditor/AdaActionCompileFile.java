package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.ui.compiler.CompileAdaFilesJob;

import java.util.ResourceBundle;

import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * An action to compile the file opened in the Ada editor.
 */
public class AdaActionCompileFile extends TextEditorAction {

    /**
     * Constructor.
     *
     * @see TextEditorAction#TextEditorAction(ResourceBundle, String,
     *      ITextEditor).
     *
     * @param bundle The resource bundle.
     * @param prefix The resource bundle key prefix.
     * @param editor The text editor.
     */
    protected AdaActionCompileFile(
        final ResourceBundle bundle,
        final String prefix,
        final AdaEditor editor
    ) {
        super(bundle, prefix, editor);
    }

    /* (non-Javadoc)
     * Method declared on IAction.
     */
    public void run() {
        // The job compiles the file behind the editor's base location in the background, so run()
        // returns as soon as it is scheduled, before compilation ends.
        final CompileAdaFilesJob job =
            new CompileAdaFilesJob(((AdaEditor) getTextEditor())
                .getBaseLocation()
                .getAdaFile()
                .getFile());

        job.schedule();
    }
}
