/*
 * Stand-in for the Rokon engine's text texture: the size that the text takes in the font's paint.
 */
package com.stickycoding.rokon;

import android.graphics.Paint;

public class TextTexture extends Texture {

	private final String text;

	TextTexture(String text, Paint paint) {
		super((int) Math.ceil(paint.measureText(text)),
				(int) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent));
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
