/*
 * Stand-in for the Rokon engine's audio device: it opens no file and plays nothing.
 */
package com.stickycoding.rokon.audio;

public class RokonAudio {

	public SoundFile createSoundFile(String path) {
		return new SoundFile();
	}
}
