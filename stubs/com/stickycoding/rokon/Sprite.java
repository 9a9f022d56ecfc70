/*
 * Stand-in for the Rokon engine's sprite: a textured rectangle with its position, size,
 * visibility, rotation and colour, moved along a straight line by moveTo. Nothing draws it.
 */
package com.stickycoding.rokon;

import android.os.SystemClock;

public class Sprite {

	public float x, y;
	public float red = 1f, green = 1f, blue = 1f;
	private float width, height, rotation;
	private boolean visible = true;
	private Texture texture;
	private float startX, startY, targetX, targetY;
	private long moveStart, moveMillis;
	private boolean moving;

	public Sprite(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public Texture getTexture() {
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void hide() {
		visible = false;
	}

	public void show() {
		visible = true;
	}

	public boolean isVisible() {
		return visible;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	/** Moves in a straight line from where the sprite is now to x, y, arriving after millis. */
	public void moveTo(float x, float y, long millis) {
		startX = this.x;
		startY = this.y;
		targetX = x;
		targetY = y;
		moveStart = SystemClock.uptimeMillis();
		moveMillis = Math.max(1L, millis);
		moving = true;
	}

	void step(long now) {
		if (!moving)
			return;
		float done = Math.min(1f, (now - moveStart) / (float) moveMillis);
		x = startX + (targetX - startX) * done;
		y = startY + (targetY - startY) * done;
		moving = done < 1f;
	}

	public void setRGB(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
