package com.sysanix.gnatbench.ui.codeassist;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.GNATbenchKernel;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.library.Completion.Ada.Ada_Completion_Manager;
import com.sysanix.gnatbench.library.Completion.Ada.Constructs_Extractor.Constructs_Extractor_Package;
import com.sysanix.gnatbench.library.Completion.Completion_Iterator;
import com.sysanix.gnatbench.library.Completion.Completion_List;
import com.sysanix.gnatbench.library.Completion.Completion_Manager;
import com.sysanix.gnatbench.library.Completion.Completion_Proposal;
import com.sysanix.gnatbench.library.Completion.Completion_Resolver;
import com.sysanix.gnatbench.library.LibrarySemaphore;
import com.sysanix.gnatbench.library.VFS.VFS_Package;
import com.sysanix.gnatbench.library.VFS.Virtual_File;
import com.sysanix.gnatbench.ui.adaeditor.AdaEditor;
import com.sysanix.jni.AdaString;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * This class represents a processor for the completion capabilities of
 * the code assist.
 *
 */
public class AdaCompletionProcessor
    implements IContentAssistProcessor
{

    /**
     * Wraps one library proposal together with the document range it replaces.
     */
    class AdaCompletionProposal
        implements ICompletionProposal
    {

        Completion_Proposal fProposal;
        int                 fCompletedLength;
        int                 fFrom;

        public AdaCompletionProposal(
            Completion_Proposal proposal, int from, int completedLength)
        {
            fProposal        = proposal;
            fFrom            = from;
            fCompletedLength = completedLength;
        }

        /**
         * Replaces the already typed prefix with the full completion, then moves the caret
         * relative to the start of that range.
         */
        public void apply(IDocument document)
        {
            // Indicate that we're about to perform a task in GPS code
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                // Insert the text of the completion
                String completionStr = fProposal.Get_Completion().toString();
                // fFrom and fCompletedLength cover the prefix typed before the offset, so the
                // replacement overwrites it rather than appending.
                document.replace(fFrom, fCompletedLength, completionStr);
                // Set the new caret offset in the source viewer's text widget
                fEditor.getSourceViewerPublic().getTextWidget().setCaretOffset(
                    fFrom + fProposal.Get_Caret_Offset());
            } catch (BadLocationException e) {
                GNATbenchCorePlugin.getDefault().logError(null, e);
            } finally {
                // Indicate that finished our task
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }

        /**
         * Calls into the library are bracketed by startGPSWork and stopGPSWork, with the stop in
         * finally so the depth is restored even on exceptions.
         */
        public String getAdditionalProposalInfo()
        {
            // Indicate that we're about to perform a task in GPS code
            String res;
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                // Get the AdaString result and convert it to a String
                res = fProposal.Get_Documentation().toString();
            } finally {
                // Indicate that finished our task
                LibrarySemaphore.stopGPSWork(semDepth);
            }
            // Newlines become HTML line breaks so the documentation keeps its layout in the info
            // popup.
            res = res.replaceAll("\n", "\n<br/>");
            return res;
        }

        public IContextInformation getContextInformation()
        {
            return null;
        }

        public String getDisplayString()
        {
            // Indicate that we're about to perform a task in GPS code
            int semDepth = LibrarySemaphore.startGPSWork();
            try {
                // Get the AdaString result and convert it to a String
                return fProposal.Get_Label().toString();
            } finally {
                // Indicate that finished our task
                LibrarySemaphore.stopGPSWork(semDepth);
            }
        }

        public Image getImage()
        {
            // Return the cached Image provided by AdaConstruct for the
            // proposal's category and visibility.
            return AdaConstruct.getImage(
                fProposal.Get_Category(), fProposal.Get_Visibility());
        }

        public Point getSelection(IDocument document)
        {
            return null;
        }

    }

    AdaEditor fEditor;

    public AdaCompletionProcessor(AdaEditor editor)
    {
        fEditor = editor;
    }

    /**
     * The whole computation runs inside one semaphore section because every step calls the
     * library.
     */
    public ICompletionProposal[] computeCompletionProposals(
        ITextViewer viewer, int offset)
    {
        // Indicate that we're about to perform a task in GPS code
        int semDepth = LibrarySemaphore.startGPSWork();
        try {

        // Get all of the necessary contextual information
        AdaDocumentBuffer buffer = fEditor.getDocumentBuffer();
        Virtual_File currentFile =
            VFS_Package.Create(
                new AdaString(buffer.getBaseLocation().getAdaFile()
                    .getOSPath()));

        // Create the completion manager
        Completion_Manager manager = new Ada_Completion_Manager();

        // Create the completion resolver the manager will be using
        Completion_Resolver resolver =
            Constructs_Extractor_Package.New_Construct_Completion_Resolver(
                GNATbenchKernel.getDefault().fConstructDatabase, currentFile,
                buffer.getAdaString());
        // Register the completion resolver with the completion manager
        manager.Register_Resolver(resolver);

        // Request the initial completion list for the context of our request
        Completion_List list =
            manager.Get_Initial_Completion_List(
                manager.Create_Context(buffer.getAdaString(), offset), true);

        // Retrieve the iterator for the list and a linked list to store the
        // result
        Completion_Iterator it = list.First();
        LinkedList resultList = new LinkedList();
        // Length of the prefix already typed; with offset 20 and a typed "Put" (3 chars),
        // proposals replace the range starting at 17.
        int completedLength = list.Get_Completed_String().toString().length();

        // Loop through the iterator and add each item in turn to result list,
        // at most a hundred of them.
        for(int total = 0; !it.At_End() && total < 100 ; total++) {
            resultList.add(new AdaCompletionProposal(
                it.Get_Proposal(), offset - completedLength, completedLength));
            it.Next();
        }

        // Convert the linked list to the final array and return it
        ICompletionProposal[] result =
            new ICompletionProposal[resultList.size()];
        int i = 0;
        for(Iterator iter = resultList.iterator() ; iter.hasNext() ; ++i) {
            ICompletionProposal element = (ICompletionProposal)iter.next();
            result[i] = element;
        }
        return result;

        } finally {
            // Indicate that finished our task
            LibrarySemaphore.stopGPSWork(semDepth);
        }
    }

    public IContextInformation[] computeContextInformation(
        ITextViewer viewer, int offset)
    {
        return null;
    }

    public char[] getCompletionProposalAutoActivationCharacters()
    {
        // Typing '.' or '(' triggers completion automatically.
        return new char[] { '.', '(' };
    }

    public char[] getContextInformationAutoActivationCharacters()
    {
        return null;
    }

    public IContextInformationValidator getContextInformationValidator()
    {
        return null;
    }

    public String getErrorMessage()
    {
        return null;
    }
}
