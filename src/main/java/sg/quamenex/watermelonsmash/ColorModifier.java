/*
 * Fades a sprite from red back to white: green and blue start at zero and rise 0.1 per update
 * until they reach 1, then white is restored.
 */
package sg.quamenex.watermelonsmash;

import com.stickycoding.rokon.Modifier;
import com.stickycoding.rokon.Sprite;

public class ColorModifier extends Modifier {
	
	private float color;
	
	public ColorModifier() {
	}

	@Override
	public void onStart(Sprite sprite) {
		color = 0f;
	}

	@Override
	public void onUpdate(Sprite sprite) {
		sprite.setRGB(1f, color, color);
		color += 0.1;
		if (color >= 1f) //Faded from red back to white, we're done!
			end();
	}
	
	@Override
	public void onEnd(Sprite sprite) {
		sprite.setRGB(1f, 1f, 1f);
	}
	
	
}
