/*
 * Stand-in for the Rokon engine's fixed background, which the renderer (not rebuilt) would draw.
 */
package com.stickycoding.rokon.background;

import com.stickycoding.rokon.Texture;

public class FixedBackground {

	public FixedBackground(Texture texture) {
	}
}
