/*
 * Plain mutable holder for an x, y position plus width and height.
 */
package com.alnoto.cloudshopping.object;

public class WidgetInfo {
	public int x;
	public int y;
	public int width;
	public int height;
}
