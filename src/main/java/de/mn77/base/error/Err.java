/*
 * Static guards and error factories. Each if-method returns quietly when its check passes and
 * throws Err_Runtime otherwise. The factories build a message with iMessage and throw it
 * themselves. wrap picks the error class from the kind of cause, so callers can catch database and
 * file failures apart.
 */
package de.mn77.base.error;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Checks and errors. Every method that returns Err_Runtime throws it at once; the return type only
 * lets a caller write 'throw Err.x(...)'.
 */
public class Err {

	/**
	 * Message and cause are used unchanged; no details are appended.
	 */
	public static Err_Runtime direct(final String message, final Throwable cause) {
		throw new Err_Runtime(message, cause);
	}

	/**
	 * Shows the error, then ends the program with status 1.
	 */
	public static void exit(final Throwable t) {
		// Printing comes first because System.exit ends the JVM and nothing after it runs.
		Err.show(t);
		System.exit(1);
	}

	public static Err_Runtime forbidden(final Object... details) {
		throw new Err_Runtime(Err.iMessage("Forbidden", details));
	}

	/**
	 * Both null and "" are refused; a blank string such as " " passes, since only isEmpty is
	 * checked.
	 */
	public static void ifEmpty(final String s) {
		if(s == null || s.isEmpty())
			throw new Err_Runtime("Empty value: " + (s == null ? "null" : "\"\""));
	}

	public static void ifNot(final int expected, final int value) {
		if(value != expected)
			throw new Err_Runtime("Invalid value: " + value + ", expected " + expected);
	}

	public static void ifNull(final Object obj) {
		if(obj == null)
			throw new Err_Runtime("Value is null");
	}

	/**
	 * Both bounds are inclusive: with min 1 and max 5, the values 1 and 5 pass while 0 and 6
	 * throw.
	 */
	public static void ifOutOfBounds(final double min, final double max, final double value) {
		if(value < min || value > max)
			throw new Err_Runtime("Value out of bounds: " + value + ", allowed " + min + " to " + max);
	}

	/**
	 * ifTooSmall(1, width) throws for 0 and passes for 1.
	 */
	public static void ifTooSmall(final double min, final double value) {
		if(value < min)
			throw new Err_Runtime("Value too small: " + value + ", minimum " + min);
	}

	public static Err_Runtime impossible() {
		throw new Err_Runtime("Impossible state");
	}

	public static Err_Runtime invalid(final Object... details) {
		throw new Err_Runtime(Err.iMessage("Invalid", details));
	}

	public static Err_Runtime newRuntime(final String message, final Throwable cause, final Object... details) {
		throw new Err_Runtime(Err.iMessage(message, details), cause);
	}

	public static void show(final Throwable t) {
		t.printStackTrace();
	}

	public static Err_Runtime todo() {
		throw new Err_Runtime("Not implemented");
	}

	/**
	 * Throws Err_DataBase for an SQLException, Err_FileSys for an IOException, else Err_Runtime.
	 */
	public static Err_Runtime wrap(final Throwable cause, final Object... details) {
		// A cause without a message gives null here, or "null: [...]" when details are given.
		final String message = Err.iMessage(cause.getMessage(), details);
		// Each kind of cause gets its own subclass of Err_Runtime, so catching Err_Runtime still
		// catches all three.
		if(cause instanceof SQLException)
			throw new Err_DataBase(message, cause);
		if(cause instanceof IOException)
			throw new Err_FileSys(message, cause);
		throw new Err_Runtime(message, cause);
	}

	private static String iMessage(final String message, final Object[] details) {
		// iMessage("Invalid", ["a", 1]) gives "Invalid: [a, 1]"; with no details the message is
		// returned as it is.
		return details.length == 0 ? message : message + ": " + Arrays.toString(details);
	}

}
