/*
 * Stand-in for a Rokon engine sound: the audio device is not rebuilt, so playing is silent.
 */
package com.stickycoding.rokon.audio;

public class SoundFile {

	public AudioStream play() {
		return new AudioStream();
	}
}
