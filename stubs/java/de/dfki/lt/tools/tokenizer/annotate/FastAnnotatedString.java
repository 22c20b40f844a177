/*
 * Stand-in for the tokenizer that MaryTTS loads (jtok-core), which no registry here serves.
 * Only the members that marytts.modules.JTokeniser calls.
 */
package de.dfki.lt.tools.tokenizer.annotate;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps, for each key, its annotated runs by their start. Runs of one key do not overlap; the
 * characters between them form runs without a value.
 */
public class FastAnnotatedString implements AnnotatedString {

	private static class Run {

		private final int    limit;
		private final Object value;


		private Run(final int limit, final Object value) {
			this.limit = limit;
			this.value = value;
		}

	}


	private final String                               text;
	private final Map<String, TreeMap<Integer, Run>> annotations = new HashMap<>();
	private int                                          index       = 0;


	public FastAnnotatedString(final String text) {
		this.text = text;
	}

	/**
	 * Gives the characters from start to limit (exclusive) the value under key.
	 */
	public void annotate(final String key, final Object value, final int start, final int limit) {
		this.annotations.computeIfAbsent(key, k -> new TreeMap<>()).put(start, new Run(limit, value));
	}

	@Override
	public Object getAnnotation(final String key) {
		final Map.Entry<Integer, Run> run = this.iRunAtIndex(key);
		return run == null ? null : run.getValue().value;
	}

	@Override
	public int getRunLimit(final String key) {
		final Map.Entry<Integer, Run> run = this.iRunAtIndex(key);
		if(run != null)
			return run.getValue().limit;
		final Integer next = this.iRuns(key).higherKey(this.index);
		return next == null ? this.text.length() : next;
	}

	@Override
	public int getRunStart(final String key) {
		final Map.Entry<Integer, Run> run = this.iRuns(key).floorEntry(this.index);
		if(run == null)
			return 0;
		// Inside that run its start, else the end of the run before the index
		return this.index < run.getValue().limit ? run.getKey() : run.getValue().limit;
	}

	@Override
	public char setIndex(final int index) {
		this.index = index;
		return index < this.text.length() ? this.text.charAt(index) : AnnotatedString.DONE;
	}

	@Override
	public String substring(final int start, final int limit) {
		return this.text.substring(start, limit);
	}

	private Map.Entry<Integer, Run> iRunAtIndex(final String key) {
		final Map.Entry<Integer, Run> run = this.iRuns(key).floorEntry(this.index);
		return run != null && this.index < run.getValue().limit ? run : null;
	}

	private TreeMap<Integer, Run> iRuns(final String key) {
		return this.annotations.getOrDefault(key, new TreeMap<>());
	}

}
