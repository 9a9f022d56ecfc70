/*
 * Stand-in for a playing Rokon engine sound: the audio device is not rebuilt.
 */
package com.stickycoding.rokon.audio;

public class AudioStream {

	public void setRate(float rate) {
	}
}
