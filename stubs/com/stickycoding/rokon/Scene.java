/*
 * Stand-in for the Rokon engine's scene: it holds the sprites by layer and moves those sent off
 * by moveTo once a frame. The engine is not rebuilt.
 */
package com.stickycoding.rokon;

import android.view.MotionEvent;

import com.stickycoding.rokon.background.FixedBackground;

public abstract class Scene {

	private final Sprite[][] layers;
	private final int[] counts;

	public Scene(int layerCount, int layerObjectCount) {
		layers = new Sprite[layerCount][layerObjectCount];
		counts = new int[layerCount];
	}

	public void add(int layer, Sprite sprite) {
		layers[layer][counts[layer]++] = sprite;
	}

	/** The background is the renderer's, which is not rebuilt. */
	public void setBackground(FixedBackground background) {
	}

	void step(long now) {
		for (int layer = 0; layer < layers.length; layer++)
			for (int i = 0; i < counts[layer]; i++)
				layers[layer][i].step(now);
	}

	public abstract void onTouchDown(float x, float y, MotionEvent event, int pointerCount, int pointerId);

	public abstract void onTouchMove(float x, float y, MotionEvent event, int pointerCount, int pointerId);

	public abstract void onTouchUp(float x, float y, MotionEvent event, int pointerCount, int pointerId);

	public abstract void onGameLoop();

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onReady();
}
