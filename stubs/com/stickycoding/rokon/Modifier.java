/*
 * Stand-in for the Rokon engine's sprite modifier: the engine starts it, updates it once a frame
 * until end() is called, then ends it.
 */
package com.stickycoding.rokon;

public abstract class Modifier {

	private boolean ended;

	public abstract void onStart(Sprite sprite);

	public abstract void onUpdate(Sprite sprite);

	public abstract void onEnd(Sprite sprite);

	public void end() {
		ended = true;
	}

	public boolean isEnded() {
		return ended;
	}
}
