/*
 * Auto-edit strategy that adjusts the indentation of typed text containing a newline, according to
 * the auto indent preference. Each of the three known modes calls getWholeLine, and the simple
 * mode first applies the default line indentation. The extended mode builds the document text up
 * to the insertion point plus the inserted text, and records where each inserted line starts. It
 * then runs the Ada formatter on those lines through doAutoIndent. Text_Callback rewrites
 * command.text for each edit, using fCommand, fFirstLine and fLinesOffsets set for the current
 * command.
 */
package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.library.Case_Handling.Case_Handling_Package;
import com.sysanix.gnatbench.library.Language.Ada.Ada_Package;
import com.sysanix.gnatbench.library.Language.Replace_Text_Callback;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.jni.AdaString;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DefaultIndentLineAutoEditStrategy;
import org.eclipse.jface.text.DocumentCommand;
import org.eclipse.jface.text.IDocument;

public class AdaAutoIndent
    extends AdaAutoEditStrategy
{
    static class Text_Callback
        extends Replace_Text_Callback
    {
        
        final AdaAutoIndent owner;
        
        Text_Callback(AdaAutoIndent indent)
        {
           owner = indent;
        }
        
        /**
         * Line is 1-based and fFirstLine is the line of the insertion point, so Line - fFirstLine
         * indexes fLinesOffsets. Offsets are positions in command.text, and First is a 1-based
         * column.
         */
        public void Replace_Text_Callback_Body(
           int Line, int First, int Last, AdaString Replace)
        {
           // Replace the text
        	int offsetBegin = owner.fLinesOffsets[Line - owner.fFirstLine] 
        	                  + First - 1;
        	int offsetEnd = offsetBegin + Last - First;
        	
        	// diffSize is the change in length, and it is added to the start of every later line.
        	// For example, replacing 3 characters with 6 spaces gives 3.
        	int diffSize = Replace.toString().length() - (offsetEnd - offsetBegin);
        	
        	owner.fCommand.text = owner.fCommand.text.substring(0, offsetBegin)
        	                      + Replace.toString()
        	                      + owner.fCommand.text.substring(offsetEnd);
              
           // Shift the offsets of the following lines
           for (int i = Line - owner.fFirstLine + 1;
        	  i < owner.fLinesOffsets.length; ++i) {
        	  owner.fLinesOffsets[i] += diffSize;
           }
        }
    }

    private DefaultIndentLineAutoEditStrategy defaultStrategy =
       new DefaultIndentLineAutoEditStrategy();
    private int[] fLinesOffsets;
    private int fFirstLine;
    private DocumentCommand fCommand;
    private AdaDocumentBuffer fBuffer;
    private AdaMainAutoEditStrategy fMainStrategy;   

    public AdaAutoIndent(AdaDocumentBuffer buffer, 
       AdaMainAutoEditStrategy mainStrategy)
    {
    	fBuffer = buffer;
    	fMainStrategy = mainStrategy;
    }

    public void doAutoIndent(String text, int lineBegin, int lineEnd)
    {
    	int semDepth = LibrarySemaphore.startGPSWork();
    	try {
   
    	   Ada_Package.Ada_Lang().Format_Buffer(
       	  new AdaString(text),
           new Text_Callback(this),
           lineBegin,
           lineEnd,
           GNATbenchCorePlugin.getDefault().getIndentParameters(),
           0,
           Case_Handling_Package.No_Casing_Exception());

    	} finally {
    		LibrarySemaphore.stopGPSWork(semDepth);
    	}
    }
        
    /**
     * Text without a newline, such as a single typed character, passes through unchanged.
     */
    public void customizeDocumentCommand(IDocument document, 
       DocumentCommand command)
    {
       // Only indent when the inserted text contains a newline
    	if (command.text.indexOf("\n", 0) == -1)
    		return;
    	
        fCommand = command;
        
        try {
           String indentType =
              GNATbenchCorePlugin.getDefault().getPreferenceStore().
                 getString(
                    AdaAutoIndentPreferencesProvider.
                       PREF_CODINGSTYLE_AUTOINDENT);
           if ("none".equals(indentType)) { // NOI18N
              getWholeLine(document, fCommand, fBuffer, fMainStrategy);
           }
           else if ("simple".equals(indentType)) { // NOI18N
              defaultStrategy.customizeDocumentCommand(document, fCommand);
              getWholeLine(document, fCommand, fBuffer, fMainStrategy);
           }
           else if ("extended".equals(indentType)) { // NOI18N
              getWholeLine(document, fCommand, fBuffer, fMainStrategy);
            
              // The formatter gets everything before the insertion point, the inserted text and
              // one extra newline, so the last inserted line is terminated.
              String text = 
                 fBuffer.getContent().substring(0, fCommand.offset) + fCommand.text    // contains "\n" too    	      
                    + "\n";  // dummy newline of the new line;

              
              fFirstLine = document.getLineOfOffset(fCommand.offset) + 1;
              int nbLines = 0;
              // The loop has an empty body and counts the newlines in the inserted text, moving
              // lastInd past each one. For "a\nb\n", nbLines is 2, lastLine is fFirstLine + 2, and
              // fLinesOffsets gets three entries.
              for (int lastInd = 0;
                 (lastInd = fCommand.text.indexOf("\n", lastInd) + 1) > 0 ;
                 ++nbLines);
                 
              int lastLine = fFirstLine + nbLines;
              fLinesOffsets = new int[lastLine - fFirstLine + 1];
              fLinesOffsets[0] = 0; // First line starts at offset 0
              // Entry k holds the offset in command.text just after the k-th newline, where
              // inserted line k starts. For "a\nb\n", the array becomes 0, 2, 4.
              for (int lastInd = 0, indOffset = 1;
                 (lastInd = fCommand.text.indexOf("\n", lastInd) + 1) > 0 ;
                 indOffset++)
                 fLinesOffsets[indOffset] = lastInd;
              
              doAutoIndent(text, fFirstLine, lastLine);
           }
           
        } catch (BadLocationException e) {
           GNATbenchCorePlugin.getDefault().logError(null, e);
        }
    }

}
