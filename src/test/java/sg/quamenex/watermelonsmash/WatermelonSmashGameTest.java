/*
 * Plays the game activity end to end under Robolectric. The engine's frame loop is posted on the
 * main looper, so tests move game time on by idling that looper, read the scene's private sprites
 * and counters by reflection, and strike by dispatching taps through the activity's window. The
 * helpers here turn game-field points into screen pixels, wait for a melon under the crosshairs
 * before striking, and read the vibrator's state. Each test starts from a fresh activity built
 * before it; the last test runs a game launched from the menu through to a stored score.
 */
package sg.quamenex.watermelonsmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.stickycoding.rokon.MathHelper;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextTexture;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sg.quamenex.watermelonsmash")
public class WatermelonSmashGameTest {

	private ActivityController<WatermelonSmashGame> controller;
	private WatermelonSmashGame game;
	private GameScene scene;

	@Before
	public void startGame() {
		startGame(new Intent(RuntimeEnvironment.getApplication(), WatermelonSmashGame.class));
	}

	private void startGame(Intent intent) {
		controller = Robolectric.buildActivity(WatermelonSmashGame.class, intent).setup();
		game = controller.get();
		// The scene is taken from the activity's private field after setup, so it is the one the
		// engine's frame loop is already driving.
		scene = ReflectionHelpers.getField(game, "gamescene");
	}

	private Sprite sprite(String name) {
		// Sprites and counters are read through reflection on every call rather than cached, so
		// each check sees the value as it is at that moment.
		return ReflectionHelpers.getField(scene, name);
	}

	private int field(String name) {
		return ReflectionHelpers.<Integer>getField(scene, name);
	}

