package com.sysanix.gnatbench.core.codingstyle;

/**
 * This interface should be implemented by all classes that hope to be declared
 * as contributions for either identifier casings or keyword casings.
 * 
 * @see LowerCasing
 * @see UpperCasing
 */
public interface IAutoCasing {

	/**
	 * These select whether a casing applies to keywords or to identifiers. Interface fields are
	 * implicitly final, so both values are constants.
	 */
	public static int KEYWORD = 0;
	public static int IDENTIFIER = 1;

	/**
	 * Auto-casing classes should implement recase, which recases a given word.
	 * @param word The word to case.
	 * @return A word consisting of the same letters as the given word, but in a
	 *         new case.
	 * 
	 * @see LowerCasing#recase
	 * @see UpperCasing#recase
	 */
	public String recase(String word);

}
