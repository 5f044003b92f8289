/*
 * Editor action that toggles Ada "--" comments on every line the selection touches. It takes the
 * text from the start of the first selected line to the end of the last one. If every line in that
 * span already starts with "--", it removes the markers; otherwise it adds "--  " to each line. It
 * then replaces the span in the document and moves the selection to the same text.
 */
package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;

import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.ui.texteditor.TextEditorAction;

public class AdaActionToggleComment
	extends TextEditorAction
{
	private AdaEditor fEditor;
	
	public AdaActionToggleComment(ResourceBundle bundle, String prefix, AdaEditor editor)
	{
		super(bundle, prefix, editor);
		fEditor = editor;
	}
	
	public void run()
	{
		String text            = fEditor.getDocumentBuffer().getContent();
		IDocument document     = fEditor.getDocumentBuffer().getDocument();
		TextSelection selection= (TextSelection)((TextViewer)fEditor.getSourceViewerPublic()).getSelection();
		
		int selectionOffsetBegin    = selection.getOffset();
		int selectionOffsetEnd      = selection.getOffset()+selection.getLength();
		int newSelectionOffsetBegin = selectionOffsetBegin;
		int newSelectionOffsetEnd   = selectionOffsetEnd;
				
		try
		{
			int offsetLineBegin = document.getLineOffset(selection.getStartLine());
			// The span runs to the first newline at or after the selection's end, or to the end of
			// the text if there is none.
			int offsetLineEnd = text.indexOf("\n", selection.getOffset()+selection.getLength());
			if (offsetLineEnd<0) offsetLineEnd = text.length();
			
			String  result=text.substring(offsetLineBegin,offsetLineEnd);
			
			// True only when each line in the span, after optional whitespace, begins with "--"; a
			// single uncommented line sends the span to the adding branch.
			if (result.matches("((^|\n)\\p{Space}*--([^\n\r])*\r?)+$"))
			{
				// Group 2 is "--" with up to two following spaces, so "   --  x" loses four
				// characters and "--x" loses two.
				Matcher m=Pattern.compile("((?:^|\n)\\p{Space}*)(--[ ]?[ ]?)").matcher(result);
				
				int offset = 0;
				while(m.find())
				{
					String beginString="";
					// Match positions refer to the unchanged text, so offset, the total already
					// removed, shifts them onto the shortened result.
					if (m.start(2)>0) beginString=result.substring(0,m.start(2)-offset);
					result=new StringBuffer(beginString).append(result.substring(m.end(2)-offset)).toString();
					offset+=m.group(2).length();
					// The selection's start, or its end, moves back only for a prefix that starts
					// before it, and by no more than the part of the prefix before it.
					int prefixBegin = m.start(2)+offsetLineBegin;
					if (prefixBegin<selectionOffsetBegin) newSelectionOffsetBegin-=Math.min(m.group(2).length(), selectionOffsetBegin-prefixBegin);
					if (prefixBegin<selectionOffsetEnd) newSelectionOffsetEnd-=Math.min(m.group(2).length(), selectionOffsetEnd-prefixBegin);
				}
			}
			else
			{
				Matcher m=Pattern.compile("(^|(?:[\r]?[\n]))").matcher(result);
				
				int offset = 0;
				while(m.find())
				{
					String beginString="";
					// Each insertion lengthens the result by four, so the match end is shifted by
					// offset; for "a\nb" the result is "--  a\n--  b".
					if (m.start()>0) beginString=result.substring(0,m.end()+offset);
					result=new StringBuffer(beginString).append("--  ").append(result.substring(m.end()+offset)).toString();
					offset+="--  ".length();
					if (m.start()+offsetLineBegin<selectionOffsetBegin) newSelectionOffsetBegin+="--  ".length();
					// The selection's end moves four characters per line, while its start moves
					// only for lines that begin before it.
					newSelectionOffsetEnd+="--  ".length();
				}
			}
			
			document.replace(offsetLineBegin, (offsetLineEnd - offsetLineBegin), result);
			((TextViewer)fEditor.getSourceViewerPublic()).setSelectedRange(newSelectionOffsetBegin,newSelectionOffsetEnd-newSelectionOffsetBegin);
		}
        catch (BadLocationException e)
        {
        	GNATbenchCorePlugin.getDefault().logError(null, e);
        }
	}
}
