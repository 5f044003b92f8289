package com.sysanix.gnatbench.core.analyzer;

import com.sysanix.gnatbench.core.adaeditor.AdaDocumentBuffer;
import com.sysanix.gnatbench.core.utils.SyntaxUtils;

/**
 * A reference to an entity in a document buffer: where its name stands, and
 * its offset in the buffer.
 */
public class AdaEntityReference {

	private AdaDocumentBuffer fBuffer;

	private AdaLocation fLocation;

	private int fOffset;

	private String fName;

	/**
	 * The name is the buffer's text at the location, whose length is that of
	 * the name.
	 */
	public AdaEntityReference(AdaDocumentBuffer buffer, AdaLocation location,
			int offset) {
		// offset is stored as given; it is not checked against the location.
		fBuffer = buffer;
		fLocation = location;
		fOffset = offset;
		fName = buffer.getContent(location);
	}

	/**
	 * The reference to the name of a construct of the buffer.
	 */
	public AdaEntityReference(AdaDocumentBuffer buffer, AdaConstruct construct) {
		// The location and offset are both those of the construct's name.
		this(buffer, buffer.getEntity(construct).getLocation(), construct
				.getOffsetEntity());
		// The construct's own name replaces the text read at its location.
		fName = construct.getName();
	}

	public AdaDocumentBuffer getDocumentBuffer() {
		return fBuffer;
	}

	public AdaLocation getLocation() {
		return fLocation;
	}

	/**
	 * Absolute offset of the first character of the name in the buffer.
	 */
	public int getOffset() {
		return fOffset;
	}

	public String getName() {
		return fName;
	}

	/**
	 * Returns true if the name is an Ada identifier, and not a reserved word
	 * or a literal.
	 */
	public boolean isRegularIdentifier() {
		return SyntaxUtils.isAdaIdentifier(fName);
	}

	public String toString() {
		return fName;
	}
}
