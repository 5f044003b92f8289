package com.sysanix.gnatbench.core.adaeditor;

import com.sysanix.gnatbench.core.GNATbenchCorePlugin;
import com.sysanix.gnatbench.core.analyzer.AdaAnalyzer;
import com.sysanix.gnatbench.core.analyzer.AdaConstruct;
import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;
import com.sysanix.jni.AdaString;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPartitioningException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentListener;

/**
 * This class keeps an up-to-date content of the document buffer under its
 * string form.
 * 
 */
public class AdaDocumentBuffer implements IDocumentListener {

	/**
	 * The IDocument object associated with this document buffer.
	 */
	private IDocument fDocument;

	/**
	 * This is the content of our document buffer.
	 */
	private String fContent;

	/**
	 * This is the ADAlocation to which this document buffer is associated.
	 */
	private AdaLocation fBegin;

	/**
	 * An AdaAnalyzer object used to analyze this document buffer.
	 */
	private AdaAnalyzer fAnalyzer;

	/**
	 * An AdaString corresponding to the content of the source file.
	 */
	private AdaString fAdaString;

	/**
	 * The constructor.
	 * 
	 * @param document
	 *            The Document object to load.
	 */
	public AdaDocumentBuffer(IDocument document, AdaLocation begin) {
	
		// Register the buffer as a listener so it is updated after each change.
		
		document.addDocumentListener(this);

		// Start-of-file location; getEntity and getClosestLocation take their file from it.
		fBegin = begin;

		// Initialize variables of the buffer.
		fDocument = document;

		// The listener is added before this snapshot, so no edit can slip in between.
		// documentChanged keeps the snapshot current.
		fContent = document.get();

		// Create an analyzer for this buffer.
		fAnalyzer = new AdaAnalyzer();

		// Must come before analyze(), which reads this buffer.
		fAnalyzer.setDocumentBuffer(this);

		// Preparse the buffer.

		fAnalyzer.analyze();
	}

	/**
	 * Getter for the internal buffer.
	 */
	public String getContent() {
		
		return fContent;
	}

	public String getContent(AdaLocation location) {

		// A zero-length location gives "" without touching the document.
		if (location.getLength() == 0) {
			
			return "";
		}

		try {
			
			// Offset is line start plus column, both 0-based. A line starting at 120 with column 4
			// and length 3 yields characters 124 to 126.
			int offset = fDocument.getLineOffset(location.getEclipseLine())
					+ location.getEclipseColumn();
			
			return fContent.substring(offset, offset + location.getLength());
			
		} catch (BadLocationException e) {
			
			GNATbenchCorePlugin.getDefault().logError(
					null,
					e);
		}

		return "";
	}

	/**
	 * Compute the begin offset of an entity in the document buffer.
	 * 
	 * @param offset
	 *            The offset of the entity used a start to search.
	 * @return The beginning of the entity in its form offset.
	 */
	private int getBeginEntity(int offset) {
	
		// We find back the beginning of the entity.

		int offsetBegin;
		
		// Scans backwards over [0-9a-zA-Z_] and stops one character before the entity; the
		// increment then moves back onto its first character. In "x := Foo_1;" from offset 6 the
		// scan stops at 4, giving 5.
		for (offsetBegin = offset; offsetBegin >= 0 && offsetBegin < fContent.length()
				&& (fContent.charAt(offsetBegin) >= '0'
						&& fContent.charAt(offsetBegin) <= '9'
						|| fContent.charAt(offsetBegin) >= 'a'
						&& fContent.charAt(offsetBegin) <= 'z'
						|| fContent.charAt(offsetBegin) >= 'A'
						&& fContent.charAt(offsetBegin) <= 'Z' 
						|| fContent.charAt(offsetBegin) == '_'); offsetBegin--) {
		}

		offsetBegin++;

		// We check that there have been some characters.

		if (offsetBegin > offset) {
			
			offsetBegin = offset;
		}

		return offsetBegin;
	}

