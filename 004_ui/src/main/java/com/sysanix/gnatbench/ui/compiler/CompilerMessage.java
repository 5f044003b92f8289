package com.sysanix.gnatbench.ui.compiler;

import com.sysanix.gnatbench.core.GNATbenchCoreException;
import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.core.analyzer.AdaFile;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.gnatbench.core.gpswrappers.GPRProject;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * One line of compiler output, such as "file.adb:12:5: warning: text", turned into an Ada error
 * marker on the file it names.
 */
public class CompilerMessage {

    /**
     * File, line, optional column, then the text with its optional "warning: " prefix.
     */
    static final Pattern MESSAGE_PATTERN =
        Pattern.compile("(.*?):([0-9]+):(?:([0-9]+):)? ((warning: )?.*)");

    /**
     * The file as the compiler wrote it: a simple name or a path. Stays null when the line is not
     * a message.
     */
    String fFileName;

    /**
     * Line and column as the compiler counts them, from 1. A message without a column gets 1.
     */
    int fLine;
    int fColumn;

    /**
     * The text shown in the hover and the Problems view, "warning: " prefix included.
     */
    String fText;

    boolean fWarning;

    /**
     * Position of the message in the compiler output; the hover orders messages of one line by it.
     */
    int fNumber;

    /**
     * Parses the message and puts a marker on its file when the file is found in the project.
     */
    public CompilerMessage(IProject project, String message, int number) {
        // A line that does not match leaves fFileName null and gets no marker.
        this(message, number);

        if (fFileName != null) {
            createMarker(project);
        }
    }

    /**
     * Parses the message only.
     */
    CompilerMessage(String message, int number) {
        fNumber = number;

        Matcher m = MESSAGE_PATTERN.matcher(message);
        if (!m.matches()) {
            return;
        }

        // The lazy group stops at the first ":digits:" that lets the rest match. A drive letter
        // therefore stays in the name: "C:\src\a.adb:3:1: x" gives "C:\src\a.adb".
        fFileName = m.group(1);
        // Only digits reach parseInt, but a number too large for int throws NumberFormatException.
        fLine = Integer.parseInt(m.group(2));
        fColumn = (m.group(3) != null) ? Integer.parseInt(m.group(3)) : 1;
        fText = m.group(4);
        // Group 5 is set only when the text starts with "warning: ". Every other message is an
        // error.
        fWarning = m.group(5) != null;
    }

    /**
     * Returns the operating system path of the file named by the message. A simple name is looked
     * up in the project's sources, then taken as relative to the project location, which is where
     * the compiler runs.
     */
    private String osPath(IProject project) {
        // An absolute path is used as it is.
        if (new File(fFileName).isAbsolute()) {
            return fFileName;
        }

        GPRProject gprProject = GPRProject.getGPRFor(project);
        if (gprProject != null) {
            try {
                String[] sources = gprProject.getSourcesList(true);
                for (int i = 0; i < sources.length; i++) {
                    // Matching is by simple name only. When two source directories hold the same
                    // name, the first listed wins.
                    if (new File(sources[i]).getName().equals(fFileName)) {
                        return sources[i];
                    }
                }
            } catch (GNATbenchCoreException e) {
                // A failed lookup falls back to the project location below.
                GNATbenchCorePlugin.getDefault().logError(null, e);
            }
        }

        // E.g. "src/a.adb" in a project at /work/app gives /work/app/src/a.adb.
        return new File(project.getLocation().toFile(), fFileName).getPath();
    }

    private void createMarker(IProject project) {
        AdaFile adaFile = AdaFile.fromOSPath(project, osPath(project));
        IMarker marker = GNATbenchUIPlugin.getDefault().createMarker(adaFile,
                GNATbenchCorePlugin.ADA_ERROR_MARKER);

        // Files outside the workspace get no marker.
        if (marker == null) {
            return;
        }

        AdaLocation location = AdaLocation.fromGPS(adaFile, fLine, fColumn);
        AdaDocumentBuffer buffer = GNATbenchCorePlugin.getDefault()
                .getDocumentBuffer(location);
        int offset = buffer.getOffset(location);

        // The marker covers the identifier at the column, or one character when there is none.
        String content = buffer.getContent();
        int end = offset;
        // E.g. at the "C" of "Count := 1", the marker covers the 5 characters of "Count".
        while (end < content.length()
                && (Character.isLetterOrDigit(content.charAt(end)) || content.charAt(end) == '_')) {
            end++;
        }
        if (end == offset) {
            // One character at least, so the marker range is never empty.
            end = offset + 1;
        }

        try {
            marker.setAttribute(IMarker.MESSAGE, fText);
            marker.setAttribute(IMarker.SEVERITY, fWarning ? IMarker.SEVERITY_WARNING
                    : IMarker.SEVERITY_ERROR);
            // Eclipse line, as AdaAnnotationHover compares it with the ruler line.
            marker.setAttribute(IMarker.LINE_NUMBER, location.getEclipseLine());
            marker.setAttribute(IMarker.CHAR_START, offset);
            marker.setAttribute(IMarker.CHAR_END, end);
            marker.setAttribute(GNATbenchUIPlugin.ERROR_MARKER_NUMBER, fNumber);
        } catch (CoreException e) {
            GNATbenchCorePlugin.getDefault().logError(null, e);
        }

        // Refreshed after the attributes are set, so the annotations show the final text and
        // range.
        GNATbenchUIPlugin.getDefault().refreshAnnotations(adaFile.getFile());
    }
}
