package com.sysanix.gnatbench.core.adaeditor;

import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;

/**
 * Splits an Ada text into comments, string literals, character literals and
 * code (the default partition), so that words in comments and strings are
 * left alone by the editor's tools.
 */
public class AdaPartitionScanner extends RuleBasedPartitionScanner {

	/**
	 * These strings are the data of the partition tokens. They must stay distinct from each other.
	 */
	public final static String ADA_COMMENT = "__ada_comment";
	public final static String ADA_STRING = "__ada_string";
	public final static String ADA_CHARACTER = "__ada_character";

	/**
	 * Every token data the rules below can return must be listed here, or its partitions go
	 * unrecognized.
	 */
	public final static String[] ADA_PARTITION_TYPES = new String[] {
			ADA_COMMENT, ADA_STRING, ADA_CHARACTER };

	/**
	 * A character literal: one character between apostrophes, as in 'a' or
	 * '''. The apostrophe of an attribute, as in X'Range, is not one.
	 */
	public static class CharacterRule implements IPredicateRule {

		private IToken fToken;

		public CharacterRule(IToken token) {
			fToken = token;
		}

		public IToken getSuccessToken() {
			return fToken;
		}

		/**
		 * Resume is ignored; a literal is always read from its opening apostrophe.
		 */
		public IToken evaluate(ICharacterScanner scanner, boolean resume) {
			return evaluate(scanner);
		}

		public IToken evaluate(ICharacterScanner scanner) {
			// Any other first character is given back, so the next rule starts where this one did.
			if (scanner.read() != '\'') {
				scanner.unread();
				return Token.UNDEFINED;
			}
			int c = scanner.read();
			// An apostrophe followed by a line end or the end of the file is not a literal.
			if (c != ICharacterScanner.EOF && c != '\n' && c != '\r') {
				// For X'Range the reads give an apostrophe, R and a. The third is not an
				// apostrophe, so all three reads are undone.
				if (scanner.read() == '\'') {
					return fToken;
				}
				scanner.unread();
			}
			// The number of unreads equals the number of reads, two or three, so on failure the
			// scanner ends where it began.
			scanner.unread();
			scanner.unread();
			return Token.UNDEFINED;
		}
	}

	/**
	 * Once "--" starts a comment, the rest of its line belongs to it. Quotes and apostrophes there
	 * start no literal.
	 */
	public AdaPartitionScanner() {
		IToken comment = new Token(ADA_COMMENT);
		IToken string = new Token(ADA_STRING);
		IToken character = new Token(ADA_CHARACTER);

		// A doubled quote stands for a quote inside the string; read as the end
		// of one string and the start of the next, it stays in the string
		// partitions.
		setPredicateRules(new IPredicateRule[] {
				new EndOfLineRule("--", comment),
				new SingleLineRule("\"", "\"", string),
				new CharacterRule(character) });
	}
}