	/**
	 * Compute the ending offset of an entity in the document buffer.
	 * 
	 * @param offset
	 *            The offset of the entity used a start to search.
	 * @return The ending of the entity in its form offset.
	 */
	private int getEndEntity(int offset) {
	
		// We find the end of the entity.

		int offsetEnd;
		
		// Mirrors getBeginEntity going forward, and returns the last identifier character
		// inclusive. The same example from offset 6 stops at 10, giving 9.
		for (offsetEnd = offset; offsetEnd < fContent.length()
				&& (fContent.charAt(offsetEnd) >= '0'
						&& fContent.charAt(offsetEnd) <= '9'
						|| fContent.charAt(offsetEnd) >= 'a'
						&& fContent.charAt(offsetEnd) <= 'z'
						|| fContent.charAt(offsetEnd) >= 'A'
						&& fContent.charAt(offsetEnd) <= 'Z' 
						|| fContent.charAt(offsetEnd) == '_'); offsetEnd++) {
		}

		offsetEnd--;

		// We check that there have been some characters. At the end of the buffer there is none,
		// and the entity is empty.

		if (offsetEnd < offset && offset < fContent.length()) {
			
			offsetEnd = offset;
		}

		return offsetEnd;
	}

	/**
	 * Tell the system where the cursor is and can get the entity pointed by it.
	 * The "entity" is composed of 1 or more characters: it is used to represent
	 * a variable, a parameter, a type, a function, etc.
	 * 
	 * @param offset
	 *            The absolute position of the cursor.
	 * @return An AdaEntityReference object.
	 * @return null if there is no entity associated with this cursor.
	 */
	public AdaEntityReference getEntity(int offset) {
	
		// We get the begin of the entity pointed by the cursor.

		int offsetBegin = getBeginEntity(offset);

		try {

			int line = fDocument.getLineOfOffset(offsetBegin);
			AdaLocation newLocation = AdaLocation.fromEclipse(
					fBegin.getAdaFile(),
					line,
					offsetBegin - fDocument.getLineOffset(line));

			// We set the calculated length of the entity.

			newLocation.setLength(getEndEntity(offset) - offsetBegin + 1);

			return new AdaEntityReference(this, newLocation, offsetBegin);

		} catch (BadLocationException e) {
			
			GNATbenchCorePlugin.getDefault().logError(
					null,
					e);
		}
		return null;
	}

	/**
	 * Getter for the initial location of this buffer.
	 */
	public AdaLocation getBaseLocation() {
		
		return fBegin;
	}

	public void documentAboutToBeChanged(DocumentEvent event) {
	
		// Nothing to do
	}

	public void documentChanged(DocumentEvent event) {
		
		// The whole text is re-read after every change. The cached AdaString is dropped so
		// getAdaString rebuilds it on demand.
		fContent = event.getDocument().get();
		fAdaString = null;
	}

	/**
	 * Return the closest position associated with an entity.
	 * 
	 * @param initialLocation
	 * @param entityName
	 */
	public AdaLocation getClosestLocation(AdaLocation initialLocation,
			String entityName) {
	
		// An invalid line falls back to the last character.
		int offset = -1;
		try {
			offset = fDocument.getLineOffset(initialLocation.getEclipseLine())
					+ initialLocation.getEclipseColumn();
		} catch (BadLocationException e) {
			offset = fDocument.getLength() - 1;
		}

		// If lines have been deleted, offset may be greater than the length
		// of content.

		if (offset >= fDocument.getLength()) {
			
			offset = fDocument.getLength() - 1;
		}

		// Get the offset of the entity closest to offset whose name is
		// entityName.

		int closest1 = fContent.indexOf(entityName, offset);
		int closest2 = fContent.lastIndexOf(entityName, offset);

		if (closest1 != -1 || closest2 != -1) {
			
			if (closest1 == -1) {
				
				offset = closest2;
				
			} else if (closest2 == -1) {
				
				offset = closest1;
				
			} else if(closest1 != -1 && closest2 != -1){
				
				if (Math.abs(offset - closest1) <= Math.abs(offset - closest2)){
					
					offset = closest1;
				} else {
					
					offset = closest2;
				}
			}
		}

		int lineNumber = 0;
		int columnNumber = 0;
		try {
			
			lineNumber = fDocument.getLineOfOffset(offset);
			columnNumber = offset - fDocument.getLineOffset(lineNumber);
			
		} catch (BadLocationException e) {
			
			GNATbenchCorePlugin.getDefault().logError(
					null,
					e);
		}
		return AdaLocation.fromEclipse(
				initialLocation.getAdaFile(),
				lineNumber,
				columnNumber);
	}

	/**
	 * Returns the eclipse IDocument object associated with this document
	 * buffer.
	 */
	public IDocument getDocument() {
		
		return fDocument;
	}

