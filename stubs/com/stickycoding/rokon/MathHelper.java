/*
 * Stand-in for the Rokon engine's geometry helpers, on the sprites' rectangles.
 */
package com.stickycoding.rokon;

public class MathHelper {

	public static boolean pointInShape(float x, float y, Sprite sprite) {
		return x >= sprite.x && x <= sprite.x + sprite.getWidth()
				&& y >= sprite.y && y <= sprite.y + sprite.getHeight();
	}

	public static boolean intersects(Sprite a, Sprite b) {
		return a.x < b.x + b.getWidth() && b.x < a.x + a.getWidth()
				&& a.y < b.y + b.getHeight() && b.y < a.y + a.getHeight();
	}
}
