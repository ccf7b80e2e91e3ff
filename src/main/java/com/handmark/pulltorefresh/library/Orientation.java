/*
 * Direction used to pick the X or Y axis for touch, scroll and sizing.
 */
package com.handmark.pulltorefresh.library;

/**
 * Scroll direction of a refreshable view.
 */
public enum Orientation {
	VERTICAL, HORIZONTAL;
}
