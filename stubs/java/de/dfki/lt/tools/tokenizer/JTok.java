/*
 * Stand-in for the tokenizer that MaryTTS loads (jtok-core), which no registry here serves.
 * Only the members that marytts.modules.JTokeniser calls.
 */
package de.dfki.lt.tools.tokenizer;

import de.dfki.lt.tools.tokenizer.annotate.AnnotatedString;
import de.dfki.lt.tools.tokenizer.annotate.FastAnnotatedString;

import java.util.Properties;

/**
 * Splits a text into tokens: words (letters and digits, with a '.', ',', '\'' or '-' between two of
 * them, as in 3.5 or don't) and single other characters. Each token is a run under "class". A border
 * lies before the token that it annotates, as JTokeniser reads it: the token after a sentence end
 * (. ! ?) gets "s" under "border", the first one after a blank line gets "p".
 */
public class JTok {

	private static final String CLASS  = "class";
	private static final String BORDER = "border";


	/**
	 * The properties name the configuration of each language; this tokenizer needs none.
	 */
	public JTok(final Properties properties) {}

	public AnnotatedString tokenize(final String text, final String language) {
		final FastAnnotatedString result = new FastAnnotatedString(text);
		String border = null;
		int pos = 0;
		while(pos < text.length()) {
			final char c = text.charAt(pos);
			if(Character.isWhitespace(c)) {
				final int blankStart = pos;
				while(pos < text.length() && Character.isWhitespace(text.charAt(pos)))
					pos++;
				if(text.substring(blankStart, pos).chars().filter(ch -> ch == '\n').count() >= 2)
					border = "p";
				continue;
			}
			final int start = pos;
			pos++;
			if(Character.isLetterOrDigit(c))
				while(pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || ".,'-".indexOf(text.charAt(pos)) >= 0 && pos + 1 < text.length() && Character.isLetterOrDigit(text.charAt(pos + 1))))
					pos++;
			result.annotate(JTok.CLASS, Character.isLetterOrDigit(c) ? "word" : "punct", start, pos);
			if(border != null)
				result.annotate(JTok.BORDER, border, start, pos);
			border = ".!?".indexOf(c) >= 0 ? "s" : null;
		}
		return result;
	}

}
