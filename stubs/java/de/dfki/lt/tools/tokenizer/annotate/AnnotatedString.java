/*
 * Stand-in for the tokenizer that MaryTTS loads (jtok-core), which no registry here serves.
 * Only the members that marytts.modules.JTokeniser calls.
 */
package de.dfki.lt.tools.tokenizer.annotate;

/**
 * A text with annotations: each key marks runs of characters with a value. Methods read at the
 * current index.
 */
public interface AnnotatedString {

	/** What setIndex returns past the end of the text */
	public static final char DONE = '\uFFFF';


	public Object getAnnotation(String key);

	/** The end (exclusive) of the run of key at the current index */
	public int getRunLimit(String key);

	/** The start of the run of key at the current index */
	public int getRunStart(String key);

	/** Moves to the index; returns its character, or DONE past the end */
	public char setIndex(int index);

	public String substring(int start, int limit);

}
