package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentCommand;
import org.eclipse.jface.text.IDocument;

/**
 * The edit strategy of the Ada editor: indents new lines, then recases the words of the line once
 * a word is ended.
 */
public class AdaMainAutoEditStrategy
    extends AdaAutoEditStrategy
{
    private AdaDocumentBuffer fBuffer;
    private AdaAutoIndent fIndent;
    private AdaAutoCasing fCasing = new AdaAutoCasing();

    /**
     * True once the current command has been extended to the start of its line.
     */
    private boolean fWholeLine;

    public AdaMainAutoEditStrategy(AdaDocumentBuffer buffer)
    {
        fBuffer = buffer;
        // The indenter gets this strategy so that its getWholeLine calls share the per-command
        // flag.
        fIndent = new AdaAutoIndent(buffer, this);
    }

    public boolean isWholeLine()
    {
        return fWholeLine;
    }

    public void setWholeLine()
    {
        fWholeLine = true;
    }

    public void customizeDocumentCommand(IDocument document,
        DocumentCommand command)
    {
        // Reset for each command, so getWholeLine extends each command once.
        fWholeLine = false;

        // Deletions are left alone.
        if (command.text == null || command.text.length() == 0)
            return;

        // Indentation runs first, on every non-empty command, so casing sees the indented line.
        fIndent.customizeDocumentCommand(document, command);

        // A word ends when the text holds a character that cannot be part of it; typing the
        // letters of a word recases nothing yet.
        if (endsWord(command.text)) {
            try {
                getWholeLine(document, command, fBuffer, this);
            } catch (BadLocationException e) {
                GNATbenchCorePlugin.getDefault().logError(null, e);
                // On failure the command stays as the indenter left it, without recasing or caret
                // change.
                return;
            }
            fCasing.customizeDocumentCommand(document, command);
        }

        // The caret goes after the reworked text, as after plain typing.
        if (fWholeLine) {
            // Needed because the command now starts at the line start. In the getWholeLine
            // example, offset 40 plus the 10 characters of "   x := y;" puts the caret at 50.
            command.caretOffset = command.offset + command.text.length();
            command.shiftsCaret = false;
        }
    }

    private boolean endsWord(String text)
    {
        // Letters, digits and underscores make up an identifier. Any other character, a space or
        // line end included, ends the word.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!(c == '_' || Character.isLetterOrDigit(c)))
                return true;
        }
        return false;
    }
}
