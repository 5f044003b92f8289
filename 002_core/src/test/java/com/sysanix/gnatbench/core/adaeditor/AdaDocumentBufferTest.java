/*
 * Tests what a buffer on given Ada text reports: the entity at an offset, text at a location after
 * the document changes, the nearest occurrence of a name, and the matching closing bracket.
 */
package com.sysanix.gnatbench.core.adaeditor;

import static org.junit.Assert.assertEquals;

import com.sysanix.gnatbench.core.analyzer.AdaEntityReference;
import com.sysanix.gnatbench.core.analyzer.AdaLocation;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.junit.Test;

public class AdaDocumentBufferTest {

	/** A buffer on the text, partitioned as the editor does; nothing here calls the engine. */
	static AdaDocumentBuffer buffer(String text) {
		Document document = new Document(text);
		IDocumentPartitioner partitioner = new FastPartitioner(
				new AdaPartitionScanner(), AdaPartitionScanner.ADA_PARTITION_TYPES);
		document.setDocumentPartitioner("__ada_gnatbench_partitioning", partitioner);
		// The partitioner computes the document's partitions only once connected, so this call
		// must follow setting it on the document.
		partitioner.connect(document);
		return new AdaDocumentBuffer(document, AdaLocation.fromEclipse(null, 0, 0));
	}

	@Test
	public void entityIsTheIdentifierAroundTheOffset() {
		AdaEntityReference entity = buffer("X := 1;\nx := Foo_1;").getEntity(14);

		assertEquals("Foo_1", entity.getName());
		assertEquals(13, entity.getOffset());
		// Eclipse lines count from 0, while the GPS column counts from 1: 13 - 8 + 1 = 6.
		assertEquals(1, entity.getLocation().getEclipseLine());
		assertEquals(6, entity.getLocation().getGPSColumn());
	}

	@Test
	public void entityAtTheEndOfTheBufferIsEmpty() {
		// Offset 8 equals the text's length, just past "Foo", and the expected name is empty
		// there.
		assertEquals("", buffer("X := Foo").getEntity(8).getName());
	}

	@Test
	public void contentFollowsTheDocument() {
		AdaDocumentBuffer buffer = buffer("A;\n");
		buffer.getDocument().set("B;\nProc (X);\n");
		AdaLocation location = AdaLocation.fromGPS(null, 2, 7);
		location.setLength(1);

		assertEquals("X", buffer.getContent(location));
	}

	@Test
	public void closestLocationTakesTheNearerOccurrence() {
		AdaDocumentBuffer buffer = buffer("Foo;\nBar;\n\n\n\n\nFoo;");
		AdaLocation location = buffer.getClosestLocation(
				AdaLocation.fromEclipse(null, 4, 0), "Foo");

		assertEquals(6, location.getEclipseLine());
	}

	@Test
	public void bracketSearchSkipsStringsCommentsAndNesting() throws Exception {
		// Offsets: the string's ')' is at 4, the nested call's at 12, the comment's at 17, the
		// character literal's at 22, and the expected one at 24, before the final ';'.
		AdaDocumentBuffer buffer = buffer("F (\")\", G (1) -- )\n, ')');");

		// The ')' of the string, of the nested call, of the comment and of the character are passed.
		assertEquals(24, buffer.getCaracOffset(')', '(', 3, 1));
	}

	@Test(expected = AdaDocumentBuffer.CaracNotFound.class)
	public void bracketSearchFailsAtTheEnd() throws Exception {
		// The text has no ')' at all.
		buffer("F (1;").getCaracOffset(')', '(', 3, 1);
	}
}
