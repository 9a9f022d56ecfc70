/*
 * Stand-in for the Rokon engine's texture atlas, which packs textures for the renderer. The
 * renderer is not rebuilt, so there is nothing to pack.
 */
package com.stickycoding.rokon;

public class TextureAtlas {

	public void insert(Texture texture) {
	}

	public void complete() {
	}
}
