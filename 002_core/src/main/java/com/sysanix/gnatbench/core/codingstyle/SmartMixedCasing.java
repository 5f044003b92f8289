package com.sysanix.gnatbench.core.codingstyle;

/**
 * An auto-casing scheme like Mixed_Case which keeps the upper case letters
 * already typed: the first letter of the word and each letter after an
 * underscore are upper case, the others are left as they are, so that
 * "text_IO" becomes "Text_IO".
 * 
 * @see IAutoCasing
 * @see MixedCasing
 */
public class SmartMixedCasing implements IAutoCasing {

	/**
	 * @see IAutoCasing#recase
	 */
	public String recase(String word) {
		StringBuffer result = new StringBuffer(word);
		for (int i = 0; i < result.length(); i++) {
			// Only the first letter of each part is changed. "TEXT_io" becomes "TEXT_Io" and an
			// empty word stays empty.
			if (i == 0 || result.charAt(i - 1) == '_') {
				result.setCharAt(i, Character.toUpperCase(result.charAt(i)));
			}
		}
		return result.toString();
	}

}