	/**
	 * Convert an AdaConstruct object into an AdaEntityReference with a location
	 * based on the eclipse Document.
	 */
	public AdaEntityReference getEntity(AdaConstruct construct) {
	
		// Construct coordinates are taken as Eclipse ones, and the length is the length of the
		// construct's name.
		AdaLocation location = AdaLocation.fromEclipse(construct.getLocation()
				.getAdaFile(), construct.getLineEntity(), construct
				.getColumnEntity());

		location.setLength(construct.getName().length());

		return new AdaEntityReference(this, location, construct.getOffsetBegin());
	}

	/**
	 * Get the absolute offset of an AdaLocation.
	 */
	public int getOffset(AdaLocation location) {
		
		return getOffset(location.getEclipseLine(), location.getEclipseColumn());
	}

	/**
	 * Get the absolute offset matching the given line number and column number.
	 */
	public int getOffset(int lineNumber, int columnNumber) {
		
		try {
			return fDocument.getLineOffset(lineNumber) + columnNumber;
		} catch (BadLocationException e) {
			
			// An invalid line gives offset 0, the document start, instead of an exception.
			return 0;
		}
	}

	/**
	 * Get the AdaAnalyzer associated with this buffer.
	 */
	public AdaAnalyzer getAnalyzer() {
		
		return fAnalyzer;
	}

	/**
	 * Tells the system where the cursor is and can get the entity AdaLocation
	 * pointed by it. The "entity" is composed of 1 or more characters; it is
	 * used to represent a variable, a parameter, a type, a function, etc.
	 * 
	 * @param location
	 *            The location of the cursor.
	 * @return An AdaEntityReference object.
	 * @return null if there is no entity associated with this cursor.
	 */
	public AdaEntityReference getEntity(AdaLocation location) {
		
		return getEntity(getOffset(location));
	}

	/**
	 * An exception which is raised when a wanted caracter is not yet on the
	 * document.
	 */

	public static class CaracNotFound extends Exception {

		private static final long serialVersionUID = 1869190072604422939L;

		final AdaDocumentBuffer documentBuffer;

		public CaracNotFound(AdaDocumentBuffer documentBuffer) {
			
			this.documentBuffer = documentBuffer;
		}
	}

	/**
	 * Return the offset of the next bracket.
	 * 
	 * @param caracSeeked
	 * @param caracIncrement
	 * @param offset
	 * @param step
	 * @return The offset of the caracSeeked.
	 * @throws BadLocationException 
	 * @throws CaracNotFound
	 */
	public int getCaracOffset(char caracSeeked, char caracIncrement,
			int offset, int step) throws BadLocationException,
			CaracNotFound {
	
		// Steps by step (+1 or -1) and ignores positions outside the default partition, meaning
		// comments and strings.
		IDocumentExtension3 extension = (IDocumentExtension3) fDocument;

		String contentType = "";

		while (offset >= 0 && offset < fDocument.getLength()) {
			
			try {
				
				contentType = extension.getContentType(
							"__ada_gnatbench_partitioning",
							offset,
							false);
				
			} catch (BadLocationException e) {
				
				GNATbenchCorePlugin.getDefault().logError(
						null,
						e);

				// A failed partition lookup is logged and reported as CaracNotFound.
				throw new CaracNotFound(this);
				
			} catch (BadPartitioningException e) {
				
				GNATbenchCorePlugin.getDefault().logError(
						null,
						e);

				throw new CaracNotFound(this);
			}

			if (contentType == IDocument.DEFAULT_CONTENT_TYPE) {
				
				char carac = fDocument.getChar(offset);
				
				if (carac == caracSeeked) {
					
					return offset;
					
				} else if (carac == caracIncrement) {
					
					offset = getCaracOffset(caracSeeked, caracIncrement, offset
							+ step, step);
				}
			}

			offset += step;
		}

		// Reaching either end of the document without a match throws.
		throw new CaracNotFound(this);
	}

	/**
	 * Return the offset of the first non-white character after a given offset.
	 */
	public int getFirstNonWhite(int offset) {
		
		// Returns -1 when only whitespace remains up to the end.
		while (offset < fContent.length()
				&& Character.isWhitespace(fContent.charAt(offset))) {
			
			offset++;
		}

		if (offset >= fContent.length()) {
			
			return -1;
		}

		return offset;
	}

	/**
	 * Return the AdaString corresponding to the content of the document.
	 */
	public AdaString getAdaString() {
		
		// Built lazily and reused until the next document change clears it.
		if (fAdaString == null) {
			
			fAdaString = new AdaString(getContent());
		}

		return fAdaString;
	}
}
