package com.sysanix.gnatbench.ui.adaeditor;

import com.sysanix.gnatbench.core.adaeditor.AdaPartitionScanner;
import com.sysanix.gnatbench.core.utils.SyntaxUtils;
import com.sysanix.gnatbench.ui.GNATbenchUIPlugin;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

/**
 * Colours Ada text: keywords, comments, strings and character literals. It serves every
 * partition of the Ada editor, since a comment or string partition starts with the text its rule
 * looks for. The colours come from the current theme and are read again by updateFromPreferences
 * when the theme changes.
 */
public class AdaSyntaxHighlighting extends RuleBasedScanner {

	/**
	 * Theme colour ids; GNATbenchUIPlugin reacts to theme changes of ids containing
	 * "com.sysanix".
	 */
	public static final String KEYWORD_COLOR = GNATbenchUIPlugin.getId()
			+ ".adaeditor.keywordColor";
	public static final String COMMENT_COLOR = GNATbenchUIPlugin.getId()
			+ ".adaeditor.commentColor";
	public static final String STRING_COLOR = GNATbenchUIPlugin.getId()
			+ ".adaeditor.stringColor";

	/**
	 * Tokens start without data; updateFromPreferences fills them in place, so the rules see new
	 * colours without being rebuilt.
	 */
	private Token fKeyword = new Token(null);
	private Token fComment = new Token(null);
	private Token fString = new Token(null);

	/**
	 * Identifiers and attributes keep the default colour, but are read whole so that no keyword
	 * is found inside them.
	 */
	private Token fIdentifier = new Token(null);

	/**
	 * Reads an identifier, or an attribute such as 'Range when the prefix is an apostrophe, and
	 * gives the keyword token only for an Ada reserved word that is not an attribute.
	 */
	private class IdentifierRule implements IRule {

		private String fPrefix;

		IdentifierRule(String prefix) {
			fPrefix = prefix;
		}

		public IToken evaluate(ICharacterScanner scanner) {
			int read = 0;
			for (int i = 0; i < fPrefix.length(); i++) {
				// Every character read is counted, so undo returns the scanner exactly to where
				// the rule started.
				read++;
				if (scanner.read() != fPrefix.charAt(i)) {
					return undo(scanner, read);
				}
			}

			int c = scanner.read();
			read++;
			// The first character after the prefix must be a letter; digits and underscores are
			// allowed only after it.
			if (c == ICharacterScanner.EOF || !Character.isLetter((char) c)) {
				return undo(scanner, read);
			}

			StringBuffer word = new StringBuffer();
			while (c != ICharacterScanner.EOF
					&& (Character.isLetterOrDigit((char) c) || c == '_')) {
				word.append((char) c);
				c = scanner.read();
			}
			// Gives back the character that ended the word, or the EOF read.
			scanner.unread();

			// Ada words are case-insensitive; an attribute is never a keyword, so 'Range is not
			// bold though range is reserved.
			if (fPrefix.length() == 0
					&& SyntaxUtils.isAdaKeyword(word.toString().toLowerCase())) {
				return fKeyword;
			}
			return fIdentifier;
		}

		private IToken undo(ICharacterScanner scanner, int read) {
			for (int i = 0; i < read; i++) {
				scanner.unread();
			}
			return Token.UNDEFINED;
		}
	}

	public AdaSyntaxHighlighting() {
		// Order matters: the character rule comes before the apostrophe rule, so a literal such as
		// 'a' is not read as an attribute.
		setRules(new IRule[] {
				new EndOfLineRule("--", fComment),
				new SingleLineRule("\"", "\"", fString),
				new AdaPartitionScanner.CharacterRule(fString),
				new IdentifierRule("'"),
				new IdentifierRule("") });
		// Fills the tokens now, so none is without data when scanning starts.
		updateFromPreferences();
	}

	/**
	 * Reads the colours from the current theme. A colour that the theme does not define falls
	 * back to its default, kept in the JFace colour registry.
	 */
	public void updateFromPreferences() {
		// Each fallback is used only when the theme does not define that id.
		fKeyword.setData(new TextAttribute(color(KEYWORD_COLOR, new RGB(127, 0, 85)), null,
				SWT.BOLD));
		fComment.setData(new TextAttribute(color(COMMENT_COLOR, new RGB(63, 127, 95))));
		fString.setData(new TextAttribute(color(STRING_COLOR, new RGB(42, 0, 255))));
	}

	private Color color(String id, RGB fallback) {
		ColorRegistry theme = PlatformUI.getWorkbench().getThemeManager()
				.getCurrentTheme().getColorRegistry();
		if (theme.hasValueFor(id)) {
			return theme.get(id);
		}

		ColorRegistry registry = JFaceResources.getColorRegistry();
		// Put only when absent, so repeated calls reuse one registry colour instead of allocating
		// new ones.
		if (!registry.hasValueFor(id)) {
			registry.put(id, fallback);
		}
		return registry.get(id);
	}
}
