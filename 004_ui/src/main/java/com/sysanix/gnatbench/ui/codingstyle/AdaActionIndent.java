/*
 * Reindents the lines covered by the editor selection through the Ada language formatter. run
 * copies the selected whole lines into fSelected and passes the full document text to
 * Format_Buffer. Text_Callback receives each formatter edit, applies it to fSelected, and moves
 * the selection bounds by the change in length. When formatting returns, the rewritten block
 * replaces the original lines in one document edit and the adjusted selection is restored. run
 * resets the fields before each formatter call, and the callback depends on them.
 */
package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.library.Case_Handling.Case_Handling_Package;
import com.sysanix.gnatbench.library.Language.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Replace_Text_Callback;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;
import com.sysanix.jni.AdaString;

import java.util.ResourceBundle;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.ui.texteditor.TextEditorAction;

public class AdaActionIndent
    extends TextEditorAction
{
    static class Text_Callback
       extends Replace_Text_Callback
    {
       
       final AdaActionIndent owner;
       
       Text_Callback(AdaActionIndent indent)
       {
          owner = indent;
       }
       
       public void Replace_Text_Callback_Body(
          int Line, int First, int Last, AdaString Replace)
       {
          // Retrieve the document
          IDocument document = 
             owner.fEditor.getDocumentBuffer().getDocument();
          
          try {
              // Line is 1-based and First and Last are 1-based columns. Adding fDeltaOffset maps a
              // line's original offset to its place after the earlier edits. For example, an
              // earlier edit that added 3 characters moves a line at offset 40 to 43.
              int lineOffset = document.getLineOffset(Line - 1) 
                                        + owner.fDeltaOffset;

              // Replace the text
              owner.fDeltaOffset += Replace.toString().length()
                                  - (Last - First);              
              // Only spans with Last not before First are applied to fSelected. Their positions
              // are made relative to fFirstOffset because fSelected holds only the selected lines.
              if (Last - First >= 0) {
                 owner.fSelected.replace(
                    lineOffset + First - 1 - owner.fFirstOffset,
                    lineOffset + Last - 1 - owner.fFirstOffset,
                    Replace.toString());
              }
              // An edit that starts before the selection start moves that start. Every edit moves
              // the selection end.
              if (lineOffset + First - 1 < owner.fSelectionBegin)
                 owner.fSelectionBegin += Replace.toString().length()
                                        - (Last - First);
              owner.fSelectionEnd += Replace.toString().length()
                        - (Last - First);
              
          }
          catch (BadLocationException e) {
             GNATbenchCorePlugin.getDefault().logError(null, e);
          }
       }
    }
    
    private AdaEditor fEditor;
    private StringBuffer fSelected;
    private int fDeltaOffset;
    private int fFirstOffset;
    private int fSelectionBegin;
    private int fSelectionEnd;
    
    public AdaActionIndent(ResourceBundle bundle, String prefix, 
    					   AdaEditor editor)
    {
        super(bundle, prefix, editor);
        fEditor = editor;
    }
    
    public void run()
    {
        // Retrieve the document
        String 	  text = fEditor.getDocumentBuffer().getContent();
        IDocument document = fEditor.getDocumentBuffer().getDocument();
        // Get the selection
        TextSelection selection = 
           (TextSelection)((TextViewer)fEditor.getSourceViewerPublic())
                          .getSelection();

        int semDepth = LibrarySemaphore.startGPSWork();
        try {
        
           // Calculate begin line offset
           int offsetLineBegin = 
        	   document.getLineOffset(selection.getStartLine());
            
           // Calculate end line offset        
           int offsetLineEnd = 
              text.indexOf("\n", selection.getOffset() + selection.getLength());
           // With no newline after the selection, the block runs to the end of the text. The end
           // is never placed before the first line's start, so the substring length is never
           // negative.
           if (offsetLineEnd < 0)
              offsetLineEnd = text.length();
           if (offsetLineEnd < offsetLineBegin)
        	  offsetLineEnd = offsetLineBegin;       		  
           
           fSelected = new StringBuffer(
        	  text.substring(offsetLineBegin, offsetLineEnd));
           fDeltaOffset = 0;
           fFirstOffset = offsetLineBegin;
           fSelectionBegin = selection.getOffset();
           fSelectionEnd = selection.getOffset() + selection.getLength();

           // Perform the adjustment
           Ada_Package.Ada_Lang().Format_Buffer(
        	  new AdaString(text),
              new Text_Callback(this),
              selection.getStartLine() + 1,
              selection.getEndLine() + 1,
              GNATbenchCorePlugin.getDefault().getIndentParameters(),
              0,
              Case_Handling_Package.No_Casing_Exception());

           String result = fSelected.toString();

           document.replace(
        	  offsetLineBegin, 
           	  offsetLineEnd - offsetLineBegin,
           	  result);           
           ((TextViewer)fEditor.getSourceViewerPublic()).setSelectedRange(
        	  fSelectionBegin, fSelectionEnd - fSelectionBegin);           

        } catch (BadLocationException e) {
           GNATbenchCorePlugin.getDefault().logError(null, e);
        } finally {
            // Indicate that finished our task
            LibrarySemaphore.stopGPSWork(semDepth);
        }
    }
}