	private static void idle(long millis) {
		// Moves the main looper's clock on, running every frame the engine posted in that time;
		// with 16 ms frames, idle(16) is about one frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps the surface at a point of the 480x320 game field, through the activity's window. */
	private void tap(float gameX, float gameY) {
		// The content view's first child is the engine's root FrameLayout, and that layout's first
		// child is the touch surface, in the order createEngine adds them.
		View surface = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		int[] at = new int[2];
		surface.getLocationInWindow(at);
		// Game coordinates are scaled up by the surface size over 480x320, and the surface scales
		// them back down, so game x 240 on a 960-pixel-wide surface is sent as pixel 480 and
		// reaches the scene as 240.
		float x = at[0] + gameX * surface.getWidth() / 480f;
		float y = at[1] + gameY * surface.getHeight() / 320f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point make one tap: the surface sends the down to the
		// scene's onTouchDown and the up to onTouchUp.
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void tapCentre(Sprite sprite) {
		tap(sprite.x + sprite.getWidth() / 2f, sprite.y + sprite.getHeight() / 2f);
	}

	private boolean vibrating() {
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	/**
	 * Each melon has a base sprite named with a trailing b; a strike is made by tapping that base.
	 */
	private static final String[] MELONS = { "waterlarge", "watersmall", "waterslice" };

	/** Waits for the rolling melon to come under the hammer, then taps its base. */
	private void smash() {
		// 2000 frames of 16 ms give about 32 seconds of game time for a melon to reach the hammer
		// before the helper gives up.
		for (int frames = 0; frames < 2000; frames++) {
			for (String melon : MELONS) {
				// A melon counts as under the hammer when its rectangle overlaps the crosshairs;
				// the first visible one found is struck through its own base.
				if (sprite(melon).isVisible() && MathHelper.intersects(sprite(melon), sprite("crosshairs"))) {
					tapCentre(sprite(melon + "b"));
					return;
				}
			}
			idle(16);
		}
		throw new AssertionError("no melon came under the hammer");
	}

	@Test
	public void startsFullscreenInLandscapeWithTheAdBarAndOneMelonRolling() {
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertNotNull(game.getInterface().findViewById(R.id.tvad));
		Sprite melon = sprite("waterlarge");
		float start = melon.x;

		// One second of frames should give 8 to 10 roll steps; the slack covers where the steps
		// fall against 16 ms frames.
		idle(1000);

		assertTrue(melon.isVisible());
		assertFalse(sprite("watersmall").isVisible() || sprite("waterslice").isVisible());
		// Level 1 rolls 4 px a step, a step each 100 ms or so.
		assertTrue(melon.x - start >= 8 * 4 && melon.x - start <= 10 * 4);
	}

	@Test
	public void aStrikeOnTheRightBaseWithTheHammerOverTheMelonScores() {
		smash();

		assertEquals(1, scene.getScoring());
		assertEquals("1", ((TextTexture) sprite("textScore").getTexture()).getText());
		assertTrue(sprite("splatt").isVisible());
		assertFalse(sprite("waterlarge").isVisible());
		// The smashed melon is parked one width left of the field, at x equal to minus its width.
		assertEquals(-sprite("waterlarge").getWidth(), sprite("waterlarge").x, 0f);
		assertTrue(vibrating());
	}

	@Test
	public void aStrikeWithNothingUnderTheHammerThudsOnceAndScoresNothing() {
		// No melon is under the crosshairs here. The first tap vibrates, and the second, 200 ms
		// later, must leave the vibrator still, so an empty strike thuds only once.
		tapCentre(sprite("watersliceb"));
		assertTrue(vibrating());
		idle(200);

		tapCentre(sprite("watersliceb"));

		assertFalse(vibrating());
		assertEquals(0, scene.getScoring());
	}

	@Test
	public void fromLevelTwoAStrikeOnADistractionCostsAPoint() {
		// A score of 9 plus the smash makes 10, which the test expects to put the game on level 2
		// before any distraction is struck.
		scene.setScoring(9);
		smash();
		for (int frames = 0; frames < 20000; frames++) {
			Sprite distraction = sprite("distractionSprite");
			if (distraction.isVisible() && MathHelper.intersects(distraction, sprite("crosshairs"))) {
				for (String melon : MELONS) {
					// A base is tapped for a melon that is not under the crosshairs, so the strike
					// can only land on the distraction; the score then stays at 9, one below the
					// 10 that the smash made.
					if (!MathHelper.intersects(sprite(melon), sprite("crosshairs"))) {
						tapCentre(sprite(melon + "b"));
						assertEquals(9, scene.getScoring());
						assertEquals(2, field("levels"));
						return;
					}
				}
			}
			idle(16);
		}
		throw new AssertionError("no distraction came under the hammer");
	}

	@Test
	public void tenPointsRaiseTheLevelAndThirtyAndFortyShortenTheSplat() {
		scene.setScoring(9);
		smash();
		// The 200 ms lets the frames after the strike run before the level, the small splats and
		// the speed are read.
		idle(200);

		assertEquals(2, field("levels"));
		assertTrue(sprite("splatttiny1").isVisible());
		assertFalse(sprite("splatttiny2").isVisible());
		assertEquals(3, field("displaySpeed"));

		// Each score set one below a multiple of ten, followed by a smash, crosses that boundary:
		// 30 points leave removeSplatt at 500, and 40 leave it at 250 with the level at 5.
		scene.setScoring(29);
		smash();
		assertEquals(500, field("removeSplatt"));
		scene.setScoring(39);
		smash();
		assertEquals(250, field("removeSplatt"));
		assertEquals(5, field("levels"));

		// Level 9 keeps the speed of level 8, and the melons keep rolling.
		scene.setScoring(79);
		smash();
		assertEquals(9, field("levels"));
		int missed = field("missed");
		// Three seconds of frames with no strike must add misses, showing that melons still roll
		// at level 9.
		idle(3000);
		assertTrue(field("missed") > missed);
	}

	@Test
	public void aMelonLeavingTheRightEdgeIsAMissAndTheTenthEndsTheGame() {
		long start = SystemClock.uptimeMillis();
		// Frames run until the first melon leaves the right edge and is counted as missed.
		while (field("missed") == 0)
			idle(16);
		// After one miss the crosshairs are 5 px narrower than 48, and the missed melon is back
		// one width left of the field.
		assertEquals(48f - 5f, sprite("crosshairs").getWidth(), 0f);
		assertEquals(-sprite("waterlarge").getWidth(), sprite("waterlarge").x, 0f);

		while (!sprite("gameover").isVisible())
			idle(100);

		assertEquals(10, field("missed"));
		// Elapsed looper time in whole seconds; the scene's timing string must be within one
		// second of it.
		long played = (SystemClock.uptimeMillis() - start) / 1000;
		assertTrue(Math.abs(Integer.parseInt(scene.getTiming()) - played) <= 1);
		Sprite textScore = sprite("textScore");
		// The final score text must be centred on x 240, half the 480-wide field, within half a
		// pixel.
		assertEquals(240f, textScore.x + textScore.getWidth() / 2f, 0.5f);
	}

	@Test
	public void theSpeakerTurnsVibrationOffAndOnAgain() {
		// Tapping the speaker shows ospeaker and turns vibration off, so a scoring smash no longer
		// vibrates; tapping ospeaker brings the speaker back, and an empty strike vibrates again.
		tapCentre(sprite("speaker"));
		assertTrue(sprite("ospeaker").isVisible());
		smash();
		assertFalse(vibrating());
		assertEquals(1, scene.getScoring());

		tapCentre(sprite("ospeaker"));
		assertTrue(sprite("speaker").isVisible());
		tapCentre(sprite("watersliceb"));
		assertTrue(vibrating());
	}

	private void assertResult(String score) {
		// The game must finish with RESULT_OK, returning the score and the scene's timing as the
		// string extras gamescore and gametiming.
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		assertEquals(score, shadowOf(game).getResultIntent().getStringExtra("gamescore"));
		assertEquals(scene.getTiming(), shadowOf(game).getResultIntent().getStringExtra("gametiming"));
	}

	@Test
	public void mainMenuReturnsTheScoreAndTime() {
		smash();

		// Menu item id 1 ends the game with its result.
		shadowOf(game).clickMenuItem(1);

		assertResult("1");
	}

	@Test
	public void leavingTheGameOtherwiseClosesItWithNoResult() {
		// Pausing is expected to finish the game without setting a result, so the caller sees
		// RESULT_CANCELED.
		controller.pause();

		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
	}

	@Test
	public void aGameFromTheMenuEndsInARecordedTopTenScore() {
		WatermelonSmash menu = Robolectric.buildActivity(WatermelonSmash.class).setup().get();
		menu.findViewById(R.id.StartGame).performClick();
		// The intent the menu started is reused to build the game, so the game's result can be
		// handed back to that menu.
		Intent gameIntent = shadowOf(menu).getNextStartedActivity();
		startGame(gameIntent);
		smash();

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertResult("1");
		// Delivering the result makes the menu start the score screen; that screen's name dialog
		// is then filled in and confirmed.
		shadowOf(menu).receiveResult(gameIntent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
		Intent scoreIntent = shadowOf(menu).getNextStartedActivity();
		Robolectric.buildActivity(WatermelonSmashScore2.class, scoreIntent).setup();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("Me");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The seeded tenth row scores 1, and a new equal score ranks above it, so the new entry
		// becomes Player10, stored as name, score and timing.
		assertEquals("Me,1,0", menu.getSharedPreferences(WatermelonSmash.PREFS_PRIVATE, Context.MODE_PRIVATE)
				.getString("Player10", ""));
	}
}
