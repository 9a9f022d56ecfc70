/*
 * Stand-in for the Rokon engine's font: a paint with the typeface read from the app's assets,
 * making text textures of the size the text takes in it.
 */
package com.stickycoding.rokon;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(String assetPath) {
		paint.setTypeface(Typeface.createFromAsset(RokonActivity.activity.getAssets(), assetPath));
	}

	public void setFontSize(float size) {
		paint.setTextSize(size);
	}

	public TextTexture createTexture(String text) {
		return new TextTexture(text, paint);
	}
}
