/*
 * Checks how the two casing schemes differ on letters already typed in upper case.
 */
package com.sysanix.gnatbench.core.codingstyle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CasingTest {

	@Test
	public void mixedCasingCapitalisesEachWordPart() {
		// Letters that are neither first nor after an underscore are lowered.
		assertEquals("Text_Io", new MixedCasing().recase("TEXT_iO"));
	}

	@Test
	public void smartMixedCasingKeepsTypedCapitals() {
		assertEquals("Text_IO", new SmartMixedCasing().recase("text_IO"));
	}
}
