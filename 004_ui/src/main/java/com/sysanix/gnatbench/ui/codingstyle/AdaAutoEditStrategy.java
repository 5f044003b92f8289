package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentCommand;
import org.eclipse.jface.text.IAutoEditStrategy;
import org.eclipse.jface.text.IDocument;

/**
 * Base of the Ada edit strategies, which rework the text typed in the Ada editor.
 */
public abstract class AdaAutoEditStrategy
    implements IAutoEditStrategy
{
    /**
     * Makes the command start at the beginning of its line: the text typed before the offset on
     * that line joins the command text. Indentation and casing then see whole lines, and the
     * command text partitions as the document does, since comments and strings end with their
     * line. For example, typing ";" after "   x := y" on a line starting at 40, offset 49, gives
     * offset 40, length 9, text "   x := y;". The main strategy records it, so it is done once
     * per command.
     */
    protected void getWholeLine(IDocument document, DocumentCommand command,
        AdaDocumentBuffer buffer, AdaMainAutoEditStrategy mainStrategy)
        throws BadLocationException
    {
        // A second call would put the line prefix in front of the text again.
        if (mainStrategy.isWholeLine())
            return;

        int lineOffset =
            document.getLineOffset(document.getLineOfOffset(command.offset));

        // The prefix is read from the buffer at document offsets, so the buffer must hold the
        // document's text.
        command.text =
            buffer.getContent().substring(lineOffset, command.offset) + command.text;
        // The length grows by the prefix, so the replaced range still ends where it did: 0 + 9 = 9
        // in the example.
        command.length += command.offset - lineOffset;
        command.offset = lineOffset;

        mainStrategy.setWholeLine();
    }
}
