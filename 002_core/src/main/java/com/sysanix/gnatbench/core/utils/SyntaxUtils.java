package com.sysanix.gnatbench.core.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Rules of the Ada syntax.
 */
public class SyntaxUtils {

	/**
	 * The reserved words of Ada 2005.
	 */
	private static final Set fgKeywords = new HashSet(Arrays
			.asList(new String[] { "abort", "abs", "abstract", "accept",
					"access", "aliased", "all", "and", "array", "at", "begin",
					"body", "case", "constant", "declare", "delay", "delta",
					"digits", "do", "else", "elsif", "end", "entry",
					"exception", "exit", "for", "function", "generic", "goto",
					"if", "in", "interface", "is", "limited", "loop", "mod",
					"new", "not", "null", "of", "or", "others", "out",
					"overriding", "package", "pragma", "private", "procedure",
					"protected", "raise", "range", "record", "rem", "renames",
					"requeue", "return", "reverse", "select", "separate",
					"subtype", "synchronized", "tagged", "task", "terminate",
					"then", "type", "until", "use", "when", "while", "with",
					"xor" }));

	/**
	 * Returns true if the word is an Ada reserved word, in any case.
	 */
	public static boolean isAdaKeyword(String word) {
		// Lower-casing first makes the lookup ignore case, as Ada does. A null word throws
		// NullPointerException.
		return fgKeywords.contains(word.toLowerCase());
	}

	/**
	 * Returns true if the name is an Ada identifier: a letter, then letters,
	 * digits and single underscores, not ending with an underscore, and not a
	 * reserved word.
	 */
	public static boolean isAdaIdentifier(String name) {
		// Checked before the characters, so a reserved word in any case, such as "Begin", is
		// refused.
		if (name == null || name.length() == 0 || isAdaKeyword(name)) {
			return false;
		}
		// Character.isLetter also accepts letters outside ASCII.
		if (!Character.isLetter(name.charAt(0))
				|| name.charAt(name.length() - 1) == '_') {
			return false;
		}
		// The loop starts at 1 because index 0 is a letter, so every underscore it meets has a
		// character before it.
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '_') {
				if (name.charAt(i - 1) == '_') {
					return false;
				}
			} else if (!Character.isLetterOrDigit(c)) {
				return false;
			}
		}
		return true;
	}
}
