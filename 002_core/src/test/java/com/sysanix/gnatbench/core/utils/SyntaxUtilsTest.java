/*
 * Checks the rules that names given to projects and mains must follow.
 */
package com.sysanix.gnatbench.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SyntaxUtilsTest {

	@Test
	public void identifierRulesOfTheProjectAndMainNames() {
		assertTrue(SyntaxUtils.isAdaIdentifier("Main_2"));
		// The word is lowered before lookup, so upper case keywords match.
		assertTrue(SyntaxUtils.isAdaKeyword("RECORD"));

		assertFalse(SyntaxUtils.isAdaIdentifier(""));
		assertFalse(SyntaxUtils.isAdaIdentifier("2main"));
		assertFalse(SyntaxUtils.isAdaIdentifier("main_"));
		assertFalse(SyntaxUtils.isAdaIdentifier("my__main"));
		assertFalse(SyntaxUtils.isAdaIdentifier("my-main"));
		// "Begin" is well formed, but it is a reserved word in any case.
		assertFalse(SyntaxUtils.isAdaIdentifier("Begin"));
	}
}
