/*
 * Three horizontal positions; each constant is also a POSITION_H value.
 */
package de.mn77.base.data.constant.position;

public enum POSITION implements POSITION_H {

	LEFT,
	CENTER,
	RIGHT;

}
