package com.sysanix.gnatbench.core.codingstyle;

/**
 * An auto-casing scheme which enforces uppercasing on keywords or
 * identifiers.
 * 
 * @see IAutoCasing
 * @see LowerCasing
 */
public class UpperCasing implements IAutoCasing {

	/**
	 * @see IAutoCasing#recase
	 */
	public String recase(String word) {
		// Uses the default locale, so the result can depend on the JVM's locale settings.
		return word.toUpperCase();
	}

}
