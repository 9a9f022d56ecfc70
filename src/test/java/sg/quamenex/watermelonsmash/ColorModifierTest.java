/*
 * Checks that the colour modifier, driven as the engine drives it (start, then update until ended,
 * then end), fades a sprite from red toward white.
 */
package sg.quamenex.watermelonsmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stickycoding.rokon.Sprite;

import org.junit.Test;

public class ColorModifierTest {

	@Test
	public void fadesASpriteFromRedBackToWhiteInAboutTenUpdates() {
		Sprite sprite = new Sprite(0, 0, 10, 10);
		ColorModifier modifier = new ColorModifier();

		modifier.onStart(sprite);
		int updates = 0;
		float lastGreen = -1f;
		// The cap of 100 updates keeps the loop finite if the modifier never ends; the test then
		// fails on the expected count of 10.
		while (!modifier.isEnded() && updates < 100) {
			modifier.onUpdate(sprite);
			updates++;
			assertEquals(1f, sprite.red, 0f);
			// Each update must raise green and keep blue equal to it, so the fade moves evenly
			// toward white while red stays full.
			assertTrue(sprite.green > lastGreen && sprite.green == sprite.blue);
			lastGreen = sprite.green;
		}
		modifier.onEnd(sprite);

		assertEquals(10, updates);
		assertEquals(0.9f, lastGreen, 0.01f);
		assertEquals(1f, sprite.green, 0f);
		assertEquals(1f, sprite.blue, 0f);
	}
}
