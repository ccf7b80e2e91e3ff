/*
 * Character style span that paints the text it covers in one color, fixed at construction.
 */
package com.alnoto.cloudshopping.util;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class ColorSpan extends CharacterStyle{
	int color;
	public ColorSpan(int color){
		this.color = color;
	}
	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(color);
	}
}
