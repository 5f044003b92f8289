/*
 * Recases Ada words in text about to be inserted into the editor, following the keyword and
 * identifier casing preferences. customizeDocumentCommand partitions a scratch copy of the
 * inserted text with the Ada partition scanner. For each offset in the default partition,
 * formatWord rewrites the word starting there in command.text and skips past it. Characters in
 * other partitions stay as typed, and a partitioning error ends the scan, keeping any words
 * already recased.
 */
package com.sysanix.gnatbench.ui.codingstyle;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaPartitionScanner;
import com.sysanix.gnatbench.core.codingstyle.IAutoCasing;
import com.sysanix.gnatbench.core.codingstyle.LowerCasing;
import com.sysanix.gnatbench.core.codingstyle.MixedCasing;
import com.sysanix.gnatbench.core.codingstyle.SmartMixedCasing;
import com.sysanix.gnatbench.core.codingstyle.UpperCasing;
import com.sysanix.gnatbench.core.utils.SyntaxUtils;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPartitioningException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentCommand;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;

public class AdaAutoCasing
    extends AdaAutoEditStrategy
{

    public void customizeDocumentCommand(IDocument document, 
            DocumentCommand command)
    {
        Document temp = new Document();
        temp.set(command.text);
        
        // A separate partitioner on a scratch document classifies the inserted text on its own,
        // leaving the editor document's partitioning untouched.
        IDocumentPartitioner cust = new FastPartitioner(
                GNATbenchCorePlugin.getDefault().getPartitionScanner(),
                AdaPartitionScanner.ADA_PARTITION_TYPES);
        
        temp.setDocumentPartitioner(
                "__ada_gnatbench_partitioning", cust);
        cust.connect(temp);
        
        String type;
       
        for (int i = 0; i < command.text.length(); ++i) {
            try {
                type = temp.getContentType(
                        "__ada_gnatbench_partitioning", i, false);
            }
            catch (BadLocationException e) {
                return;
            }
            catch (BadPartitioningException e) {
                return;
            }           
            
            // formatWord returns the index of the word's last character, so the loop's ++i resumes
            // just after the word.
            if (type == IDocument.DEFAULT_CONTENT_TYPE) {
                StringBuffer text = new StringBuffer(command.text);
                i = formatWord(text, i);
                command.text = text.toString();
            }
        }
    }
    
    private int formatWord(StringBuffer text, int i) {
        String wordAux = ""; // Word to be recased
        char previousChar;
            
        // At the start of the inserted text there is no previous character, so a space is used and
        // the keyword check cannot see an apostrophe.
        if (i > 0) {
            previousChar = text.charAt(i - 1);
        }
        else {
            previousChar = ' ';
        }

        // Collect the identifier characters starting at i into wordAux
        int j = i;
        while (j < text.length() && isIdPart(text.charAt(j))) {
            wordAux = wordAux.concat(
                    new StringBuffer().append(text.charAt(j)).toString());
            j++;
        }
        
        // No identifier character starts at i, so nothing is recased and i comes back unchanged.
        if (j == i) {
            return i;
        }          

        String styleAux;
        // A keyword directly after an apostrophe, as in X'Range, is an attribute and takes the
        // identifier casing.
        if (SyntaxUtils.isAdaKeyword(wordAux) && previousChar != '\'') {
            styleAux = GNATbenchCorePlugin.getDefault().getPreferenceStore().
                getString(AdaAutoCasingPreferenceProvider.
                        PREF_CODINGSTYLE_AUTOCASING_KEYWORDS);
        }
        else {
            styleAux = GNATbenchCorePlugin.getDefault().getPreferenceStore().
                getString(AdaAutoCasingPreferenceProvider.
                        PREF_CODINGSTYLE_AUTOCASING_IDENTIFIERS);            
        }        
        
        IAutoCasing casing = null;
        
        // The none value leaves the word as typed. Each of the other four values picks a casing
        // class, and its result replaces the characters from i up to j.
        if (styleAux.equals(AdaAutoCasingPreferenceProvider.VAL_AUTOCASING_NONE))
        {
            /* No Casing */
        }                 
        else {
            /* Determine the casing that we want to use */ 
            if (styleAux.equals(
                AdaAutoCasingPreferenceProvider.VAL_AUTOCASING_LOWER))  
            {
                casing = new LowerCasing();
            }
            else if (styleAux.equals(
                AdaAutoCasingPreferenceProvider.VAL_AUTOCASING_MIXED))
            {
                casing = new MixedCasing();
            }
            else if (styleAux.equals(
                AdaAutoCasingPreferenceProvider.VAL_AUTOCASING_UPPER))  
            {
                casing = new UpperCasing();
            }            
            else if (styleAux.equals(
                    AdaAutoCasingPreferenceProvider.VAL_AUTOCASING_SMART))  
            {
                    casing = new SmartMixedCasing();
            }
            
            wordAux = casing.recase(wordAux);
            text.replace(i, j, wordAux);
        }
        
        // Returns the index of the word's last character, computed from j. For a word at 4..6, j
        // is 7 and the method returns 6.
        return j-1;   
    }
    
    /**
     * Only ASCII letters, digits and underscore count as word characters.
     */
    private boolean isIdPart(char c) {
        if (c == '_' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || 
                (c >= 'A' && c <= 'Z'))
            return true;
        else
            return false;
    }
}
