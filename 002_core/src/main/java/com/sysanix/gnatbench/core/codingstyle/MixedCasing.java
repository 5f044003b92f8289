package com.sysanix.gnatbench.core.codingstyle;

/**
 * An auto-casing scheme which enforces Mixed_Case on keywords or
 * identifiers: the first letter of the word and each letter after an
 * underscore are upper case, the others lower case.
 * 
 * @see IAutoCasing
 * @see SmartMixedCasing
 */
public class MixedCasing implements IAutoCasing {

	/**
	 * @see IAutoCasing#recase
	 */
	public String recase(String word) {
		StringBuffer result = new StringBuffer(word.length());
		for (int i = 0; i < word.length(); i++) {
			char c = word.charAt(i);
			// Every letter after an underscore is raised, even after two underscores in a row.
			// "TEXT_iO" gives "Text_Io" and an empty word gives "".
			if (i == 0 || word.charAt(i - 1) == '_') {
				result.append(Character.toUpperCase(c));
			} else {
				result.append(Character.toLowerCase(c));
			}
		}
		return result.toString();
	}

}
