package sg.quamenex.watermelonsmash;

import com.stickycoding.rokon.Font;
import com.stickycoding.rokon.TextTexture;
import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.TextureAtlas;

/**
 * Holds every game texture in static fields, all packed into one atlas by load().
 */
public class Textures {
	
	public static TextureAtlas atlas;
	public static Texture background, level, score, gameover, top10scores, layer1, 
			greenapple, hammerup, hammerdn, splatt, cucu, capsi, speaker, ospeaker;
	public static Texture waterlarge, watersmall, waterslice;
	public static TextTexture textTexture;
	public static Font font;
	
	/** Load the game textures into VRAM */
	public static void load() {
		//We create a TextureAtlas, so we can pack a bunch of 
		//different images into the same texture.
		atlas = new TextureAtlas();

		//The first parameter points to the image you want to load
		//First create the texture, and then add it to the atlas
		atlas.insert(background = new Texture("watermelonbkg1.png"));
		// File names are resolved under the "textures/" graphics path that WatermelonSmashGame
		// sets before it creates the engine.
		atlas.insert(waterlarge = new Texture("watermelonl.png"));
		atlas.insert(watersmall = new Texture("watermelons.png"));
		atlas.insert(waterslice = new Texture("slice.png"));
		atlas.insert(splatt = new Texture("splatt.png"));
		atlas.insert(level = new Texture("Level.png"));
		atlas.insert(gameover = new Texture("gameover2.png"));
		atlas.insert(score = new Texture("Score.png"));
		atlas.insert(layer1 = new Texture("layer1.png"));
		atlas.insert(greenapple = new Texture("greenapple.png"));
		atlas.insert(hammerup = new Texture("hammerup.png"));
		atlas.insert(hammerdn = new Texture("hammerdn.png"));
		atlas.insert(cucu = new Texture("cucu.png"));
		atlas.insert(capsi = new Texture("capsi.png"));
		atlas.insert(speaker = new Texture("sspeaker.png"));
		// Only textures inserted here are in the atlas; all inserts must happen before complete()
		// is called.
		atlas.insert(ospeaker = new Texture("ospeaker.png"));
		
		//once we've added, call complete() to finish the atlas
	    atlas.complete();
	}

}
