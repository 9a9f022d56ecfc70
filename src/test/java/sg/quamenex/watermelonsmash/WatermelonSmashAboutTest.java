/*
 * Opens the about screen under Robolectric with native graphics, so drawables and bitmap sizes are
 * real, and checks its three animated splats, the tilted image and the menu entry that closes it.
 */
package sg.quamenex.watermelonsmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermelonSmashAboutTest {

	@Test
	public void showsThreeLoopingSplatsAndTheTiltedAboutImage() {
		WatermelonSmashAbout about = Robolectric.buildActivity(WatermelonSmashAbout.class).setup().get();

		assertNotNull(about.findViewById(R.id.relLayoutAbout).getBackground());
		// Each splat background must be a two-frame animation that loops and is already running
		// once setup has finished.
		for (int id : new int[] { R.id.ivsplattAnim, R.id.ivsplattAnim1, R.id.ivsplattAnim2 }) {
			AnimationDrawable splatt = (AnimationDrawable) about.findViewById(id).getBackground();
			assertEquals(2, splatt.getNumberOfFrames());
			assertFalse(splatt.isOneShot());
			assertTrue(splatt.isRunning());
		}
		BitmapDrawable image = (BitmapDrawable) ((ImageView) about.findViewById(R.id.ivabout)).getDrawable();
		// These are the sizes of the bitmap the ImageView holds, so they check the image as it was
		// built for the view, not the view's layout size.
		assertEquals(186, image.getBitmap().getWidth());
		assertEquals(109, image.getBitmap().getHeight());
	}

	@Test
	public void mainMenuClosesTheAboutScreen() {
		WatermelonSmashAbout about = Robolectric.buildActivity(WatermelonSmashAbout.class).setup().get();

		// Menu item id 1 is clicked through the shadow, and the activity must then be finishing.
		shadowOf(about).clickMenuItem(1);

		assertTrue(about.isFinishing());
	}
}
