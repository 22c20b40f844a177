package de.mn77.base.data.constant.position;

/**
 * A horizontal position; its constants are those of POSITION.
 */
public interface POSITION_H {

	/**
	 * These are the same instances as in POSITION, so comparing with == across the two names
	 * holds.
	 */
	public static final POSITION_H LEFT   = POSITION.LEFT;
	public static final POSITION_H CENTER = POSITION.CENTER;
	public static final POSITION_H RIGHT  = POSITION.RIGHT;

}
