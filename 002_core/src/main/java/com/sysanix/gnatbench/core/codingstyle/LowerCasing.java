package com.sysanix.gnatbench.core.codingstyle;

/**
 * An auto-casing scheme which enforces lowercasing on keywords or
 * identifiers.
 * 
 * @see IAutoCasing
 * @see UpperCasing
 */
public class LowerCasing implements IAutoCasing {

	/**
	 * @see IAutoCasing#recase
	 */
	public String recase(String word) {
		// Uses the default locale, so the result can depend on the JVM's locale settings.
		return word.toLowerCase();
	}

}
