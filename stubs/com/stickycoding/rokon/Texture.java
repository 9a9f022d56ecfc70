/*
 * Stand-in for the Rokon engine's texture: it reads the image's pixel size from the app's assets,
 * under the graphics path. The renderer that would upload it is not rebuilt.
 */
package com.stickycoding.rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Texture {

	private final int width, height;

	Texture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Texture(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = RokonActivity.activity.getAssets().open(RokonActivity.graphicsPath + file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalStateException("No texture " + file, e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
